/*
 * Static facade over map helpers: capacity goes to MapSizing and the map factories go to
 * MapConversions, with no logic added.
 */
package collections;

import java.util.Map;

public abstract class MapUtils extends MapOperations {
    /**
     * Turns an expected element count into whatever capacity MapSizing computes.
     */
    public static int capacity(int size) {
        return MapSizing.capacity(size);
    }

    public static Map emptyMap() {
        return MapConversions.emptyMap();
    }

    public static Map toMap(Iterable pairs) {
        return MapConversions.toMap(pairs);
    }

    public static Map copyOf(Map map) {
        return MapConversions.copyOf(map);
    }

    public static Map unmodifiableCopy(Map map) {
        return MapConversions.unmodifiableCopy(map);
    }
}
