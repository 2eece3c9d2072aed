package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery (the served Realm needs its Android-only native library, which no
 * JVM here loads): conditions on the stored objects of one model class, all of which must hold, and
 * an order. A field name may follow links ("manufacturer.manufacturerIdNumber"); past a null link
 * the value is null.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> value == null ? v == null : v != null && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> value == null ? v == null : v != null && compare(v, value) == 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return where(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return where(fieldName, v -> v != null && compare(v, value) < 0);
    }

    /**
     * Nulls come first in ascending order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        List<Field> path = path(fieldName);
        Comparator<Object> ascending = (a, b) -> {
            Object x = value(path, a);
            Object y = value(path, b);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
        };
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        realm.cache.checkQueryThread(realm.getConfiguration());
        List<E> found = new ArrayList<>();
        synchronized (realm.cache) {
            for (RealmModel row : realm.cache.table(clazz)) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    found.add(clazz.cast(row));
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        // The results hold the objects that matched at this call. Unlike Realm's live
        // RealmResults, they do not update when stored data changes later.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        List<Field> path = path(fieldName);
        conditions.add(row -> test.test(value(path, row)));
        return this;
    }

    private List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' does not follow links only.");
            }
            Field field = RealmCache.field(type, name);
            path.add(field);
            // Only plain object links can be followed. Realm also lets a path pass through a
            // RealmList field, but here the next name after such a field throws.
            type = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
        return path;
    }

    private static Object value(List<Field> path, Object row) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return null;
            }
            value = RealmCache.get(field, value);
        }
        return value;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
