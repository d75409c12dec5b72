package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * The folder screen, pushed over the home screen by DialogClickListener with the folder id in
 * ARG_FOLDER_NAME. It lists the folder's "TAG_APP//package//activity" entries from the ListStore list
 * stored under that id. The close button (MenuClickListener2 0) pops it, the menu button
 * (MenuClickListener2 1) offers "add apps" and "add from category", a tap on an app launches it,
 * and a hold starts a drag (ActionRunnable 27); dropping the app again opens its options sheet.
 */
public class FolderFragment extends Fragment implements View.OnDragListener {
    /** Set when the folder contents changed; the home screen is refreshed once the folder goes. */
    public static boolean needsRefresh;
    /**
     * Static, so the value is shared by every FolderFragment and outlives any one of them.
     */
    public static boolean isLockerApp;
    /** The app of the current drag, set by ActionRunnable 27 when the hold starts. */
    public static String pendingPackage = "";
    public static String pendingActivity = "";
    /**
     * Position in the stored folder list of the dragged app. Being static, it holds one drag at a
     * time.
     */
    public static int pendingIndex;

    public Context context;
    public String folderName;
    public ListStore folderStore;
    public ArrayList<String> folderApps = new ArrayList<>();
    /** Category keys and their labels for the "add from category" chooser (MenuClickListener 1). */
    public ArrayList savedItems;
    public ArrayList pendingItems;
    public Typeface typeface;
    public PopupWindow popupWindow;
    public int screenWidth;
    public int screenHeight;
    public View actionBar;
    public ImageView closeButton;
    public ImageView menuButton;
    public FlowLayout appsFlow;
    // Touch state of LongPressTouchListener: press time, handler of the hold task, and the press
    // point (lastOffset holds the raw Y, dragThreshold the raw X).
    public long lastTime;
    public Handler handler;
    public float lastOffset;
    public float dragThreshold;
    // Last drag position; crossed like the other lists: startX holds Y and startY holds X, and
    // ActionRunnable 26 reads them back in that order for the popup.
    public float startX;
    public float startY;

