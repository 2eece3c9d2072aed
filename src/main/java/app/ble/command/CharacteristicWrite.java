/*
 * Describes one queued characteristic write: the target characteristic, the bytes to send and a
 * write type. It reports itself as COMMAND_TYPE_WRITE_CHARACTERISTIC so that the queue knows how
 * to send it.
 */
package app.ble.command;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Writes data to a characteristic, with the write type it is given (default: with response).
 */
public class CharacteristicWrite extends BleCommand {
    private final BluetoothGattCharacteristic target;
    private final byte[] data;
    /**
     * Stays WRITE_TYPE_DEFAULT unless setWriteType is called before the queue writes the command.
     */
    private int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

    public CharacteristicWrite(BluetoothGattCharacteristic target, byte[] data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.COMMAND_TYPE_WRITE_CHARACTERISTIC;
    }

    public BluetoothGattCharacteristic getTarget() {
        return target;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Returns the same array as getData.
     */
    public byte[] getValue() {
        return data;
    }

    public int getWriteType() {
        return writeType;
    }

    public void setWriteType(int writeType) {
        this.writeType = writeType;
    }
}
