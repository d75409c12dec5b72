/*
 * Saves the sound-effect choice picked in a settings radio group by mapping each radio button id
 * to a numeric code. Kind 0 writes the code with setUtilSoundEffect and plays a click so the user
 * hears the choice. Any other kind writes it with setClickSoundEffect and plays nothing. Both
 * groups use the same ids and codes: All 0, Bubble 1, Click 2, Notification 3, Slide 4 and Sound
 * 99.
 */
package zennotec.launcher.jarvis.settings;

import android.widget.RadioGroup;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsPage payload;
    /**
     * 0 selects the group whose choice is previewed with a sound; any other value selects the
     * silent click-sound group.
     */
    public final int kind;

    public RadioCheckListener(SettingsPage settingsPage, int i) {
        this.kind = i;
        this.payload = settingsPage;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                SettingsPage settingsPage = this.payload;
                switch (checkedId) {
                    // For example, checking radioButtonSlide in a kind-0 listener stores 4 and
                    // then plays the click sound. Checking the same button in a kind-1 listener
                    // only stores 4.
                    case R.id.radioButtonAll /* R.id.radioButtonAll */:
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 0);
                        // The preview plays only after the setting has been written, in that
                        // order.
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                    case R.id.radioButtonBubble /* R.id.radioButtonBubble */:
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 1);
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                    case R.id.radioButtonClick /* R.id.radioButtonClick */:
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 2);
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                    case R.id.radioButtonNotification /* R.id.radioButtonNotification */:
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 3);
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                    case R.id.radioButtonSlide /* R.id.radioButtonSlide */:
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 4);
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                    case R.id.radioButtonSound /* R.id.radioButtonSound */:
                        // Sound maps to 99 rather than 5, so the codes do not form a contiguous
                        // range.
                        JarvisUtils.setUtilSoundEffect(settingsPage.activity, 99);
                        JarvisUtils.playClickSound(settingsPage.activity);
                        break;
                }
                // A checked id outside the six cases passes through the inner switch without
                // writing anything.
                break;
            default:
                // Uses the same id-to-code mapping as kind 0, but stores it through a separate
                // setter and plays no preview.
                SettingsPage settingsPage2 = this.payload;
                switch (checkedId) {
                    case R.id.radioButtonAll /* R.id.radioButtonAll */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 0);
                        break;
                    case R.id.radioButtonBubble /* R.id.radioButtonBubble */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 1);
                        break;
                    case R.id.radioButtonClick /* R.id.radioButtonClick */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 2);
                        break;
                    case R.id.radioButtonNotification /* R.id.radioButtonNotification */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 3);
                        break;
                    case R.id.radioButtonSlide /* R.id.radioButtonSlide */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 4);
                        break;
                    case R.id.radioButtonSound /* R.id.radioButtonSound */:
                        JarvisUtils.setClickSoundEffect(settingsPage2.activity, 99);
                        break;
                }
                break;
        }
    }
}
