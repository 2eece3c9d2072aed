package com.callenex.mytoollib.models.device.values;

import app.nfc.config.EndianMode;
import app.nfc.config.TlvType;

import app.mvp.DeviceFirmwarePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The byte layout of one NFC TLV tag. Each DeviceValue gets an offset, a length and a byte order.
 */
public class ParameterNfcTagAssociation {
    private TlvType tagCode;
    // This map is provided for quick reference retrievals
    private Map<DeviceValue, ParameterNfcTagSerializationDetails> parameterByteOffsetMap;

    // This list provides back and forth mapping, when the serialized data needs to be interpreted
    // and the DeviceValue is required

    private List<DeviceFirmwarePair> parameterSerializationDetailsList;
    private int totalBytes = 0;

    // The device parameter isn't used for device reads, but is used for device writes
    private boolean isWriteOnly;

    public ParameterNfcTagAssociation(TlvType tagCode) {
        this.tagCode = tagCode;

        this.parameterByteOffsetMap = new HashMap<>();
        this.parameterSerializationDetailsList = new ArrayList<>();
        this.isWriteOnly = false;
    }

    public ParameterNfcTagAssociation(TlvType tagCode, boolean isWriteOnly) {
        this(tagCode);
        this.isWriteOnly = isWriteOnly;
    }

    /**
     * The map keeps one entry per value but the list keeps every call. Adding a value twice leaves
     * both entries in the list, and the map holds the latest one.
     */
    private void storeParameterReference(DeviceValue value, int offset, int deviceLength, EndianMode byteOrder) {
        final ParameterNfcTagSerializationDetails serializationDetails = new ParameterNfcTagSerializationDetails(offset, deviceLength, byteOrder);
        parameterByteOffsetMap.put(value, serializationDetails);
        parameterSerializationDetailsList.add(new DeviceFirmwarePair(value, serializationDetails));
    }

    /**
     * This method adds the parameter with the default method of appending the parameter behind the
     * previous ones.
     */
    public void addParameterReference(DeviceValue value, int deviceSize, EndianMode byteOrder) {
        // The offset is the total before this addition. For example, sizes 2 then 4 give offsets 0
        // and 2 and a total of 6.
        storeParameterReference(value, getTotalPayloadBytesLength(), deviceSize, byteOrder);

        // Increment the current length
        totalBytes += deviceSize;
    }

    /**
     * The offset is chosen by the caller, and the total is not extended. Nothing checks offset
     * plus length against the total.
     */
    public void addPolymorphicParameterReference(DeviceValue value, int offset, int deviceLength, EndianMode byteOrder) {

        if(!value.isPolymorphicValue()) {
            throw new RuntimeException("This method shouldn't be used for non-polymetric parameters!");
        }

        storeParameterReference(value, offset, deviceLength, byteOrder);

        // The current length is not incremented for polymetric parameters

    }

    public boolean containsParameter(DeviceValue value) {
        return parameterByteOffsetMap.containsKey(value);
    }

    /**
     * A live key set of a HashMap, in no particular order.
     */
    public Set<DeviceValue> getAllParameters() {
        return parameterByteOffsetMap.keySet();
    }

    public int getParameterLengthInTag(DeviceValue value) {
        // The explicit check makes a missing value throw with a message instead of a
        // NullPointerException.
        if(!containsParameter(value)) {
            throw new RuntimeException("Value not in tag!");
        }

        ParameterNfcTagSerializationDetails serializationDetails = parameterByteOffsetMap.get(value);
        return serializationDetails.getLength();
    }

    public int getParameterOffsetInTag(DeviceValue value) {
        if(!containsParameter(value)) {
            throw new RuntimeException("Value not in tag!");
        }

        final ParameterNfcTagSerializationDetails serializationDetails = parameterByteOffsetMap.get(value);
        return serializationDetails.getOffset();
    }

    /**
     * In insertion order. Polymorphic entries can make the offsets non-ascending.
     */
    public List<DeviceFirmwarePair> getParameterSerializationDetailsList() { return parameterSerializationDetailsList; }

    public TlvType getTagCode() {
        return tagCode;
    }

    /**
     * Counts only parameters appended by addParameterReference.
     */
    public int getTotalPayloadBytesLength() {
        return totalBytes;
    }

    public boolean isWriteOnly() {
        return isWriteOnly;
    }
}
