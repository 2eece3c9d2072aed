/*
 * Holds a device type as a major part and a minor 16-bit part, built either by splitting a 32-bit
 * id or from two given parts. getTypeId joins the parts back into 32 bits, and two more getters
 * return that same value, just as getMajorType mirrors getMajor. Equality and hashing use both
 * parts.
 */
package devices;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

/**
 * A device's 32-bit type: the major type in the upper 16 bits, the minor type in the lower 16
 * bits, e.g. 0x00050002 is major 5, minor 2.
 */
public class DeviceType {
    private final MajorType major;
    private final MinorType minor;

    public DeviceType(UInt32 typeId) {
        long value = typeId.longValue();
        // Shifting right by 16 and masking with 0xFFFF keeps bits 16 to 31. For 0x0012ABCD this
        // gives major 0x0012, and the mask on the next line gives minor 0xABCD.
        this.major = new MajorType(UInt16.clamped((int) ((value >> 16) & 0xFFFF)));
        this.minor = new MinorType(UInt16.clamped((int) (value & 0xFFFF)));
    }

    public DeviceType(MajorType major, MinorType minor) {
        this.major = major;
        this.minor = minor;
    }

    public MajorType getMajor() {
        return major;
    }

    public MajorType getMajorType() {
        return major;
    }

    public MinorType getMinor() {
        return minor;
    }

    public UInt32 getTypeId() {
        // Reverses the split: major 0x0012 shifted left by 16 is 0x00120000, and ORing in minor
        // 0xABCD gives 0x0012ABCD. The Long from getValue is unboxed for this arithmetic.
        return UInt32.clamped((major.getValue() << 16) | minor.getValue());
    }

    public UInt32 getTypeValue() {
        return getTypeId();
    }

    public UInt32 getCode() {
        return getTypeId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceType && ((DeviceType) o).major.equals(major) && ((DeviceType) o).minor.equals(minor);
    }

    @Override
    public int hashCode() {
        return 31 * major.hashCode() + minor.hashCode();
    }

    /** One 16-bit half of the type. */
    public abstract static class Part {
        private final long value;

        Part(UInt16 value) {
            this.value = value.longValue();
        }

        public Long getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            // Comparing classes keeps a MajorType and a MinorType that hold the same number
            // unequal.
            return o != null && o.getClass() == getClass() && ((Part) o).value == value;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value);
        }
    }

    public static class MajorType extends Part {
        public MajorType(UInt16 value) {
            super(value);
        }
    }

    public static class MinorType extends Part {
        public MinorType(UInt16 value) {
            super(value);
        }
    }
}
