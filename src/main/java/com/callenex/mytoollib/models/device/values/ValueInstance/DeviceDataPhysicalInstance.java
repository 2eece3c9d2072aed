/*
 * Device data instance that also tracks whether its value has been decoded from registers at least
 * once. The status starts as UNINITIALIZED and becomes READ after each completed register
 * callback. resetReadStatus returns it to UNINITIALIZED so that a later read can be told apart.
 */
package com.callenex.mytoollib.models.device.values.ValueInstance;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public class DeviceDataPhysicalInstance extends DeviceDataInstance {
    public enum ReadStatus {
        UNINITIALIZED, // = initial state
        READ
    }

    private ReadStatus readStatus;

    public DeviceDataPhysicalInstance(DeviceValue valueParent, ModbusUpdateListener allRegisterUpdateListener) {
        super(valueParent, allRegisterUpdateListener);
        readStatus = ReadStatus.UNINITIALIZED;
    }

    public ReadStatus getReadStatus() {
        return readStatus;
    }

    @Override
    public Type getType() {
        return Type.PHYSICAL;
    }

    @Override
    public void onAllModbusRegistersUpdated() {
        // The status changes only after the parent decode returns; if decoding throws, the status
        // stays as it was.
        super.onAllModbusRegistersUpdated();

        // modbus registers have been updated, so consider this value read at least once
        readStatus = ReadStatus.READ;
    }

    public void resetReadStatus() {
        readStatus = ReadStatus.UNINITIALIZED;
    }
}
