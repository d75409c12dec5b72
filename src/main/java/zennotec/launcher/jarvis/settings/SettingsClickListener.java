/*
 * Handles clicks on the settings page through one listener, whose construction-time option selects
 * a branch of a single switch. Branches open another screen, finish the page after setting static
 * flags in JarvisUtils and HomeFragment, open store, web or system settings pages, restart the
 * process, or show a bottom sheet. In each sheet the radio buttons are preset from
 * SharedPreferences before a change listener is attached. The page and its activity field supply
 * the Context and the typeface, and most branches call SettingsPage.fadePress first for press
 * feedback.
 */
package zennotec.launcher.jarvis.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.apps.LauncherUtils;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.DelayedViewAction;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.RadioCheckListener;
import zennotec.launcher.jarvis.RadioCheckedListener;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SettingsClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 28 have their own cases. Any other value, negative included, reaches the default
     * branch, which shows the 12/24-hour clock sheet.
     */
    public final int option;
    /**
     * The page itself is dereferenced with no null check in every branch; only option 1 checks its
     * activity field before tinting.
     */
    public final SettingsPage page;

    public SettingsClickListener(SettingsPage page, int option)
    {
        this.option = option;
        this.page = page;
    }

    @Override
    public final void onClick(View v)
    {
        SettingsPage activity = page;
        switch (option)
        {
            // Returns home: the page is finished first, and then MainActivity is started from it
            // with page.activity as the Intent's context.
            case 0:
                SettingsPage.fadePress(v);
                activity.finish();
                activity.startActivity(new Intent(activity.activity, MainActivity.class));
                break;
            case 1:
                SettingsPage settingsPage = activity.activity;
                // The tint needs a non-null activity, view and background drawable; if any is
                // missing, only the tint is skipped and the home-app chooser below still opens.
                if (settingsPage != null && v != null && v.getBackground() != null)
                {
                    // Briefly tint the pressed button, then restore it
                    v.getBackground().setColorFilter(JarvisUtils.withAlpha(0.3f, JarvisUtils.getThemeColor(settingsPage)), PorterDuff.Mode.SRC_ATOP);
                    new Handler().postDelayed(new DelayedViewAction(v, 1), 300);
                }
                Context context = activity.activity;
                // Builds a display name from the build properties. When the model already begins
                // with the manufacturer (case-sensitive startsWith), only the title-cased model is
                // used, so the manufacturer is not repeated. Otherwise the name is the title-cased
                // manufacturer, a space and the raw model.
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String devicename;
                if (model.startsWith(manufacturer))
                {
                    devicename = LauncherUtils.toTitleCase(model);
                } else
                {
                    devicename = LauncherUtils.toTitleCase(manufacturer) + " " + model;
                }
                // Written to the log at error level. The same string is what the HUAWEI check
                // below tests.
                Log.e("devicename", devicename);

                // Open the default home app chooser; Huawei devices use their own preferred-apps screen
                try
                {
                    // String.contains is case-sensitive, so this branch runs only when the built
                    // name holds HUAWEI in upper case.
                    if (devicename.contains("HUAWEI"))
                    {
                        Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                        intent.addFlags(0x10008000);

                        PackageManager mPackageManager = context.getPackageManager();
                        // resolveActivity returns null when no activity handles the action. In
                        // that case the code falls through to the generic home settings instead of
                        // failing in startActivity.
                        ResolveInfo resolveInfo = mPackageManager.resolveActivity(intent, 0);

                        if (resolveInfo != null)
                        {
                            context.startActivity(intent);
                            // This break leaves the whole switch and skips the generic
                            // HOME_SETTINGS launch. That launch runs for other devices, and when
                            // no preferred-settings screen resolves.
                            break;
                        }
                    }
                    Intent intent = new Intent("android.settings.HOME_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e)
                {
                    // Any exception from either launch, such as no activity for HOME_SETTINGS,
                    // falls back to this app's own details page in system settings. An exception
                    // thrown inside this fallback is not caught.
                    e.printStackTrace();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;

            case 2:
                // Options 2, 5, 6, 7, 15, 16 and 27 start another screen without finishing this
                // page, so the page stays on the back stack beneath it.
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, ThemeActivity.class));
                break;

            // Options 3, 4, 8, 9 and 11 to 14 follow one pattern. Each sets isScreenLocked, stores
            // its own pendingRequests value (0, 8, 1, 2, 3, 5, 6 and 7 in that order), clears
            // HomeFragment.returnAnimPending and finishes the page. No two of these options share
            // a value.
            case 3:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 0;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 4:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 8;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 5:
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, WallpaperActivity.class));
                break;

            case 6:
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, LiveWallpaperActivity.class));
                break;

            case 7:
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, IconPackActivity.class));
                break;

            case 8:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 1;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 9:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 2;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 10:
                // Opens this app's store listing through the market scheme. If no app handles that
                // scheme, ActivityNotFoundException switches to the web URL for the same package
                // id. Other exceptions are not caught, and this option runs no fadePress.
                try
                {
                    activity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                                                                                                     activity.activity.getPackageName())));
                } catch (ActivityNotFoundException e)
                {
                    activity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                                                                                                     activity.activity.getPackageName())));
                }
                break;

            case 11:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 3;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 12:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 5;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 13:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 6;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 14:
                SettingsPage.fadePress(v);
                JarvisUtils.isScreenLocked = true;
                JarvisUtils.pendingRequests = 7;
                HomeFragment.returnAnimPending = false;
                activity.finish();
                break;

            case 15:
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, LockedAppsActivity.class));
                break;

            case 16:
                // Unlike most neighbouring options, this one gives no fadePress feedback before
                // starting the screen.
                activity.startActivity(new Intent(activity.activity,
                                                  HiddenAppsActivity.class));
                break;

            case 17:
                // The toast text comes from the color_picker_toast resource. showInfoDialog
                // receives the page itself, not page.activity.
                Toast.makeText(activity.activity,
                               activity.getResources().getString(R.string.color_picker_toast), Toast.LENGTH_SHORT).show();
                JarvisUtils.showInfoDialog(activity);
                break;

            case 18:
                // Shows the swipe-down search sheet. swipe_down_to_search defaults to true, so
                // enable_radio is checked when the key is missing and disable_radio only for a
                // stored false.
                BottomSheetDialog dialog = new BottomSheetDialog(activity.activity);
                dialog.setContentView(R.layout.swipe_down_search_settings);
                dialog.show();

                TextView txt = (TextView) dialog.findViewById(R.id.swipe_search_header);
                txt.setTypeface(JarvisUtils.getFont(activity.activity));

                RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.swipe_search_group);
                RadioButton enableBt = (RadioButton) dialog.findViewById(R.id.enable_radio);
                RadioButton disableBt = (RadioButton) dialog.findViewById(R.id.disable_radio);

                SharedPreferences s = MyApplication.getPreferences(activity.activity);
                boolean hide = s.getBoolean("swipe_down_to_search", true);

                if (hide)
                    enableBt.setChecked(true);

                else disableBt.setChecked(true);

                // The listener is attached after the preset check, so presetting does not fire it.
                // This RadioCheckListener is the imported class from the jarvis package and
                // receives the dialog. Options 24 and 25 instead name the settings-package class
                // of the same name in full.
                rg.setOnCheckedChangeListener(new RadioCheckListener(activity, dialog, 1));
                break;

            case 19:
                SettingsPage.fadePress(v);

                // Any failure to open the privacy policy page, such as no app to view it, is
                // swallowed, so the tap then does nothing visible.
                try
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://vendor.example/privacypolicy.html"));
                    activity.startActivity(i);
                } catch (Exception ignored)
                {

                }
                break;

            case 20:
                SettingsPage.fadePress(v);
                // Goes through JarvisUtils.openPlayStore for this app's own package, rather than
                // the inline market-then-web fallback of option 10.
                JarvisUtils.openPlayStore(activity.activity, activity.activity.getPackageName());
                break;

            case 21:
                SettingsPage.fadePress(v);
                // Opens a developer page in the store. On any exception it instead opens the
                // listing for a fixed package id through openPlayStore.
                try
                {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                      Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                } catch (Exception e)
                {
                    JarvisUtils.openPlayStore(activity.activity, "zennotec.launcher.scifi");
                }
                break;

            case 22:
                SettingsPage.fadePress(v);
                // Schedule a relaunch of the launcher, then kill the process
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    // The relaunch of MainActivity is scheduled with AlarmManager before
                    // System.exit(0), because no code runs after exit. RTC is wall-clock time and
                    // does not wake the device, so a sleeping device delays the relaunch. The
                    // PendingIntent carries FLAG_IMMUTABLE, since API level S and later require a
                    // mutability flag. If anything throws, the trace is printed and the process
                    // keeps running.
                    try
                    {
                        Intent mStartActivity = new Intent(activity, MainActivity.class);
                        PendingIntent mPendingIntent = PendingIntent.getActivity(activity, 123456, mStartActivity,
                                                                                 PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                        // The trigger time is the current wall-clock time plus 100 ms.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    // Below API level S the same relaunch uses page.activity as context and adds
                    // FLAG_CANCEL_CURRENT. That flag cancels any existing PendingIntent with
                    // request code 123456 before a new one is made.
                    try
                    {
                        Intent mStartActivity = new Intent(activity.activity, MainActivity.class);
                        PendingIntent mPendingIntent = PendingIntent.getActivity(activity.activity, 123456, mStartActivity,
                                                                                 PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) activity.activity.getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;

            case 23:
                // The analytics event prime_pro_app_clicked, with source settings_button, is
                // logged before the store opens. The listing is this package name with .prime
                // appended, and the tap is recorded even if that launch throws.
                Bundle bundle = new Bundle();
                bundle.putString("source", "settings_button");
                activity.analytics.logEvent("prime_pro_app_clicked", bundle);
                JarvisUtils.openPlayStore(activity.activity, activity.activity.getPackageName() + ".prime");
                break;

            case 24:
                // Shows the click-sound sheet and applies the page typeface to its header and all
                // six radio buttons.
                SettingsPage.fadePress(v);
                BottomSheetDialog dialog56 = new BottomSheetDialog(activity.activity);
                dialog56.setContentView(R.layout.click_sound_effects);
                dialog56.show();

                TextView txt1 = (TextView) dialog56.findViewById(R.id.headertxt);
                RadioGroup rg1 = (RadioGroup) dialog56.findViewById(R.id.radioGroup);
                RadioButton radioButton56 = (RadioButton) dialog56.findViewById(R.id.radioButtonAll);
                RadioButton radioButton561 = (RadioButton) dialog56.findViewById(R.id.radioButtonBubble);
                RadioButton radioButton562 = (RadioButton) dialog56.findViewById(R.id.radioButtonClick);
                RadioButton radioButton563 = (RadioButton) dialog56.findViewById(R.id.radioButtonNotification);
                RadioButton radioButton564 = (RadioButton) dialog56.findViewById(R.id.radioButtonSlide);
                RadioButton radioButton565 = (RadioButton) dialog56.findViewById(R.id.radioButtonSound);
                txt1.setTypeface(activity.typeface);
                radioButton565.setTypeface(activity.typeface);
                radioButton56.setTypeface(activity.typeface);
                radioButton561.setTypeface(activity.typeface);
                radioButton562.setTypeface(activity.typeface);
                radioButton563.setTypeface(activity.typeface);
                radioButton564.setTypeface(activity.typeface);

                SharedPreferences preferences = MyApplication.getPreferences(activity.activity);
                int melodyStyle = preferences.getInt("click_sound_effect", 1);

                // The stored click_sound_effect value picks the checked button. 99 checks
                // radioButtonSound; 0 to 4 check the All, Bubble, Click, Notification and Slide
                // entries in that order; any other value falls back to All. A missing key reads as
                // 1, so Bubble is checked. For example, a stored 3 checks radioButtonNotification.
                if (melodyStyle == 99)
                    radioButton565.setChecked(true);

                else if (melodyStyle == 0)
                    radioButton56.setChecked(true);

                else if (melodyStyle == 1)
                    radioButton561.setChecked(true);

                else if (melodyStyle == 2)
                    radioButton562.setChecked(true);

                else if (melodyStyle == 3)
                    radioButton563.setChecked(true);

                else if (melodyStyle == 4)
                    radioButton564.setChecked(true);

                else
                    radioButton56.setChecked(true);

                // Attached after the preset, so checking the stored value does not fire it. This
                // settings-package RadioCheckListener gets 1 here and 0 for the util-sound sheet
                // in option 25.
                rg1.setOnCheckedChangeListener(new zennotec.launcher.jarvis.settings.RadioCheckListener(activity, 1));
                break;

            case 25:
                // Same sheet logic as option 24, but for the util_sound_effect key and the
                // util_sound_group layout. The default of 1 and the fallback of unknown values to
                // the All entry are the same. Unlike option 24, it runs no fadePress.
                BottomSheetDialog dialog53 = new BottomSheetDialog(activity.activity);
                dialog53.setContentView(R.layout.util_sound_effects);
                dialog53.show();

                TextView txt14 = (TextView) dialog53.findViewById(R.id.headertxt);
                RadioGroup rg12 = (RadioGroup) dialog53.findViewById(R.id.util_sound_group);
                RadioButton radioButton53 = (RadioButton) dialog53.findViewById(R.id.radioButtonAll);
                RadioButton radioButton531 = (RadioButton) dialog53.findViewById(R.id.radioButtonBubble);
                RadioButton radioButton532 = (RadioButton) dialog53.findViewById(R.id.radioButtonClick);
                RadioButton radioButton533 = (RadioButton) dialog53.findViewById(R.id.radioButtonNotification);
                RadioButton radioButton534 = (RadioButton) dialog53.findViewById(R.id.radioButtonSlide);
                RadioButton radioButton535 = (RadioButton) dialog53.findViewById(R.id.radioButtonSound);

                txt14.setTypeface(activity.typeface);
                radioButton535.setTypeface(activity.typeface);
                radioButton53.setTypeface(activity.typeface);
                radioButton531.setTypeface(activity.typeface);
                radioButton532.setTypeface(activity.typeface);
                radioButton533.setTypeface(activity.typeface);
                radioButton534.setTypeface(activity.typeface);
                SharedPreferences preferences1 = MyApplication.getPreferences(activity.activity);
                int melodyStyle1 = preferences1.getInt("util_sound_effect", 1);

                if (melodyStyle1 == 99)
                    radioButton535.setChecked(true);

                else if (melodyStyle1 == 0)
                    radioButton53.setChecked(true);

                else if (melodyStyle1 == 1)
                    radioButton531.setChecked(true);

                else if (melodyStyle1 == 2)
                    radioButton532.setChecked(true);

                else if (melodyStyle1 == 3)
                    radioButton533.setChecked(true);

                else if (melodyStyle1 == 4)
                    radioButton534.setChecked(true);

                else
                    radioButton53.setChecked(true);

                rg12.setOnCheckedChangeListener(new zennotec.launcher.jarvis.settings.RadioCheckListener(activity, 0));
                break;

            case 26:
                SettingsPage.fadePress(v);
                // Only shows the coming_soon toast; no setting or screen changes.
                Toast.makeText(activity.activity, activity.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                break;

            case 27:
                SettingsPage.fadePress(v);
                activity.startActivity(new Intent(activity.activity, UnreadNotificationBadge.class));
                break;

            case 28:

                SettingsPage.fadePress(v);
                // The dialog gets page.activity as its context.
                JarvisUtils.showVoiceAssistantDialog(activity.activity);
                break;

            default:
                // Reached by option 29 and any other unmatched value. time_12_24 defaults to true,
                // which checks first_button, while a stored false checks second_button.
                BottomSheetDialog dialog5 = new BottomSheetDialog(activity.activity);
                dialog5.setContentView(R.layout.time_24_hour);
                dialog5.show();

                TextView txt12 = (TextView) dialog5.findViewById(R.id.time_24_header);
                RadioGroup rg11 = (RadioGroup) dialog5.findViewById(R.id.time_24_group);
                RadioButton radioButton51 = (RadioButton) dialog5.findViewById(R.id.first_button);
                RadioButton radioButton52 = (RadioButton) dialog5.findViewById(R.id.second_button);
                txt12.setTypeface(activity.typeface);
                radioButton51.setTypeface(activity.typeface);
                radioButton52.setTypeface(activity.typeface);
                SharedPreferences p = MyApplication.getPreferences(activity.activity);
                boolean hour24 = p.getBoolean("time_12_24", true);

                if (hour24)
                    radioButton51.setChecked(true);

                else radioButton52.setChecked(true);

                // Attached after the preset so presetting does not fire it. RadioCheckedListener
                // receives option 5 and this listener.
                rg11.setOnCheckedChangeListener(new RadioCheckedListener(5, this));
                break;
        }
    }
}
