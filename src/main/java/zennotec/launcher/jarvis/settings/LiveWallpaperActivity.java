/*
 * Shows a catalogue of live wallpapers fetched from a server, as tappable category tabs above a
 * two-column grid. onCreate sizes things from the screen width and starts loading an interstitial
 * ad. If Wi-Fi or mobile data is connected it posts a JSON request for the catalogue; otherwise it
 * shows a status message. setupCategories builds the tab row from whatever walls holds and calls
 * filterWallpapers, which swaps in a fresh adapter for the chosen subset. startDownload loads a
 * preview and hands the file address to a background task, and onResume reacts to a flag stored in
 * wallpaper_prefs.
 */
package zennotec.launcher.jarvis.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.diyfragments.JsonPostRequest;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.dialer.InsetsPaddingListener;
import zennotec.launcher.jarvis.news.ResultContract;
import zennotec.launcher.jarvis.utils.BoltWaveProgressView;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import zennotec.launcher.jarvis.utils.ServerUrl;

public class LiveWallpaperActivity extends AppCompatActivity {
    public static final int defaultZero = 0;

    public Typeface face;
    public LiveWallpaperHolder adapter;

    public LiveWallpaperActivity self;
    /**
     * Screen width in pixels, set in onCreate. Every tab margin, padding, corner radius and stroke
     * width is a percentage of it.
     */
    public int w;
    public SharedPreferences prefs;
    public TextView statusText;

    public ProgressBar pDialog;
    public LinearLayout catLay;
    boolean isReady = JarvisUtils.isReady;
    public final String URL = ServerUrl.of("https://launcher-files.example/api/get/livewall");

    /**
     * Full catalogue that the tab builder and every filter read from. Filters build new lists
     * without changing it, except that '#all' hands this same list to the adapter.
     */
    public final ArrayList<WallpaperItem> walls = new ArrayList<>();

    public InterstitialAd mInterstitialAd;
    public boolean isLoading = false; // 🔒 guard against duplicate loads

    public WallpaperItem tmpwall = null;

    /**
     * Expected size of the file being fetched, in bytes, which startDownload derives from the
     * item's size in megabytes.
     */
    public int downloadedBytes = 1;
    /**
     * Tab that is currently highlighted. It is cleared when the tabs are rebuilt and then set to
     * the first tab, '#all'.
     */
    public TextView selectedTab = null;
    public BoltWaveProgressView offlineProgress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        self = this;

        loadInterstitialAd();

