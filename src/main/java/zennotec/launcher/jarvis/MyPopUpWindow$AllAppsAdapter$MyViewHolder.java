package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one cell of the "pick an app for this home slot" grid for AppListAdapter2. The label uses
 * the adapter's font.
 */
public class MyPopUpWindow$AllAppsAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapter2 adapter;
    public ImageView app_icon;
    public TextView app_name;
    public LinearLayout single_list;

    public MyPopUpWindow$AllAppsAdapter$MyViewHolder(AppListAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.app_icon = (ImageView) view.findViewById(R.id.app_icon);
        this.app_name = (TextView) view.findViewById(R.id.app_name);
        this.single_list = (LinearLayout) view.findViewById(R.id.single_list);
        // The typeface is set once when the holder is made, so adapter.typeface must be ready
        // before the first holder; rebinding does not change it.
        this.app_name.setTypeface(adapter.typeface);
    }
}
