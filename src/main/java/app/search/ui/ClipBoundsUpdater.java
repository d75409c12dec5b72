/*
 * Animates the corner radius of a clip layout while its clip bounds stay fixed. On each animation
 * frame it interpolates between a start and an end radius by the animator's fraction, then applies
 * the stored bounds and that radius to the controller's clip layout.
 */
package app.search.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import animation.LerpUtils;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipBoundsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TransitionController owner;
    public final float startRadius;
    public final float endRadius;
    /**
     * The Rect is read again on every frame, so any change made to it after construction shows up
     * on later frames.
     */
    public final Rect clipBounds;


    public ClipBoundsUpdater(TransitionController transitionController,
                             float startRadius,
                             float endRadius,
                             Rect clipBounds) {
        owner =transitionController;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.clipBounds = clipBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        TransitionController transitionController =owner;
        final float startRadius = this.startRadius;
        final float endRadius = this.endRadius;
        final Rect clipBounds = this.clipBounds;
        float animatedFraction = animator.getAnimatedFraction();
        // For example, a start of 0, an end of 24 and a fraction of 0.5 give a radius of 12.
        final float cornerRadius = LerpUtils.lerp(startRadius, endRadius, animatedFraction);
        // The controller's clipLayout must be a ClippableRoundedCornerLayout, or this cast throws
        // on the first frame.
        ClippableRoundedCornerLayout clipLayout = (ClippableRoundedCornerLayout) transitionController.clipLayout;
        clipLayout.updateClipBoundsAndCornerRadius(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, cornerRadius);
    }
}
