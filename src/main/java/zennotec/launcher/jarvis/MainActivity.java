/*
 * Sets up the launcher's home screen and routes its layers. onCreate looks up the views, builds
 * the pager on its middle page, applies the page transition and background from settings,
 * registers two local broadcast receivers, starts the Play Billing connection and asks for
 * app-update info; onDestroy undoes the registrations. The pager, main layout and current activity
 * are static, so other classes and the static helpers reach them; they stay null until onCreate
 * runs. Back presses close the top open layer in a fixed order. refreshBackground and closeDiyMode
 * use views found in onCreate, so they must not run before it.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.ScaleInOutTransformer;
import com.ToxicBakery.viewpager.transforms.TabletTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTransformer;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import app.drag.DragState;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;
import zennotec.launcher.jarvis.utils.SafeViewPager;

/**
 * The launcher's HOME activity: a pager of the widget page, the home screen and the category
 * page over the chosen background, plus the folder, DIY-mode and overlay layers. At start it
 * restores the premium state through Play Billing and checks for an app update.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * handlePurchase ignores any purchase whose product list lacks this id.
     */
    public static final String PRIME_PRODUCT = "jarvis.prime.upgrade";

    /**
     * Null until onCreate runs; applyHomeTransformer returns early in that case.
     */
    public static SafeViewPager viewPager;
    public static ConstraintLayout mainLayout;
    /**
     * Cleared in onDestroy only while it still points at this activity, so a newer activity that
     * was created first keeps its reference; setBackgroundMode uses it to redraw.
     */
    public static MainActivity instance;
    /**
     * Read once in onCreate with default true, so a later change to the setting is seen only when
     * the activity is created again.
     */
    public static boolean swipeDownToSearch;
    /**
     * restoreHomeViews resets it to false.
     */
    public static boolean newsPanelOpen;
    /** Dialer recents and favourites, filled by LoaderTask; favoriteContacts is the same list as pendingViews. */
    public static final ArrayList pendingItems = new ArrayList();
    public static final ArrayList pendingViews = new ArrayList();
    public static final ArrayList favoriteContacts = pendingViews;

    public MainActivity context;
    /**
     * True from onResume until onPause.
     */
    public boolean resumed;
    public HomePagerAdapter pagerAdapter;
    public BillingClient billingClient;
    public AppUpdateManager updateManager;
    public InstallStateUpdatedListener installListener;
    public View overlayLayout;
    public ImageView backgroundImage;
    public View dimView;
    public FrameLayout diyContainer;
    public Fragment diyFragment;
    /**
     * Main-looper handler; each onResume posts one delayed task on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One receiver class for both actions, told apart by the kind passed in onCreate (0
     * background, 1 DIY).
     */
    public AppBroadcastReceiver backgroundReceiver, diyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Draws the system wallpaper behind the window; refreshBackground hides the background
        // image to let it show through.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        mainLayout = findViewById(R.id.main_layout);
        backgroundImage = findViewById(R.id.background_image);
        dimView = findViewById(R.id.dim_view);
        overlayLayout = findViewById(R.id.overlay_layout);
        overlayLayout.setOnClickListener(new UpdateClickListener(this, 1));
        diyContainer = findViewById(R.id.diy_container);

        SharedPreferences prefs = MyApplication.getPreferences(this);
        // Same settings store as MyApplication.getPreferences.
        swipeDownToSearch = prefs.getBoolean("swipe_down_to_search", true);

        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side attached, so with three pages none is dropped
        // wherever the pager is.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Page 1 is the home screen; the widget page is left of it and the categories right.
        viewPager.setCurrentItem(1, false);
        // Both calls must come after the pager and the background and dim views are found, since
        // they use them.
        applyHomeTransformer(this);
        refreshBackground("oncreate");

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        backgroundReceiver = new AppBroadcastReceiver(this, 0);
        diyReceiver = new AppBroadcastReceiver(this, 1);
        // Registered with LocalBroadcastManager, so only senders in this process reach these
        // receivers.
        broadcasts.registerReceiver(backgroundReceiver, new IntentFilter("refresh_background"));
        broadcasts.registerReceiver(diyReceiver, new IntentFilter("open_diy_mode"));

        // Premium restore: the client connects, then BillingListener queries the in-app purchases.
        BillingListener billingListener = new BillingListener(this);
        billingClient = BillingClient.newBuilder(this).setListener(billingListener).enablePendingPurchases().build();
        // The same listener object gets the connection callbacks and the purchase updates set on
        // the builder.
        billingClient.startConnection(billingListener);

        // In-app update: a flexible update is offered when one is available, and a snackbar
        // offers the restart once it is downloaded.
        updateManager = AppUpdateManagerFactory.create(this);
        UpdateSnackbarHelper snackbarHelper = new UpdateSnackbarHelper(this);
        // Kept in a field so onDestroy can unregister the same listener object.
        installListener = snackbarHelper::onInstallStateChanged;
        updateManager.registerListener(installListener);
        // billingListener also serves as the success listener for the update info.
        updateManager.getAppUpdateInfo().addOnSuccessListener(billingListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Settings asked for a DIY page before it finished.
        if (JarvisUtils.isScreenLocked) {
            // diyReceiver, registered in onCreate, gets this broadcast.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("open_diy_mode"));
        }
        // First run: the settings showcase on the home page.
        handler.postDelayed(new MainActivityTask(this, 1), 1000L);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        broadcasts.unregisterReceiver(backgroundReceiver);
        broadcasts.unregisterReceiver(diyReceiver);
        // Null checks so a partly finished onCreate does not fail here.
        if (updateManager != null && installListener != null) {
            updateManager.unregisterListener(installListener);
        }
        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A launcher never leaves home on back: it closes the top layer instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            HomeFragment.animateHome(HomeFragment.swipeCatcher, HomeFragment.bottomBarIcon, false, HomeFragment.iconFlowLayout, 1f);
        } else if (diyFragment != null) {
            closeDiyMode(this, false);
        } else if (HomeFragment.slidingPanel != null && HomeFragment.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (HomeFragment.dragTopLayout != null && HomeFragment.dragTopLayout.getState() == DragState.EXPANDED) {
            HomeFragment.dragTopLayout.a(true);
        } else if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /** A confirmed premium purchase is acknowledged once; an acknowledged one turns prime on. */
    public void handlePurchase(Purchase purchase) {
        // Pending or other-state purchases return here without granting anything.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !purchase.getProducts().contains(PRIME_PRODUCT)) {
            return;
        }
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            // The result of the acknowledgement goes to PurchaseCheckListener.
            billingClient.acknowledgePurchase(params, new PurchaseCheckListener(this));
        } else {
            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise, since billing callbacks can arrive off it.
            runOnUiThread(new MainActivityTask(this, 2));
        }
    }

    /** The page transition stored under "homesliding" (HomeSlidingFragment's names). */
    public static void applyHomeTransformer(Context context) {
        // Static method callable before onCreate, when the pager does not exist yet.
        if (viewPager == null) {
            return;
        }
        // Reads the same store by name. Unset gives ZoomOutTransformer; a name matching no case,
        // such as "Foo", falls to DefaultTransformer.
        String name = context.getSharedPreferences(MyApplication.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("homesliding", "ZoomOutTransformer");
        ViewPager.PageTransformer transformer;
        switch (name) {
            case "AccordionTransformer":
                transformer = new AccordionTransformer();
                break;
            case "BackgroundToForegroundTransformer":
                transformer = new BackgroundToForegroundTransformer();
                break;
            case "CubeOutTransformer":
                transformer = new CubeOutTransformer();
                break;
            case "ForegroundToBackgroundTransformer":
                transformer = new ForegroundToBackgroundTransformer();
                break;
            case "RotateDownTransformer":
                transformer = new RotateDownTransformer();
                break;
            case "RotateUpTransformer":
                transformer = new RotateUpTransformer();
                break;
            case "ScaleInOutTransformer":
                transformer = new ScaleInOutTransformer();
                break;
            case "TabletTransformer":
                transformer = new TabletTransformer();
                break;
            case "ZoomOutSlideTransformer":
                transformer = new ZoomOutSlideTransformer();
                break;
            case "ZoomOutTransformer":
                transformer = new ZoomOutTransformer();
                break;
            default:
                transformer = new DefaultTransformer();
                break;
        }
        // true asks the pager to draw its pages in reverse order.
        viewPager.setPageTransformer(true, transformer);
    }

    /** 0 image, 1 random, 2 slideshow (also set when a live wallpaper is chosen). */
    public static int getBackgroundMode(Context context) {
        // Kept in its own store, not in the main settings; unset reads as 0.
        return context.getSharedPreferences("orbit_background_prefs", Context.MODE_PRIVATE).getInt("key_background_mode", 0);
    }

    public static void setBackgroundMode(Context context, int mode) {
        // apply writes to disk later but updates the in-memory value at once, so the refresh below
        // already sees the new mode.
        context.getSharedPreferences("orbit_background_prefs", Context.MODE_PRIVATE).edit().putInt("key_background_mode", mode).apply();
        // No refresh when no activity exists; the next onCreate reads the mode anyway.
        if (instance != null) {
            instance.refreshBackground("mode");
        }
    }

    /**
     * Lays out the background: the system wallpaper (slideshow mode, or when the wallpaper is
     * chosen) or the saved back colour, under the dim colour set in settings.
     */
    public void refreshBackground(String source) {
        SharedPreferences prefs = MyApplication.getPreferences(this);
        // Wallpaper defaults to true. With the flag false, mode 2 still picks the wallpaper, and
        // mode 0 or 1 picks the colour.
        boolean wallpaper = prefs.getBoolean(JarvisUtils.KEY_WALLPAPER_OR_BACK, true) || getBackgroundMode(this) == 2;
        if (wallpaper) {
            backgroundImage.setVisibility(View.GONE);
        } else {
            backgroundImage.setVisibility(View.VISIBLE);
            // Clears any image so the solid colour underneath shows.
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundColor(prefs.getInt(JarvisUtils.KEY_BACK_COLOR, Color.BLACK));
        }
        int dim;
        try {
            // Default "#00000000" is fully transparent; a malformed stored string makes parseColor
            // throw, and the dim then falls back to transparent.
            dim = Color.parseColor(prefs.getString(JarvisUtils.KEY_MAIN_DIM_COLOR, "#00000000"));
        } catch (IllegalArgumentException e) {
            dim = Color.TRANSPARENT;
        }
        dimView.setBackgroundColor(dim);
    }

    /**
     * Opens (open = true) or closes DIY mode: the theme customisation menu over the home page,
     * with paging held while it is open.
     */
    public void closeDiyMode(Context context, boolean open) {
        // Returns early so no fragment transaction starts on an activity that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (open) {
            // Moves to the home page before paging is disabled, so the menu always sits over home.
            viewPager.setCurrentItem(1, true);
            viewPager.setPagingEnabled(false);
            diyContainer.setVisibility(View.VISIBLE);
            // A new fragment on each open; replace drops any fragment already in the container.
            diyFragment = new ThemeCustomizeFragment();
            // commitAllowingStateLoss does not throw when the state is already saved, as when a
            // broadcast arrives while paused.
            getSupportFragmentManager().beginTransaction().replace(R.id.diy_container, diyFragment).commitAllowingStateLoss();
        } else {
            if (diyFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(diyFragment).commitAllowingStateLoss();
                diyFragment = null;
            }
            diyContainer.setVisibility(View.GONE);
            // Paging comes back even if no fragment was open.
            viewPager.setPagingEnabled(true);
            JarvisUtils.pendingRequests = -1;
        }
    }

    /** The background mode chooser: image, random or slideshow (BackgroundModeListener). */
    public void showBackgroundModeDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_background_mode);
        // Views come from the dialog's content view, set just above.
        RadioGroup group = dialog.findViewById(R.id.bg_mode_group);
        int mode = getBackgroundMode(this);
        // Mode 0 checks image and 1 random; any other stored value checks slideshow.
        group.check(mode == 0 ? R.id.bg_image : mode == 1 ? R.id.bg_random : R.id.bg_slideshow);
        // The listener gets the mode as it was when the dialog opened.
        group.setOnCheckedChangeListener(new BackgroundModeListener(this, mode));
        dialog.show();
    }

    /** The screen dim chooser (RadioCheckListener mode 0). */
    public void showDimDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_main_dim);
        RadioGroup group = dialog.findViewById(R.id.dim_group);
        // The activity is passed both as context and as host.
        group.setOnCheckedChangeListener(new RadioCheckListener(this, this, 0));
        dialog.show();
    }

    /** Leaves a zoomed-in widget (calendar, news) and brings the home screen back. */
    public static void restoreHomeViews(Context context) {
        newsPanelOpen = false;
        // HomeFragment's static views may not exist yet, so each is null-checked.
        if (HomeFragment.calendarContainer != null) {
            // Drops the zoomed widget views before hiding the container.
            HomeFragment.calendarContainer.removeAllViews();
            HomeFragment.calendarContainer.setVisibility(View.GONE);
        }
        if (HomeFragment.swipeCatcher != null) {
            HomeFragment.swipeCatcher.setVisibility(View.VISIBLE);
            HomeFragment.animateZoom(HomeFragment.swipeCatcher, HomeFragment.avatarImage, false, null, 1f);
        }
    }
}
