/*
 * A ViewPager whose swiping can be switched off. Its touch handling catches
 * IllegalArgumentException and ArrayIndexOutOfBoundsException thrown by the base class, prints the
 * trace and reports the event as not handled.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SafeViewPager extends ViewPager {

   public boolean pagingEnabled = true;

   public SafeViewPager(Context context) {
      super(context);
   }

   public SafeViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
      // When paging is off, both handlers return false. The pager then neither intercepts nor
      // consumes touches, so pages stay put while children still get events.
      if (!pagingEnabled) return false;
      try {
         return super.onInterceptTouchEvent(motionEvent);
      } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
         ex.printStackTrace();
         return false;
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent motionEvent) {
      if (!pagingEnabled) return false;
      try {
         return super.onTouchEvent(motionEvent);
      } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
         ex.printStackTrace();
         return false;
      }
   }

   public void setPagingEnabled(boolean enabled) {
      pagingEnabled = enabled;
   }

}
