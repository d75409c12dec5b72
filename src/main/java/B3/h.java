package B3;

import android.app.Activity;
import android.view.View;

/**
 * Click handler of screen buttons; mode picks the action. Mode 3 is the back button of the live
 * wallpaper screen and closes it.
 */
public final class h implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public h(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 3 acts, and its target must be an Activity; any other mode ignores the click.
        switch (mode) {
            case 3:
                ((Activity) target).finish();
                break;
        }
    }
}
