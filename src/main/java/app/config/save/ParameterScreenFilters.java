/*
 * Static factories for the filters that choose which device values and parameter groups belong on
 * a parameter screen. Each factory builds a fresh filter on every call and adds one or more IO
 * specifier types. A caller can therefore add more conditions to the filter it gets without
 * affecting other screens. ParameterScreenBuilder.applyFilter picks one factory per screen type
 * and then removes hidden items itself. The class is abstract with only static members, so it is
 * never instantiated.
 */
package app.config.save;

import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

public abstract class ParameterScreenFilters {

    /**
     * Used by the WBU_ALARM_PARAMETER_EDIT screen, with the single alarm settings type.
     */
    public static ParameterScreenItemFilter alarmSettingsFilter()
    {
        ParameterScreenItemFilter alarmSettingsFilter = new ParameterScreenItemMatchesAnyFilter();
        alarmSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        return alarmSettingsFilter;
    }

    /**
     * Pairs the type-selection and configuration-parameter types of measurement groups, the same
     * selection-plus-configuration pattern as the controller, input, output and room unit filters.
     */
    public static ParameterScreenItemFilter measurementGroupFilter()
    {
        ParameterScreenItemFilter measurementGroupFilter = new ParameterScreenItemMatchesAnyFilter();
        measurementGroupFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION);
        measurementGroupFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER);
        return measurementGroupFilter;
    }

    /**
     * Covers both the cascade controller type selection and its configuration parameters.
     */
    public static ParameterScreenItemFilter cascadeControllerFilter()
    {
        ParameterScreenItemFilter cascadeControllerFilter = new ParameterScreenItemMatchesAnyFilter();
        cascadeControllerFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION);
        cascadeControllerFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER);
        return cascadeControllerFilter;
    }

    /**
     * Used by CU_COMMUNICATION_PARAMETER_EDIT. It has only the shared communications type, unlike
     * mlmCommunicationsFilter, which adds NFC settings.
     */
    public static ParameterScreenItemFilter communicationsFilter()
    {
        ParameterScreenItemFilter communicationsFilter = new ParameterScreenItemMatchesAnyFilter();
        communicationsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        return communicationsFilter;
    }

    // ----------------------------- Controller filters -------------------------------
    public static ParameterScreenItemFilter controllerFilter()
    {
        ParameterScreenItemFilter controllerFilter = new ParameterScreenItemMatchesAnyFilter();
        controllerFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION);
        controllerFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER);
        return controllerFilter;
    }

    // ----------------------------- Input filters -----------------------------------
    public static ParameterScreenItemFilter inputFilter()
    {
        ParameterScreenItemFilter inputFilter = new ParameterScreenItemMatchesAnyFilter();
        inputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_CONF_PARAMETER);
        inputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_TYPE_SELECTION);
        return inputFilter;
    }

    // --------------------------------- MLM ----------------------------------------
    public static ParameterScreenItemFilter automaticAddressingFilter()
    {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER);
        return filter;
    }

    /**
     * Used by MLM_COMMUNICATION_SETTINGS. It holds the same communications type as
     * communicationsFilter, plus the MLM NFC settings type, so this screen gets both kinds of
     * item.
     */
    public static ParameterScreenItemFilter mlmCommunicationsFilter()
    {
        ParameterScreenItemFilter communicationsFilter = new ParameterScreenItemMatchesAnyFilter();
        communicationsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        communicationsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_NFC_SETTINGS);
        return communicationsFilter;
    }

    /**
     * Holds only the MLM device list parameter type.
     */
    public static ParameterScreenItemFilter deviceListFilter()
    {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER);
        return filter;
    }

    /**
     * Used by the MLB_LORAWAN_SETTINGS screen, although the type it adds is the MLM LoRaWAN
     * settings type.
     */
    public static ParameterScreenItemFilter lorawanFilter()
    {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        return filter;
    }

    /**
     * Used by the MLB_MODBUS_SETTINGS screen, with the MLM Modbus settings type, the same pattern
     * as lorawanFilter.
     */
    public static ParameterScreenItemFilter modbusFilter()
    {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        return filter;
    }

    /**
     * Holds only the MLM payload setting configuration type.
     */
    public static ParameterScreenItemFilter payloadSettingFilter()
    {
        ParameterScreenItemFilter payloadSettingFilter = new ParameterScreenItemMatchesAnyFilter();
        payloadSettingFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER);
        return payloadSettingFilter;
    }

    /**
     * The MLM transmit setting types, both type selection and configuration. It differs by one
     * letter from transmitSettingsFilter, which uses a different type, so keep the two apart when
     * changing either.
     */
    public static ParameterScreenItemFilter transmitSettingFilter()
    {
        ParameterScreenItemFilter transmitSettingFilter = new ParameterScreenItemMatchesAnyFilter();
        transmitSettingFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION);
        transmitSettingFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER);
        return transmitSettingFilter;
    }

    // ----------------------------- Output filters ---------------------------------------
    public static ParameterScreenItemFilter outputFilter()
    {
        ParameterScreenItemFilter outputFilter = new ParameterScreenItemMatchesAnyFilter();
        outputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER);
        outputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);
        return outputFilter;
    }

    // ------------------------------- Room unit filters -----------------------------------
    public static ParameterScreenItemFilter roomUnitFilter()
    {
        ParameterScreenItemFilter roomUnitFilter = new ParameterScreenItemMatchesAnyFilter();
        roomUnitFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION);
        roomUnitFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER);
        return roomUnitFilter;
    }

    /**
     * Used by WTR_TRANSMIT_SETTINGS, with the single transmit settings parameter type.
     */
    public static ParameterScreenItemFilter transmitSettingsFilter()
    {
        ParameterScreenItemFilter transmitSettingsFilter = new ParameterScreenItemMatchesAnyFilter();
        transmitSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
        return transmitSettingsFilter;
    }

    /**
     * Used by WBU_INPUT_REGISTER_CLONING_EDIT, with the single input register cloning type.
     */
    public static ParameterScreenItemFilter inputRegisterCloningFilter()
    {
        ParameterScreenItemFilter inputCloningFilter = new ParameterScreenItemMatchesAnyFilter();
        inputCloningFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_REG_CLONING_CONF_PARAMETER);
        return inputCloningFilter;
    }

    /**
     * Used by WBU_WIRELESS_NETWORK_SETTINGS, with the single wireless network settings type.
     */
    public static ParameterScreenItemFilter wirelessNetworkFilter()
    {
        ParameterScreenItemFilter wirelessNetworkFilter = new ParameterScreenItemMatchesAnyFilter();
        wirelessNetworkFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        return wirelessNetworkFilter;
    }

    /**
     * Used by WBU_TEMP_STABILITY_PARAMETER_EDIT, with the single temperature stability
     * configuration type.
     */
    public static ParameterScreenItemFilter tempStabilityFilter()
    {
        ParameterScreenItemFilter tempStabilityFilter = new ParameterScreenItemMatchesAnyFilter();
        tempStabilityFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.TEMP_STABILITY_CONF_PARAMETER);
        return tempStabilityFilter;
    }

    /**
     * Pairs the WBU value-over-bus type selection with its configuration parameters.
     */
    public static ParameterScreenItemFilter wbuVobFilter()
    {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_VOB_TYPE_SELECTION);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER);
        return filter;
    }

    /**
     * Adds four types. The general output type selection is listed alongside the three WBU
     * wireless input/output types, so plain output type-selection items also pass this filter.
     */
    public static ParameterScreenItemFilter wirelessInputOutputFilter()
    {
        ParameterScreenItemFilter inputOutputFilter = new ParameterScreenItemMatchesAnyFilter();
        inputOutputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);
        inputOutputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION);
        inputOutputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER);
        inputOutputFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER);
        return inputOutputFilter;
    }

    /**
     * Used by WTR_MEASUREMENT_CORRECTIONS, with the single measurement corrections type.
     */
    public static ParameterScreenItemFilter measurementCorrectionsFilter()
    {
        ParameterScreenItemFilter measCorrTableFilter = new ParameterScreenItemMatchesAnyFilter();
        measCorrTableFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER);
        return measCorrTableFilter;
    }

    /**
     * Shared by WTR_MEASUREMENT_SETTINGS and HKI_MEASUREMENT_SETTINGS. Besides measurement
     * settings it also takes external input selection items.
     */
    public static ParameterScreenItemFilter measurementSettingsFilter()
    {
        ParameterScreenItemFilter measSettingsFilter = new ParameterScreenItemMatchesAnyFilter();
        measSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        measSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION);
        return measSettingsFilter;
    }

    /**
     * Used by WTR_UI_SETTINGS. It includes the active knob settings items as well as the general
     * UI settings type.
     */
    public static ParameterScreenItemFilter uiSettingsFilter()
    {
        ParameterScreenItemFilter uiSettingsFilter = new ParameterScreenItemMatchesAnyFilter();
        uiSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        uiSettingsFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        return uiSettingsFilter;
    }
}
