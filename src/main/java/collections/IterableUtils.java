/*
 * Static facade over several collection helper classes: each method forwards its arguments
 * unchanged to IterableOperations, SingletonLists, ListFactory, CollectionSizing or
 * MutableCollections and returns that result. The behaviour on empty or null input is whatever
 * those helpers do.
 */
package collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import functions.ElementTransform;

public abstract class IterableUtils extends IterableOperations {
    public static Set toSet(Iterable iterable) {
        return IterableOperations.toSet(iterable);
    }

    public static List plus(Iterable first, Iterable second) {
        return IterableOperations.plus(first, second);
    }

    /**
     * Single-element overload, served by SingletonLists rather than ListFactory.
     */
    public static List listOf(Object element) {
        return SingletonLists.listOf(element);
    }

    public static List emptyList() {
        return ListFactory.emptyList();
    }

    public static int lastIndex(List list) {
        return ListFactory.lastIndex(list);
    }

    /**
     * Varargs form; the elements arrive as one array and are handed to ListFactory.
     */
    public static List listOfVararg(Object... elements) {
        return ListFactory.listOfVararg(elements);
    }

    public static List copyList(List list) {
        return ListFactory.copyList(list);
    }

    /**
     * Takes no arguments and returns nothing; any effect is on state held by ListFactory.
     */
    public static void reset() {
        ListFactory.reset();
    }

    /**
     * Forwards to CollectionSizing, not IterableOperations, despite taking an Iterable.
     */
    public static int indexAt(Iterable iterable, int index) {
        return CollectionSizing.indexAt(iterable, index);
    }

    /**
     * Routed to MutableCollections because it changes target; the boolean comes from there.
     */
    public static boolean addAllFrom(Collection target, Iterable source) {
        return MutableCollections.addAllFrom(target, source);
    }

    /**
     * Paired with firstElement, but served by MutableCollections instead of IterableOperations.
     */
    public static Object lastElement(List list) {
        return MutableCollections.lastElement(list);
    }

    public static boolean containsItem(Iterable iterable, Object item) {
        return IterableOperations.containsItem(iterable, item);
    }

    public static Object firstElement(List list) {
        return IterableOperations.firstElement(list);
    }

    /**
     * Same formatting arguments as joinToText, plus the Appendable to write into; the returned
     * Appendable comes straight from IterableOperations.
     */
    public static Appendable appendJoined(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ElementTransform transform, int mask, Object marker) {
        return IterableOperations.appendJoined(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String joinToText(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ElementTransform transform, int mask, Object marker) {
        return IterableOperations.joinToText(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object singleElement(List list) {
        return IterableOperations.singleElement(list);
    }

    /**
     * Two max variants: this one is typed to Comparable, while maxOrNull returns a plain Object.
     */
    public static Comparable maxComparable(Iterable iterable) {
        return IterableOperations.maxComparable(iterable);
    }

    public static Object maxOrNull(Iterable iterable) {
        return IterableOperations.maxOrNull(iterable);
    }

    public static List toListCopy(Iterable iterable) {
        return IterableOperations.toListCopy(iterable);
    }
}
