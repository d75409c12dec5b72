package zennotec.launcher.jarvis.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;

import com.flask.colorpicker.ColorPickerView;

import theme.ThemeRefresher;
import transition.MultiFunction;

import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.SeekBarChangeListener;
import zennotec.launcher.jarvis.diyfragments.ToggleSwitchListener;

/**
 * Settings of the unread-notification badge on app icons: on/off (premium, needs notification
 * access), dot size, colour from a colour wheel and the default colour. A preview shows a sample
 * icon with the dot; a one-time tip points at the colour option.
 */
public class UnreadNotificationBadge extends AppCompatActivity {
    public static final int UNSET = -1;

    public UnreadNotificationBadge activity;
    public Context appContext;
    public SwitchCompat badgeSwitch;
    /** The sample app icon, dimmed while the badge is off. */
    public ImageView iconView;
    /** The badge dot of the preview; the size slider resizes it. */
    public ImageView previewImage;
    public View indicatorView;
    public View targetView;
    public View colorPickerLayout;
    public ColorPickerView colorPicker;
    public boolean colorChanged;
    public boolean sizeAdjusted;
    public boolean settingsOpened;
    public int baseSize;
    public int dialogPadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = this;
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_unread_badge);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.unread_root), new MultiFunction(14));

        // A 1080-px-wide screen gives baseSize 108 and dialogPadding 3240, which is 32 px once
        // divided.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dot is sized as a percentage of baseSize; the dialog padding is read divided by 100.
        baseSize = screenWidth * 10 / 100;
        dialogPadding = screenWidth * 3;

        Typeface typeface = JarvisUtils.getFont(this);
        badgeSwitch = findViewById(R.id.unread_switch);
        iconView = findViewById(R.id.unread_app_icon);
        previewImage = findViewById(R.id.unread_dot);
        // The same view as previewImage; refreshState sets both its drawable and its size.
        indicatorView = previewImage;
        SeekBar sizeBar = findViewById(R.id.unread_size);
        TextView colorOption = findViewById(R.id.unread_color_option);
        TextView defaultColor = findViewById(R.id.unread_color_default);
        TextView toggleOption = findViewById(R.id.unread_toggle_option);
        TextView saveColor = findViewById(R.id.unread_color_save);
        colorPickerLayout = findViewById(R.id.unread_color_picker_layout);
        // The first-launch tip points at this view.
        targetView = colorOption;
        // Every view here must be a TextView; the switch qualifies because SwitchCompat is one.
        for (TextView text : new TextView[]{badgeSwitch, colorOption, defaultColor, toggleOption, saveColor, findViewById(R.id.unread_title), findViewById(R.id.unread_size_label)}) {
            text.setTypeface(typeface);
        }

        colorPicker = new ColorPickerView(this);
        // The wheel starts at red here.
        colorPicker.setInitialColor(Color.RED);
        ((LinearLayout) colorPickerLayout).addView(colorPicker, 0, new LinearLayout.LayoutParams(screenWidth * 70 / 100, screenWidth * 70 / 100));
        colorPickerLayout.setVisibility(View.GONE);

        iconView.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        // Set before the listeners are attached, so this does not reach SeekBarChangeListener. The
        // default of 50 matches the one in refreshState.
        sizeBar.setProgress(MyApplication.getPreferences(this).getInt("NOTI_SIZE", 50));
        // Runs before the switch listener is attached, so setChecked does not fire
        // ToggleSwitchListener.
        refreshState();

        findViewById(R.id.unread_back).setOnClickListener(new UnreadBadgeClickListener(this, 0));
        colorOption.setOnClickListener(new UnreadBadgeClickListener(this, 1));
        defaultColor.setOnClickListener(new UnreadBadgeClickListener(this, 2));
        saveColor.setOnClickListener(new UnreadBadgeClickListener(this, 3));
        toggleOption.setOnClickListener(new ClickActionListener2(this, null, 9, false));
        badgeSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(2, this));
        sizeBar.setOnSeekBarChangeListener(new SeekBarChangeListener(2, this));

        new Handler().postDelayed(new ShowFirstLaunchTipRunnable(this), 600L);
    }

    /** Shows the stored state: switch, dimmed icon while off, dot colour and size. */
    public void refreshState() {
        // Only "on", in any case, counts as on.
        boolean on = JarvisUtils.getNotificationOnOff(this).equalsIgnoreCase("on");
        badgeSwitch.setChecked(on);
        iconView.setAlpha(on ? 1f : 0.2f);
        previewImage.setImageDrawable(JarvisUtils.getNotificationDrawable(this));
        // At least 1, so a stored 0 still gives a dot. The default 50 on a 108-px base gives a
        // 54-px square with a 12-px left margin.
        int size = Math.max(1, MyApplication.getPreferences(this).getInt("NOTI_SIZE", 50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size * baseSize / 100, size * baseSize / 100);
        params.setMargins(baseSize * 12 / 100, 0, 0, 0);
        indicatorView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the notification access screen: the switch shows whether access was given.
        if (settingsOpened) {
            // Reset first, so later resumes do not reload.
            settingsOpened = false;
            refreshState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The home icons are drawn again only when the badge looks different now.
        if (colorChanged || sizeAdjusted) {
            ThemeRefresher.updateWidgetIcons(appContext);
            ThemeRefresher.refreshIcons(appContext);
        }
    }
}
