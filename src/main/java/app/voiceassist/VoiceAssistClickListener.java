/*
 * One click handler serves several voice-assistant buttons, chosen by mode. Mode 0 toggles the
 * commands overlay, mode 1 opens the contacts dialog, mode 2 acts as back/close, and any other
 * mode shows the voice assistant dialog.
 */
package app.voiceassist;

import android.view.View;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

public final class VoiceAssistClickListener implements View.OnClickListener {
    public final int mode;
    public final JarvisVoiceAssist assist;

    public VoiceAssistClickListener(JarvisVoiceAssist assist, int mode) {
        this.mode = mode;
        this.assist = assist;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A visibility of 0 is View.VISIBLE: an open panel is hidden, otherwise it is
                // shown.
                if (assist.commandsPanel.getVisibility() == 0) {
                    assist.animateOverlay(false);
                } else {
                    assist.animateOverlay(true);
                }
                break;
            case 1:
                assist.showContactsDialog();
                break;
            case 2:
                // Close first dismisses an open panel; only when the panel is not visible does it
                // stop recognition, if a recognizer exists, and finish the activity.
                if (assist.commandsPanel.getVisibility() == 0) {
                    assist.animateOverlay(false);
                } else {
                    if (this.assist.recognizer != null) {
                        this.assist.recognizer.stopListening();
                    }

                    this.assist.finish();
                }
                break;
            default:
                JarvisUtils.showVoiceAssistantDialog(this.assist.activity);
        }

    }
}
