/*
 * Holds one public constant array of eleven integer identifiers and nothing else.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] ATTRS = {2130903533, 2130903534, 2130903638, 2130903639, 2130903640, 2130903911, 2130903912,
            2130903913, 2130904096, 2130904097, 2130904098};
}
