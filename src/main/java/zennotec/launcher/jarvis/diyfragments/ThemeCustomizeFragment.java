/*
 * Builds the theme customization screen: a menu of ten rows at the top start, a title bar, and a
 * content area where the chosen page's fragment is opened. onAttach stores the screen size in
 * static fields, and nearly every size here is a percentage of it. onCreateView inflates the
 * layout and keeps its views, several of them in static fields that selectItem reads. It then
 * builds the rows with createMenuItem, preselects a page from JarvisUtils.pendingRequests,
 * attaches click listeners and hides everything for an entrance animation. selectItem restyles the
 * dividers, highlight and title, then opens that page's fragment or activity.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

import anim.AnimateRunnable;

public class ThemeCustomizeFragment extends Fragment {
    /**
     * These static views are replaced on each onCreateView, and selectItem dereferences them
     * without checks, so onCreateView must run before any selection.
     */
    public static LinearLayout menuList;
    /**
     * Display size in pixels, set in onAttach; all layout math below is computed from these
     * values, so they must be set before any view is built.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static View middleDivider, sideDivider, topDivider, bottomDivider;
    public static RelativeLayout menuContainer, bottomPanel;
    public static TextView titleView;

    public Context context;
    public RelativeLayout rootLayout, previewPanel, titleBar, contentPanel;
    public ImageView iconPreview;
    public Typeface typeface;
    public FragmentTransaction transaction;

    /**
     * Builds one menu row with an icon and a one-line label that is ellipsized at the end. Row
     * height is a tenth of the menu's 55% share of the screen height: a 2000 px tall screen gives
     * 2000*55/100 = 1100, so rows are 110 px. Width is 35% of the screen width, and integer
     * division truncates at each step.
     */
    public final LinearLayout createMenuItem(Context context, int imageRes, int titleRes) {
        int height = (((screenHeight * 55) / 100) / 10);
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth * 35) / 100, height));
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        int paddingX = (screenWidth * 2) / 100;
        // Vertical padding is also based on screen width: at 1080 px wide it is 32 px, against 21
        // px of horizontal padding.
        int paddingY = (screenWidth * 3) / 100;
        itemLayout.setPadding(paddingX, paddingY, paddingX, paddingY);

        ImageView imageView = new ImageView(context);
        int iconSize = (screenWidth * 4) / 100;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        imageParams.setMargins(0, 0, (screenWidth * 1) / 100, 0);
        imageView.setImageResource(imageRes);
        imageView.setLayoutParams(imageParams);
        itemLayout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#efefef"));
        textView.setText(titleRes);
        textView.setTypeface(this.typeface);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMarqueeRepeatLimit(10);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((screenWidth * 30) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        itemLayout.addView(textView);

        return itemLayout;
    }

    /**
     * Marks a page as selected. It colors the connector dividers with color 2, moves the preview
     * panel to the page's row center and clears every row's background. It then gives itemLayout a
     * black rounded highlight, sets the title and opens the page. Page numbers 0 to 8 each map to
     * a target; any other value only restyles.
     */
    public final void selectItem(int index, LinearLayout itemLayout, String text) {
        int i;

        // Calculate item height based on menu height and count
        int itemHeight = ((screenHeight * 55) / 100) / 10;
        
        // Calculate vertical position for indicator
        int indicatorTop = (itemHeight * index) + (itemHeight / 2);
        
        // Update side divider
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(screenWidth / 300, RelativeLayout.LayoutParams.MATCH_PARENT);
        // screenWidth/300 gives a 3 px line at 1080 px wide; on a screen under 300 px wide,
        // integer division makes it 0.
        sideDivider.setLayoutParams(dividerParams);
        sideDivider.setBackgroundColor(JarvisUtils.getColor2(this.context));
        
        // Update top divider
        RelativeLayout.LayoutParams topDividerParams = new RelativeLayout.LayoutParams((screenWidth * 5) / 100, screenWidth / 300);
        // ALIGN_TOP and END_OF refer to sideDivider's id, so these rules only take effect if that
        // divider has an id and shares this RelativeLayout parent.
        topDividerParams.addRule(RelativeLayout.ALIGN_TOP, sideDivider.getId());
        topDividerParams.addRule(RelativeLayout.END_OF, sideDivider.getId());
        topDivider.setLayoutParams(topDividerParams);
        topDivider.setBackgroundColor(JarvisUtils.getColor2(this.context));
        
        // Update middle divider
        RelativeLayout.LayoutParams middleDividerParams = new RelativeLayout.LayoutParams(screenWidth / 300, (screenHeight * 3) / 100);
        middleDividerParams.setMargins((screenWidth * 4) / 100, 0, 0, 0);
        middleDivider.setLayoutParams(middleDividerParams);
        middleDivider.setBackgroundColor(JarvisUtils.getColor2(this.context));
        
        // Update bottom divider
        RelativeLayout.LayoutParams bottomDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 300);
        bottomDividerParams.addRule(RelativeLayout.END_OF, middleDivider.getId());
        bottomDividerParams.addRule(RelativeLayout.ALIGN_BOTTOM, middleDivider.getId());
        int bottomMargin = (screenWidth * 20) / 100;
        // The right margin of 20% of the width stops the line short of the parent's end edge.
        bottomDividerParams.setMargins(0, 0, bottomMargin, 0);
        bottomDivider.setLayoutParams(bottomDividerParams);
        bottomDivider.setBackgroundColor(JarvisUtils.getColor2(this.context));
        
        // Update preview panel position
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin is the indicator position, so the panel follows the page's row. For
        // example, a 2000 px tall screen gives itemHeight 110, and page 3 puts the top at 110*3 +
        // 55 = 385 px; the left margin is 4% of the width.
        previewParams.setMargins((screenWidth * 4) / 100, indicatorTop, 0, 0);
        previewPanel.setLayoutParams(previewParams);

        // Clear background from all menu items
        int childCount = menuList.getChildCount();
        for (i = 0; i < childCount; i++) {
            View childView = menuList.getChildAt(i);
            // Only LinearLayout children are cleared; every row built by createMenuItem is a
            // LinearLayout.
            if (childView instanceof LinearLayout) {
                childView.setBackground(null);
            }
        }
        
        // Apply background to selected item
        GradientDrawable selectedBackground = new GradientDrawable();
        selectedBackground.setColor(Color.parseColor("#000000"));
        // The corner radius is 2% of the width (21 px at 1080), and the stroke is screenWidth/400
        // (2 px at 1080).
        selectedBackground.setCornerRadius((screenWidth * 2) / 100);
        selectedBackground.setStroke(screenWidth / 400, JarvisUtils.getColor2(this.context));
        itemLayout.setBackground(selectedBackground);
        
        // Update title view
        GradientDrawable titleBackground = new GradientDrawable();
        titleBackground.setColor(Color.parseColor("#000000"));
        // The title stroke uses /200, giving 5 px at 1080 against the row highlight's 2 px.
        titleBackground.setStroke(screenWidth / 200, JarvisUtils.getColor2(this.context));
        titleBackground.setCornerRadius((screenWidth * 2) / 100);
        titleView.setBackground(titleBackground);
        titleView.setTypeface(this.typeface);
        titleView.setText(text);
        
        // Update title position
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, (screenHeight * 4) / 100);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setLayoutParams(titleParams);
        
        // Open the settings page for the selected index
        if (index == 0) {
            // Each branch checks context, which onAttach sets, and opens nothing if it is null.
            // Fragments open after the 500 ms delay in openFragmentDelayed, while page 4 starts
            // the icon pack activity at once.
            if (this.context != null) {
                openFragmentDelayed(new DiyThemeFragment(), "color_scheme_frag");
            }
        } else if (index == 1) {
            if (this.context != null) {
                openFragmentDelayed(new ThemePickerFragment(), "jarvis_frag");
            }
        } else if (index == 2) {
            if (this.context != null) {
                openFragmentDelayed(new ShapePickerFragment(), "icons_back_frag");
            }
        } else if (index == 3) {
            if (this.context != null) {
                openFragmentDelayed(new PulseSettingsFragment(), "pulse_frag");
            }
        } else if (index == 4) {
            if (this.context != null) {
                startActivity(new Intent(this.context, IconPackActivity.class));
            }
        } else if (index == 5) {
            if (this.context != null) {
                openFragmentDelayed(new FontListFragment(), "fonts_frag");
            }
        } else if (index == 6) {
            if (this.context != null) {
                openFragmentDelayed(new AppPickerFragment(), "home_page_return_animation");
            }
        } else if (index == 7) {
            if (this.context != null) {
                openFragmentDelayed(new HomeSlidingFragment(), "home_page_animation");
            }
        } else if (index == 8 && this.context != null) {
            openFragmentDelayed(new HomeWidgetFragment(), "choose_widget_home");
        }
    }

    /**
     * Posts an AnimateRunnable to run after 500 ms. It holds this fragment, the new fragment, its
     * tag, code 21 and false. new Handler() binds to the calling thread's Looper; selectItem runs
     * from onCreateView and from click handlers, both on the main thread.
     */
    public final void openFragmentDelayed(Fragment fragment, String fragmentTag) {
        new Handler()
                .postDelayed(new AnimateRunnable(
                                this,
                                fragment,
                                fragmentTag,
                                21,
                                false),
                        500L);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Set here, before onCreateView, because createMenuItem, selectItem and onCreateView
        // compute every size from these static values; each attach overwrites them.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_customize_fragment, container, false);
        // The typeface must be stored before createMenuItem and selectItem run, since both apply
        // this.typeface to labels and the title.
        Typeface typeface = JarvisUtils.getFont(this.context);
        this.typeface = typeface;
        this.rootLayout = rootView.findViewById(R.id.cust_frag_root);
        menuList = (LinearLayout) rootView.findViewById(R.id.menu_list);
        menuContainer = (RelativeLayout) rootView.findViewById(R.id.menu_container);
        bottomPanel = (RelativeLayout) rootView.findViewById(R.id.bottom_panel);
        this.iconPreview = (ImageView) rootView.findViewById(R.id.icon_preview);
        sideDivider = rootView.findViewById(R.id.side_divider);
        topDivider = rootView.findViewById(R.id.top_divider);
        previewPanel = (RelativeLayout) rootView.findViewById(R.id.preview_panel);
        middleDivider = rootView.findViewById(R.id.middle_divider);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        this.titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        this.contentPanel = (RelativeLayout) rootView.findViewById(R.id.content_panel);
        // The menu box is 45% of the width by 55% of the height. Rule 20 is ALIGN_PARENT_START and
        // rule 10 is ALIGN_PARENT_TOP.
        RelativeLayout.LayoutParams menuContainerParams = new RelativeLayout.LayoutParams((screenWidth * 45) / 100, (screenHeight * 55) / 100);
        menuContainerParams.addRule(20);
        menuContainerParams.addRule(10);
        int startPadding = (screenWidth * 3) / 100;
        menuContainer.setPadding(0, 0, startPadding, 0);
        menuContainer.setLayoutParams(menuContainerParams);
        RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight * 40) / 100);
        // Rule 12 is ALIGN_PARENT_BOTTOM, so the panel fills the lower 40% of the height.
        bottomPanelParams.addRule(12);
        bottomPanel.setLayoutParams(bottomPanelParams);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight * 5) / 100);
        this.titleBar.setLayoutParams(titleBarParams);
        RelativeLayout.LayoutParams contentPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Rule 3 is BELOW, which places the content panel under the title bar.
        contentPanelParams.addRule(3, this.titleBar.getId());
        this.contentPanel.setLayoutParams(contentPanelParams);
        // Scaling to 98% leaves a thin visual gap around the content panel without changing its
        // layout size.
        this.contentPanel.setScaleX(0.98f);
        this.contentPanel.setScaleY(0.98f);

        RelativeLayout.LayoutParams iconPreviewParams = new RelativeLayout.LayoutParams((screenWidth * 5) / 100, (screenHeight * 55) / 100);
        iconPreviewParams.addRule(20);
        // The start margin of 40% puts this 5% wide strip at the end of the 45% wide menu box.
        iconPreviewParams.setMargins((screenWidth * 40) / 100, 0, 0, 0);
        this.iconPreview.setLayoutParams(iconPreviewParams);

        // Menu entries: icon resource and label resource
        LinearLayout colorSchemeLayout = createMenuItem(this.context, R.drawable.ic_menu_color_scheme, R.string.menu_color_scheme);
        LinearLayout widgetsLayout = createMenuItem(this.context, R.drawable.ic_menu_widgets, R.string.menu_widgets);
        LinearLayout liveWallpaperLayout = createMenuItem(this.context, R.drawable.ic_menu_live_wallpaper, R.string.menu_live_wallpaper);
        LinearLayout pulseLayout = createMenuItem(this.context, R.drawable.ic_menu_jarvis, R.string.menu_jarvis);
        LinearLayout iconsShapeLayout = createMenuItem(this.context, R.drawable.ic_menu_shapes, R.string.menu_shapes);
        LinearLayout pulseindLayout = createMenuItem(this.context, R.drawable.ic_menu_pulse, R.string.menu_pulse);
        LinearLayout iconPackLayout = createMenuItem(this.context, R.drawable.ic_menu_icon_pack, R.string.menu_icon_pack);
        LinearLayout fontsLayout = createMenuItem(this.context, R.drawable.ic_menu_fonts, R.string.menu_fonts);
        LinearLayout returnAnimLayout = createMenuItem(this.context, R.drawable.ic_menu_return_anim, R.string.menu_return_anim);
        LinearLayout homePageAnimLayout = createMenuItem(this.context, R.drawable.ic_menu_home_anim, R.string.menu_home_page_anim);

        // The add order sets the on-screen order of the rows. selectItem places the preview panel
        // from the page number it receives, not from a row's child index.
        menuList.addView(colorSchemeLayout);
        menuList.addView(pulseLayout);
        menuList.addView(iconsShapeLayout);
        menuList.addView(pulseindLayout);
        menuList.addView(iconPackLayout);
        menuList.addView(fontsLayout);
        menuList.addView(returnAnimLayout);
        menuList.addView(homePageAnimLayout);
        menuList.addView(widgetsLayout);
        menuList.addView(liveWallpaperLayout);

        // pendingRequests picks the page opened on entry. Value 4, and any value outside 0 to 8,
        // matches no branch, so no row is highlighted and no page opens.
        if (JarvisUtils.pendingRequests == 0) {
            selectItem(0, colorSchemeLayout, getString(R.string.color_scheme_page_title));
        } else if (JarvisUtils.pendingRequests == 1) {
            selectItem(1, pulseLayout, getString(R.string.jarvis_page_title));
        } else if (JarvisUtils.pendingRequests == 2) {
            selectItem(2, iconsShapeLayout, getString(R.string.shapes_page_title));
        } else if (JarvisUtils.pendingRequests == 3) {
            selectItem(3, pulseindLayout, getString(R.string.pulse_page_title));
        } else if (JarvisUtils.pendingRequests == 5) {
            selectItem(5, fontsLayout, getString(R.string.fonts_page_title));
        } else if (JarvisUtils.pendingRequests == 6) {
            selectItem(6, returnAnimLayout, getString(R.string.return_anim_page_title));
        } else if (JarvisUtils.pendingRequests == 7) {
            selectItem(7, homePageAnimLayout, getString(R.string.home_page_anim_title));
        } else if (JarvisUtils.pendingRequests == 8) {
            selectItem(8, widgetsLayout, getString(R.string.home_widget_title));
        }

        // The last argument is SettingRowClickListener's case index, not the page number; that
        // class maps it, so case 1 becomes page 0.
        colorSchemeLayout.setOnClickListener(new SettingRowClickListener(this, colorSchemeLayout, 1));
        widgetsLayout.setOnClickListener(new SettingRowClickListener(this, widgetsLayout, 2));
        // The live wallpaper and icon pack rows start activities directly instead of calling
        // selectItem, so tapping them does not move the highlight.
        liveWallpaperLayout.setOnClickListener(new ActivityLaunchClickListener(this, 0));
        pulseLayout.setOnClickListener(new SettingRowClickListener(this, pulseLayout, 3));
        iconsShapeLayout.setOnClickListener(new SettingRowClickListener(this, iconsShapeLayout, 4));
        pulseindLayout.setOnClickListener(new SettingRowClickListener(this, pulseindLayout, 5));
        iconPackLayout.setOnClickListener(new ActivityLaunchClickListener(this, 1));
        fontsLayout.setOnClickListener(new SettingRowClickListener(this, fontsLayout, 6));
        returnAnimLayout.setOnClickListener(new SettingRowClickListener(this, returnAnimLayout, 7));
        homePageAnimLayout.setOnClickListener(new SettingRowClickListener(this, homePageAnimLayout, 0));

        int childCount = menuList.getChildCount();
        // Each row starts one screen width to the left, off screen.
        int offscreenX = -screenWidth;

        for (int i = 0; i < childCount; i++) {
            menuList.getChildAt(i).setTranslationX(offscreenX);
        }

        // The root, the preview panel and two dividers start fully transparent, and the title
        // starts one screen width to the right, ready for the entrance steps.
        this.rootLayout.setAlpha(0.0f);
        previewPanel.setAlpha(0.0f);
        bottomDivider.setAlpha(0.0f);
        middleDivider.setAlpha(0.0f);
        titleView.setTranslationX(screenWidth);

        // The fade-in waits 500 ms, lasts 200 ms, and then runs a DelayedAction with code 14
        // holding this fragment. ViewPropertyAnimator starts by itself, so no start() call is
        // needed.
        rootLayout
                .animate()
                .alpha(1.0f)
                .withEndAction(new DelayedAction(14, this))
                .setDuration(200L)
                .setStartDelay(500L);

        return rootView;
    }
}
