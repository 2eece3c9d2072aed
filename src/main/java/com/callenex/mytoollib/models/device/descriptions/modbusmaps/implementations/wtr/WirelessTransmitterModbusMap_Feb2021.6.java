package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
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
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Register map for the wireless transmitter. It defines the network parameters, the PIR
 * measurement settings and the option sets they use. Several values share one holding register, so
 * each definition declares how it shares that register.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    /**
     * These fields are assigned only in definePirOptionSets. Until that runs they are null, and
     * definePirMeasurementSettings would pass null to setOptionSet. Define the option sets first.
     */
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;


    /**
     * Defines three parameters from holding registers 16 through 26: the network information, the
     * encryption key and the transmitter number.
     */
    private void defineNetworkInfo() {
        //Parameter WTR2_WIRELESS_NETWORK_INFO
        ModbusAddress modbusAddress;

        // The network information is read from two consecutive registers. Register 17 is passed as
        // the most significant word, so the pair holds 2 x 16 bits = 4 bytes.
        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
        ModbusAddress modbusAddressMSW =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));
        
        ValueTypeIdentifier valueTypeId = ValueTypeIdentifier.WIRELESS_NETWORK_ID;
        ValueDataType sizeType = ValueDataType.BYTE_ARRAY;
        ValuePresentationType presentationType = ValuePresentationType.HEX_BYTES;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // The array-length range allows 0 to 4 bytes. That matches the two registers above.
        ValueRange range = new ValueRange(
                ValueRange.Type.ARRAY_LENGTH,
                ValueRawData.instantiateUnsigned16(0),
                ValueRawData.instantiateUnsigned16(4));

        BasicDeviceValueType deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        ValueIOSpecifier valueIOSpecifier = 
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);


        DeviceValue deviceValue = 
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);

        // The default buffer length is 4, the maximum of the range, so the default covers both
        // registers.
        byte[] defaultValue = new byte[4];
        deviceValue.setDefaultValue(ValueRawData.instantiateByteArray(defaultValue));
        addParameterDefinition(deviceValue, modbusAddress, modbusAddressMSW);

        //Parameter WTR2_WIRELESS_NETWORK_KEY
        //The key spans holding registers 18..25
        List<ModbusAddress> modbusAddresses = new ArrayList<>();
        // The upper bound is inclusive, so this adds 8 addresses in ascending order, 18 first.
        for (int i = 18; i <= 25; i++) {
            modbusAddresses.add(
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        
        valueTypeId = ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY;
        sizeType = ValueDataType.BYTE_ARRAY;
        presentationType = ValuePresentationType.NUMERIC;

        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(
                ValueRange.Type.ARRAY_LENGTH,
                ValueRawData.instantiateUnsigned16(8),
                ValueRawData.instantiateUnsigned16(8));

        deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

        deviceValue =
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);
        // The default length follows the register span: 8 registers x 2 bytes = 16 bytes.
        defaultValue = new byte[16];
        deviceValue.setDefaultValue(ValueRawData.instantiateByteArray(defaultValue));
        addParameterDefinition(deviceValue, modbusAddresses);

        //Parameter WTR2_WIRELESS_TRANSMITTER_ID
        int transmitterId = 26;

        // transmitterId holds the register number 26, not the transmitter number itself.
        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(transmitterId));

        valueTypeId = ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID;
        sizeType = ValueDataType.UINT_16;
        // The register is 16 bits wide but only its low byte is presented. The range 1..100 fits
        // in that byte, since 100 < 256.
        presentationType = ValuePresentationType.NUMERIC_LOW_BYTE;

        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(100));

        deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

        deviceValue =
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);

        // The default 1 is the lower bound of the range. A changed default must stay within
        // 1..100.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        addParameterDefinition(deviceValue, modbusAddress);



    }


    /**
     * Defines six PIR settings on registers 89, 46 and 90. Display priorities run from
     * pirStartBasis + 1 to pirStartBasis + 6, in the order defined below. Reordering the blocks
     * reorders the list. The option-set fields must already be assigned.
     */
    private void definePirMeasurementSettings(int pirStartBasis) {
        //Parameter WTR2_PIR_FAST_SLOW_MODE_SELECTION
        int listDisplayPriority = pirStartBasis + 1;

        // Register 89 carries two independent on/off values: this mode selection and the PIR-based
        // CO2 energy saving setting further down.
        ModbusAddress modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // The second argument is 6 here and 4 for the CO2 setting. The two values on register 89
        // must keep different numbers.
        OptionListValueType deviceValueType =
                FeatureOnOffBitDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_FAST_SLOW_MODE_SELECTION"),
                        UInt8.clamped(6));

        deviceValueType.setOptionSet(pirSecondsMinutesSelectionOptionSet);


        ValueIOSpecifier valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);


        DeviceValue deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        deviceValueType);
        // Raw value 0 is the WTR2_PIR_MODE_SLOW option of the assigned set.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        // The post-increment gives this value pirStartBasis + 1 and leaves the next number for the
        // following parameter.
        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddress);

        //Parameter WTR2_PIR_ON_DELAY_SECONDS
        ModbusAddress modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

        // The seconds and minutes on-delay values both map the whole of register 46. They differ
        // only in identifier and option set. Both option sets use raw values 0..2.
        OptionListValueType singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_SECONDS"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOnDelaySecondsOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // The two values on register 46 are marked equivalent. This differs from the independent
        // bit values on register 89.
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // With several visibility rules attached, this value needs all of them to match.
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_ON_DELAY_MINUTES
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_MINUTES"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOnDelayMinutesOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_OFF_DELAY_SECONDS
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

        // Register 90 is likewise shared by the seconds and minutes off-delay values. Each of
        // their option sets has six entries with raw values 0..5.
        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_SECONDS"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOffDelaySecondsOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_OFF_DELAY_MINUTES
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_MINUTES"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOffDelayMinutesOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);


        //Parameter - PIR BASED CO2 MEASUREMENT/ENERGY SAVING SETTING
        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // This is the second independent value on register 89. It uses 4, kept apart from the 6
        // used by the mode selection.
        deviceValueType =
                FeatureOnOffBitDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                        UInt8.clamped(4));

        deviceValueType.setOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);


        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);


        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        deviceValueType);
        // Raw value 0 is PIR_CO2_MEAS_ENERGY_SAVE_OFF in the assigned set.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        // This is the last of the six, so it gets pirStartBasis + 6. Another value added after it
        // would take pirStartBasis + 7.
        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddress);

    }

    /**
     * Builds and registers every option set used by the PIR and CO2 settings. It must run before
     * definePirMeasurementSettings, which reads the fields assigned here.
     */
    private void definePirOptionSets() {

        pirSecondsMinutesSelectionOptionSet =
                new ValueOptionSet("PIR_MINUTES_SECONDS_MODE_SELECTION");
        // Every set here is UINT_16, the same type as the parameters that use these sets. A set
        // with a different type would not match the register values.
        pirSecondsMinutesSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // In every set, options are added in ascending raw value, and the third argument is always
        // the raw value plus one. For example, raw 0 gets 1 and raw 5 gets 6.
        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_SLOW"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_FAST"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));

        // Each set is registered only after all its options have been added.
        getDeviceValueHandler().getOptionSets().register(pirSecondsMinutesSelectionOptionSet);

        // The on-delay sets for seconds and minutes have the same three raw values, 0..2. Only the
        // identifiers differ, so the shared register 46 holds a value valid in either set.
        pirOnDelaySecondsOptionSet =
                new ValueOptionSet("PIR_ON_DELAY_SECONDS_MODE");
        pirOnDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3));

        getDeviceValueHandler().getOptionSets().register(pirOnDelaySecondsOptionSet);

        pirOnDelayMinutesOptionSet =
                new ValueOptionSet("PIR_ON_DELAY_MINUTES_MODE");
        pirOnDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3));

        getDeviceValueHandler().getOptionSets().register(pirOnDelayMinutesOptionSet);

        // The off-delay sets have six raw values, 0..5, in both the seconds and the minutes
        // variant.
        pirOffDelaySecondsOptionSet =
                new ValueOptionSet("PIR_OFF_DELAY_SECONDS_MODE");
        pirOffDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                                3));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_3"),
                        ValueRawData.instantiateUnsigned16(3),
                                4));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_4"),
                        ValueRawData.instantiateUnsigned16(4),
                                5));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_5"),
                        ValueRawData.instantiateUnsigned16(5),
                                6));

        getDeviceValueHandler().getOptionSets().register(pirOffDelaySecondsOptionSet);

        pirOffDelayMinutesOptionSet =
                new ValueOptionSet("PIR_OFF_DELAY_MINUTES_MODE");
        pirOffDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                                3));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_3"),
                        ValueRawData.instantiateUnsigned16(3),
                                4));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_4"),
                        ValueRawData.instantiateUnsigned16(4),
                                5));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_5"),
                        ValueRawData.instantiateUnsigned16(5),
                                6));

        getDeviceValueHandler().getOptionSets().register(pirOffDelayMinutesOptionSet);

        pirBasedCo2MeasurementEnergySavingOptionSet =
                new ValueOptionSet("PIR_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        pirBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);
        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));

        getDeviceValueHandler().getOptionSets().register(pirBasedCo2MeasurementEnergySavingOptionSet);

        networkBasedCo2MeasurementEnergySavingOptionSet =
                new ValueOptionSet("NETWORK_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        networkBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);
        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));

        getDeviceValueHandler().getOptionSets().register(networkBasedCo2MeasurementEnergySavingOptionSet);
    }

}
