/*
 * Builds the launcher's search screen. onCreateView inflates the layout and sizes each view as a
 * percentage of the screen width or height. It copies the app list from AllAppsFragment.apps,
 * drops hidden packages, and wires the search box to a text watcher and to the list behind
 * appAdapter. Receivers registered in onCreate and unregistered in onDestroy pass contact,
 * app-search and theme broadcasts back to this fragment. onAttach must run first because those
 * calls use the stored context. Several fields are static, so every instance shares them and the
 * latest onCreateView replaces them.
 */
package zennotec.launcher.jarvis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks3.ActionRunnable;

import app.apps.AppEntry;

import zennotec.launcher.jarvis.utils.CustomEditText;

import app.search.ui.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

/**
 * Acts as a drag listener, but its onDrag handler declines every drag.
 */
public class AppSearchFragment extends Fragment implements View.OnDragListener {
    public RecyclerView appRecycler;
    public LinearLayout contactsContainer;
    public RecyclerView contactsRecycler;
    public RelativeLayout fragmentContainer;
    public ImageView clearIcon;
    public LinearLayout clearButton;
    public RelativeLayout searchBarWrapper;
    public ImageView searchIcon;
    public LinearLayout suggestionsLayout;
    public TextView suggestionsTitle;
    public LinearLayout suggestionsContainer;
    public LinearLayout searchContainer;
    /**
     * Static, so every instance shares one search box, and each onCreateView replaces it with the
     * view it has just inflated.
     */
    public static CustomEditText searchBox;
    public Typeface typeface;
    /**
     * Both are static and are rebuilt in each onCreateView; the handler binds to the thread that
     * creates it, which is the UI thread there.
     */
    public static Handler handler;
    public static ActionRunnable delayedTask;
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;
    public LinearLayout tileFirst;
    public LinearLayout tileSecond;
    public LinearLayout tileThird;
    public LinearLayout sectionContainer;
    public ImageView imvAppOne;
    public ImageView imvAppTwo;
    public ImageView imvAppThree;
    public TextView txvAppOne;
    public TextView txvAppTwo;
    public TextView txvAppThree;
    public AppListAdapter appAdapter;
    public SearchContactsAdapter contactsAdapter;
    public int width;
    public int height;
    /**
     * Set from the "isAppSearchEnabled" preference in onCreateView.
     */
    public boolean appSearchEnable = true;
    /**
     * Holds a copy of AllAppsFragment.apps taken in onCreateView, minus any package on the
     * hidden-apps list.
     */
    public ArrayList<AppEntry> installedApps;
    /**
     * appAdapter receives this same list object, so a change here, followed by a notify call,
     * changes what the app row shows.
     */
    public ArrayList<AppEntry> searchedApps;
    public static String contactQuery = "";
    public static long lastUpdateTime;
    public static String appQuery = "";
    public static String lastQuery = "";
    public static int SuggestionIconSize;
    public Context context;
    public static LinearLayout searchList;
    public boolean isLoaded = false;
    public TextView contactTitle;
    public static float startY;
    public static float startX;
    /**
     * Static, so it outlives any single fragment; it is cleared whenever contact search is off or
     * permission is missing.
     */
    public static final ArrayList contactNames = new ArrayList<>();
    /**
     * The three receivers differ only by their code (0, 1, 2); onCreate ties them to the theme,
     * contacts and search-apps broadcasts respectively.
     */
    public final AppsRefreshReceiver themeReceiver = new AppsRefreshReceiver(this, 0);

    public final AppsRefreshReceiver getContactsReceiver = new AppsRefreshReceiver(this, 1);

    public final AppsRefreshReceiver getSearchAppsReceiver = new AppsRefreshReceiver(this, 2);

    /**
     * This default is replaced by JarvisUtils.getHomeAppsSize in onCreateView.
     */
    public int textSizePercent = 14;

    public final SearchTextWatcher searchBoxTextWatcher = new SearchTextWatcher(1, this);

    public Timer timer;

