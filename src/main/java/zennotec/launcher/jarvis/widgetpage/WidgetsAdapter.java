/*
 * Lists one app's widget providers in the picker grid, each with its label, minimum size in dp and
 * a preview image. Tapping one hands the provider to SelectClickListener, which returns it as the
 * picker's result.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

import java.util.ArrayList;
import java.util.List;

public final class WidgetsAdapter extends RecyclerView.Adapter {
    public final WidgetPickerActivity activity;
    /**
     * Held as passed in, so it is the same list stored on the AppGroup.
     */
    public final List<AppWidgetProviderInfo> widgets;

    public WidgetsAdapter(WidgetPickerActivity activity, ArrayList<AppWidgetProviderInfo> arrayList) {
        this.activity = activity;
        this.widgets = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WidgetPickerActivity$WidgetsAdapter$Holder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.widgets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WidgetPickerActivity$WidgetsAdapter$Holder holder = (WidgetPickerActivity$WidgetsAdapter$Holder) viewHolder;
        WidgetPickerActivity widgetPickerActivity = this.activity;
        AppWidgetProviderInfo appWidgetProviderInfo = this.widgets.get(i);
        holder.label.setText(appWidgetProviderInfo.label);
        holder.label.setTypeface(widgetPickerActivity.typeface);
        float density = widgetPickerActivity.getResources().getDisplayMetrics().density;
        // minWidth and minHeight are in pixels here, so dividing by density gives dp; e.g. 440 px
        // at density 2.75 shows as 160dp.
        holder.dims.setText(Math.round(appWidgetProviderInfo.minWidth / density) + "dp x " + Math.round(appWidgetProviderInfo.minHeight / density) + "dp");
        holder.dims.setTypeface(widgetPickerActivity.typeface);
        // Density 0 asks for the default density. A provider without a preview image falls back to
        // its icon.
        Drawable loadPreviewImage = appWidgetProviderInfo.loadPreviewImage(widgetPickerActivity, 0);
        if (loadPreviewImage == null) {
            loadPreviewImage = appWidgetProviderInfo.loadIcon(widgetPickerActivity, 0);
        }
        holder.preview.setImageDrawable(loadPreviewImage);
        // Mode 1 makes the click return this provider as the picker's result instead of opening a
        // group.
        holder.itemView.setOnClickListener(new SelectClickListener(this, appWidgetProviderInfo, 1));
    }
}
