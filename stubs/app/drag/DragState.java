// Stand-in for the panel state enum of com.github.chenupt.android:dragtoplayout (not served), under
// the name the app's files use for it.
package app.drag;

public enum DragState {
    EXPANDED,
    COLLAPSED,
    SLIDING
}
