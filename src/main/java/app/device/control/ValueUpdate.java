package app.device.control;

import com.callenex.mytoollib.models.device.values.DeviceValue;

import optional.OptionalValue;

/**
 * Describes one value change passed to onValueUpdated; its fields are set only in the constructor.
 */
public class ValueUpdate {

    private OptionalValue newValue;
    private OptionalValue oldValue;
    /**
     * The changed device value
     */
    private DeviceValue value;
    /**
     * Flag what was changed.
     */
    private boolean changed;
    /**
     * Flag what was removed from the value
     */
    private boolean removed;

    /**
     * Initializes the fields
     * @param changed Changed flag
     * @param removed Removed flag
     * @param value Device value
     */
    public ValueUpdate(boolean changed, boolean removed, OptionalValue newValue, OptionalValue oldValue, DeviceValue value) {
        // Argument order: changed flag, removed flag, the two optional values, then the device
        // value.
        this.changed = changed;
        this.removed = removed;
        this.newValue = newValue;
        this.oldValue = oldValue;
        this.value = value;
    }

    /**
     * @return The old value
     */
    public OptionalValue getOldValue() {
        return oldValue;
    }

    /**
     * @return The new value
     */
    public OptionalValue getNewValue() {
        return newValue;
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
        return removed;
    }

    /**
     * @return true if the the value has changed
     */
    public boolean isChanged() {
        return changed;
    }

}
