// Stand-in for the appcompat SearchView members SearchTextWatcher's default mode uses (query text o0, text view F,
package compat;

// updateSubmitButton x, iconified flags n0/g0, search button K, close button M, updateSubmitArea t,
// updateVoiceButton w), which are not public in the served appcompat library.
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public class AppCompatSearchViewHost extends FrameLayout {
    public CharSequence o0;
    public EditText F;
    public boolean n0;
    public boolean g0;
    public View K;
    public View M;

    public AppCompatSearchViewHost(Context context) {
        super(context);
        F = new EditText(context);
        K = new View(context);
        M = new View(context);
    }

    /**
     * Does nothing here; appcompat's SearchView shows or hides its submit button.
     */
    public void x(boolean hasText) {
    }

    public void t() {
    }

    public void w() {
    }
}
