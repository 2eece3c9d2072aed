/*
 * Holds where one parameter sits inside an NFC tag payload: the byte offset, the length in bytes
 * and the byte order. The fields are set only by the package-private constructor and have no
 * setters, so an instance keeps its values. Two instances are equal when all three fields match,
 * and hashCode is built from the same three fields, which keeps hash maps and sets working.
 */
package com.callenex.mytoollib.models.device.values;

import app.nfc.config.EndianMode;

import java.util.Objects;

public class ParameterNfcTagSerializationDetails {
    private int offset;
    private int length;
    private EndianMode byteOrder;

    ParameterNfcTagSerializationDetails(int offset, int length, EndianMode byteOrder) {
        this.offset = offset;
        this.length = length;
        this.byteOrder = byteOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals one of this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParameterNfcTagSerializationDetails serializationDetails = (ParameterNfcTagSerializationDetails) o;
        if(offset != serializationDetails.offset) {
            return false;
        }
        if(length != serializationDetails.length) {
            return false;
        }
        // Comparing enum constants by reference is enough, since each constant exists only once.
        if(byteOrder != serializationDetails.byteOrder) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(offset, length, byteOrder);
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public EndianMode getByteOrder() {
        return byteOrder;
    }
}
