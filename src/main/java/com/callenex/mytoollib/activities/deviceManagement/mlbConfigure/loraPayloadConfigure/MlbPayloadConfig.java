/*
 * Looks up the six settings of one payload slot (register type, register address, data type, bit
 * inversion, bit count and COV limit) in a device's value registry, keyed by a payload index and a
 * config index. Each lookup builds a multi-channel specifier of type
 * MLM_PAYLOAD_SETTING_CONF_PARAMETER and a matching type identifier, combines them into a unique
 * identifier and asks the registry for the value. applyPendingValues then looks up the same six
 * settings for a given pair of indices and copies the pending raw data of the held values onto
 * them. This lets edits be carried from one slot to another.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbValueTypeIdentifierHelper;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

class MlbPayloadConfig {

    /**
     * Taken from the description at construction. Both the constructor lookups and
     * applyPendingValues use this registry.
     */
    private DeviceValueRegistry valueHandler;

    private DeviceValue registerTypeValue;
    private DeviceValue registerAddressValue;
    private DeviceValue dataTypeValue;
    private DeviceValue bitInversionValue;
    private DeviceValue bitCountValue;
    private DeviceValue covLimitValue;

    private MlbPayloadConfig(CallenexDeviceDescription description, int payloadIndex, int configIndex)
    {
        // Must be assigned before the create calls below, because each of them reads valueHandler.
        this.valueHandler = description.getDeviceValueHandler().getValueStore();
        this.registerTypeValue = createRegisterTypeValue(payloadIndex, configIndex);
        this.registerAddressValue = createRegisterAddressValue(payloadIndex, configIndex);
        this.dataTypeValue = createDataTypeValue(payloadIndex, configIndex);
        this.bitInversionValue = createBitInversionValue(payloadIndex, configIndex);
        this.bitCountValue = createBitCountValue(payloadIndex, configIndex);
        this.covLimitValue = createCovLimitValue(payloadIndex, configIndex);
    }


    /**
     * The only way to construct an instance. It resolves all six values at once for the given
     * indices.
     */
    public static MlbPayloadConfig create(CallenexDeviceDescription description, int payloadIndex, int configIndex)
    {
        return new MlbPayloadConfig(description, payloadIndex, configIndex);
    }

    /**
     * All six create methods differ only in the identifier factory they call. The specifier type
     * and both indices are the same, so a value is found by its setting kind together with
     * payloadIndex and configIndex.
     */
    private DeviceValue createBitCountValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        // Returns whatever the registry holds for that key; no check is made here.
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue createBitInversionValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue createCovLimitValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue createDataTypeValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue createRegisterTypeValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue createRegisterAddressValue(int payloadIndex, int configIndex) {
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, payloadIndex, configIndex);
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(payloadIndex, configIndex);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);
        return valueHandler.getValueByIdentifier(uniqueIdentifier);
    }

    private void copyPendingValue(DeviceValue target, DeviceValue source)
    {
        // Copies only the raw pending value; what else changes on the target is up to
        // updatePendingValue.
        target.updatePendingValue(source.getRawPendingValue());
    }

    /**
     * Example: a config created with (0, 1) and then called with applyPendingValues(d, 2, 1)
     * copies the pending data of payload 0, config 1 onto payload 2, config 1. The lookups use the
     * registry held since construction.
     */
    public void applyPendingValues(CallenexDeviceDescription description, int payloadIndex, int configIndex)
    {
        // All six targets are looked up before any copy is made.
        DeviceValue freshRegisterType = createRegisterTypeValue(payloadIndex, configIndex);
        DeviceValue freshRegisterAddress = createRegisterAddressValue(payloadIndex, configIndex);
        DeviceValue freshDataType = createDataTypeValue(payloadIndex, configIndex);
        DeviceValue freshBitInversion = createBitInversionValue(payloadIndex, configIndex);
        DeviceValue freshBitCount = createBitCountValue(payloadIndex, configIndex);
        DeviceValue freshCovLimit = createCovLimitValue(payloadIndex, configIndex);

        copyPendingValue(freshRegisterType, this.registerTypeValue);
        copyPendingValue(freshRegisterAddress, this.registerAddressValue);
        copyPendingValue(freshDataType, this.dataTypeValue);
        copyPendingValue(freshBitInversion, this.bitInversionValue);
        copyPendingValue(freshBitCount, this.bitCountValue);
        copyPendingValue(freshCovLimit, this.covLimitValue);
    }
}
