package zennotec.launcher.jarvis;

/**
 * Wraps a Class so lists and adapters show only its simple name.
 */
public final class ClassLabel {
    public final Class type;
    public final String simpleName;

    public ClassLabel(Class type) {
        this.type = type;
        // The simple name is computed once and returned by toString()
        this.simpleName = type.getSimpleName();
    }

    @Override
    public final String toString() {
        return this.simpleName;
    }
}