        // ✅ Firebase Analytics
        FirebaseAnalytics.getInstance(this);

        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.live_wall_activity);

        // From API 30 the window draws behind the system bars, and the root layout is given an
        // insets listener to deal with them.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            findViewById(R.id.mlay).setOnApplyWindowInsetsListener(new InsetsPaddingListener(1));
        }

        prefs = MyApplication.getPreferences(self);

        this.face = JarvisUtils.getFont(self);

        RelativeLayout topInclude = findViewById(R.id.includeTitleBar);
        ConstraintLayout mainParentView = findViewById(R.id.mlay);

        // Open an editor on the default preferences
        if (self != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(self);
            SharedPreferences.Editor editor = sp.edit();
        }

        findViewById(R.id.backButton).setOnClickListener(new B3.h(3, this));

        RecyclerView recyclerView = findViewById(R.id.wallpaperRecycler);
        TextView titleText = findViewById(R.id.txtTitle);
        titleText.setTypeface(this.face);

        this.statusText = findViewById(R.id.statusText);
        statusText.setTypeface(this.face);

        pDialog = findViewById(R.id.loadingProgress);

        offlineProgress = findViewById(R.id.progressBar);
        offlineProgress.setWaveColor(JarvisUtils.getScaledColor1(self, 1f));
        offlineProgress.setProgress(0);

        this.catLay = findViewById(R.id.categoryList);

        wallpaperRecycler = recyclerView;

        // A network counts only if some entry from getAllNetworkInfo has type WIFI or MOBILE and
        // is connected. Other types, such as Ethernet, are not considered.
        boolean wifiConnected = false;
        boolean dataConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) self.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo networkInfoVar : networkInfo) {
            if (networkInfoVar.getTypeName().equalsIgnoreCase("WIFI")
                    && networkInfoVar.isConnected()) wifiConnected = true;

            if (networkInfoVar.getTypeName().equalsIgnoreCase("MOBILE")
                    && networkInfoVar.isConnected()) dataConnected = true;
        }
        // With neither connected no request is sent: the spinner is hidden and the status text is
        // shown instead.
        if (!wifiConnected && !dataConnected) {
            pDialog.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            walls.clear();
            Map<String, String> params = new HashMap<>();
            params.put("myval", "YOUR_API_KEY");

            // The request body is a JSON object with a single string field, myval.
            JSONObject jsonObject = new JSONObject(params);

            // Both callbacks are ClickListener2 instances bound to this activity, so one class
            // handles the reply and the failure alike.
            JsonPostRequest jsonObjReq = new JsonPostRequest(URL, jsonObject, new ClickListener2(this),
                    new ClickListener2(this), 1);

            // Each attempt times out after 3000 ms. The retry count and backoff multiplier use
            // Volley's defaults.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            ResultContract.startWorkerThreads(this).add(jsonObjReq);
        }
    }

    // ================= CATEGORY TABS =================

    public static void setupCategories(LiveWallpaperActivity activity) {
        // Clearing the row and selectedTab first means a repeat call rebuilds the tabs instead of
        // appending a second set.
        activity.catLay.removeAllViews();
        activity.selectedTab = null;

        ArrayList<String> categoryNames = new ArrayList<>();
        for (int i = 0; i < activity.walls.size(); i++) {
            categoryNames.add(activity.walls.get(i).category);
        }

        // Distinct categories, sorted by name
        ArrayList<String> categories = new ArrayList<>(new LinkedHashSet<>(categoryNames));
        // Example: categories Space, Anime, Space become the set Space, Anime and are sorted to
        // Anime, Space. The sort is case-sensitive, so names starting with an uppercase letter
        // come before lowercase ones.
        Collections.sort(categories);

        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("#all");

        // The '#unlocked' tab is added only when the user is not ad-free and at least one item is
        // unlocked. The break adds it once, at the first match.
        if (!JarvisUtils.isAdFree(activity.self) && !JarvisUtils.isAdFree(activity.self)) {
            for (WallpaperItem item : activity.walls) {
                if (activity.isUnlocked(item)) {
                    tabs.add("#unlocked");
                    break;
                }
            }
        }

        // Final tab order: '#all', then '#unlocked' if added, then '#shuffle all', then the sorted
        // categories.
        tabs.add("#shuffle all");
        tabs.addAll(categories);

        for (int i = 0; i < tabs.size(); i++) {
            String tabName = tabs.get(i);

            TextView tab = new TextView(activity.self);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margin and padding are 3% of the screen width; at 1080 px integer division gives 32
            // px.
            int margin = activity.w * 3 / 100;
            params.setMargins(margin, margin, margin, margin);
            tab.setLayoutParams(params);
            tab.setText(tabName);

            int padding = activity.w * 3 / 100;
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            tab.setTypeface(activity.face);

            activity.catLay.addView(tab);

            // Only the first tab, '#all', starts highlighted, which matches the filter applied at
            // the end.
            if (i == 0) {
                activity.selectedTab = tab;
                activity.highlightTab(tab);
            } else {
                activity.styleTab(tab);
            }

            // Each tab gets its own listener instance, which carries that tab view and its name.
            tab.setOnClickListener(new ViewClickListener(activity, tab, tabName, 4));
        }

        // The whole catalogue is shown at once, in the order the server sent it.
        activity.filterWallpapers("#all");
    }

    // ================= DOWNLOAD =================

    public final void startDownload(final WallpaperItem tempItem) {

        // sizeMb must parse as a number: Double.parseDouble throws on null or non-numeric text.
        double range = Double.parseDouble(tempItem.sizeMb);

        String wallpaper_filename = tempItem.path;
        String durl = JarvisUtils.isReady ?
                wallpaper_filename :
                "https://launcher-files.example/" + wallpaper_filename;

        String imageUrl = ServerUrl.of("https://launcher-files.example/" + tempItem.previewPath);

        // ✅ Load the preview image
        if (imageUrl != null && !imageUrl.isEmpty()) {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(self)
                    .asBitmap()
                    .load(imageUrl);

            // Glide loads the preview as a Bitmap in the background and delivers it to a
            // WallpaperImageListener bound to this activity.
            requestBuilder.into(new WallpaperImageListener(this));
        }

        // Size is given in MB, at least 1
        downloadedBytes = (int) range;
        // The cast truncates, so any size under 1 MB, negatives included, ends at 1. For example
        // '0.5' gives 0 and then 1, while '2.7' gives 2.
        if (downloadedBytes == defaultZero) {
            downloadedBytes = 1;
        }
        if (downloadedBytes < 1) {
            downloadedBytes = 1;
        }
        // Megabytes are decimal here: '2.7' ends as 2,000,000 bytes and '0.5' as 1,000,000.
        downloadedBytes = downloadedBytes * 1000000;
        String download_url = "https://launcher-files.example/" + wallpaper_filename;

        // This address is only logged. The task below gets the ServerUrl.of form of the same
        // address.
        Log.e("download_url", download_url);
        // The fetch itself runs in AppPreloadTask, started with this activity, the resolved URL
        // and the value 2.
        new AppPreloadTask(this,
                ServerUrl.of("https://launcher-files.example/" + wallpaper_filename), 2).execute();
    }

    /**
     * Selected look: the fill comes from getScaledColor1 at 0.2 and the outline at 1.0. At w =
     * 1080 the corner radius is 21 px and the stroke is 3 px.
     */
    public final void highlightTab(TextView tab) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(JarvisUtils.getScaledColor1(self, 0.2f));
        bg.setCornerRadius(w * 2 / 100);
        bg.setStroke(w / 300, JarvisUtils.getScaledColor1(self, 1.0f));
        tab.setBackground(bg);
    }

    /**
     * An item is unlocked when the user is ad-free, or when its path is in the
     * 'unlocked_live_walls' string set. The set is reread from preferences on every call, and a
     * missing set means nothing is unlocked.
     */
    public final boolean isUnlocked(WallpaperItem item) {

        if (JarvisUtils.isAdFree(self)) return true;

        SharedPreferences prefs = MyApplication.getPreferences(self);

        Set<String> unlocked = prefs.getStringSet("unlocked_live_walls", new HashSet<>());

        return unlocked != null && unlocked.contains(item.path);
    }

    public RecyclerView wallpaperRecycler;

    /**
     * Returns at once while a load is pending or an ad is already held, so repeated calls do not
     * start a second request. isLoading is raised before the asynchronous load and is not cleared
     * in this method; SessionInfo receives the result.
     */
    public final void loadInterstitialAd() {
        if (isLoading || mInterstitialAd != null) return;

        isLoading = true;
        AdRequest.Builder callback = new AdRequest.Builder();

        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                callback.build(),
                new SessionInfo(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Unselected look: black fill with a dark grey outline. At w = 1080 the corner radius is 32 px
     * and the stroke is 5 px.
     */
    public final void styleTab(TextView tab) {
        GradientDrawable bg = new GradientDrawable();

        bg.setColor(Color.parseColor("#000000"));
        bg.setCornerRadius(w * 3 / 100);
        bg.setStroke(w / 200, Color.parseColor("#111111"));

        tab.setBackground(bg);
    }

    /**
     * Tab names are compared case-insensitively, with the three special names checked first, so a
     * category spelled '#all' would show everything. Every call builds a new adapter and a new
     * two-column GridLayoutManager, replacing the previous ones.
     */
    public final void filterWallpapers(String category) {

        ArrayList<WallpaperItem> filtered = walls;

        if (category.equalsIgnoreCase("#all")) {

            filtered = walls;

        } else if (category.equalsIgnoreCase("#shuffle all")) {

            // Shuffles a copy, so walls keeps the server order and '#all' is not affected.
            filtered = new ArrayList<>(walls);
            Collections.shuffle(filtered);

        } else if (category.equalsIgnoreCase("#unlocked")) {

            ArrayList<WallpaperItem> unlockedList = new ArrayList<>();

            // ✅ Only unlocked items, none when ad-free
            if (!JarvisUtils.isAdFree(self)) {
                for (WallpaperItem item : walls) {
                    if (isUnlocked(item)) {
                        unlockedList.add(item);
                    }
                }
            }

            filtered = unlockedList;

        } else {

            ArrayList<WallpaperItem> result = new ArrayList<>();

            // Items with a null category never match, because equalsIgnoreCase returns false for
            // null.
            for (WallpaperItem item : walls) {
                if (category.equalsIgnoreCase(item.category)) {
                    result.add(item);
                }
            }

            filtered = result;
        }

        adapter = new LiveWallpaperHolder(this, filtered);
        wallpaperRecycler.setAdapter(adapter);

        GridLayoutManager glm = new GridLayoutManager(self, 2);

        // Span size lookup for the grid
        glm.setSpanSizeLookup(new ConditionalUserProperty(1, this));

        wallpaperRecycler.setLayoutManager(glm);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This flag is kept in the 'wallpaper_prefs' file, not in the preferences from
        // MyApplication.getPreferences.
        SharedPreferences prefs = getSharedPreferences("wallpaper_prefs", MODE_PRIVATE);

        boolean is_alive = prefs.getBoolean("gotoLiveWall", false);

        if (is_alive) {
            // The flag is cleared before the toast, so the message and the background switch
            // happen once per set flag and not on every later resume.
            prefs.edit().putBoolean("gotoLiveWall", false).apply(); // reset

            Toast.makeText(self, getString(R.string.live_wall_set_now), Toast.LENGTH_SHORT).show();

            MainActivity.setBackgroundMode(LiveWallpaperActivity.this, 2);
        }
    }
}
