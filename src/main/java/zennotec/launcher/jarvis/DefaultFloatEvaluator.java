/*
 * Final FloatEvaluator subclass with no added behaviour; it interpolates floats linearly.
 */
package zennotec.launcher.jarvis;

import android.animation.FloatEvaluator;

public final class DefaultFloatEvaluator extends FloatEvaluator {}
