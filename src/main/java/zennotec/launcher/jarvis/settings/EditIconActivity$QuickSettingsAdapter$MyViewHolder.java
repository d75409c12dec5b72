/*
 * Sizes a grid cell for the icon-choice list from the screen width held by the owning adapter's
 * activity, so cells scale with the display. The icon is a square 18% of the width, and the cell
 * padding is 2% on each side. The label sits below the icon at 28% width but starts hidden.
 */
package zennotec.launcher.jarvis.settings;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

public class EditIconActivity$QuickSettingsAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    final IconEditHolder owner;
    public ImageView imageView;
    public TextView widgetName;
    public RelativeLayout singleList;


    public EditIconActivity$QuickSettingsAdapter$MyViewHolder(IconEditHolder owner, View view) {
        super(view);
        this.owner = owner;

        widgetName = view.findViewById(R.id.widgetname);
        imageView = view.findViewById(R.id.iconImageview);
        singleList = view.findViewById(R.id.singleItemLayout);
        // Multiplying before dividing keeps integer precision: with screenWidth 1080 the icon is
        // 194 px square, with a 10 px top margin and a 21 px bottom margin.
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams((18 * owner.activity.screenWidth) / 100, (18 * owner.activity.screenWidth) / 100);
        layoutParamsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsImage.setMargins(0, (owner.activity.screenWidth) / 100, 0, 2 * (owner.activity.screenWidth) / 100);
        imageView.setLayoutParams(layoutParamsImage);

        singleList.setPadding((2 * owner.activity.screenWidth) / 100, (2 * owner.activity.screenWidth) / 100,
                (2 * owner.activity.screenWidth) / 100, (2 * owner.activity.screenWidth) / 100);
        widgetName.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((28 * owner.activity.screenWidth) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // BELOW refers to the icon by its view id, so the label is placed under the icon once it
        // is made visible.
        layoutParams1.addRule(RelativeLayout.BELOW, imageView.getId());
        widgetName.setGravity(Gravity.CENTER);
        widgetName.setLayoutParams(layoutParams1);
        widgetName.setMaxLines(2);
        widgetName.setSingleLine(false);
        widgetName.setVisibility(View.GONE);

    }
}
