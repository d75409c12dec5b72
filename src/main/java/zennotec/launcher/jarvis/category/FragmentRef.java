/*
 * Holds one final reference to a CategoryFragment, set at construction.
 */
package zennotec.launcher.jarvis.category;

public final class FragmentRef {
    public final CategoryFragment host;

    public FragmentRef(CategoryFragment host) {
        this.host = host;
    }
}
