/*
 * Holds an app row's name, icon and count views, looked up once by id when the row is created so
 * binding needn't search again, together with the adapter that created it.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

/**
 * Row of the picker's app list: name, icon and the number of widgets.
 */
public class WidgetPickerActivity$AppsAdapter$Holder extends RecyclerView.ViewHolder {
    public final AppsAdapter adapter;
    public final TextView appName;
    public final ImageView appIcon;
    public final TextView count;

    public WidgetPickerActivity$AppsAdapter$Holder(AppsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.appName = view.findViewById(R.id.appName);
        this.appIcon = view.findViewById(R.id.appIcon);
        this.count = view.findViewById(R.id.count);
    }
}
