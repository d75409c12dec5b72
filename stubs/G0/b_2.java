// Stand-in for androidx.sqlite's SupportSQLiteDatabase as the merged Room case calls it (obfuscated names).
package G0;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface b_2 {
    void d();

    void c0();

    void g();

    boolean O();

    Cursor a0(SupportSQLiteQuery query);
}
