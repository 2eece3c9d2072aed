/*
 * Builds the parameter map for a device whose measurement type switches it between a pressure path
 * and a flow path. It defines option sets for every selectable setting, holding- and
 * input-register value definitions, two relay parameter groups, and visibility rules that decide
 * which definitions are shown. defineOptionSets fills the option-set fields, and the register
 * methods later attach those fields to list values, so it has to run before defineRegisters. Many
 * settings have one definition per sensor range or per unit, and all of them point at the same
 * register. Visibility rules choose among these by comparing other values, which they find by
 * identifier string, so every rule string must match a defined identifier exactly.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments.dpi;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Supplies the map through the define hooks it overrides. Its only state is the option-set fields.
 * Definitions are handed to the inherited addParameterDefinition or to getDeviceValueHandler, and
 * rules go to getDeviceValueCollection.
 */
public class DPIModbusMap_Sep2022 extends ModbusMapDescription{



    /**
     * Each field holds one option set built in defineOptionSets and read later when a list value
     * is created. The fifteen pressureOutputRange sets form a grid: sensor range (500, 2500, 7000)
     * by unit (Pa, kPa, mmWC, WC, mbar), the same grid that definePressureOutputRanges indexes.
     * Until defineOptionSets assigns them they are null, so a list value built earlier would
     * receive a null option set.
     */
    private ValueOptionSet measurementTypeOptionSet, pressureUnitOptionSet, pressureOutputRange500PaOptionSet, pressureOutputRange500kPaOptionSet, pressureOutputRange500mmWCOptionSet, pressureOutputRange500WCOptionSet, pressureOutputRange500mbarOptionSet, pressureOutputRange2500PaOptionSet, pressureOutputRange2500kPaOptionSet, pressureOutputRange2500mmWCOptionSet, pressureOutputRange2500WCOptionSet, pressureOutputRange2500mbarOptionSet, pressureOutputRange7000PaOptionSet, pressureOutputRange7000kPaOptionSet, pressureOutputRange7000mmWCOptionSet, pressureOutputRange7000WCOptionSet, pressureOutputRange7000mbarOptionSet, outputScaleOptionSet, manufacturerOptionSet, formulaUnitOptionSet, flowUnitOptionSet, velocityUnitOptionSet, relayDirectionOptionSet, responseTimeOptionSet;



    /**
     * Creates each option set, gives it data type UINT_16, adds its options and stores it with the
     * value store, while also keeping it in its field. Each option pairs an identifier with a raw
     * unsigned 16-bit value and a third number. In every entry of this method, that third number
     * is one above the raw value. Visibility rules compare against the raw values, so renumbering
     * an option changes which rules match.
     */
    @Override
    protected void defineOptionSets() {
        // Raw 0 is the pressure option and raw 1 the flow option. The pressure-path and flow-path
        // rule methods compare DPI_MEASUREMENT_TYPE against exactly these two numbers, and the
        // measurement type value defaults to raw 0.
        measurementTypeOptionSet = new ValueOptionSet("DPI_MEASUREMENT_TYPE_SET");
        measurementTypeOptionSet.setDataType(ValueDataType.UINT_16);
        measurementTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MEASUREMENT_TYPE_SET_PRESSURE"), ValueRawData.instantiateUnsigned16(0), 1));
        measurementTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MEASUREMENT_TYPE_SET_FLOW"), ValueRawData.instantiateUnsigned16(1), 2));
        // The set is kept in the field as well as stored here, because defineMeasurementSettings
        // attaches the field to the list type.
        getDeviceValueHandler().getValueStore().addOptionSet(measurementTypeOptionSet);

        // Pressure units are numbered 0 to 4 in the order Pa, kPa, mmWC, WC, mbar. This order must
        // match the units arrays in definePressureOutputRanges and
        // defineVariousDeviceRangesVisibilityRules, because the loop index there is compared
        // directly with DPI_PRESSURE_UNIT. For example, unit index 3 only matches raw value 3, the
        // WC option.
        pressureUnitOptionSet = new ValueOptionSet("DPI_PRESSURE_UNIT_SET");
        pressureUnitOptionSet.setDataType(ValueDataType.UINT_16);
        pressureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_UNIT_SET_PA"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_UNIT_SET_KPA"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_UNIT_SET_MMWC"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_UNIT_SET_WC"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_UNIT_SET_MBAR"), ValueRawData.instantiateUnsigned16(4), 5));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureUnitOptionSet);

        // Each output range set has nine options: raw 0 to 7, plus raw 8 for the custom entry. The
        // custom-limit rules in defineVariousDeviceRangesVisibilityRules test the literal 8.
        // Inserting an option before the custom one would shift it, and the custom minimum and
        // maximum would then follow the wrong entry.
        pressureOutputRange500PaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET");
        pressureOutputRange500PaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_PA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange500PaOptionSet);

