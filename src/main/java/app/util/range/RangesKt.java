package app.util.range;

abstract class RangesKt extends RangesBase {

    public static int min(int a, int b) {
        // On ties either argument is returned, since both hold the same value.
        return a > b ? b : a;
    }

    public static int max(int a, int b) {
        return a < b ? b : a;
    }

    public static long min(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Ensures that this value lies in the specified range [minimumValue, maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
     *
     * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
     */
    public static int coerceIn(int v, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        if (v < minimumValue) return minimumValue;
        if (v > maximumValue) return maximumValue;
        return v;
    }


    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     */
    public static IntProgression downTo(int v, int to) {
        // Example: downTo(5, 2) yields 5, 4, 3, 2. If v is less than to, the progression is empty.
        return IntProgression.Companion.create(v, to, -1);
    }

    /** Returns a range from this value up to but excluding the specified [to] value.
     *
     * If the [to] value is less than or equal to `this` value, then the returned range is empty.
     */
    public static IntRange until(int v, int to) {
        // For to = Integer.MIN_VALUE, to - 1 would wrap to Integer.MAX_VALUE, so the empty range
        // is returned instead. Example: until(0, 3) gives 0..2, and until(5, 5) gives 5..4, which
        // is empty.
        if (to <= Integer.MIN_VALUE) return IntRange.Companion.getEMPTY();
        return new IntRange(v, to - 1);
    }
}
