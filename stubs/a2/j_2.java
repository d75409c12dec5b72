// Stand-in for datatransport's SQLiteEventStore (obfuscated, not served): the members the merged tasks call.
package a2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import T1.k_2;
import W1.c_2;

public class j_2 extends d_2 implements b2.b_2 {
    public final a_2 t = new a_2();
    public SQLiteDatabase database;

    public SQLiteDatabase b() {
        return database;
    }

    public ArrayList<b_2> g(SQLiteDatabase db, k_2 context, int limit) {
        return new ArrayList<>();
    }

    public void h(long count, c_2 reason, String transportName) {
    }

    /**
     * Runs the section outside any transaction, unlike SQLiteEventStore, which runs it inside one.
     */
    public Object H(Object criticalSection) {
        return criticalSection instanceof b2.a_2 ? ((b2.a_2) criticalSection).execute() : null;
    }

    public static String O(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.append(')').toString();
    }
}
