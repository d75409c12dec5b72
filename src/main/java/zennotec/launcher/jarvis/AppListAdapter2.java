/*
 * Shows a list of AppEntry items in a RecyclerView, one inflated grid_app_item per entry, binding
 * its icon, label and a click listener. A compact mode restyles each row as a centered text tile.
 * As a SectionIndexer, getSections builds the section labels and fills sectionPositions as it
 * goes, and getPositionForSection only reads that list, so getSections must run first.
 * getSectionForPosition always maps a position to section 0.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import app.apps.AppEntry;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    public ArrayList apps;
    public boolean compactMode;
    public Context context;
    public int layoutType;
    public ListStore nativeAd;
    public ArrayList sectionPositions;
    public Typeface typeface;

    @Override // androidx.recyclerview.widget.K_2
    public long getItemId(int position) {
        // Every item reports -1, RecyclerView's NO_ID, so items have no stable identity.
        return -1L;
    }

    @Override // androidx.recyclerview.widget.K_2
    public int getItemCount() {
        // apps must be set before the RecyclerView asks for a count, since a null list throws
        // NullPointerException here.
        return this.apps.size();
    }

    @Override // androidx.recyclerview.widget.K_2
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new MyPopUpWindow$AllAppsAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.grid_app_item, recyclerView, false));
    }

    // One section per distinct first letter; entries with an empty label each get a "##" section.
    @Override // android.widget.SectionIndexer
    public Object[] getSections() {
        ArrayList arrayList = new ArrayList(26);
        // Rebuilt on every call and kept index-aligned with the section array, so section k starts
        // at adapter position sectionPositions[k].
        this.sectionPositions = new ArrayList(26);
        List list = this.apps;
        // A null or empty list returns no sections and leaves sectionPositions empty.
        if (list == null || list.size() <= 0) {
            return new String[0];
        }
        int size = list.size();
        int i = 0;
        while (i < size) {
            if (((AppEntry) list.get(i)).label.length() > 0) {
                String firstLetter = String.valueOf(((AppEntry) list.get(i)).label.charAt(0));
                String upperCase = firstLetter.toUpperCase();
                // Uppercasing merges cases and only the first entry of a letter records a
                // position; for labels "apple", "Avast", "bing" the sections are A and B at
                // positions 0 and 2.
                if (!arrayList.contains(upperCase)) {
                    arrayList.add(upperCase);
                    this.sectionPositions.add(Integer.valueOf(i));
                }
            } else {
                arrayList.add("##");
                this.sectionPositions.add(Integer.valueOf(i));
            }
            i++;
        }
        return arrayList.toArray(new String[0]);
    }

    @Override // android.widget.SectionIndexer
    public int getPositionForSection(int section) {
        // Throws if section is outside the range that the last getSections call produced, or
        // NullPointerException if getSections has never run.
        return ((Integer) this.sectionPositions.get(section)).intValue();
    }

    @Override // android.widget.SectionIndexer
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override // androidx.recyclerview.widget.K_2
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyPopUpWindow$AllAppsAdapter$MyViewHolder myViewHolder = (MyPopUpWindow$AllAppsAdapter$MyViewHolder) viewHolder;
        AppEntry appEntry = (AppEntry) this.apps.get(position);
        String packageName = appEntry.packageName;
        String activityName = appEntry.activityName;
        myViewHolder.app_icon.setImageDrawable(appEntry.icon);
        myViewHolder.app_name.setText(appEntry.label);
        // The listener gets this adapter, the holder, the entry's package and activity names, the
        // entry and the fixed argument 0.
        myViewHolder.single_list.setOnClickListener(new ConfirmClickListener(this, myViewHolder, packageName, activityName, appEntry, 0));
        // Compact mode: hide the icon and show the label as a centered, styled tile.
        if (this.compactMode) {
            // 8 is View.GONE, so the icon takes no space; text size unit 2 is scaled pixels.
            myViewHolder.app_icon.setVisibility(8);
            myViewHolder.app_name.setTextSize(2, 14.0f);
            myViewHolder.app_name.setTextColor(JarvisUtils.getColor2(this.context));
            myViewHolder.single_list.setBackground(JarvisUtils.createShapeDrawableA(this.context, JarvisUtils.getShapeSetting1(this.context)));
            myViewHolder.app_name.setPadding(0, 0, 0, 0);
            myViewHolder.single_list.setScaleY(0.9f);
            myViewHolder.single_list.setScaleX(0.9f);
            // -1 is MATCH_PARENT in both directions and gravity 17 is Gravity.CENTER, which fills
            // the tile and centers the label.
            myViewHolder.app_name.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            myViewHolder.app_name.setGravity(17);
        }
    }
}
