/*
 * Value type that pairs a Modbus type with a protocol address. Equality and hashing use both
 * parts. getAbsoluteAddress adds the type's base offset: DISCRETE_INPUT at protocol address 5
 * gives 10005, while COIL at 5 gives 5.
 */
package app.modbus2;

public class ModbusAddress {
    private ModbusType type;
    private ProtocolAddress protocolAddress;

    public ModbusAddress(ModbusType type, ProtocolAddress protocolAddress) {
        this.type = type;
        this.protocolAddress = protocolAddress;
    }

    public ModbusType getType() {
        return type;
    }

    public int getAbsoluteAddress() {
        return ModbusType.getBaseOffset(type) + protocolAddress.getAddress();
    }

    public ProtocolAddress getProtocolAddress() {
        return protocolAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ModbusAddress)) {
            return false;
        }

        ModbusAddress other = (ModbusAddress) obj;
        return other.getType().equals(type) && other.getProtocolAddress().equals(getProtocolAddress());
    }

    @Override
    public int hashCode() {
        // Only the type and the protocol address feed in, so addresses that are equal always get
        // equal hashes.
        return (getType().hashCode() * 17) + (getProtocolAddress().hashCode() * 31);
    }

    @Override
    public String toString() {
        // The type is left out, so a coil and a holding register at the same address print the
        // same text.
        return "ModbusAddress(" + getProtocolAddress().toString() + ")";
    }
}
