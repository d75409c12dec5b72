/*
 * Click handler whose behaviour depends on kind. Kinds 0 and 1 shrink a shared AllAppsFragment
 * view to 70% over 100 ms and run a follow-up runnable once the shrink ends. Any other kind shows
 * a short toast with the size of AllAppsFragment.apps, such as "42 apps".
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zx;

import app.tasks3.ActionRunnable;

public final class HomeButtonClickListener implements View.OnClickListener {


  public final int kind;

  public final AllAppsFragment host;

  public HomeButtonClickListener(AllAppsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // The follow-up receives this listener and the clicked view, and it runs only after the
        // 100 ms shrink has finished.
        AllAppsFragment.gridToggle.animate().scaleX(0.7F).scaleY(0.7F).withEndAction(new zx(this, view, 20, false)).setDuration(100L);
        return;
      case 1:
        AllAppsFragment.appIcon.animate().scaleX(0.7F).scaleY(0.7F).withEndAction(new ActionRunnable(24, this)).setDuration(100L);
        return;
      default:
        Context cx = this.host.context;
        String message = AllAppsFragment.apps.size() + " apps";
        Toast.makeText(cx, message, /*LENGTH_SHORT*/0).show();
    }
  }
}
