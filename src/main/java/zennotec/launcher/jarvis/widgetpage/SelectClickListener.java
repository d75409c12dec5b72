/*
 * One click handler shared by both picker adapters and told apart by mode: mode 0 opens an app
 * group's widget list, and any other mode returns the chosen widget provider to the caller.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

public final class SelectClickListener implements View.OnClickListener {
    /**
     * 0 for an AppsAdapter card with an AppGroup in data; any other value for a WidgetsAdapter row
     * with an AppWidgetProviderInfo in data. The casts in onClick depend on this pairing.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Object data;

    public SelectClickListener(RecyclerView.Adapter k_2, Object obj, int i) {
        this.mode = i;
        this.owner = k_2;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppsAdapter appsAdapter = (AppsAdapter) this.owner;
                WidgetPickerActivity widgetPickerActivity = appsAdapter.activity;
                // Clearing showingApps makes LetterIndexListener ignore letter picks while the
                // grid is up.
                widgetPickerActivity.showingApps = false;
                AppGroup appGroup = (AppGroup) this.data;
                widgetPickerActivity.titleView.setText(appGroup.name);
                widgetPickerActivity.subtitleView.setText(appGroup.name + " " + widgetPickerActivity.getString(R.string.text_widget2));
                // Two columns for widget previews, replacing the app list's layout manager.
                widgetPickerActivity.recyclerView.setLayoutManager(new GridLayoutManager(widgetPickerActivity, 2));
                widgetPickerActivity.recyclerView.setAdapter(new WidgetsAdapter(widgetPickerActivity, appGroup.widgets));
                View view2 = widgetPickerActivity.indexView;
                if (view2 != null) {
                    // 8 is View.GONE; the letter index is hidden because it only applies to the
                    // app list.
                    view2.setVisibility(8);
                    return;
                }
                return;
            default:
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) this.owner;
                Intent intent = new Intent();
                // WidgetPageFragment reads this key back under request code 7 and binds that
                // provider.
                intent.putExtra("extra_component_name", ((AppWidgetProviderInfo) this.data).provider);
                Activity activity = widgetsAdapter.activity;
                // -1 is Activity.RESULT_OK, and finishing returns straight to whatever started the
                // picker for a result.
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
