package app.device.control;

import com.callenex.mytoollib.models.device.values.DeviceValue;

import optional.OptionalValue;

/**
 * Describes one value change passed to onValueUpdated; its fields are set only in the constructor.
 */
public class ValueUpdate {

    private OptionalValue oldValue;
    private OptionalValue newValue;
    /**
     * The changed device value
     */
    private DeviceValue value;
    /**
     * Flag what was changed.
     */
    private boolean oldValueFlag;
    /**
     * Flag what was removed from the value
     */
    private boolean newValueFlag;

    /**
     * Initializes the fields
     * @param oldValue Changed flag
     * @param newValue Removed flag
     * @param value Device value
     */
    public ValueUpdate(boolean oldValue, boolean newValue, OptionalValue oldValue1, OptionalValue newValue1, DeviceValue value) {
        // Argument order: changed flag, removed flag, the two optional values, then the device
        // value.
        this.oldValueFlag = oldValue;
        this.newValueFlag = newValue;
        this.oldValue = oldValue1;
        this.newValue = newValue1;
        this.value = value;
    }

    /**
     * @return The old value
     */
    public OptionalValue getOldValue() {
        return newValue;
    }

    /**
     * @return The new value
     */
    public OptionalValue getNewValue() {
        return oldValue;
    }

    /**
     * @return The device value
     */
    public DeviceValue getValue() {
        return value;
    }

    /**
     * @return true if the value was removed
     */
    public boolean isRemoved() {
        return newValueFlag;
    }

    /**
     * @return true if the the value has changed
     */
    public boolean isChanged() {
        return oldValueFlag;
    }

}
