/*
 * Maps the integer measurement type codes that a WTR device reports to enum constants. Each
 * constant carries three things: a translation resource id for its display name, a short postfix
 * string that tells measurement types apart in ids, and a value unit type. Device data enters
 * through parseDeviceIntegerValue, which returns the matching constant or UNKNOWN. Callers then
 * read from that same constant the postfix, the display name through UiTranslatable, or a fresh
 * ValueUnit.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

import logging.Logger;

import app.res.ids.StringIds;

import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.UiTranslatable;

import app.strings.AppUtils;

// Measurement value types used in WTR series devices.
// Maps the device integer values to a value unit, an id string postfix and a translation resource.
public enum WtrMeasurementValueType implements UiTranslatable {

    UNKNOWN(-1,                                     StringIds.measurementTypeUnknown,         "UNKNOWN",                                      ValueUnit.Type.UNITLESS),         // Fallback for device values that match no other type
    /**
     * NONE with code 0 is a real entry, not a fallback, so a device reporting 0 parses to NONE and
     * no warning is logged.
     */
    NONE(0,                                         StringIds.measurementTypeNone,         "NONE",                                         ValueUnit.Type.UNITLESS),
    /**
     * Codes run without gaps from 0 to 21 and resume at 30, so the codes 22 to 29 match no entry
     * and parse to UNKNOWN.
     */
    TEMPERATURE(1,                                  StringIds.measurementTypeTemperature,         "TEMP",                                         ValueUnit.Type.TEMPERATURE_DEGREE),
    HUMIDITY(2,                                     StringIds.measurementTypeHumidity,         "RH",                                           ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
    CO2(3,                                          StringIds.measurementTypeCo2,         "CO2",                                          ValueUnit.Type.PARTS_PER_MILLION),
    VOLTAGE(4,                                      StringIds.measurementTypeVoltage,         "VOLT",                                         ValueUnit.Type.VOLT),
    CURRENT_0_20_MA(5,                              StringIds.measurementTypeCurrent,         "CURR",                                         ValueUnit.Type.MILLIAMPERE),

    /**
     * Both resistance types share the OHM unit; only their codes, string ids and the postfixes
     * RESLO and RESHI tell them apart.
     */
    RESISTANCE_LOW(6,                               StringIds.measurementTypeResistanceLow,         "RESLO",                                        ValueUnit.Type.OHM),
    RESISTANCE_HIGH(7,                              StringIds.measurementTypeResistanceHigh,         "RESHI",                                        ValueUnit.Type.OHM),

    /**
     * Consumption totals use plain CUBIC_METRE, while the per day, per week and per month variants
     * below switch to the matching rate units.
     */
    HOT_WATER_CONSUMPTION_FINNISH(8,                StringIds.measurementTypeHotWaterConsumption,         "HOT_WATER_CONSUMPTION",                        ValueUnit.Type.CUBIC_METRE),
    COLD_WATER_CONSUMPTION_FINNISH(9,               StringIds.measurementTypeColdWaterConsumption,         "COLD_WATER_CONSUMPTION",                       ValueUnit.Type.CUBIC_METRE),
    TIME(10,                                        StringIds.measurementTypeTime,         "TIME",                                         ValueUnit.Type.HOUR),
    INDOOR_TEMPERATURE(11,                          StringIds.measurementTypeIndoorTemperature,         "INDOOR_TEMP",                                  ValueUnit.Type.TEMPERATURE_DEGREE),

    OUTDOOR_TEMPERATURE(12,                         StringIds.measurementTypeOutdoorTemperature,         "OUTDOOR_TEMP",                                 ValueUnit.Type.TEMPERATURE_DEGREE),
    BINARY(13,                                      StringIds.measurementTypeBinary,         "BINARY",                                       ValueUnit.Type.BINARY),
    /**
     * Postfixes stay distinct even where units match, e.g. HOT_WATER_CONSUMPTION and
     * HOT_WATER_CONSUMPTION_0_1 both use CUBIC_METRE.
     */
    HOT_WATER_CONSUMPTION_FINNISH_0_1_METER(14,     StringIds.measurementTypeHotWaterConsumption01,         "HOT_WATER_CONSUMPTION_0_1",                    ValueUnit.Type.CUBIC_METRE),

    HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY(15,   StringIds.measurementTypeHotWaterConsumptionPerDay,         "HOT_WATER_CONSUMPTION_PER_DAY",               ValueUnit.Type.CUBIC_METRE_PER_DAY),
    HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK(16,  StringIds.measurementTypeHotWaterConsumptionPerWeek,         "HOT_WATER_CONSUMPTION_PER_WEEK",            ValueUnit.Type.CUBIC_METRE_PER_WEEK),
    HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH(17, StringIds.measurementTypeHotWaterConsumptionPerMonth,         "HOT_WATER_CONSUMPTION_PER_MONTH",           ValueUnit.Type.CUBIC_METRE_PER_MONTH),

    COLD_WATER_CONSUMPTION_FINNISH_0_1_METER(18,  StringIds.measurementTypeColdWaterConsumption01,         "COLD_WATER_CONSUMPTION_0_1",                  ValueUnit.Type.CUBIC_METRE),
    COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY(19,  StringIds.measurementTypeColdWaterConsumptionPerDay,         "COLD_WATER_CONSUMPTION_PER_DAY",      ValueUnit.Type.CUBIC_METRE_PER_DAY),
    COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK(20, StringIds.measurementTypeColdWaterConsumptionPerWeek,         "COLD_WATER_CONSUMPTION_PER_WEEK",     ValueUnit.Type.CUBIC_METRE_PER_WEEK),
    COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH(21, StringIds.measurementTypeColdWaterConsumptionPerMonth,         "COLD_WATER_CONSUMPTION_PER_MONTH",    ValueUnit.Type.CUBIC_METRE_PER_MONTH),

    // Energy counter values
    ENERGY_CONSUMPTION(30,                          StringIds.measurementTypeEnergyConsumption,         "ENERGY_CONSUMPTION",                             ValueUnit.Type.KWH),
    /**
     * The energy series follows the water pattern: a KWH total at 30, then rate units per hour,
     * day, week and month at 31 to 34.
     */
    ENERGY_CONSUMPTION_PER_HOUR(31,                 StringIds.measurementTypeEnergyConsumptionPerHour,         "ENERGY_CONSUMPTION_PER_HOUR",                             ValueUnit.Type.KWH_PER_HOUR),
    ENERGY_CONSUMPTION_PER_DAY(32,                  StringIds.measurementTypeEnergyConsumptionPerDay,         "ENERGY_CONSUMPTION_PER_DAY",                             ValueUnit.Type.KWH_PER_DAY),
    ENERGY_CONSUMPTION_PER_WEEK(33,                 StringIds.measurementTypeEnergyConsumptionPerWeek,         "ENERGY_CONSUMPTION_PER_WEEK",                             ValueUnit.Type.KWH_PER_WEEK),
    ENERGY_CONSUMPTION_PER_MONTH(34,                StringIds.measurementTypeEnergyConsumptionPerMonth,         "ENERGY_CONSUMPTION_PER_MONTH",                             ValueUnit.Type.KWH_PER_MONTH),

    /**
     * Pascal and kilopascal are separate codes with fixed units, and nothing here converts between
     * them.
     */
    PRESSURE(35,                                    StringIds.measurementTypePressure,         "PRESSURE_PA",                   ValueUnit.Type.PASCAL),
    PRESSURE_KILO(36,                               StringIds.measurementTypePressureKilo,         "PRESSURE_KPA",                   ValueUnit.Type.KILO_PASCAL),

    SPEED_MPS(37,                                   StringIds.measurementTypeSpeedMps,         "SPEED_MS",                   ValueUnit.Type.METERS_PER_SECOND),
    SPEED_KMPH(38,                                  StringIds.measurementTypeSpeedKmph,         "SPEED_KMH",                   ValueUnit.Type.KILOMETERS_PER_HOUR),

    /**
     * Shares the BINARY unit with BINARY (13) but has its own code, string id and postfix.
     */
    PIR_MOVEMENT_DETECTION(39,                          StringIds.measurementTypePirDetection,         "PIR_DETECTION",                   ValueUnit.Type.BINARY),

    PASSIVE_KNOB_READING(40,                    StringIds.measurementTypePassiveKnobReading,         "PK_READING",            ValueUnit.Type.UNITLESS)
    ;

    /**
     * Set once by the constructor and changed by no method here; each code appears on exactly one
     * constant, so a lookup by code can match at most one entry.
     */
    private int deviceIntegerValue;
    /**
     * Resource id handed to AppUtils.getResString when the display name is requested.
     */
    private int translationResourceId;
    private final String idStringPostfix;
    /**
     * Only the unit type is stored; getValueUnit wraps it in a ValueUnit on each call.
     */
    private ValueUnit.Type valueUnitType;


    WtrMeasurementValueType(int deviceIntegerValue, int translationResourceId, String idStringPostfix, ValueUnit.Type valueUnitType)
    {
        this.deviceIntegerValue = deviceIntegerValue;
        this.translationResourceId = translationResourceId;
        this.idStringPostfix = idStringPostfix;
        this.valueUnitType = valueUnitType;
    }


    // Attempts to parse WtrMeasurementValueType according to the given device integer value
    public static WtrMeasurementValueType parseDeviceIntegerValue(int deviceIntegerValue)
    {
        // Linear scan over all constants in declaration order; codes are unique, so the first
        // match is the only match.
        for(WtrMeasurementValueType type : WtrMeasurementValueType.values())
        {
            if(type.getDeviceIntegerValue() == deviceIntegerValue)
                return type;
        }

        // Invalid value type, log the error and return UNKNOWN
        Logger.warn("Unknown WTR measurement value type (%d) reported by the device! Defaulting to %s", deviceIntegerValue, UNKNOWN);
        // Example: a code of 25 matches nothing, so a warning naming 25 is logged and UNKNOWN is
        // returned. A code of -1 instead matches UNKNOWN inside the loop and returns without any
        // warning.
        return UNKNOWN;
    }

    public int getDeviceIntegerValue()
    {
        return deviceIntegerValue;
    }

    // Returns id string postfix used to distinguish measurement types
    public String getIdStringPostfix()
    {
        // For example TEMP for TEMPERATURE and RH for HUMIDITY. INDOOR_TEMPERATURE and
        // OUTDOOR_TEMPERATURE get their own postfixes although they share the TEMPERATURE_DEGREE
        // unit.
        return idStringPostfix;
    }

    // See UiTranslatable
    @Override
    public String getTranslation(LanguageCode languageCode)
    {
        // The text is looked up only by translationResourceId; the languageCode argument is not
        // read in this method.
        return AppUtils.getResString(translationResourceId);
    }

    public ValueUnit getValueUnit()
    {
        // Builds a new ValueUnit from the stored type on every call, so two calls return two
        // separate instances.
        return new ValueUnit(valueUnitType);
    }
}
