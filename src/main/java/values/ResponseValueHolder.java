package values;

import app.modbus.listeners.ResponseSource;
import bits.BitFields;

import java.util.List;

/**
 * Holds the values read out of a Modbus response.
 */
public abstract class ResponseValueHolder implements ResponseSource {
    protected List<BitFields> values;
    protected boolean hasValues;

    @Override
    public boolean isPopulated() {
        return hasValues;
    }

    @Override
    public List<BitFields> getData() {
        return values;
    }
}
