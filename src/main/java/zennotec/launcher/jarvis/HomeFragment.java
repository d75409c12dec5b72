/*
 * Builds the home page: a four-column grid of 24 slots read from the list store under
 * "home_array_new", with the avatar row inserted after the first twelve, plus the toolbar, home
 * text, avatar pulse rings, all-apps sliding panel and drag-down search panel. Lifecycle order
 * matters: onAttach stores the screen size and store, onCreate registers the three refresh
 * receivers that onDestroy removes, onCreateView binds the static views and builds the grid, and
 * onViewCreated fills the child containers. Slot drags share state through pendingTag,
 * pendingLabel and pendingIndex, which SlotDropListener reads to swap slots or open the action
 * sheet. Static views let listeners, runnables and other pages restyle or animate home without a
 * fragment reference, so each static helper checks its views for null.
 */
package zennotec.launcher.jarvis;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.drag.DragState;
import app.tasks.DispatchRunnable;
import app.tasks6.BackgroundTask;
import github.chenupt.dragtoplayout.DragTopLayout;
import zennotec.launcher.jarvis.utils.SwipeCatcher;

/**
 * The home screen (page 1 of the main pager): the slot grid from the list store under
 * "home_array_new" around the centre avatar, the toolbar buttons, the top widget area, the
 * sliding all-apps panel and the drag-down search panel. Many views are kept in statics because
 * listeners, runnables and other pages reach them from outside.
 */
public class HomeFragment extends Fragment {
    /** Home slots above the centre row; the grid child after them is the avatar row. */
    public static final int SLOTS_BEFORE_CENTER = 12;
    /**
     * Total stored slots; the empty-list default, the drag outline loops and DefaultHomeLoader all
     * use this count.
     */
    public static final int SLOT_COUNT = 24;
    /**
     * Grid width in slots; each cell is screenWidth / COLUMNS pixels square, and the avatar row
     * spans all of them.
     */
    public static final int COLUMNS = 4;

    /**
     * Display size in pixels, written in onAttach; static so the static helpers below (pulse,
     * avatar size, return animation) can scale by it.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The bottom panel holding the all-apps list; toggleAppsPanel expands or collapses it.
     */
    public static SlidingUpPanelLayout slidingPanel;
    /**
     * The drag-down panel holding the search page; toggleAppsPanel closes it when it is expanded.
     */
    public static DragTopLayout dragTopLayout;
    public static SwipeCatcher swipeCatcher;
    /**
     * The slot grid; slotView maps a slot index to its child here, counting the avatar row as one
     * extra child.
     */
    public static ViewGroup homeAppsLayout;
    public static View menuButton;
    /**
     * Set to the menu button in onCreateView, so both names point at the same view.
     */
    public static View guideTarget;
    public static View avatarImage;
    public static TextView subtitleText;
    public static ViewGroup calendarContainer;
    public static View calendarLayout;
    public static View verticalDivider, centerDivider, bottomBar, topBar, centerCircle;
    public static View dotIconOne, dotIconTwo, dotIconThree;
    /**
     * Slot views cached after each rebuild of the grid: slot 0, and slots 8 to 15, the row above
     * and the row below the avatar row.
     */
    public static View appSlotTopLeft;
    public static View upperLeftIcon, upperMidLeftIcon, upperMidRightIcon, upperRightIcon;
    public static View lowerLeftIcon, lowerMidLeftIcon, lowerMidRightIcon, lowerRightIcon;
    /** The folder slot being opened and its preview, used by the folder's close animation. */
    public static RelativeLayout bottomBarIcon;
    public static FlowLayout iconFlowLayout;
    /**
     * Holds the pulse rings; each ring's ValueAnimator is kept as its tag so setupPulse can cancel
     * it before rebuilding.
     */
    public static ViewGroup pulseContainer;
    /** The home panels (its LinearLayout children with a background get the accent frame). */
    public static ViewGroup panelContainer;
    /**
     * Aliases set in onCreateView: the four lines are topBar, bottomBar, centerDivider and
     * verticalDivider, and the frame is the toolbar.
     */
    public static View accentLine1, accentLine2, accentLine3, accentLine4, accentFrame;
    /**
     * When set, the next onResume plays the chosen return animation once and clears the flag.
     */
    public static boolean returnAnimPending;
    /**
     * True from prepareDrag until endDrag, while a home slot is being dragged.
     */
    public static boolean dragStarted;
    /**
     * Set by setPanelOpen; onResume turns it off so the dimmed home comes back to full alpha.
     */
    public static boolean panelOpen;

    public Context context;
    public ListStore homeStore;
    /**
     * Bound to the main looper so the loader thread and drag-end handling can run their view work
     * on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String shapeName;
    public PopupWindow popupWindow;

    // Drag and touch state shared with LaunchTouchListener, HomeAppDragStarter and DragSettleTask.
    public String pendingTag, pendingLabel;
    /**
     * Slot index of the item picked up; -1 means none, and dropOnSlot ignores any value outside
     * the stored list.
     */
    public int pendingIndex = -1;
    public boolean flagG;
    public long lastTouchTime;
    public float touchStartX, touchStartY;
    public float dragStartX, dragStartY;
    /**
     * Set when the onboarding showcase must wait; onResume clears it and posts PostRunnable 12 on
     * the menu button.
     */
    public boolean pendingRefresh;

