/*
 * Identifies a TLV's tag byte and keeps a static registry of named types, so that parsed tag bytes
 * can be matched to them. Every public constructor call, including register, stores the type under
 * its name and replaces any earlier entry with that name. fromTag scans the registry for an equal
 * tag byte; if none matches, it returns a new unregistered unknown type carrying that byte. Types
 * compare and hash by tag byte only, so two differently named types with the same tag are equal.
 */
package app.nfc.config;

import app.strings.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TlvType {

    /**
     * Keyed by name rather than tag, so finding a type by its tag takes a linear scan.
     */
    private static final HashMap<String, TlvType> registry = new HashMap<>();

    /**
     * Declared after registry because static fields initialize in textual order, and these
     * constructors need the map to exist. Both are built with recognized false, so Tlv.read gives
     * their tags no length or value.
     */
    public static final TlvType NULL_TYPE = new TlvType("NULL", (byte) 0, false);
    public static final TlvType TERMINATOR_TYPE = new TlvType("TERMINATOR", (byte) 0xFE, false);
    public static final TlvType UNKNOWN_TYPE = createUnknown(null);

    private String name;

    // may be null if it's an unknown tag type
    private Byte tagByte;

    private Variety variety;

    private boolean recognized;

    public TlvType(String name, Byte tagByte, boolean recognized) {
        this.name = name;
        this.tagByte = tagByte;
        this.recognized = recognized;
        this.variety = Variety.RECOGNIZED;
        registry.put(name, this);
    }

    /**
     * Types registered here are recognized, so parsed TLVs with this tag carry a length and value.
     */
    public static TlvType register(String name, Byte tagByte) {
        return new TlvType(name, tagByte, true);
    }

    private static TlvType createUnknown(Byte b) {
        return new TlvType(b);
    }

    /**
     * If several registered types share a tag, whichever one the HashMap iterates first is
     * returned.
     */
    public static TlvType fromTag(byte tagByte) {
        Set<Map.Entry<String, TlvType>> entries = registry.entrySet();
        for (Map.Entry<String, TlvType> entry : entries) {
            TlvType type = entry.getValue();
            if (type.getTagByte().equals(tagByte)) {
                return type;
            }
        }
        return createUnknown(tagByte);
    }

    public boolean isRecognized() {
        return this.recognized;
    }

    /**
     * Example: TERMINATOR_TYPE gives the single byte 0xFE.
     */
    public byte[] toBytes() {
        if (this.tagByte == null) {
            throw new RuntimeException("Cannot serialize unknown TlvType without a known tag byte!");
        } else {
            return new byte[]{this.tagByte};
        }
    }

    public Byte getTagByte() {
        return tagByte;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TlvType tlvType = (TlvType) o;

        return Objects.equals(tagByte, tlvType.tagByte);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagByte);
    }

    @Override
    public String toString() {
        return "TlvType{" +
                "name='" + name + '\'' +
                ", tagByte=" + (tagByte != null ? "0x" + AppUtils.byteToHex(tagByte) : "N/A") +
                ", variety=" + variety.toString() +
                '}';
    }

    // representing an unknown type
    private TlvType(Byte tagByte) {
        this.name = "UNKNOWN";
        this.tagByte = tagByte;
        // Marked recognized so that Tlv.read still reads a length and value for an unregistered
        // tag.
        this.recognized = true;
        this.variety = Variety.UNKNOWN;
    }


    private enum Variety {
        RECOGNIZED, UNKNOWN;
    }
}
