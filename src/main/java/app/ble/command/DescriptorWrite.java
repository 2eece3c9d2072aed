package app.ble.command;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Writes a value to a descriptor, such as the client configuration that turns notifications on.
 */
public class DescriptorWrite extends BleCommand {
    private final BluetoothGattDescriptor target;
    private final byte[] value;

    public DescriptorWrite(BluetoothGattDescriptor target, byte[] value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.COMMAND_TYPE_WRITE_DESCRIPTOR;
    }

    public BluetoothGattDescriptor getTarget() {
        return target;
    }

    public byte[] getValue() {
        return value;
    }
}
