/*
 * Builds a shape-picker screen with four rows of tappable previews, one row per shape family, and
 * refreshes home widgets after a choice. onAttach records the context and the screen size, and
 * onCreateView uses both to size every preview as a percentage of the screen. The Fragment
 * lifecycle calls onAttach before onCreateView, which this order depends on. Each row pairs its
 * list of names with its own JarvisUtils drawable factory, A to D, and gives every preview a
 * ShapeClickListener with the row index 0 to 3. That listener saves the name and calls back into
 * refreshAllWidgets.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import theme.ThemeRefresher;

public class ShapePickerFragment extends androidx.fragment.app.Fragment {
    /**
     * Filled in onCreateView; rows A to D hand listener indexes 0 to 3 in that order.
     */
    public LinearLayout shapeRowA, shapeRowB, shapeRowC, shapeRowD;
    public TextView headerOne, headerTwo, headerThree, headerFour;
    /**
     * The attach context, kept for the fragment's life; it is null until onAttach runs.
     */
    public Context context;
    /**
     * Display size in pixels at attach time; every preview size, margin and padding is a
     * percentage of these.
     */
    public int screenWidth, screenHeight;
    public Typeface typeface;

    /**
     * Runs five ThemeRefresher updates in a fixed order with the attach context;
     * ShapeClickListener calls it after saving a shape from rows A to C.
     */
    public final void refreshAllWidgets() {
        ThemeRefresher.updateWidgets(context);
        ThemeRefresher.updateWidgetIcons(context);
        ThemeRefresher.updateWidgetShapes(context);
        ThemeRefresher.updateWidgetColors(context);
        ThemeRefresher.updateWidgetBackgrounds(context);
    }

    @Override
    public final void onAttach(Context attachContext) {
        super.onAttach(attachContext);
        context = attachContext;
        // The metrics are read only here, so after a rotation they keep their old values until the
        // fragment attaches again.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_layout_pick_shape, container, false);

        // Loaded once and applied to all four headers.
        typeface = JarvisUtils.getFont(context);

        headerOne = rootView.findViewById(R.id.fragment_shape_anim_header);
        headerTwo = rootView.findViewById(R.id.fragment_shape_reg_header);
        headerThree = rootView.findViewById(R.id.fragment_shape_txt_header);
        headerFour = rootView.findViewById(R.id.fragment_shape_polly_header);
        shapeRowA = rootView.findViewById(R.id.anim_shape_pick_parent_view);
        shapeRowB = rootView.findViewById(R.id.reg_shape_pick_parent_view);
        shapeRowC = rootView.findViewById(R.id.text_shape_pick_parent_view);
        shapeRowD = rootView.findViewById(R.id.polly_shape_pick_parent_view);

        headerOne.setTypeface(typeface);
        headerTwo.setTypeface(typeface);
        headerThree.setTypeface(typeface);
        headerFour.setTypeface(typeface);

        // Previews appear in this insertion order, so a_shape_1 is followed by 10 to 13 and then 2
        // to 9.
        ArrayList<String> shapeArrayListA = new ArrayList<>();
        shapeArrayListA.add("a_shape_1");
        shapeArrayListA.add("a_shape_10");
        shapeArrayListA.add("a_shape_11");
        shapeArrayListA.add("a_shape_12");
        shapeArrayListA.add("a_shape_13");
        shapeArrayListA.add("a_shape_2");
        shapeArrayListA.add("a_shape_3");
        shapeArrayListA.add("a_shape_4");
        shapeArrayListA.add("a_shape_5");
        shapeArrayListA.add("a_shape_6");
        shapeArrayListA.add("a_shape_7");
        shapeArrayListA.add("a_shape_8");
        shapeArrayListA.add("a_shape_9");

        // Each name becomes one preview: the shape drawable is the background and a fixed Android
        // icon, tinted with getColor2, sits in front of it.
        for (int i = 0; i < shapeArrayListA.size(); i++) {
            String shapeName = shapeArrayListA.get(i);
            Drawable shapeDrawable = JarvisUtils.createShapeDrawableA(context, shapeName);
            ImageView iconView = new ImageView(context);
            // A square 12 % of screen width with 2 % margins on every side; on a 1080-pixel-wide
            // screen that is 129 pixels with 21-pixel margins.
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth * 12 /
                    100, screenWidth * 12 / 100);
            iconLayoutParams.setMargins(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth *
                    2 / 100, screenWidth * 2 / 100);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setBackground(shapeDrawable);
            Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_android, null);
            iconView.setImageDrawable(iconDrawable);
            // Padding of 2 % of the width insets the icon from the shape's edge, leaving 129 −
            // 2×21 = 87 pixels for the icon in the 1080-pixel example.
            iconView.setPadding(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100,
                    screenWidth * 2 / 100);
            // MULTIPLY multiplies each icon pixel by getColor2, so white areas take that color and
            // black areas stay black.
            iconView.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
            shapeRowA.addView(iconView);
            // Index 0 makes the listener store the name under shape_1 and then refresh the
            // widgets.
            iconView.setOnClickListener(new ShapeClickListener(this, shapeName, 0));
        }

        ArrayList<String> shapeArrayListB = new ArrayList<>();
        shapeArrayListB.add("b_shape_1");
        shapeArrayListB.add("b_shape_2");
        shapeArrayListB.add("b_shape_3");
        shapeArrayListB.add("b_shape_4");
        shapeArrayListB.add("b_shape_5");
        shapeArrayListB.add("b_shape_6");
        shapeArrayListB.add("b_shape_7");
        shapeArrayListB.add("b_shape_8");
        shapeArrayListB.add("b_shape_9");
        shapeArrayListB.add("b_shape_10");
        shapeArrayListB.add("a_shape_11");
        shapeArrayListB.add("a_shape_12");
        shapeArrayListB.add("a_shape_13");

        // Same layout as row A but with a black icon; index 1 saves under shape_2.
        for (int i = 0; i < shapeArrayListB.size(); i++) {
            String shapeName = shapeArrayListB.get(i);

            Drawable shapeDrawable = JarvisUtils.createShapeDrawableB(context, shapeName);
            ImageView iconView = new ImageView(context);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth * 12 /
                    100, screenWidth * 12 / 100);
            iconLayoutParams.setMargins(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth *
                    2 / 100, screenWidth * 2 / 100);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setBackground(shapeDrawable);
            Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_android_black, null);
            iconView.setImageDrawable(iconDrawable);
            iconView.setPadding(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100,
                    screenWidth * 2 / 100);
            iconView.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
            shapeRowB.addView(iconView);
            iconView.setOnClickListener(new ShapeClickListener(this, shapeName, 1));
        }

        ArrayList<String> shapeArrayListC = new ArrayList<>();
        shapeArrayListC.add("c_shape_1");
        shapeArrayListC.add("c_shape_2");
        shapeArrayListC.add("c_shape_3");
        shapeArrayListC.add("c_shape_4");
        shapeArrayListC.add("c_shape_5");
        shapeArrayListC.add("c_shape_6");
        shapeArrayListC.add("c_shape_7");
        shapeArrayListC.add("c_shape_8");
        shapeArrayListC.add("c_shape_9");
        shapeArrayListC.add("c_shape_10");

        // Text previews are wide rectangles, 30 % of screen width by 4 % of screen height, e.g.
        // 324 × 76 pixels on a 1080 × 1920 screen.
        for (int i = 0; i < shapeArrayListC.size(); i++) {
            String shapeName = shapeArrayListC.get(i);
            Drawable shapeDrawable = JarvisUtils.createShapeDrawableC(context, shapeName);
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(screenWidth *
                    30 / 100, screenHeight * 4 / 100);
            textLayoutParams.setMargins(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth *
                    2 / 100, screenWidth * 2 / 100);
            textView.setLayoutParams(textLayoutParams);
            textView.setBackground(shapeDrawable);
            // Every text preview shows the same string, so previews in this row differ only in
            // their background shape.
            textView.setText(context.getString(R.string.str_shape_text_view));
            // The text itself takes getColor2 directly, where the icon rows use a color filter.
            textView.setTextColor(JarvisUtils.getColor2(context));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100,
                    screenWidth * 2 / 100);
            shapeRowC.addView(textView);
            // Index 2 saves under shape_3.
            textView.setOnClickListener(new ShapeClickListener(this, shapeName, 2));
        }

        ArrayList<String> shapeArrayListD = new ArrayList<>();
        shapeArrayListD.add("d_shape_1");
        shapeArrayListD.add("d_shape_2");
        shapeArrayListD.add("d_shape_3");
        shapeArrayListD.add("d_shape_4");
        shapeArrayListD.add("d_shape_5");
        shapeArrayListD.add("d_shape_6");
        shapeArrayListD.add("d_shape_7");
        shapeArrayListD.add("d_shape_8");
        shapeArrayListD.add("d_shape_9");
        shapeArrayListD.add("d_shape_10");

        // Polygon row; index 3 reaches the listener's default branch, which saves shape_4 and
        // switches the pager instead of refreshing the widgets directly.
        for (int i = 0; i < shapeArrayListD.size(); i++) {
            String shapeName = shapeArrayListD.get(i);

            Drawable shapeDrawable = JarvisUtils.createShapeDrawableD(context, shapeName);
            ImageView iconView = new ImageView(context);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth * 12 /
                    100, screenWidth * 12 / 100);
            iconLayoutParams.setMargins(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth *
                    2 / 100, screenWidth * 2 / 100);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setBackground(shapeDrawable);
            Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_android_black_polygon, null);
            iconView.setImageDrawable(iconDrawable);
            iconView.setPadding(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100,
                    screenWidth * 2 / 100);
            iconView.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
            shapeRowD.addView(iconView);
            iconView.setOnClickListener(new ShapeClickListener(this, shapeName, 3));
        }
        // All four rows are filled before the view is returned, so it is complete when the
        // fragment manager attaches it.
        return rootView;
    }
}
