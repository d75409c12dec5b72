/*
 * A layout that watches touches with two GestureDetectors. swipeDetector, built on
 * GestureActionListener with 3 and this layout, sees every event passing through on its way to
 * children. tapDetector, built on SwipeGestureListener(0), sees only events that reach the layout
 * itself. All three constructors set up the same pair.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import zennotec.launcher.jarvis.GestureActionListener;

import app.apps.SwipeGestureListener;

public class SwipeCatcher extends RelativeLayout {

   public final GestureDetector swipeDetector;
   public final GestureDetector tapDetector;
   public final Context context;

   public SwipeCatcher(Context context) {
      super(context);
      this.context = context;
      tapDetector = new GestureDetector(context, new SwipeGestureListener(0));
      swipeDetector = new GestureDetector(context, new GestureActionListener(3,this));
   }

   public SwipeCatcher(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      tapDetector = new GestureDetector(context, new SwipeGestureListener(0));
      swipeDetector = new GestureDetector(context, new GestureActionListener(3,this));
   }

   public SwipeCatcher(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      tapDetector = new GestureDetector(context, new SwipeGestureListener(0));
      swipeDetector = new GestureDetector(context, new GestureActionListener(3,this));
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      swipeDetector.onTouchEvent(event);
      // The detector only observes here. Returning super's result means children still receive the
      // gesture unless the base class intercepts it.
      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      tapDetector.onTouchEvent(event);
      // Returning true claims the gesture at ACTION_DOWN, so tapDetector also gets the following
      // move and up events.
      return true;
   }

}
