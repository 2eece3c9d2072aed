/*
 * Mutable holder for a single map, null until setMap is called.
 */
package norbenix;

import java.util.HashMap;

public class MapHolder {
    private HashMap map = null;

    public HashMap getMap() {
        return map;
    }

    public void setMap(HashMap map) {
        this.map = map;
    }
}
