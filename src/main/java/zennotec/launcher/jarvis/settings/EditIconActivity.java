/*
 * Lets the user pick an icon for one app activity, named by the "packagename", "launchname" and
 * "compareString" extras. onCreate collects the app's own icon, then asks every icon pack found
 * through the two theme intent actions for a replacement. The results fill iconDrawables for the
 * 4-column grid adapter and IconInfo records in iconEntries beside them. It then lists every icon
 * pack as a clickable row in iconContainer, each row handing its index to an IconMenuListener. The
 * static fields hold the current target and are overwritten whenever onCreate finds extras.
 */
package zennotec.launcher.jarvis.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.IconMenuListener;
import zennotec.launcher.jarvis.R;

import app.apps.IconInfo;
import app.apps.IconPackManager;
import text.ComponentNameFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EditIconActivity extends Activity {
    /**
     * Static, so these values are shared across instances and rewritten whenever onCreate reads
     * the extras; compareString is also replaced inside the icon-pack loop.
     */
    public static String packageName;
    public static String launchName;
    public static String compareString;
    public ArrayList<Drawable> iconDrawables;
    public ArrayList<IconInfo> iconEntries;
    public int screenWidth;
    public TextView titleText;
    public LinearLayout iconContainer;
    public RecyclerView recyclerView;
    public EditIconActivity activity;
    public Typeface typeface;
    public TextView headerText;
    public boolean firstRun = true;

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Returns the package of each activity that answers the action, without removing duplicates,
     * so a package with several matching activities appears more than once.
     */
    public ArrayList queryPackageNames(String action) {

        ArrayList<String> packageNames = new ArrayList<>();
        List<ResolveInfo> resolveInfos =
                getPackageManager().queryIntentActivities(new Intent(action),
                        PackageManager.GET_META_DATA);
        if (resolveInfos != null) {
            for (int i = 0; i < resolveInfos.size(); i++) {
                String pkg = resolveInfos.get(i).activityInfo.packageName;
                if (pkg != null) {
                    packageNames.add(pkg);
                }
            }

        }
        return packageNames;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = EditIconActivity.this;
        setContentView(R.layout.activity_edit_icon);
        // screenWidth is read before any sizing, because the pack rows here and the grid cells in
        // the view holder compute their dimensions from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        typeface = JarvisUtils.getFont(activity);
        SharedPreferences prefs
                = activity.getSharedPreferences(
                "Mypref", Context.MODE_PRIVATE);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));


        iconEntries = new ArrayList<>();
        iconDrawables = new ArrayList<>();
        LinearLayout headerLayout = findViewById(R.id.header_layout);
        iconContainer = findViewById(R.id.icon_container);
        recyclerView = findViewById(R.id.recyclerView);
        headerText = findViewById(R.id.headdertext);
        titleText = findViewById(R.id.title_text);
        titleText.setVisibility(View.GONE);

        Bundle bn = getIntent().getExtras();
        // Without extras there is no target component, so the activity closes before any of the
        // lookups below.
        if (bn == null) {
            Log.e("EditIconActivity", "No extras found in intent. Finishing to avoid crash.");
            finish();
            return;
        }

        compareString = bn.getString("compareString");
        launchName = bn.getString("launchname");
        packageName = bn.getString("packagename");
        Log.e("Compname", compareString);
        iconDrawables = new ArrayList<>();
        ArrayList<String> iconPacks = new ArrayList<>();
        // A pack answering both actions is listed twice, since the two results are only
        // concatenated.
        iconPacks.addAll(queryPackageNames("org.adw.launcher.THEMES"));
        iconPacks.addAll(queryPackageNames("com.arc.launcher.themes"));


        titleText.setTypeface(typeface);
        headerText.setTypeface(typeface);
        Drawable icon = null;
        // Prefers the icon of the specific activity and falls back to the application icon; if
        // both lookups fail, null is still added, so the grid always has a first cell.
        try {

            ComponentName compName = new ComponentName(packageName,
                    launchName);
            icon = getPackageManager().getActivityIcon(compName);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        if (icon == null) {

            try {
                icon = this.getPackageManager().getApplicationIcon(packageName);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        iconDrawables.add(icon);

        PackageManager pm = this.getPackageManager();

// Get application info

        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

// Get the resource id for the application's icon

        try {
            // When appInfo could not be read, reading its icon throws and the exception is
            // swallowed, leaving iconEntries without a default entry while iconDrawables still has
            // one; priority here holds the app's icon resource id.
            int resId = appInfo.icon;

            IconInfo entry = new IconInfo(); // Custom class to hold icon data
            entry.label = compareString;
            entry.packageName = packageName;
            entry.priority = resId;
            iconEntries.add(entry);
        } catch (Exception ignored) {

        }


        for (int i = 0; i < iconPacks.size(); i++) {

            // IconPackManager keeps a single shared loaded flag and iconMap, so both are reset
            // before each pack to keep the previous pack's mappings out of this lookup.
            IconPackManager.loaded = false;
            HashMap iconMap = IconPackManager.iconMap;
            iconMap.clear();

            Drawable iconDraw = null;
            iconDraw = IconPackManager.getIcon(this, iconPacks.get(i), packageName, launchName, null);

            String iconPack = iconPacks.get(i);
            // Loads the pack explicitly when getIcon did not, so that iconMap and
            // iconPackResources refer to this pack for the id lookup below.
            if (!IconPackManager.loaded) {
                IconPackManager.loadIconPack(this, iconPack);
            }

            // Look up the icon's drawable id in the icon pack, by its mapped name or else by the component name
            String componentKey = ComponentNameFormatter.concat("ComponentInfo{", packageName, "/", launchName, "}");
            String drawableName = (String) iconMap.get(componentKey);
            int iconId;
            if (drawableName != null) {
                iconId = IconPackManager.iconPackResources.getIdentifier(drawableName, "drawable", iconPack);
            } else if (componentKey != null) {
                // The fallback name is the text between the braces, lower-cased, with dots and
                // slashes turned into underscores: package "a.b" with activity "a.b.Main" gives
                // "a_b_a_b_main".
                int start = componentKey.indexOf("{") + 1;
                int end = componentKey.indexOf("}", start);
                if (end > start) {
                    String resourceName = componentKey.substring(start, end).toLowerCase(Locale.getDefault()).replace(".", "_")
                            .replace("/", "_");
                    // getIdentifier returns 0 when the drawable is missing, so any id that is not
                    // positive becomes 0.
                    if (IconPackManager.iconPackResources.getIdentifier(resourceName, "drawable", iconPack) > 0) {
                        iconId = IconPackManager.iconPackResources.getIdentifier(resourceName, "drawable", iconPack);
                    } else {
                        iconId = 0;
                    }
                } else {
                    iconId = 0;
                }
            } else {
                iconId = 0;
            }

            // A pack whose lookup returns no drawable adds nothing to either list, so both lists
            // grow together for every pack that does return one.
            if (iconDraw != null) {
                iconDrawables.add(iconDraw);

                // Overwrites the static compareString with the "ComponentInfo{package/activity}"
                // form, which becomes each entry's label; entry.packageName is the icon pack, and
                // priority is the drawable id found above, or 0.
                compareString = ComponentNameFormatter.formatFromBuilder(new StringBuilder("ComponentInfo{").append(packageName).append("/"),
                        launchName, "}");

                int resId = iconId;

                IconInfo entry = new IconInfo(); // Custom class to hold icon data
                entry.label = compareString;
                entry.packageName = iconPacks.get(i);
                entry.priority = resId;
                iconEntries.add(entry);
            }
        }


        if (iconDrawables.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
        }


        // The adapter is built after the loop, so the list passed in already holds every pack
        // icon.
        IconEditHolder adapter = new IconEditHolder(this, this, iconDrawables);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);


        for (int i = 0; i < iconPacks.size(); i++) {
            Drawable drawable = null;
            // This local packageName shadows the static field and names the icon pack for this
            // row.
            String packageName = iconPacks.get(i);

            LinearLayout linearLayout = new LinearLayout(this);
            // Rows fill the container width and wrap their content height, and the text sits 5% of
            // the width after the icon.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutparams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this);
            // The row icon is 13% of the screen width with 3% margins, for example 140 px and 32
            // px on a 1080 px screen.
            LinearLayout.LayoutParams imagelayoutparams = new LinearLayout.LayoutParams(13 * screenWidth / 100, 13 * screenWidth / 100);
            imagelayoutparams.setMargins(3 * screenWidth / 100, 3 * screenWidth / 100, 3 * screenWidth / 100, 3 * screenWidth / 100);
            imageView.setLayoutParams(imagelayoutparams);

            TextView textView = new TextView(this);
            LinearLayout.LayoutParams txtviewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtviewparams.setMargins(5 * screenWidth / 100, 0, 0, 0);
            textView.setLayoutParams(txtviewparams);
            textView.setTextColor(Color.parseColor("#fbfbfb"));
            textView.setTypeface(typeface);


            if (packageName.equalsIgnoreCase("Default_APP")) {
                imageView.setImageResource(R.drawable.ic_android_blue_24dp);
                textView.setText(R.string.default_icon);

            } else {

                try {
                    drawable = getPackageManager().getApplicationIcon(packageName);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                imageView.setImageDrawable(drawable);
                final PackageManager pm2 = getApplicationContext().getPackageManager();
                ApplicationInfo ai2;
                try {
                    ai2 = pm2.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    textView.setText(pm2.getApplicationLabel(ai2));
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }


            try {
                drawable = getPackageManager().getApplicationIcon(packageName);
            } catch (final PackageManager.NameNotFoundException e) {
                drawable = null;
                e.printStackTrace();
            }
            imageView.setImageDrawable(drawable);
            final PackageManager pm2 = getApplicationContext().getPackageManager();
            ApplicationInfo ai2;
            try {
                ai2 = pm2.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                textView.setText(pm2.getApplicationLabel(ai2));
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            iconContainer.addView(linearLayout);

            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each row passes the full pack list and its own index i to IconMenuListener, so the
            // row order must match iconPacks.
            linearLayout.setOnClickListener(new IconMenuListener(this, iconPacks, i, 1));

        }


    }
}
