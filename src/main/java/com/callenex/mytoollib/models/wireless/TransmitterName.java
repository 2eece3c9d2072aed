/*
 * Value object pairing a transmitter's display name with a flag telling whether it is the detailed
 * form. Equality and hash use both fields, so the same text with a different flag counts as a
 * different name; a null display name compares equal only to another null.
 */
package com.callenex.mytoollib.models.wireless;

import java.util.Objects;

public class TransmitterName {

    private String displayName;
    private boolean isDetailedName;

    public TransmitterName(String displayName, boolean isDetailedName) {
        this.displayName = displayName;
        this.isDetailedName = isDetailedName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransmitterName that = (TransmitterName) o;
        return isDetailedName == that.isDetailedName && Objects.equals(displayName, that.displayName);
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, isDetailedName);
    }

    public boolean isDetailedName() {
        return isDetailedName;
    }
}
