package app.modbusresponse;

import app.modbus.listeners.ResponseSource;
import bits.BitFields;

import java.util.List;

/**
 * Holds the values a write request carried, taken as the device's values once it confirmed them.
 */
public abstract class ModbusResponseResult implements ResponseSource {
    protected List<BitFields> values;
    protected boolean success;

    @Override
    public boolean isPopulated() {
        return success;
    }

    @Override
    public List<BitFields> getData() {
        return values;
    }
}
