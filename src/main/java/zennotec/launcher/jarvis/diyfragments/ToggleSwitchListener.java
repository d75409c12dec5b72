package zennotec.launcher.jarvis.diyfragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.recievers.MyNotificationService;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;
import dialogs.DialogBuilder;
import theme.ThemeRefresher;

/**
 * One listener class serves three screens; kind picks the branch and decides what concrete type
 * target must be, so a mismatched pair fails with a ClassCastException at the cast.
 */
public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0: adaptive icons, kind 1: pulse toggle, otherwise: unread notification badge toggle
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                // Kind 0 requires target to be an IconPackActivity.
                IconPackActivity activity = (IconPackActivity) target;
                Context context = activity.self;
                boolean isReady = JarvisUtils.isReady;
                SharedPreferences prefs = MyApplication.getPreferences(context);
                prefs.edit().putBoolean("is_adaptive_icon", isChecked).apply();
                // Turning adaptive icons on or off also resets the chosen icon pack to
                // "default_app", so the two settings never combine.
                MyApplication.getPreferences(activity.self).edit().putString("icon_pack_str", "default_app").apply();
                activity.loadPreviewIcons();
                // Flagged after the preview reload so the activity knows cached icons are stale
                // once it leaves.
                activity.needsCacheClear = true;
                break;
            }
            case 1: {
                // Kind 1 requires target to be a PulseSettingsFragment.
                PulseSettingsFragment fragment = (PulseSettingsFragment) target;
                Context context = fragment.context;
                boolean isReady = JarvisUtils.isReady;
                androidx.recyclerview.widget.AppHelpers.putBoolean(context, "pulse_on_off", isChecked);
                if (isChecked) {
                    fragment.pulseLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.pulseLayout.setVisibility(View.GONE);
                }
                // Runs after the preference write, so the home screen reads the new pulse state.
                HomeFragment.updatePulse(fragment.context);
                break;
            }
            default: {
                // Any kind other than 0 or 1 requires target to be an UnreadNotificationBadge.
                UnreadNotificationBadge badge = (UnreadNotificationBadge) target;

                // Without the ad-free status the switch is forced back off and the feature stored
                // as "off", whatever the user chose.
                if (!JarvisUtils.isAdFree(badge.appContext)) {
                    badge.badgeSwitch.setChecked(false);
                    badge.iconView.setAlpha(0.2f);
                    JarvisUtils.setNotificationOnOff(badge, "off");
                    // The upsell dialog appears only for a real tap; setChecked calls made from
                    // code also reach this listener and must not open it.
                    if (buttonView.isPressed()) {
                        JarvisUtils.showPrimeDialog(badge.appContext);
                    }
                    break;
                }

                ComponentName cn = new ComponentName(badge, MyNotificationService.class);
                String settingValue = Settings.Secure.getString(badge.getContentResolver(), "enabled_notification_listeners");
                // The feature needs notification access, checked by looking for this service's
                // flattened component name in the secure setting; a null setting counts as not
                // granted.
                if (settingValue == null || !settingValue.contains(cn.flattenToString())) {
                    // notification access not granted: ask the user to enable it in settings
                    badge.badgeSwitch.setChecked(false);
                    String message = badge.getString(R.string.str_allow_notification_access);
                    LinearLayout linearLayout = new LinearLayout(badge);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(50, 40, 50, 20);
                    TextView row2 = new TextView(badge);
                    row2.setText(message);
                    row2.setTextSize(16);
                    row2.setTextColor(Color.parseColor("#efefef"));
                    row2.setPadding(0, 0, 0, 30);
                    linearLayout.addView(row2);
                    TextView button2 = new TextView(badge);
                    button2.setText(badge.getString(R.string.str_permission_button_go_to_settings));
                    button2.setAllCaps(false);
                    button2.setTypeface(JarvisUtils.getFont(badge.appContext));
                    button2.setBackgroundColor(JarvisUtils.getScaledColor1(badge.appContext, 0.30f));
                    button2.setTextColor(Color.WHITE);
                    row2.setTypeface(JarvisUtils.getFont(badge.appContext));
                    button2.setGravity(Gravity.CENTER);
                    // dialogPadding is divided by 100, so a dialogPadding of 2000 gives 20px
                    // padding on every side.
                    button2.setPadding(badge.dialogPadding / 100, badge.dialogPadding / 100,
                            badge.dialogPadding / 100, badge.dialogPadding / 100);
                    linearLayout.setBackgroundColor(Color.parseColor("#111111"));
                    linearLayout.addView(button2);
                    DialogBuilder builder = new DialogBuilder(badge);
                    builder.params.customView = linearLayout;
                    Dialog dialog = builder.build();
                    // The click action receives the dialog so it can dismiss it after opening the
                    // settings screen.
                    button2.setOnClickListener(new ClickActionListener2(badge, dialog, 8,
                            false));
                    dialog.show();
                } else if (isChecked) {
                    Toast.makeText(badge, badge.appContext.getString(R.string
                            .string_unread_notification_feature_on), Toast.LENGTH_SHORT).show();
                    JarvisUtils.setNotificationOnOff(badge, "on");
                    badge.refreshState();
                    ThemeRefresher.updateWidgets(badge.appContext);
                    ThemeRefresher.updateWidgetIcons(badge.appContext);
                } else {
                    Toast.makeText(badge, badge.appContext.getString(R.string.string_unread_notification_feature_off), Toast.LENGTH_SHORT).show();
                    JarvisUtils.setNotificationOnOff(badge, "off");
                    badge.refreshState();
                    ThemeRefresher.updateWidgets(badge.appContext);
                    ThemeRefresher.updateWidgetIcons(badge.appContext);
                }
                break;
            }
        }
    }
}
