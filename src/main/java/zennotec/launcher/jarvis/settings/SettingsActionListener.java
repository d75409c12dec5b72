/*
 * Handles clicks for several settings-page actions, chosen by the option fixed at construction.
 * The actions are: leave the page after setting a static JarvisUtils flag, request the contacts
 * permission, run a delayed SettingsRunnable, return to MainActivity, edit the home-screen text in
 * a dialog, or open a video page in a viewer app.
 */
package zennotec.launcher.jarvis.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.DialogClickListener;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

public final class SettingsActionListener implements View.OnClickListener
{
    /**
     * Values 0 to 5 each select a case in onClick. Any other value, negative included, takes the
     * default branch that opens the video page.
     */
    public final int option;
    public final SettingsPage page;

    public SettingsActionListener(SettingsPage page, int option)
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
            case 0:
                JarvisUtils.isPaused = true;
                activity.finish();
                break;

            case 1:
                String[] perms = new String[]{
                        Manifest.permission.READ_CONTACTS
                };
                // The grant result for request code 112 comes back later through the activity's
                // onRequestPermissionsResult. This call only asks and does not wait.
                ActivityCompat.requestPermissions(activity, perms, 112);
                break;

            case 2:
                JarvisUtils.applyRipple(v);
                // The ripple starts first. SettingsRunnable with option 0 and this listener runs
                // 150 ms later on the looper of the calling thread.
                new Handler().postDelayed(new SettingsRunnable(0, this), 150);
                break;

            case 3:
                JarvisUtils.isSearchActive = true;
                activity.finish();
                break;

            case 4:
                JarvisUtils.applyRipple(v);
                JarvisUtils.isReady = true;
                activity.finish();
                // The page is finished before the new MainActivity is started, with page.activity
                // doing the launch.
                activity.activity.startActivity(new Intent(activity,
                                                           MainActivity.class));
                break;

            case 5:
                Dialog dialog7 = new Dialog(activity.activity);
                dialog7.setContentView(R.layout.change_home_screen_text);
                TextView header = (TextView) dialog7.findViewById(R.id.home_text_header);
                header.setTypeface(activity.typeface);
                EditText edt = (EditText) dialog7.findViewById(R.id.text);
                // The stored jarvis_home_text, or J.A.R.V.I.S when none is saved, is shown only as
                // a hint, so the field starts empty. The OK button's DialogClickListener gets the
                // field, the preferences, the dialog and option 2.
                SharedPreferences sp = MyApplication.getPreferences(activity.activity);
                edt.setHint(sp.getString("jarvis_home_text", "J.A.R.V.I.S"));
                edt.setTypeface(activity.typeface);
                TextView okBt = (TextView) dialog7.findViewById(R.id.ok);
                okBt.setTypeface(activity.typeface);
                okBt.setBackgroundColor(JarvisUtils.getScaledColor1(activity.activity, 0.5f));
                okBt.setOnClickListener(
                        new DialogClickListener(this, edt, sp,
                                                dialog7, 2));
                dialog7.show();
                break;

            default:

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=aDGpxSp1buA&t"));
                activity.startActivity(i);
                break;
        }
    }
}
