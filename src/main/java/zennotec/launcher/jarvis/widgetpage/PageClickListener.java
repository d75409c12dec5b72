package zennotec.launcher.jarvis.widgetpage;

import android.view.View;

/**
 * Header button of the widget page: switches edit mode (remove buttons and drag reordering) on or
 * off.
 */
public final class PageClickListener implements View.OnClickListener {
    public final WidgetPageFragment fragment;
    public final int mode;

    public PageClickListener(WidgetPageFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Each click flips the current edit mode, so repeated clicks alternate on and off; mode
        // plays no part.
        fragment.setEditMode(!fragment.isEditMode());
    }
}
