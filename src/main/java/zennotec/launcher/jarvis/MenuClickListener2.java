/*
 * Click handler for the folder screen; its mode chooses between closing the folder and opening the
 * folder's overflow menu. Mode 0 dismisses any app popup, pops the back stack while the fragment
 * is attached, animates the home screen back and queues ActionRunnable 25 one second later. Any
 * other mode builds a two-entry popup (add apps, add category) anchored under the close button.
 * Each entry is wired to a MenuClickListener that carries its index, and the window is stored in
 * the host's popupWindow field.
 */
package zennotec.launcher.jarvis;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.tasks3.ActionRunnable;

public final class MenuClickListener2 implements View.OnClickListener
{
    public final int mode;
    public final FolderFragment host;

    public MenuClickListener2(FolderFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            // --- CASE 0: Close Action ---
            case 0: {
                // 1. Dismiss Popup
                AppPopupHelper.dismissPopup();

                // 2. Navigate Back
                if (this.host.isAdded() && this.host.getActivity() != null) {
                    // Popping the back stack needs the hosting activity's fragment manager, so a
                    // detached fragment skips the pop but still gets the home animation and the
                    // delayed action.
                    androidx.fragment.app.FragmentManager j2 = this.host.getActivity().getSupportFragmentManager();
                    j2.getClass();
                    j2.popBackStack();
                }

                // 3. Home Animation
                HomeFragment.animateHome(
                        HomeFragment.swipeCatcher,
                        HomeFragment.bottomBarIcon,
                        false,
                        HomeFragment.iconFlowLayout,
                        30.0f
                );

                // 4. Delayed follow-up action
                new Handler().postDelayed(new ActionRunnable(25, this), 1000L);

                break;
            }

            // --- Other modes: Menu Click ---
            default: {
                String[] labels = new String[2];
                FolderFragment ctx = this.host;

                // The popup is anchored to the close button
                ImageView anchor = ctx.closeButton;

                LayoutInflater inflater = LayoutInflater.from(ctx.context);
                View popupView = inflater.inflate(R.layout.folder_menu_item_id, null);

                LinearLayout layout = (LinearLayout) popupView.findViewById(R.id.root_folder_menu);

                // Icons, labels and the loop bound of 2 run in parallel: index i picks both the
                // icon and the label and is also passed to MenuClickListener. Adding an entry
                // means growing all three.
                int[] icons = new int[]{
                        R.drawable.add,
                        R.drawable.grid2
                };

                labels[0] = ctx.context.getString(R.string.add_apps);
                labels[1] = ctx.context.getString(R.string.add_category);

                for (int i = 0; i < 2; i++) {
                    // Each entry is inflated against the menu layout with attachToRoot false, so
                    // it gets matching layout params and is then added explicitly in the order of
                    // the loop.
                    View item = inflater.inflate(R.layout.folder_menu_item, layout, false);

                    ImageView icon = (ImageView) item.findViewById(R.id.folder_icon_tv_menu_item);
                    TextView text = (TextView) item.findViewById(R.id.folder_name_tv_menu_item);

                    // Apply Font (FolderFragment.typeface)
                    text.setTypeface(ctx.typeface);

                    icon.setImageResource(icons[i]);
                    text.setText(labels[i]);

                    item.setOnClickListener(new MenuClickListener(ctx, i));

                    layout.addView(item);
                }

                // Setup Popup Window
                ctx.popupWindow = new PopupWindow(popupView, -2, -2, true);
                // The -2 sizes passed above are WRAP_CONTENT, so the popup is only as large as its
                // two rows.
                ctx.popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // Transparent
                ctx.popupWindow.setOutsideTouchable(true);
                ctx.popupWindow.setElevation(8.0f);

                // Background
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(JarvisUtils.getScaledColor1(ctx.context, 0.1f));

                // The stroke width is screenWidth/300 and the corner radius is 3% of screenWidth.
                // At 1080 that gives a 3 px stroke and a 32 px radius.
                bg.setStroke(ctx.screenWidth / 300, Color.parseColor("#50efefef"));
                bg.setCornerRadius((ctx.screenWidth * 3) / 100);

                // The rounded background goes on the inner root layout, while the window itself
                // has a transparent background, so only the rounded shape shows.
                layout.setBackground(bg);

                // Show
                ctx.popupWindow.showAsDropDown(anchor, 0, 10);

                break;
            }
        }
    }
}
