/*
 * Click handler for rows of the ThemeCustomizeFragment menu. It maps its construction index to a
 * page number and title for selectItem, and passes along its row layout so that row gets the
 * highlight. The index is not the page number: index 0 calls selectItem(7, ...) with the home page
 * animation title, index 1 calls selectItem(0, ...) for the color scheme page, and any index above
 * 6 falls to page 6 with the return animation title.
 */
package zennotec.launcher.jarvis.diyfragments;

import zennotec.launcher.jarvis.R;

import android.view.View;
import android.widget.LinearLayout;

public final class SettingRowClickListener implements View.OnClickListener {
    public final int index;
    public final ThemeCustomizeFragment fragment;
    public final LinearLayout layout;

    public SettingRowClickListener(ThemeCustomizeFragment themeCustomizeFragment, LinearLayout linearLayout, int i) {
        this.index = i;
        this.fragment = themeCustomizeFragment;
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        ThemeCustomizeFragment themeCustomizeFragment = this.fragment;
        switch (this.index) {
            case 0:
                // This mapping has to stay in step with the if-chain at the end of selectItem,
                // which decides what opens for each page number.
                themeCustomizeFragment.selectItem(7, this.layout, themeCustomizeFragment.getString(R.string.home_page_anim_title));
                return;
            case 1:
                themeCustomizeFragment.selectItem(0, this.layout, themeCustomizeFragment.getString(R.string.color_scheme_page_title));
                return;
            case 2:
                themeCustomizeFragment.selectItem(8, this.layout, themeCustomizeFragment.getString(R.string.widgets_page_title));
                return;
            case 3:
                themeCustomizeFragment.selectItem(1, this.layout, themeCustomizeFragment.getString(R.string.jarvis_page_title));
                return;
            case 4:
                themeCustomizeFragment.selectItem(2, this.layout, themeCustomizeFragment.getString(R.string.shapes_page_title));
                return;
            case 5:
                themeCustomizeFragment.selectItem(3, this.layout, themeCustomizeFragment.getString(R.string.pulse_page_title));
                return;
            case 6:
                themeCustomizeFragment.selectItem(5, this.layout, themeCustomizeFragment.getString(R.string.fonts_page_title));
                return;
            default:
                themeCustomizeFragment.selectItem(6, this.layout, themeCustomizeFragment.getString(R.string.return_anim_page_title));
                return;
        }
    }
}
