/*
 * Handles a tap on a folder menu entry, chosen by type. Type 0 opens a full-screen dialog listing
 * all apps, where rows are pinned by tapping and the Done button hands the pinned ones to
 * DialogActionListener type 2 for saving. Type 1 fills the fragment's display and key category
 * lists and builds a category picker dialog in code, with each tile passing its index to
 * ItemClickListener. For every type, the fragment's popup menu is then dismissed if it is showing.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener {
    public final FolderFragment owner;
    public final int type;

    public MenuClickListener(FolderFragment folderFragment, int type) {
        this.owner = folderFragment;
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderFragment folderFragment = this.owner;
        int type = this.type;
        if (type == 0) {
            // Full screen dialog for picking apps to add to the folder
            ArrayList newEntries = new ArrayList<>();
            Dialog dialog = new Dialog(folderFragment.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_folder_add_apps);
            ((LinearLayout) dialog.findViewById(R.id.index_button)).setBackgroundColor(JarvisUtils.getThemeColor(folderFragment.context, 0.1f));
            TextView textView2 = (TextView) dialog.findViewById(R.id.remove_title);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.remove_ready_list);
            Button button = (Button) dialog.findViewById(R.id.done_d);
            button.setTypeface(folderFragment.typeface);
            // -1 is the ARGB int for opaque white.
            button.setTextColor(-1);
            textView2.setTypeface(folderFragment.typeface);
            // The adapter is built over AllAppsFragment.apps, and DialogActionListener later reads
            // the pinned flags from the adapter's items.
            FolderAppAdapter folderAppAdapter = new FolderAppAdapter(folderFragment.context, AllAppsFragment.apps);
            recyclerView.setLayoutManager(new LinearLayoutManager(folderFragment.context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(folderAppAdapter);
            button.setBackgroundColor(JarvisUtils.getThemeColor(folderFragment.context, 0.5f));
            // The list passed as anchor is created on each tap of this menu entry and filled only
            // when Done is pressed, so selections from an earlier dialog do not carry over. The
            // arguments map to holder = adapter, anchor = that list and payload = dialog, which
            // type 2 casts back in that order.
            button.setOnClickListener(new DialogActionListener(folderFragment, folderAppAdapter, newEntries, dialog, 2));
            dialog.show();
        }
        if (type == 1) {
            // pendingItems gets localized labels for display and savedItems gets fixed English
            // keys. Both lists must keep the same order and length, because ItemClickListener
            // looks up the key at the tapped tile's index.
            folderFragment.pendingItems = new ArrayList();
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_social));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_media));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_video));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_games));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_shopping));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_lifestyle));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_music));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_photos));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_productivity));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_tools));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_business));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_communication));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_entertainment));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_transport));
            folderFragment.pendingItems.add(folderFragment.getString(R.string.category_personalization));
            folderFragment.savedItems = new ArrayList();
            folderFragment.savedItems.add("Social");
            folderFragment.savedItems.add("Media");
            folderFragment.savedItems.add("Video");
            folderFragment.savedItems.add("Games");
            folderFragment.savedItems.add("Shopping");
            folderFragment.savedItems.add("Lifestyle");
            folderFragment.savedItems.add("Music");
            folderFragment.savedItems.add("Photos");
            folderFragment.savedItems.add("Productivity");
            folderFragment.savedItems.add("Tools");
            folderFragment.savedItems.add("Business");
            folderFragment.savedItems.add("Communication");
            folderFragment.savedItems.add("Entertainment");
            folderFragment.savedItems.add("Transport");
            folderFragment.savedItems.add("Personalization");
            // The picker is built in code: a LinearLayout holding a title and a ScrollView around
            // a FlowLayout of tiles.
            Dialog dialog2 = new Dialog(folderFragment.context);
            LinearLayout linearLayout8 = new LinearLayout(folderFragment.context);
            // Orientation 1 is vertical, so the title sits above the scrolling tiles.
            linearLayout8.setOrientation(1);
            dialog2.setContentView(linearLayout8);
            linearLayout8.setBackgroundColor(folderFragment.context.getColor(R.color.folder_dialog_bg));
            TextView textView3 = new TextView(folderFragment.context);
            // Sizes are percentages of screenWidth, with the multiplication done before integer
            // division; for a width of 1080, 1080 * 3 / 100 gives 32 px of padding.
            int i10 = folderFragment.screenWidth * 3 / 100;
            textView3.setPadding(i10, i10, i10, i10);
            textView3.setText(folderFragment.context.getString(R.string.add_category));
            textView3.setTextColor(Color.parseColor("#efefef"));
            textView3.setTypeface(JarvisUtils.getTypeface(folderFragment.context));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text follows the user's font scale.
            textView3.setTextSize(2, 18.0f);
            linearLayout8.addView(textView3);
            ScrollView scrollView = new ScrollView(folderFragment.context);
            linearLayout8.addView(scrollView);
            FlowLayout flowLayout = new FlowLayout(folderFragment.context);
            int i11 = folderFragment.screenWidth * 2 / 100;
            flowLayout.setPadding(i11, 0, i11, i11);
            scrollView.addView(flowLayout);
            // Adds one tile per category in list order, and the FlowLayout wraps them into rows.
            for (int i12 = 0; i12 < folderFragment.pendingItems.size(); i12++) {
                String str = (String) folderFragment.pendingItems.get(i12);
                LinearLayout linearLayout9 = new LinearLayout(folderFragment.context);
                // For a width of 1080, a tile is 442 by 162 px with 10 px margins on each side.
                // Two tiles (924 px with margins) fit inside the 21 px side padding of the flow
                // layout, but three do not.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(folderFragment.screenWidth * 41 / 100, folderFragment.screenWidth * 15 / 100);
                int i13 = folderFragment.screenWidth / 100;
                layoutParams.setMargins(i13, i13, i13, i13);
                linearLayout9.setLayoutParams(layoutParams);
                linearLayout9.setOrientation(0);
                // Orientation 0 is horizontal and gravity 16 is Gravity.CENTER_VERTICAL, so label
                // and icon sit side by side, vertically centred.
                linearLayout9.setGravity(16);
                TextView textView4 = new TextView(folderFragment.context);
                // The label gets 30% of the width on one ellipsized line, so long translated names
                // are cut off instead of wrapping.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(folderFragment.screenWidth * 30 / 100, -2);
                int i14 = folderFragment.screenWidth / 100;
                layoutParams2.setMargins(0, i14, 0, i14);
                textView4.setLayoutParams(layoutParams2);
                textView4.setEllipsize(TextUtils.TruncateAt.END);
                textView4.setMaxLines(1);
                textView4.setTextSize(2, 12.0f);
                textView4.setTypeface(folderFragment.typeface);
                int i15 = folderFragment.screenWidth * 3 / 100;
                textView4.setPadding(i15, i15, i15, i15);
                textView4.setText(str);
                textView4.setTextColor(Color.parseColor("#fbfbfb"));
                ImageView imageView8 = new ImageView(folderFragment.context);
                imageView8.setImageResource(R.drawable.category_tile_icon);
                int i16 = folderFragment.screenWidth / 100;
                imageView8.setPadding(i16, i16, i16, i16);
                imageView8.setLayoutParams(new LinearLayout.LayoutParams(folderFragment.screenWidth * 10 / 100, folderFragment.screenWidth * 6 / 100));
                linearLayout9.addView(textView4);
                linearLayout9.addView(imageView8);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(folderFragment.getResources().getColor(R.color.folder_tile_bg));
                linearLayout9.setBackground(gradientDrawable);
                linearLayout9.setElevation(1.0f);
                // Type 0 with the loop index and this dialog, so the tapped tile's key is read
                // from savedItems at that index.
                linearLayout9.setOnClickListener(new ItemClickListener(folderFragment, dialog2, i12, 0));
                flowLayout.addView(linearLayout9);
            }
            dialog2.show();
        }
        // Runs after either branch, and alone for any other type, so the menu that led here is
        // closed.
        PopupWindow popupWindow = folderFragment.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            folderFragment.popupWindow.dismiss();
        }
    }
}
