/*
 * Static facade: emptySet forwards to EmptySets and union forwards to SetOperations.
 */
package collections;

import java.util.Set;

public abstract class SetUtils extends SetOperations {
    public static Set emptySet() {
        return EmptySets.emptySet();
    }

    public static Set union(Set set, Iterable elements) {
        return SetOperations.union(set, elements);
    }
}
