/*
 * Outer adapter of the all-apps list. Each item is an AppSection whose name is shown as a header
 * and whose apps fill a nested RecyclerView through a new AppGridAdapter. As a SectionIndexer it
 * feeds the fast-scroll index bar: getSections builds the labels and sectionPositions together,
 * and getPositionForSection reads the latter. The list is kept by reference, so changes the
 * fragment makes to it appear after notifyDataSetChanged.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppSection;

import java.util.ArrayList;

public final class SectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
   public final Context context;
   public final boolean gridMode;
   /**
    * Runs parallel to the array returned by getSections: entry k is the adapter position of the
    * k-th label. It stays null until getSections first runs.
    */
   public ArrayList sectionPositions;
   public final AllAppsFragment fragment;
   public final ArrayList apps;

   public SectionRecyclerAdapter(AllAppsFragment fragment, Context context, ArrayList apps, boolean gridMode) {
      this.fragment = fragment;
      this.context = context;
      this.apps = apps;
      this.gridMode = gridMode;
   }

   @Override
   public final int getItemCount() {
      return this.apps.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AllAppsFragment$SectionRecyclerAdapter$ViewHolder holder = (AllAppsFragment$SectionRecyclerAdapter$ViewHolder) viewHolder;
      AppSection section = (AppSection) this.apps.get(position);
      ArrayList sectionApps = section.sectionApps;
      holder.sectionName.setText(section.sectionName);
      holder.sectionName.setOnClickListener(new GenericClickListener(this, section, sectionApps, 0));
      // The shape background, the text-only flag and "is_adaptive_icon" (default true) are read on
      // every bind, so changed settings show on the next bind without a new adapter.
      Drawable iconBackground = JarvisUtils.createShapeDrawableA(this.context, JarvisUtils.getShapeSetting1(this.context));
      boolean textOnly = JarvisUtils.isTextOnlyMode(this.context);
      boolean adaptiveIcon = MyApplication.getPreferences(this.context).getBoolean("is_adaptive_icon", true);
      AppGridAdapter gridAdapter = new AppGridAdapter(this.fragment, this.context, sectionApps, this.gridMode, textOnly, adaptiveIcon, iconBackground);
      // Clears any child views left in a recycled holder before the new layout manager and adapter
      // are set.
      holder.childRecylerview.removeAllViews();
      SharedPreferences preferences = MyApplication.getPreferences(this.context);
      preferences.edit();
      // "isGridMode" is read again at bind time with a default of true. Grid mode sets the shared
      // static appIcon to list2, and list mode sets it to grid2. Each bind retints the icon with
      // colour 2.
      if (preferences.getBoolean("isGridMode", true)) {
         AllAppsFragment.appIcon.setImageResource(R.drawable.list2);
         AllAppsFragment.appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);
         // Four columns, so a section of 10 apps lays out as rows of 4, 4 and 2.
         GridLayoutManager gridManager = new GridLayoutManager(this.context, 4);
         holder.childRecylerview.setLayoutManager(gridManager);
      } else {
         AllAppsFragment.appIcon.setImageResource(R.drawable.grid2);
         AllAppsFragment.appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);
         LinearLayoutManager listManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
         holder.childRecylerview.setLayoutManager(listManager);
      }

      holder.childRecylerview.setAdapter(gridAdapter);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_section_item, parent, false);
      return new AllAppsFragment$SectionRecyclerAdapter$ViewHolder(this, v);
   }

   @Override
   public final int getPositionForSection(int sectionIndex) {
      // sectionIndex must fall inside the array last returned by getSections. A larger index
      // throws IndexOutOfBoundsException, and calling this before getSections dereferences a null
      // list.
      return (Integer) this.sectionPositions.get(sectionIndex);
   }

   @Override
   public final int getSectionForPosition(int position) {
      // Every position maps to section 0.
      return 0;
   }

   @Override
   public final Object[] getSections() {
      // 26 is only the starting capacity. sectionPositions is rebuilt on each call, so positions
      // from an earlier list never remain, and a null or empty list gives an empty array.
      ArrayList sectionList = new ArrayList(26);
      this.sectionPositions = new ArrayList(26);
      ArrayList sectionItems = this.apps;
      if (sectionItems != null && sectionItems.size() > 0) {
         int size = this.apps.size();

         // Each non-empty name is upper-cased in full and kept only on its first appearance. Empty
         // names always add "##". For names "a", "b", "a" and "" the labels are A, B and ## at
         // positions 0, 1 and 3.
         for (int i = 0; i < size; ++i) {
            String sectionName = ((AppSection) this.apps.get(i)).sectionName;
            String mainLetter = null;
            if (sectionName.length() > 0) {
               mainLetter = String.valueOf(sectionName.toUpperCase());
               if (!sectionList.contains(mainLetter)) {
                  sectionList.add(mainLetter);
                  this.sectionPositions.add(i);
               }
            } else {
               sectionList.add("##");
               this.sectionPositions.add(i);
            }
         }

         return sectionList.toArray(new String[0]);
      } else {
         return new String[0];
      }
   }
}
