/*
 * Saves the voice-assistant sound switch as the boolean preference "isVoiceAssistantSoundOn". The
 * radio group for choosing the sound is shown only while the switch is on, and hidden with GONE
 * when it is off, so it also frees its layout space.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

public final class VoiceSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final Context context;
   public final RadioGroup radioGroup;

   public VoiceSoundToggleListener(AppCompatActivity context, RadioGroup radioGroup) {
      this.context = context;
      this.radioGroup = radioGroup;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      androidx.recyclerview.widget.AppHelpers.putBoolean(this.context, "isVoiceAssistantSoundOn", isChecked);
      if (isChecked) {
         this.radioGroup.setVisibility(View.VISIBLE);
      } else {
         this.radioGroup.setVisibility(View.GONE);
      }

   }
}
