/*
 * Serves three async callbacks from one object, and the constructor used decides which fields are
 * set. The boolean form fills s, r and kind and leaves t and u null. The four-object form fills
 * all four and sets kind to 0. onPair acts only for kind 20 and onComplete only for kind 13.
 * onDataChange has no kind check and expects the four-object form.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.apps.PairCallback;
import service.connection.ServiceConnector;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;
import zennotec.launcher.jarvis.news.NewsFragment;

/**
 * Callback (kept in this package by the shrinker); its form picks the job:
 * zj(HomeDashboardFragment, PopupWindow, 20, false): city found from the IP address (PairCallback):
 *   save and show it, fetch its weather, then close the city popup;
 * zj(NewsFragment, Activity, Typeface, LinearLayout): the news sources from the database
 *   (ValueEventListener): one row per source "name---url"; a tap saves it as "news_source",
 *   reloads the news and closes the dialog;
 * zj(ServiceConnector, 13, callback): a service call finished (OnCompleteListener): the callback is
 *   no longer pending.
 * s holds the first argument.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class zj implements PairCallback, ValueEventListener, OnCompleteListener {
    public final Object s;
    public final Object r;
    public final Object t;
    public final Object u;
    // 20 for the city popup and 13 for the service call. The four-object form sets 0.
    public final int kind;

    public zj(Object s, Object r, int kind, boolean unused) {
        this.s = s;
        this.r = r;
        this.t = null;
        this.u = null;
        this.kind = kind;
    }

    // The argument order differs from the boolean form, and both end with s first and r second.
    public zj(Object s, int kind, Object r) {
        this(s, r, kind, false);
    }

    public zj(Object s, Object r, Object t, Object u) {
        this.s = s;
        this.r = r;
        this.t = t;
        this.u = u;
        this.kind = 0;
    }

    @Override
    public final void onPair(String city, String countryCode) {
        if (kind != 20) return;
        HomeDashboardFragment dashboard = (HomeDashboardFragment) s;
        Context context = dashboard.context;
        // If the city is null or the fragment is detached, nothing is saved, but the popup is
        // still dismissed after this block.
        if (city != null && dashboard.isAdded() && context != null) {
            JarvisUtils.saveCity(context, city);
            dashboard.cityText.setText(city);
            dashboard.fetchWeather(context, city);
            // Records that the city has been fetched, as true in the launcher's settings store.
            androidx.recyclerview.widget.AppHelpers.putBoolean(context, "weather_city_fetch", true);
        }
        ((PopupWindow) r).dismiss();
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        NewsFragment fragment = (NewsFragment) s;
        Activity activity = (Activity) r;
        Typeface typeface = (Typeface) t;
        LinearLayout layout = (LinearLayout) u;
        if (!fragment.isAdded() || activity.isFinishing()) return;
        // Each data change rebuilds the list, so old rows are removed first and are not
        // duplicated.
        layout.removeAllViews();
        // Padding is 3% of the screen width, e.g. 1080 px gives 3240 / 100 = 32 px by integer
        // division.
        int padding = activity.getResources().getDisplayMetrics().widthPixels * 3 / 100;
        for (DataSnapshot child : snapshot.getChildren()) {
            Object value = child.getValue();
            if (value == null) continue;
            String source = value.toString();
            String[] parts = source.split("---", 2);
            TextView row = new TextView(activity);
            row.setText(parts[0]);
            row.setTypeface(typeface);
            row.setTextColor(Color.parseColor("#fbfbfb"));
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener((View v) -> {
                // The whole "name---url" string is stored, not only the shown name.
                MyApplication.getPreferences(activity).edit().putString("news_source", source).apply();
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                if (fragment.isAdded()) {
                    // The retry count is reset so the new source starts a fresh load.
                    fragment.retryCount = 0;
                    fragment.loadNews();
                }
            });
            layout.addView(row);
        }
    }

    // On cancellation the existing rows are left as they are.
    @Override
    public final void onCancelled(@NonNull DatabaseError error) {
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (kind != 13) return;
        ServiceConnector connector = (ServiceConnector) s;
        // pendingCallbacks is guarded by the connector's lock, and r is the callback that has
        // finished.
        synchronized (connector.lock) {
            connector.pendingCallbacks.remove(r);
        }
    }
}
