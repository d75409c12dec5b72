package zennotec.launcher.jarvis.widgetpage;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import zennotec.launcher.jarvis.R;

import java.util.ArrayList;
import java.util.List;

public final class WidgetsAdapter extends K_2 {
    public final WidgetPickerActivity activity;
    public final List<AppWidgetProviderInfo> widgets;

    public WidgetsAdapter(WidgetPickerActivity activity, ArrayList<AppWidgetProviderInfo> arrayList) {
        this.activity = activity;
        this.widgets = arrayList;
    }

    @Override
    public final l0_2 g(RecyclerView viewGroup, int i) {
        return new WidgetPickerActivity$WidgetsAdapter$Holder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_item, viewGroup, false));
    }

    @Override
    public final int a() {
        return this.widgets.size();
    }

    @Override
    public final void f(l0_2 viewHolder, int i) {
        WidgetPickerActivity$WidgetsAdapter$Holder holder = (WidgetPickerActivity$WidgetsAdapter$Holder) viewHolder;
        WidgetPickerActivity widgetPickerActivity = this.activity;
        AppWidgetProviderInfo appWidgetProviderInfo = this.widgets.get(i);
        holder.label.setText(appWidgetProviderInfo.label);
        holder.label.setTypeface(widgetPickerActivity.typeface);
        // These are the provider's declared minimum sizes in dp, not the size the widget will take
        // in the grid.
        holder.dims.setText(appWidgetProviderInfo.minWidth + "dp x " + appWidgetProviderInfo.minHeight + "dp");
        holder.dims.setTypeface(widgetPickerActivity.typeface);
        // Density 0 lets the system choose the density. When the provider has no preview image,
        // its icon is shown.
        Drawable loadPreviewImage = appWidgetProviderInfo.loadPreviewImage(widgetPickerActivity, 0);
        if (loadPreviewImage == null) {
            loadPreviewImage = appWidgetProviderInfo.loadIcon(widgetPickerActivity, 0);
        }
        holder.preview.setImageDrawable(loadPreviewImage);
        holder.itemView.setOnClickListener(new SelectClickListener(this, appWidgetProviderInfo, 1));
    }
}
