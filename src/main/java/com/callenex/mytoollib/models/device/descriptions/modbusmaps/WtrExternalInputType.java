/*
 * Lists the external input types. Each carries two separate numeric codes: a capability bit index,
 * which is -1 for DISABLED, and the integer value used in the device setting, plus the measurement
 * value type it yields. The two parse methods map a code back to a constant by linear search and
 * fall back to DISABLED with a log line for unknown codes. getTranslation returns a label from the
 * app string resources.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

import logging.Logger;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.UiTranslatable;

import app.strings.AppUtils;

public enum WtrExternalInputType implements UiTranslatable {

    DISABLED(-1, 0, WtrMeasurementValueType.NONE),
    VOLTAGE_0_10_VOLT(0, 1, WtrMeasurementValueType.VOLTAGE),
    CURRENT_0_20_MA(1, 2, WtrMeasurementValueType.CURRENT_0_20_MA),
    RESISTANCE_HIGH(2, 4, WtrMeasurementValueType.RESISTANCE_HIGH),
    RESISTANCE_LOW(3, 3, WtrMeasurementValueType.RESISTANCE_LOW),
    NTC10K(4, 5, WtrMeasurementValueType.TEMPERATURE),
    PT1000(5, 6, WtrMeasurementValueType.TEMPERATURE),
    CONTACT(6, 7, WtrMeasurementValueType.BINARY);

    /**
     * Position in the device's capability bits. DISABLED holds -1, which
     * parseCapabilityBitIndexValue rejects, so that lookup returns DISABLED only as a fallback.
     */
    private int deviceCapabilityBitIndex;
    /**
     * Ordered differently from the bit index: RESISTANCE_HIGH is 4 and RESISTANCE_LOW is 3. One
     * code therefore cannot be turned into the other by a fixed offset.
     */
    private int settingIntegerValue;
    private WtrMeasurementValueType matchingMeasurementValueType;

    WtrExternalInputType(int deviceCapabilityBitIndex, int settingIntegerValue, WtrMeasurementValueType valueType) {
        this.deviceCapabilityBitIndex = deviceCapabilityBitIndex;
        this.settingIntegerValue = settingIntegerValue;
        this.matchingMeasurementValueType = valueType;
    }

    public int getDeviceCapabilityBitIndex() {
        return this.deviceCapabilityBitIndex;
    }

    public WtrMeasurementValueType getMeasurementType() {
        return this.matchingMeasurementValueType;
    }

    public int getSettingIntegerValue() {
        return this.settingIntegerValue;
    }

    /**
     * Returns the first constant whose setting value equals the argument; for example, 4 gives
     * RESISTANCE_HIGH and 0 gives DISABLED. Values outside 0 to 7 are logged and also give
     * DISABLED.
     */
    public static WtrExternalInputType parseSelectionValue(int selectionValue) {
        WtrExternalInputType[] inputTypes = WtrExternalInputType.values();
        for (int i = 0; i < inputTypes.length; ++i) {
            WtrExternalInputType wtrExternalInputType = inputTypes[i];
            if (wtrExternalInputType.getSettingIntegerValue() == selectionValue) {
                return wtrExternalInputType;
            }
        }
        Logger.log("Unknown device integer value " + selectionValue + " for WTR External input type!");
        return WtrExternalInputType.DISABLED;
    }

    public static WtrExternalInputType parseCapabilityBitIndexValue(int capabilityBitIndex) {

        // Negative indices throw instead of falling back. A valid index such as 3 gives
        // RESISTANCE_LOW, while anything above 6 is logged and gives DISABLED.
        if (capabilityBitIndex < 0) {
            throw new RuntimeException("Capability bit index must be greater than 0");
        }
        WtrExternalInputType[] inputTypes = WtrExternalInputType.values();
        for (int i = 0; i < inputTypes.length; ++i) {
            WtrExternalInputType type = inputTypes[i];
            if (type.getDeviceCapabilityBitIndex() == capabilityBitIndex) {
                return type;
            }
        }
        Logger.log("Unknown capability bit index value " + capabilityBitIndex + " for WTR External input type!");
        return WtrExternalInputType.DISABLED;
    }

    @Override
    public String getTranslation(LanguageCode languageCode) {
        String resString = null;
        // Each listed constant has its own string id, and any constant without a case gets the
        // fallback label from the default branch.
        switch (this) {

            case DISABLED:
                resString = AppUtils.getResString(StringIds2.inputTypeDisabled);
                break;
            case VOLTAGE_0_10_VOLT:
                resString = AppUtils.getResString(StringIds2.inputTypeVoltage);
                break;
            case CURRENT_0_20_MA:
                resString = AppUtils.getResString(StringIds2.inputTypeCurrent);
                break;
            case RESISTANCE_HIGH:
                resString = AppUtils.getResString(StringIds2.inputTypeResistanceHigh);
                break;
            case RESISTANCE_LOW:
                resString = AppUtils.getResString(StringIds2.inputTypeResistanceLow);
                break;
            case NTC10K:
                resString = AppUtils.getResString(StringIds2.inputTypeNtc10k);
                break;
            case PT1000:
                resString = AppUtils.getResString(StringIds2.inputTypePt1000);
                break;
            case CONTACT:
                resString = AppUtils.getResString(StringIds2.inputTypeContact);
                break;
            default:
                resString = AppUtils.getResString(StringIds2.fallbackLabel);

        }
        return resString;
    }
}
