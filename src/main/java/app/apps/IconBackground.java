/*
 * Names three icon background choices with no data or behavior attached.
 */
package app.apps;

public enum IconBackground {
    TRANSPARENT,
    ADAPTIVE,
    NEUTRAL
}
