package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (the served Realm needs its Android-only native library, which
 * no JVM here loads): the objects that a query found, in the query's order, as they were when it
 * ran.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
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

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /**
     * A copy that stays as it is while its objects are deleted, so a loop can delete them (Realm's
     * OrderedRealmCollectionSnapshot; the caller only iterates it).
     */
    public RealmResults<E> createSnapshot() {
        return new RealmResults<>(new ArrayList<>(rows));
    }
}
