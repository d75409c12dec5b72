// Stand-in for play-services-measurement's local store (obfuscated, not served).
package Z2;

import android.database.sqlite.SQLiteDatabase;

public class i_2 {
    public final Object service;
    public Object q = new m0_2();
    private final M_2 logger = new M_2();

    public i_2(Object service) {
        this.service = service;
    }

    public void o() {
    }

    public void m0() {
    }

    public void i() {
    }

    public void n() {
    }

    public boolean R() {
        return false;
    }

    public SQLiteDatabase q() {
        return null;
    }

    public M_2 zzj() {
        return logger;
    }
}
