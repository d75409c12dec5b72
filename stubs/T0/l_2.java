// Stand-in for WorkManagerImpl as SettingsRunnable case 10 uses it: U(context) getInstance, d the database,
// p() its WorkSpec DAO, h(id) getWorkSpec. Holds no work, so every lookup finds none.
package T0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();
    public final Database d = new Database();

    public static l_2 U(Context context) {
        return INSTANCE;
    }

    public static class Database {
        public final Dao dao = new Dao();

        public Dao p() {
            return dao;
        }
    }

    public static class Dao {
        public final Map<String, b1.i_2> specs = new HashMap<>();

        public b1.i_2 h(String id) {
            return specs.get(id);
        }
    }
}
