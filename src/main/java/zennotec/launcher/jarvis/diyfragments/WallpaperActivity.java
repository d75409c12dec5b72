/*
 * Runs the static wallpaper gallery screen. onCreate sets up the bars, switches and progress
 * views, then queues one JSON POST whose WallpaperResponseListener handles both success and
 * failure. buildCategoryTabs turns a list of items into tabs with "#all" highlighted, and
 * filterWallpapers replaces the grid adapter with one holding the matching entries of wallpapers.
 * selectedCategory and selectedCategoryView hold the current tab's name and view.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.ClickActionHandler;
import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.DelayedViewAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.news.ResultContract;
import zennotec.launcher.jarvis.utils.BoltWaveProgressView;

import transition.MultiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONObject;
import zennotec.launcher.jarvis.utils.ServerUrl;

/**
 * Static wallpaper gallery: loads the wallpaper list from the server once, shows category tabs and
 * a three-column grid. A tap on a wallpaper downloads it and sets it (AppPreloadTask modes 1 and
 * 0); two switches choose whether the theme colours follow the wallpaper and whether it is blurred.
 */
public class WallpaperActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /** List endpoint, on the host the wallpapers are downloaded from. */
    public final String URL = ServerUrl.of("https://assets.example/api/get/wall");

    public WallpaperActivity activity;
    public WallpaperAdapter adapter;
    /**
     * Full list from the server; filterWallpapers always selects from it, never from the current
     * adapter's list, so switching tabs loses no items. Cleared before the list request.
     */
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public RecyclerView recyclerView;
    public View progressBar;
    public View statusText;
    public BoltWaveProgressView waveProgress;
    public View contentView;
    public LinearLayout categoryList;
    public boolean firstLoad = true;
    public AppPreloadTask loadTask;
    /**
     * Name of the current tab; buildCategoryTabs sets it back to "#all" together with
     * selectedCategoryView.
     */
    public String selectedCategory = "#all";
    public View selectedCategoryView;
    public int screenWidth;
    public Typeface typeface;

    /** Press feedback of the back button and the wallpaper cells. */
    public static void animatePress(View view) {
        // view.animate() returns the view's single ViewPropertyAnimator, so the X and Y shrinks
        // run together for 100 ms and DelayedViewAction mode 4 runs when that animation ends.
        view.animate().scaleX(0.9f).setDuration(100L);
        view.animate().scaleY(0.9f).withEndAction(new DelayedViewAction(view, 4)).setDuration(100L);
    }

    /** Press feedback of the category tabs. */
    public static void animateClick(View view) {
        view.animate().scaleX(0.95f).setDuration(100L);
        view.animate().scaleY(0.95f).withEndAction(new DelayedViewAction(view, 4)).setDuration(100L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.wallpaper_activity);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.wallpaper_root), new MultiFunction(11));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        typeface = JarvisUtils.getFont(this);

        ImageView backButton = findViewById(R.id.wallpaper_back);
        backButton.setOnClickListener(new ClickActionListener2(this, backButton, 5, false));
        ((TextView) findViewById(R.id.wallpaper_title)).setTypeface(typeface);

        // Both options are on until the user turns them off, as AppPreloadTask reads them.
        SwitchCompat colorSync = findViewById(R.id.wallpaper_color_sync);
        colorSync.setTypeface(typeface);
        colorSync.setChecked(MyApplication.getPreferences(this).getBoolean("wallpaper_color_sync", true));
        colorSync.setOnCheckedChangeListener(new SyncToggleListener(this, 0));
        SwitchCompat blurSync = findViewById(R.id.wallpaper_blur_sync);
        blurSync.setTypeface(typeface);
        // The blur preference key is spelled "wallpaper_blurr_sync"; any other reader of this
        // setting must use the same spelling.
        blurSync.setChecked(MyApplication.getPreferences(this).getBoolean("wallpaper_blurr_sync", true));
        blurSync.setOnCheckedChangeListener(new SyncToggleListener(this, 1));

        contentView = findViewById(R.id.wallpaper_content);
        categoryList = findViewById(R.id.wallpaper_category_list);
        recyclerView = findViewById(R.id.wallpaper_recycler);
        progressBar = findViewById(R.id.wallpaper_loading);
        statusText = findViewById(R.id.wallpaper_status);
        ((TextView) statusText).setTypeface(typeface);
        waveProgress = findViewById(R.id.wallpaper_wave_progress);
        waveProgress.setWaveColor(JarvisUtils.getScaledColor1(this, 1f));
        waveProgress.setProgress(0);

        // One list request; WallpaperResponseListener fills the grid and the category tabs.
        wallpapers.clear();
        Map<String, String> params = new HashMap<>();
        params.put("myval", "YOUR_API_KEY");
        // One object serves as both the success and the error listener, so it alone decides what
        // the screen shows when the request fails.
        WallpaperResponseListener listener = new WallpaperResponseListener(this);
        JsonPostRequest request = new JsonPostRequest(URL, new JSONObject(params), listener, listener, 3);
        // Kind 3 marks the request as coming from this screen;
        // ResultContract.startWorkerThreads(this) supplies the queue it is added to.
        ResultContract.startWorkerThreads(this).add(request);
    }

    /** One tab per distinct category, sorted, after "#all", which starts selected. */
    public final void buildCategoryTabs(ArrayList<WallpaperItem> items) {
        // Old tabs are removed first, so calling this again with a new list does not stack a
        // second set.
        categoryList.removeAllViews();
        ArrayList<String> names = new ArrayList<>();
        for (WallpaperItem item : items) {
            names.add(item.category);
        }
        // The LinkedHashSet drops repeated names and the sort orders them by String comparison, so
        // upper case sorts before lower case. Both steps are case-sensitive, so "Cars" and "cars"
        // give two tabs that filterWallpapers matches to the same items. Example: Nature, city,
        // Nature gives #all, Nature, city.
        ArrayList<String> categories = new ArrayList<>(new LinkedHashSet<>(names));
        Collections.sort(categories);
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("#all");
        tabs.addAll(categories);

        // Sizes follow the screen width: at 1080 pixels the margin is 21, the padding 32 by 16 and
        // the stroke 3 pixels.
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = screenWidth * 2 / 100;
            params.setMargins(margin, margin, margin, margin);
            tab.setLayoutParams(params);
            int padding = screenWidth * 3 / 100;
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setText(tabs.get(i));
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tab.setTypeface(typeface);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#000000"));
            background.setStroke(screenWidth / 300, Color.parseColor("#000000"));
            tab.setBackground(background);
            // The handler receives the whole tab list and the index, so it can look up the name of
            // the tapped tab.
            tab.setOnClickListener(new ClickActionHandler(this, tabs, i, tab));
            categoryList.addView(tab);
            // The first tab, "#all", is highlighted and remembered so a later tap can find the
            // previously selected view.
            if (i == 0) {
                styleSelectedCategory(tab);
                selectedCategoryView = tab;
            }
        }
        selectedCategory = "#all";
    }

    /** Shows the wallpapers of one category, or all of them for "#all". */
    public final void filterWallpapers(String category) {
        // Builds a new list and a new adapter on each call, so the ad positions and the ad-free
        // check in WallpaperAdapter are worked out again for the filtered count. Matching ignores
        // case; an empty result gives an empty grid.
        ArrayList<WallpaperItem> filtered = new ArrayList<>();
        for (WallpaperItem item : wallpapers) {
            if (category.equalsIgnoreCase("#all") || category.equalsIgnoreCase(item.category)) {
                filtered.add(item);
            }
        }
        adapter = new WallpaperAdapter(this, filtered);
        recyclerView.setAdapter(adapter);
    }

    public final void styleSelectedCategory(TextView tab) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(JarvisUtils.getScaledColor1(this, 0.2f));
        // Radius and stroke follow the screen width, for example 21 and 3 pixels at 1080; the fill
        // uses the theme colour scaled by 0.2 and the stroke the full colour.
        background.setCornerRadius(screenWidth * 2 / 100);
        background.setStroke(screenWidth / 300, JarvisUtils.getScaledColor1(this, 1.0f));
        tab.setBackground(background);
    }
}
