/*
 * Shows a home-screen page of app widgets in a four-column grid, saving each item as a text entry
 * and rebuilding the list from those entries whenever the view is created. Adding a widget runs as
 * a chain of activity results: the picker (code 7) returns a provider, its id is bound directly or
 * through the system bind screen (8), the provider's configure activity (6) runs if it declares
 * one, and then addWidgetItem appends, saves and refreshes. pendingWidgetId carries the allocated
 * id between those steps. Edit mode is held by the adapter and is switched off whenever the page
 * pauses or becomes hidden.
 */
package zennotec.launcher.jarvis.widgetpage;

import app.analytics.CallbackAdapter;
import analytics.ItemAction;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zennotec.launcher.jarvis.GestureActionListener;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.category.ReorderCallback;
import zennotec.launcher.jarvis.settings.ConditionalUserProperty;
import zennotec.launcher.jarvis.settings.SettingsRunnable;
import zennotec.launcher.jarvis.utils.SafeViewPager;

import receivers.DoStuffReceiver;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

public class WidgetPageFragment extends androidx.fragment.app.Fragment {
    public Context context;
    public RecyclerView widgetList;
    public WidgetPageData adapter;
    /**
     * Shared by reference with the adapter, so every change here needs a matching notify call. Its
     * order is both the grid order and the saved order.
     */
    public final ArrayList<WidgetItem> widgetItems = new ArrayList<>();
    public ImageView addButton, divider, leftButton;
    public TextView emptyView, titleView;
    public RelativeLayout headerBar, hintLayout;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Cached in onAttach; applyTheme sizes the header controls as percentages of these values.
     */
    public int screenWidth, screenHeight;
    /**
     * Backing store for the saved widget list, created in onCreateView.
     */
    public ListStore widgetPrefs;
    /**
     * Time of the last accepted add request, used by showBindDialog to ignore taps less than one
     * second apart.
     */
    public long lastDialogTime = 0;
    /**
     * Widget id that has been allocated but not yet placed, or -1. It is read when a result comes
     * back without the id extra, and reset to -1 once the item is added or the bind step ends.
     */
    public int pendingWidgetId = -1;
    /**
     * Transparent progress dialog shown while the picker opens; it is dismissed on any activity
     * result and in onDestroy.
     */
    public Dialog bindDialog;

