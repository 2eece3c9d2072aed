package network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.util.bits.UInt48;

/**
 * A 48-bit device MAC address. The text form is six hex pairs separated by colons, most
 * significant first, as Android gives Bluetooth addresses ("AA:BB:CC:DD:EE:FF"); the string
 * constructor reads back what asString writes.
 */
public class MacAddress implements Parcelable {

    /** All-zero address, an empty slot in a gateway's device list. */
    public static final MacAddress EMPTY = new MacAddress(0L);

    /** All-ones address, the placeholder of an unassigned transmitter slot. */
    public static final MacAddress UNASSIGNED = new MacAddress(0xFFFFFFFFFFFFL);

    private final long value;

    public MacAddress(UInt48 value) {
        this(value.longValue());
    }

    /**
     * @throws IllegalArgumentException unless the text is six colon-separated hex pairs
     */
    public MacAddress(String text) {
        this(parse(text));
    }

    private MacAddress(long value) {
        this.value = value & 0xFFFFFFFFFFFFL;
    }

    private static long parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No MAC address given");
        }
        String[] parts = text.trim().split(":", -1);
        if (parts.length != 6) {
            throw new IllegalArgumentException("Not a MAC address: " + text);
        }
        long result = 0;
        for (String part : parts) {
            if (part.length() != 2 || Character.digit(part.charAt(0), 16) < 0 || Character.digit(part.charAt(1), 16) < 0) {
                throw new IllegalArgumentException("Not a MAC address: " + text);
            }
            result = (result << 8) | Integer.parseInt(part, 16);
        }
        return result;
    }

    /** "AA:BB:CC:DD:EE:FF", the form that the string constructor parses. */
    public String asString() {
        StringBuilder sb = new StringBuilder(17);
        for (int shift = 40; shift >= 0; shift -= 8) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format(Locale.ROOT, "%02X", (value >> shift) & 0xFF));
        }
        return sb.toString();
    }

    public String toDisplayString() {
        return asString();
    }

    public String format() {
        return asString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MacAddress && ((MacAddress) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return asString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }

    public static final Creator<MacAddress> CREATOR = new Creator<MacAddress>() {
        @Override
        public MacAddress createFromParcel(Parcel in) {
            return new MacAddress(in.readLong());
        }

        @Override
        public MacAddress[] newArray(int size) {
            return new MacAddress[size];
        }
    };
}
