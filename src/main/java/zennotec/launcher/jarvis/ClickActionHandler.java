/*
 * One click listener with two behaviours, chosen by the constructor that built it. Mode 0 removes
 * the entry at position from the folder list kept in ListStore under the fragment's folderName,
 * saves the list and posts a follow-up task. Mode 1 selects a wallpaper category, filters the
 * wallpapers and moves the highlight from the previously selected label to the clicked one.
 * onClick casts the untyped owner, data and view fields back according to mode.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.gms.internal.ads.zx;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class ClickActionHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;
    /**
     * Holds the Activity in mode 0 and the category TextView in mode 1; both implement
     * KeyEvent.Callback, so one field can store either.
     */
    public final KeyEvent.Callback view;

    public ClickActionHandler(FolderFragment folderFragment, BottomSheetDialog bVar, Activity activity, int i) {
        this.mode = 0;
        this.owner = folderFragment;
        this.data = bVar;
        this.view = activity;
        this.position = i;
    }

    public ClickActionHandler(WallpaperActivity owner, ArrayList data, int position, TextView view) {
        mode = 1;
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.view = view;
    }

    /**
     * Index into the stored folder list in mode 0 and into the category list in mode 1.
     */
    public final int position;

    @Override
    public final void onClick(View view2) {
        KeyEvent.Callback callback = this.view;
        int i = this.position;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (mode) {
            case 0:
                FolderFragment folderFragment = (FolderFragment) obj2;
                folderFragment.getClass();
                ((BottomSheetDialog) obj).dismiss();
                Activity activity = (Activity) callback;
                ListStore ff = new ListStore(activity);
                ArrayList items = ff.getList(folderFragment.folderName);
                // remove(int) deletes by index; a position past the end of the stored list throws
                // IndexOutOfBoundsException and nothing is saved.
                items.remove(i);
                ff.putList(folderFragment.folderName, items);
                // new Handler() binds to the looper of the thread running onClick, so the posted
                // task runs after this click returns.
                new Handler().post(new zx(folderFragment, activity, 21, false));
                return;
            default:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) obj2;
                wallpaperActivity.getClass();
                WallpaperActivity.animateClick(view2);
                ArrayList arrayList = (ArrayList) obj;
                wallpaperActivity.selectedCategory = (String) arrayList.get(i);
                // Any category string containing #all collapses to exactly #all, e.g. a label
                // "Show #all" filters as #all.
                if (((String) arrayList.get(i)).contains("#all")) {
                    wallpaperActivity.selectedCategory = "#all";
                }
                wallpaperActivity.filterWallpapers(wallpaperActivity.selectedCategory);
                View view3 = wallpaperActivity.selectedCategoryView;
                // Resets the previous highlight to a black square with a stroke of screenWidth/300
                // px, e.g. 3 px on a 1080 px wide screen; on the first selection nothing is
                // highlighted yet, so this is skipped.
                if (view3 != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#000000"));
                    gradientDrawable.setCornerRadius(0.0f);
                    gradientDrawable.setStroke(wallpaperActivity.screenWidth / 300, Color.parseColor("#000000"));
                    view3.setBackground(gradientDrawable);
                }
                TextView textView = (TextView) callback;
                wallpaperActivity.styleSelectedCategory(textView);
                // Remembered so the next click can undo this label's highlight.
                wallpaperActivity.selectedCategoryView = textView;
                return;
        }
    }
}