    /**
     * One row of the folder app options sheet (MenuPopulateRunnable): icon and label, with a
     * divider under every row but the last.
     */
    public static View createAppRow(Activity activity, Drawable icon, int strRes, boolean last) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(AppPopupHelper.createMenuItem(activity, icon, strRes, false, true));
        if (!last) {
            row.addView(AppPopupHelper.createDivider(activity));
        }
        return row;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.folderName = args.getString("ARG_FOLDER_NAME");
        }
        // onCreate runs after onAttach, so context is already set here.
        this.folderStore = new ListStore(this.context);
        this.handler = new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_folder, container, false);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.typeface = JarvisUtils.getFont(this.context);
        this.actionBar = root.findViewById(R.id.folder_action_bar);
        this.closeButton = root.findViewById(R.id.folder_close);
        this.menuButton = root.findViewById(R.id.folder_menu);
        this.appsFlow = root.findViewById(R.id.folder_apps_flow);
        this.actionBar.setBackgroundColor(JarvisUtils.getScaledColor1(this.context, 0.1f));
        this.closeButton.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);
        this.menuButton.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);
        this.closeButton.setOnClickListener(new MenuClickListener2(this, 0));
        this.menuButton.setOnClickListener(new MenuClickListener2(this, 1));
        // 2% of the screen width, for example 1080 * 2 / 100 = 21 px on a 1080 px screen.
        int pad = this.screenWidth * 2 / 100;
        this.appsFlow.setPadding(pad, pad, pad, pad);
        root.setOnDragListener(this);
        populateApps();
        return root;
    }

    /** Rebuilds the app tiles from the folder's stored list. */
    public final void populateApps() {
        // Called before onCreateView, appsFlow is still null. Called after detach, there is
        // nothing to draw into, so it does nothing.
        if (this.appsFlow == null || this.context == null) {
            return;
        }
        // A missing or empty folder id shows an empty folder and never reads the store.
        this.folderApps = TextUtils.isEmpty(this.folderName) ? new ArrayList<>() : this.folderStore.getList(this.folderName);
        this.appsFlow.removeAllViews();
        String iconPack = JarvisUtils.getIconPackString(this.context);
        boolean textOnly = JarvisUtils.isTextOnlyMode(this.context);
        // The setting is a percentage of the screen width: 18 on a 1080 px screen gives 194 px
        // icons.
        int iconSize = JarvisUtils.getHomeAppsSize(this.context) * this.screenWidth / 100;
        PackageManager pm = this.context.getPackageManager();
        for (int i = 0; i < this.folderApps.size(); i++) {
            String[] parts = this.folderApps.get(i).split("//");
            // Malformed entries are skipped, but i still counts them, so the index given to a tile
            // is always its position in the stored list.
            if (parts.length < 2) {
                continue;
            }
            String packageName = parts[1];
            // Without an activity part, the package name stands in for the class name.
            String className = parts.length > 2 ? parts[2] : parts[1];

            RelativeLayout tile = new RelativeLayout(this.context);
            // A 22% tile plus 1% margin on each side takes 24%. On 1080 px that is 237 + 20 = 257
            // px, and four tiles plus the 21 px padding on each side fit in one row.
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(this.screenWidth * 22 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            tileParams.setMargins(this.screenWidth / 100, this.screenWidth / 100, this.screenWidth / 100, this.screenWidth / 100);
            tile.setLayoutParams(tileParams);

            LinearLayout inner = new LinearLayout(this.context);
            inner.setOrientation(LinearLayout.VERTICAL);
            inner.setGravity(Gravity.CENTER);
            tile.addView(inner, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView icon = new ImageView(this.context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMargins(0, this.screenWidth * 2 / 100, 0, 0);
            icon.setLayoutParams(iconParams);
            inner.addView(icon);

            TextView label = new TextView(this.context);
            label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label.setPadding(this.screenWidth / 100, this.screenWidth / 100, this.screenWidth / 100, this.screenWidth / 100);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setTypeface(this.typeface);
            label.setTextColor(JarvisUtils.getColor2(this.context));
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // A package that is no longer installed still gets a tile, labelled "???".
            label.setText(info != null ? pm.getApplicationLabel(info) : "???");
            inner.addView(label);

            if (textOnly) {
                icon.setVisibility(View.GONE);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                inner.setBackground(JarvisUtils.createShapeDrawableA(this.context, JarvisUtils.getShapeSetting1(this.context)));
                inner.setPadding(this.screenWidth * 2 / 100, this.screenHeight * 2 / 100, this.screenWidth * 2 / 100, this.screenHeight * 2 / 100);
            } else {
                icon.setImageDrawable(JarvisUtils.loadAppIcon(this.context, packageName, className, iconPack, null));
            }

            // The one-element array is the slot where the listener keeps its pending hold task
            // between touch events.
            tile.setOnTouchListener(new LongPressTouchListener(this, new Runnable[1], tile, i, packageName, className, null));
            this.appsFlow.addView(tile);
        }
    }

    /** Fades the close/menu bar out while an app is dragged (TaskRunnable 1 hides it), and back. */
    public final void fadeActions(boolean fade) {
        if (this.actionBar == null) {
            return;
        }
        // Cancelling first matters because a cancelled animation never runs its end action. A
        // fade-out cut short this way never lets TaskRunnable 1 hide the bar after it has come
        // back.
        this.actionBar.animate().cancel();
        if (fade) {
            this.actionBar.animate().alpha(0.0f).setDuration(200L).withEndAction(new TaskRunnable(this, 1));
        } else {
            // TaskRunnable 1 may have hidden the bar at the end of a fade-out, so it is made
            // visible before fading in.
            this.actionBar.setVisibility(View.VISIBLE);
            this.actionBar.animate().alpha(1.0f).setDuration(200L);
        }
    }

    /**
     * Opens the options sheet of one folder app: AppInfoLoader2 loads its label and icon off the
     * main thread, then MenuPopulateRunnable fills the rows and shows the sheet.
     */
    public final void showAppOptions(String packageName, String activityName, int index) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Before any drag, pendingPackage is still empty, so nothing opens.
        if (activity == null || packageName == null || packageName.isEmpty()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.activity_app_popup1);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        RoundedImageView iconView = dialog.findViewById(R.id.im_preview);
        LinearLayout rows = dialog.findViewById(R.id.popup_element);
        titleView.setTypeface(this.typeface);
        // The sheet is not shown here. The loader gets the dialog and the rows, and showing
        // happens after the label and icon are loaded.
        Executors.newSingleThreadExecutor().execute(new AppInfoLoader2(this, activity, packageName, activityName, titleView, iconView, dialog, rows, index));
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Returning true on DRAG_STARTED is what keeps this view receiving the later events of
            // the drag, DROP among them.
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_LOCATION:
                this.startX = event.getY();
                this.startY = event.getX();
                return true;
            case DragEvent.ACTION_DROP:
                // An app dropped back into the folder opens its options.
                showAppOptions(pendingPackage, pendingActivity, pendingIndex);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                Object dragged = event.getLocalState();
                // Only a view tagged IN_FOLDER_DRAG_TAG is restored. Clearing the tag keeps a
                // later drag end from touching it again.
                if (dragged instanceof View && "IN_FOLDER_DRAG_TAG".equals(((View) dragged).getTag())) {
                    ((View) dragged).setTag(null);
                    ((View) dragged).setVisibility(View.VISIBLE);
                }
                fadeActions(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The folder contents changed while it was open: the home screen redraws its folder icon.
        if (needsRefresh) {
            // The flag is cleared before the post, so the home refresh is scheduled once per
            // change.
            needsRefresh = false;
            new Handler().post(new TaskRunnable(this, 0));
        }
    }
}
