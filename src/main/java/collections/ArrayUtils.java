/*
 * Static facade that forwards each array helper unchanged to ArrayOperations or ArrayViews and
 * adds no logic of its own.
 */
package collections;

import java.util.List;

import functions.ElementTransform;

public abstract class ArrayUtils extends ArrayOperations {
    /**
     * Unlike listOf and toList, which go to ArrayOperations, this delegates to ArrayViews.
     */
    public static List asList(Object[] array) {
        return ArrayViews.asList(array);
    }

    public static List listOf(Object[] array) {
        return ArrayOperations.listOf(array);
    }

    /**
     * All nine arguments pass through in the same order; ArrayOperations defines how limit,
     * truncated, mask and marker are used.
     */
    public static String formatWithDefaults(byte[] bytes, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ElementTransform transform, int mask, Object marker) {
        return ArrayOperations.formatWithDefaults(bytes, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static char firstChar(char[] chars) {
        return ArrayOperations.firstChar(chars);
    }

    public static Object firstOf(Object[] array) {
        return ArrayOperations.firstOf(array);
    }

    public static List toList(Object[] array) {
        return ArrayOperations.toList(array);
    }
}
