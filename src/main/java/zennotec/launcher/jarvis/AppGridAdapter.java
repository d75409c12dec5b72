/*
 * Binds a list of AppEntry objects to RecyclerView rows for the all-apps screen, as a grid or a
 * list and in a full or a compact, text-only style. onCreateViewHolder picks the item layout from
 * isGrid. onBindViewHolder fills the label, icon, backgrounds and a notification badge, then
 * attaches a mode-0 TouchActionListener that turns touches on the row into taps. The ListFilter
 * built in the constructor is given this adapter and is what getFilter returns.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppEntry;

import zennotec.launcher.jarvis.recievers.MyNotificationService;

import filters.ListFilter;

import java.util.ArrayList;

public final class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    /**
     * Raw list whose elements are cast to AppEntry on bind; it must not be null, because
     * getItemCount calls size() on it.
     */
    public ArrayList apps;
    public boolean isGrid;
    public boolean isCompact;
    public boolean showIconBackground;
    public final Drawable iconBackground;
    public final ListFilter filter;
    public final AllAppsFragment owner;
    public AppGridAdapter(AllAppsFragment owner, Context context, ArrayList apps, boolean isGrid, boolean isCompact, boolean showIconBackground, Drawable iconBackground) {
        this.owner = owner;
        this.isGrid = true;
        this.isCompact = false;
        this.showIconBackground = false;
        // One ListFilter, given this adapter, is created here and handed out by every getFilter
        // call.
        this.filter = new ListFilter(this, 1);
        this.context = context;
        this.apps = apps;
        this.isGrid = isGrid;
        this.isCompact = isCompact;
        this.showIconBackground = showIconBackground;
        this.iconBackground = iconBackground;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final long getItemId(int i) {
        // -1 equals RecyclerView.NO_ID, so no item has a stable id.
        return -1L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        AllAppsFragment$ChildRecyclerAdapter$MyViewHolder appViewHolder = (AllAppsFragment$ChildRecyclerAdapter$MyViewHolder) viewHolder;
        String packageName = ((AppEntry) this.apps.get(i)).packageName;

        int visible = 0;
        appViewHolder.app_name.setText(((AppEntry) this.apps.get(i)).label);

        // Both branches set icon visibility, max lines, ellipsizing and label gravity, so a holder
        // rebound after isCompact changes does not keep the other style's values for these.
        if(this.isCompact){
            // 8 is View.GONE: compact rows show only the label, which may wrap to three lines with
            // no ellipsis.
            appViewHolder.app_icon.setVisibility(8);
            appViewHolder.app_name.setMaxLines(3);
            appViewHolder.app_name.setEllipsize(null);
            appViewHolder.app_name.setGravity(Gravity.CENTER);
            appViewHolder.app_name.setTextColor(JarvisUtils.getColor2(this.context));
            if(this.isGrid){
                appViewHolder.app_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                appViewHolder.single_list.setBackground(JarvisUtils.createShapeDrawableA(this.context, JarvisUtils.getShapeSetting1(this.context)));
                appViewHolder.single_list.setGravity(Gravity.CENTER);
                appViewHolder.single_list.setScaleX(0.9F);
            }else{
                appViewHolder.app_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                // Padding is an integer percentage of the owner's screen size, and the bottom side
                // is also taken from the width: for 1080x2340 this gives 21 left and right, 70 top
                // and 10 bottom.
                appViewHolder.single_list.setPadding(owner.screenWidth*2/100, owner.screenHeight*3/100, owner.screenWidth*2/100, owner.screenWidth/100);
            }
            ViewGroup.LayoutParams layoutParams = appViewHolder.notiIcon.getLayoutParams();
            // The badge is pinned to the top-end corner only when its params are RelativeLayout
            // params; otherwise they stay as inflated.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.setMargins(owner.screenWidth/100, owner.screenWidth/100, owner.screenWidth/100, 0);
                appViewHolder.notiIcon.setLayoutParams(params);
            }
        }else{
            appViewHolder.app_icon.setVisibility(0);
            appViewHolder.app_icon.setImageDrawable(((AppEntry) this.apps.get(i)).icon);
            appViewHolder.app_name.setMaxLines(2);
            appViewHolder.app_name.setEllipsize(TextUtils.TruncateAt.END);
            if(this.isGrid)
                appViewHolder.app_name.setGravity(Gravity.CENTER_HORIZONTAL);
            else
                appViewHolder.app_name.setGravity(Gravity.START);
            if(this.showIconBackground)
                appViewHolder.app_icon.setBackground(this.iconBackground);
            else
                appViewHolder.app_icon.setBackground(null);
        }

        appViewHolder.notiIcon.setVisibility(View.GONE);

        // The badge ends visible (0) only when MyNotificationService.postedPackages holds this
        // row's package name, and GONE (8) otherwise.
        appViewHolder.notiIcon.setVisibility(!MyNotificationService.postedPackages.contains(packageName) ? 8 : visible);
        // A new listener on each bind carries this entry and position, because the holder may
        // later be reused for another app.
        appViewHolder.single_list.setOnTouchListener(new TouchActionListener(this,(AppEntry) this.apps.get(i),i,appViewHolder,0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate;

        // The layout is fixed when the holder is created, and the view type argument is ignored;
        // holders that already exist keep their layout if isGrid changes later.
        if(this.isGrid)
            inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.all_apps_grid_item, recyclerView, false);
        else
            inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.all_apps_list_item, recyclerView, false);

        return new AllAppsFragment$ChildRecyclerAdapter$MyViewHolder(this,inflate);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }
}
