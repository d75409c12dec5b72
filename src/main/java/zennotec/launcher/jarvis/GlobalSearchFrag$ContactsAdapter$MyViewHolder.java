/*
 * Sets up the holder for one contact result in the search screen. It finds the name, photo and
 * container views and sizes them in pixels from the host fragment's width and icon percentage,
 * using the same percentages as the app search holder. In text-only mode the container also gets a
 * shaped background and padding taken partly from the host's height.
 */
package zennotec.launcher.jarvis;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GlobalSearchFrag$ContactsAdapter$MyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * The holder reads every size, the typeface and the context from the adapter's host fragment.
     */
    final SearchContactsAdapter adapter;
    public TextView name;
    public ImageView appIcon;
    public LinearLayout singleList;
    public RelativeLayout containerLay;

    public GlobalSearchFrag$ContactsAdapter$MyViewHolder(SearchContactsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Initialize Views
        this.name = (TextView) view.findViewById(R.id.name);
        this.appIcon = (ImageView) view.findViewById(R.id.appIcon);
        this.singleList = (LinearLayout) view.findViewById(R.id.singleList);
        this.containerLay = (RelativeLayout) view.findViewById(R.id.containerLay);

        // -----------------------------------------------------------
        // Layout Calculations
        // -----------------------------------------------------------

        AppSearchFragment host = adapter.host;

        // 1. Configure App Icon (contact photo)
        // Calculate Size: (ScreenWidth * Settings%) / 100
        int imgSize = (host.textSizePercent * host.width) / 100;

        // The photo is a square of textSizePercent of the width; 12% of 1080 gives 129 px. It has
        // a 2% top margin (21 px) and no side margins, set through RelativeLayout params.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        iconParams.setMargins(0, (host.width * 2) / 100, 0, 0);
        this.appIcon.setLayoutParams(iconParams);


        // 2. Configure Name TextView
        // Width = 22% of screen
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                (host.width * 22) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The name is 22% of the width, 237 px at 1080, matching the container width so the text
        // spans the cell.
        this.name.setLayoutParams(nameParams);

        // Padding = 1% of Screen Width (All sides)
        int pad = (host.width * 1) / 100;
        this.name.setPadding(pad, pad, pad, pad);


        // 3. Configure Container (singleList)
        // Width = 22% of screen, Height = WrapContent
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                (host.width * 22) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Margin = 1% of Screen Width (All sides)
        int margin = (host.width * 1) / 100;
        containerParams.setMargins(margin, margin, margin, margin);
        // At width 1080 the container's margins are 10 px on every side.
        this.singleList.setLayoutParams(containerParams);

        // Set Gravity Center
        this.singleList.setGravity(Gravity.CENTER);


        // 4. Apply Font
        this.name.setTypeface(host.typeface);


        // 5. Text Only Mode Background Logic
        if (JarvisUtils.isTextOnlyMode(host.context)) {
            // Text-only mode is read from the host's context, and only this branch sets a
            // background. The padding mixes axes: 2% of the width on the sides and 2% of the
            // height on the top and bottom, so at 1080x2340 it is 21 px horizontally and 46 px
            // vertically.
            this.singleList.setBackground(
                    JarvisUtils.createShapeDrawableA(
                            host.context,
                            JarvisUtils.getShapeSetting1(host.context)
                    )
            );

            // Apply Padding: 2% screen width left/right, 2% height top/bottom
            this.singleList.setPadding(
                    (host.width * 2) / 100,
                    (host.height * 2) / 100,
                    (host.width * 2) / 100,
                    (host.height * 2) / 100
            );
        }
    }
}
