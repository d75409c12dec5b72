/*
 * Carries one deferred step of launcher work, chosen by an integer code, so it can be posted to a
 * Handler or attached as an animation end action. run() switches on actionId and casts payload to
 * the type that code expects, so a caller must pair each code with the matching object or the cast
 * throws ClassCastException. Many steps read or write static views and popups held by other
 * classes, such as AppPopupHelper.popupWindow and HomeFragment.menuButton, and several close that
 * popup before acting. Codes 11, 10 and 9 form a chain on SplashActivity in which each step wraps
 * the previous DelayedAction as its payload.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.apps.IconPackManager;
import zennotec.launcher.jarvis.dialer.ContactsFragment;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.diyfragments.ColorSchemeClickListener;
import zennotec.launcher.jarvis.diyfragments.DelayedDismissClickListener;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.IconPackClickListener;
import zennotec.launcher.jarvis.diyfragments.LiveWallEngine;
import zennotec.launcher.jarvis.diyfragments.LiveWallService;
import zennotec.launcher.jarvis.diyfragments.ShapeClickListener;
import zennotec.launcher.jarvis.diyfragments.SizeSeekListener;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.WidgetClickListener;
import zennotec.launcher.jarvis.jarviswidgets.ZoomCalendarHolder;
import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.utils.UninstallActivity;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.imageview.ShapeableImageView;

import app.search.ui.SearchTextWatcher;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DelayedAction implements Runnable {
    /**
     * Selects the branch in run(). Every value outside 0 to 28, negative ones included, falls to
     * the default branch, which repopulates the locked-apps list.
     */
    public final int actionId;
    /**
     * The type of this object depends on actionId, for example a HomeActionClickListener for codes
     * 0 and 1 or a SplashActivity for code 11. It is cast without any check when run() executes.
     */
    public final Object payload;

    public DelayedAction(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        Object target = this.payload;

        switch (actionId) {
            case 0: {
                // Launch voice assist
                HomeActionClickListener lista = (HomeActionClickListener) target;
                // No Intent can be built without a context, so in that case the voice assistant
                // launch is skipped instead of failing.
                if (lista.homeScreen.context != null) {
                    Intent voiceIntent = new Intent(lista.homeScreen.context, JarvisVoiceAssist.class);
                    lista.homeScreen.launchIntent(voiceIntent);
                }
                break;
            }

            case 1: {
                // Reset scale
                HomeFragment.menuButton.animate().scaleX(1.0F).setDuration(200L);
                HomeFragment.menuButton.animate().scaleY(1.0F).setDuration(200L);
                // Then launch SettingsPage
                HomeActionClickListener lista2 = (HomeActionClickListener) target;
                Intent settingsIntent = new Intent(lista2.homeScreen.context, SettingsPage.class);
                lista2.homeScreen.launchIntent(settingsIntent);
                break;
            }

            case 2: {
                // The static avatar image is shown and this fragment's popup layout is hidden.
                HomeFragment screen = (HomeFragment) target;
                HomeFragment.avatarImage.setVisibility(View.VISIBLE);
                screen.popupLayout.setVisibility(View.GONE);
                break;
            }

            // The GenericClickListener payload holds the row in first, the Activity in second and
            // the package name in third. The row's background is set to transparent first.
            case 3: {
                // Open UninstallActivity
                GenericClickListener listener = (GenericClickListener) target;
                ((LinearLayout) listener.first).setBackgroundColor(Color.TRANSPARENT);
                // The shared popup is dismissed only when one exists, the same check used by the
                // other branches that touch it.
                if (AppPopupHelper.popupWindow != null) {
                    AppPopupHelper.popupWindow.dismiss();
                }
                Activity activityUnins = (Activity) listener.second;
                Intent unintent = new Intent(activityUnins, UninstallActivity.class);
                // UninstallActivity receives the package under the extra key package_name.
                unintent.putExtra("package_name", (String) listener.third);
                activityUnins.startActivity(unintent);
                break;
            }

            // Codes 4 and 5 differ only in the value stored under alpha_date_list: 4 stores true
            // and 5 stores false. Both then call ThemeRefresher.refresh on the listener's
            // activity.
            case 4: {
                // Store list order flag, then refresh
                if (AppPopupHelper.popupWindow != null) {
                    AppPopupHelper.popupWindow.dismiss();
                }
                Activity activityPrivacy = ((DelayedClickListener) target).activity;
                boolean proceed = JarvisUtils.isReady;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read in the refresh that follows sees the new value.
                MyApplication.getPreferences(activityPrivacy).edit().putBoolean("alpha_date_list", true).apply();
                theme.ThemeRefresher.refresh(activityPrivacy);
                break;
            }

            case 5: {
                // Store list order flag, then refresh
                if (AppPopupHelper.popupWindow != null) {
                    AppPopupHelper.popupWindow.dismiss();
                }
                Activity activityAlpha = ((DelayedClickListener) target).activity;
                boolean ready = JarvisUtils.isReady;
                MyApplication.getPreferences(activityAlpha).edit().putBoolean("alpha_date_list", false).apply();
                theme.ThemeRefresher.refresh(activityAlpha);
                break;
            }

            case 6: {
                // Deferred dialog dismiss + lock
                ShortcutMenuClickListener menuListener = (ShortcutMenuClickListener) target;
                // The dialog is dismissed first. The popup owner then supplies the Activity
                // through its context field and the package name through rowView, and both are
                // cast without checks.
                menuListener.dialog.dismiss();
                PopupActionListener popupListener = menuListener.popupOwner;
                Activity act = (Activity) popupListener.context;
                String pkg = (String) popupListener.rowView;
                AppPopupHelper.toggleAppLock(act, pkg);
                break;
            }

            case 7: {
                // Settings intent deferred launch
                ClickActionListener2 settingListener = (ClickActionListener2) target;
                if (AppPopupHelper.popupWindow != null) {
                    AppPopupHelper.popupWindow.dismiss();
                }
                try {
                    // Opens the system App info page for the package held in
                    // settingListener.first, addressed by a package: URI. If no activity handles
                    // that action, the general application list opens instead.
                    Intent intentSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");;
                    intentSettings.setData(Uri.parse("package:" + (String) settingListener.first));
                    ((Activity) settingListener.second).startActivity(intentSettings);
                } catch (ActivityNotFoundException e) {
                    Intent fallbackIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    ((Activity) settingListener.second).startActivity(fallbackIntent);
                }
                break;
            }

            case 8: {
                // Post popup launch
                RecentFragment fragment = (RecentFragment) target;
                // getActivity() returns null once the fragment is detached, so the popup is shown
                // only while the fragment is attached. The view, position, query and pending
                // action all come from RecentFragment's static fields.
                if (fragment.getActivity() != null) {
                    AppPopupHelper.showAppPopup(fragment.getActivity(),
                            RecentFragment.spareLayout,
                            RecentFragment.pendingCount,
                            RecentFragment.touchY,
                            RecentFragment.touchX,
                            RecentFragment.searchQuery,
                            RecentFragment.pendingAction,
                            RecentFragment.pendingLabel,
                            false,
                            false);
                }
                break;
            }

            case 9: {
                // Final launch to MainActivity
                DelayedAction splashAction = (DelayedAction) target;
                SplashActivity slpah = ((SplashActivity) ((DelayedAction) splashAction.payload).payload).context;
                // The saved back colour is getColor2 passed through scaleColor with factor 0.6.
                // After that, the wallpaper or back colour is applied, splash_shown is stored as
                // true, and the splash activity is finished.
                int tint = JarvisUtils.scaleColor(0.6F, JarvisUtils.getColor2(slpah));
                JarvisUtils.saveBackColor(slpah, tint);
                DelayedAction parent = (DelayedAction) splashAction.payload;
                SplashActivity splash = (SplashActivity) parent.payload;
                SplashActivity appCtx = splash.context;
                JarvisUtils.setWallpaperOrBack(appCtx, false);
                ((SplashActivity) ((DelayedAction) splashAction.payload).payload).prefs.edit().putBoolean("splash_shown", true).apply();
                ((SplashActivity) ((DelayedAction) splashAction.payload).payload).finish();
                // finish() only schedules the activity's end, so its context can still start
                // MainActivity here.
                splash.context.startActivity(new Intent(splash.context, MainActivity.class));
                break;
            }

            case 10: {
                // Type the subtitle line
                DelayedAction outer = (DelayedAction) target;
                SplashActivity splash = (SplashActivity) outer.payload;
                splash.delay = 50L;
                typewriter.TypewriterAnimator animator = new typewriter.TypewriterAnimator(splash, splash.launcherTitle,
                        "L A U N C H E R\n\nyour new android home UI");
                // The text view is cleared and startIndex set to 0 before start(), so typing
                // begins from an empty view.
                animator.startIndex = 0;
                splash.launcherTitle.setText("");
                animator.start();
                // Launch MainActivity after final line
                splash.handler.postDelayed(new DelayedAction(9, this), 2500);
                break;
            }

            case 11: {
                // Type the title line
                SplashActivity splash = (SplashActivity) target;
                splash.delay = 150L;
                typewriter.TypewriterAnimator subtitleTyper = new typewriter.TypewriterAnimator(splash, splash.jarvisTitle, "J.A.R.V.I.S");
                subtitleTyper.startIndex = 0;
                splash.jarvisTitle.setText("");
                subtitleTyper.start();

                // After finishing, start final typing after delay
                splash.handler.postDelayed(new DelayedAction(10, this), 1500);
                break;
            }

            case 12: {
                D2Start: {
                    // Starts a TypewriterAnimator that the caller already configured. Unlike codes
                    // 10 and 11, it neither clears the text nor resets startIndex.
                    typewriter.TypewriterAnimator animator = (typewriter.TypewriterAnimator) target;
                    animator.start();
                }
                break;
            }

            case 13: {
                // Setup contact name font and filter
                ContactsFragment lista = (ContactsFragment) target;
                // isAdded() makes the step do nothing if the fragment is no longer attached when
                // it runs. Otherwise the static search box gets the fragment's typeface and a
                // SearchTextWatcher built with code 3 and this fragment.
                if (lista.isAdded()) {
                    ContactsFragment.searchBox.setTypeface(lista.typeface);
                    ContactsFragment.searchBox.addTextChangedListener(new SearchTextWatcher(3, lista));
                }
                break;
            }

            case 14: {
                // Animate menu and panels
                for (int k = 0; k < ThemeCustomizeFragment.menuList.getChildCount(); k++) {
                    ThemeCustomizeFragment.menuList.getChildAt(k)
                            .animate()
                            .translationX(0F)
                            .setDuration(300L)
                            .setStartDelay(k * 80);
                }
                // Animate preview panel 1s later
                ThemeCustomizeFragment recentBox = (ThemeCustomizeFragment) target;
                // The preview panel, the dividers and the title each wait 1000 ms, so they appear
                // after the first menu items have begun moving.
                recentBox.previewPanel.animate().alpha(1F).setDuration(300L).setStartDelay(1000L);
                ThemeCustomizeFragment.bottomDivider.animate().alpha(1F).setDuration(300L).setStartDelay(1000L);
                ThemeCustomizeFragment.middleDivider.animate().alpha(1F).setDuration(300L).setStartDelay(1000L);
                ThemeCustomizeFragment.middleDivider.animate().alpha(1F).setDuration(300L).setStartDelay(1000L);
                ThemeCustomizeFragment.titleView.animate().translationX(0F).setDuration(500L).setStartDelay(1000L);
                break;
            }

            case 15: {
                // Post menu update + divider visibility
                ColorSchemeClickListener menuListener = (ColorSchemeClickListener) target;
                // Applies the fragment's theme colours first, then makes its second button
                // visible. Both lines cast the same payload.
                menuListener.fragment.applyThemeColors();
                ColorSchemeClickListener spinnerListener = (ColorSchemeClickListener) target;
                spinnerListener.fragment.secondButton.setVisibility(View.VISIBLE);
                break;
            }

            case 16: {
                // Restores the cancel icon from its pressed scale over 150 ms, then builds and
                // shows the shape selector dialog.
                IconPackClickListener iconListener = (IconPackClickListener) target;
                IconPackActivity activity = iconListener.activity;

                // 1. Restore cancel icon scale
                activity.cancelView.animate().scaleX(1F).setDuration(150L);
                activity.cancelView.animate().scaleY(1F).setDuration(150L);

                // 2. Setup dialog
                Dialog shapeDialog = new Dialog(activity.self);
                shapeDialog.setContentView(R.layout.ca_shape_selector_dialog);
                // The dialog size is a share of the screen, computed in integer math by
                // multiplying before dividing. A 1080 by 2340 screen gives a 972 by 1872 pixel
                // dialog.
                shapeDialog.getWindow().setLayout(
                        (activity.screenWidth * 90 / 100),
                        (activity.screenHeight * 80 / 100)
                );

                // 3. Hook views
                ShapeableImageView previewImage = shapeDialog.findViewById(R.id.shape_image);
                // The preview image is a square whose side is 20 percent of screen width, with a 5
                // percent margin on every side. On a 1080-pixel-wide screen that is 216 and 54
                // pixels.
                int size = (activity.screenWidth * 20 / 100);
                int offset = (activity.screenWidth * 5 / 100);

                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
                imageParams.setMargins(offset, offset, offset, offset);
                previewImage.setLayoutParams(imageParams);
                previewImage.setImageResource(R.drawable.shape_circle);

                // Bind controls
                RadioGroup shapeGroup = shapeDialog.findViewById(R.id.shape_radio);
                RadioButton subtleRadio = shapeDialog.findViewById(R.id.mild_radio);
                RadioButton extremeRadio = shapeDialog.findViewById(R.id.extreme_radio);
                SeekBar tlSeek = shapeDialog.findViewById(R.id.seek1);
                SeekBar trSeek = shapeDialog.findViewById(R.id.seek2);
                SeekBar blSeek = shapeDialog.findViewById(R.id.seek3);
                SeekBar brSeek = shapeDialog.findViewById(R.id.seek4);

                // 4. Configure seek bars
                tlSeek.setMax(90);
                trSeek.setMax(90);
                blSeek.setMax(90);
                brSeek.setMax(90);

                // 5. Default state
                subtleRadio.setChecked(true);

                // 6. Reset button
                TextView resetBtn = shapeDialog.findViewById(R.id.reset_text);
                // The reset text uses the activity's typeface and a background from
                // getScaledColor1 at 0.3. Its click goes to a ClickActionListener2 built with code
                // 4, which receives this dialog.
                resetBtn.setTypeface(activity.typeface);
                resetBtn.setBackgroundColor(JarvisUtils.getScaledColor1(activity.self, 0.3f));
                resetBtn.setOnClickListener(new ClickActionListener2(activity, shapeDialog, 4, false));

                // 7. Listeners
                shapeGroup.setOnCheckedChangeListener(new RadioCheckedListener(3, activity));
                // All four seek bars share one preview image and differ only in the index, 0 to 3,
                // given to SizeSeekListener.
                tlSeek.setOnSeekBarChangeListener(new SizeSeekListener(activity, previewImage, 0));
                trSeek.setOnSeekBarChangeListener(new SizeSeekListener(activity, previewImage, 1));
                blSeek.setOnSeekBarChangeListener(new SizeSeekListener(activity, previewImage, 2));
                brSeek.setOnSeekBarChangeListener(new SizeSeekListener(activity, previewImage, 3));

                // 8. Show dialog
                shapeDialog.show();
                break;
            }

            case 17: {
                // Apply the chosen icon pack or open the store
                DelayedDismissClickListener pack = (DelayedDismissClickListener) target;
                // Nothing happens when the activity's self reference is null.
                if (pack.activity.self != null) {
                    String currentIconPackPackage = pack.packName;
                    // A packName of get_more, compared without regard to case, opens a store
                    // search instead of applying a pack.
                    boolean redirectToStore = currentIconPackPackage.equalsIgnoreCase("get_more");
                    IconPackActivity activity = pack.activity;

                    if (redirectToStore) {
                        //3. Open store intent
                        try {
                            // The market: scheme is tried first. When no app handles it, the same
                            // search opens as a web page.
                            Intent intetnget = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://search?q=icon pack free"));
                            activity.startActivity(intetnget);
                        } catch (ActivityNotFoundException e) {
                            // Fallback: open in browser
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/search?q=icon pack free")));
                        }
                    } else {
                        // 4. Apply selected pack
                        Dialog shapeDialg = pack.dialog;
                        // Index 0 resets to the built-in icons with no premium check. The loaded
                        // flag and icon map are cleared, the stored custom icon list is replaced
                        // by an empty one, and icon_pack_str becomes default_app.
                        if (pack.index == 0) {
                            IconPackManager.loaded = false;
                            IconPackManager.iconMap.clear();
                            boolean ready = JarvisUtils.isReady;
                            ListStore prefs = new ListStore(activity.self);
                            prefs.getList("CUSTOM_ICONS_LIST");
                            prefs.putList("CUSTOM_ICONS_LIST", new ArrayList<>());

                            MyApplication.getPreferences(activity.self).edit()
                                    .putString("icon_pack_str", "default_app").apply();
                            // needsCacheClear is set, the dialog closes, and the preview icons and
                            // label reload for default_app.
                            activity.needsCacheClear = true;
                            shapeDialg.dismiss();
                            activity.iconPackPackage = "default_app";
                            activity.loadPreviewIcons();
                            activity.updateAppLabel("default_app");
                        } else {
                            // Premium check
                            if (JarvisUtils.isAdFree(activity.self)) {
                                MyApplication.getPreferences(activity.self).edit()
                                        .putString("icon_pack_str", currentIconPackPackage).apply();
                                IconPackManager.loaded = false;
                                IconPackManager.iconMap.clear();
                                // Only this path clears the chosen row's highlight before the
                                // preview icons and label reload for the new pack.
                                pack.layout.setBackgroundColor(Color.TRANSPARENT);
                                activity.needsCacheClear = true;
                                activity.iconPackPackage = currentIconPackPackage;
                                activity.loadPreviewIcons();
                                activity.updateAppLabel(activity.iconPackPackage);
                                shapeDialg.dismiss();
                            } else {
                                // 5. Show paywall if not premium
                                JarvisUtils.showPrimeDialog(activity);
                            }
                        }

                    }
                }
                break;
            }

            case 18: {
                // Shape spinner population
                ShapeClickListener spinnerListener = (ShapeClickListener) target;
                // Delegates to the owning fragment's refreshAllWidgets.
                spinnerListener.fragment.refreshAllWidgets();
                break;
            }

            case 19: {
                // Pause video after timeout
                LiveWallEngine liveWall = (LiveWallEngine) target;
                // The video is paused only when a player exists and is still playing, so a timeout
                // that arrives after playback has stopped does nothing.
                if (liveWall.player != null && liveWall.player.isPlaying()) {
                    liveWall.player.pause();
                    Log.d("LiveWallService", "Paused video after timeout");
                }
                break;
            }

            case 20: {
                // Refresh themed views; rebuild icons when adaptive icons are on
                AppPreloadTask appPreloadTask = (AppPreloadTask) target;
                WallpaperActivity pre = (WallpaperActivity) appPreloadTask.host;
                // The first pass refreshes pulse, icons, widgets, colours, labels, background and
                // shapes for the wallpaper activity's host activity.
                HomeFragment.setupPulse(pre.activity);
                theme.ThemeRefresher.refreshIcons(pre.activity);
                theme.ThemeRefresher.refreshWidgets(pre.activity);
                theme.ThemeRefresher.refreshColors(pre.activity);
                theme.ThemeRefresher.refreshLabels(pre.activity);
                theme.ThemeRefresher.refreshBackground(pre.activity);
                theme.ThemeRefresher.refreshShapes(pre.activity);
                boolean ready = JarvisUtils.isReady;
                // is_adaptive_icon counts as true when it was never stored. In that case the icon
                // cache is emptied and a second pass runs with a full refresh, so the icons
                // refreshed afterwards cannot come from entries cached earlier.
                boolean lista = MyApplication.getPreferences(pre.activity).getBoolean("is_adaptive_icon", true);
                if (lista) {
                    // iconCache can be null, and eviction is skipped when it is.
                    if (JarvisUtils.iconCache != null) {
                        JarvisUtils.iconCache.evictAll();
                    }
                    HomeFragment.setupPulse(pre.activity);
                    theme.ThemeRefresher.refresh(pre.activity);
                    theme.ThemeRefresher.refreshIcons(pre.activity);
                    theme.ThemeRefresher.refreshShapes(pre.activity);
                    theme.ThemeRefresher.refreshColors(pre.activity);
                    theme.ThemeRefresher.refreshLabels(pre.activity);
                }
                break;
            }

            case 21: {
                AppPreloadTask old = (AppPreloadTask) target;
                WallpaperActivity lista = (WallpaperActivity) old.host;
                // INVISIBLE hides the content view but keeps its layout space, unlike GONE.
                lista.contentView.setVisibility(View.INVISIBLE);
                break;
            }

            case 22: {
                // Open calendar at the current time
                WidgetClickListener calendarListener = (WidgetClickListener) target;
                // The weather layout's scale is restored to 1 before the calendar opens.
                calendarListener.owner.weatherLayout.animate().scaleX(1.0F).scaleY(1.0F);

                try {
                    // Builds the calendar provider's time URI with the current epoch milliseconds
                    // appended. A calendar app opened with this URI shows that moment.
                    long now = System.currentTimeMillis();
                    Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                    builder.appendPath("time");
                    ContentUris.appendId(builder, now);
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(builder.build());

                    // resolveActivity checks for a handler first, so a device without one gets a
                    // toast instead of an exception. The ActivityNotFoundException catch and the
                    // general catch show toasts with different messages.
                    if (intent.resolveActivity(calendarListener.owner.context.getPackageManager()) != null) {
                        calendarListener.owner.launchIntent(intent);
                    } else {
                        Toast.makeText(calendarListener.owner.context, calendarListener.owner.context.getString(R.string.action_not_available), Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(calendarListener.owner.context, calendarListener.owner.context.getString(R.string.action_not_available), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(calendarListener.owner.context, calendarListener.owner.context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 23: {
                // Update clock
                ClockWeatherFragment clockWeatherFragment = (ClockWeatherFragment) ((DelayedTask) target).target;
                ClockWeatherFragment.updateTime(clockWeatherFragment.context);
                break;
            }

            case 24: {
                // Send broadcast to load calendar
                ZoomCalendarHolder holder = (ZoomCalendarHolder) target;
                Context context = holder.owner.context;
                // LocalBroadcastManager delivers only within this process, to receivers registered
                // with it for the load_zoom_in_calendar action.
                Intent intent = new Intent("load_zoom_in_calendar");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            }

            case 25: {
                Context context = ((ClockWeatherFragment) target).context;
                break;
            }

            case 26: {
                // Perform deferred list action
                ((handlers.ListActionHandler) target).handleActionOrClick();
                break;
            }

            case 27: {
                // Post-delay refresh of hidden apps list
                HiddenAppsActivity lista = (HiddenAppsActivity) ((PopupActionListener) target).settingsScreen;
                lista.refreshHiddenApps();
                break;
            }

            case 28: {
                LiveWallpaperActivity liveWall = (LiveWallpaperActivity) target;
                try {
                    // Asks the system live-wallpaper picker to preview LiveWallService.
                    // gotoLiveWall is stored only after startActivity returns, and any exception
                    // silently skips both.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(liveWall.self, LiveWallService.class)
                    );
                    liveWall.startActivity(intent);
                    liveWall.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE)
                            .edit().putBoolean("gotoLiveWall", true).apply();
                } catch (Exception ignored) {
                }
                break;
            }

            default: {
                // Post populateLockedApps() after delay
                LockedAppsActivity lista = (LockedAppsActivity) ((PopupActionListener) target).settingsScreen;
                lista.populateLockedApps();
                break;
            }
        }
    }
}