    /**
     * Backs contactsAdapter and is cleared in onCreateView when contact search cannot be used.
     */
    public final ArrayList contactsList = new ArrayList<>();

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the three receivers added in onCreate; if they stayed registered they would keep
        // this fragment reachable after it is destroyed.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(getContactsReceiver);
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(getSearchAppsReceiver);
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    /**
     * Restyles the search bar with theme colours and spacing. titleText must already be assigned,
     * otherwise the final line throws NullPointerException; onCreateView sets it before it calls
     * this method.
     */
    public final void applyLayout() {
        JarvisUtils.getJarvisTheme(context);
        typeface = JarvisUtils.getFont(context);
        searchBox.setTextColor(JarvisUtils.getColor2( context));
        searchBox.setHintTextColor(JarvisUtils.getColor2( context));

        // Both sides scale with screen width: at 1080 px wide, 1080*95/100 = 1026 wide and
        // 1080*14/100 = 151 tall after integer division.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width * 95 / 100, width * 14 / 100);// --------------------------------------------------------------------searchbox heght----------------------------------------------------
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchBox.setLayoutParams(lp);
        lp.setMargins(0, 0, 0, 0);
        searchBox.setBackgroundResource(R.drawable.bg_card_search);
        // MULTIPLY tints the card background with the theme's first colour, keeping the drawable's
        // shape and shading.
        searchBox.getBackground().setColorFilter(JarvisUtils.getColor1(context), PorterDuff.Mode.MULTIPLY);

        searchIcon.setImageResource(R.drawable.ic_machine_search);
        searchIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);

