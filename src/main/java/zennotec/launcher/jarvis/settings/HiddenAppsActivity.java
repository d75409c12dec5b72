/*
 * Shows the hidden apps only after the user confirms the device credential, whenever a secure lock
 * screen is set. onCreate sets up the views and then either starts the confirmation with
 * requestCode 122 or builds the list at once. onActivityResult builds the list on RESULT_OK and
 * closes the screen otherwise. refreshHiddenApps rebuilds one row per hidden package with its
 * icon, label and remove button. On back, if hasChanges is set, the app list and the home screen
 * are reloaded.
 */
package zennotec.launcher.jarvis.settings;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.PopupActionListener;
import zennotec.launcher.jarvis.R;

import theme.ThemeRefresher;

import com.nex3z.flowlayout.FlowLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class HiddenAppsActivity extends AppCompatActivity {

    public final int requestCode = 122;
    public int screenWidth;
    public HiddenAppsActivity activity;
    public FlowLayout flowLayout;
    public TextView emptyView;
    public TextView subtitleView;
    /**
     * Read only in onBackPressed; while it is false, leaving the screen triggers no reload.
     */
    public boolean hasChanges = false;

    /**
     * Clears flowLayout before adding rows, so calling this again after a change replaces the list
     * instead of duplicating it.
     */
    public void refreshHiddenApps() {
        emptyView.setVisibility(View.GONE);
        ArrayList<String> hiddenAppsList = JarvisUtils.getHiddenAppsList(activity);

        flowLayout.removeAllViews();

        // An empty list shows emptyView; it was hidden at the start, so a later non-empty refresh
        // hides it again.
        if (hiddenAppsList.size() == 0)
            emptyView.setVisibility(View.VISIBLE);

        for (int i = 0; i < hiddenAppsList.size(); i++) {

            String packageName = hiddenAppsList.get(i);

            RelativeLayout layout = new RelativeLayout(activity);
            // Each row is 99% of the screen width, for example 1069 px on a 1080 px screen.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(99 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            ImageView imageView = new ImageView(activity);
            RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(15 * screenWidth / 100, 15 * screenWidth / 100);
            imageView.setLayoutParams(layoutParamsImage);
            // If the package no longer exists, the image stays empty and the label falls back to
            // "(unknown)" below.
            try {
                imageView.setImageDrawable(activity.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            TextView textView = new TextView(activity);
            textView.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutparamTextvw = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutparamTextvw.addRule(RelativeLayout.CENTER_VERTICAL);
            // The 20% start margin keeps the label clear of the 15% icon drawn at the start of the
            // row.
            layoutparamTextvw.setMargins(20 * screenWidth / 100, 0, 0, 0);
            textView.setLayoutParams(layoutparamTextvw);
            final PackageManager pm = getApplicationContext().getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }
            final String applicationName = ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";
            textView.setText(applicationName);

            ImageView removeAppImg = new ImageView(activity);
            RelativeLayout.LayoutParams showHideParams = new RelativeLayout.LayoutParams(10 * screenWidth / 100, 10 * screenWidth / 100);
            showHideParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            showHideParams.addRule(RelativeLayout.CENTER_VERTICAL);
            showHideParams.setMargins(0, 0, 3 * screenWidth / 100, 0);

            removeAppImg.setLayoutParams(showHideParams);
            removeAppImg.setPadding(2 * screenWidth / 100, 2 * screenWidth / 100, 2 * screenWidth / 100, 2 * screenWidth / 100);
            removeAppImg.setImageResource(R.drawable.ic_hide_app);
            // The remove button gets the whole list, this row's index and the row view itself, so
            // the list order must match the rows.
            removeAppImg.setOnClickListener(new PopupActionListener(this, hiddenAppsList, i, layout, 1));

            layout.setOnClickListener(new ClickActionListener2(this, packageName, 6, false));

            // In text-only mode the icon is left out, and the label moves to a fixed 10 px margin
            // with the themed size, color and font.
            if (!JarvisUtils.isTextOnlyMode(activity)) {
                layout.addView(imageView);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(JarvisUtils.getColor2(activity));
                textView.setTypeface(JarvisUtils.getFont(activity));
                layoutparamTextvw.setMargins(10, 0, 0, 0);
                textView.setLayoutParams(layoutparamTextvw);
            }
            layout.addView(textView);
            layout.addView(removeAppImg);
            layout.setPadding(2 * screenWidth / 100, 2 * screenWidth / 100, 2 * screenWidth / 100, 2 * screenWidth / 100);

            flowLayout.addView(layout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for the credential request are handled here; a cancelled or failed
        // confirmation closes the screen without showing the list.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                refreshHiddenApps();
            } else
                finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the reload happens while this activity is already
        // finishing.
        if (hasChanges) {
            ThemeRefresher.reloadAppList(activity);
            ThemeRefresher.reloadHome(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);

        activity = this;
        // screenWidth must be set before refreshHiddenApps runs, because that method sizes every
        // row from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        setContentView(R.layout.activity_hidden_apps);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        flowLayout = findViewById(R.id.flow_layout);
        emptyView = findViewById(R.id.empty_view);
        subtitleView = findViewById(R.id.subtitle_text);
        emptyView.setVisibility(View.GONE);
        emptyView.setTypeface(JarvisUtils.getFont(activity));
        subtitleView.setTypeface(JarvisUtils.getFont(activity));

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        // With a secure lock screen, the credential screen is started with an empty title and
        // description, and its result arrives in onActivityResult.
        if (keyguardManager.isKeyguardSecure()) {

            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent("", "");
            startActivityForResult(intent, requestCode);
        } else {
            // Without a secure lock there is nothing to confirm, so show the list right away
            refreshHiddenApps();
        }
    }
}
