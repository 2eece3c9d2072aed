/*
 * Combines a value type identifier and an IO specifier into one composite key, rejecting a missing
 * part at construction and delegating equality and hashing to the pair that holds both.
 */
package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;

import app.mvp.DeviceFirmwarePair;

/**
 * Associates together a ValueTypeIdentifier with a ValueIOSpecifier.
 */
public class ValueUniqueIdentifier {

    /**
     * Holds the type as first and the specifier as second; equals and hashCode rely on this pair.
     */
    DeviceFirmwarePair<ValueTypeIdentifier, ValueIOSpecifier> valueUniqueIdentifier;

    public ValueUniqueIdentifier(ValueTypeIdentifier typeIdentifier, ValueIOSpecifier ioSpecifier) {
        // Failing fast here means the getters and toString never meet a null component.
        if (typeIdentifier == null) {
            throw new NullPointerException("ValueTypeIdentifier not defined!");
        }

        if (ioSpecifier == null) {
            throw new NullPointerException("ValueIOSpecifier not defined!");
        }

        this.valueUniqueIdentifier = new DeviceFirmwarePair<>(typeIdentifier, ioSpecifier);
    }

    /**
     * @param o the object to compare to
     * @return true, if the specified object equals the instance;
     *         false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof ValueUniqueIdentifier)) {
            return false;
        } else {
            ValueUniqueIdentifier obj = (ValueUniqueIdentifier) o;
            // Two keys are equal when their pairs are, so fresh instances built from equal parts
            // match.
            return this.valueUniqueIdentifier.equals(obj.valueUniqueIdentifier);
        }
    }

    public ValueIOSpecifier getIoSpecifier() {
        return this.valueUniqueIdentifier.second;
    }

    public ValueTypeIdentifier getTypeIdentifier() {
        return this.valueUniqueIdentifier.first;
    }

    /**
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        return valueUniqueIdentifier.hashCode();
    }

    @Override
    public String toString() {
        // Example: BATTERY_LEVEL with a specifier whose toString returns S gives "BATTERY_LEVEL -
        // (S)".
        return this.valueUniqueIdentifier.first.getIDString() + " - (" + this.valueUniqueIdentifier.second.toString() + ")";
    }
}
