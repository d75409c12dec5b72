// Stand-in for the ConstraintLayout Carousel members SettingsRunnable's default case uses (its MotionLayout F
// and index E), which ConstraintLayout keeps private.
package compat;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class Carousel {
    public MotionLayout F;
    public int E;
}
