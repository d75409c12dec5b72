/*
 * Animates home screen elements as the sliding panel moves.
 */
package zennotec.launcher.jarvis;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelSlideAnimator implements SlidingUpPanelLayout.PanelSlideListener {
   public final HomeFragment homeFragment;

   public PanelSlideAnimator(HomeFragment homeFragment) {
      this.homeFragment = homeFragment;
   }

   /**
    * The offset runs from 0 (panel collapsed) to 1 (panel expanded). With a screen height of 2000
    * and an offset of 0.25, the bottom panel is moved down by 200 × 0.75 = 150 px. With a width of
    * 1080, the outer dot icons move 540 × 0.25 = 135 px apart, turn by 22.5 degrees in opposite
    * directions, and the middle dot fades to an alpha of 0.75.
    */
   @Override
   public final void onPanelSlide(View view, float slideOffset) {
      float invertedOffset = 1.0F - slideOffset;
      // The percentage is worked out in integer math before the multiply, so a 1999 px height
      // gives 199, not 199.9.
      float slideDistance = (float)(HomeFragment.screenHeight * 10 / 100) * invertedOffset;
      homeFragment.bottomPanel.setTranslationY(slideDistance);
      float translateAmount = (float)(HomeFragment.screenWidth * 50 / 100) * slideOffset;
      float translateAmount2 = (float)(HomeFragment.screenWidth * 50 / 100) * slideOffset;
      HomeFragment.dotIconOne.setTranslationX(-translateAmount);
      HomeFragment.dotIconThree.setTranslationX(translateAmount2);
      HomeFragment.dotIconOne.setRotation(90.0F * slideOffset);
      HomeFragment.dotIconThree.setRotation(-90.0F * slideOffset);
      HomeFragment.dotIconTwo.setAlpha(invertedOffset);
   }

   /**
    * State changes need no handling; the layout is driven only by the slide offset.
    */
   @Override
   public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
   }

}
