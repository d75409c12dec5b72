/*
 * Handles clicks for two different screens, chosen by the type code. Type 0 opens a folder popup
 * menu below a RelativeLayout on the home screen, with one row per folder action. Any other type
 * starts the icon list screen for one icon pack picked from a list of names. The owner and anchor
 * fields are untyped and are cast according to type. For type 0 the caller must pass a
 * HomeFragment and a RelativeLayout; otherwise it must pass an EditIconActivity and an ArrayList
 * of strings, or onClick throws ClassCastException.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zennotec.launcher.jarvis.settings.EditIconActivity;
import zennotec.launcher.jarvis.settings.ShowAllIcons;

import java.util.ArrayList;

public final class IconMenuListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the folder menu, and every other value is the icon pack
     * path.
     */
    public final int type;
    public final Object owner;
    public final Object anchor;
    /**
     * In the menu branch this goes unchanged to each FolderClickListener; in the other branch it
     * is an index into the anchor list.
     */
    public final int position;

    public IconMenuListener(Object owner, Object anchor, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                HomeFragment hf = (HomeFragment) owner;
                Typeface typeface = JarvisUtils.getFont(hf.context);
                LayoutInflater inflater = LayoutInflater.from(hf.context);
                View view = inflater.inflate(R.layout.folder_menu_item_id, null);
                LinearLayout rootlayoit = view.findViewById(R.id.root_folder_menu);
                // items and mIcons are parallel arrays: row i shows items[i] with mIcons[i], and i
                // goes to FolderClickListener to tell the actions apart. Growing one array without
                // the other throws ArrayIndexOutOfBoundsException.
                String[] items = {hf.context.getString(R.string.add_to_existing_folder), hf.context.getString(R.string.create_new_folder)};
                int[] mIcons = {R.drawable.folder, R.drawable.add};
                for (int i = 0; i < items.length; i++) {
                    View v1 = inflater.inflate(R.layout.folder_menu_item, rootlayoit, false);
                    ImageView txt_icon = v1.findViewById(R.id.folder_icon_tv_menu_item);
                    TextView txt_name = v1.findViewById(R.id.folder_name_tv_menu_item);
                    txt_name.setTypeface(typeface);
                    txt_icon.setImageResource(mIcons[i]);
                    txt_name.setText(items[i]);
                    v1.setOnClickListener(new FolderClickListener(hf, i, position));
                    rootlayoit.addView(v1);
                }
                // The height is 15 percent of the screen height in integer pixels, so a 2000 px
                // screen gives 300 px. Passing true makes the popup focusable, and it is stored on
                // the fragment.
                hf.popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, 15 * HomeFragment.screenHeight / 100, true);
                // The window itself stays transparent; the visible rounded background is drawn on
                // the root layout below.
                hf.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                hf.popupWindow.setOutsideTouchable(true);
                hf.popupWindow.setElevation(8.0f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(JarvisUtils.getScaledColor1(hf.context, 0.08f));
                // On a 1080 px wide screen the radius is 32 px (32.4 truncated) and the stroke is
                // 2 px (1080 / 400 truncated).
                gradientDrawable.setCornerRadius(3 * HomeFragment.screenWidth / 100);
                gradientDrawable.setStroke(HomeFragment.screenWidth / 400, Color.parseColor("#20efefef"));
                rootlayoit.setBackground(gradientDrawable);
                hf.popupWindow.showAsDropDown((RelativeLayout) anchor, 0, 10);
                break;
            default:
                EditIconActivity eia = (EditIconActivity) owner;
                // This is an unchecked cast. position must be a valid index, or get throws
                // IndexOutOfBoundsException; the chosen name travels as the "pack" extra.
                ArrayList<String> selected = (ArrayList<String>) anchor;
                Intent In = new Intent(eia, ShowAllIcons.class);
                In.putExtra("pack", selected.get(position));
                eia.startActivity(In);
                break;
        }
    }
}
