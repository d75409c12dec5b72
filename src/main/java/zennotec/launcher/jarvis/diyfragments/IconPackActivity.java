/*
 * Builds a settings screen for app icons. onCreate reads the saved icon pack name and icon size,
 * fills a preview row with four sample app icons, and lays out tappable corner-shape samples, a
 * size slider, an adaptive-icon switch and apply, cancel and back controls. Each control gets a
 * listener object built from this activity and an integer code, and the public fields hold the
 * state those listeners and the static helper can reach: pack name, size percent, corner family
 * and sizes, and the cache flag. loadPreviewIcons rebuilds the preview from iconPackPackage and
 * iconSizePercent, and onStop refreshes icons only when needsCacheClear is set.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.apps.IconPackManager;

import zennotec.launcher.jarvis.DialogClickListener2;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import theme.ThemeRefresher;

import java.util.ArrayList;

public class IconPackActivity extends AppCompatActivity {
    
    public LinearLayout previewContainer;
    public RelativeLayout applyButtonLayout;
    public TextView titleView, subtitleView, cancelView, resetLabelView, appNameView;
    public Typeface typeface;
    public LinearLayout shapeContainer;
    public SeekBar iconSizeSeekBar;
    public SwitchCompat adaptiveIconSwitch;
    public RelativeLayout defaultAppLayout;

    public int screenWidth, screenHeight;
    /**
     * Percent of screen width used for each preview icon; the 15 is replaced in onCreate by the
     * stored home-apps size before any preview is drawn.
     */
    public int iconSizePercent = 15;
    /**
     * When true, leaving the screen in onStop evicts the icon cache and reloads apps; nothing in
     * onCreate sets it.
     */
    public boolean needsCacheClear = false;

    /**
     * Corner family passed as the first argument to every ShapeAppearanceModel corner setter, and
     * the four corner sizes below, in pixels, that go with it; all start at 0 until something
     * assigns them.
     */
    public int shape = 0;
    public int cornerTopLeft = 0;
    public int cornerTopRight = 0;
    public int cornerBottomRight = 0;
    public int cornerBottomLeft = 0;

    public String iconPackPackage;
    public IconPackActivity self;
    /**
     * Holds the four preview drawables, in the order they are shown; it is cleared and refilled on
     * every loadPreviewIcons call.
     */
    public final ArrayList iconDrawables = new ArrayList();

    // Applies the currently selected corner shape to the given view.
    public static void applySelectedShape(IconPackActivity activity, ShapeableImageView view) {
        // Starts from the view's existing model, so only the four corners change and the model's
        // other settings carry over.
        ShapeAppearanceModel.Builder builder = view.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCorner(activity.shape, activity.cornerTopLeft);
        builder.setTopRightCorner(activity.shape, activity.cornerTopRight);
        builder.setBottomRightCorner(activity.shape, activity.cornerBottomRight);
        builder.setBottomLeftCorner(activity.shape, activity.cornerBottomLeft);
        view.setShapeAppearanceModel(builder.build());
    }

    public final void resetIconCache() {
        // Clears the shared cache before the two refresh calls, so they start from an empty cache.
        // resetIcons runs before reloadApps, and iconCache may be null, in which case only the
        // refreshes run.
        Toast.makeText(self, getString(R.string.loading_first_menu), Toast.LENGTH_SHORT).show();
        if (JarvisUtils.iconCache != null) {
            JarvisUtils.iconCache.evictAll();
        }
        ThemeRefresher.resetIcons(self);
        ThemeRefresher.reloadApps(self);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setNavigationBarColor(Color.BLACK);
        getWindow().setStatusBarColor(Color.BLACK);

        setContentView(R.layout.fragment_icon_menu);
        View decorView = getWindow().getDecorView();

        // The blocking dialog appears when either the icon_sync_mode preference (default false) or
        // text-only mode is on; the isFinishing check avoids showing a dialog for an activity that
        // is already closing.
        if (!isFinishing() && (MyApplication.getPreferences(this).getBoolean("icon_sync_mode", false) || JarvisUtils.isTextOnlyMode(this))) {
            float scale = getResources().getDisplayMetrics().density;

            AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.help_restart))
                .setNegativeButton(getString(R.string.cancel), new DialogClickListener2(this, 0))
                .setPositiveButton(getString(R.string.restart_app), new DialogClickListener2(this, 1))
                .create();

            if (alert.getWindow() != null) {
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(JarvisUtils.getScaledColor1(this, 0.3f)));
            }
            // Not cancelable, so the user must pick one of the two buttons, which
            // DialogClickListener2 handles with codes 0 and 1.
            alert.setCancelable(false);
            alert.show();

            // Buttons are fetched only after show(), because AlertDialog builds its views when
            // shown; the null checks cover a dialog that lacks one.
            Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) positiveButton.setAllCaps(false);
            if (negativeButton != null) negativeButton.setAllCaps(false);
        }

        decorView.setSystemUiVisibility(1);
        typeface = JarvisUtils.getAppTypeface(self);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        LinearLayout bannerAdsContainer = findViewById(R.id.banner_ad_container_LinearLayout);
        RelativeLayout settingsIconsContainer = findViewById(R.id.settingsIconsContainer);
        LinearLayout mainLinearContainer = findViewById(R.id.outer_LinearLayout);
        subtitleView = findViewById(R.id.description_TextView);
        titleView = findViewById(R.id.menu_header_TextView);
        previewContainer = findViewById(R.id.tempIconArea);
        resetLabelView = findViewById(R.id.reset_labels_TextView);
        appNameView = findViewById(R.id.applicationName_TextView);
        cancelView = findViewById(R.id.cancel_TextView);
        applyButtonLayout = findViewById(R.id.apply_RelativeLayout);

        resetLabelView.setTypeface(typeface);
        cancelView.setTypeface(typeface);
        appNameView.setTypeface(typeface);

        adaptiveIconSwitch = findViewById(R.id.icon_options_SwitchCompat);
        defaultAppLayout = findViewById(R.id.default_app_RelativeLayout);
        shapeContainer = findViewById(R.id.shapesContainer);
        titleView.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        adaptiveIconSwitch.setTypeface(typeface);

        iconSizeSeekBar = findViewById(R.id.icon_size_SeekBar);
        ImageView backButton = findViewById(R.id.menu_back_ImageView);
        backButton.setOnClickListener(new IconPackClickListener(this, 8));
        ((TextView) findViewById(R.id.adaptive_icons_label)).setTypeface(typeface);

        // The preview row height is 30% of screen width, e.g. (1080 * 30) / 100 = 324 px on a 1080
        // px wide screen.
        previewContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, (screenWidth * 30) / 100));

        // Both values must be read before updateAppLabel and loadPreviewIcons, which use them.
        iconPackPackage = JarvisUtils.getIconPackString(self);
        iconSizePercent = JarvisUtils.getHomeAppsSize(self);
        updateAppLabel(iconPackPackage);
        loadPreviewIcons();

        // The range is set before the progress, so the stored size lands in 14 to 19; ProgressBar
        // clamps values outside that range to the nearest end. The listener is attached last, so
        // the initial setProgress does not reach it.
        iconSizeSeekBar.setMax(19);
        iconSizeSeekBar.setMin(14);
        iconSizeSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        iconSizeSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        iconSizeSeekBar.setProgress(iconSizePercent);
        iconSizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(0, this));

        // Arguments are corner family, then top-left, top-right, bottom-right and bottom-left
        // sizes in pixels, then whether the settings overlay may be drawn. Six items use family 0
        // with equal or mixed corners; puzzle, hexagon2, triangle2 and triangle use family 1.
        View squareShape = createShapeItem(0, 60, 60, 60, 0, true);
        View roundedShape = createShapeItem(0, 80, 80, 80, 80, false);
        View circleShape = createShapeItem(0, 60, 60, 60, 60, false);
        View bubbleShape = createShapeItem(0, 70, 70, 70, 70, false);
        View cutShape = createShapeItem(0, 10, 10, 10, 10, true);
        View snipShape = createShapeItem(0, 20, 20, 20, 20, true);
        View polygonShape = createShapeItem(0, 40, 40, 40, 40, false);

        View triangleShape = createShapeItem(1, 10, 10, 10, 10, true);
        View triangle2Shape = createShapeItem(1, 20, 20, 20, 20, true);
        View hexagon2Shape = createShapeItem(1, 40, 40, 40, 40, true);
        View puzzleShape = createShapeItem(1, 41, 41, 69, 69, true);
        View cookieShape = createShapeItem(0, 90, 90, 32, 32, true);
        View blobShape = createShapeItem(0, 90, 17, 90, 90, true);

        // The on-screen order of the shape samples differs from the order they were built in; the
        // click codes below follow the views, not their position in the row.
        shapeContainer.addView(roundedShape);
        shapeContainer.addView(bubbleShape);
        shapeContainer.addView(circleShape);
        shapeContainer.addView(polygonShape);
        shapeContainer.addView(snipShape);
        shapeContainer.addView(cutShape);
        shapeContainer.addView(squareShape);
        shapeContainer.addView(blobShape);
        shapeContainer.addView(cookieShape);
        shapeContainer.addView(puzzleShape);
        shapeContainer.addView(hexagon2Shape);
        shapeContainer.addView(triangle2Shape);
        shapeContainer.addView(triangleShape);

        // Shape samples use codes 0 to 5 and 9 to 15, apply uses 6, cancel 7 and back 8, so a new
        // control needs an unused code.
        squareShape.setOnClickListener(new IconPackClickListener(this, 9));
        blobShape.setOnClickListener(new IconPackClickListener(this, 10));
        cookieShape.setOnClickListener(new IconPackClickListener(this, 11));
        puzzleShape.setOnClickListener(new IconPackClickListener(this, 12));
        hexagon2Shape.setOnClickListener(new IconPackClickListener(this, 13));
        triangle2Shape.setOnClickListener(new IconPackClickListener(this, 14));
        triangleShape.setOnClickListener(new IconPackClickListener(this, 15));

        roundedShape.setOnClickListener(new IconPackClickListener(this, 0));
        bubbleShape.setOnClickListener(new IconPackClickListener(this, 1));
        circleShape.setOnClickListener(new IconPackClickListener(this, 2));
        polygonShape.setOnClickListener(new IconPackClickListener(this, 3));
        snipShape.setOnClickListener(new IconPackClickListener(this, 4));
        cutShape.setOnClickListener(new IconPackClickListener(this, 5));

        GradientDrawable applyButtonBg = new GradientDrawable();
        // Corner radius is 3% of screen width, e.g. (1080 * 3) / 100 = 32 px after integer
        // division.
        applyButtonBg.setCornerRadius((screenWidth * 3) / 100);
        applyButtonBg.setColor(JarvisUtils.getScaledColor1(self, 0.3f));
        applyButtonLayout.setBackground(applyButtonBg);
        applyButtonLayout.setOnClickListener(new IconPackClickListener(this, 6));

        GradientDrawable cancelButtonBg = new GradientDrawable();
        cancelButtonBg.setCornerRadius((screenWidth * 3) / 100);
        cancelButtonBg.setColor(JarvisUtils.getScaledColor1(self, 0.3f));
        cancelView.setBackground(cancelButtonBg);
        cancelView.setOnClickListener(new IconPackClickListener(this, 7));

        // The preference defaults to true, so the switch is on when the key was never saved. Its
        // listener is set after setChecked, so this initial state is not reported to it.
        if (MyApplication.getPreferences(self).getBoolean("is_adaptive_icon", true)) {
            adaptiveIconSwitch.setChecked(true);
        } else {
            adaptiveIconSwitch.setChecked(false);
        }
        adaptiveIconSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(0, this));
    }

    /**
     * Reads the installed app's label for the pack. A package that is not installed leaves appInfo
     * null and shows "(unknown)". The name "default_app", in any letter case, always shows the
     * floating-app-icon string instead, even though the label lookup still runs. iconPack must not
     * be null.
     */
    public final void updateAppLabel(String iconPack) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(iconPack, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        String label = (appInfo != null)
            ? String.valueOf(packageManager.getApplicationLabel(appInfo))
            : "(unknown)";

        if (iconPack.equalsIgnoreCase("default_app")) {
            appNameView.setText(getString(R.string.floating_app_icon));
        } else {
            appNameView.setText(label);
        }
    }

    public final void loadPreviewIcons() {
        iconDrawables.clear();
        Drawable youtube = null;
        Drawable chrome = null;
        Drawable google = null;
        Drawable meet = null;

        // An empty pack name and "default_app" take the JarvisUtils path with the pack string
        // passed through; any other name asks IconPackManager for that pack's icons. Each branch
        // adds exactly four entries, using the same package and activity pairs in the same order.
        if (iconPackPackage.equalsIgnoreCase("") || iconPackPackage.equalsIgnoreCase("default_app")) {
            String youtubePackage = "com.google.android.youtube";
            String chromePackage = "com.android.chrome";
            String googlePackage = "com.google.android.googlequicksearchbox";
            String meetPackage = "com.google.android.gm";

            Drawable youtube2 = JarvisUtils.getAppIcon(self, youtubePackage,
                    "com.google.android.youtube.app.honeycomb.Shell$HomeActivity", iconPackPackage, null);
            Drawable chrome2 = JarvisUtils.getAppIcon(self, chromePackage,
                    "com.google.android.apps.chrome.Main", iconPackPackage, null);
            Drawable google2 = JarvisUtils.getAppIcon(self, googlePackage,
                    "com.google.android.googlequicksearchbox.SearchActivity", iconPackPackage, null);
            Drawable meet2 = JarvisUtils.getAppIcon(self, meetPackage,
                    "com.google.android.gm.ConversationListActivityGmail", iconPackPackage, null);

            iconDrawables.add(youtube2);
            iconDrawables.add(chrome2);
            iconDrawables.add(google2);
            iconDrawables.add(meet2);
        } else {
            String packName = iconPackPackage;
            String youtubePackage = "com.google.android.youtube";
            String chromePackage = "com.android.chrome";
            String googlePackage = "com.google.android.googlequicksearchbox";
            String meetPackage = "com.google.android.gm";

            youtube = IconPackManager.getIcon(this, packName, youtubePackage,
                    "com.google.android.youtube.app.honeycomb.Shell$HomeActivity", null);
            chrome = IconPackManager.getIcon(this, packName, chromePackage,
                    "com.google.android.apps.chrome.Main", null);
            google = IconPackManager.getIcon(this, packName, googlePackage,
                    "com.google.android.googlequicksearchbox.SearchActivity", null);
            meet = IconPackManager.getIcon(this, packName, meetPackage,
                    "com.google.android.gm.ConversationListActivityGmail", null);

            iconDrawables.add(youtube);
            iconDrawables.add(chrome);
            iconDrawables.add(google);
            iconDrawables.add(meet);
        }

        // Old preview views are removed first, so repeated calls replace the row instead of adding
        // to it.
        previewContainer.removeAllViews();
        for (int i = 0; i < iconDrawables.size(); i++) {
            ShapeableImageView previewIcon = new ShapeableImageView(self);
            // Size and margins come from screen width, e.g. 15% of 1080 px gives (15 * 1080) / 100
            // = 162 px icons with 32 px margins on every side.
            int iconSize = (iconSizePercent * screenWidth) / 100;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.setMargins(
                (screenWidth * 3) / 100,
                (screenWidth * 3) / 100,
                (screenWidth * 3) / 100,
                (screenWidth * 3) / 100
            );
            previewIcon.setLayoutParams(layoutParams);
            previewIcon.setImageDrawable((Drawable) iconDrawables.get(i));
            previewContainer.addView(previewIcon);
            // Styling runs after the view is added to the container.
            JarvisUtils.styleIconView(self, previewIcon);
        }

        String defaultAppPackage = "default_app";
        // Only the exact "default_app" name, in any letter case, shows the default-app options; an
        // empty pack name hides them, although it uses the same icon path above.
        if (iconPackPackage.equalsIgnoreCase(defaultAppPackage)) {
            defaultAppLayout.setVisibility(View.VISIBLE);
        } else {
            defaultAppLayout.setVisibility(View.GONE);
        }
    }

    public final RelativeLayout createShapeItem(
            int shape,
            int tlTop,
            int trTop,
            int brBottom,
            int brLeft,
            boolean isOutline) {
        // The settings overlay is drawn only when isOutline is true and JarvisUtils.isBadgeHidden
        // returns false.
        boolean showSettingsButton = isOutline;
        if (!JarvisUtils.isBadgeHidden(self)) {
            showSettingsButton = isOutline;
        } else {
            showSettingsButton = false;
        }

        RelativeLayout container = new RelativeLayout(self);
        ShapeableImageView shapeImage = new ShapeableImageView(self);

        ShapeAppearanceModel.Builder builderBase = shapeImage.getShapeAppearanceModel().toBuilder();
        builderBase.setTopLeftCorner(shape, tlTop);
        builderBase.setTopRightCorner(shape, trTop);
        builderBase.setBottomRightCorner(shape, brBottom);
        builderBase.setBottomLeftCorner(shape, brLeft);
        shapeImage.setShapeAppearanceModel(builderBase.build());

        // Every sample is 15% of screen width with a 2% margin, e.g. 162 px and (1080 * 2) / 100 =
        // 21 px on a 1080 px screen.
        int iconSize = (screenWidth * 15) / 100;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        int margin = (screenWidth * 2) / 100;
        imageParams.setMargins(margin, margin, margin, margin);
        shapeImage.setLayoutParams(imageParams);

        GradientDrawable bgDrawable = new GradientDrawable();
        // A semi-transparent light fill makes the clipped outline of the corner shape visible.
        bgDrawable.setColor(Color.parseColor("#80efefef"));
        shapeImage.setImageDrawable(bgDrawable);

        container.addView(shapeImage);

        ImageView settingsIcon = new ImageView(self);
        // The overlay icon is 6% of screen width, e.g. (1080 * 6) / 100 = 64 px, and is placed on
        // top of the shape image inside the same RelativeLayout.
        int settingsSize = (screenWidth * 6) / 100;
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(settingsSize, settingsSize);
        settingsParams.addRule(13);
        settingsIcon.setLayoutParams(settingsParams);
        settingsIcon.setImageResource(R.drawable.settings_vector);

        if (showSettingsButton) {
            container.addView(settingsIcon);
        }
        return container;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        // The icon refresh runs before super.onStop, and only when the flag was set while the
        // screen was in use.
        if (needsCacheClear) {
            resetIconCache();
        }
        super.onStop();
    }
}
