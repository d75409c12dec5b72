/*
 * Handles two unrelated taps, picked by the kind tag given at construction. Kind APP_TILE_CLICK
 * forwards the tap to the card holder's static onAppClick with the tapped AppEntry. Any other kind
 * treats owner as a CategoryFragment and app as an open Dialog. It dismisses that dialog and
 * builds a "Create New Category" dialog in code, sized from the screen. The new dialog is stored
 * in the fragment's dialog field, and its save button hands the name field and the dialog to
 * CategoryClickListener with tag 3.
 */
package zennotec.launcher.jarvis.category;

import zennotec.launcher.jarvis.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zennotec.launcher.jarvis.JarvisUtils;

/**
 * Click listener dispatched by an {@code int} tag: {@link #APP_TILE_CLICK} launches the tapped app
 * tile through its card holder; any other tag dismisses the captured dialog and shows the
 * "Create New Category" dialog.
 */
public final class AppClickListener implements View.OnClickListener {

    /** Tag for a tap on an app tile of a category card. */
    static final int APP_TILE_CLICK = 0;

    /**
     * Chooses the branch in onClick, and the types expected in owner and app depend on it. A kind
     * that does not match the objects passed fails with ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object app;

    public AppClickListener(Object owner, int kind, Object app) {
        this.kind = kind;
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case APP_TILE_CLICK ->
                    CategoryCardAdapter$CardViewHolder.onAppClick(((CategoryCardAdapter$CardViewHolder) owner), (AppEntry) app, v);
            default -> {
                CategoryFragment cat = (CategoryFragment) owner;
                ((Dialog) app).dismiss();
                Dialog dialog = new Dialog(cat.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Registered before the dialog is shown, so any later dismissal of this prompt
                // reaches DialogDismissListener with tag 0.
                dialog.setOnDismissListener(new DialogDismissListener(cat, dialog, 0));
                // The fragment keeps a reference to the prompt now showing, replacing any earlier
                // one.
                cat.dialog = dialog;
                Typeface font = JarvisUtils.getFont(cat.context);
                int width = cat.context.getResources().getDisplayMetrics().widthPixels;
                int height = cat.context.getResources().getDisplayMetrics().heightPixels;
                int themeColor = JarvisUtils.getColor1(cat.context);

                LinearLayout rootLayout = new LinearLayout(cat.context);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                // All sizes are fractions of the screen in pixels. On a 1080×2400 screen the side
                // padding is 64, the vertical padding 96 and the corner radius 54.
                int padO = (int) (width * 0.06);
                int padV = (int) (height * 0.04);
                rootLayout.setPadding(padO, padV, padO, padV);
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setColor(android.graphics.Color.parseColor("#0A0A0A"));
                bgDrawable.setCornerRadius((int) (width * 0.05));
                bgDrawable.setStroke(2, android.graphics.Color.parseColor("#333333"));
                rootLayout.setBackground(bgDrawable);

                dialog.setContentView(rootLayout);
                // getWindow can return null, and then the size and transparent background are
                // skipped.
                if (dialog.getWindow() != null) {
                    // The window is 85% of the screen width (918 px on a 1080 px screen) and as
                    // tall as its content. The transparent window background leaves only the
                    // rounded drawable visible.
                    dialog.getWindow().setLayout((int) (width * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }

                // These views are added after setContentView, yet they still appear because
                // rootLayout itself is the content view.
                TextView promptTitle = new TextView(cat.context);
                promptTitle.setText("Create New Category");
                promptTitle.setTextColor(android.graphics.Color.WHITE);
                promptTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                promptTitle.setTypeface(font, Typeface.BOLD);
                promptTitle.setGravity(android.view.Gravity.CENTER);
                promptTitle.setPadding(0, 0, 0, (int) (height * 0.025));
                rootLayout.addView(promptTitle);

                // The category name field, which is also handed to the save button's listener
                // below.
                EditText selectors = new EditText(cat.context);
                selectors.setHint(cat.getString(R.string.category_name_hint));
                selectors.setTextColor(android.graphics.Color.WHITE);
                selectors.setHintTextColor(0xFF888888);
                selectors.setTypeface(font);
                selectors.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padCH = (int) (width * 0.04);
                int padCV = (int) (height * 0.02);
                selectors.setPadding(padCH, padCV, padCH, padCV);
                GradientDrawable inputBg = new GradientDrawable();
                inputBg.setColor(android.graphics.Color.parseColor("#151515"));
                inputBg.setCornerRadius((int) (width * 0.03));
                selectors.setBackground(inputBg);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The bottom margin spaces the field from the button at 2.5% of the screen height.
                lp.setMargins(0, 0, 0, (int) (height * 0.025));
                selectors.setLayoutParams(lp);
                rootLayout.addView(selectors);

                Button btnSave = new Button(cat.context);
                btnSave.setText(cat.getString(R.string.add_category));
                btnSave.setTypeface(font, Typeface.BOLD);
                btnSave.setTextColor(android.graphics.Color.WHITE);
                btnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btnSave.setAllCaps(false);
                GradientDrawable saveBtnBg = new GradientDrawable();
                // The button colour is the theme colour darkened to 60% in each channel,
                // truncated. For example, a theme of (200, 101, 50) gives (120, 60, 30).
                saveBtnBg.setColor(android.graphics.Color.rgb(
                        (int) (android.graphics.Color.red(themeColor) * 0.6),
                        (int) (android.graphics.Color.green(themeColor) * 0.6),
                        (int) (android.graphics.Color.blue(themeColor) * 0.6)
                ));
                saveBtnBg.setCornerRadius((int) (width * 0.03));
                btnSave.setBackground(saveBtnBg);
                btnSave.setPadding(padCH, (int) (height * 0.015), padCH, (int) (height * 0.015));
                // The save action gets the name field and this dialog under tag 3.
                btnSave.setOnClickListener(new CategoryClickListener(cat, selectors, dialog, 3));
                rootLayout.addView(btnSave);
                dialog.show();
            }
        }
    }
}
