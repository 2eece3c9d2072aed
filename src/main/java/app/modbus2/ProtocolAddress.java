/*
 * Immutable 16-bit Modbus protocol address, checked at construction and compared by value.
 */
package app.modbus2;

public class ProtocolAddress {
    private final int address;

    public ProtocolAddress(int address) {
        // Accepts 0 to 65535; -1 or 65536 throws a RuntimeException, so every instance holds a
        // valid 16-bit address.
        if (address < 0 || address > 0xFFFF) {
            throw new RuntimeException("Modbus protocolAddress out of range!");
        }

        this.address = address;
    }

    public int getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ProtocolAddress)) {
            return false;
        }

        if (((ProtocolAddress) obj).address != address) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31 * 17 + address, e.g. 527 + 10 = 537 for address 10; equal addresses give equal
        // hashes, as equals requires.
        int hash = 31;
        hash = (hash * 17) + address;
        return hash;
    }

    @Override
    public String toString() {
        return "" + address;
    }
}
