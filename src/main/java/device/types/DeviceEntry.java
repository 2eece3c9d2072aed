package device.types;

import app.util.bits.UInt8;

/**
 * A lightweight container with device details.
 */
public class DeviceEntry
{
    /**
     * No setters, so the values are fixed after construction. Arguments are stored as given, null
     * included.
     */
    private String name;
    private UInt8 kind;
    private String code;

    /**
     * Create a new entry.
     *
     * @param name Name of the device.
     * @param kind Kind of the device.
     * @param code Reference code of the device.
     */
    public DeviceEntry(String name, UInt8 kind, String code)
    {
        this.name = name;
        this.kind = kind;
        this.code = code;
    }

    public String getName()
    {
        return this.name;
    }

    public String getCode()
    {
        return this.code;
    }

    public UInt8 getKind()
    {
        return this.kind;
    }
}
