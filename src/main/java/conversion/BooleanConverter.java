package conversion;

/**
 * Coil values: 1 is true, anything else false.
 */
public class BooleanConverter {
    public static boolean toBoolean(int value) {
        return value == 1;
    }

    public static int toInt(Boolean value) {
        return value ? 1 : 0;
    }
}
