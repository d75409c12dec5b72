package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view whose scrolling can be switched off without removing it from the layout.
 */
public class LockableScrollView extends ScrollView {
   // true if we can scroll (not locked)
   // false if we cannot scroll (locked)
   public boolean mScrollable = true;

   public LockableScrollView(Context context) {
      super(context);
   }

   public LockableScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public void setScrollingEnabled(boolean enabled) {
      mScrollable = enabled;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      // if we can scroll pass the event to the superclass
      if (mScrollable) return super.onInterceptTouchEvent(ev);
      // only continue to handle the touch event if scrolling enabled
      return false;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent ev) {
      // Only the down event is gated; later events of a gesture still reach the superclass, which
      // is harmless because interception is already off while locked.
      switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // if we can scroll pass the event to the superclass
            if (mScrollable) return super.onTouchEvent(ev);
            // only continue to handle the touch event if scrolling enabled
            return mScrollable;
         default:
            return super.onTouchEvent(ev);
      }
   }
}
