/*
 * Binds a list of AppEntry items to rows inflated from search_row, showing each label and, outside
 * compact mode, the app icon. Compact mode hides the icon, tints the label and pads it by 2% of
 * the owning AppSearchFragment's width and height. Every bind attaches a TouchActionListener that
 * receives the adapter, the entry, its position and the holder.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.apps.AppEntry;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean compactMode;
    public final Context context;
    /**
     * Raw list: every element must be an AppEntry, because onBindViewHolder casts without
     * checking.
     */
    public final List items;
    public final AppSearchFragment mainScreen;

    public AppListAdapter(AppSearchFragment mainActivity, Context context, ArrayList list, boolean z) {
        super();
        this.mainScreen = mainActivity;
        this.items = list;
        this.context = context;
        this.compactMode = z;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder l0Var, int i) {
        GlobalSearchFrag$AppSearchAdapter$MyViewHolder myViewHolder = (GlobalSearchFrag$AppSearchAdapter$MyViewHolder) l0Var;
        final AppEntry item = (AppEntry) this.items.get(i);
        myViewHolder.appName.setText(item.label);
        // compactMode is final, so every holder of one adapter takes the same branch, and settings
        // from the other branch never carry over through recycling.
        if (this.compactMode) {
            myViewHolder.imageView.setVisibility(View.GONE);
            myViewHolder.appName.setTextColor(JarvisUtils.getColor2(this.context));
            // For example, width 1080 and height 2340 give 21 px left and right and 46 px top and
            // bottom, because integer division drops the fraction.
            myViewHolder.appName.setPadding(this.mainScreen.width * 2 / 100, this.mainScreen.height * 2 / 100, this.mainScreen.width * 2 / 100, this.mainScreen.height * 2 / 100);
        } else {
            Drawable appIcon = item.icon;
            myViewHolder.imageView.setVisibility(View.VISIBLE);
            myViewHolder.imageView.setImageDrawable(appIcon);
        }
        final int position = i;
        myViewHolder.singleList.setOnTouchListener(new TouchActionListener(this, item, position, myViewHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new GlobalSearchFrag$AppSearchAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.search_row, recyclerView, false));
    }
}
