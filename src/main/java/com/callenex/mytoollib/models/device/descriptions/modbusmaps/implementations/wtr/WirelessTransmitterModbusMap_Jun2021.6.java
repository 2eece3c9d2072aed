package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.BitFieldParameterBitsStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the wireless transmitter: network identity, PIR measurement settings and their
 * option sets, and visibility rules for measurement settings. Several values share one holding
 * register, so address changes must be made on every value that uses that register.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {

    /**
     * These option sets stay null until definePirOptionSets runs. definePirMeasurementSettings
     * attaches them to its values, so the option sets must be defined first or those values get a
     * null option set.
     */
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;

    /**
     * Defines the network ID, the network encryption key and the transmitter ID. All three use the
     * WIRELESS_NETWORK_INFORMATION specifier.
     */
    private void defineNetworkInfo() {

        /* Network ID */
        {
            /* Addresses */
            ModbusAddress startAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
            // The network ID spans two 16-bit registers, 16 and 17, which gives the 4 bytes the
            // range and default allow.
            ModbusAddress endAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                            ValueDataType.BYTE_ARRAY,
                            ValuePresentationType.HEX_BYTES,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.ARRAY_LENGTH,
                                    ValueRawData.instantiateUnsigned16(0),
                                    ValueRawData.instantiateUnsigned16(4)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            // The default holds 4 bytes, matching the upper array length and the two registers
            // above.
            ValueRawData defaultRawValue = ValueRawData.instantiateByteArray(new byte[4]);
            parameter.setDefaultValue(defaultRawValue);

            addParameterDefinition(parameter, startAddress, endAddress);
        }

        /* Network encryption keys */
        {
            // The key is written across a list of registers instead of a start and end pair. Its
            // registers and the network ID's must not overlap.
            List<ModbusAddress> addressList = new ArrayList<>();
            // The bounds are inclusive: 18 to 25 is 8 registers.
            for (int i = 18; i <= 25; i++) {
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
                addressList.add(address);
            }

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY,
                            ValueDataType.BYTE_ARRAY,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.ARRAY_LENGTH,
                                    ValueRawData.instantiateUnsigned16(8),
                                    ValueRawData.instantiateUnsigned16(8)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            // The default's length comes from the register count: 8 registers times 2 bytes is 16
            // bytes. It must change with the loop bounds.
            ValueRawData defaultRawValue = ValueRawData.instantiateByteArray(new byte[16]);
            parameter.setDefaultValue(defaultRawValue);

            addParameterDefinition(parameter, addressList);
        }

        /* Transmitter ID */
        {
            /* Addresses */
            ModbusAddress startAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID,
                            ValueDataType.UINT_16,
                            ValuePresentationType.NUMERIC_LOW_BYTE,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.NUMERIC,
                                    ValueRawData.instantiateUnsigned16(1),
                                    ValueRawData.instantiateUnsigned16(100)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            // The value is a 16-bit register shown by its low byte only. The range 1 to 100 fits
            // in that byte.
            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            // The default is 1, the lowest value the range allows, so it passes the range check.
            ValueRawData defaultRawValue = ValueRawData.instantiateUnsigned16(1);
            parameter.setDefaultValue(defaultRawValue);

            addParameterDefinition(parameter, startAddress);
        }
    }

    /**
     * Defines the six PIR measurement settings. They take display priorities
     * firstSortingOrderNumber + 1 to + 6, in the order defined below, so another group given the
     * same base would interleave with them. Needs definePirOptionSets to have run first.
     */
    private void definePirMeasurementSettings(int firstSortingOrderNumber) {

        final ValueIOSpecifierType specifierType = ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER;

        /* Fast/Slow Mode Selection */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
            // Register 89 also holds the CO2 energy-saving value defined below, which passes 4
            // where this passes 6. The two values must stay distinct, or both settings would read
            // and write the same part of the register.
            OptionListValueType parameterType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(6));
            // Raw 0 and 1 in this set match the two states of the on/off value.
            parameterType.setOptionSet(pirSecondsMinutesSelectionOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            // A default of 0 selects the option whose raw value is 0.
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // INDEPENDENT means each value sharing register 89 owns its own part of it. Writing
            // one must leave the other unchanged.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 1);

            addParameterDefinition(parameter, address);
        }

        /* On delay seconds */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_SECONDS");
            // Register 46 is also defined below as the minutes variant. Both read the same raw
            // number and differ only in the option set used to present it.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOnDelaySecondsOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // EQUIVALENT means both values sharing register 46 stand for the same stored number. A
            // write through either one changes what the other shows.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            // With several visibility rules on this value, it is shown only when every rule
            // matches.
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            // Priorities +2 and +3 keep the seconds and minutes variants of one register next to
            // each other in the list.
            parameter.setListDisplayPriority(firstSortingOrderNumber + 2);

            addParameterDefinition(parameter, address);
        }

        /* On delay minutes */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_MINUTES");
            // Same register and same raw number as the seconds variant above. Only the option set
            // differs.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOnDelayMinutesOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // Must stay EQUIVALENT, matching the seconds variant on register 46.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 3);

            addParameterDefinition(parameter, address);
        }

        /* Off delay seconds */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_SECONDS");
            // Register 90 is shared with the minutes variant below, in the same way register 46 is
            // shared for the on delay.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOffDelaySecondsOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            // Raw 0 is an option in both the seconds and the minutes set for register 90, so the
            // default is valid under either.
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 4);

            addParameterDefinition(parameter, address);
        }

        /* Off delay minutes */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_MINUTES");
            // The minutes variant uses the same register and raw number as the seconds variant.
            // Only the option set differs.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOffDelayMinutesOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // Must stay EQUIVALENT, matching the seconds variant on register 90.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 5);

            addParameterDefinition(parameter, address);
        }

        /* PIR based CO2 measurement energy saving mode */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
            // Shares register 89 with the fast/slow selection above. Passing 4 here and 6 there
            // keeps the two values apart.
            OptionListValueType parameterType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(4));
            parameterType.setOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // INDEPENDENT, like the fast/slow value, so writing either one leaves the other's part
            // of register 89 unchanged.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 6);

            addParameterDefinition(parameter, address);
        }
    }

    /**
     * Builds every option set and registers it with the option set registry. It fills the fields
     * that definePirMeasurementSettings attaches, so it must run before that method.
     */
    private void definePirOptionSets() {

        {
            // For each set, every option is added before the set is registered.
            pirSecondsMinutesSelectionOptionSet = new ValueOptionSet("PIR_MINUTES_SECONDS_MODE_SELECTION");
            pirSecondsMinutesSelectionOptionSet.setDataType(ValueDataType.UINT_16);

            {
                // Raw 0 is the option matched by the default of 0 on the fast/slow value.
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_SLOW"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirSecondsMinutesSelectionOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_FAST"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirSecondsMinutesSelectionOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirSecondsMinutesSelectionOptionSet);
        }

        {
            // The on delay sets have raw values 0 to 2 and the off delay sets 0 to 5. Raw values
            // with no option here have nothing to present.
            pirOnDelaySecondsOptionSet = new ValueOptionSet("PIR_ON_DELAY_SECONDS_MODE");
            pirOnDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            // Each set is registered once, after its last option. Adding the same set object twice
            // would give the registry a duplicate entry.
            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirOnDelaySecondsOptionSet);
        }

        {
            // This set has the same raw values 0 to 2 as the seconds set, so register 46 maps to a
            // valid option under either set.
            pirOnDelayMinutesOptionSet = new ValueOptionSet("PIR_ON_DELAY_MINUTES_MODE");
            pirOnDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirOnDelayMinutesOptionSet);
        }

        {
            // The off delay sets have six options each, raw 0 to 5, and the seconds and minutes
            // sets stay aligned option by option.
            pirOffDelaySecondsOptionSet = new ValueOptionSet("PIR_OFF_DELAY_SECONDS_MODE");
            pirOffDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_3"),
                        ValueRawData.instantiateUnsigned16(3),
                        4);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_4"),
                        ValueRawData.instantiateUnsigned16(4),
                        5);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_5"),
                        ValueRawData.instantiateUnsigned16(5),
                        6);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirOffDelaySecondsOptionSet);
        }

        {
            // Mirrors the off delay seconds set raw value for raw value, since both present
            // register 90.
            pirOffDelayMinutesOptionSet = new ValueOptionSet("PIR_OFF_DELAY_MINUTES_MODE");
            pirOffDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_3"),
                        ValueRawData.instantiateUnsigned16(3),
                        4);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_4"),
                        ValueRawData.instantiateUnsigned16(4),
                        5);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_5"),
                        ValueRawData.instantiateUnsigned16(5),
                        6);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirOffDelayMinutesOptionSet);
        }

        {
            // Raw 0 (off) and 1 (on) match the two states of the on/off value at register 89.
            pirBasedCo2MeasurementEnergySavingOptionSet =
                    new ValueOptionSet("PIR_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
            pirBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);
        }

        {
            // Follows the same off/on layout as the PIR-based set: raw 0 is off and 1 is on.
            networkBasedCo2MeasurementEnergySavingOptionSet =
                    new ValueOptionSet("NETWORK_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
            networkBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                networkBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                networkBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            getDeviceValueHandler().getOptionSetRegistry().addOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);
        }
    }

    /**
     * Adds the visibility rules for measurement settings. The PIR rules are added first, then the
     * rules for the four external inputs and for CO2 ABC.
     */
    private void defineMeasurementSettingsVisibilityRules() {

        this.definePirSettingsVisibilityRules();

        ParameterVisibilityRuleBuilder input1Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION");
        // External input 1 is shown only while WTR_AVAILABLE_EXTERNAL_VALUE_TYPES has at least one
        // bit set. With every bit clear, the selection is hidden.
        input1Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input1Builder.build());

        ParameterVisibilityRuleBuilder input2Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_2_SELECTION");
        // Same condition as input 1.
        input2Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input2Builder.build());

        ParameterVisibilityRuleBuilder input3Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_3_SELECTION");
        // Same condition as input 1.
        input3Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input3Builder.build());

        ParameterVisibilityRuleBuilder input4Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_4_SELECTION");
        // Same condition as input 1.
        input4Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input4Builder.build());

        ParameterVisibilityRuleBuilder co2AbcBuilder = new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE");
        // The CO2 ABC state is shown only when the transmitter reports the CO2 hardware feature.
        co2AbcBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                TransmitterHardwareFeature.CO2,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        this.getDeviceValueCollection().addVisibilityRule(co2AbcBuilder.build());
    }
}
