/*
 * Routes a view click to one of eight small actions chosen by an integer fixed at construction,
 * using two held objects that each action casts to the types it needs. The actions run a snackbar
 * button, launch an app shortcut, press a contact row, pick a wallpaper, run a popup command, open
 * the alarms screen, choose apps for a media widget and request voice-assistant permissions.
 * Several of them dismiss a popup, sheet or snackbar as their last or first step.
 */
package snackbar;

import app.tasks.DispatchRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.emoji2.text.m_2;

import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.dialer.AllContactsSearchAdapter;
import zennotec.launcher.jarvis.dialer.ContactInfo;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.diyfragments.WallpaperAdapter;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.media.MediaWidgetActivity;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Random;

/**
 * Click listener whose behaviour is picked by {@code action} for the two objects it holds.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a case; any other value runs the permission request in the default
     * branch.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public ShortcutClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.action) {
            case 0:
                Snackbar snackbar = (Snackbar) obj;
                // getClass() only forces a NullPointerException on a null snackbar; the snackbar
                // is dismissed after the wrapped listener returns.
                snackbar.getClass();
                ((View.OnClickListener) obj2).onClick(v);
                snackbar.dismiss();
                return;
            case 1:
                LauncherApps launcherApps = (LauncherApps) obj;
                ShortcutInfo shortcutInfo = (ShortcutInfo) obj2;
                // A failed launch is logged and swallowed, and the shared popup is dismissed
                // either way.
                try {
                    launcherApps.startShortcut(shortcutInfo.getPackage(), shortcutInfo.getId(), null, null, shortcutInfo.getUserHandle());
                } catch (Exception e) {
                    Log.w("ShortcutLaunch", "Failed to launch shortcut", e);
                }
                if (AppPopupHelper.popupWindow != null) {
                    AppPopupHelper.popupWindow.dismiss();
                    return;
                }
                return;
            case 2:
                AllContactsSearchAdapter adapter = (AllContactsSearchAdapter) obj;
                adapter.getClass();
                // The row is shrunk to 90% and m_2 is posted 100 ms later on a Handler bound to
                // the current thread's looper.
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
                new Handler().postDelayed(new m_2(adapter, v, (ContactInfo) obj2, 2), 100);
                return;
            case 3:
                WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) obj;
                wallpaperAdapter.getClass();
                WallpaperActivity wallpaperActivity = wallpaperAdapter.activity;
                wallpaperActivity.getClass();
                WallpaperActivity.animatePress(v);
                // Ad-free users may pick any wallpaper, and others only items whose price equals
                // "free" ignoring case; everyone else gets the prime dialog.
                if (JarvisUtils.isAdFree(wallpaperActivity.activity) || ((WallpaperItem) obj2).price.equalsIgnoreCase("free")) {
                    // A DispatchRunnable of kind 7 with the item is posted 300 ms later only while
                    // firstLoad is true, and the flag is cleared first, so later clicks post
                    // nothing.
                    if (wallpaperActivity.firstLoad) {
                        wallpaperActivity.firstLoad = false;
                        char[] charArray = "ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
                        StringBuilder sb = new StringBuilder();
                        Random random = new Random();
                        for (int i3 = 0; i3 < 6; i3++) {
                            sb.append(charArray[random.nextInt(charArray.length)]);
                        }
                        sb.toString().toLowerCase();
                        new Handler().postDelayed(new DispatchRunnable(wallpaperAdapter, 7, (WallpaperItem) obj2), 300);
                        return;
                    }
                    return;
                }
                JarvisUtils.showPrimeDialog(wallpaperActivity.activity);
                return;
            case 4:
                ((Runnable) obj).run();
                ((PopupWindow) obj2).dismiss();
                return;
            case 5:
                // SHOW_ALARMS is started from the held Context before the popup is dismissed.
                Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                ((Context) obj).startActivity(intent);
                ((PopupWindow) obj2).dismiss();
                return;
            case 6:
                AppPreloadTask appPreloadTask = (AppPreloadTask) obj;
                ((MediaWidgetActivity) appPreloadTask.host).showAppSelectionDialog(((MediaWidgetActivity) appPreloadTask.host).mActivity, (ArrayList) obj2);
                return;
            default:
                JarvisVoiceAssist jarvisVoiceAssist = (JarvisVoiceAssist) obj;
                jarvisVoiceAssist.getClass();
                ((BottomSheetDialog) obj2).dismiss();
                // The bottom sheet is closed before the request, and the result comes back tagged
                // with recordRequestCode.
                ActivityCompat.requestPermissions(jarvisVoiceAssist, new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"}, jarvisVoiceAssist.recordRequestCode);
                return;
        }
    }
}
