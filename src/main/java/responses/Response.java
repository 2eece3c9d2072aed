package responses;

import bits.BitFields;
import results.RequestResult;

import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A reply that carries values: one register (two bytes, high byte first) or one coil (0 or 1)
 * each.
 */
public abstract class Response extends RequestResult {
    protected List<BitFields> data = new ArrayList<>();

    public List<BitFields> getData() {
        return data;
    }

    /**
     * A byte count, then that many bytes of bits, least significant bit first. Every bit of the
     * bytes becomes a value, so a reply to 10 coils gives 16 values.
     */
    protected void readBits(DataInput in) throws IOException {
        int byteCount = in.readUnsignedByte();
        for (int i = 0; i < byteCount; i++) {
            int bits = in.readUnsignedByte();
            for (int bit = 0; bit < 8; bit++) {
                data.add(BitFields.fromInt((bits >> bit) & 0x01));
            }
        }
    }

    /** A byte count, then two bytes for each register. */
    protected void readRegisters(DataInput in) throws IOException {
        int byteCount = in.readUnsignedByte();
        for (int i = 0; i < byteCount / 2; i++) {
            byte[] register = new byte[2];
            in.readFully(register);
            data.add(BitFields.fromBytes(register));
        }
    }
}
