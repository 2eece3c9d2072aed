/*
 * Abstract list base: subclasses supply count and elementAt, and the final size and remove(int)
 * delegate to them.
 */
package collections;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List {
    protected IndexedList() {}

    @Override
    public final Object remove(int index) {
        // Only calls elementAt, so it returns the element at index and leaves the list unchanged.
        return this.elementAt(index);
    }

    @Override
    public final int size() {
        return this.count();
    }

    public abstract int count();

    public abstract Object elementAt(int index);
}