        // The view held in clearIcon shows the microphone drawable, tinted to match the search
        // icon.
        clearIcon.setImageResource(R.drawable.ic_mic);
        clearIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The margin on every side is 3% of width,
        // e.g. 32 px at 1080.
        ViewGroup.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, -2);
        ((ViewGroup.MarginLayoutParams) layoutParams1).setMargins(width * 3/ 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);
        searchBarWrapper.setLayoutParams(layoutParams1);

        // Square 6% icon, 64 px at 1080 wide, with a 5% start margin. This replaces the 10% margin
        // onCreateView set earlier.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 6 / 100, width * 6 / 100);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(width * 5 / 100, 0, 0, 0);
        searchIcon.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 6 / 100, width * 6 / 100);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        params1.setMargins(0, 0, width * 5 / 100, 0);
        clearIcon.setLayoutParams(params1);

        // Uniform padding of 3% of width on all four sides, e.g. 32 px at 1080.
        searchBox.setPadding(3 * width / 100, 3 * width / 100, 3 * width / 100, 3 * width / 100);
        titleText.setTypeface(typeface);
    }

    public TextView titleText;

    public AppSearchFragment() {
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // Returning false means this listener opts out, so no further events for that drag reach
        // it.
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored for use in onCreate, onCreateView and onDestroy, which all call
        // LocalBroadcastManager or JarvisUtils with it.
        this.context = context;


    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the receivers live for the whole fragment,
        // not just while its view exists.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(getContactsReceiver, new IntentFilter("contacts_broadcast"));
        LocalBroadcastManager.getInstance(this.context).registerReceiver(getSearchAppsReceiver, new IntentFilter("search_apps_update"));

        LocalBroadcastManager.getInstance(context).registerReceiver(themeReceiver, new IntentFilter("global_search_apply_theme"));
    }

    @SuppressLint({"ResourceType", "RestrictedApi"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_search, container, false);

        // Raw pixel sizes; every percentage-based size below derives from these two values.
        width = getResources().getDisplayMetrics().widthPixels;
        height =  getResources().getDisplayMetrics().heightPixels;

        textSizePercent = JarvisUtils.getHomeAppsSize( context);
        typeface = JarvisUtils.getFont(context);
        handler = new Handler();
        // The Runnable is created with code 29 and this fragment; it is stored in a static field.
        delayedTask = new ActionRunnable(29,this);
        installedApps = new ArrayList<>();
        searchedApps = new ArrayList<>();

        // When AllAppsFragment.apps is null, installedApps stays empty and no apps can be matched.
        if (AllAppsFragment.apps != null) {
            installedApps.clear();
            installedApps.addAll(AllAppsFragment.apps);
        }

        ArrayList localArrayList = new ArrayList();
        localArrayList.addAll(JarvisUtils.getHiddenAppsList(context));

        // For each hidden package name, scans every app and removes matches ignoring case, e.g.
        // hidden "com.x.y" removes an entry with packageName "COM.X.Y". Iterator.remove avoids
        // ConcurrentModificationException during the scan.
        for (int i = 0; i < localArrayList.size(); i++) {
            Iterator localIterator = installedApps.iterator();
            while (localIterator.hasNext()) {
                if (((AppEntry) localIterator.next()).packageName.equalsIgnoreCase((String) localArrayList.get(i))) {
                    localIterator.remove();
                }
            }
        }

        // A missing preference defaults to "yes", so search is on unless some other value is
        // stored.
        if (MyApplication.getPreferences(context).getString("isAppSearchEnabled", "yes").equalsIgnoreCase("yes")) {
            appSearchEnable = true;
        } else {
            appSearchEnable = false;
        }

        searchIcon = inflate.findViewById(R.id.ivSearchIcon);
        clearIcon = inflate.findViewById(R.id.ic_mic);
        clearButton = inflate.findViewById(R.id.search_btn);
        // Each click listener is one class told apart by its code: 0 and 1 here, and 2 to 4 for
        // the tiles further down.
        clearIcon.setOnClickListener(new ToolbarClickListener(this, 0));
        clearButton.setOnClickListener(new ToolbarClickListener(this, 1));
        fragmentContainer = inflate.findViewById(R.id.search_layout);
        searchContainer = inflate.findViewById(R.id.ll_search_recycler);
        searchBarWrapper = inflate.findViewById(R.id.etSearchLayout);
        searchBox = inflate.findViewById(R.id.etSearch);
        suggestionsLayout = inflate.findViewById(R.id.ll_search_suggestion);
        titleText = inflate.findViewById(R.id.search_title);
        sectionContainer = inflate.findViewById(R.id.scrollView_content);

        suggestionsLayout.setPadding(0, 0, 0, 0);
        // Top padding is 2% of screen height, e.g. 38 px at 1920.
        sectionContainer.setPadding(0, height * 2/100, 0, 0);
        tileFirst = inflate.findViewById(R.id.ll_app_one);
        tileSecond = inflate.findViewById(R.id.ll_app_two);
        tileThird = inflate.findViewById(R.id.ll_app_three);

        imvAppOne = inflate.findViewById(R.id.imv_app_one);
        imvAppTwo = inflate.findViewById(R.id.imv_app_two);
        imvAppThree = inflate.findViewById(R.id.imv_app_three);
        txvAppOne = inflate.findViewById(R.id.txv_app_one);
        txvAppTwo = inflate.findViewById(R.id.txv_app_two);
        txvAppThree = inflate.findViewById(R.id.txv_app_three);

        // Three tiles at 33% each fill 99% of the row, e.g. 356 px each at 1080 wide.
        tileFirst.setLayoutParams(new LinearLayout.LayoutParams(width * 33 / 100, -2));
        tileSecond.setLayoutParams(new LinearLayout.LayoutParams(width * 33 / 100, -2));
        tileThird.setLayoutParams(new LinearLayout.LayoutParams(width * 33 / 100, -2));

        // Tile icons are 8% of width square, 86 px at 1080.
        imvAppOne.setLayoutParams(new LinearLayout.LayoutParams(width * 8/100, width * 8/100));
        imvAppTwo.setLayoutParams(new LinearLayout.LayoutParams(width * 8/100, width * 8/100));
        imvAppThree.setLayoutParams(new LinearLayout.LayoutParams(width * 8/100, width * 8/100));

        txvAppOne.setText(R.string.video);
        txvAppTwo.setText(R.string.library);
        txvAppThree.setText(R.string.gallery);

        txvAppOne.setTypeface(typeface);
        txvAppTwo.setTypeface(typeface);
        txvAppThree.setTypeface(typeface);


        contactsContainer = inflate.findViewById(R.id.llContactsRecycler);
        contactTitle = inflate.findViewById(R.id.tv_contacts);
        contactTitle.setTypeface(typeface);
        contactsRecycler = inflate.findViewById(R.id.contacts_recycler);
        suggestionsContainer = inflate.findViewById(R.id.ll_header);
        suggestionsTitle = inflate.findViewById(R.id.tv_header);

        // Placeholder params; applyLayout later replaces them with ones that carry 3% margins.
        LinearLayout.LayoutParams searchBarLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        searchBarWrapper.setLayoutParams(searchBarLayoutParams);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width * 6 / 100, width * 6 / 100);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 10% side margin that lasts only until applyLayout sets 5% at the end of this method.
        iconParams.setMargins(10 * width / 100, 0, 0, 0);
        searchIcon.setLayoutParams(iconParams);

        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(width * 6 / 100, width * 6 / 100);
        clearParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        clearParams.setMargins(0, 0, 10 * width / 100, 0);
        clearIcon.setLayoutParams(clearParams);

        searchBox.setHint(R.string.interact_with_machine);
        // The fixed dark colours are overwritten by the theme colour when applyLayout runs.
        searchBox.setHintTextColor(Color.parseColor("#333333"));
        searchBox.setTextColor(Color.parseColor("#333333"));
        searchBox.setTypeface(typeface);
        searchBox.setGravity(Gravity.CENTER);
        searchBox.setCursorVisible(false);
        // Grows the bar vertically from zero to full height about its own centre (type 1 is
        // RELATIVE_TO_SELF) over 200 ms; the fill flags keep the final frame.
        Animation alphaAnimation1 = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        alphaAnimation1.setDuration(200);
        alphaAnimation1.setFillAfter(true);
        alphaAnimation1.setFillEnabled(true);
        searchBarWrapper.startAnimation(alphaAnimation1);
        appRecycler = inflate.findViewById(R.id.suggestion_recycler);

        // The adapter starts with the empty searchedApps list and scrolls horizontally.
        appAdapter = new AppListAdapter(this, context, searchedApps, JarvisUtils.isTextOnlyMode(context));
        appRecycler.setAdapter(appAdapter);
        appRecycler.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        searchBox.addTextChangedListener(this.searchBoxTextWatcher);
        searchContainer.setPadding(2 * width / 100, height / 100, 2 * width / 100, height / 100);
        suggestionsTitle.setPadding(0, 2 * width / 100, 0, 2 * width / 100);
        contactTitle.setPadding(0, width / 100, 0, width / 100);
        suggestionsTitle.setTypeface(typeface);
        // The suggestion header and contacts area start hidden.
        suggestionsContainer.setVisibility(View.GONE);
        contactsContainer.setVisibility(View.GONE);
        contactTitle.setVisibility(View.GONE);

        // Both branches that cannot use contacts write both contact flags false and clear both
        // lists, so later code sees contact search as off.
        if (JarvisUtils.isContactSearchEnabled(context)) {
            // Contact search needs READ_CONTACTS; turn it off when the permission is missing
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
                JarvisUtils.setContactSearchEnabled(context, false);
                JarvisUtils.setContactRecentSearchEnabled(context, false);
                contactsList.clear();
                contactNames.clear();
            } else {
                // On the permitted path isLoaded is set and a LoaderTask with code 0 is started.
                if (JarvisUtils.isContactSearchEnabled(context)) {
                    isLoaded = true;
                    new LoaderTask(0, this).execute(new String[0]);
                }
            }
        } else {
            contactsList.clear();
            contactNames.clear();
            JarvisUtils.setContactSearchEnabled(context, false);
            JarvisUtils.setContactRecentSearchEnabled(context, false);
        }
        // Built after any clearing above, so the adapter starts from contactsList as it now
        // stands.
        contactsAdapter = new SearchContactsAdapter(this, this.contactsList);
        contactsRecycler.setAdapter(contactsAdapter);

        contactsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tileFirst.setOnClickListener(new ToolbarClickListener(this, 2));
        tileSecond.setOnClickListener(new ToolbarClickListener(this, 3));
        tileThird.setOnClickListener(new ToolbarClickListener(this, 4));

        // Suggestions show unless the "isSearchSugEnabled" preference holds something other than
        // "yes"; a missing value counts as "yes".
        if (MyApplication.getPreferences(context).getString("isSearchSugEnabled", "yes").equalsIgnoreCase("yes")) {
            suggestionsLayout.setVisibility(View.VISIBLE);
        } else {
            suggestionsLayout.setVisibility(View.GONE);
        }

        // Runs after every earlier styling step, so its theme colours, margins and sizes take
        // effect over the values set above.
        applyLayout();
        Fragment frag = new RecentFragment();
        fragmentContainer.removeAllViews();
        androidx.fragment.app.FragmentManager
                fragManger = getChildFragmentManager();
        // The tag check keeps a second RecentFragment from being added when the child fragment
        // manager already holds one, for example after recreation. commitAllowingStateLoss lets
        // the commit go through even after state is saved, at the risk of losing it.
        if (fragManger.findFragmentByTag("RECENT_FRAG") == null) {
            fragmentTransaction = fragManger.beginTransaction();
            fragmentTransaction.add(R.id.search_layout, frag, "RECENT_FRAG");
            fragmentTransaction.commitAllowingStateLoss();
        }

        return inflate;
    }


}
