/*
 * Lists the picker's app groups as cards, each showing the app's name, icon and a badge with how
 * many widget providers it offers. Tapping a card hands the group to SelectClickListener in mode
 * 0, which swaps this list for that app's widget grid.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

public final class AppsAdapter extends RecyclerView.Adapter {
    public final WidgetPickerActivity activity;

    public AppsAdapter(WidgetPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WidgetPickerActivity$AppsAdapter$Holder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_card, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // Reads the activity's list live, so any change to appGroups needs a notify call on this
        // adapter before the next layout.
        return this.activity.appGroups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WidgetPickerActivity$AppsAdapter$Holder holder = (WidgetPickerActivity$AppsAdapter$Holder) viewHolder;
        WidgetPickerActivity widgetPickerActivity = this.activity;
        AppGroup appGroup = (AppGroup) widgetPickerActivity.appGroups.get(i);
        holder.appName.setText(appGroup.name);
        holder.appName.setTypeface(widgetPickerActivity.typeface);
        holder.appIcon.setImageDrawable(appGroup.icon);
        holder.count.setText(String.valueOf(appGroup.widgets.size()));
        holder.count.setTypeface(widgetPickerActivity.typeface);
        int color1 = JarvisUtils.getColor1(holder.itemView.getContext());
        // The badge color is the theme's first color at alpha 128 of 255, about half opaque; e.g.
        // 0xFF2196F3 becomes 0x802196F3.
        int argb = Color.argb(128, Color.red(color1), Color.green(color1), Color.blue(color1));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so the count sits in a filled circle or ellipse behind
        // the number.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(argb);
        holder.count.setBackground(gradientDrawable);
        holder.itemView.setOnClickListener(new SelectClickListener(this, appGroup, 0));
    }
}
