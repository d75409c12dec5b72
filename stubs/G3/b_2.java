// Stand-in for a datatransport critical section (obfuscated, not served).
package G3;

public class b_2 implements b2.a_2 {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        return null;
    }
}