    // Flashlight state (ToolbarTouchListener).
    public CameraManager cameraManager;
    public String cameraId;
    public boolean flag;
    public ImageView settingsIcon;
    public FragmentTransaction topTransaction;

    // The avatar popup (BackgroundTask 1 -> IconFlipAnimator -> ViewAnimateRunnable).
    public View popupLayout;
    public ImageView rightGlowImage, leftGlowImage, centerGlowImage;
    public ImageView topLeftShape, topRightShape, bottomLeftShape, bottomRightShape;
    public Animation fadeAnimation;
    /**
     * Counts avatar taps; each tap hands popupCount modulo 12 to BackgroundTask, so the passed
     * value cycles 0 to 11 and repeats on the thirteenth tap.
     */
    public int popupCount;

    public View bottomPanel;
    public View centerRow;
    public WidgetRefreshReceiver homeReceiver, topReceiver, calendarReceiver;

    public HomeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The screen size is static and is refreshed on each attach, so every static helper scales
        // by the latest attach.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        homeStore = new ListStore(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_screen, container, false);
        dragTopLayout = root.findViewById(R.id.drag_top_layout);
        slidingPanel = root.findViewById(R.id.sliding_layout);
        swipeCatcher = root.findViewById(R.id.swipe_catcher);
        homeAppsLayout = root.findViewById(R.id.home_apps_layout);
        centerRow = root.findViewById(R.id.home_center);
        avatarImage = root.findViewById(R.id.avatar);
        pulseContainer = root.findViewById(R.id.pulse_container);
        subtitleText = root.findViewById(R.id.subtitle_text);
        menuButton = root.findViewById(R.id.menu_button);
        guideTarget = menuButton;
        calendarContainer = root.findViewById(R.id.calendar_container);
        calendarLayout = root.findViewById(R.id.calendar_layout);
        verticalDivider = root.findViewById(R.id.vertical_divider);
        centerDivider = root.findViewById(R.id.center_divider);
        centerCircle = root.findViewById(R.id.center_circle);
        topBar = root.findViewById(R.id.top_bar);
        bottomBar = root.findViewById(R.id.bottom_bar);
        bottomPanel = root.findViewById(R.id.bottom_panel);
        // The swipe catcher doubles as the panel container and as the view that the zoom, dim and
        // return animations move.
        panelContainer = swipeCatcher;
        accentLine1 = topBar;
        accentLine2 = bottomBar;
        accentLine3 = centerDivider;
        accentLine4 = verticalDivider;
        accentFrame = root.findViewById(R.id.toolbar);
        dotIconOne = root.findViewById(R.id.dot_one);
        dotIconTwo = root.findViewById(R.id.dot_two);
        dotIconThree = root.findViewById(R.id.dot_three);
        settingsIcon = root.findViewById(R.id.toolbar_flash);
        popupLayout = root.findViewById(R.id.popup_layout);
        rightGlowImage = root.findViewById(R.id.right_glow);
        leftGlowImage = root.findViewById(R.id.left_glow);
        centerGlowImage = root.findViewById(R.id.center_glow);
        topLeftShape = root.findViewById(R.id.shape_top_left);
        topRightShape = root.findViewById(R.id.shape_top_right);
        bottomLeftShape = root.findViewById(R.id.shape_bottom_left);
        bottomRightShape = root.findViewById(R.id.shape_bottom_right);

        // Toolbar: news, media, flashlight, phone.
        root.findViewById(R.id.toolbar_news).setOnTouchListener(new ToolbarTouchListener(this, 0));
        root.findViewById(R.id.toolbar_media).setOnTouchListener(new ToolbarTouchListener(this, 1));
        settingsIcon.setOnTouchListener(new ToolbarTouchListener(this, 2));
        root.findViewById(R.id.toolbar_phone).setOnTouchListener(new ToolbarTouchListener(this, 3));
        // Bottom buttons: voice assistant, menu, search panel; the home text opens settings.
        root.findViewById(R.id.voice_button).setOnClickListener(new HomeActionClickListener(this, 0));
        menuButton.setOnClickListener(new HomeActionClickListener(this, 1));
        root.findViewById(R.id.search_button).setOnClickListener(new HomeActionClickListener(this, 2));
        subtitleText.setOnClickListener(new HomeActionClickListener(this, 3));

        // A tap on the avatar opens its popup; a tap on the open popup closes it again.
        avatarImage.setOnClickListener(v -> showAvatarPopup());
        popupLayout.setOnClickListener(v -> hideAvatarPopup());

        // Gestures on the home background: double tap locks, long press opens settings.
        GestureDetector detector = new GestureDetector(context, new GestureActionListener(this));
        // Background touches go through the gesture detector; the drop listener with index -1
        // takes drops that land on no slot.
        homeAppsLayout.setOnTouchListener(new GestureTouchForwarder(detector, 0));
        homeAppsLayout.setOnDragListener(new SlotDropListener(this, -1));

        // The collapsed all-apps panel shows a strip 6% of the screen tall, e.g. 140 px on a 2340
        // px screen.
        slidingPanel.setPanelHeight(screenHeight * 6 / 100);
        slidingPanel.setShadowHeight(0);
        slidingPanel.setDragView(root.findViewById(R.id.panel_handle));
        slidingPanel.addPanelSlideListener(new PanelSlideAnimator(this));

