/*
 * On creation, gathers every installed widget provider into one AppGroup per package, sorts the
 * groups with AppNameComparator and shows them through showApps. showApps resets the title,
 * subtitle, layout manager and adapter, and shows the letter index. showingApps records which list
 * is on screen. Back uses it to return from a widget list to the app list, and finishes with
 * RESULT_CANCELED only from the app list. Letters chosen on the side index go to a
 * LetterIndexListener built with this activity.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Widget picker: lists the apps that offer widgets with a letter index; choosing an app lists its
 * widgets, and choosing a widget returns its provider to the widget page (SelectClickListener).
 */
public class WidgetPickerActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate, already sorted, so showApps can run again from back without
     * rebuilding it.
     */
    public final List<AppGroup> appGroups = new ArrayList<>();
    public Typeface typeface;
    /**
     * True while the app list is shown, false while one app's widgets are shown.
     */
    public boolean showingApps;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subtitleView;
    public View indexView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_widget_picker);
        typeface = JarvisUtils.getFont(this);
        titleView = findViewById(R.id.picker_title);
        subtitleView = findViewById(R.id.picker_subtitle);
        recyclerView = findViewById(R.id.picker_list);
        // Held as a plain View. The cast to AlphabetSideBar below requires the layout's
        // picker_index to be one.
        indexView = findViewById(R.id.picker_index);
        titleView.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        ((AlphabetSideBar) indexView).setOnAlphabetListener(new LetterIndexListener(this));

        // One group per app package, holding all of its widget providers.
        PackageManager pm = getPackageManager();
        // The map finds a package's group, so each package gets exactly one. Example: two clock
        // providers from one package make one group with two widgets. The insertion order is later
        // replaced by the sort.
        LinkedHashMap<String, AppGroup> groups = new LinkedHashMap<>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(this).getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            AppGroup group = groups.get(pkg);
            if (group == null) {
                group = new AppGroup();
                group.widgets = new ArrayList<>();
                try {
                    ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
                    group.name = pm.getApplicationLabel(appInfo).toString();
                    group.icon = pm.getApplicationIcon(appInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    // For a package that can't be found, its name stands in as the label and the
                    // icon is left unset.
                    group.name = pkg;
                }
                groups.put(pkg, group);
            }
            group.widgets.add(info);
        }
        appGroups.addAll(groups.values());
        Collections.sort(appGroups, new AppNameComparator());
        showApps();
    }

    public final void showApps() {
        showingApps = true;
        titleView.setText(R.string.widgets_title);
        subtitleView.setText(getString(R.string.widgets_choose_app));
        // A new LinearLayoutManager and adapter replace whatever the widget list had installed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new AppsAdapter(this));
        indexView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From one app's widgets, back returns to the app list.
        if (!showingApps) {
            // Returns without calling super, so the activity stays open.
            showApps();
            return;
        }
        // Tells the caller that no provider was chosen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
