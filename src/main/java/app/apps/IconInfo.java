/*
 * Plain mutable record of a package name, a label and a nullable boxed priority.
 */
package app.apps;

public final class IconInfo {
    public String packageName;
    public String label;
    public Integer priority;
}
