/*
 * One seek-bar listener serves three owners, chosen by kind, and target is cast to the matching
 * type: 0 for the IconPackActivity icon size, 1 for the ThemePickerFragment Jarvis icon size, and
 * any other value for the UnreadNotificationBadge indicator size. Cases 0 and 1 save the value on
 * every progress change. The badge case only resizes its view while dragging and saves the value
 * once, when the touch is released.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Must be of the type that kind expects, or the casts in both callbacks throw
     * ClassCastException.
     */
    public final Object target;

    public SeekBarChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOpBarOne(SeekBar seekBar) {}

    private final void noOpBarTwo(SeekBar seekBar) {}

    private final void noOpBarThree(SeekBar seekBar) {}

    private final void noOpBarFour(SeekBar seekBar) {}

    private final void noOpBarFive(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                IconPackActivity activity = (IconPackActivity) target;
                // icon size never goes below 14
                if (progress < 14) {
                    activity.iconSizePercent = 14;
                    // Moving the thumb back to 14 fires onProgressChanged again, this time with
                    // 14, which takes the else branch.
                    seekBar.setProgress(activity.iconSizePercent);
                } else {
                    activity.iconSizePercent = progress;
                }
                activity.needsCacheClear = true;
                activity.loadPreviewIcons();
                // The size is stored as a string, e.g. "14", on every change, including the
                // clamped one.
                MyApplication.getPreferences(activity.self).edit().putString("HOME_APPS_SIZE", "" + activity.iconSizePercent).apply();
                break;
            }
            case 1: {
                // Only user drags are saved, so setProgress calls from code neither write the
                // preference nor redraw the icon.
                if (fromUser) {
                    ThemePickerFragment fragment = (ThemePickerFragment) target;
                    Context context = fragment.context;
                    boolean isReady = JarvisUtils.isReady;
                    SharedPreferences.Editor editor = MyApplication.getPreferences(context).edit();
                    editor.putInt("jarvis_icon_size", progress);
                    editor.apply();
                    HomeFragment.updateJarvisIcon(progress, fragment.context, true);
                }
                break;
            }
            default: {

                // Progress 0 is treated as 1. With baseSize 200, progress 50 gives a 100 by 100
                // pixel view with a left margin of 24 pixels.
                if (progress == 0) {
                    progress = 1;
                }
                UnreadNotificationBadge badge = ((UnreadNotificationBadge) target);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams((progress *
                        badge.baseSize) / 100, (progress * badge.baseSize) / 100);
                mParams.setMargins((badge.baseSize * 12) / 100, 0, 0, 0);
                badge.indicatorView.setLayoutParams(mParams);
                badge.sizeAdjusted = true;
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
            case 1:
                break;
            default: {
                // The bar's final raw progress is saved when the finger lifts, so a release at 0
                // stores 0 even though the layout used 1.
                int progress = seekBar.getProgress();
                boolean isReady = JarvisUtils.isReady;
                MyApplication.getPreferences((UnreadNotificationBadge) target).edit().putInt("NOTI_SIZE", progress).apply();
                break;
            }
        }
    }
}
