/*
 * Holds a scanned value that is always present, an optional second value, and an optional byte
 * array.
 */
package app.device.wireless;

public class ScanPayload {
    Integer primaryValue;
    Integer secondaryValue;
    byte[] data = null;

    public ScanPayload(int primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setData(byte[] data) {
        // Stores a copy, so later changes to the caller's array do not reach this payload. getData
        // returns the stored array itself.
        this.data = data.clone();
    }

    public void setSecondaryValue(int secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public int getPrimaryValue() {
        return primaryValue;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * secondaryValue is null until setSecondaryValue runs, and unboxing null throws
     * NullPointerException, so check hasSecondaryValue first.
     */
    public int getSecondaryValue() {
        return secondaryValue;
    }

    public boolean hasSecondaryValue() {
        return secondaryValue != null;
    }
}
