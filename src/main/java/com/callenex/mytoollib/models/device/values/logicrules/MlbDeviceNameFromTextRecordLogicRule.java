/*
 * Fills the device-name value once from the NFC text record when a physical value changes on a
 * non-virtual NFC device. onPhysicalValueChanged checks the device type and a one-shot flag.
 * populateDeviceNameFromTextRecord then finds the "Status:" marker and slices a fixed 32-byte
 * window after it. updateCustomNameValueWithDeviceNameData decodes that window as UTF-8, trims it
 * and writes it as both the pending value and the device value. Pending value changes are ignored.
 */
package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.config.ResourceTable;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.device.util.DeviceDataUtils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.ArrayUtils;

/**
 * This logic rule can be used to auto-populate the MLB device name based on the NFC text record.
 */
public class MlbDeviceNameFromTextRecordLogicRule extends ValueLogicRule {

    /**
     * One-shot guard shared across calls. It is set before parsing, so a parse that fails later
     * still blocks every further attempt for the life of this rule instance.
     */
    private boolean ruleTriggered;

    public MlbDeviceNameFromTextRecordLogicRule(DeviceValueHandler handlerContext, DeviceValue deviceValue) {
        super(handlerContext, deviceValue);

        ruleTriggered = false;
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType) {
        CallenexDeviceDescription deviceDescription = handlerContext.getValueStore().getDeviceDescription();
        // The cast to NfcCallenexDeviceDescription further down depends on this NFC connectivity
        // check.
        if ((deviceDescription == null) || (deviceDescription.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.NFC)) {
            Logger.error("Not a NFC device. Cannot parse device name from text record!");
            return;
        }

        // Virtual devices return before the flag is set, so they never use up the one-shot.
        if (deviceDescription.isVirtualDevice()) {
            return;
        }

        if (ruleTriggered) {
            return; // The device name is populated only once
        }
        ruleTriggered = true;

        NfcCallenexDeviceDescription nfcDeviceDescription = (NfcCallenexDeviceDescription)deviceDescription;
        populateDeviceNameFromTextRecord(deviceDescription, nfcDeviceDescription.getNfcTextRecord());
    }

    /**
     * Looks up the device-name string value with a generic COMMUNICATIONS_CONF_PARAMETER
     * specifier, using the description's own handler rather than handlerContext. The caller checks
     * the result for null.
     */
    private DeviceValue getDeviceCustomNameValue(CallenexDeviceDescription deviceDescription) {
        return deviceDescription.getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(
                        new ValueUniqueIdentifier(
                                ValueTypeIdentifier.DEVICE_NAME_STRING,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)
                        )
                );
    }

    private void populateDeviceNameFromTextRecord(CallenexDeviceDescription deviceDescription, ResourceTable textRecord) {
        byte[] textPayload = textRecord.getBytes();

        // Determine index offset after 'Status:' text to get the device name beginning index
        byte[] statusText = "Status:".getBytes(StandardCharsets.UTF_8);
        // indexOfSubarray returns -1 when the marker is absent, which ends parsing with an error
        // and no name update.
        int textStartIndex = DeviceDataUtils.indexOfSubarray(textPayload, statusText);
        if (textStartIndex == -1) {
            Logger.error("No 'Status:' substring found in text record payload. Cannot calculate the index offset for text record 2!");
            return;
        }
        textStartIndex += statusText.length;

        // Worked example: if "Status:" starts at byte 10, textStartIndex becomes 17 and the name
        // spans bytes 82 to 113. The payload then needs at least 114 bytes.
        int deviceNameBeginIndex = textStartIndex + 5 * 13; // 65
        int deviceNameEndIndex = deviceNameBeginIndex + 32; // 97
        if (textPayload.length < deviceNameEndIndex) {
            Logger.error("Error parsing device name from NFC text record. Not enough bytes available! Needed %d bytes, actual length %d", deviceNameEndIndex, textPayload.length);
            return;
        }

        // ArrayUtils.subarray treats the end index as exclusive, so exactly 32 bytes are copied.
        // The length check above ensures none are cut short.
        byte[] deviceNameArrayData = ArrayUtils.subarray(textPayload, deviceNameBeginIndex, deviceNameEndIndex);
        updateCustomNameValueWithDeviceNameData(deviceDescription, deviceNameArrayData);

        // The raw payload is logged only after the update path runs; each error path above returns
        // before this line.
        Logger.debug("Textrecord payload %s", textPayload);
    }

    private void updateCustomNameValueWithDeviceNameData(CallenexDeviceDescription deviceDescription, byte[] deviceNameArrayData) {
        DeviceValue customDeviceName = getDeviceCustomNameValue(deviceDescription);
        if (customDeviceName == null) {
            Logger.error("Custom name value not found?");
            return;
        }

        // Instantiate string and trim whitespaces
        String deviceName = new String(deviceNameArrayData, StandardCharsets.UTF_8).trim();
        // String.trim drops leading and trailing characters at or below U+0020. That covers NUL
        // padding as well as spaces in the fixed-width field. The name is made pending before the
        // device value is matched to it below.
        customDeviceName.updatePendingValue(ValueRawData.instantiateString(deviceName));

        // Set it to device directly
        customDeviceName.setDeviceValueToMatchPendingValue();
    }

    @Override
    public void onPendingValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType) {
    }

}
