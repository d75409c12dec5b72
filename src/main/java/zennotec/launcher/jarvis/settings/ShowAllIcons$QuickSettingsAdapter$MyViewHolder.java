/*
 * Holds one cell of the icon grid and sizes it from the screen width read through the adapter, so
 * cells scale with the display. The name label is laid out as up to two centred lines under the
 * icon, but it is hidden.
 */
package zennotec.launcher.jarvis.settings;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

public class ShowAllIcons$QuickSettingsAdapter$MyViewHolder extends RecyclerView.ViewHolder {

    final IconListAdapter adapter;
    public TextView widgetName;
    public ImageView imageView;
    public RelativeLayout singleList;

    public ShowAllIcons$QuickSettingsAdapter$MyViewHolder(IconListAdapter iconAdapter, View view) {
        super(view);
        this.adapter = iconAdapter;
        this.widgetName = (TextView) view.findViewById(R.id.name);
        this.imageView = (ImageView) view.findViewById(R.id.image);

        this.singleList = (RelativeLayout) view.findViewById(R.id.singleList);

        int screenWidth = iconAdapter.icons.screenWidth;

        // At 1080 px the icon is 151 px square, with 10 px above and 21 px below. The cell has 21
        // px padding and the label is 302 px wide.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth * 14 / 100, screenWidth * 14 / 100);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        lp.setMargins(0, screenWidth / 100, 0, screenWidth * 2 / 100);

        imageView.setLayoutParams(lp);

        singleList.setPadding(screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100);

        widgetName.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams paramsSize = new RelativeLayout.LayoutParams(screenWidth * 28 / 100,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsSize.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The label is placed below the image through the image's view id, which comes from the
        // inflated layout.
        paramsSize.addRule(RelativeLayout.BELOW, imageView.getId());
        widgetName.setGravity(Gravity.CENTER);
        widgetName.setLayoutParams(paramsSize);
        widgetName.setMaxLines(2);
        widgetName.setSingleLine(false);

        widgetName.setVisibility(View.GONE);
    }
}
