/*
 * Click handler in which action 0 dismisses the dialog held in JarvisUtils.activeDialog; other
 * action values do nothing.
 */
package zennotec.launcher.jarvis;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
   public final int action;

	public ViewClickListener(int action) {
		this.action = action;
	}

	private final void handleTap(View v) {}

	@Override
	public final void onClick(View view) {
      switch(this.action) {
         case 0:
            // activeDialog must be set whenever a listener with action 0 can be clicked.
            JarvisUtils.activeDialog.dismiss();
      }
	}
}
