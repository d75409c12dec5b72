/*
 * Saves the tapped shape name for one of four shape groups, chosen by shapeIndex: 0 to 2 map to
 * shape_1 to shape_3, and any other index maps to shape_4. The first three groups then refresh
 * every widget at once through the picker fragment. The fourth switches the main pager to page 2
 * and posts DelayedAction code 18 after 400 ms instead.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;

public final class ShapeClickListener implements View.OnClickListener {
    public final ShapePickerFragment fragment;
    public final String shapeName;
    /**
     * ShapePickerFragment passes 0 to 3, one value per row, so this decides which preference key
     * is written.
     */
    public final int shapeIndex;

    public ShapeClickListener(ShapePickerFragment fragment, String str, int
            shapeIndex) {
        this.shapeIndex = shapeIndex;
        this.fragment = fragment;
        this.shapeName = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.shapeName;
        ShapePickerFragment fragment = this.fragment;
        switch (shapeIndex) {
            case 0: {
                Context context = fragment.context;
                boolean isReady = JarvisUtils.isReady;
                SharedPreferences prefs = MyApplication.getPreferences(context);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // reads made afterwards in the same process see the new shape.
                prefs.edit().putString("shape_1", str).apply();
                fragment.refreshAllWidgets();
                return;
            }
            case 1: {
                Context context = fragment.context;
                boolean isReady = JarvisUtils.isReady;
                SharedPreferences prefs = MyApplication.getPreferences(context);
                prefs.edit().putString("shape_2", str).apply();
                fragment.refreshAllWidgets();
                return;
            }
            case 2: {
                Context context = fragment.context;
                boolean isReady = JarvisUtils.isReady;
                SharedPreferences prefs = MyApplication.getPreferences(context);
                prefs.edit().putString("shape_3", str).apply();
                fragment.refreshAllWidgets();
                return;
            }
            default: {
                Context context = fragment.context;
                boolean isReady = JarvisUtils.isReady;
                SharedPreferences prefs = MyApplication.getPreferences(context);
                prefs.edit().putString("shape_4", str).apply();
                ViewPager pager = MainActivity.viewPager;
                // The static pager may be null, and then only the delayed action runs.
                if (pager != null) {
                    pager.setCurrentItem(2);
                }
                // The Handler binds to the looper of the thread running onClick, and the action
                // runs 400 ms after the pager switch.
                new Handler().postDelayed(new DelayedAction(18, this), 400);
                return;
            }
        }

    }
}
