package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one app cell of the all-apps lists (grid cell or list row) for AppGridAdapter: label,
 * icon, the touchable row and the notification badge. The label uses the fragment's font.
 */
public class AllAppsFragment$ChildRecyclerAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    final AppGridAdapter adapter;
    public TextView app_name;
    public ImageView app_icon;
    public LinearLayout single_list;
    public View notiIcon;

    public AllAppsFragment$ChildRecyclerAdapter$MyViewHolder(AppGridAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The views are looked up once per holder, not on every bind.
        this.app_name = (TextView) view.findViewById(R.id.app_name);
        this.app_icon = (ImageView) view.findViewById(R.id.app_icon);
        this.single_list = (LinearLayout) view.findViewById(R.id.single_list);
        this.notiIcon = view.findViewById(R.id.notiIcon);
        // Every cell layout must have app_name; without it this line throws. A missing notiIcon or
        // single_list only leaves that field null.
        this.app_name.setTypeface(adapter.owner.typeface);
    }
}
