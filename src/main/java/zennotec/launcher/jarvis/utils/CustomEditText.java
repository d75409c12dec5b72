/*
 * Handles the back key before the soft keyboard consumes it. It hides the keyboard for this
 * field's window and, when HomeFragment's static dragTopLayout is set, calls its a(true).
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import zennotec.launcher.jarvis.HomeFragment;

import github.chenupt.dragtoplayout.DragTopLayout;

public class CustomEditText extends AppCompatEditText {

   public CustomEditText(final Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
         DragTopLayout dragTopLayout = HomeFragment.dragTopLayout;
         if(dragTopLayout!=null)
            dragTopLayout.a(true);
      }
      // Returning false leaves the back event unconsumed, so it continues through normal key
      // dispatch afterwards.
      return false;
   }

}
