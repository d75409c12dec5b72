/*
 * Handles one click in one of four ways, picked by the mode field, and reads its two untyped
 * payload slots according to that mode. Mode 0 builds a full-screen "add apps" picker with a
 * header, a search box and a list with an alphabet side bar, hands those views to a background
 * AppLoadTask, records the picker in the adapter's open dialogs and shows it. Mode 1 fades a card
 * and its overlay out, then dismisses the dialog. Mode 2 dismisses the dialog and launches an app.
 * Every other mode appends a new category name to the stored category list and reloads the
 * fragment.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.UserHandle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.widgetpage.AlphabetSideBar;

import app.apps.AppLauncher;

import java.util.ArrayList;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; it also fixes which concrete types first and second are cast to
     * there.
     */
    public final int mode;
    public final Object first;
    public final Dialog dialog;
    public final Object second;

    /**
     * Callers must pass payloads that match the mode: 0 takes an adapter and a Category, 1 a
     * LinearLayout and a FrameLayout, and any mode above 2 a CategoryFragment and an EditText. A
     * mismatch throws ClassCastException at click time, not here.
     */
    public CategoryClickListener(Object first, Object second, Dialog dialog, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.dialog = dialog;
    }

    /**
     * Fixes mode 2, so the click dismisses the dialog and launches the given app.
     */
    public CategoryClickListener(CategoryCardAdapter adapter, Dialog dialog, AppEntry app) {
        this.mode = 2;
        this.first = adapter;
        this.dialog = dialog;
        this.second = app;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryCardAdapter adapter = (CategoryCardAdapter) this.first;
                Category category = (Category) this.second;
                Dialog dialog = this.dialog;
                // Here the stored dialog is only carried through to AppLoadTask; the picker is a
                // separate full-screen dialog.
                Dialog dialog2 = new Dialog(adapter.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                dialog2.requestWindowFeature(1);

                LinearLayout layout = new LinearLayout(adapter.context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.BLACK);
                layout.setPadding(adapter.dp(16), adapter.dp(32), adapter.dp(16), adapter.dp(32));

                FrameLayout headerLayout = new FrameLayout(adapter.context);
                android.widget.ImageView backBtn = new android.widget.ImageView(adapter.context);
                try {
                    // The drawable is looked up by name, so a missing resource gives 0 and the
                    // platform close icon is used instead. Any exception is swallowed and leaves
                    // the button without an image.
                    int backResId = adapter.context.getResources().getIdentifier("baseline_arrow_back_ios_24", "drawable", adapter.context.getPackageName());
                    if (backResId != 0) {
                        backBtn.setImageResource(backResId);
                    } else {
                        backBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    }
                } catch (Exception ignored) {
                }

                backBtn.setColorFilter(Color.WHITE);
                // The back button closes only the picker, not the dialog that opened it.
                backBtn.setOnClickListener(new DialogDismissClickListener(0, dialog2));

                FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(adapter.dp(24), adapter.dp(40));
                backLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                headerLayout.addView(backBtn, backLp);

                TextView title = new TextView(adapter.context);
                title.setText(R.string.add_apps);
                title.setTextColor(Color.WHITE);
                title.setTextSize(20);
                title.setTypeface(JarvisUtils.getFont(adapter.context), android.graphics.Typeface.BOLD);

                FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLp.gravity = Gravity.CENTER;
                headerLayout.addView(title, titleLp);

                TextView doneBtn = new TextView(adapter.context);
                doneBtn.setText(R.string.done);
                doneBtn.setTextColor(Color.WHITE);
                doneBtn.setTextSize(16);
                doneBtn.setTypeface(JarvisUtils.getFont(adapter.context), android.graphics.Typeface.BOLD);

                FrameLayout.LayoutParams doneLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                doneLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                doneLp.rightMargin = adapter.dp(8);
                headerLayout.addView(doneBtn, doneLp);

                // -1 is MATCH_PARENT; the header is a fixed 50dp tall.
                layout.addView(headerLayout, new LinearLayout.LayoutParams(-1, adapter.dp(50)));

                EditText searchBox = new EditText(adapter.context);
                searchBox.setHint(R.string.search);
                searchBox.setHintTextColor(Color.GRAY);
                searchBox.setTextColor(Color.WHITE);
                searchBox.setTypeface(JarvisUtils.getFont(adapter.context));

                GradientDrawable searchBg = new GradientDrawable();
                searchBg.setColor(Color.parseColor("#333333"));
                searchBg.setCornerRadius(adapter.dp(24));
                searchBox.setBackground(searchBg);
                searchBox.setPadding(adapter.dp(16), adapter.dp(10), adapter.dp(16), adapter.dp(10));
                searchBox.setSingleLine(true);

                // Tries two app drawables by name, then falls back to the platform search icon, so
                // this block always ends with a nonzero id unless an exception occurs.
                try {
                    int searchResId = adapter.context.getResources().getIdentifier("baseline_search_24", "drawable", adapter.context.getPackageName());
                    if (searchResId == 0) {
                        searchResId = adapter.context.getResources().getIdentifier("search_icon", "drawable", adapter.context.getPackageName());
                    }
                    if (searchResId == 0) {
                        searchResId = android.R.drawable.ic_menu_search;
                    }

                    Drawable searchIcon = adapter.context.getResources().getDrawable(searchResId);
                    if (searchIcon != null) {
                        // setCompoundDrawables draws using the drawable's own bounds, so a 20dp
                        // square is set here; without it the icon would have empty bounds.
                        searchIcon.setBounds(0, 0, adapter.dp(20), adapter.dp(20));
                        searchIcon.setTint(Color.GRAY);
                        searchBox.setCompoundDrawables(searchIcon, null, null, null);
                        searchBox.setCompoundDrawablePadding(adapter.dp(8));
                    }
                } catch (Exception ignored) {
                }

                LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(-1, -2);
                searchLp.bottomMargin = adapter.dp(12);
                layout.addView(searchBox, searchLp);

                final RecyclerView recyclerView = new RecyclerView(adapter.context);
                recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.VERTICAL, false));
                LinearLayout.LayoutParams recLp = new LinearLayout.LayoutParams(-1, 0);
                recLp.weight = 1;

                RelativeLayout listContainer = new RelativeLayout(adapter.context);
                // A height of 0 with weight 1 gives the list area whatever vertical space the
                // header and search box leave.
                layout.addView(listContainer, new LinearLayout.LayoutParams(-1, 0, 1));

                recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                // The 24dp right padding matches the side bar width, so rows stop short of the
                // letters. Turning clipping off still lets the rows draw and scroll through that
                // padded strip.
                recyclerView.setPadding(0, 0, adapter.dp(24), 0);
                recyclerView.setClipToPadding(false);
                listContainer.addView(recyclerView);

                AlphabetSideBar sideBar = new AlphabetSideBar(adapter.context);
                RelativeLayout.LayoutParams sideBarLp = new RelativeLayout.LayoutParams(adapter.dp(24), -1);
                sideBarLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                sideBar.setLayoutParams(sideBarLp);
                listContainer.addView(sideBar);

                dialog2.setContentView(layout);

                final TextView textView = doneBtn;
                final EditText editText = searchBox;

                // The done button, search box, list and side bar get no listeners in this branch;
                // all of them, along with both dialogs, go to AppLoadTask on a new thread.
                new Thread(
                        new AppLoadTask(
                                adapter,
                                category,
                                textView,
                                recyclerView,
                                editText,
                                sideBar,
                                dialog2,
                                dialog
                        )
                )
                        .start();

                // Code 2 selects how DialogDismissListener reacts when the picker closes, whether
                // from the back button or from elsewhere.
                dialog2.setOnDismissListener(
                        new DialogDismissListener(
                                adapter,
                                dialog2,
                                2
                        )
                );

                // Tracking the picker lets CategoryFragment.onDestroy dismiss it if it is still
                // showing.
                adapter.openDialogs.add(dialog2);

                dialog2.show();
                return;
            case 1:
                ((LinearLayout) this.first).animate().scaleX(0.9f).scaleY(0.9f).alpha(0.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                ((FrameLayout) this.second).animate().alpha(0.0f).setDuration(200).withEndAction(new DialogDismissAction(1, this.dialog)).start();
                return;
            case 2:
                CategoryCardAdapter adapter3 = (CategoryCardAdapter) this.first;
                // The dialog closes before the launch. A null app.user passes a null handle to
                // AppLauncher rather than looking one up.
                this.dialog.dismiss();
                AppEntry app = (AppEntry) this.second;
                Context context = adapter3.context;
                UserHandle handle = app.user == null ? null : JarvisUtils.getUserHandle(context, app.user);
                AppLauncher.launchApp(context, app.packageName, app.activityName, handle, view);
                return;
            default:
                // An empty name does nothing and leaves the dialog open. Otherwise typing "Work"
                // appends "CAT_NAME//Work" at the end, so the new category comes last with no
                // apps. A name already in the list is added again.
                CategoryFragment it = (CategoryFragment) this.first;
                String name = ((EditText) this.second).getText().toString();
                if (!name.isEmpty()) {
                    ArrayList<String> data = it.storage.getList("MAIN_CAT_LIST");
                    data.add("CAT_NAME//".concat(name));
                    it.storage.putList("MAIN_CAT_LIST", data);
                    it.refreshCategories();
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
