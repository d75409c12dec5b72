// Stand-in for smartdevelop GuideView (not served): how a showcase may be dismissed.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** A tap outside the target view dismisses. */
    outside,
    /** A tap anywhere dismisses. */
    anywhere,
    /** Only a tap on the target view dismisses. */
    targetView
}
