/*
 * Holds one shared constant array of two integer identifiers.
 */
package zennotec.launcher.jarvis;

public abstract class AttrIds {
    public static final int[] attrIds = {2130904021, 2130904091};
}
