/*
 * Holds the title, row layouts and lock icon of one font list row, and sizes them in proportion to
 * the screen width read from the adapter's owner, so each row scales with the device.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

public class FontsFragment$QuickSettingsAdapter$MyViewHolder extends RecyclerView.ViewHolder {
   public TextView widgetName;
   public RelativeLayout lay1;
   public RelativeLayout singleList;
   public ImageView lock_icon;

   final FontsAdapter owner;

   public FontsFragment$QuickSettingsAdapter$MyViewHolder(final FontsAdapter adapter, View view) {
      super(view);
      this.owner = adapter;
      this.widgetName = view.findViewById(R.id.txt_title);
      this.singleList = view.findViewById(R.id.single_list);
      this.lay1 = view.findViewById(R.id.pack_lay);
      this.lock_icon = view.findViewById(R.id.lock_icon);
      this.widgetName.setPadding(0, 0, 0, 0);

      // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT, so the title sizes to its text and
      // sits centred; gravity 17 also centres the text inside it.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
      layoutParams.addRule(13);
      this.widgetName.setGravity(17);
      this.widgetName.setLayoutParams(layoutParams);
      // Unit 0 is pixels, matching getDimension, which already returns pixels, so the size is not
      // scaled twice.
      this.widgetName.setTextSize(0, adapter.owner.getResources().getDimension(R.dimen.routine_setting_text_size));

      // On a 1080 px wide screen this gives a 1058 px wide box, a 43 px top margin and, below, 32
      // px padding on every side.
      layoutParams = new RelativeLayout.LayoutParams(adapter.owner.screenWidth * 98 / 100, -2);
      layoutParams.addRule(13);
      layoutParams.setMargins(0, adapter.owner.screenWidth * 4 / 100, 0, 0);
      this.lay1.setLayoutParams(layoutParams);
      view = this.lay1;
      int width = adapter.owner.screenWidth;
      view.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);
   }


}