        dragTopLayout.a(false);
        // The grid is built before applyTheme, so the theme's colours and avatar size are applied
        // over the fresh views.
        refreshHomeApps();
        applyTheme();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The all-apps list fills the sliding panel, the search page the drag-down panel and the
        // clock/weather pager the top area.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both replacements share one transaction; commitAllowingStateLoss lets the commit go
        // through even after the state was saved.
        transaction.replace(R.id.all_apps_container, new AllAppsFragment());
        transaction.replace(R.id.search_container, new AppSearchFragment());
        transaction.commitAllowingStateLoss();
        showTopFragment(new ViewPagerFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered here and removed in onDestroy, so home stays refreshable while
        // its view is rebuilt.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
        homeReceiver = new WidgetRefreshReceiver(this, 0);
        topReceiver = new WidgetRefreshReceiver(this, 1);
        calendarReceiver = new WidgetRefreshReceiver(this, 2);
        // Slot changes, icon changes and theme changes all rebuild the home screen.
        IntentFilter homeFilter = new IntentFilter("load_main_home");
        homeFilter.addAction("load_home_icons");
        homeFilter.addAction("apply_theme_home");
        manager.registerReceiver(homeReceiver, homeFilter);
        manager.registerReceiver(topReceiver, new IntentFilter("relog_home_top"));
        manager.registerReceiver(calendarReceiver, new IntentFilter("load_zoom_in_calendar"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drag layout takes a swipe down (to search) only while swipe-to-search is on.
        dragTopLayout.y = MainActivity.swipeDownToSearch;
        if (pendingRefresh) {
            // The onboarding showcase waited for the views.
            pendingRefresh = false;
            if (menuButton != null) {
                menuButton.post(new app.tasks4.PostRunnable(12, this));
            }
        }
        if (panelOpen) {
            setPanelOpen(context, false);
        }
        // A pending return animation already shows the icons itself; otherwise the grid and home
        // text are shown at once with no fade.
        if (returnAnimPending) {
            returnAnimPending = false;
            playReturnAnimation();
        } else {
            animateIcons(true, true);
        }
    }

    @Override
    public void onDestroy() {
        // Must unregister the same three receiver objects registered in onCreate, or the local
        // broadcast manager keeps this fragment alive.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.unregisterReceiver(homeReceiver);
        manager.unregisterReceiver(topReceiver);
        manager.unregisterReceiver(calendarReceiver);
        super.onDestroy();
    }

    /**
     * True only while the fragment is added and its activity exists and is not finishing.
     */
    public boolean isFragmentReady() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isAttached() {
        return isAdded() && getContext() != null;
    }

    /**
     * Starts the intent only while the fragment is added, since startActivity on a detached
     * fragment throws.
     */
    public void launchIntent(Intent intent) {
        if (isAdded()) {
            startActivity(intent);
        }
    }

    public AppCompatActivity hostActivity() {
        return (AppCompatActivity) getActivity();
    }

    // ------------------------------------------------------------------ slots

    /** Rebuilds the slot grid from "home_array_new" (24 slots; the avatar row sits after 12). */
    public void refreshHomeApps() {
        // Both are needed: the grid is bound in onCreateView and the context in onAttach, so an
        // early call returns quietly.
        if (homeAppsLayout == null || context == null) {
            return;
        }
        ArrayList<String> slots = homeStore.getList("home_array_new");
        // An empty store means no layout yet: 24 empty slots are shown now, and DefaultHomeLoader
        // fills the first ones in the background.
        if (slots.isEmpty()) {
            for (int i = 0; i < SLOT_COUNT; i++) {
                slots.add("TAG_EMPTY//TAG_EMPTY");
            }
            new Thread(new DefaultHomeLoader(this)).start();
        }
        homeAppsLayout.removeAllViews();
        // Each slot is a square cell a quarter of the screen wide, e.g. 270 px on a 1080 px
        // screen.
        int cell = screenWidth / COLUMNS;
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        String iconPack = JarvisUtils.getIconPackString(context);
        for (int i = 0; i < slots.size(); i++) {
            // The avatar row goes in as child 12, spanning all four columns, so slots 12 and later
            // sit one child further on.
            if (i == SLOTS_BEFORE_CENTER) {
                GridLayout.LayoutParams centerParams = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(0, COLUMNS));
                centerParams.width = screenWidth;
                homeAppsLayout.addView(centerRow, centerParams);
            }
            RelativeLayout slot = buildSlot(slots.get(i), i, cell, touchSlop, iconPack);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            homeAppsLayout.addView(slot, params);
        }
        // With twelve or fewer slots the loop never reaches index 12, so the avatar row is
        // appended after them instead.
        if (slots.size() <= SLOTS_BEFORE_CENTER) {
            homeAppsLayout.addView(centerRow);
        }
        // These cached views are read after each rebuild; slotView returns null for an index past
        // the grid, so a short list leaves them null.
        appSlotTopLeft = slotView(0);
        upperLeftIcon = slotView(8);
        upperMidLeftIcon = slotView(9);
        upperMidRightIcon = slotView(10);
        upperRightIcon = slotView(11);
        lowerLeftIcon = slotView(12);
        lowerMidLeftIcon = slotView(13);
        lowerMidRightIcon = slotView(14);
        lowerRightIcon = slotView(15);
    }

    /** The grid child of slot index (slots after the centre row sit one child further). */
    public static View slotView(int index) {
        if (homeAppsLayout == null) {
            return null;
        }
        // Example: slot 11 is child 11, but slot 12 is child 13 because the avatar row occupies
        // child 12.
        int child = index >= SLOTS_BEFORE_CENTER ? index + 1 : index;
        return child < homeAppsLayout.getChildCount() ? homeAppsLayout.getChildAt(child) : null;
    }

    /**
     * One slot: a RelativeLayout whose child 0 is the icon (or folder preview) and child 1 the
     * notification badge, with the label under them.
     */
    public RelativeLayout buildSlot(String entry, int index, int cell, int touchSlop, String iconPack) {
        // Entries are "TAG//..." strings split on "//"; an app needs at least package and
        // activity, a folder at least its name.
        String[] parts = entry.split("//");
        String tag = parts[0];
        RelativeLayout slot = new RelativeLayout(context);
        // Icon size is a percentage of the screen width from settings, e.g. 1080 px at 18 gives
        // 194 px; the badge is a quarter of it.
        int iconSize = screenWidth * JarvisUtils.getHomeAppsSize(context) / 100;

        View icon;
        TextView label = new TextView(context);
        label.setId(R.id.slot_label);
        label.setTypeface(JarvisUtils.getFont(context));
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        label.setMaxLines(1);
        label.setGravity(Gravity.CENTER_HORIZONTAL);

        // An app entry shorter than three parts falls through to the empty-slot branch and shows
        // the add icon.
        if (tag.equalsIgnoreCase("TAG_APP") && parts.length > 2) {
            String packageName = parts[1];
            String activityName = parts[2];
            // A fourth part names the user profile of a work app; without it the icon and label
            // come from the current user.
            UserHandle user = parts.length > 3 ? JarvisUtils.findUserHandle(context, parts[3]) : null;
            ImageView image = new ImageView(context);
            Drawable drawable = JarvisUtils.loadAppIcon(context, packageName, activityName, iconPack, user);
            if (drawable != null) {
                image.setImageDrawable(drawable);
            } else {
                image.setImageResource(R.drawable.all_apps_icon);
            }
            icon = image;
            label.setText(appLabel(packageName, activityName, user));
            // Single-element arrays let LaunchTouchListener change its cancel, move and
            // pending-task state from inside its callbacks.
            boolean[] cancelled = new boolean[1];
            boolean[] moved = new boolean[1];
            Runnable[] pending = new Runnable[1];
            slot.setOnTouchListener(new LaunchTouchListener(this, cancelled, moved, slot, pending,
                    packageName, activityName, index, touchSlop, user));
        } else if (tag.equalsIgnoreCase("TAG_FOLDER") && parts.length > 1) {
            String folderName = parts[1];
            FlowLayout preview = new FlowLayout(context);
            // The folder's own app list is stored under the folder name, the same key
            // FolderFragment reads.
            ArrayList<String> folderApps = homeStore.getList(folderName);
            // Each mini icon is a third of the slot icon, so a 2 by 2 grid of them fits inside the
            // preview.
            int small = iconSize / 3;
            // Only the first four entries are looked at; an entry without an activity part is
            // skipped, so the preview then shows fewer than four.
            for (int j = 0; j < folderApps.size() && j < 4; j++) {
                String[] app = folderApps.get(j).split("//");
                if (app.length > 2) {
                    ImageView mini = new ImageView(context);
                    Drawable drawable = JarvisUtils.loadAppIcon(context, app[1], app[2], iconPack, null);
                    if (drawable != null) {
                        mini.setImageDrawable(drawable);
                    }
                    preview.addView(mini, new ViewGroup.MarginLayoutParams(small, small));
                }
            }
            GradientDrawable back = new GradientDrawable();
            // The preview's corner radius is a fifth of the icon size, e.g. about 39 px for a 194
            // px icon.
            back.setCornerRadius(iconSize / 5f);
            back.setColor(JarvisUtils.getScaledColor1(context, 0.3f));
            preview.setBackground(back);
            icon = preview;
            label.setText(R.string.folder);
            slot.setOnClickListener(new DialogClickListener(this, folderName, slot, preview, 0));
            // Folders and empty slots start a drag on long press; the last argument picks which
            // kind of drag DragLongClickListener starts.
            slot.setOnLongClickListener(new DragLongClickListener(this, slot, index, index, 1));
        } else {
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.add);
            image.setAlpha(0.25f);
            icon = image;
            // A tap offers the slot's folder menu: pick an app for it or make it a new folder.
            slot.setOnClickListener(new IconMenuListener(this, slot, index, 0));
            slot.setOnLongClickListener(new DragLongClickListener(this, slot, index, index, 0));
        }
        // The icon carries a fixed id so the badge and label can place themselves relative to it.
        icon.setId(R.id.slot_icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        slot.addView(icon, iconParams);

        // The badge is added hidden as child 1, aligned to the icon's top-right corner; other code
        // shows it by that position.
        ImageView badge = new ImageView(context);
        badge.setImageResource(R.drawable.notification_dot);
        badge.setVisibility(View.GONE);
        int badgeSize = iconSize / 4;
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
        badgeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.slot_icon);
        badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.slot_icon);
        slot.addView(badge, badgeParams);