        // The remaining fourteen range sets repeat this nine-option layout. Only the set name and
        // the identifier prefix change, naming the sensor range and the unit.
        pressureOutputRange500kPaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET");
        pressureOutputRange500kPaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_KPA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange500kPaOptionSet);

        pressureOutputRange500mmWCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET");
        pressureOutputRange500mmWCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MMWC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange500mmWCOptionSet);

        pressureOutputRange500WCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET");
        pressureOutputRange500WCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_WC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange500WCOptionSet);

        pressureOutputRange500mbarOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET");
        pressureOutputRange500mbarOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_500_MBAR_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange500mbarOptionSet);

        // These are the sets for the 2500 sensor range. They become row 1 of the grid in
        // definePressureOutputRanges, so their lists are shown only while HKI_MEASURING_RANGE
        // reads 1.
        pressureOutputRange2500PaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET");
        pressureOutputRange2500PaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange2500PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_PA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange2500PaOptionSet);

        pressureOutputRange2500kPaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET");
        pressureOutputRange2500kPaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange2500kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_KPA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange2500kPaOptionSet);

        pressureOutputRange2500mmWCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET");
        pressureOutputRange2500mmWCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange2500mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange2500mmWCOptionSet);

        pressureOutputRange2500WCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET");
        pressureOutputRange2500WCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange2500WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_WC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange2500WCOptionSet);

        pressureOutputRange2500mbarOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET");
        pressureOutputRange2500mbarOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange2500mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange2500mbarOptionSet);

        // These are the sets for the 7000 sensor range, row 2 of that grid, chosen when
        // HKI_MEASURING_RANGE reads 2. Like the 2500 row, their values default to raw 7; the 500
        // row defaults to raw 5.
        pressureOutputRange7000PaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET");
        pressureOutputRange7000PaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange7000PaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_PA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange7000PaOptionSet);

        pressureOutputRange7000kPaOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET");
        pressureOutputRange7000kPaOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange7000kPaOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_KPA_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange7000kPaOptionSet);

        pressureOutputRange7000mmWCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET");
        pressureOutputRange7000mmWCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange7000mmWCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MMWC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange7000mmWCOptionSet);

        pressureOutputRange7000WCOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET");
        pressureOutputRange7000WCOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange7000WCOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_WC_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange7000WCOptionSet);

        pressureOutputRange7000mbarOptionSet = new ValueOptionSet("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET");
        pressureOutputRange7000mbarOptionSet.setDataType(ValueDataType.UINT_16);
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_0"), ValueRawData.instantiateUnsigned16(0), 1));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_1"), ValueRawData.instantiateUnsigned16(1), 2));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_2"), ValueRawData.instantiateUnsigned16(2), 3));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_3"), ValueRawData.instantiateUnsigned16(3), 4));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_4"), ValueRawData.instantiateUnsigned16(4), 5));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_5"), ValueRawData.instantiateUnsigned16(5), 6));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_6"), ValueRawData.instantiateUnsigned16(6), 7));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_7"), ValueRawData.instantiateUnsigned16(7), 8));
        pressureOutputRange7000mbarOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_PRESSURE_OUTPUT_RANGE_7000_MBAR_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(pressureOutputRange7000mbarOptionSet);

        // Output scale options run from raw 0 to 3, with raw 3 as the custom entry.
        // DPI_OUTPUT_SCALE_CUSTOM_MIN and DPI_OUTPUT_SCALE_CUSTOM_MAX are only shown while
        // DPI_OUTPUT_SCALE equals 3, and the scale itself defaults to raw 1.
        outputScaleOptionSet = new ValueOptionSet("DPI_OUTPUT_SCALE_SET");
        outputScaleOptionSet.setDataType(ValueDataType.UINT_16);
        outputScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_OUTPUT_SCALE_SET_0_5"), ValueRawData.instantiateUnsigned16(0), 1));
        outputScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_OUTPUT_SCALE_SET_0_10"), ValueRawData.instantiateUnsigned16(1), 2));
        outputScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_OUTPUT_SCALE_SET_2_10"), ValueRawData.instantiateUnsigned16(2), 3));
        outputScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_OUTPUT_SCALE_SET_CUSTOM"), ValueRawData.instantiateUnsigned16(3), 4));
        getDeviceValueHandler().getValueStore().addOptionSet(outputScaleOptionSet);

        // Twenty-one response time options carry raw values 0 to 20 in order. The response time
        // value defaults to raw 2, the third entry, and no visibility rule in this class refers to
        // it.
        responseTimeOptionSet = new ValueOptionSet("DPI_RESPONSE_TIME_SET");
        responseTimeOptionSet.setDataType(ValueDataType.UINT_16);
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_0_5"), ValueRawData.instantiateUnsigned16(0),  1));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_1"),   ValueRawData.instantiateUnsigned16(1),  2));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_2"),   ValueRawData.instantiateUnsigned16(2),  3));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_3"),   ValueRawData.instantiateUnsigned16(3),  4));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_4"),   ValueRawData.instantiateUnsigned16(4),  5));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_5"),   ValueRawData.instantiateUnsigned16(5),  6));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_6"),   ValueRawData.instantiateUnsigned16(6),  7));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_7"),   ValueRawData.instantiateUnsigned16(7),  8));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_8"),   ValueRawData.instantiateUnsigned16(8),  9));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_9"),   ValueRawData.instantiateUnsigned16(9),  10));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_10"),  ValueRawData.instantiateUnsigned16(10), 11));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_11"),  ValueRawData.instantiateUnsigned16(11), 12));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_12"),  ValueRawData.instantiateUnsigned16(12), 13));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_13"),  ValueRawData.instantiateUnsigned16(13), 14));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_14"),  ValueRawData.instantiateUnsigned16(14), 15));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_15"),  ValueRawData.instantiateUnsigned16(15), 16));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_16"),  ValueRawData.instantiateUnsigned16(16), 17));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_17"),  ValueRawData.instantiateUnsigned16(17), 18));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_18"),  ValueRawData.instantiateUnsigned16(18), 19));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_19"),  ValueRawData.instantiateUnsigned16(19), 20));
        responseTimeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RESPONSE_TIME_SET_20"),  ValueRawData.instantiateUnsigned16(20), 21));
        getDeviceValueHandler().getValueStore().addOptionSet(responseTimeOptionSet);

        // Nine manufacturer options with raw values 0 to 8. Only raw 0, the COMMON entry, is
        // tested by a rule here. DPI_FORMULA_UNIT is visible just for that value, and it is also
        // condition 2 of the flow unit expression.
        manufacturerOptionSet = new ValueOptionSet("DPI_MANUFACTURER_SET");
        manufacturerOptionSet.setDataType(ValueDataType.UINT_16);
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_COMMON"), ValueRawData.instantiateUnsigned16(0), 1));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_FLAKT"), ValueRawData.instantiateUnsigned16(1), 2));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_ROSENBERG"), ValueRawData.instantiateUnsigned16(2), 3));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_NI_GE"), ValueRawData.instantiateUnsigned16(3), 4));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_COMEFRI"), ValueRawData.instantiateUnsigned16(4), 5));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_ZIEHL"), ValueRawData.instantiateUnsigned16(5), 6));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_EBM"), ValueRawData.instantiateUnsigned16(6), 7));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_GEBHARDT"), ValueRawData.instantiateUnsigned16(7), 8));
        manufacturerOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_MANUFACTURER_SET_NICOTRA"), ValueRawData.instantiateUnsigned16(8), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(manufacturerOptionSet);

        // Formula units raw 0 to 3 use the same identifier endings as the flow unit set, and raw 4
        // and 5 use the velocity endings. The rules split on that boundary: DPI_FLOW_UNIT checks 0
        // to 3 and DPI_VELOCITY_UNIT checks 4 or 5. Reordering these options would move entries
        // from one path to the other.
        formulaUnitOptionSet = new ValueOptionSet("DPI_FORMULA_UNIT_SET");
        formulaUnitOptionSet.setDataType(ValueDataType.UINT_16);
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_M3_S"), ValueRawData.instantiateUnsigned16(0), 1));
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_M3_H"), ValueRawData.instantiateUnsigned16(1), 2));
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_CFM"), ValueRawData.instantiateUnsigned16(2), 3));
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_L_S"), ValueRawData.instantiateUnsigned16(3), 4));
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_M_S"), ValueRawData.instantiateUnsigned16(4), 5));
        formulaUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FORMULA_UNIT_SET_F_M"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(formulaUnitOptionSet);

        // Each flow unit raw value maps to one flow output range value and one relay flow setpoint
        // per relay. Raw 0 shows the M3_S variants, 1 the M3_H, 2 the CFM and 3 the L_S ones. The
        // rules that make this choice are in defineParameterVisibilityRulesForFlowPath and
        // defineRelaysRelatedVisibilityRules.
        flowUnitOptionSet = new ValueOptionSet("DPI_FLOW_UNIT_SET");
        flowUnitOptionSet.setDataType(ValueDataType.UINT_16);
        flowUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FLOW_UNIT_SET_M3_S"), ValueRawData.instantiateUnsigned16(0), 1));
        flowUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FLOW_UNIT_SET_M3_H"), ValueRawData.instantiateUnsigned16(1), 2));
        flowUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FLOW_UNIT_SET_CFM"), ValueRawData.instantiateUnsigned16(2), 3));
        flowUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_FLOW_UNIT_SET_L_S"), ValueRawData.instantiateUnsigned16(3), 4));
        getDeviceValueHandler().getValueStore().addOptionSet(flowUnitOptionSet);

        // Raw 0 selects the M_S velocity variants and raw 1 the F_M variants. This applies both to
        // the velocity output range and to the relay velocity setpoints of every sensor range.
        velocityUnitOptionSet = new ValueOptionSet("DPI_VELOCITY_UNIT_SET");
        velocityUnitOptionSet.setDataType(ValueDataType.UINT_16);
        velocityUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_VELOCITY_UNIT_SET_M_S"), ValueRawData.instantiateUnsigned16(0), 1));
        velocityUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_VELOCITY_UNIT_SET_F_MIN"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(velocityUnitOptionSet);

        // Two options, raw 0 and 1. One set is shared by the direction lists of both relays, each
        // of which defaults to raw 0.
        relayDirectionOptionSet = new ValueOptionSet("DPI_RELAY_DIRECTION_SET");
        relayDirectionOptionSet.setDataType(ValueDataType.UINT_16);
        relayDirectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RELAY_DIRECTION_SET_RISE"), ValueRawData.instantiateUnsigned16(0), 1));
        relayDirectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DPI_RELAY_DIRECTION_SET_FALL"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(relayDirectionOptionSet);
    }

    @Override
    protected void defineScreenCombinations() {

    }

    /**
     * Holding registers are defined first, including both relay blocks and their parameter groups.
     * The hardware-feature input registers follow.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
        defineInputRegisters();
    }

    /**
     * The four groups of rules name values only by identifier string. They depend on the
     * identifiers built in defineRegisters and on ValueTypeIdentifier.HKI_MEASURING_RANGE and
     * HKI_RELAY from defineInputRegisters. Each build() result goes to
     * getDeviceValueCollection().addVisibilityRule. A misspelled identifier string still compiles.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineParameterVisibilityRulesForPressurePath();
        defineParameterVisibilityRulesForFlowPath();
        defineVariousDeviceRangesVisibilityRules();
        defineRelaysRelatedVisibilityRules();
    }

    /**
     * Defines every holding register in the map. Apart from the device name block from 9900
     * onward, the addresses used run without gaps from 0x00c8 (200) to 0x00fe (254). General
     * settings reach up to 0x00e4, relay 1 occupies 0x00e5 to 0x00f1, and relay 2 occupies 0x00f2
     * to 0x00fe. Several addresses carry more than one definition, one per sensor range or unit.
     */
    private void defineHoldingRegisters() {

        defineDeviceNameSettings();
        defineMeasurementSettings();
        definePressureOutputRanges();
        // Ten calls cover the custom output range limits, one register each. Minimums sit at 0xcb
        // to 0xcf and maximums at 0xd0 to 0xd4, in unit order Pa, kPa, mmWC, WC, mbar. Each call
        // makes three signed definitions on its register, one per sensor range. For example, the
        // Pa minimum for range 500 allows raw -500 to 0 and defaults to -250, while for range 7000
        // it is fixed at 0 to 0.
        defineRangeDependentGeneric(0xcb, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_PA_", new int[]{-500, -100, 0}, new int[]{0,0,0}, new int[]{-250, 0, 0}, ValueScale.Type.SCALE_1_PER_1, 0, ValueUnit.Type.PASCAL, 4);
        defineRangeDependentGeneric(0xcc, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_KPA_", new int[]{-500, -100, 0}, new int[]{0,0,0}, new int[]{-250, 0, 0}, ValueScale.Type.SCALE_1_PER_1000, 5, ValueUnit.Type.KILO_PASCAL, 4);
        defineRangeDependentGeneric(0xcd, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_MMWC_", new int[]{-510, -102, 0}, new int[]{0,0,0}, new int[]{-255, 0, 0}, ValueScale.Type.SCALE_1_PER_10, 5, ValueUnit.Type.MMWC, 4);
        // The WC row has its own raw bounds and uses SCALE_1_PER_1000 with step 10. The Pa, kPa
        // and mbar rows share the raw minimums -500, -100 and 0 but pair them with different
        // scales, so raw numbers cannot be compared across rows.
        defineRangeDependentGeneric(0xce, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_WC_", new int[]{-2007, -401, 0}, new int[]{0,0,0}, new int[]{-1004, 0, 0}, ValueScale.Type.SCALE_1_PER_1000, 10, ValueUnit.Type.WC, 4);
        defineRangeDependentGeneric(0xcf, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_MBAR_", new int[]{-500, -100, 0}, new int[]{0,0,0}, new int[]{-250, 0, 0}, ValueScale.Type.SCALE_1_PER_100, 1, ValueUnit.Type.MBAR, 4);
        // In the maximum rows for Pa, kPa and mbar, the upper raw bound of each variant equals its
        // sensor range (500, 2500, 7000), and the lower bounds are 100, 100 and 1000. The final
        // argument 5 sets the list priority; the minimum rows above use 4.
        defineRangeDependentGeneric(0xd0, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_PA_", new int[]{100, 100, 1000}, new int[]{500,2500,7000}, new int[]{250, 1000, 3000}, ValueScale.Type.SCALE_1_PER_1, 0, ValueUnit.Type.PASCAL, 5);
        defineRangeDependentGeneric(0xd1, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_KPA_", new int[]{100, 100, 1000}, new int[]{500,2500,7000}, new int[]{250, 1000, 3000}, ValueScale.Type.SCALE_1_PER_1000, 5, ValueUnit.Type.KILO_PASCAL, 5);
        defineRangeDependentGeneric(0xd2, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_MMWC_", new int[]{102, 102, 1020}, new int[]{510,2549,7138}, new int[]{255, 1020, 3059}, ValueScale.Type.SCALE_1_PER_10, 5, ValueUnit.Type.MMWC, 5);
        defineRangeDependentGeneric(0xd3, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_WC_", new int[]{401, 401, 4015}, new int[]{2007,10037,28102}, new int[]{1004, 4015, 12044}, ValueScale.Type.SCALE_1_PER_1000, 10, ValueUnit.Type.WC, 5);
        defineRangeDependentGeneric(0xd4, "DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_MBAR_", new int[]{100, 100, 1000}, new int[]{500,2500,7000}, new int[]{250, 1000, 3000}, ValueScale.Type.SCALE_1_PER_100, 1, ValueUnit.Type.MBAR, 5);
        // defineOutputScaleSettings, defineManufacturerSettings and
        // defineOtherConfigurationSettings fill addresses 0x00d5 to 0x00e4. That block sits
        // between the custom range limits and the relay blocks.
        defineOutputScaleSettings();
        defineManufacturerSettings();
        defineOtherConfigurationSettings();
        defineSensorConfigurationSettings();

        // Two passes, one per relay. For i = 0 the block starts at 0x00e5, the group is
        // DPI_RELAY_1_SETTINGS_GROUP and the list priority is 100. For i = 1 the block starts at
        // 0x00f2, the group is DPI_RELAY_2_SETTINGS_GROUP and the priority is 200. The relay rules
        // in defineRelaysRelatedVisibilityRules are written for relays 1 and 2 only.
        for(int i = 0; i < 2; i++) {
            List<ValueTypeIdentifier> relayRelatedValueIdentifiers = defineRelaySettings(i, (i+1)*100);
            ValueTypeIdentifier idRelaySettingsGroup = new ValueTypeIdentifier("DPI_RELAY_" + (i+1) + "_SETTINGS_GROUP");
            // The group uses the same MEASUREMENT_SETTINGS_PARAMETER specifier as its member
            // values.
            ParameterGroupDefinition groupDefinition = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER), idRelaySettingsGroup);
            groupDefinition.setListDisplayPriority((i+1)*100);
            // The group receives the 27 identifiers from defineRelaySettings in the order that
            // method added them. This includes the variants for all three sensor ranges, even
            // though the rules show at most one variant of each setpoint kind at a time.
            groupDefinition.addItems(relayRelatedValueIdentifiers);
            getDeviceValueHandler().addParameterGroup(groupDefinition);
        }

    }

    /**
     * Defines the hardware feature values at input registers between 9802 and 9809. Each is
     * UINT_16 with a 1:1 scale, no unit and an explicit range. Two of them drive many visibility
     * rules: HKI_MEASURING_RANGE picks the sensor range variant, and HKI_RELAY decides whether
     * relay 2 settings appear.
     */
    private void defineInputRegisters() {

        // Measuring range
        ModbusAddress addrInputRegMeasuringRange = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9802));
        // The measuring range is limited to 0 to 2, one value per entry of the ranges arrays used
        // elsewhere. For example, a reading of 1 makes the rules show the _2500 variants. A value
        // outside 0 to 2 would match none of the rules that test HKI_MEASURING_RANGE.
        BasicDeviceValueType valueTypeInputRegMeasuringRange = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_MEASURING_RANGE, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(2)));
        ValueIOSpecifier ioSpecifierInputRegMeasuringRange = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValInputRegMeasuringRange = new DeviceValue(ioSpecifierInputRegMeasuringRange, valueTypeInputRegMeasuringRange);
        addParameterDefinition(deviceValInputRegMeasuringRange, addrInputRegMeasuringRange);

        // Display
        ModbusAddress addrDisplay = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9803));
        // Display, buttons and autozero are each 0 to 1 values, and no rule in this class refers
        // to any of them.
        BasicDeviceValueType valueTypeDisplay = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_DISPLAY, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier ioSpecifierDisplay = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValDisplay = new DeviceValue(ioSpecifierDisplay, valueTypeDisplay);
        addParameterDefinition(deviceValDisplay, addrDisplay);

        // Buttons
        ModbusAddress addrButtons = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9804));
        BasicDeviceValueType valueTypeButtons = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_BUTTONS, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier ioSpecifierButtons = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValButtons = new DeviceValue(ioSpecifierButtons, valueTypeButtons);
        addParameterDefinition(deviceValButtons, addrButtons);

        // Relays
        ModbusAddress addrRelays = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9805));
        // The relay value ranges from 1 to 2, unlike the neighbouring 0 to 1 features. Relay 2
        // setpoints and hysteresis are tested with EQUALS 2, and relay 2 direction with
        // GREATER_THAN_OR_EQUALS_TO 2. A reading of 1 therefore hides every relay 2 setting that
        // has a rule.
        BasicDeviceValueType valueTypeRelays = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_RELAY, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(2)));
        ValueIOSpecifier ioSpecifierRelays = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValRelays = new DeviceValue(ioSpecifierRelays, valueTypeRelays);
        addParameterDefinition(deviceValRelays, addrRelays);

        // Autozero
        ModbusAddress addrAutozero = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9806));
        BasicDeviceValueType valueTypeAutozero = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_AUTOZERO, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier ioSpecifierAutozero = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValAutozero = new DeviceValue(ioSpecifierAutozero, valueTypeAutozero);
        addParameterDefinition(deviceValAutozero, addrAutozero);

        // Modbus settings
        ModbusAddress addrModbusSettings = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9808));
        BasicDeviceValueType valueTypeModbusSettings = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_MODBUS, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0)));
        ValueIOSpecifier ioSpecifierModbusSettings = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValModbusSettings = new DeviceValue(ioSpecifierModbusSettings, valueTypeModbusSettings);
        addParameterDefinition(deviceValModbusSettings, addrModbusSettings);

        // Analog outputs
        ModbusAddress addrAnalogOutputs = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9809));
        // Unlike the other input values, this identifier is created from the string
        // HKI_ANALOG_OUTPUTS rather than taken from a ValueTypeIdentifier constant. A rule
        // referring to it would have to use that exact string.
        BasicDeviceValueType valueTypeAnalogOutputs = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("HKI_ANALOG_OUTPUTS"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier ioSpecifierAnalogOutputs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);
        DeviceValue deviceValAnalogOutputs = new DeviceValue(ioSpecifierAnalogOutputs, valueTypeAnalogOutputs);
        addParameterDefinition(deviceValAnalogOutputs, addrAnalogOutputs);

    }

    /**
     * Stores the device name as a STRING spread over consecutive holding registers, with a length
     * range of 0 to 32 characters. At two characters per register, the loop adds 16 addresses,
     * 0x26ac to 0x26bb (9900 to 9915). The whole address list is passed as a single definition.
     */
    private void defineDeviceNameSettings() {
        int deviceNameCharacterCount = 32;
        List<ModbusAddress> addressList = new ArrayList<>();
        // two characters per register
        for(int i = 0; i < deviceNameCharacterCount / 2; i++) {
            addressList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x26ac +i))); // 0x26ac = 9900, start of the device name registers
        }
        BasicDeviceValueType deviceNameValType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(deviceNameCharacterCount)));
        // Unlike the measurement settings, the name uses the COMMUNICATIONS_CONF_PARAMETER
        // specifier.
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue deviceValDeviceName = new DeviceValue(ioSpecifier, deviceNameValType);
        // The default string has 14 characters, within the 32-character range above.
        deviceValDeviceName.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        deviceValDeviceName.setListDisplayPriority(1);
        addParameterDefinition(deviceValDeviceName, addressList);
    }

    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * The manufacturer is stored at 0x00d8 (216) as a single-option list over
     * manufacturerOptionSet. It is visible only on the flow path, where DPI_MEASUREMENT_TYPE
     * equals 1, and its value in turn decides whether DPI_FORMULA_UNIT is shown.
     */
    private void defineManufacturerSettings() {
        ModbusAddress addrManufacturerReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00d8));
        OptionListValueType manufacturerListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_MANUFACTURER"), ValueDataType.UINT_16);
        manufacturerListType.setOptionSet(manufacturerOptionSet);
        ValueIOSpecifier ioSpecifierModbusManufacturer = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValObjectRegisters = new DeviceValue(ioSpecifierModbusManufacturer, manufacturerListType);
        // A default of raw 0 means the COMMON entry is selected when the flow path is first
        // chosen, and that is the value the formula unit rule tests for.
        deviceValObjectRegisters.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValObjectRegisters.setListDisplayPriority(2);
        deviceValObjectRegisters.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValObjectRegisters, addrManufacturerReg);
    }

    /**
     * Defines the two values that start the visibility chain. DPI_MEASUREMENT_TYPE at 0x00c8 has
     * no rule of its own, while DPI_PRESSURE_UNIT at 0x00c9 is shown only when the type is 0. Both
     * default to raw 0, so a new map starts on the pressure path with Pa selected.
     */
    private void defineMeasurementSettings() {

        // Measurement type
        ModbusAddress addrMeasurementTypeReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00c8));
        // This string is matched by rules in both the pressure-path and flow-path rule methods and
        // is condition 1 of the flow unit expression. Renaming it here means renaming it in each
        // of those places.
        ValueTypeIdentifier idMeasurementTypeVal = new ValueTypeIdentifier("DPI_MEASUREMENT_TYPE");
        ValueIOSpecifier ioSpecifierMeasurementTypeVal = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        OptionListValueType measurementTypeListType = SingleOptionListDeviceValueType.instantiate(idMeasurementTypeVal, ValueDataType.UINT_16);
        measurementTypeListType.setOptionSet(measurementTypeOptionSet);
        DeviceValue deviceValMeasurementTypeVal = new DeviceValue(ioSpecifierMeasurementTypeVal, measurementTypeListType);
        deviceValMeasurementTypeVal.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValMeasurementTypeVal.setListDisplayPriority(1);
        addParameterDefinition(deviceValMeasurementTypeVal, addrMeasurementTypeReg);

        // Pressure unit
        ModbusAddress addrPressureUnitReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00c9));
        // DPI_PRESSURE_UNIT is the unit index that every range-dependent pressure rule compares
        // against. This covers the output range lists, the custom limits and the relay pressure
        // setpoints.
        ValueTypeIdentifier idPressureUnitVal = new ValueTypeIdentifier("DPI_PRESSURE_UNIT");
        ValueIOSpecifier ioSpecifierPressureUnitVal = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        OptionListValueType pressureListType = SingleOptionListDeviceValueType.instantiate(idPressureUnitVal, ValueDataType.UINT_16);
        pressureListType.setOptionSet(pressureUnitOptionSet);
        DeviceValue deviceValPressureUnit = new DeviceValue(ioSpecifierPressureUnitVal, pressureListType);
        // A default of raw 0 selects Pa, so with the measurement type default the Pa column of the
        // range grid is the one shown first.
        deviceValPressureUnit.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValPressureUnit.setListDisplayPriority(2);
        deviceValPressureUnit.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValPressureUnit, addrPressureUnitReg);
    }

    /**
     * Creates fifteen list definitions on register 0x00ca, one per sensor range and unit, each
     * using the matching option set from the grid. Identifiers take the form
     * DPI_PRESSURE_OUTPUT_RANGE_<range>_<unit>. For example, range index 1 with unit index 2 gives
     * DPI_PRESSURE_OUTPUT_RANGE_2500_MMWC.
     */
    private void definePressureOutputRanges() {
        String[] ranges = { "500", "2500", "7000" }; //depending on which sensor is used
        String[] units = { "PA", "KPA", "MMWC", "WC", "MBAR" }; //depending on selected unit

        // Rows follow the ranges array and columns follow the units array, so
        // pressureOutputRangeOptionSets[range][unit] lines up with the identifier built from
        // ranges[range] and units[unit]. A set placed in the wrong cell would be attached to the
        // wrong identifier without any error.
        ValueOptionSet[][] pressureOutputRangeOptionSets = {
                { pressureOutputRange500PaOptionSet, pressureOutputRange500kPaOptionSet, pressureOutputRange500mmWCOptionSet, pressureOutputRange500WCOptionSet, pressureOutputRange500mbarOptionSet },
                { pressureOutputRange2500PaOptionSet, pressureOutputRange2500kPaOptionSet, pressureOutputRange2500mmWCOptionSet, pressureOutputRange2500WCOptionSet, pressureOutputRange2500mbarOptionSet },
                { pressureOutputRange7000PaOptionSet, pressureOutputRange7000kPaOptionSet, pressureOutputRange7000mmWCOptionSet, pressureOutputRange7000WCOptionSet, pressureOutputRange7000mbarOptionSet },
        };

        // all variants share one register; visibility rules pick the active one
        for(int range = 0; range < ranges.length; range++) {
            for(int unit = 0; unit < units.length; unit++) {
                // A new ModbusAddress object is made on each pass, but all fifteen carry the same
                // protocol address 0x00ca.
                ModbusAddress addrPressureOutputRangeReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00ca));
                OptionListValueType pressureRangeListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_PRESSURE_OUTPUT_RANGE_" + ranges[range] + "_" + units[unit]), ValueDataType.UINT_16);
                pressureRangeListType.setOptionSet(pressureOutputRangeOptionSets[range][unit]);
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
                DeviceValue deviceValPressureOutputRange = new DeviceValue(ioSpecifier, pressureRangeListType);

                // Only the first row gets a different default. Range index 0 (500) defaults to raw
                // 5, and indexes 1 and 2 (2500, 7000) default to raw 7, for every unit. For
                // example, DPI_PRESSURE_OUTPUT_RANGE_7000_PA starts at the option ending _7.
                int defaultRangeValuePa = 5;
                int defaultRangeValueOther = 7;
                int defaultRangeValue = range == 0 ? defaultRangeValuePa : defaultRangeValueOther;
                deviceValPressureOutputRange.setDefaultValue(ValueRawData.instantiateUnsigned16(defaultRangeValue));
                // Marks this definition as one of several on the same register. With
                // ALL_MUST_MATCH set next, its rule in defineVariousDeviceRangesVisibilityRules
                // needs both the measuring range comparison and the pressure unit comparison to
                // hold.
                deviceValPressureOutputRange.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
                deviceValPressureOutputRange.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
                deviceValPressureOutputRange.setListDisplayPriority(3);
                deviceValPressureOutputRange.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
                addParameterDefinition(deviceValPressureOutputRange, addrPressureOutputRangeReg);
            }
        }
    }

    /**
     * Adds three signed 16-bit definitions on registerAddress, named polymorphicRegName followed
     * by 500, 2500 and 7000. The arrays minimums, maximums and defaults are read at indexes 0 to 2
     * in that range order, so each needs at least three entries or the loop throws
     * ArrayIndexOutOfBoundsException. For example, the relay 1 Pa call yields
     * DPI_RELAY_1_SETPOINT_PRESSURE_PA_2500, with raw bounds -250 to 2500 and default 1250.
     */
    private void defineRangeDependentGeneric(int registerAddress, String polymorphicRegName, int[] minimums, int[] maximums, int[] defaults, ValueScale.Type scale, int manualIncrement, ValueUnit.Type unit, int priority ) {
        String[] ranges = { "500", "2500", "7000" }; //depending on which sensor is used
        for(int range = 0; range < ranges.length; range++) {
            ModbusAddress addrRangeMinReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerAddress) );
            // Each variant gets a new ValueScale object, so setting the increment step on one
            // variant does not affect the other two.
            ValueScale valueScale = new ValueScale(scale);
            // A manualIncrement of 0 leaves the scale's step unset. Callers pass 0 for the Pa rows
            // and 1, 5 or 10 for the other units.
            if(manualIncrement > 0)
                valueScale.setManualIncrementStep(manualIncrement);
            // The identifier is the prefix joined directly to the range text, so prefixes must end
            // in an underscore. That produces names such as
            // DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_KPA_500, which the visibility rules rebuild.
            BasicDeviceValueType valueTypeOutputRangeCustomMin = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier(polymorphicRegName + ranges[range]), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, valueScale , new ValueUnit(unit), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(minimums[range]), ValueRawData.instantiateSigned16(maximums[range])));
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
            DeviceValue deviceValDPIsSelectedPressureOutputCustomRangeMin = new DeviceValue(ioSpecifier, valueTypeOutputRangeCustomMin);
            // defaults[range] applies to that one variant only, so the three variants on a
            // register can start from different values. The Pa custom minimum, for example, uses
            // -250, 0 and 0.
            deviceValDPIsSelectedPressureOutputCustomRangeMin.setDefaultValue(ValueRawData.instantiateSigned16(defaults[range]));
            deviceValDPIsSelectedPressureOutputCustomRangeMin.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            deviceValDPIsSelectedPressureOutputCustomRangeMin.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            // The caller supplies the priority: 4 for custom minimums, 5 for custom maximums and 2
            // for relay pressure setpoints.
            deviceValDPIsSelectedPressureOutputCustomRangeMin.setListDisplayPriority(priority);
            deviceValDPIsSelectedPressureOutputCustomRangeMin.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
            addParameterDefinition(deviceValDPIsSelectedPressureOutputCustomRangeMin, addrRangeMinReg);
        }
    }

    /**
     * Unsigned counterpart of defineRangeDependentGeneric, used for the relay velocity setpoints.
     * It makes the same three range variants on one register, but with UINT_16 raw values, a fixed
     * SCALE_1_PER_1 scale with no increment step, and a fixed list priority of 2. Both callers
     * pass minimums of 0 for every range.
     */
    private void defineUintRangeDependentGeneric(int registerAddress, String polymorphicRegName, int[] minimums, int[] maximums, int[] defaults, ValueUnit.Type unit) {
        String[] ranges = { "500", "2500", "7000" }; //depending on which sensor is used
        for(int range = 0; range < ranges.length; range++) {
            ModbusAddress addrRangeReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerAddress));
            BasicDeviceValueType valueTypeRangeDependent = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier(polymorphicRegName + ranges[range]), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(unit), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(minimums[range]), ValueRawData.instantiateUnsigned16(maximums[range])));
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
            DeviceValue deviceValRangeDependent = new DeviceValue(ioSpecifier, valueTypeRangeDependent);
            deviceValRangeDependent.setDefaultValue(ValueRawData.instantiateUnsigned16(defaults[range]));
            deviceValRangeDependent.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            deviceValRangeDependent.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            deviceValRangeDependent.setListDisplayPriority(2);
            deviceValRangeDependent.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
            addParameterDefinition(deviceValRangeDependent, addrRangeReg);
        }
    }

    /**
     * Defines the output scale list at 0x00d5, defaulting to raw 1, and two unitless custom limits
     * at 0x00d6 and 0x00d7. Each limit ranges from 0 to 10; the minimum defaults to 0 and the
     * maximum to 10, the two ends of that range. Both limits are shown only while the scale equals
     * the custom raw value 3.
     */
    private void defineOutputScaleSettings() {

        // Output scale type setting
        ModbusAddress addrOutputScaleTypeReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00d5));
        OptionListValueType outputScaleTypeListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_OUTPUT_SCALE"), ValueDataType.UINT_16);
        outputScaleTypeListType.setOptionSet(outputScaleOptionSet);
        ValueIOSpecifier ioSpecifierOutputScaleType = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValOutputScaleType = new DeviceValue(ioSpecifierOutputScaleType, outputScaleTypeListType);
        deviceValOutputScaleType.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValOutputScaleType.setListDisplayPriority(14);
        addParameterDefinition(deviceValOutputScaleType, addrOutputScaleTypeReg);

        // Output scale custom range minimum
        ModbusAddress addrOutputScaleCustomRangeMinReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00d6));
        // Both custom limits are UINT_16 with SCALE_1_PER_1 and UNITLESS, unlike the signed,
        // unit-bearing custom pressure range limits.
        BasicDeviceValueType valueTypeOutputScaleCustomRangeMin = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_OUTPUT_SCALE_CUSTOM_MIN"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1) , new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier ioSpecifierOutputScaleCustomRangeMin = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValOutputScaleCustomRangeMin = new DeviceValue(ioSpecifierOutputScaleCustomRangeMin, valueTypeOutputScaleCustomRangeMin);
        deviceValOutputScaleCustomRangeMin.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValOutputScaleCustomRangeMin.setListDisplayPriority(15);
        addParameterDefinition(deviceValOutputScaleCustomRangeMin, addrOutputScaleCustomRangeMinReg);

        // Output scale custom range maximum
        ModbusAddress addrOutputScaleCustomRangeMaxReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00d7));
        BasicDeviceValueType valueTypeOutputScaleCustomRangeMax = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_OUTPUT_SCALE_CUSTOM_MAX"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1) , new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier ioSpecifierOutputScaleCustomRangeMax = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValOutputScaleCustomRangeMax = new DeviceValue(ioSpecifierOutputScaleCustomRangeMax, valueTypeOutputScaleCustomRangeMax);
        deviceValOutputScaleCustomRangeMax.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        deviceValOutputScaleCustomRangeMax.setListDisplayPriority(16);
        addParameterDefinition(deviceValOutputScaleCustomRangeMax, addrOutputScaleCustomRangeMaxReg);
    }

    /**
     * Defines the flow-path settings from 0x00d9 to 0x00e4: formula unit, K value, flow and
     * velocity unit lists, one output range maximum per flow or velocity unit, and response time.
     * Each output range value has its own register and its own rule keyed on a single unit value.
     * Unlike the pressure ranges, none of these share an address.
     */
    private void defineOtherConfigurationSettings() {

        // Selected formula unit
        ModbusAddress addrSelectedFormulaUnitValReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00d9));
        // The formula unit is shown only when the manufacturer is raw 0. Its raw value then splits
        // the flow units (0 to 3) from the velocity units (4 and 5).
        OptionListValueType formulaUnitListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_FORMULA_UNIT"), ValueDataType.UINT_16);
        formulaUnitListType.setOptionSet(formulaUnitOptionSet);
        ValueIOSpecifier ioSpecifierSelectedFormuleUnitValueReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedFormuleUnitVal = new DeviceValue(ioSpecifierSelectedFormuleUnitValueReg, formulaUnitListType);
        deviceValDPIsSelectedFormuleUnitVal.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValDPIsSelectedFormuleUnitVal.setListDisplayPriority(3);
        deviceValDPIsSelectedFormuleUnitVal.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValDPIsSelectedFormuleUnitVal, addrSelectedFormulaUnitValReg);

        // Selected K-value
        ModbusAddress addrSelectedKValueMsbReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00da));
        // The K value spans 0x00da and 0x00db. Both addresses are passed together in the
        // addParameterDefinition call below, with 0x00da first.
        ModbusAddress addrSelectedKValueLsbReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00db));
        ValueScale kValueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
        // The increment step is 65536 raw units. The default set below is also raw 65536, so
        // stepping from the default stays on that grid.
        kValueScale.setManualIncrementStep(65536);
        // Read as UINT_32 with NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS. It is shown
        // whenever the measurement type is 1, regardless of the manufacturer.
        BasicDeviceValueType valueTypeSelectedKValue = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_K_VALUE"), ValueDataType.UINT_32, ValuePresentationType.NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS, kValueScale, new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(655295463L)));
        ValueIOSpecifier ioSpecifierSelectedKValueReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedKValue = new DeviceValue(ioSpecifierSelectedKValueReg, valueTypeSelectedKValue);
        deviceValDPIsSelectedKValue.setDefaultValue(ValueRawData.instantiateUnsigned32(65536L));
        deviceValDPIsSelectedKValue.setListDisplayPriority(4);
        deviceValDPIsSelectedKValue.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        // The argument order decides which register is listed first. Keep the MSB address 0x00da
        // ahead of the LSB address 0x00db.
        addParameterDefinition(deviceValDPIsSelectedKValue, addrSelectedKValueMsbReg, addrSelectedKValueLsbReg);

        // Selected flow unit
        ModbusAddress addrSelectedFlowUnitValReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00dc));
        // The flow unit at 0x00dc defaults to raw 0, the M3_S entry, so
        // DPI_FLOW_OUTPUT_RANGE_MAX_M3_S is the first range shown on the flow path.
        OptionListValueType flowUnitListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_FLOW_UNIT"), ValueDataType.UINT_16);
        flowUnitListType.setOptionSet(flowUnitOptionSet);
        ValueIOSpecifier ioSpecifierSelectedFlowUnitValReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedFlowUnitVal = new DeviceValue(ioSpecifierSelectedFlowUnitValReg, flowUnitListType);
        deviceValSelectedFlowUnitVal.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // BOOLEAN_EXPRESSION means the four conditions added in
        // defineParameterVisibilityRulesForFlowPath are combined by the expression below, not by
        // requiring all or any of them.
        deviceValSelectedFlowUnitVal.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.BOOLEAN_EXPRESSION);
        String flowUnitsVisibilityBooleanLogicExpression = "1 && ((2 && 3 && 4) || !2)";    // 1 = "DPI_MEASUREMENT_TYPE" ; 2 = "DPI_MANUFACTURER" ; 3 and 4 = lower and upper bound of "DPI_FORMULA_UNIT"
        // Reading the numbers as the comment above maps them, a few cases work out as follows.
        // Measurement type 1, manufacturer 0 and formula unit 2 make conditions 1 to 4 true, so
        // the list shows. Manufacturer 3 makes 2 false and !2 true, so it still shows on the flow
        // path. Manufacturer 0 with formula unit 4 fails condition 4 and hides it. Measurement
        // type 0 fails condition 1, which hides it for every other value.
        deviceValSelectedFlowUnitVal.addComplexBooleanExpression(flowUnitsVisibilityBooleanLogicExpression);
        deviceValSelectedFlowUnitVal.setListDisplayPriority(6);
        deviceValSelectedFlowUnitVal.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedFlowUnitVal, addrSelectedFlowUnitValReg);

        // Selected velocity unit
        ModbusAddress addrSelectedVelocityUnitValReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00dd));
        // The velocity unit at 0x00dd defaults to raw 0, the M_S entry.
        OptionListValueType velocityUnitListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_VELOCITY_UNIT"), ValueDataType.UINT_16);
        velocityUnitListType.setOptionSet(velocityUnitOptionSet);
        ValueIOSpecifier ioSpecifierSelectedVelocityUnitValReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedVelocityUnitVal = new DeviceValue(ioSpecifierSelectedVelocityUnitValReg, velocityUnitListType);
        deviceValSelectedVelocityUnitVal.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // The velocity unit's rules compare the formula unit with 4 and with 5. A single value
        // cannot meet both at once, which is why this value uses ANY_MATCH.
        deviceValSelectedVelocityUnitVal.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        deviceValSelectedVelocityUnitVal.setListDisplayPriority(6);
        deviceValSelectedVelocityUnitVal.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedVelocityUnitVal, addrSelectedVelocityUnitValReg);

        // Selected flow output range in m3/s
        ModbusAddress addrSelectedFlowOutputRangeValReg_m3_s = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00de));
        // Flow range in m3/s: SCALE_1_PER_1000 with step 25, raw 25 to 50000, defaulting to the
        // maximum of 50000. Shown while DPI_FLOW_UNIT is 0.
        ValueScale flowOutputRangeScale_m3_s = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
        flowOutputRangeScale_m3_s.setManualIncrementStep(25);
        BasicDeviceValueType valueTypeSelectedFlowOutputRangeVal_m3_s = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_FLOW_OUTPUT_RANGE_MAX_M3_S"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, flowOutputRangeScale_m3_s , new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_S), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(25), ValueRawData.instantiateUnsigned16(50000)));
        ValueIOSpecifier ioSpecifierSelectedFlowOutputRangeVal_m3_s = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedFlowOutputRangeVal_m3_s = new DeviceValue(ioSpecifierSelectedFlowOutputRangeVal_m3_s, valueTypeSelectedFlowOutputRangeVal_m3_s);
        deviceValDPIsSelectedFlowOutputRangeVal_m3_s.setDefaultValue(ValueRawData.instantiateUnsigned16(50000));
        deviceValDPIsSelectedFlowOutputRangeVal_m3_s.setListDisplayPriority(13);
        deviceValDPIsSelectedFlowOutputRangeVal_m3_s.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValDPIsSelectedFlowOutputRangeVal_m3_s, addrSelectedFlowOutputRangeValReg_m3_s);

        // Selected flow output range in m3/h
        ModbusAddress addrSelectedFlowOutputRangeValReg_m3_h = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00df));
        // Flow range in m3/h: SCALE_10_PER_1, raw 10 to 20000, defaulting to the maximum of 20000.
        // Shown for flow unit 1.
        BasicDeviceValueType valueTypeSelectedFlowOutputRangeVal_m3_h = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_FLOW_OUTPUT_RANGE_MAX_M3_H"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1) , new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_H), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(10), ValueRawData.instantiateUnsigned16(20000)));
        ValueIOSpecifier ioSpecifierSelectedFlowOutputRangeVal_m3_h = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedFlowOutputRangeVal_m3_h = new DeviceValue(ioSpecifierSelectedFlowOutputRangeVal_m3_h, valueTypeSelectedFlowOutputRangeVal_m3_h);
        deviceValDPIsSelectedFlowOutputRangeVal_m3_h.setDefaultValue(ValueRawData.instantiateUnsigned16(20000));
        deviceValDPIsSelectedFlowOutputRangeVal_m3_h.setListDisplayPriority(13);
        deviceValDPIsSelectedFlowOutputRangeVal_m3_h.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValDPIsSelectedFlowOutputRangeVal_m3_h, addrSelectedFlowOutputRangeValReg_m3_h);

        // Selected flow output range in cfm
        ModbusAddress addrSelectedFlowOutputRangeValReg_cfm = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e0));
        // Flow range in cfm: SCALE_10_PER_1, raw 50 to 10000, defaulting to 10000. Shown for flow
        // unit 2.
        BasicDeviceValueType valueTypeSelectedFlowOutputRangeVal_cfm = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_FLOW_OUTPUT_RANGE_MAX_CFM"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1) , new ValueUnit(ValueUnit.Type.CFM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(50), ValueRawData.instantiateUnsigned16(10000)));
        ValueIOSpecifier ioSpecifierSelectedFlowOutputRangeVal_cfm = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedFlowOutputRangeVal_cfm = new DeviceValue(ioSpecifierSelectedFlowOutputRangeVal_cfm, valueTypeSelectedFlowOutputRangeVal_cfm);
        deviceValDPIsSelectedFlowOutputRangeVal_cfm.setDefaultValue(ValueRawData.instantiateUnsigned16(10000));
        deviceValDPIsSelectedFlowOutputRangeVal_cfm.setListDisplayPriority(13);
        deviceValDPIsSelectedFlowOutputRangeVal_cfm.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValDPIsSelectedFlowOutputRangeVal_cfm, addrSelectedFlowOutputRangeValReg_cfm);

        // Selected flow output range in l/s
        ModbusAddress addrSelectedFlowOutputRangeValReg_l_s = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e1));
        // Flow range in l/s: SCALE_1_PER_1, raw 25 to 50000, defaulting to 50000. Shown for flow
        // unit 3.
        BasicDeviceValueType valueTypeSelectedFlowOutputRangeVal_l_s = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_FLOW_OUTPUT_RANGE_MAX_L_S"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1) , new ValueUnit(ValueUnit.Type.LITER_PER_S), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(25), ValueRawData.instantiateUnsigned16(50000)));
        ValueIOSpecifier ioSpecifierSelectedFlowOutputRangeVal_l_s = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedFlowOutputRangeVal_l_s = new DeviceValue(ioSpecifierSelectedFlowOutputRangeVal_l_s, valueTypeSelectedFlowOutputRangeVal_l_s);
        deviceValDPIsSelectedFlowOutputRangeVal_l_s.setDefaultValue(ValueRawData.instantiateUnsigned16(50000));
        deviceValDPIsSelectedFlowOutputRangeVal_l_s.setListDisplayPriority(13);
        deviceValDPIsSelectedFlowOutputRangeVal_l_s.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValDPIsSelectedFlowOutputRangeVal_l_s, addrSelectedFlowOutputRangeValReg_l_s);

        // Selected velocity output range in m/s
        ModbusAddress addrSelectedVelocityOutputRangeValReg_metric = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e2));
        // Velocity range in m/s: raw 1 to 100, defaulting to 100, shown for velocity unit 0. All
        // six output range maximums share list priority 13, because the rules show at most one
        // flow variant and one velocity variant at a time.
        BasicDeviceValueType valueTypeSelectedVelocityOutputRangeVal_metric = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_VELOCITY_OUTPUT_RANGE_MAX_M_S"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1) , new ValueUnit(ValueUnit.Type.METERS_PER_SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier ioSpecifierSelectedVelocityOutputRangeVal_metric = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedVelocityOutputRangeVal_metric = new DeviceValue(ioSpecifierSelectedVelocityOutputRangeVal_metric, valueTypeSelectedVelocityOutputRangeVal_metric);
        deviceValSelectedVelocityOutputRangeVal_metric.setDefaultValue(ValueRawData.instantiateUnsigned16(100));
        deviceValSelectedVelocityOutputRangeVal_metric.setListDisplayPriority(13);
        deviceValSelectedVelocityOutputRangeVal_metric.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedVelocityOutputRangeVal_metric, addrSelectedVelocityOutputRangeValReg_metric);

        // Selected velocity output range in ft/min
        ModbusAddress addrSelectedVelocityOutputRangeValReg_imperial = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e3));
        // Velocity range in ft/min: raw 200 to 20000, defaulting to 20000. Shown for velocity unit
        // 1.
        BasicDeviceValueType valueTypeSelectedVelocityOutputRangeVal_imperial = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_VELOCITY_OUTPUT_RANGE_MAX_F_M"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1) , new ValueUnit(ValueUnit.Type.FEETS_PER_MINUTE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(200), ValueRawData.instantiateUnsigned16(20000)));
        ValueIOSpecifier ioSpecifierSelectedVelocityOutputRangeVal_imperial = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedVelocityOutputRangeVal_imperial = new DeviceValue(ioSpecifierSelectedVelocityOutputRangeVal_imperial, valueTypeSelectedVelocityOutputRangeVal_imperial);
        deviceValSelectedVelocityOutputRangeVal_imperial.setDefaultValue(ValueRawData.instantiateUnsigned16(20000));
        deviceValSelectedVelocityOutputRangeVal_imperial.setListDisplayPriority(13);
        deviceValSelectedVelocityOutputRangeVal_imperial.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedVelocityOutputRangeVal_imperial, addrSelectedVelocityOutputRangeValReg_imperial);

        // Response time
        ModbusAddress addrResponseTimeReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e4));
        // Response time at 0x00e4 is the last general setting; relay 1 begins at the next address,
        // 0x00e5. It defaults to raw 2 and has no visibility rule.
        OptionListValueType responseTimeListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_RESPONSE_TIME"), ValueDataType.UINT_16);
        responseTimeListType.setOptionSet(responseTimeOptionSet);
        ValueIOSpecifier ioSpecifierDPIResponseTimeReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIResponseTime = new DeviceValue(ioSpecifierDPIResponseTimeReg, responseTimeListType);
        deviceValDPIResponseTime.setDefaultValue(ValueRawData.instantiateUnsigned16(2));
        deviceValDPIResponseTime.setListDisplayPriority(29);
        addParameterDefinition(deviceValDPIResponseTime, addrResponseTimeReg);
    }

    /**
     * The pressure unit is shown only while DPI_MEASUREMENT_TYPE equals 0, the pressure option.
     */
    private void defineParameterVisibilityRulesForPressurePath() {
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderPressureUnit = new ParameterVisibilityRuleBuilder("DPI_PRESSURE_UNIT");
        paramVisibilityRuleBuilderPressureUnit.addParameterValueCompareRuleUnsigned16("DPI_MEASUREMENT_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderPressureUnit.build());
    }

    /**
     * The flow-path rules form a chain. Measurement type 1 shows the manufacturer and the K value,
     * and manufacturer 0 shows the formula unit. The formula unit's range (0 to 3, or 4 and 5)
     * chooses between the flow and velocity unit lists, and each of those units then picks one
     * output range maximum.
     */
    private void defineParameterVisibilityRulesForFlowPath() {

        // Manufacturer
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderManufacturer = new ParameterVisibilityRuleBuilder("DPI_MANUFACTURER");
        paramVisibilityRuleBuilderManufacturer.addParameterValueCompareRuleUnsigned16("DPI_MEASUREMENT_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderManufacturer.build());

        // Formula unit
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFormulaUnit = new ParameterVisibilityRuleBuilder("DPI_FORMULA_UNIT");
        // The formula unit rule tests only the manufacturer for raw 0; it does not compare the
        // measurement type.
        paramVisibilityRuleBuilderFormulaUnit.addParameterValueCompareRuleUnsigned16("DPI_MANUFACTURER", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFormulaUnit.build());

        // K-value
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderKValue = new ParameterVisibilityRuleBuilder("DPI_K_VALUE");
        // The K value needs only measurement type 1.
        paramVisibilityRuleBuilderKValue.addParameterValueCompareRuleUnsigned16("DPI_MEASUREMENT_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderKValue.build());

        // Flow unit, combined by the boolean expression of the flow unit value
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFlowUnit = new ParameterVisibilityRuleBuilder("DPI_FLOW_UNIT");
        // These four conditions are added in the order the expression in
        // defineOtherConfigurationSettings numbers them: 1 is the measurement type, 2 the
        // manufacturer, and 3 and 4 the formula unit's lower and upper bounds. Inserting a
        // condition here would shift the numbering that expression depends on.
        paramVisibilityRuleBuilderFlowUnit.addParameterValueCompareRuleUnsigned16("DPI_MEASUREMENT_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        paramVisibilityRuleBuilderFlowUnit.addParameterValueCompareRuleUnsigned16("DPI_MANUFACTURER", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        paramVisibilityRuleBuilderFlowUnit.addParameterValueCompareRuleUnsigned16("DPI_FORMULA_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN_OR_EQUALS_TO, 0);
        paramVisibilityRuleBuilderFlowUnit.addParameterValueCompareRuleUnsigned16("DPI_FORMULA_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.LESS_THAN_OR_EQUALS_TO, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFlowUnit.build());

        // Velocity unit
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderVelocityUnit = new ParameterVisibilityRuleBuilder("DPI_VELOCITY_UNIT");
        paramVisibilityRuleBuilderVelocityUnit.addParameterValueCompareRuleUnsigned16("DPI_FORMULA_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 4);
        paramVisibilityRuleBuilderVelocityUnit.addParameterValueCompareRuleUnsigned16("DPI_FORMULA_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 5);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderVelocityUnit.build());

        // Flow output ranges
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFlowOutputRange_m3_s = new ParameterVisibilityRuleBuilder("DPI_FLOW_OUTPUT_RANGE_MAX_M3_S");
        // There is one rule per flow output range, each matching a single flow unit raw value, so
        // at most one of the four ranges is shown.
        paramVisibilityRuleBuilderFlowOutputRange_m3_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFlowOutputRange_m3_s.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFlowOutputRange_m3_h = new ParameterVisibilityRuleBuilder("DPI_FLOW_OUTPUT_RANGE_MAX_M3_H");
        paramVisibilityRuleBuilderFlowOutputRange_m3_h.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFlowOutputRange_m3_h.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFlowOutputRange_cfm = new ParameterVisibilityRuleBuilder("DPI_FLOW_OUTPUT_RANGE_MAX_CFM");
        paramVisibilityRuleBuilderFlowOutputRange_cfm.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFlowOutputRange_cfm.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderFlowOutputRange_l_s = new ParameterVisibilityRuleBuilder("DPI_FLOW_OUTPUT_RANGE_MAX_L_S");
        paramVisibilityRuleBuilderFlowOutputRange_l_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderFlowOutputRange_l_s.build());

        // Velocity output ranges
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderVelocityOutputRange_metric = new ParameterVisibilityRuleBuilder("DPI_VELOCITY_OUTPUT_RANGE_MAX_M_S");
        // Same pattern for velocity: velocity unit 0 shows the m/s maximum and 1 shows the ft/min
        // maximum.
        paramVisibilityRuleBuilderVelocityOutputRange_metric.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderVelocityOutputRange_metric.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderVelocityOutputRange_imperial = new ParameterVisibilityRuleBuilder("DPI_VELOCITY_OUTPUT_RANGE_MAX_F_M");
        paramVisibilityRuleBuilderVelocityOutputRange_imperial.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderVelocityOutputRange_imperial.build());
    }

    /**
     * Rules for both relays. Relay 1 settings depend only on range and unit selections; relay 2
     * settings also require HKI_RELAY to read 2. Relay 1 direction and relay 1 hysteresis get no
     * rule here.
     */
    private void defineRelaysRelatedVisibilityRules() {

        // Selected direction
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedDirectionValRelay2 = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_DIRECTION");
        // Relay 2 direction uses GREATER_THAN_OR_EQUALS_TO 2, while the other relay 2 rules use
        // EQUALS 2. Within the defined relay range of 1 to 2, both forms match the same reading.
        paramVisibilityRuleBuilderSelectedDirectionValRelay2.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN_OR_EQUALS_TO, 2);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedDirectionValRelay2.build());

        String[] ranges = { "500", "2500", "7000" };
        // Each sensor range adds 14 rules: five pressure units and two velocity units, for relay 1
        // and relay 2. The loop index is compared directly with HKI_MEASURING_RANGE, so index 0
        // guards the _500 identifiers, 1 the _2500 and 2 the _7000.
        for(int range = 0; range < ranges.length; range++) {

            // Selected pressure value
            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1PressureValue_PA = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_PRESSURE_PA_" + ranges[range]);
            // Relay 1 pressure setpoints need both the measuring range and the pressure unit to
            // match, as required by the ALL_MUST_MATCH setting applied in
            // defineRangeDependentGeneric. For example, range 2 with unit 1 shows only
            // DPI_RELAY_1_SETPOINT_PRESSURE_KPA_7000 among the relay 1 pressure variants.
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_PA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_PA.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1PressureValue_PA.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2PressureValue_PA = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_PRESSURE_PA_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_PA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            // The relay 2 version adds the HKI_RELAY condition, giving three conditions that must
            // all hold.
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_PA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_PA.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2PressureValue_PA.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1PressureValue_KPA = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_PRESSURE_KPA_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_KPA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_KPA.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1PressureValue_KPA.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2PressureValue_KPA = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_PRESSURE_KPA_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_KPA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_KPA.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_KPA.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2PressureValue_KPA.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1PressureValue_MMWC = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_PRESSURE_MMWC_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_MMWC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_MMWC.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1PressureValue_MMWC.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2PressureValue_MMWC = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_PRESSURE_MMWC_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MMWC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MMWC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MMWC.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2PressureValue_MMWC.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1PressureValue_WC = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_PRESSURE_WC_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_WC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_WC.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1PressureValue_WC.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2PressureValue_WC = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_PRESSURE_WC_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_WC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_WC.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_WC.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2PressureValue_WC.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1PressureValue_MBAR = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_PRESSURE_MBAR_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_MBAR.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1PressureValue_MBAR.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 4);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1PressureValue_MBAR.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2PressureValue_MBAR = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_PRESSURE_MBAR_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MBAR.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MBAR.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2PressureValue_MBAR.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 4);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2PressureValue_MBAR.build());

            // Selected velocity value
            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1VelocityValue_metric = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_VELOCITY_M_S_" + ranges[range]);
            // Velocity setpoints compare with DPI_VELOCITY_UNIT instead of the pressure unit. They
            // do not test the measurement type or the formula unit themselves.
            paramVisibilityRuleBuilderSelectedRelay1VelocityValue_metric.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1VelocityValue_metric.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1VelocityValue_metric.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2VelocityValue_metric = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_VELOCITY_M_S_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_metric.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_metric.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_metric.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2VelocityValue_metric.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1VelocityValue_imperial = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_VELOCITY_F_M_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay1VelocityValue_imperial.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay1VelocityValue_imperial.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1VelocityValue_imperial.build());

            ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2VelocityValue_imperial = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_VELOCITY_F_M_" + ranges[range]);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_imperial.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_imperial.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
            paramVisibilityRuleBuilderSelectedRelay2VelocityValue_imperial.addParameterValueCompareRuleUnsigned16("DPI_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
            getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2VelocityValue_imperial.build());
        }

        // Selected flow value
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_s = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_FLOW_M3_S");
        // Flow setpoints have one definition per unit rather than per sensor range. Their rules
        // therefore test only the flow unit, plus HKI_RELAY for relay 2.
        paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_s.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_s = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_FLOW_M3_S");
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_s.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_s.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_h = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_FLOW_M3_H");
        paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_h.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1FlowValue_m3_h.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_h = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_FLOW_M3_H");
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_h.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_h.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2FlowValue_m3_h.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1FlowValue_cfm = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_FLOW_CFM");
        paramVisibilityRuleBuilderSelectedRelay1FlowValue_cfm.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1FlowValue_cfm.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2FlowValue_cfm = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_FLOW_CFM");
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_cfm.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_cfm.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2FlowValue_cfm.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay1FlowValue_l_s = new ParameterVisibilityRuleBuilder("DPI_RELAY_1_SETPOINT_FLOW_L_S");
        paramVisibilityRuleBuilderSelectedRelay1FlowValue_l_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay1FlowValue_l_s.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRelay2FlowValue_l_s = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_SETPOINT_FLOW_L_S");
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_l_s.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        paramVisibilityRuleBuilderSelectedRelay2FlowValue_l_s.addParameterValueCompareRuleUnsigned16("DPI_FLOW_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRelay2FlowValue_l_s.build());

        // Relay 2 hysteresis
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderHysteresisRelay2Val = new ParameterVisibilityRuleBuilder("DPI_RELAY_2_HYSTERESIS");
        // Relay 2 hysteresis follows the relay reading; relay 1 hysteresis has no rule.
        paramVisibilityRuleBuilderHysteresisRelay2Val.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderHysteresisRelay2Val.build());
    }

    private void defineSensorConfigurationSettings() {}

    /**
     * Defines the 13 holding registers of one relay, starting at 0x00e5 + 13 * relayIndex, and
     * returns the identifiers of every definition it made, for use in the relay's parameter group.
     * Offsets 0 to 12 hold the direction, five pressure setpoints, four flow setpoints, two
     * velocity setpoints and the hysteresis. For relayIndex 1 the block spans 0x00f2 to 0x00fe and
     * every name contains RELAY_2.
     */
    private List<ValueTypeIdentifier> defineRelaySettings(int relayIndex, int baseSettingsPriority) {
        List<ValueTypeIdentifier> valueTypeIdentifiers = new ArrayList<>();

        // each relay occupies 13 consecutive holding registers

        // Selected relay direction
        ModbusAddress addrSelectedRelayDirectionReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00e5 + 13 * relayIndex ));
        // The direction list uses relayDirectionOptionSet for both relays, so both offer the same
        // rise and fall options.
        OptionListValueType relayDirectionListType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_DIRECTION"), ValueDataType.UINT_16);
        relayDirectionListType.setOptionSet(relayDirectionOptionSet);
        ValueIOSpecifier ioSpecifierSelectedRelayDirectionReg = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedSelectedRelayDirection = new DeviceValue(ioSpecifierSelectedRelayDirectionReg, relayDirectionListType);
        deviceValDPIsSelectedSelectedRelayDirection.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValDPIsSelectedSelectedRelayDirection.setListDisplayPriority(1);
        addParameterDefinition(deviceValDPIsSelectedSelectedRelayDirection, addrSelectedRelayDirectionReg);
        // Identifiers are rebuilt from the same strings rather than taken from the definitions.
        // The text here must match the instantiate call above exactly, or the group will list an
        // identifier that no definition has.
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_DIRECTION"));

        // Selected pressure value in Pa
        int[] minimum = {-750, -250, -700};
        // Pa setpoint bounds for ranges 500, 2500 and 7000 are raw -750 to 750, -250 to 2500 and
        // -700 to 7000, with defaults 100, 1250 and 3500. The kPa and mbar rows below reuse these
        // same numbers with other scales.
        int[] maximum = {750,2500,7000};
        int[] defaultReplacementValues = {100, 1250, 3500};

        // Offset 1 of the block: 0x00e6 for relay 1 and 0x00f3 (0x00e6 + 13) for relay 2.
        defineRangeDependentGeneric(0x00e6 + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_PA_", minimum, maximum, defaultReplacementValues, ValueScale.Type.SCALE_1_PER_1, 0, ValueUnit.Type.PASCAL, 2);

        // These three lines repeat the names that defineRangeDependentGeneric just built from the
        // same prefix, one per range.
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_PA_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_PA_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_PA_" + "7000"));

        // Selected pressure value in kPa
        minimum = new int[]{-750, -250, -700};
        maximum = new int[]{750,2500,7000};
        defaultReplacementValues = new int[]{100, 1250, 3500};

        // The kPa setpoints reuse the Pa raw bounds and defaults but pass SCALE_1_PER_1000 with
        // step 5. They sit at 0x00e7, or 0x00f4 for relay 2.
        defineRangeDependentGeneric(0x00e7 + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_KPA_", minimum, maximum, defaultReplacementValues, ValueScale.Type.SCALE_1_PER_1000, 5, ValueUnit.Type.KILO_PASCAL, 2);


        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_KPA_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_KPA_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_KPA_" + "7000"));

        // Selected pressure value in mmWC

        minimum = new int[]{-765, -255, -714};
        // The mmWC setpoints have their own bounds and defaults and use SCALE_1_PER_10 with step
        // 5, at 0x00e8 for relay 1.
        maximum = new int[]{765,2549,7138};
        defaultReplacementValues = new int[]{102, 1275, 3569};
        defineRangeDependentGeneric(0x00e8 + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MMWC_", minimum, maximum, defaultReplacementValues, ValueScale.Type.SCALE_1_PER_10, 5, ValueUnit.Type.MMWC, 2);

        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MMWC_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MMWC_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MMWC_" + "7000"));

        // Selected pressure value in wc

        minimum = new int[]{-3011, -1004, -2810};
        // WC has the widest raw bounds, reaching 28102 for range 7000, still within the signed
        // 16-bit limit of 32767. It uses SCALE_1_PER_1000 with step 10 at 0x00e9.
        maximum = new int[]{3011,10037,28102};
        defaultReplacementValues = new int[]{401, 5018, 14051};

        defineRangeDependentGeneric(0x00e9 + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_WC_", minimum, maximum, defaultReplacementValues, ValueScale.Type.SCALE_1_PER_1000, 10, ValueUnit.Type.WC, 2);

        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_WC_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_WC_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_WC_" + "7000"));

        // Selected pressure value in mbar

        minimum = new int[]{-750, -250, -700};
        maximum = new int[]{750,2500,7000};
        defaultReplacementValues = new int[]{100, 1250, 3500};

        // mbar reuses the Pa numbers with SCALE_1_PER_100 and step 1. Its register, 0x00ea, is the
        // last range-dependent pressure register in the block.
        defineRangeDependentGeneric(0x00ea + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MBAR_", minimum, maximum, defaultReplacementValues, ValueScale.Type.SCALE_1_PER_100, 1, ValueUnit.Type.MBAR, 2);

        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MBAR_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MBAR_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_PRESSURE_MBAR_" + "7000"));

        // Selected flow value in m3/s
        ModbusAddress addrSelectedRelayFlowValReg_m3_s = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00eb  + 13 * relayIndex));
        // Flow setpoints are single unsigned definitions, one per flow unit. The m3/s setpoint
        // uses SCALE_1_PER_10, raw 0 to 7500, default 2500, at offset 6 (0x00eb for relay 1).
        BasicDeviceValueType valueTypeSelectedRelayFlowVal_m3_s = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_M3_S"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_S), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7500)));
        ValueIOSpecifier ioSpecifierSelectedRelayFlowVal_m3_s = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedRelayFlowVal_m3_s = new DeviceValue(ioSpecifierSelectedRelayFlowVal_m3_s, valueTypeSelectedRelayFlowVal_m3_s);
        deviceValSelectedRelayFlowVal_m3_s.setDefaultValue(ValueRawData.instantiateUnsigned16(2500));
        // ALL_MUST_MATCH matters for the relay 2 rule, which combines HKI_RELAY equals 2 with the
        // flow unit. The relay 1 rule has only the flow unit condition.
        deviceValSelectedRelayFlowVal_m3_s.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        deviceValSelectedRelayFlowVal_m3_s.setListDisplayPriority(2);
        deviceValSelectedRelayFlowVal_m3_s.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedRelayFlowVal_m3_s, addrSelectedRelayFlowValReg_m3_s);
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_M3_S"));

        // Selected flow value in m3/h
        ModbusAddress addrSelectedRelayFlowValReg_m3_h = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00ec  + 13 * relayIndex));
        // The m3/h setpoint uses SCALE_10_PER_1, raw 0 to 30000, default 10000, at offset 7.
        BasicDeviceValueType valueTypeSelectedRelayFlowVal_m3_h = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_M3_H"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_H), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)));
        ValueIOSpecifier ioSpecifierSelectedRelayFlowVal_m3_h = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedRelayFlowVal_m3_h = new DeviceValue(ioSpecifierSelectedRelayFlowVal_m3_h, valueTypeSelectedRelayFlowVal_m3_h);
        deviceValSelectedRelayFlowVal_m3_h.setDefaultValue(ValueRawData.instantiateUnsigned16(10000));
        deviceValSelectedRelayFlowVal_m3_h.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        deviceValSelectedRelayFlowVal_m3_h.setListDisplayPriority(2);
        deviceValSelectedRelayFlowVal_m3_h.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedRelayFlowVal_m3_h, addrSelectedRelayFlowValReg_m3_h);
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_M3_H"));

        // Selected flow value in cfm
        ModbusAddress addrSelectedRelayFlowValReg_cfm = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00ed  + 13 * relayIndex));
        // The cfm setpoint uses SCALE_10_PER_1, raw 0 to 15000, default 5000, at offset 8.
        BasicDeviceValueType valueTypeSelectedRelayFlowVal_cfm = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_CFM"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.CFM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(15000)));
        ValueIOSpecifier ioSpecifierSelectedRelayFlowVal_cfm = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedRelayFlowVal_cfm = new DeviceValue(ioSpecifierSelectedRelayFlowVal_cfm, valueTypeSelectedRelayFlowVal_cfm);
        deviceValSelectedRelayFlowVal_cfm.setDefaultValue(ValueRawData.instantiateUnsigned16(5000));
        deviceValSelectedRelayFlowVal_cfm.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        deviceValSelectedRelayFlowVal_cfm.setListDisplayPriority(2);
        deviceValSelectedRelayFlowVal_cfm.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedRelayFlowVal_cfm, addrSelectedRelayFlowValReg_cfm);
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_CFM"));

        // Selected flow value in l/s
        ModbusAddress addrSelectedRelayFlowValReg_l_s = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00ee  + 13 * relayIndex));
        // The l/s setpoint uses SCALE_10_PER_1, raw 0 to 7500, default 2500, at offset 9. The m3/s
        // setpoint has the same raw numbers but SCALE_1_PER_10.
        BasicDeviceValueType valueTypeSelectedRelayFlowVal_l_s = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_L_S"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.LITER_PER_S), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7500)));
        ValueIOSpecifier ioSpecifierSelectedRelayFlowVal_l_s = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValSelectedRelayFlowVal_l_s = new DeviceValue(ioSpecifierSelectedRelayFlowVal_l_s, valueTypeSelectedRelayFlowVal_l_s);
        deviceValSelectedRelayFlowVal_l_s.setDefaultValue(ValueRawData.instantiateUnsigned16(2500));
        deviceValSelectedRelayFlowVal_l_s.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        deviceValSelectedRelayFlowVal_l_s.setListDisplayPriority(2);
        deviceValSelectedRelayFlowVal_l_s.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);
        addParameterDefinition(deviceValSelectedRelayFlowVal_l_s, addrSelectedRelayFlowValReg_l_s);
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_FLOW_L_S"));

        // Selected velocity value in m/s

        minimum = new int[]{0, 0, 0};
        // Velocity bounds in m/s are 0 to 60 for ranges 500 and 2500 and 0 to 100 for 7000. Every
        // range defaults to 50.
        maximum = new int[]{60,60,100};
        defaultReplacementValues = new int[]{50, 50, 50};

        // Uses the unsigned helper at offset 10 (0x00ef for relay 1), giving three variants chosen
        // by measuring range and velocity unit.
        defineUintRangeDependentGeneric(0x00ef + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_M_S_", minimum, maximum, defaultReplacementValues, ValueUnit.Type.METERS_PER_SECOND);


        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_M_S_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_M_S_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_M_S_" + "7000"));

        // Selected velocity value in f/min

        minimum = new int[]{0, 0, 0};
        // Velocity bounds in ft/min are 0 to 12000 for the two smaller ranges and 0 to 20000 for
        // 7000, each defaulting to 10000. All fit in the UINT_16 the helper uses, whose maximum is
        // 65535.
        maximum = new int[]{12000, 12000, 20000};
        defaultReplacementValues = new int[]{10000, 10000, 10000};

        // Offset 11: 0x00f0 for relay 1 and 0x00fd for relay 2.
        defineUintRangeDependentGeneric(0x00f0 + 13 * relayIndex, "DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_F_M_", minimum, maximum, defaultReplacementValues, ValueUnit.Type.FEETS_PER_MINUTE);

        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_F_M_" + "500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_F_M_" + "2500"));
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_SETPOINT_VELOCITY_F_M_" + "7000"));

        // Selected relay hysteresis
        ModbusAddress addrSelectedRelayHysteresisValReg = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00f1  + 13 * relayIndex));
        // The hysteresis sits at offset 12, the last register of the block. It is a percentage
        // from raw 0 to 50, defaulting to 5, with list priority 3 so it follows the direction
        // (priority 1) and the setpoints (priority 2).
        BasicDeviceValueType valueTypeSelectedRelayHysteresisVal = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_HYSTERESIS"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(50)));
        ValueIOSpecifier ioSpecifierSelectedRelayHysteresisVal = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValDPIsSelectedRelayHysteresisVal = new DeviceValue(ioSpecifierSelectedRelayHysteresisVal, valueTypeSelectedRelayHysteresisVal);
        deviceValDPIsSelectedRelayHysteresisVal.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
        deviceValDPIsSelectedRelayHysteresisVal.setListDisplayPriority(3);
        addParameterDefinition(deviceValDPIsSelectedRelayHysteresisVal, addrSelectedRelayHysteresisValReg);
        valueTypeIdentifiers.add(new ValueTypeIdentifier("DPI_RELAY_" + (relayIndex+1) + "_HYSTERESIS"));

        // The list holds 27 identifiers in definition order: direction, 15 pressure variants, 4
        // flow setpoints, 6 velocity variants and the hysteresis.
        return  valueTypeIdentifiers;
    }

    /**
     * Adds visibility rules for the 15 pressure output range lists, their 30 custom minimum and
     * maximum variants, and the two output scale custom limits. Each range index and unit index
     * pair builds three rules, so the loops add 45 rules in total.
     */
    private void defineVariousDeviceRangesVisibilityRules() {

        String[] ranges = { "500", "2500", "7000" };
        String[] units = { "PA", "KPA", "MMWC", "WC", "MBAR" };

        // Selected output range min / max value
        for(int range = 0; range < ranges.length; range++) {
            // The inner bound is the literal 5, equal to units.length. A unit added to the array
            // would be skipped unless this bound changes too.
            for(int unit = 0; unit < 5; unit++) {
                // This name is both the target of the first rule and the value the custom-limit
                // rules compare against. It must match the identifiers built in
                // definePressureOutputRanges.
                String selectedRangeValReg = "DPI_PRESSURE_OUTPUT_RANGE_" + ranges[range] + "_" + units[unit];

                ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRangeVal = new ParameterVisibilityRuleBuilder(selectedRangeValReg);
                // Each range list is visible only for its own measuring range and unit. For
                // example, range 1 with unit 4 shows DPI_PRESSURE_OUTPUT_RANGE_2500_MBAR and hides
                // the other 14 lists.
                paramVisibilityRuleBuilderSelectedRangeVal.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
                paramVisibilityRuleBuilderSelectedRangeVal.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, unit);
                getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRangeVal.build());

                // 8 = custom output range option
                ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRangeMinVal = new ParameterVisibilityRuleBuilder("DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_" + units[unit] + "_" + ranges[range]);
                // Custom limit names put the unit before the range
                // (DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MIN_<unit>_<range>), the reverse of the range
                // list names. This matches the prefixes passed to defineRangeDependentGeneric in
                // defineHoldingRegisters.
                paramVisibilityRuleBuilderSelectedRangeMinVal.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
                // Compares the range list itself with raw 8. The custom limit therefore needs the
                // range, the list value and the unit to agree, and it stays hidden for the preset
                // options 0 to 7.
                paramVisibilityRuleBuilderSelectedRangeMinVal.addParameterValueCompareRuleUnsigned16(selectedRangeValReg, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
                paramVisibilityRuleBuilderSelectedRangeMinVal.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, unit);
                getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRangeMinVal.build());

                ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedRangeMaxVal = new ParameterVisibilityRuleBuilder("DPI_PRESSURE_OUTPUT_CUSTOM_RANGE_MAX_" + units[unit] + "_" + ranges[range]);
                paramVisibilityRuleBuilderSelectedRangeMaxVal.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MEASURING_RANGE.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, range);
                paramVisibilityRuleBuilderSelectedRangeMaxVal.addParameterValueCompareRuleUnsigned16(selectedRangeValReg, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
                paramVisibilityRuleBuilderSelectedRangeMaxVal.addParameterValueCompareRuleUnsigned16("DPI_PRESSURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, unit);
                getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedRangeMaxVal.build());
            }
        }

        // Min / max output limits visibility, 3 = custom output scale option
        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedOutputScaleCustomMinVal = new ParameterVisibilityRuleBuilder("DPI_OUTPUT_SCALE_CUSTOM_MIN");
        // The output scale limits depend only on DPI_OUTPUT_SCALE; they do not test the
        // measurement type or the sensor range.
        paramVisibilityRuleBuilderSelectedOutputScaleCustomMinVal.addParameterValueCompareRuleUnsigned16("DPI_OUTPUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedOutputScaleCustomMinVal.build());

        ParameterVisibilityRuleBuilder paramVisibilityRuleBuilderSelectedOutputScaleCustomMaxVal = new ParameterVisibilityRuleBuilder("DPI_OUTPUT_SCALE_CUSTOM_MAX");
        paramVisibilityRuleBuilderSelectedOutputScaleCustomMaxVal.addParameterValueCompareRuleUnsigned16("DPI_OUTPUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(paramVisibilityRuleBuilderSelectedOutputScaleCustomMaxVal.build());

    }

}
