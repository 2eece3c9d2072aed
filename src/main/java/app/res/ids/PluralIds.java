/*
 * Maps names to plural resource IDs from R.plurals, each copied from R when the class is
 * initialized. A caller passes one to Resources getQuantityString with a count and with format
 * arguments. The count picks the quantity form for the current locale. For example,
 * getQuantityString(minutes, 5, 5) fills the chosen form with 5.
 */
package app.res.ids;

/**
 * Plural (quantity string) resource IDs. Abstract, so it is never instantiated directly.
 */
public abstract class PluralIds {
    public static final int a = R.plurals.a;
    public static final int b = R.plurals.b;
    public static final int countFormat = R.plurals.countFormat;
    public static final int g = R.plurals.g;
    public static final int h = R.plurals.h;
    public static final int i = R.plurals.i;
    public static final int j = R.plurals.j;
    public static final int k = R.plurals.k;
    public static final int l = R.plurals.l;
    public static final int m = R.plurals.m;
    public static final int minutes = R.plurals.minutes;
    /**
     * MINUTES_AGO and minutes are distinct resources, as are SECONDS_AGO and seconds.
     */
    public static final int MINUTES_AGO = R.plurals.MINUTES_AGO;
    public static final int n = R.plurals.n;
    public static final int o = R.plurals.o;
    public static final int seconds = R.plurals.seconds;
    public static final int SECONDS_AGO = R.plurals.SECONDS_AGO;
    public static final int transmitter_error_count = R.plurals.transmitter_error_count;
    public static final int transmitterCount = R.plurals.transmitterCount;
    public static final int updates_available = R.plurals.updates_available;
    public static final int updates_virtual_device = R.plurals.updates_virtual_device;
    public static final int updates_virtual_device_shared = R.plurals.updates_virtual_device_shared;
}
