/*
 * View holder for one app search result. It looks up the name, icon, container and arrow views,
 * then sizes each of them in pixels as fixed percentages of the host AppSearchFragment's width
 * instead of taking sizes from layout resources. The host supplies the width, the icon percentage
 * and the typeface; the adapter supplies the context and the compactMode flag that decides whether
 * the container gets a shaped background. All of this runs once, when the holder is created.
 */
package zennotec.launcher.jarvis;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public class GlobalSearchFrag$AppSearchAdapter$MyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * Kept so the holder can reach the adapter's context, its host fragment and its compactMode
     * flag, all of which the constructor reads.
     */
    final AppListAdapter adapter;
    public TextView appName;
    public ShapeableImageView imageView;
    public LinearLayout singleList;
    public ImageView arrowIcon;

    public GlobalSearchFrag$AppSearchAdapter$MyViewHolder(AppListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Initialize Views
        this.appName = (TextView) view.findViewById(R.id.textView4);
        this.imageView = (ShapeableImageView) view.findViewById(R.id.imageView2);
        this.singleList = (LinearLayout) view.findViewById(R.id.singleList);
        this.arrowIcon = (ImageView) view.findViewById(R.id.arrowIcon);

        // Apply Shape
        JarvisUtils.applyAdaptiveShape(adapter.context, this.imageView);

        // -----------------------------------------------------------
        // Layout Calculations
        // -----------------------------------------------------------

        AppSearchFragment host = adapter.mainScreen;

        // 1. Configure ImageView (App Icon)
        // Calculate Width/Height based on Settings * Screen Width
        int iconSizePx = (host.textSizePercent * host.width / 100);
        // The icon is square. With a width of 1080 and a textSizePercent of 12, the product 12960
        // is divided by 100 to give 129 px per side; integer division drops the fraction.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSizePx, iconSizePx);

        // Margins: Start=3%, Top=1%, End=2%, Bottom=1%
        int marginStart = (host.width * 3) / 100;
        // Each margin multiplies before dividing, so small percentages keep their precision. At
        // width 1080 the start margin is 3240/100 = 32 px, top and bottom are 10 px, and the end
        // margin is 21 px.
        int marginTop   = (host.width * 1) / 100;
        int marginEnd   = (host.width * 2) / 100;
        int marginBottom = (host.width * 1) / 100;

        iconParams.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        // LinearLayout params are used, so the params type has to match the icon's parent layout
        // class.
        this.imageView.setLayoutParams(iconParams);


        // 2. Configure TextView (App Name)
        // Width = 22% of screen
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                (host.width * 22) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The name is 22% of the width, 237 px at 1080, the same width the container gets below.
        this.appName.setLayoutParams(textParams);

        // Text Styling
        this.appName.setEllipsize(TextUtils.TruncateAt.END);
        this.appName.setGravity(Gravity.CENTER);
        this.appName.setSingleLine(false);
        this.appName.setTextSize(2, 14.0f); // 2 = SP type
        this.appName.setPadding(0, 0, 0, 0);
        this.appName.setMaxLines(1);
        this.appName.setEllipsize(TextUtils.TruncateAt.END);

        // Text Padding: All sides = 1% of screen
        int textPad = (host.width * 1) / 100;
        // At width 1080 each side gets 10 px of padding.
        this.appName.setPadding(textPad, textPad, textPad, textPad);


        // 3. Configure SingleList (Parent Layout)
        // Width = 22% of screen, Height = WrapContent
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                (host.width * 22) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Margins: All sides = 1% of screen
        int containerMargin = (host.width * 1) / 100;
        containerParams.setMargins(containerMargin, containerMargin, containerMargin, containerMargin);
        // The container takes the same 22% width as the name and adds 10 px margins at width 1080,
        // so neighbouring results are spaced by twice that.
        this.singleList.setLayoutParams(containerParams);


        // 4. Configure Arrow Icon
        // Position: Align Parent End (21), Margin End = 3%
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                (host.width * 5) / 100,
                (host.width * 5) / 100
        );
        // The arrow is a 5% square, 54 px at width 1080. It uses RelativeLayout params, unlike the
        // icon and the text, and a 3% end margin keeps it 32 px from the end edge.
        arrowParams.addRule(21); // ALIGN_PARENT_END
        arrowParams.setMargins(0, 0, (host.width * 3) / 100, 0);

        this.arrowIcon.setLayoutParams(arrowParams);
        this.arrowIcon.setAlpha(0.7f);

        // -----------------------------------------------------------

        // Apply Font
        this.appName.setTypeface(host.typeface);

        // Background Logic
        if (adapter.compactMode) {
            // Only compact mode replaces the container background, using a shape drawable built
            // from the stored shape setting; otherwise the inflated background stays.
            this.singleList.setBackground(
                    JarvisUtils.createShapeDrawableA(
                            adapter.context,
                            JarvisUtils.getShapeSetting1(adapter.context)
                    )
            );
        }
    }
}
