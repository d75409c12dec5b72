/*
 * Orders strings by their position in TaskConfig.order. A string missing from the list gets index
 * -1, so it sorts before every listed one.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

import tasks.TaskConfig;

public final class IndexComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String first = (String) obj;
        String second = (String) obj2;
        List order = TaskConfig.order;
        return order.indexOf(first) - order.indexOf(second);
    }
}
