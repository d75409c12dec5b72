// Stand-in for Room's RoomDatabase internals (obfuscated): close lock h, open helper c, WAL flag f, checks a()/b().
package A0;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class o_2 {
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public Helper c;
    public boolean f;

    public void a() {
    }

    public void b() {
    }

    /** The open helper; T() gives the writable database. */
    public interface Helper {
        G0.b_2 T();
    }
}
