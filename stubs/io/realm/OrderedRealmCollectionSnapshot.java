package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's OrderedRealmCollectionSnapshot (the served Realm needs its Android-only
 * native library, which no JVM here loads): a fixed copy of a collection's objects.
 */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {
    private final List<E> rows;

    OrderedRealmCollectionSnapshot(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
