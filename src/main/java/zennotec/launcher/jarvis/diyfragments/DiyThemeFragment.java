/*
 * Builds the do-it-yourself theme screen: a scrolling row of preset colour pairs, a row of
 * swatches for the two theme colours, and up to two bordered buttons. All of them are sized as
 * percentages of the screen measured in onAttach. onAttach must run before onCreateView, because
 * the layout maths and theme lookups read screenWidth, screenHeight and context. Taps go to
 * GenericClickListener for presets and to ColorSchemeClickListener modes 0 to 3 for the buttons
 * and swatches. applyThemeColors rebuilds the colour-dependent views and pushes the stored colours
 * to the home screen through static HomeFragment fields.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.GenericClickListener;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import dialogs.ColorPickedListener;

import theme.ThemeRefresher;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class DiyThemeFragment extends Fragment {
    /**
     * Screen size in pixels, read once on attach. Sizes built in this class come from these
     * values, except the home screen frames, which use HomeFragment.screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Set in onAttach and null until then, so no view here can be built earlier.
     */
    public Context context;
    public ScrollView scrollView;
    public HorizontalScrollView colorScroll;
    public TextView titleView;
    public LinearLayout colorList;
    public TextView previewLabel;
    public TextView widgetButton;
    public TextView fontLabel;
    public LinearLayout fontList;
    /**
     * Loaded in onCreateView and applied to every label this screen creates, including the ones
     * addFontSection adds later.
     */
    public Typeface typeface;
    public TextView secondButton;
    public LinearLayout optionRow;
    public TextView colorBar1;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // On a 1080 × 2340 display these are 1080 and 2340.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = layoutInflater.inflate(R.layout.diy_theme_frag, viewGroup, false);
        typeface = JarvisUtils.getFont(context);

        LinearLayout linearLayout1 = viewInflate.findViewById(R.id.main);
        LinearLayout linearLayout2 = viewInflate.findViewById(R.id.br_colorlay_main);
        colorScroll = viewInflate.findViewById(R.id.action_scroll);
        titleView = viewInflate.findViewById(R.id.title_tv);
        colorList = viewInflate.findViewById(R.id.bottom_layout);
        LinearLayout linearLayout6 = viewInflate.findViewById(R.id.price_layout);
        previewLabel = viewInflate.findViewById(R.id.price_label);
        widgetButton = viewInflate.findViewById(R.id.pply_button);
        fontLabel = viewInflate.findViewById(R.id.op_label);
        LinearLayout linearLayout7 = viewInflate.findViewById(R.id.opacity_layout);
        fontList = viewInflate.findViewById(R.id.sb);
        secondButton = viewInflate.findViewById(R.id.col1);
        optionRow = viewInflate.findViewById(R.id.col_layout);
        colorBar1 = viewInflate.findViewById(R.id.col2);

        // Left padding is 1% of the width and right padding 3%: 10 px and 32 px on a 1080 px
        // screen after integer division.
        colorScroll.setPadding(screenWidth / 100, 0, screenWidth * 3 / 100, 0);
        scrollView = viewInflate.findViewById(R.id.ll_1);
        // -1 is MATCH_PARENT; the height is 40% of the screen, for example 936 px of 2340.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, screenHeight * 40 / 100);
        scrollView.setLayoutParams(layoutParams);

        titleView.setTypeface(typeface);
        fontLabel.setTypeface(typeface);
        previewLabel.setTypeface(typeface);
        secondButton.setTypeface(typeface);
        widgetButton.setTypeface(typeface);
        colorBar1.setTypeface(typeface);

        JarvisUtils.getColor1(context);
        JarvisUtils.getColor2(context);
        JarvisUtils.getJarvisColor(context);

        ArrayList<String> colors = new ArrayList<>();
        // Each colour is masked to its low 24 bits and printed as six hex digits, so an opaque
        // 0xFF2D4862 appears as #2D4862. The three values are joined with no separator.
        Log.e("launcher_colors", String.format("#%06X", JarvisUtils.getColor1(context) & 0xFFFFFF) + String.format("#%06X", JarvisUtils.getColor2(context) & 0xFFFFFF) + String.format("#%06X", 0xFFFFFF & JarvisUtils.getJarvisColor(context)));

        // Each preset holds two or three colours joined by //, and the loop below reads only the
        // first two.
        colors.add("#2D4862//#9E6D4F//#9E6D4F");
        colors.add("#C83240//#77AE9D//#77AE9D");
        colors.add("#9FD1C8//#CC8349//#CC8349");
        colors.add("#37729E//#8493B5//#8493B5");
        colors.add("#1A2FAD//#D4BC4F//#FFD65D");
        colors.add("#474144//#EA7500//#EA6515");
        colors.add("#474144//#EADB65//#EADB65");
        colors.add("#545495//#EB0800//#EB0800");
        colors.add("#00FF00//#D4C13A//#00FF00");
        colors.add("#00FFEA//#777777");
        colors.add("#FF1744//#777777");
        colors.add("#00FF00//#777777");
        colors.add("#FFEA00//#777777");
        colors.add("#FF00BF//#777777");
        colors.add("#1DE9B6//#777777");
        colors.add("#536DFE//#777777");
        colors.add("#FF6D00//#777777");
        colors.add("#D500F9//#777777");
        colors.add("#00B8D4//#777777");
        colors.add("#9D00FF//#00FFFF");
        colors.add("#39FF14//#FFFFFF");
        colors.add("#FF00FF//#00FFFF");
        colors.add("#FF6F00//#00BFFF");
        colors.add("#FFFF00//#000000");
        colors.add("#6A0DAD//#00FFFF");
        colors.add("#FF007F//#333333");
        colors.add("#00BFFF//#C0C0C0");
        colors.add("#32CD32//#4B0082");
        colors.add("#FF0033//#00CED1");
        colors.add("#A4FEDF//#6DFDDD//#1B2728");
        colors.add("#F70F40//#06F4FC//#01160C");
        colors.add("#86B7FE//#F70F40//#0E0A25");
        colors.add("#4a57e0//#dedede//#181b40");
        colors.add("#11c261//#dedede//#063b1e");
        colors.add("#cfdb21//#dedede//#292b04");
        colors.add("#52a89b//#a32f4a//#212121");
        colors.add("#fc7303//#28deeb");
        colors.add("#6428FF//#FF0B0E");
        colors.add("#6ADAFE//#FD1362//#251928");
        colors.add("#6C878F//#E82E13//#140609");
        colors.add("#D0D0D4//#EBF7FF//#4A4C4E");
        colors.add("#C8BBFF//#D4E1FF//#140833");
        colors.add("#28deeb//#fc7303");
        colors.add("#242423//#8f2e11");
        colors.add("#108f0b//#fc7303");
        colors.add("#444444//#666666");
        colors.add("#508DB2//#B4080A");
        colors.add("#078AD3//#B920CB");
        colors.add("#55E021//#89DCAD");
        colors.add("#BA7D31//#0EEDF2");
        colors.add("#214196//#38E547");
        colors.add("#527AC9//#1C0FD3");
        colors.add("#8D1A01//#676033");

        for (int i = 0; i < colors.size(); i++) {
            // Both halves come from the split, so an entry with fewer than two parts would throw
            // ArrayIndexOutOfBoundsException.
            String[] split = colors.get(i).split("//");
            String str1 = split[0];
            String str2 = split[1];
            LinearLayout linearLayout = new LinearLayout(context);
            // Each tile is 12% by 8% of the screen width, with a 0.5% margin on each side: 129 ×
            // 86 px and 5 px on a 1080 px screen.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth * 12 / 100, screenWidth * 8 / 100);
            layoutParams2.setMargins(screenWidth / 200, 0, screenWidth / 200, 0);
            linearLayout.setLayoutParams(layoutParams2);

            View view1 = new ImageView(context);
            // Each half is 5% of the width wide and fills the tile height; the first colour sits
            // on the left and the second on the right.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth * 5 / 100, -1);
            layoutParams3.setMargins(0, 0, 0, 0);
            view1.setLayoutParams(layoutParams3);
            // Color.parseColor throws IllegalArgumentException on a malformed string, so a new
            // preset must use a #RRGGBB or #AARRGGBB form.
            view1.setBackgroundColor(Color.parseColor(str1));
            View view2 = new ImageView(context);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(screenWidth * 5 / 100, -1);
            layoutParams4.setMargins(0, 0, 0, 0);
            view2.setLayoutParams(layoutParams4);
            view1.setBackgroundColor(Color.parseColor(str1));
            view2.setBackgroundColor(Color.parseColor(str2));
            linearLayout.addView(view1);
            linearLayout.addView(view2);

            // The tap passes both preset colour strings and this fragment to GenericClickListener
            // with mode 3.
            linearLayout.setOnClickListener(new GenericClickListener(this, str1, str2, 3));
            colorList.addView(linearLayout);
        }

        // These sections read the stored theme colours, and applyThemeColors calls them again
        // after a change.
        addFontSection();
        setupWidgetButton();
        setupSecondButton();
        return viewInflate;
    }

    /**
     * Marks the theme as changed, then redraws this screen and the launcher with the stored
     * colours. The icon_sync_mode preference, false when unset, chooses which set of launcher
     * views is refreshed.
     */
    public final void applyThemeColors() {
        JarvisUtils.setThemeChanged(context, true);
        SharedPreferences preferences = MyApplication.getPreferences(context);
        if (preferences.getBoolean("icon_sync_mode", false)) {
            // Emptying the shared icon cache makes the refresh below recreate icons instead of
            // taking them from the cache.
            LruCache lruCache = JarvisUtils.iconCache;
            if (lruCache != null) {
                lruCache.evictAll();
            }
            HomeFragment.applyColors(context);
            // addFontSection empties fontList first, so calling it twice still leaves a single
            // row.
            addFontSection();
            addFontSection();
            setupWidgetButton();
            setupSecondButton();
            ThemeRefresher.refreshAppIcons(context);
            ThemeRefresher.refreshAppList(context);
            ThemeRefresher.refreshDock(context);
            ThemeRefresher.refreshLabels(context);
            ThemeRefresher.refreshAccents(context);
        } else {
            addFontSection();
            addFontSection();
            setupWidgetButton();
            setupSecondButton();
            HomeFragment.applyColors(context);
            ThemeRefresher.refreshAppList(context);
            ThemeRefresher.refreshFolders(context);
            ThemeRefresher.refreshLabels(context);
            ThemeRefresher.refreshAccents(context);
            ThemeRefresher.refreshWidgets(context);
            ThemeRefresher.refreshDock(context);
            // Re-frame every bordered panel of the home screen with the new accent colour
            for (int i = 0; i < HomeFragment.panelContainer.getChildCount(); i++) {
                View childAt = HomeFragment.panelContainer.getChildAt(i);
                // Only LinearLayout children that already have a background are reframed; the
                // others keep their look. The stroke is 1/400 of HomeFragment.screenWidth and the
                // corner radius is 2%: 2 px and 21 px on a 1080 px screen.
                if (childAt instanceof LinearLayout && childAt.getBackground() != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#000000"));
                    gradientDrawable.setCornerRadius(HomeFragment.screenWidth * 2 / 100);
                    gradientDrawable.setStroke(HomeFragment.screenWidth / 400, JarvisUtils.getColor2(context));
                    childAt.setBackground(gradientDrawable);
                }
            }
            // The four accent lines take the second theme colour directly.
            HomeFragment.accentLine1.setBackgroundColor(JarvisUtils.getColor2(context));
            HomeFragment.accentLine2.setBackgroundColor(JarvisUtils.getColor2(context));
            HomeFragment.accentLine3.setBackgroundColor(JarvisUtils.getColor2(context));
            HomeFragment.accentLine4.setBackgroundColor(JarvisUtils.getColor2(context));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#000000"));
            // The outer frame's stroke is twice as thick as the panels', 1/200 of the width, which
            // is 5 px on 1080.
            gradientDrawable.setStroke(HomeFragment.screenWidth / 200, JarvisUtils.getColor2(context));
            gradientDrawable.setCornerRadius(HomeFragment.screenWidth * 2 / 100);
            HomeFragment.accentFrame.setBackground(gradientDrawable);
        }
        // Counted on both paths, after all refreshes.
        JarvisUtils.countAdImpression(context);
    }

    /**
     * Rebuilds the colour row in fontList from scratch: a label and a swatch for colour 1, then a
     * label and a swatch for colour 2. Clearing first keeps repeated calls from stacking rows.
     */
    public final void addFontSection() {
        fontList.removeAllViews();
        LinearLayout fontRow = new LinearLayout(context);
        fontRow.setLayoutParams(new LinearLayout.LayoutParams(-1, screenWidth * 8 / 100));

        // This local hides the fontLabel field, so the view that onCreateView stored in the field
        // is left untouched.
        final TextView fontLabel = new TextView(context);
        fontLabel.setText(R.string.font);
        fontLabel.setTypeface(typeface);
        // 16 is Gravity.CENTER_VERTICAL, which centres the labels and swatches in a row 8% of the
        // width tall.
        fontRow.setGravity(16);
        fontRow.setPadding(screenWidth * 3 / 100, 0, 0, 0);
        fontRow.addView(fontLabel);

        View view2 = new ImageView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 8 / 100);
        layoutParams1.setMargins(screenWidth * 2 / 100, 0, screenWidth * 5 / 100, 0);
        view2.setLayoutParams(layoutParams1);
        view2.setBackgroundColor(JarvisUtils.getColor1(context));
        fontRow.addView(view2);

        final TextView textView2 = new TextView(context);
        textView2.setText(R.string.ic_color);
        textView2.setTypeface(typeface);
        fontRow.addView(textView2);

        View view3 = new ImageView(context);
        // This swatch's height comes from the screen height (4%), while the first swatch's comes
        // from the width (8%): 93 px and 86 px on a 1080 × 2340 screen.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenHeight * 4 / 100);
        layoutParams2.setMargins(screenWidth * 2 / 100, 0, screenWidth * 5 / 100, 0);
        view3.setLayoutParams(layoutParams2);
        view3.setBackgroundColor(JarvisUtils.getColor2(context));
        fontRow.addView(view3);

        fontLabel.setTextColor(Color.parseColor("#efefef"));
        textView2.setTextColor(Color.parseColor("#efefef"));
        fontList.addView(fontRow);

        // Mode 2 goes to the colour 1 swatch and mode 3 to the colour 2 swatch; both listeners are
        // recreated on each rebuild.
        view2.setOnClickListener(new ColorSchemeClickListener(this, 2));
        view3.setOnClickListener(new ColorSchemeClickListener(this, 3));
    }

    /**
     * Styles widgetButton as a full-width button with 10% side margins and a black fill bordered
     * in the current second colour, then binds mode 0. Running it again after a colour change
     * refreshes the border.
     */
    public final void setupWidgetButton() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(screenWidth * 10 / 100, 0, screenWidth * 10 / 100, 0);
        widgetButton.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#000000"));
        // The corner radius is 1% of the width and the stroke 0.5%: 10 px and 5 px on 1080.
        gradientDrawable.setCornerRadius(screenWidth / 100);
        gradientDrawable.setStroke(screenWidth / 200, JarvisUtils.getColor2(context));
        widgetButton.setBackground(gradientDrawable);
        widgetButton.setOnClickListener(new ColorSchemeClickListener(this, 0));
    }

    public final void setupSecondButton() {
        // From API level 27 the second button is styled like widgetButton and bound to mode 1; on
        // older systems its whole row is hidden.
        if (Build.VERSION.SDK_INT >= 27) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(screenWidth * 10 / 100, 0, screenWidth * 10 / 100, 0);
            secondButton.setLayoutParams(layoutParams);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#000000"));
            gradientDrawable.setCornerRadius(screenWidth / 100);
            gradientDrawable.setStroke(screenWidth / 200, JarvisUtils.getColor2(context));
            secondButton.setBackground(gradientDrawable);
            secondButton.setOnClickListener(new ColorSchemeClickListener(this, 1));
            return;
        }
        // 8 is View.GONE, so the row also takes no space.
        optionRow.setVisibility(8);
    }

    /**
     * i2 is the colour the wheel opens on. i is passed unchanged, together with this fragment, to
     * ColorPickedListener, which handles the OK button. Cancel goes to DismissDialogListener, and
     * live selections go to ColorSelectedListener.
     */
    public final void showColorPickerDialog(final int i, int i2) {
        ColorPickerDialogBuilder.with(context).setTitle(getString(R.string.cl)).initialColor(i2).showColorPreview(true).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectedListener(0)).setPositiveButton(getString(R.string.ok), new ColorPickedListener(i, this)).setNegativeButton(getString(R.string.cancel), new DismissDialogListener(0)).build().show();
    }
}
