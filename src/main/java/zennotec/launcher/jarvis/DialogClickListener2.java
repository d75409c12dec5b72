/*
 * Dialog button handler with two behaviours. Action 0 only finishes the host activity. Any other
 * value dismisses the dialog, opens ThemeActivity and then finishes the host, and both branches
 * skip the activity work when the host is null.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import zennotec.launcher.jarvis.settings.ThemeActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
	public final int action;
	public final Activity activity;

	public DialogClickListener2(Activity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.action) {
		 case 0:
		 	Activity host = this.activity;
			 if (host != null) {
				 host.finish();
			 }
			 break;
		 default:
		 	dialog.dismiss();
			 host = this.activity;
			 if (host != null) {
				 // ThemeActivity is started before finish(), so the new screen takes the host's
				 // place.
				 host.startActivity(new Intent(this.activity, ThemeActivity.class));
				 this.activity.finish();
			 }
		}

	}
}
