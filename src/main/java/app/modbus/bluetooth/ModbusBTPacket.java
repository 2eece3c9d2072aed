/*
 * Wraps one Modbus Bluetooth frame as a type byte plus a payload. parse splits a received buffer
 * into those two parts and accepts only the types 3, 2, 6 and 7, while toBytes joins them back
 * into a buffer.
 */
package app.modbus.bluetooth;

import com.callenex.mytoollib.misc.exceptions.bluetooth.InvalidModbusBTPacketException;

import java.io.IOException;
import java.util.ArrayList;

public class ModbusBTPacket {
    private int type;
    private byte[] data;

    /**
     * Stores the given array itself, so later changes to that array show through getData and
     * toBytes.
     */
    public ModbusBTPacket(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /**
     * A null or empty buffer throws IOException and an unknown type throws
     * InvalidModbusBTPacketException; for example {7, 0x01, 0x02} gives type 7 and data {0x01,
     * 0x02}, and a one-byte buffer gives empty data.
     */
    public static ModbusBTPacket parse(byte[] packetBuffer) throws InvalidModbusBTPacketException, IOException {
        if(packetBuffer != null && packetBuffer.length > 0) {
            byte type = packetBuffer[0];

            // 3 = BEGIN, 2 = CONTINUE, 6 = END, 7 = BEGIN & END
            var types = new ArrayList<Integer>();
            types.add(3);
            types.add(2);
            types.add(6);
            types.add(7);

            // The cast to int makes contains look up an Integer; a boxed Byte would never equal
            // the Integer entries, and every type would be rejected.
            if (types.contains((int) type)) {
                var data = new byte[packetBuffer.length - 1];
                System.arraycopy(packetBuffer, 1, data, 0, data.length);

                return new ModbusBTPacket(type, data);
            }

            throw new InvalidModbusBTPacketException("Packet type not recognized.");
        }

        throw new IOException("Invalid packetBuffer");
    }

    // Returns the packet buffer: the type byte followed by the data
    public byte[] toBytes() {
        var outputBuffer = new byte[data.length + 1];

        outputBuffer[0] = (byte) type;
        System.arraycopy(data, 0, outputBuffer, 1, data.length);
        return outputBuffer;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
