/*
 * Reports that a device value could not be loaded: the reason is fixed to
 * DEVICE_VALUE_LOAD_FAILURE, and the value's Modbus address and its index are kept.
 */
package app.failure2;

import app.modbus2.ModbusAddress;

public class DeviceValueLoadFailure extends Failure {

    private ModbusAddress valueId;
    private int valueIndex;

    public DeviceValueLoadFailure(ModbusAddress valueId, int valueIndex) {
        super(FailureReason.DEVICE_VALUE_LOAD_FAILURE);
        this.valueId = valueId;
        this.valueIndex = valueIndex;
    }

    public ModbusAddress getValueId() {
        return valueId;
    }

    public int getValueIndex() {
        return valueIndex;
    }
}
