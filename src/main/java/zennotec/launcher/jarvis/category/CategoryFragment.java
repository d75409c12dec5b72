/*
 * Shows the user's categories as a two-column grid of cards, persisted in ListStore under
 * "MAIN_CAT_LIST" as flat string lines. A "CAT_NAME//name" line starts a category, and the
 * "APP_PACK//package##activity" lines after it, with optional "##extra" and "##user", belong to
 * it. onCreateView wires the adapter, drag reordering and gestures, then applyTheme styles the
 * header and calls refreshCategories, which queues a load on a single-thread executor so loads run
 * one at a time in order. Edit mode is an adapter flag that also locks ViewPager paging, and
 * pausing or hiding the page leaves it. onDestroy unregisters the three broadcast receivers, stops
 * the executor and dismisses any dialogs still open.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.GestureActionListener;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.utils.SafeViewPager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.ads.ListStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import text.ComponentNameFormatter;

public class CategoryFragment extends androidx.fragment.app.Fragment implements View.OnDragListener {
    
    /**
     * Set in onAttach and cleared in every onDestroy, so with several instances it holds the last
     * one attached until any one of them is destroyed.
     */
    public static CategoryFragment activeInstance;
    public Context context;
    public RecyclerView recyclerView;
    public ImageView backIcon,searchIcon,headerImage;
    public CategoryCardAdapter adapter;
    public ListStore storage;
    public TextView titleView;
    public RelativeLayout headerLayout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single-threaded, so category loads never overlap and finish in submission order. It is shut
     * down in onDestroy, and any execute after that throws RejectedExecutionException.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Dialog dialog;
    public androidx.recyclerview.widget.ItemTouchHelper touchHelper;
    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * Each receiver's int picks its reaction; the three are registered in onCreate for the actions
     * "reload_cat", "main_activity_changes" and "load_home_icons".
     */
    public final RefreshReceiver reloadReceiver = new RefreshReceiver(this, 0);
    public final RefreshReceiver changesReceiver = new RefreshReceiver(this, 1);
    public final RefreshReceiver homeIconsReceiver = new RefreshReceiver(this, 2);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onCreate and onCreateView read this field, which works because onAttach runs before both
        // in the fragment lifecycle.
        this.context = context;
        activeInstance = this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared first so that running onCreate again does not duplicate the titles.
        titles.clear();
        titles.add(getString(R.string.mbw_db_games));
        titles.add(getString(R.string.mbw_db_Edit));
        titles.add(getString(R.string.mbw_db_media));
        titles.add(getString(R.string.mbw_db_Camera));
        titles.add(getString(R.string.mbw_db_Lifestyle));
        titles.add(getString(R.string.mbw_db_Dating));
        titles.add(getString(R.string.mbw_db_Health_Fitness));
        titles.add(getString(R.string.mbw_db_Food_Drink));
        titles.add(getString(R.string.mbw_db_Finance));
        titles.add(getString(R.string.mbw_db_Reference));
        titles.add(getString(R.string.mbw_db_News));
        titles.add(getString(R.string.mbw_db_SMS));
        titles.add(getString(R.string.mbw_db_Email));
        titles.add(getString(R.string.mbw_db_Music_Player));
        titles.add(getString(R.string.mbw_db_Sports));

        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, new IntentFilter("reload_cat"));
            LocalBroadcastManager.getInstance(context).registerReceiver(homeIconsReceiver, new IntentFilter("load_home_icons"));
            LocalBroadcastManager.getInstance(context).registerReceiver(changesReceiver, new IntentFilter("main_activity_changes"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_activity, container, false);
        // storage is only created here, so refreshCategories called before the view exists returns
        // without loading.
        storage = new ListStore(context);
        recyclerView = view.findViewById(R.id.cat_rec);
        titleView = view.findViewById(R.id.name_tooltip);
        searchIcon = view.findViewById(R.id.ic_search);
        backIcon = view.findViewById(R.id.ic_back);
        headerImage = view.findViewById(R.id.image_header);
        headerLayout = view.findViewById(R.id.cat_top);
        
        backIcon.setOnClickListener(new CategoryMenuClickListener(this, 0));
        searchIcon.setOnClickListener(new CategoryMenuClickListener(this, 1));
        titleView.setOnClickListener(new CategoryMenuClickListener(this, 2));
        
        adapter = new CategoryCardAdapter();
        adapter.categories = new ArrayList<>();
        adapter.openDialogs = new ArrayList<>();
        adapter.reordering = false;
        adapter.context = context;
        // two cards per row, minus the horizontal margins
        adapter.cardWidth = ((adapter.screenWidth = context.getResources().getDisplayMetrics().widthPixels) - adapter.dp(32)) / 2;
        adapter.typeface = JarvisUtils.getFont(context);
        JarvisUtils.loadPreferences(context);
        adapter.dragCallback = new FragmentRef(this);
        adapter.clickCallback = new FragmentRef(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.recycler = recyclerView; 
        adapter.listener = new FragmentRef(this);
        
        // Hands drag-to-reorder gestures on the grid to ReorderCallback.
        ReorderCallback it = new ReorderCallback(0, this);
        touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(it);
        touchHelper.attachToRecyclerView(recyclerView);

        GestureActionListener gestureActionListener = new GestureActionListener(1, this);
        GestureDetector gestureDetector = new GestureDetector(context,gestureActionListener);
        // Raw touches on the list go to the GestureDetector, which passes recognised gestures to
        // GestureActionListener.
        recyclerView.setOnTouchListener(new CategoryTouchListener(1, gestureDetector));

        // Runs last because it needs every view looked up above. It also starts the first category
        // load.
        applyTheme();
        return view;
    }

    public final void applyTheme() {
        // Can be called again after creation; it is skipped while the fragment is detached or has
        // no context.
        if (context == null || !isAdded()) return;

        Typeface font = JarvisUtils.getFont(context);

        // Resetting the images means each call tints the resource drawables afresh rather than a
        // drawable tinted earlier.
        backIcon.setImageResource(R.drawable.baseline_arrow_back_ios_24);
        searchIcon.setImageResource(R.drawable.search_icon);

        titleView.setTextColor(JarvisUtils.getColor2(context));
        titleView.setTypeface(font);
        JarvisUtils.setTextShadowColor(titleView, JarvisUtils.getColor1(context));

        headerImage.setBackgroundColor(Color.TRANSPARENT);

        backIcon.setBackground(JarvisUtils.createShapeDrawableD(context, JarvisUtils.getShapeSetting4(context)));
        backIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
        
        searchIcon.setBackground(JarvisUtils.createShapeDrawableD(context, JarvisUtils.getShapeSetting4(context)));
        searchIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);

        // Assumes the header layout has a background set in XML; without one, getBackground()
        // returns null and this line throws.
        headerLayout.getBackground().setColorFilter(JarvisUtils.getColor1(context), PorterDuff.Mode.MULTIPLY);
        refreshCategories();
    }

    public final void refreshCategories() {
        if (storage == null) return;
        CategoryLoadRunnable task = new CategoryLoadRunnable(this, 0);
        executor.execute(task);
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, and decodes it with the
     * platform default charset. Returns null if the asset cannot be opened or read.
     */
    public final String readAsset(String assetName) {
        try {
            InputStream open = context.getAssets().open(assetName);
            int available = open.available();
            byte[] buffer = new byte[available];
            open.read(buffer);
            open.close();
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds a category header, then one APP_PACK line for each comma-separated package in the asset
     * that is installed; missing packages are skipped. With an asset of "com.a, com.b" where only
     * com.a is present, it adds "CAT_NAME//<name>" and "APP_PACK//com.a##<activity>##<user>".
     */
    public final void appendCategoryEntries(String categoryName, String assetFile, ArrayList<String> outLines) {
        if (this.context == null) return;
        String catTag = "CAT_NAME//";
        outLines.add(catTag + categoryName);
        String readAsset = readAsset(assetFile);
        if (readAsset == null) return;
        String[] split = readAsset.split(",");
        if (AllAppsFragment.apps != null && !AllAppsFragment.apps.isEmpty()) {
            for (String name : split) {
                String trim = name.trim();
                try {
                    if (AllAppsFragment.apps == null) continue;
                    // Iterates a copy of the shared static list, and takes only the first entry
                    // that matches each package.
                    for (app.apps.AppEntry entry : new ArrayList<app.apps.AppEntry>(AllAppsFragment.apps)) {
                        if (entry.packageName.equals(trim)) {
                            // If an entry has a null user, the exception is swallowed here and
                            // that package is left out.
                            outLines.add("APP_PACK//" + trim + "##" + entry.activityName + "##" + entry.user.toString());
                            break;
                        }
                    }
                } catch (Exception unused) {
                }
            }
            return;
        }
        // Used when the app list has not loaded yet: asks LauncherApps directly, across every user
        // profile.
        try {
            LauncherApps launcherApps = (LauncherApps) this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            UserManager userManager = (UserManager) this.context.getSystemService(Context.USER_SERVICE);
            if (launcherApps != null) {

                if (userManager != null) {
                    List<UserHandle> profiles = userManager.getUserProfiles();

                    for (String name : split) {
                        String trimmed = name.trim();
                        // Blank tokens, such as those from a trailing comma, are skipped here.
                        if (trimmed.isEmpty()) continue;
                        for (UserHandle profile : profiles) {
                            try {
                                List<LauncherActivityInfo> activities = launcherApps.getActivityList(
                                        trimmed,
                                        profile
                                );
                                if (activities != null && !activities.isEmpty()) {
                                    // Takes the first launcher activity of the first profile that
                                    // has one; the break skips the remaining profiles.
                                    ComponentName componentName = activities.get(0).getComponentName();
                                    outLines.add("APP_PACK//" + trimmed + "##" + componentName.getClassName() + "##" + profile.toString());
                                    break;
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final boolean isEditing() { return adapter != null && adapter.reordering; }

    /**
     * Drops each CAT_NAME line whose name matches, ignoring case, along with every line after it
     * up to the next CAT_NAME. For example, [CAT_NAME//Games, APP_PACK//a, CAT_NAME//News] with
     * "games" becomes [CAT_NAME//News]. Lines before the first header are kept.
     */
    public final void removeCategory(String categoryName) {
        ArrayList<String> savedData = storage.getList("MAIN_CAT_LIST");
        ArrayList<String> newData = new ArrayList<>();
        boolean skip = false;
        for (String line : savedData) {
            if (line.startsWith("CAT_NAME")) {
                String[] parts = line.split("//", 2);
                // A limit of 2 keeps any later "//" inside the name; a header with no separator
                // gives an empty name.
                String name = parts.length > 1 ? parts[1] : "";
                skip = name.equalsIgnoreCase(categoryName);
            }
            if (!skip) newData.add(line);
        }
        storage.putList("MAIN_CAT_LIST", newData);
        // The toast shows whether or not any category matched.
        Toast.makeText(context, R.string.app_deleted_toast, Toast.LENGTH_SHORT).show();
        refreshCategories();
    }
    
    /**
     * Writes the whole list again in the adapter's display order, so reordering persists. extra
     * and then user are appended only when non-null, matching the format that the loaders read.
     */
    public final void saveCategories() {
        if (adapter == null) return;
        ArrayList<String> data = new ArrayList<>();
        for (Category cat : (List<Category>) adapter.categories) {
            data.add("CAT_NAME//" + cat.name);
            for (AppEntry app : (ArrayList<AppEntry>) cat.apps) {
                String line = "APP_PACK//" + app.packageName + "##" + app.activityName;
                if (app.extra != null) line = ComponentNameFormatter.join(line, "##", app.extra);
                if (app.user != null) line = ComponentNameFormatter.join(line, "##", app.user);
                data.add(line);
            }
        }
        storage.putList("MAIN_CAT_LIST", data);
    }

    // Helper to toggle Drag & Drop UI
    public final void setEditMode(boolean isEditing) {
        // notifyDataSetChanged rebinds every card so each one reflects the mode. Paging is turned
        // off while editing so drags inside the grid do not switch pages, but only when the host
        // is MainActivity.
        if (adapter != null) {
            adapter.reordering = isEditing;
            adapter.notifyDataSetChanged();
            if (recyclerView != null) recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            
            Context context = this.context;
            if (context instanceof MainActivity) {
                SafeViewPager viewPager = MainActivity.viewPager;
                if (viewPager != null) {
                    viewPager.setPagingEnabled(!isEditing);
                }
            }
        }
    }

    @Override
    public final void onPause() { super.onPause();
        // Edit mode is left whenever the fragment pauses, so the pager is never left locked.
        if (isEditing()) setEditMode(false);
    }

    @Override
    public final void setUserVisibleHint(boolean hidden) {
        // The parameter is passed through as the visibility hint; when it is false, an active edit
        // mode is ended.
        super.setUserVisibleHint(hidden);
        if (!hidden) {
            if (isEditing()) setEditMode(false);
        }
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) { return false; }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (executor != null) executor.shutdown();
            
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            
            if (context != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadReceiver);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(homeIconsReceiver);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(changesReceiver);
            }
            
            if (adapter != null) {
                ArrayList<Dialog> dialogsSnapshot = new ArrayList<Dialog>(adapter.openDialogs);
                for (Dialog activeDialog : dialogsSnapshot) {
                    if (activeDialog != null && activeDialog.isShowing()) {
                        try { activeDialog.dismiss(); } catch (Exception ignored) {}
                    }
                }
                adapter.openDialogs.clear();
            }
            
        } catch (Exception e) { e.printStackTrace(); }
        activeInstance = null;
    }
}
