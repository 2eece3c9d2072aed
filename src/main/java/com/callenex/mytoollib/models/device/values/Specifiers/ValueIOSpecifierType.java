/*
 * Enumerates the categories of device values and fixes, for each, the kind of channel addressing
 * it is paired with: none, an integer channel, a device index, a measurement channel or a CPU
 * index. The pairing is set when each constant is constructed and read back through
 * getRelatedChannelType.
 */
package com.callenex.mytoollib.models.device.values.Specifiers;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ChannelSpecifierType;

public enum ValueIOSpecifierType {

    /**
     * Only this mapping is stored; the ValueIOSpecifier factories do not consult it, so a caller
     * can pair a category with any channel specifier.
     */
    DEVICE_INFORMATION (ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    /**
     * Type-selection, configuration and measurement categories like these are addressed by an
     * integer channel number.
     */
    INPUT_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    INPUT_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    INPUT_MEASUREMENT(ChannelSpecifierType.CHANNEL_INTEGER),
    OUTPUT_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    OUTPUT_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    OUTPUT_MEASUREMENT(ChannelSpecifierType.CHANNEL_INTEGER),
    CONTROLLER_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    CONTROLLER_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    CONTROLLER_MEASUREMENT(ChannelSpecifierType.CHANNEL_INTEGER),
    ROOMUNIT_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    ROOMUNIT_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    ROOMUNIT_MEASUREMENT(ChannelSpecifierType.CHANNEL_INTEGER),
    COMMUNICATIONS_CONF_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    STATUS_REGISTER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    CASCADE_CONTROLLER_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    CASCADE_CONTROLLER_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    CASCADE_CONTROLLER_MEASUREMENT(ChannelSpecifierType.CHANNEL_INTEGER),
    /**
     * DEVICE_INDEX categories; instantiateDeviceIndexSpecifier builds only
     * TRANSMITTER_INFORMATION, so the other two need a different factory such as
     * instantiateChannelSpecifier.
     */
    TRANSMITTER_INFORMATION(ChannelSpecifierType.DEVICE_INDEX),
    MYTOOL_COMPATIBILITY_INFORMATION(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    ALARM_SETTINGS_CONF_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MEASUREMENT_GROUP_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    MEASUREMENT_GROUP_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    INPUT_REG_CLONING_CONF_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    WBU_VOB_TYPE_SELECTION (ChannelSpecifierType.CHANNEL_INTEGER),
    WBU_VOB_CONF_PARAMETER (ChannelSpecifierType.CHANNEL_INTEGER),
    TRANSMITTER_FW_DATA(ChannelSpecifierType.DEVICE_INDEX),
    TRANSMITTER_CLONED_DATA(ChannelSpecifierType.DEVICE_INDEX),
    WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION (ChannelSpecifierType.CHANNEL_INTEGER),
    WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER (ChannelSpecifierType.CHANNEL_INTEGER),
    WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER (ChannelSpecifierType.CHANNEL_INTEGER),
    TEMP_STABILITY_CONF_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    WIRELESS_NETWORK_SETTINGS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    TRANSMIT_SETTINGS_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    UI_SETTINGS_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    ACTIVE_KNOB_SETTINGS_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MEASUREMENT_SETTINGS_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MEASUREMENT_CORRECTIONS_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    /**
     * MEASUREMENT_CHANNEL categories fit instantiateMeasurementChannelSpecifier, which takes the
     * category as an argument and stores the index as an integer channel.
     */
    EXTERNAL_INPUT_VALUE_TYPES(ChannelSpecifierType.MEASUREMENT_CHANNEL),
    EXTERNAL_INPUT_SELECTION(ChannelSpecifierType.MEASUREMENT_CHANNEL),
    WTR_HARDWARE_FEATURES(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    WTR_VALUE_TYPE(ChannelSpecifierType.MEASUREMENT_CHANNEL),
    WTR_MEASUREMENT(ChannelSpecifierType.MEASUREMENT_CHANNEL),
    WTR_DEVICE_EXTERNAL_POWER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    /**
     * CPU_INDEX categories; instantiateCpuIndexSpecifier produces only CPU_DATA, so the three slot
     * categories must come from another factory.
     */
    CPU_DATA(ChannelSpecifierType.CPU_INDEX),
    STORAGE_SLOT_DATA(ChannelSpecifierType.CPU_INDEX),
    LOCAL_SLOT_DATA(ChannelSpecifierType.CPU_INDEX),
    REMOTE_SLOT_DATA(ChannelSpecifierType.CPU_INDEX),
    WIRELESS_NETWORK_INFORMATION(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    GATEWAY_STATUS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    WIRELESS_DEVICE_CONFIG_BITS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MLM_MODBUS_SETTINGS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MLM_TRANSMIT_SETTING_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    MLM_TRANSMIT_SETTING_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    MLM_LORAWAN_SETTINGS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MLM_PAYLOAD_SETTING_TYPE_SELECTION(ChannelSpecifierType.CHANNEL_INTEGER),
    MLM_PAYLOAD_SETTING_CONF_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    MLM_DEVICELIST_PARAMETER(ChannelSpecifierType.CHANNEL_INTEGER),
    MLM_AUTOMATIC_ADDRESSING_PARAMETER(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    MLM_NFC_SETTINGS(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC),
    /**
     * The semicolon ends the constant list; adding a category means choosing its channel kind in
     * the parentheses.
     */
    HKI_HARDWARE_FEATURES(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC);

    /**
     * Written only by the constructor; because each constant is a single shared instance, this
     * value is the same everywhere it is read.
     */
    private ChannelSpecifierType relatedChannelType;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class
     * initializes.
     */
    ValueIOSpecifierType(ChannelSpecifierType channelType) {
        relatedChannelType = channelType;
    }

    /**
     * Returns the channel kind given in this constant's declaration, e.g. CPU_DATA yields
     * CPU_INDEX.
     */
    public ChannelSpecifierType getRelatedChannelType() {
        return relatedChannelType;
    }
}
