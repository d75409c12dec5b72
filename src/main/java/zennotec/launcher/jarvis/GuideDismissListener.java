/*
 * When the showcase guide is dismissed, opens SettingsPage from the home fragment, using the
 * fragment's stored context to build the intent.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import zennotec.launcher.jarvis.settings.SettingsPage;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public final class GuideDismissListener implements GuideListener {
	public final HomeFragment homeScreen;

	public GuideDismissListener(HomeFragment homeScreen) {
		this.homeScreen = homeScreen;
	}

	/**
	 * Logs the truncated value of 1 - offset under the tag "sliding". An offset of 0 logs 1, and
	 * 0.25 gives 0.75, which logs 0, so offsets in the range 0 to 1 only ever log 0 or 1.
	 */
	public static void logSlide(float offset) {
		int slide = (int) ((1.0F - offset) * 1.0F);
		Log.d("sliding", "" + slide);
	}

	@Override
	public void onDismiss(View view) {
		HomeFragment fragment = this.homeScreen;
		Context context = fragment.context;
		Intent intent = new Intent(context, SettingsPage.class);
		fragment.startActivity(intent);
	}
}