        // Empty slots keep their add icon even in text-only mode, so there is still something to
        // tap.
        if (!JarvisUtils.isTextOnlyMode(context) || tag.equalsIgnoreCase("TAG_EMPTY")) {
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(cell, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.BELOW, R.id.slot_icon);
            slot.addView(label, labelParams);
        } else {
            // Text-only mode shows the label in place of the icon.
            icon.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(cell, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            slot.addView(label, labelParams);
        }
        // Each slot takes drops with its own index, so a drop there swaps the dragged slot with
        // this one.
        slot.setOnDragListener(new SlotDropListener(this, index));
        return slot;
    }

    /**
     * Finds the activity's label: the exact class name first, then the package's first launcher
     * activity, then the package name itself.
     */
    public String appLabel(String packageName, String activityName, UserHandle user) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            List<LauncherActivityInfo> list = launcherApps.getActivityList(packageName,
                    user != null ? user : Process.myUserHandle());
            for (LauncherActivityInfo info : list) {
                if (info.getComponentName().getClassName().equals(activityName)) {
                    return app.apps.IconRenderer.formatLabel(info.getLabel().toString());
                }
            }
            if (!list.isEmpty()) {
                return app.apps.IconRenderer.formatLabel(list.get(0).getLabel().toString());
            }
        } catch (RuntimeException ignored) {
        }
        return packageName;
    }

    /** A home drag has begun: the slots show where an item may land. */
    public void prepareDrag(Context context, int position) {
        // The start point is copied from the touch start that LaunchTouchListener recorded, so
        // later drag code measures from the press.
        dragStarted = true;
        dragStartX = touchStartX;
        dragStartY = touchStartY;
        // Every slot but the picked-up one gets an outline in the accent colour; on a 1080 px
        // screen the stroke is 2 px and the corner radius 27 px.
        for (int i = 0; i < SLOT_COUNT; i++) {
            View slot = slotView(i);
            if (slot != null && i != position) {
                GradientDrawable outline = new GradientDrawable();
                outline.setCornerRadius(screenWidth / 40f);
                outline.setStroke(Math.max(1, screenWidth / 400), JarvisUtils.getColor2(context));
                slot.setBackground(outline);
            }
        }
    }

    /**
     * Same work as prepareDrag, under the name the drag starters call.
     */
    public void onDragStarted(Context context, int position) {
        prepareDrag(context, position);
    }

    /** Ends a drag: outlines go away and the dragged slot shows again. */
    public void endDrag(View dragged) {
        dragStarted = false;
        // Clears the outline from all slots, including the one that was dragged, which got none.
        for (int i = 0; i < SLOT_COUNT; i++) {
            View slot = slotView(i);
            if (slot != null) {
                slot.setBackground(null);
            }
        }
        if (dragged != null) {
            dragged.setAlpha(1f);
            dragged.setVisibility(View.VISIBLE);
        }
    }

    /** Moves the dragged slot's entry to target by swapping the two slots. */
    public void dropOnSlot(int target) {
        // The list is read fresh from the store, so the swap acts on what is saved and the rebuild
        // then shows it.
        ArrayList<String> slots = homeStore.getList("home_array_new");
        int from = pendingIndex;
        // Nothing is saved when no slot was picked up, when either index falls outside the list,
        // or when the item is dropped on its own slot.
        if (from < 0 || from >= slots.size() || target < 0 || target >= slots.size() || from == target) {
            return;
        }
        // Example: dragging slot 2 onto slot 5 puts slot 5's entry at 2 and the dragged entry at
        // 5; no other slot moves.
        String moved = slots.get(from);
        slots.set(from, slots.get(target));
        slots.set(target, moved);
        homeStore.putList("home_array_new", slots);
        refreshHomeApps();
    }

    /**
     * The action sheet of the slot picked up last (pendingTag, pendingLabel and pendingIndex, as its
     * drag set them): AppInfoLoader loads the title and icon off the main thread, then the sheet
     * shows and AppPopupHelper.fillActionMenu adds the rows for an app, a folder or an empty slot.
     */
    public void showActionSheet() {
        AppCompatActivity activity = hostActivity();
        // A sheet needs a host activity and a slot that was picked up; otherwise the call does
        // nothing.
        if (activity == null || pendingTag == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.activity_app_popup1);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        titleView.setTypeface(JarvisUtils.getFont(context));
        // A fresh single-thread executor runs the loader, so the icon and label lookups stay off
        // the main thread.
        Executors.newSingleThreadExecutor().execute(new AppInfoLoader(activity, pendingTag, pendingLabel, titleView,
                dialog.findViewById(R.id.im_preview), dialog, dialog.findViewById(R.id.popup_element), pendingIndex));
    }

    /**
     * Takes drops of home apps and folders on a slot. On the grid itself (index -1) it takes the
     * drops that no slot takes, as on the dragged slot's own place (hidden while it is dragged):
     * there the drop opens the slot's action sheet.
     */
    public static final class SlotDropListener implements View.OnDragListener {
        public final HomeFragment home;
        public final int index;

        public SlotDropListener(HomeFragment home, int index) {
            this.home = home;
            this.index = index;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            Object local = event.getLocalState();
            // Drags whose local state is not a view are declined here, so this listener ignores
            // them.
            if (!(local instanceof View)) {
                return false;
            }
            Object tag = ((View) local).getTag();
            // Only home slot and folder drags are accepted; drags tagged otherwise, such as from
            // inside a folder, are declined when they start.
            boolean homeDrag = "HOME_APPS_DRAG_TAG".equals(tag) || "ITS_FOLDER_DRAG".equals(tag);
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    return homeDrag;
                case DragEvent.ACTION_DROP:
                    // Index -1 is the grid's own listener, so a drop there opens the sheet of the
                    // item being dragged rather than moving it.
                    if (index < 0) {
                        home.showActionSheet();
                    } else {
                        home.dropOnSlot(index);
                    }
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Shown again only after the grid's end-of-drag pass, which showing it would upset.
                    home.mainHandler.post(() -> home.endDrag((View) local));
                    return true;
                default:
                    return true;
            }
        }
    }

    /** First start: fills the first empty slots with installed apps, off the UI thread. */
    public static final class DefaultHomeLoader implements Runnable {
        public final HomeFragment home;

        public DefaultHomeLoader(HomeFragment home) {
            this.home = home;
        }

        @Override
        public void run() {
            Context context = home.context;
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // Takes every launcher activity of the current user; this launcher's own package is
            // skipped so it never fills a home slot.
            List<LauncherActivityInfo> infos = launcherApps.getActivityList(null, Process.myUserHandle());
            ArrayList<String> entries = new ArrayList<>();
            for (LauncherActivityInfo info : infos) {
                if (!info.getComponentName().getPackageName().equals(context.getPackageName())) {
                    // The label is put in front of the entry so that sorting orders by label; the
                    // part after the first newline is the stored entry.
                    entries.add(info.getLabel() + "\n" + "TAG_APP//" + info.getComponentName().getPackageName()
                            + "//" + info.getComponentName().getClassName());
                }
            }
            // Case-insensitive sorting orders the apps by label, e.g. "alarm" before "Browser".
            Collections.sort(entries, String.CASE_INSENSITIVE_ORDER);
            ArrayList<String> slots = new ArrayList<>();
            for (int i = 0; i < SLOT_COUNT; i++) {
                // At most eight apps are placed, in slots 0 to 7; with three apps, slots 3 to 23
                // stay empty.
                if (i < entries.size() && i < 8) {
                    String entry = entries.get(i);
                    slots.add(entry.substring(entry.indexOf('\n') + 1));
                } else {
                    slots.add("TAG_EMPTY//TAG_EMPTY");
                }
            }
            // The new slot list goes back to the main thread through DispatchRunnable kind 4.
            home.mainHandler.post(new DispatchRunnable(home, 4, slots));
        }
    }

    // ------------------------------------------------------------------ top areas

    public void showTopFragment(Fragment fragment) {
        // A child transaction needs the fragment added; before that the call is skipped.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.top_widget_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showCalendarFragment(Fragment fragment) {
        if (!isAdded()) {
            return;
        }
        // The calendar container is shown before its fragment goes in.
        calendarContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.calendar_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    // ------------------------------------------------------------------ theme

    public void applyTheme() {
        if (context == null) {
            return;
        }
        // The shape setting is cached here before the rest of the theme is applied.
        shapeName = JarvisUtils.getShapeSetting1(context);
        applyColors(context);
        loadHomeText(context);
        updateJarvisIcon(JarvisUtils.getIconSize(context), context, false);
        setupPulse(context);
    }

    /** Tints the home decorations with the theme colours. */
    public static void applyColors(Context context) {
        int color1 = JarvisUtils.getColor1(context);
        int color2 = JarvisUtils.getColor2(context);
        // The four decoration lines take the second theme colour; the dots take the first.
        View[] lines = {verticalDivider, centerDivider, topBar, bottomBar};
        for (View line : lines) {
            if (line != null) {
                line.setBackgroundColor(color2);
            }
        }
        if (centerCircle != null) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            // The centre ring's stroke is at least 1 px, e.g. 3 px on a 1080 px screen.
            ring.setStroke(Math.max(1, screenWidth / 300), color2);
            centerCircle.setBackground(ring);
        }
        View[] dots = {dotIconOne, dotIconTwo, dotIconThree};
        for (View dot : dots) {
            if (dot instanceof ImageView) {
                tintView((ImageView) dot, color1);
            }
        }
        if (menuButton instanceof ImageView) {
            tintView((ImageView) menuButton, color2);
        }
    }

    public static void tintView(ImageView view, int color) {
        if (view != null && view.getDrawable() != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views using the same resource.
            view.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /** The line under the avatar: the text the user set in settings. */
    public static void loadHomeText(Context context) {
        if (subtitleText == null) {
            return;
        }
        SharedPreferences prefs = MyApplication.getPreferences(context);
        // The text set under "jarvis_home_text"; without one, the default string resource is
        // shown.
        subtitleText.setText(prefs.getString("jarvis_home_text", context.getString(R.string.home_default_text)));
        subtitleText.setTypeface(JarvisUtils.getFont(context));
        subtitleText.setTextColor(JarvisUtils.getColor2(context));
    }

    /** Sets the avatar's size (in 80ths of the screen width) and picture. */
    public static void updateJarvisIcon(int size, Context context, boolean resizeOnly) {
        // Does nothing until the avatar view is bound and is an ImageView.
        if (!(avatarImage instanceof ImageView)) {
            return;
        }
        ImageView avatar = (ImageView) avatarImage;
        // Example: size 20 on a 1080 px screen gives a 270 px square avatar.
        int px = screenWidth * size / 80;
        ViewGroup.LayoutParams params = avatar.getLayoutParams();
        params.width = px;
        params.height = px;
        avatar.setLayoutParams(params);
        // With resizeOnly the picture stays as it is, so a size change does not reload or retint
        // it.
        if (resizeOnly) {
            return;
        }
        Bitmap custom = JarvisUtils.loadJarvisIcon(context);
        // A custom picture is shown untinted; the built-in avatar is tinted with the avatar
        // colour.
        if (custom != null) {
            avatar.setImageBitmap(custom);
            avatar.clearColorFilter();
        } else {
            avatar.setImageResource(R.drawable.jarvis_avatar);
            avatar.setColorFilter(JarvisUtils.getJarvisColor(context), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same work as updateJarvisIcon, under a second name.
     */
    public static void applyAvatarShape(int size, Context context, boolean resizeOnly) {
        updateJarvisIcon(size, context, resizeOnly);
    }

    // ------------------------------------------------------------------ pulse

    /** Rebuilds the rings that pulse out of the avatar from the pulse settings. */
    public static void setupPulse(Context context) {
        if (pulseContainer == null) {
            return;
        }
        // Every running ring animator is cancelled before the views go, so no old animator keeps
        // updating removed rings.
        for (int i = 0; i < pulseContainer.getChildCount(); i++) {
            pulseContainer.getChildAt(i).animate().cancel();
            Object animator = pulseContainer.getChildAt(i).getTag();
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            }
        }
        pulseContainer.removeAllViews();
        SharedPreferences prefs = MyApplication.getPreferences(context);
        // With the pulse switched off the container is hidden and no rings are made.
        if (!prefs.getBoolean("pulse_on_off", true)) {
            pulseContainer.setVisibility(View.GONE);
            return;
        }
        pulseContainer.setVisibility(View.VISIBLE);
        int size = prefs.getInt("pulse_size", 45);
        // Duration is at least 500 ms and count at least 1, so a bad setting can neither spin too
        // fast nor divide by zero below.
        int duration = Math.max(500, prefs.getInt("pulse_duration", 3000));
        int count = Math.max(1, prefs.getInt("pulse_count", 3));
        int color = prefs.getInt(JarvisUtils.KEY_PULSE_COLOR, JarvisUtils.getColor2(context));
        // Ring size is a percentage of screen width: the default 45 gives 486 px on a 1080 px
        // screen.
        int px = screenWidth * size / 100;
        for (int i = 0; i < count; i++) {
            View ring = new View(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setStroke(Math.max(2, screenWidth / 200), color);
            ring.setBackground(drawable);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px, Gravity.CENTER);
            pulseContainer.addView(ring, params);
            ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1f);
            animator.setDuration(duration);
            // Start delays spread the rings evenly over one cycle: 3000 ms and 3 rings give 0,
            // 1000 and 2000 ms.
            animator.setStartDelay((long) duration * i / count);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                float f = (Float) a.getAnimatedValue();
                ring.setScaleX(f);
                ring.setScaleY(f);
                // Alpha falls as the ring grows: scale 0.4 gives 1, 0.7 gives 0.5 and 1.0 gives 0.
                ring.setAlpha(1f - (f - 0.4f) / 0.6f);
            });
            // The animator is kept as the ring's tag so the next rebuild can cancel it.
            ring.setTag(animator);
            animator.start();
        }
    }

    /**
     * This and the two helpers below all rebuild the rings through setupPulse.
     */
    public static void applyPulseSettings(Context context) {
        setupPulse(context);
    }

    public static void updatePulse(Context context) {
        setupPulse(context);
    }

    public static void refreshPulseColor(Context context) {
        setupPulse(context);
    }

    // ------------------------------------------------------------------ animations

    /**
     * Zooms the home screen (the swipe catcher) into view when zoomIn is set, so that the view's
     * centre fills the screen; otherwise zooms back out and shows the overlay again.
     */
    public static void animateFolderPreview(SwipeCatcher catcher, View view, boolean zoomIn, FlowLayout overlay, float scale) {
        if (catcher == null || view == null) {
            return;
        }
        if (zoomIn) {
            // Zooming in is posted so it runs after the catcher's next layout pass, when the
            // view's position is known.
            catcher.post(new ZoomFromViewRunnable(catcher, view, scale, overlay));
        } else {
            // Zooming out resets scale and offset over 350 ms and fades the overlay back to full
            // at the same time.
            catcher.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(350L).start();
            if (overlay != null) {
                overlay.animate().alpha(1f).setDuration(350L);
            }
        }
    }

    /**
     * Both wrappers below do the same work as animateFolderPreview.
     */
    public static void animateZoom(SwipeCatcher catcher, View view, boolean zoomIn, FlowLayout overlay, float scale) {
        animateFolderPreview(catcher, view, zoomIn, overlay, scale);
    }

    public static void animateHome(SwipeCatcher catcher, View view, boolean zoomIn, FlowLayout overlay, float scale) {
        animateFolderPreview(catcher, view, zoomIn, overlay, scale);
    }

    /** Shows or hides the slot grid and the avatar, faded over 300 ms unless instant. */
    public static void animateIcons(boolean show, boolean instant) {
        float alpha = show ? 1f : 0f;
        // Instant means a zero duration, so the new alpha applies on the next frame.
        long duration = instant ? 0L : 300L;
        // Only the grid and the home text fade; the avatar row is inside the grid, so it goes with
        // it.
        View[] views = {homeAppsLayout, subtitleText};
        for (View view : views) {
            if (view != null) {
                view.animate().alpha(alpha).setDuration(duration);
            }
        }
    }

    /** The animation chosen under "which_return_anim", played when the user comes back home. */
    public void playReturnAnimation() {
        // Style 1 is used when nothing was chosen; any value other than 0 to 4 plays the
        // zoom-out-and-fade style.
        int style = MyApplication.getPreferences(context).getInt(JarvisUtils.KEY_RETURN_ANIM, 1);
        View target = swipeCatcher;
        if (target == null) {
            return;
        }
        // The icons are shown at once first, so each style below animates only the swipe catcher.
        animateIcons(true, true);
        switch (style) {
            case 0:
                break;
            case 1:
                target.setScaleX(0.8f);
                target.setScaleY(0.8f);
                target.animate().scaleX(1f).scaleY(1f).setDuration(300L);
                break;
            case 2:
                target.setAlpha(0f);
                target.animate().alpha(1f).setDuration(400L);
                break;
            case 3:
                // Style 3 slides the home up from a tenth of the screen height below, e.g. 234 px
                // on a 2340 px screen.
                target.setTranslationY(screenHeight / 10f);
                target.animate().translationY(0f).setDuration(300L);
                break;
            case 4:
                ObjectAnimator.ofFloat(target, "rotationY", 90f, 0f).setDuration(400L).start();
                break;
            default:
                target.setScaleX(1.2f);
                target.setScaleY(1.2f);
                target.setAlpha(0f);
                target.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L);
                break;
        }
    }

    /** Shows a title line in the home text for a moment. */
    public static void showTitle(Context context, int strRes) {
        if (subtitleText == null) {
            return;
        }
        // The text fades in from transparent over 300 ms; loadHomeText later puts the user's text
        // back.
        subtitleText.setAlpha(0f);
        subtitleText.setText(strRes);
        subtitleText.animate().alpha(1f).setDuration(300L);
    }

    public static void showMessage(Context context, int strRes) {
        Toast.makeText(context, strRes, Toast.LENGTH_SHORT).show();
    }

    /** Marks an overlay screen opened from home; the home is dimmed until it comes back. */
    public static void setPanelOpen(Context context, boolean open) {
        panelOpen = open;
        if (swipeCatcher != null) {
            // Home is dimmed to 30% while an overlay screen is open and returns to full alpha when
            // it closes.
            swipeCatcher.animate().alpha(open ? 0.3f : 1f).setDuration(200L);
        }
    }

    /** Opens or closes the all-apps panel; closeSearch also closes the search panel. */
    public static void toggleAppsPanel(boolean open, boolean closeSearch) {
        if (slidingPanel != null) {
            slidingPanel.setPanelState(open ? SlidingUpPanelLayout.PanelState.EXPANDED
                    : SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // The search panel is closed only when it is fully expanded and the caller asked for it.
        if (closeSearch && dragTopLayout != null && dragTopLayout.getState() == DragState.EXPANDED) {
            dragTopLayout.a(true);
        }
    }

    /** Avatar tap: the avatar splits into four corners that open the popup (BackgroundTask 1). */
    public void showAvatarPopup() {
        // A second tap while the popup is already open is ignored.
        if (!(avatarImage instanceof ImageView) || popupLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        Drawable drawable = ((ImageView) avatarImage).getDrawable();
        // The split needs the avatar's bitmap; an avatar drawn from anything other than a
        // BitmapDrawable opens no popup.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        JarvisUtils.playClickSound(context);
        // The popup bitmap work runs on its own thread, and the tap counter moves on each time the
        // popup opens.
        new Thread(new BackgroundTask(this, (BitmapDrawable) drawable, context, popupCount++ % 12)).start();
    }

    /** Closes the popup: the corners and glows go back and the avatar shows again. */
    public void hideAvatarPopup() {
        ImageView[] shapes = {topLeftShape, topRightShape, bottomLeftShape, bottomRightShape};
        for (ImageView shape : shapes) {
            // All four corner pieces slide back to their resting place over 300 ms.
            shape.animate().translationX(0f).translationY(0f).setDuration(300L);
        }
        if (centerGlowImage.getAnimation() != null) {
            centerGlowImage.clearAnimation();
        }
        popupLayout.animate().rotation(0f).setDuration(300L);
        verticalDivider.animate().scaleY(1f).setDuration(300L);
        centerDivider.animate().scaleX(1f).setDuration(300L);
        bottomBar.animate().alpha(1f).setDuration(300L);
        topBar.animate().alpha(1f).setDuration(300L);
        centerCircle.animate().alpha(1f).setDuration(300L);
        // The home text is reloaded in case the popup replaced it.
        loadHomeText(context);
        // The final step waits 300 ms, the length of the animations above, so it runs after they
        // finish.
        mainHandler.postDelayed(new DelayedAction(2, this), 300L);
    }
}
