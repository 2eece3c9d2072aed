package com.callenex.mytoollib.models.device.values.ValueInstance;

/**
 * A class implementing this interface registers with a {@link ModbusUpdateBuffer} and gets a callback when the status of all values tracked by it has changed to UPDATED.
 */
public interface ModbusUpdateListener
{
    /**
     * Called by {@link ModbusUpdateBuffer} when all values reported to that updater are updated.
     */
    void onAllModbusRegistersUpdated();
}