    /**
     * Registered in onCreate for the local action "apply_theme_widget_page" and unregistered in
     * onDestroy.
     */
    public final DoStuffReceiver themeReceiver = new DoStuffReceiver(6, this);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local broadcasts reach only receivers in this app process; the matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(themeReceiver, new IntentFilter("apply_theme_widget_page"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try so that a failed unregister does not stop the dialog below from being
            // dismissed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(themeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bindDialog != null && bindDialog.isShowing()) {
            // Dismissing here keeps a dialog window from staying attached after the fragment is
            // gone.
            bindDialog.dismiss();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving edit mode when the page is swiped away also turns ViewPager paging back on
        // through setEditMode.
        if (!isVisibleToUser) {
            if (isEditMode()) {
                setEditMode(false);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isEditMode()) {
            setEditMode(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, OK or not, means the picker or a follow-up screen has returned, so the
        // progress dialog is removed first.
        if (bindDialog != null && bindDialog.isShowing()) {
            try { bindDialog.dismiss(); } catch(Exception e) { e.printStackTrace(); }
        }

        if (resultCode == Activity.RESULT_OK) {
            // A result under code 5 is treated as a bound id: handleConfigureResult checks whether
            // a configure activity must run.
            if (requestCode == 5) {
                handleConfigureResult(data);
            } else if (requestCode == 6) {
                // Code 6 is the provider's configure activity finishing, so the widget is now
                // ready to place.
                addWidgetItem(data);
            } else if (requestCode == 7) {
                // Result of the widget picker: the chosen provider still has to be bound
                if (data != null && data.hasExtra("extra_component_name")) {
                    ComponentName component = data.getParcelableExtra("extra_component_name");
                    if (MyApplication.widgetHost == null || MyApplication.appWidgetManager == null) {
                        Toast.makeText(context, "Widget manager error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The id is allocated before binding so that the system bind screen and the
                    // configure step can both refer to it.
                    int newWidgetId = MyApplication.widgetHost.allocateAppWidgetId();
                    try {
                        // Returns false when the app may not bind without asking. The user is then
                        // asked through ACTION_APPWIDGET_BIND, and the id waits in
                        // pendingWidgetId.
                        boolean isAllowed = MyApplication.appWidgetManager.bindAppWidgetIdIfAllowed(newWidgetId, component);
                        if (isAllowed) {
                            Intent bindResult = new Intent();
                            bindResult.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId);
                            handleConfigureResult(bindResult);
                        } else {
                            pendingWidgetId = newWidgetId;
                            Intent bindIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                            bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId);
                            bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, component);
                            // Request 8 resumes the chain in the branch below once the user allows
                            // the bind.
                            startActivityForResult(bindIntent, 8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Failed to bind widget", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 8) {
                // The bind screen's result may lack the id, so the stored pendingWidgetId is used
                // instead; e.g. null data with pendingWidgetId 42 continues with 42.
                int wid = (data != null) ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
                if (wid == -1) wid = pendingWidgetId;
                if (wid != -1) {
                    Intent i = new Intent();
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
                    handleConfigureResult(i);
                }
                pendingWidgetId = -1;
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            // A cancelled step that reports its id releases that id from the host, so it is not
            // left allocated.
            int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1 && MyApplication.widgetHost != null) {
                MyApplication.widgetHost.deleteAppWidgetId(appWidgetId);
            }
        }
    }

    public final void handleConfigureResult(Intent data) {
        // Does nothing without the shared widget manager or without extras, and in that case no
        // item is added.
        if (MyApplication.appWidgetManager == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;

        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Stored so that a later result without the id extra can still be placed by addWidgetItem.
        pendingWidgetId = appWidgetId;

        AppWidgetProviderInfo appWidgetInfo = MyApplication.appWidgetManager.getAppWidgetInfo(appWidgetId);
        if (appWidgetInfo == null) {
            // A null info leaves nothing to place, so the chain stops here with a toast.
            Toast.makeText(context, "Cannot access widget", Toast.LENGTH_SHORT).show(); return;
        }

        // When a provider declares a configure activity, that activity runs first. Its OK result
        // arrives as code 6, and the item is added then.
        if (appWidgetInfo.configure != null) {
            Intent configIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            configIntent.setComponent(appWidgetInfo.configure);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(configIntent, 6);
        } else {
            // With no configure activity, the same intent, still carrying the id, is placed at
            // once.
            addWidgetItem(data);
        }
    }

    public final void addWidgetItem(Intent data) {
        int appWidgetId = -1;
        if (data != null && data.getExtras() != null) {
            appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        }
        // Falls back to the id stored earlier when the intent carries none.
        if (appWidgetId == -1) appWidgetId = pendingWidgetId;
        if (appWidgetId != -1) {
            // New items start at 2 by 2, in the same constructor positions that the loader fills
            // from the saved spanX and spanY.
            widgetItems.add(new WidgetItem(appWidgetId, 2, 2));
            // The item is appended last, so the inserted position is size - 1; e.g. a third widget
            // goes in at 2.
            adapter.notifyItemInserted(widgetItems.size() - 1);
            saveWidgets();
            updateEmptyState();
            pendingWidgetId = -1;

            new Handler().postDelayed(new SettingsRunnable(5, this), 1000);
        }
    }

    /**
     * Nudges the hint up 20 px and back over 200 ms and shows a toast. It then clicks the add
     * button, whose listener runs showBindDialog.
     */
    public final void showAddHint() {
        if (hintLayout != null) {
            hintLayout.animate().translationY(-20).setDuration(100).withEndAction(() -> hintLayout.animate().translationY(0).setDuration(100).start()).start();
        }
        Toast.makeText(context, "Add a widget to get started", Toast.LENGTH_SHORT).show();
        if(addButton!=null) addButton.performClick();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_page, container, false);
        widgetList = view.findViewById(R.id.page_list);
        addButton = view.findViewById(R.id.add_widget_btn);
        titleView = view.findViewById(R.id.title);
        divider = view.findViewById(R.id.divider);
        leftButton = view.findViewById(R.id.setting_btn);
        widgetPrefs = new ListStore(context);
        headerBar = view.findViewById(R.id.header_bar);
        emptyView = view.findViewById(R.id.empty_view);
        hintLayout = view.findViewById(R.id.hintlayout);

        // Four columns; the span size lookup decides how many columns each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        layoutManager.setSpanSizeLookup(new ConditionalUserProperty(2, this));

        // Bottom padding is 20% of screen height, e.g. 2340 px gives 468 px, so the last widgets
        // can scroll up past the bottom edge. Side padding is 8 dp, 22 px at density 2.75.
        int bottomPadding = (int) (this.context.getResources().getDisplayMetrics().heightPixels * 0.2);
        int sidePaddingPx = (int) (8 * this.context.getResources().getDisplayMetrics().density);

        widgetList.setPadding(sidePaddingPx, sidePaddingPx, sidePaddingPx, bottomPadding);
        // Lets items scroll through the padding instead of being clipped at it.
        widgetList.setClipToPadding(false);
        widgetList.setHasFixedSize(true);
        // Keeps the hosted widget views from taking focus inside the list.
        widgetList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        widgetList.setLayoutManager(layoutManager);

        adapter = new WidgetPageData(this.context, widgetItems, new ItemAction(29), new CallbackAdapter(13, this));
        widgetList.setAdapter(adapter);

        itemTouchHelper = new ItemTouchHelper(new ReorderCallback(1, this));
        itemTouchHelper.attachToRecyclerView(widgetList);

        // onCreateView can run again for the same fragment, and the list is a field, so it is
        // emptied before reloading to avoid duplicates.
        widgetItems.clear();
        ArrayList<String> saved = widgetPrefs.getList("home_widgets_v2");
        if (!saved.isEmpty()) {
            // Each entry is stored as type:appWidgetId:spanX:spanY
            for (String s : saved) {
                try {
                    // An entry with fewer than four parts or a non-number throws, is logged and
                    // skipped, and the remaining entries still load.
                    String[] parts = s.split(":");
                    int type = Integer.parseInt(parts[0]);
                    int id = Integer.parseInt(parts[1]);
                    int x = Integer.parseInt(parts[2]);
                    int y = Integer.parseInt(parts[3]);
                    // Type 1 is a bound widget and keeps its id, e.g. "1:42:2:2" gives widget 42
                    // at 2 by 2. Any other type keeps only the spans.
                    if (type == 1) {
                        widgetItems.add(new WidgetItem(id, x, y));
                    } else {
                        widgetItems.add(new WidgetItem(x, y));
                    }
                } catch (Exception e) { Log.e("WidgetPage2", "Error parsing widget item: " + s); }
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();

        GestureActionListener actionListener = new GestureActionListener(2, this);
        GestureDetector gestureDetector = new GestureDetector(this.context, actionListener);
        // The listener returns the detector's answer, so a touch is consumed only when a gesture
        // is recognised; otherwise it reaches the list.
        widgetList.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        emptyView.setOnClickListener(v -> showBindDialog());
        addButton.setOnClickListener(v -> showBindDialog());
        leftButton.setOnClickListener(new PageClickListener(this, 2));

        // startListening lets the host receive updates for its widgets; a failure is printed and
        // the page still opens.
        if (MyApplication.widgetHost != null) {
            try { MyApplication.widgetHost.startListening(); } catch (Exception e) { e.printStackTrace(); }
        }
        applyTheme();
        return view;
    }

    /**
     * Shows the tappable empty view only while no items exist, so this must run after every change
     * to widgetItems.
     */
    public final void updateEmptyState() {
        if (widgetItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the whole list under "home_widgets_v2" in the current order, in the
     * type:id:spanX:spanY form that onCreateView parses.
     */
    public final void saveWidgets() {
        ArrayList<String> saveList = new ArrayList<>();
        for(WidgetItem item : widgetItems) {
            saveList.add(item.getType() + ":" + item.getAppWidgetId() + ":" + item.getSpanX() + ":" + item.getSpanY());
        }
        widgetPrefs.putList("home_widgets_v2", saveList);
    }

    public final void showBindDialog() {
        // Without the ad-free state, two items is the limit: a further add shows
        // JarvisUtils.showPrimeDialog instead of the picker.
        if (!JarvisUtils.isAdFree(context)) {
            if (widgetItems.size() >= 2) {
                JarvisUtils.showPrimeDialog(context);
                return;
            }
        }
        // Taps less than 1000 ms after the last accepted one are dropped, so a double tap opens
        // only one picker.
        if (System.currentTimeMillis() - lastDialogTime < 1000) return;
        lastDialogTime = System.currentTimeMillis();

        bindDialog = new Dialog(context);
        bindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (bindDialog.getWindow() != null) {
            bindDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindDialog.getWindow().setDimAmount(0f);
        }
        ProgressBar pb = new ProgressBar(context);
        pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        bindDialog.setContentView(pb);
        // Not cancellable, so it stays until onActivityResult or onDestroy dismisses it.
        bindDialog.setCancelable(false);
        bindDialog.show();

        // The picker starts 100 ms after the dialog is shown, and its result comes back under code
        // 7.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, WidgetPickerActivity.class);
            startActivityForResult(intent, 7);
        }, 100);
    }

    public final void setEditMode(boolean enable) {
        if (adapter != null) {
            // Every card is rebound so that each one reflects the new edit state.
            adapter.editMode = enable;
            adapter.notifyDataSetChanged();

            if (widgetList != null) widgetList.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            if (context instanceof MainActivity) {
                SafeViewPager viewPager = MainActivity.viewPager;
                if (viewPager != null) {
                    // Paging is off while editing so that drags inside the grid don't turn the
                    // page; it comes back on when edit mode ends.
                    viewPager.setPagingEnabled(!enable);
                }
            }
        }
    }

    public final boolean isEditMode() {
        // False before the adapter exists, so onPause and setUserVisibleHint can call this before
        // onCreateView has run.
        return adapter != null && adapter.editMode;
    }

    public final void applyTheme() {
        if (context == null) return;
        // Returns early until onAttach and onCreateView have supplied the context and views.
        if (titleView == null || leftButton == null || addButton == null || divider == null || headerBar == null) return;

        titleView.setTypeface(JarvisUtils.getFont(context));
        titleView.setTextColor(JarvisUtils.getColor2(context));
        JarvisUtils.setTextShadowColor(titleView, JarvisUtils.getColor1(context));
        // Sizes are integer percentages of the cached screen size; at 1080 px wide the title is
        // 324 by 151 px, and each button below is 118 px square with a 54 px margin.
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 14 / 100);
        vlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleView.setLayoutParams(vlp);

        if (emptyView != null) emptyView.setTypeface(JarvisUtils.getFont(context));

        // The divider is 88% of the width and one three-hundredth of the screen height, e.g. 2340
        // / 300 = 7 px.
        RelativeLayout.LayoutParams dlp = new RelativeLayout.LayoutParams(screenWidth * 88 / 100, screenHeight / 300);
        dlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        divider.setLayoutParams(dlp);
        dlp.setMargins(0, screenHeight * 3 / 100, 0, 0);
        divider.setBackgroundColor(JarvisUtils.getColor2(context));
        divider.getBackground().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
        divider.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(screenWidth * 11 / 100, screenWidth * 11 / 100);
        slp.addRule(RelativeLayout.ALIGN_PARENT_START);
        slp.addRule(RelativeLayout.CENTER_VERTICAL);
        slp.setMargins(screenWidth * 5 / 100, 0, 0, 0);
        leftButton.setLayoutParams(slp);

        leftButton.setBackground(JarvisUtils.createShapeDrawableD(context, JarvisUtils.getShapeSetting4(context)));
        leftButton.setImageResource(R.drawable.ic_gear);
        leftButton.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);

        RelativeLayout.LayoutParams alp = new RelativeLayout.LayoutParams(screenWidth * 11 / 100, screenWidth * 11 / 100);
        alp.addRule(RelativeLayout.ALIGN_PARENT_END);
        alp.addRule(RelativeLayout.CENTER_VERTICAL);
        alp.setMargins(0, 0, screenWidth * 5 / 100, 0);
        addButton.setLayoutParams(alp);

        addButton.setBackground(JarvisUtils.createShapeDrawableD(context, JarvisUtils.getShapeSetting4(context)));
        addButton.setImageResource(R.drawable.ic_circle_plus);
        addButton.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);

        // The header is tinted with the first theme color and sized 98% wide, which is 1058 px at
        // 1080.
        headerBar.getBackground().setColorFilter(JarvisUtils.getColor1(context), PorterDuff.Mode.MULTIPLY);
        RelativeLayout.LayoutParams hlp = new RelativeLayout.LayoutParams(screenWidth * 98 / 100, screenWidth * 14 / 100);
        hlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerBar.setLayoutParams(hlp);

        // Rebinds every widget card after the theme change.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
