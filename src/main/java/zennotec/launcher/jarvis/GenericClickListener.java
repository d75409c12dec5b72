/*
 * Dispatches clicks by mode across several screens. Mode 0 shows a Snackbar with app and section
 * counts, 1 gives press feedback on a contact row and posts a delayed runnable, 2 posts a
 * DelayedAction, 3 stores a chosen colour pair and reapplies the DIY theme, and any other mode
 * animates a wallpaper tab and filters by its category. The slots first, second and third are cast
 * per mode.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.apps.AppSection;

import zennotec.launcher.jarvis.diyfragments.DiyThemeFragment;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;

import com.google.android.gms.internal.ads.zx;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

public final class GenericClickListener implements View.OnClickListener {
  public final int mode;
  public final Object first,second,third;

  /**
   * Arguments rotate into the slots: the first parameter goes to third, the second to first and
   * the third to second.
   */
  public GenericClickListener(Object first, Object second, Object third,int mode) {
    this.mode = mode;
    this.third = first;
    this.first = second;
    this.second = third;
  }

  /**
   * This constructor assigns directly and fixes mode 2.
   */
  public GenericClickListener(LinearLayout linearLayout, Activity activity, String str) {
    mode =2;
    this.first = linearLayout;
    this.second = activity;
    this.third = str;
  }

  @Override
  public final void onClick(View view) {
    switch (mode){
      case 0:
        int appCount = AllAppsFragment.apps.size();
        String sectionName = ((AppSection) this.first).sectionName;
        int sectionSize = ((ArrayList) this.second).size();
        SectionRecyclerAdapter adapter = (SectionRecyclerAdapter) this.third;
        // With 120 apps and a section "A" of 7, the text reads tap1 + " - 120  " + appstring + " A
        // - 7" and is lowercased as a whole.
        String sectionLabel = adapter.fragment.getString(R.string.appstring) + " " + sectionName;
        String tapText = adapter.context.getString(R.string.tap1);
        StringBuilder sb = new StringBuilder();
        sb.append(tapText);
        sb.append(" - ");
        sb.append(appCount);
        sb.append("  ");
        sb.append(sectionLabel);
        sb.append(" - ");
        sb.append(sectionSize);
        String message = sb.toString();
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(AllAppsFragment.rootLayout, message.toLowerCase(), 0);
        snackbar.show();
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#222222"));
        ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
        snackbarLayout.setBackgroundTintList(tint);
        int parseColor = Color.parseColor("#fbfbfb");
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(parseColor);
        break;

      case 1:
        // The row shrinks to 90% at once; the runnable runs 100 ms later on the calling thread's
        // looper.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        SearchContactsAdapter adapter2 = (SearchContactsAdapter) this.third;
        JarvisUtils.hideKeyboard(adapter2.host.getActivity());
        JarvisUtils.applyDimFilter(adapter2.host.context, ((GlobalSearchFrag$ContactsAdapter$MyViewHolder) this.first).singleList);
        new Handler().postDelayed(new zx(this, view, 23, false), 100L);
        break;
      case 2:
        new Handler().postDelayed(new DelayedAction(3,this), 200L);
        break;
      case 3:
        DiyThemeFragment diyThemeFragment = (DiyThemeFragment) this.third;
        // parseColor throws IllegalArgumentException on a malformed string; first feeds color1,
        // the Jarvis, pulse and back colours, while second feeds only color2.
        JarvisUtils.setColor1(diyThemeFragment.context, Color.parseColor((String) this.first));
        JarvisUtils.setColor2(diyThemeFragment.context, Color.parseColor((String) this.second));
        JarvisUtils.setJarvisColor(diyThemeFragment.context, Color.parseColor((String) this.first));
        JarvisUtils.setPulseColor(diyThemeFragment.context, Color.parseColor((String) this.first));
        JarvisUtils.setWallpaperOrBack(diyThemeFragment.context, false);
        JarvisUtils.saveBackColor(diyThemeFragment.context, Color.parseColor((String) this.first));
        Log.d("color_select", (String) this.first);
        Log.d("color_select1", (String) this.second);
        // A stored background mode of 2 is switched to 1 after setWallpaperOrBack(false); other
        // modes are kept.
        if(MainActivity.getBackgroundMode(diyThemeFragment.context)==2)
          MainActivity.setBackgroundMode(diyThemeFragment.context, 1);
        // Runs last so the theme is reapplied after every colour has been saved.
        diyThemeFragment.applyThemeColors();
        break;
      default:
        view.animate().scaleX(0.9f).setDuration(200L);
        // view.animate() returns the same animator, so both scales run together over 200 ms and
        // DelayedViewAction runs at the end.
        view.animate().scaleY(0.9f).withEndAction(new DelayedViewAction(view,4)).setDuration(200L);
        LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) this.third;
        // selectedTab is null before the first tab click; otherwise the old tab is restyled before
        // the new one is highlighted and stored.
        if (liveWallpaperActivity.selectedTab != null) {
          liveWallpaperActivity.styleTab(liveWallpaperActivity.selectedTab);
        }
        liveWallpaperActivity.highlightTab((TextView) this.first);
        liveWallpaperActivity.selectedTab = (TextView) this.first;
        liveWallpaperActivity.filterWallpapers((String) this.second);
        break;
    }
  }
}
