/*
 * Click listener that dismisses its dialog; every `mode` value does the same thing.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   public final int mode;
   public final Dialog dialog;

   public DialogDismissListener(Dialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            dialog.dismiss();
            break;
         case 1:
            dialog.dismiss();
            break;
         case 2:
            dialog.dismiss();
            break;
         default:
            dialog.dismiss();
      }
   }
}
