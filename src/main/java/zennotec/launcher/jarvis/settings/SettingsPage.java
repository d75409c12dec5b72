/*
 * onCreate runs in a fixed order. It sets up the window and layout, records a visited flag, and
 * attaches a listener to every row, with each array position serving as that row's option or
 * action number. It then shows the stored switch states before attaching the switch listeners, and
 * finally loads the ads. The view fields are filled only in onCreate, so refresh and loadAds must
 * not run before it. A contacts permission result posts PostRunnable kind 18 back to this screen.
 */
package zennotec.launcher.jarvis.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.tasks4.PostRunnable;
import app.tasks6.EventTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import transition.MultiFunction;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

/**
 * The launcher's settings screen: a list of rows whose taps are handled by SettingsClickListener
 * (options 0 to 28, and 29 for the clock format dialog) and SettingsActionListener (actions 0 to
 * 6), two contact switches (CompoundCheckListener) and, for users who are not ad-free, a native
 * ad and a banner whose spinners HideViewListener hides when the load fails.
 */
public class SettingsPage extends AppCompatActivity {
    /**
     * Passed as the getSharedPreferences mode; 0 is the value of Context.MODE_PRIVATE.
     */
    public static final int NO_FLAGS = 0;
    /**
     * Only permission results carrying this code trigger the post in onRequestPermissionsResult.
     */
    public static final int CONTACTS_REQUEST_CODE = 112;
    public static final String NATIVE_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";
    public static final String BANNER_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /** Row ids of SettingsClickListener options, in option order. */
    public static final int[] OPTION_ROWS = {
            R.id.settings_option_0, R.id.settings_option_1, R.id.settings_option_2, R.id.settings_option_3, R.id.settings_option_4,
            R.id.settings_option_5, R.id.settings_option_6, R.id.settings_option_7, R.id.settings_option_8, R.id.settings_option_9,
            R.id.settings_option_10, R.id.settings_option_11, R.id.settings_option_12, R.id.settings_option_13, R.id.settings_option_14,
            R.id.settings_option_15, R.id.settings_option_16, R.id.settings_option_17, R.id.settings_option_18, R.id.settings_option_19,
            R.id.settings_option_20, R.id.settings_option_21, R.id.settings_option_22, R.id.settings_option_23, R.id.settings_option_24,
            R.id.settings_option_25, R.id.settings_option_26, R.id.settings_option_27, R.id.settings_option_28, R.id.settings_option_29
    };
    /** Row ids of SettingsActionListener actions, in action order. */
    public static final int[] ACTION_ROWS = {R.id.settings_action_0, R.id.settings_action_1, R.id.settings_action_2, R.id.settings_action_3, R.id.settings_action_4, R.id.settings_action_5, R.id.settings_action_6};

    public SettingsPage activity;
    public Typeface typeface;
    public FirebaseAnalytics analytics;
    public View adLoadingSpinner;
    public View bannerAdSpinner;
    public SwitchCompat contactSearchSwitch;
    public SwitchCompat recentContactsSwitch;
    public View contactsPermissionRow;

