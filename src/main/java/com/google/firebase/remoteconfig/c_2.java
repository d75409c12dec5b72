package com.google.firebase.remoteconfig;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's edge-to-edge insets listener, placed in this package by the shrinker: pads the view by
 * the system bars and passes the insets on.
 */
public final class c_2 implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Replaces any padding the view had, so its content stays clear of the status and
        // navigation bars.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The insets are returned as they came, so children still receive them.
        return insets;
    }
}
