/*
 * onCreate builds one card for each index of three parallel arrays, pairing a theme key, a card
 * view and a premium flag. Every card first gets a plain background and a dialog listener. The
 * card that matches the stored theme is then kept in selectedView and given the highlighted
 * background. The screen width is read before any card is built, because cardBackground sizes the
 * corners and stroke from it. Ads load last, and only for users who are not ad-free.
 */
package zennotec.launcher.jarvis.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.tasks6.EventTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import transition.MultiFunction;

import zennotec.launcher.jarvis.DialogClickListener;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

/**
 * Theme picker: one card per theme. A tap opens the theme's preview dialog (DialogClickListener
 * mode 3), whose save button applies it (ThemeClickListener); a theme flagged "true" needs the
 * ad-free status.
 */
public class ThemeActivity extends AppCompatActivity {
    public static final int UNSET = -1;
    public static final String NATIVE_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";
    /** Theme keys, the card of each and whether it is a premium theme ("true"). */
    public static final String[] THEME_KEYS = {"default_theme", "text_only_theme", "icon_sync_theme"};
    /**
     * This array and THEME_PREMIUM must match THEME_KEYS in length and order; index i ties a key
     * to its card and flag.
     */
    public static final int[] THEME_CARDS = {R.id.theme_card_default, R.id.theme_card_text_only, R.id.theme_card_icon_sync};
    public static final String[] THEME_PREMIUM = {"false", "false", "true"};

    public ThemeActivity activity;
    public ThemeActivity self;
    public View contentView;
    public View loadingView;
    public View selectedView;
    /**
     * Set before the cards are built, because cardBackground divides this width.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        self = this;
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_theme);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_root), new MultiFunction(13));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        Typeface typeface = JarvisUtils.getFont(this);
        ((TextView) findViewById(R.id.theme_title)).setTypeface(typeface);
        // The back button only closes the screen; it saves nothing.
        findViewById(R.id.theme_back).setOnClickListener(v -> finish());
        contentView = findViewById(R.id.theme_content);
        loadingView = findViewById(R.id.theme_loading);
        loadingView.setVisibility(View.GONE);

        // A missing preference counts as default_theme.
        String selected = MyApplication.getPreferences(this).getString("selected_theme_string", "default_theme");
        for (int i = 0; i < THEME_KEYS.length; i++) {
            RelativeLayout card = findViewById(THEME_CARDS[i]);
            card.setBackground(cardBackground(Color.BLACK, Color.parseColor("#111111")));
            card.setOnClickListener(new DialogClickListener(this, THEME_KEYS[i], card, THEME_PREMIUM[i], 3));
            // The first card is taken while nothing is selected, and a card whose key matches,
            // ignoring case, replaces it. For a stored "TEXT_ONLY_THEME", i=0 takes the default
            // card and i=1 replaces it. An unknown key leaves the first card selected.
            if (THEME_KEYS[i].equalsIgnoreCase(selected) || selectedView == null) {
                selectedView = card;
            }
        }
        // This replaces the plain background set in the loop for the chosen card only. The key
        // arrays must not be empty, or selectedView would still be null here.
        highlightLayout((RelativeLayout) selectedView);

        // Here EventTask is built as kind 0 with the activity and the container.
        if (!JarvisUtils.isAdFree(this)) {
            ViewGroup adContainer = findViewById(R.id.theme_ad_container);
            new AdLoader.Builder(this, NATIVE_AD_UNIT)
                    .forNativeAd(new EventTask(this, 0, adContainer))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /** Rounded card background; radius 3% and stroke 1/300 of the screen width. */
    public GradientDrawable cardBackground(int fill, int stroke) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        // This is integer arithmetic: a width of 1080 gives 3240 / 100 = 32 px, which is passed as
        // 32.0.
        background.setCornerRadius((screenWidth * 3) / 100);
        // A width of 1080 gives a 3 px stroke; widths under 300 px give a stroke of 0.
        background.setStroke(screenWidth / 300, stroke);
        return background;
    }

    /** Marks the card of the chosen theme with a frame in the theme colour. */
    public void highlightLayout(RelativeLayout layout) {
        // Both the fill and the frame colour come from JarvisUtils colour helpers, with the fill
        // at the 0.2 scale.
        layout.setBackground(cardBackground(JarvisUtils.getScaledColor1(this, 0.2f), JarvisUtils.getColor1(this)));
    }
}
