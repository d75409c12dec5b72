/*
 * Holds a widget cell's label, size text and preview views, looked up once by id when the cell is
 * created so binding needn't search again, together with the adapter that created it.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

/**
 * Cell of one app's widget grid: preview, label and minimum size.
 */
public class WidgetPickerActivity$WidgetsAdapter$Holder extends RecyclerView.ViewHolder {
    public final WidgetsAdapter adapter;
    public final TextView label;
    public final TextView dims;
    public final ImageView preview;

    public WidgetPickerActivity$WidgetsAdapter$Holder(WidgetsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.label = view.findViewById(R.id.label);
        this.dims = view.findViewById(R.id.dims);
        this.preview = view.findViewById(R.id.preview);
    }
}
