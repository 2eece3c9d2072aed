/*
 * Mutable holder of two untyped values with value equality: two pairs are equal when both elements
 * match, nulls included.
 */
package app.pair;

public class Pair {

    public Object first;
    public Object second;

    public Pair (Object a, Object b) {
        first = a;
        second = b;
    }

    private boolean equalsNullSafe(Object a, Object b) {
        // a == b covers two nulls; otherwise a must be non-null before equals can be called on it.
        return (a == b) || ((a != null) && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) return false;
        Pair other = (Pair) o;
        return equalsNullSafe(other.first, first) && equalsNullSafe(other.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the element hashes. Because XOR is symmetric, (a, b) and (b, a) hash alike, and a
        // pair of equal elements hashes to 0, but equals still tells such pairs apart.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{"
                + first + " "
                + second
                + "}";
    }
}