    /** Press feedback of a row: it dims and fades back. */
    public static void fadePress(View view) {
        // A missing view is ignored rather than animated.
        if (view == null) return;
        view.setAlpha(0.5f);
        // The alpha is set before the animation starts, so the animation runs from 0.5 back to
        // full opacity over 300 ms.
        view.animate().alpha(1f).setDuration(300L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_settings_page);
        // The flag is written on every create, not just the first; apply() saves it
        // asynchronously.
        getSharedPreferences("onboarding_prefs", NO_FLAGS).edit().putBoolean("settings_visited", true).apply();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.settings_root), new MultiFunction(12));

        typeface = JarvisUtils.getFont(this);
        analytics = FirebaseAnalytics.getInstance(this);
        ((TextView) findViewById(R.id.settings_title)).setTypeface(typeface);

        // The loop index is the option number: OPTION_ROWS[i] gets SettingsClickListener(this, i),
        // so settings_option_29 triggers option 29. Reordering the array changes what each row
        // does. Each row is assigned to a TextView, so a row of another type would throw
        // ClassCastException.
        for (int option = 0; option < OPTION_ROWS.length; option++) {
            TextView row = findViewById(OPTION_ROWS[option]);
            row.setTypeface(typeface);
            row.setOnClickListener(new SettingsClickListener(this, option));
        }
        for (int action = 0; action < ACTION_ROWS.length; action++) {
            View row = findViewById(ACTION_ROWS[action]);
            // Action rows may be any View; only those that are TextViews get the font.
            if (row instanceof TextView) ((TextView) row).setTypeface(typeface);
            row.setOnClickListener(new SettingsActionListener(this, action));
        }
        // This is the same row that ACTION_ROWS gives action 1; refresh shows or hides it.
        contactsPermissionRow = findViewById(R.id.settings_action_1);

        contactSearchSwitch = findViewById(R.id.settings_switch_contacts);
        recentContactsSwitch = findViewById(R.id.settings_switch_recent);
        contactSearchSwitch.setTypeface(typeface);
        recentContactsSwitch.setTypeface(typeface);
        // refresh reads the permission row and both switches, so it must come after they are
        // found.
        refresh();
        // The listeners come after the first refresh, so showing the stored state changes nothing.
        contactSearchSwitch.setOnCheckedChangeListener(new CompoundCheckListener(this, 0));
        recentContactsSwitch.setOnCheckedChangeListener(new CompoundCheckListener(this, 1));

        adLoadingSpinner = findViewById(R.id.settings_ad_spinner);
        bannerAdSpinner = findViewById(R.id.settings_banner_spinner);
        // loadAds hides these spinners, so they must be found first.
        loadAds();
    }

    /** Ads only for users who are not ad-free; a failed load hides the matching spinner. */
    public void loadAds() {
        // For ad-free users, neither ad is requested and both spinners are removed.
        if (JarvisUtils.isAdFree(this)) {
            adLoadingSpinner.setVisibility(View.GONE);
            bannerAdSpinner.setVisibility(View.GONE);
            return;
        }
        ViewGroup nativeContainer = findViewById(R.id.settings_native_ad);
        // Index 0 in HideViewListener marks the native ad load, and index 1 below marks the banner
        // load.
        new AdLoader.Builder(this, NATIVE_AD_UNIT)
                .forNativeAd(new EventTask(nativeContainer, 5, getLayoutInflater()))
                .withAdListener(new HideViewListener(this, 0))
                .build()
                .loadAd(new AdRequest.Builder().build());

        ViewGroup bannerContainer = findViewById(R.id.settings_banner);
        // AdMob requires the ad size and unit id to be set before loadAd. The view is attached to
        // its container before the request is made.
        AdView banner = new AdView(this);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(BANNER_AD_UNIT);
        banner.setAdListener(new HideViewListener(this, 1));
        bannerContainer.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the stored contact settings and hides the permission row once contacts may be read. */
    public void refresh() {
        contactSearchSwitch.setChecked(JarvisUtils.isContactSearchEnabled(this));
        // The preference is stored as text. Any casing of "yes" checks the switch, and a missing
        // key reads as "no", which leaves it unchecked.
        recentContactsSwitch.setChecked("yes".equalsIgnoreCase(MyApplication.getPreferences(this).getString(JarvisUtils.KEY_CONTACT_RECENT_SEARCH, "no")));
        // The permission row stays visible only while READ_CONTACTS has not been granted.
        contactsPermissionRow.setVisibility(hasContactsPermission() ? View.GONE : View.VISIBLE);
    }

    public boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result with this code, whether granted or denied, posts the runnable. Posting runs
        // it after this callback returns.
        if (requestCode == CONTACTS_REQUEST_CODE) {
            new Handler().post(new PostRunnable(18, this));
        }
    }
}
