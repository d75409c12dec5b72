/*
 * Runs the launcher's all-apps screen. onCreateView inflates the layout, saves its views in static
 * fields, resets the shared lists, starts a background app load through loadApps, and then styles
 * the screen in applyTheme. applyTheme builds a new SectionRecyclerAdapter over the static
 * sections list and installs it on the fast-scroll recycler. SectionRecyclerAdapter reads those
 * static views directly, so a newer instance's views replace an older one's. onCreate registers
 * two local broadcast receivers and onDestroy removes them, so they stay active while the view is
 * recreated.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import app.apps.AppEntry;
import app.analytics.UiActionRunnable;
import app.tasks3.ActionRunnable;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class AllAppsFragment extends Fragment {
   /**
    * Static view references are assigned in onCreateView and overwritten by each new view, so
    * readers such as SectionRecyclerAdapter always see the latest inflated layout.
    */
   public static RelativeLayout searchPanel;
   public static RelativeLayout titlePanel;
   public static LinearLayout sectionBar;
   public static String searchText = "";
   public static ImageView headerBackground;
   public static ImageView listToggle;
   /**
    * Replaced each time applyTheme runs. loadApps refreshes it only when it is non-null, so on a
    * first launch the refresh inside loadApps is skipped because applyTheme has not yet built it.
    */
   public static SectionRecyclerAdapter adapter;
   public static boolean isLoading;
   public static RoundedImageView appIcon;
   public static String filterText = "";
   public static ConstraintLayout rootLayout;
   public static ImageView gridToggle;
   public static IndexFastScrollRecyclerView indexScrollView;
   public static int iconPadding;
   public static int headerTextSize = 14;
   public static Handler refreshHandler;
   public static TextView headerText;
   public static String lastQuery = "";
   public static Handler mainHandler;
   public static long lastLoadTime;
   public static float startX;
   public static float startY;
   public static TextView titleText;
   public static UiActionRunnable sectionTask;
   /**
    * Holds AppSection items and is handed to the adapter by reference, so filling this list and
    * calling notifyDataSetChanged shows new sections without building a new adapter.
    */
   public static ArrayList sections;
   public static ArrayList<AppEntry> apps;
   public static ActionRunnable appsLoadTask;
   /**
    * Taken in onAttach and used by onCreate for receiver registration, so it is set before any
    * other lifecycle method here reads it.
    */
   public Context context;
   public Typeface typeface;
   /**
    * Filled in onCreateView from the display metrics; every size in applyTheme is a whole-number
    * percentage of these pixels.
    */
   public int screenWidth;
   public int screenHeight;
   /**
    * Receiver mode 0 is registered for "all_apps_load" and mode 1 for "apply_changes_all_apps" in
    * onCreate.
    */
   public final HostReloadReceiver allAppsReceiver = new HostReloadReceiver(this, 0);
   public final HostReloadReceiver applyChangesReceiver = new HostReloadReceiver(this, 1);

   /**
    * Pivot type 1 is Animation.RELATIVE_TO_SELF with 0.5f, so the layout scales around its own
    * centre; fillAfter keeps the final scale once the 300 ms run ends.
    */
   public static void scaleLayout(LinearLayout layout, float fromX, float toX, float fromY, float toY) {
      Animation expandAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 1, 0.5f, 1, 0.5f);
      expandAnimation.setDuration(300);
      expandAnimation.setFillAfter(true);
      expandAnimation.setFillEnabled(true);
      layout.startAnimation(expandAnimation);
   }

   /**
    * Returns without doing anything when there is no context or the fragment is not added, because
    * the static views below may not belong to a live screen. With screenWidth 1080 the search box
    * is 1026 by 151 px, because 1080*95/100 = 1026 and 1080*14/100 = 151 after integer division.
    */
   public final void applyTheme() {
      if (this.context != null) {
         if (!this.isAdded()) {
            return;
         }

         headerTextSize = JarvisUtils.getHomeAppsSize(this.context);
         JarvisUtils.getJarvisTheme(this.context);
         this.typeface = JarvisUtils.getFont(this.context);
         titleText.setTextColor(JarvisUtils.getColor2(this.context));
         RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(this.screenWidth * 95 / 100, this.screenWidth * 14 / 100);
         // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
         searchParams.addRule(14);
         headerBackground.setLayoutParams(searchParams);
         searchParams.setMargins(0, 0, 0, 0);
         headerBackground.setBackgroundResource(R.drawable.search_box);
         Drawable background = headerBackground.getBackground();
         int value = JarvisUtils.getColor1(this.context);
         PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
         // MULTIPLY tints the search-box drawable with theme colour 1. The toggles and icons below
         // use the same mode with colour 2.
         background.setColorFilter(value, mode);
         listToggle.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), mode);
         RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(this.screenWidth * 30 / 100, this.screenWidth * 14 / 100);
         headerParams.addRule(14);
         headerParams.setMargins(0, 0, 0, 0);
         headerText.setLayoutParams(headerParams);
         // Gravity 17 is Gravity.CENTER.
         headerText.setGravity(17);
         headerText.setTextColor(JarvisUtils.getColor2(this.context));
         Context themeContext = this.context;
         JarvisUtils.setTextShadowColor(headerText, JarvisUtils.getColor2(themeContext));
         gridToggle.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), mode);
         appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), mode);
         // Rules 20 and 15 pin the grid toggle to the parent's start edge and centre it
         // vertically. At a width of 1080 the square is 118 px, the start margin is 54 px and the
         // padding is 32 px.
         RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(this.screenWidth * 11 / 100, this.screenWidth * 11 / 100);
         gridParams.addRule(20);
         gridParams.addRule(15);
         gridParams.setMargins(this.screenWidth * 5 / 100, 0, 0, 0);
         gridToggle.setLayoutParams(gridParams);
         ImageView toggleView = gridToggle;
         toggleView.setBackground(JarvisUtils.createShapeDrawableD(this.context, JarvisUtils.getShapeSetting4(this.context)));
         gridToggle.setImageResource(R.drawable.plus);
         toggleView = gridToggle;
         value = this.screenWidth * 3 / 100;
         toggleView.setPadding(value, value, value, value);
         gridToggle.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), mode);
         // Mirrors the grid toggle on the end edge, because rule 21 is ALIGN_PARENT_END. The same
         // 11% size, 5% margin and 3% padding apply.
         RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(this.screenWidth * 11 / 100, this.screenWidth * 11 / 100);
         homeParams.addRule(21);
         homeParams.addRule(15);
         homeParams.setMargins(0, 0, this.screenWidth * 5 / 100, 0);
         appIcon.setLayoutParams(homeParams);
         RoundedImageView homeIcon = appIcon;
         homeIcon.setBackground(JarvisUtils.createShapeDrawableD(this.context, JarvisUtils.getShapeSetting4(this.context)));
         appIcon.setImageResource(R.drawable.icon_home4);
         homeIcon = appIcon;
         value = this.screenWidth * 3 / 100;
         homeIcon.setPadding(value, value, value, value);
         appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), mode);
         headerText.setTypeface(JarvisUtils.getFont(this.context));
         titleText.setTypeface(this.typeface);
         GradientDrawable gradientDrawable = new GradientDrawable();
         gradientDrawable.setShape(GradientDrawable.OVAL);
         // The stroke width is screenWidth/200, for example 5 px at 1080. Its colour is theme
         // colour 1 passed through JarvisUtils.scaleColor with 0.6.
         gradientDrawable.setStroke(this.screenWidth / 200, JarvisUtils.scaleColor(0.6f, JarvisUtils.getColor1(this.context)));
         gradientDrawable.setColor(Color.parseColor("#111111"));
         gradientDrawable.setCornerRadius(this.screenWidth * 5 / 100);
         titlePanel.setBackground(gradientDrawable);
         // The index bar takes 5% of the width, and the matching right padding keeps list items
         // from sitting under it.
         indexScrollView.setIndexbarWidth(this.screenWidth * 5 / 100);
         indexScrollView.setPadding(0, this.screenHeight * 2 / 100, this.screenWidth * 5 / 100, this.screenWidth * 3 / 100);
         indexScrollView.setIndexbarMargin(0.0f);
         indexScrollView.setIndexBarCornerRadius(0);
         indexScrollView.setIndexBarTransparentValue(0.0f);
         indexScrollView.setIndexBarStrokeVisibility(false);
         indexScrollView.setIndexTextSize(14);
         indexScrollView.setPreviewTextSize(100);
         if (JarvisUtils.getJarvisTheme(this.context).equalsIgnoreCase("")) {
            indexScrollView.setPreviewColor("#99000000");
         } else {
            indexScrollView.setPreviewColor("#99000000");
         }

         // "alpha_date_list" defaults to true. loadApps reads the same preference, so both paths
         // agree on whether the index bar is shown.
         boolean showIndex = MyApplication.getPreferences(this.context).getBoolean("alpha_date_list", true);
         IndexFastScrollRecyclerView indexView = indexScrollView;
         if (showIndex) {
            indexView.setIndexBarVisibility(true);
         } else {
            indexView.setIndexBarVisibility(false);
         }

         // The old adapter is detached before a new one is built, so a changed "isGridMode" value
         // takes effect on each applyTheme call.
         indexScrollView.setAdapter(null);
         SharedPreferences preferences = MyApplication.getPreferences(this.context);
         preferences.edit();
         // Read with a default of true and passed into the adapter, which hands it on to each
         // AppGridAdapter. The adapter also reads this preference again on every bind to choose
         // the layout manager.
         boolean gridMode = preferences.getBoolean("isGridMode", true);
         titleText.setBackground((Drawable) null);
         titleText.setVisibility(View.GONE);
         SectionRecyclerAdapter sectionAdapter = new SectionRecyclerAdapter(this, this.context, sections, gridMode);
         adapter = sectionAdapter;
         indexScrollView.setAdapter(sectionAdapter);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
         indexScrollView.setLayoutManager(layoutManager);
         indexScrollView.setIndexBarColor("#00000000");
      }
   }

   /**
    * Clears AppEntry.entriesDirty, then runs a DispatchRunnable on a fresh single-thread executor
    * so the load happens off the calling thread. The adapter refresh below happens right away, so
    * it shows whatever sections holds at that moment, not the result of this load.
    */
   public final void loadApps() {
      AppEntry entry = new AppEntry();
      Context appContext = this.context;
      AppEntry.entriesDirty = false;
      Executors.newSingleThreadExecutor().execute(new DispatchRunnable(entry, 14, appContext));
      if (adapter != null) {
         Context prefsContext = this.context;
         boolean ready = JarvisUtils.isReady;
         if (MyApplication.getPreferences(prefsContext).getBoolean("alpha_date_list", true)) {
            indexScrollView.setIndexBarVisibility(true);
         } else {
            indexScrollView.setIndexBarVisibility(false);
         }

         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
   }

   /**
    * Both Handlers are created here without a Looper argument, so they bind to the thread that
    * runs onCreate. The static handlers and tasks are replaced by each new instance.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LocalBroadcastManager.getInstance(this.context).registerReceiver(this.allAppsReceiver, new IntentFilter("all_apps_load"));
      LocalBroadcastManager.getInstance(this.context).registerReceiver(this.applyChangesReceiver, new IntentFilter("apply_changes_all_apps"));
      mainHandler = new Handler();
      appsLoadTask = new ActionRunnable(22, this);
      refreshHandler = new Handler();
      sectionTask = new UiActionRunnable(2);
   }

   /**
    * The order matters. The views must be found before applyTheme dereferences them, and the lists
    * are reset before applyTheme wraps sections in the new adapter.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_all_apps, container, false);
      this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
      this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
      JarvisUtils.getIconPackString(this.context);
      this.typeface = JarvisUtils.getFont(this.context);
      JarvisUtils.getJarvisTheme(this.context);
      headerTextSize = JarvisUtils.getHomeAppsSize(this.context);
      titleText = view.findViewById(R.id.title_letter);
      rootLayout = view.findViewById(R.id.allapps_layout);
      searchPanel = view.findViewById(R.id.search_panel);
      indexScrollView = view.findViewById(R.id.my_recycler_view);
      headerText = view.findViewById(R.id.header_txt);
      appIcon = view.findViewById(R.id.app_image);
      // The corner radius is 5% of the screen width, which matches the radius given to the title
      // panel's background in applyTheme.
      appIcon.setCornerRadius(this.screenWidth * 5 / 100);
      gridToggle = view.findViewById(R.id.togle_grid);
      listToggle = view.findViewById(R.id.togle_list);
      titlePanel = view.findViewById(R.id.title_area);
      headerBackground = view.findViewById(R.id.searchBox);
      apps = new ArrayList();
      sections = new ArrayList();
      gridToggle.setOnClickListener(new HomeButtonClickListener(this, 0));
      titlePanel.setOnClickListener(new ConditionalUserProperty(0));
      appIcon.setOnClickListener(new HomeButtonClickListener(this, 1));
      headerText.setOnClickListener(new HomeButtonClickListener(this, 2));
      this.loadApps();
      this.applyTheme();
      // When HomeFragment's sliding panel exists, it is told that this recycler is its scrollable
      // child, so list scrolling and panel dragging are coordinated.
      SlidingUpPanelLayout panel = HomeFragment.slidingPanel;
      if (panel != null) {
         panel.setScrollableView(indexScrollView);
      }

      indexScrollView.addOnScrollListener(new HeaderScrollListener());
      return view;
   }

   @Override
   public final void onDestroy() {
      // Pairs the registrations made in onCreate; each receiver is unregistered before
      // super.onDestroy runs.
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.allAppsReceiver);
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.applyChangesReceiver);
      super.onDestroy();
   }
}
