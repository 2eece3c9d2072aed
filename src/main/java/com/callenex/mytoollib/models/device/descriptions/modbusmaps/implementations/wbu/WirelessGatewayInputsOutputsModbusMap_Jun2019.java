/*
 * Describes a wireless gateway's Modbus register map as configuration parameters for six wired
 * inputs, six outputs and six wireless inputs, together with the option sets, parameter groups,
 * visibility rules and screen combinations that present them. Each base-class hook override
 * registers its pieces with inherited handlers and returns nothing. The option-set fields are
 * filled only by defineOptionSets and are read by the register definitions, so defineRegisters
 * would attach null option sets if it ran first. Holding registers come in per-channel blocks of
 * 100: wired inputs from 100*i, outputs from 1000+100*i and wireless inputs from 14000+100*i. The
 * twelve wireless-input scaling values of each endpoint share one register and are told apart by
 * visibility rules keyed on the selected measurement type.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.OtherOptionValueDependantOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WBUWirelessInputOutputSourceChannelLogicRule;
import com.callenex.mytoollib.models.device.values.logicrules.WBUWirelessInputScalingDefaultsLogicRule;
import com.callenex.mytoollib.models.device.values.logicrules.WBUWirelessInputSourceDefaultLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.RawValueBasedScreenDefinitionBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.RawValueBasedVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

public class WirelessGatewayInputsOutputsModbusMap_Jun2019 extends ModbusMapDescription{
    /**
     * NUM_INPUTS bounds the wired-input loop, the wireless-input loop and the visibility-rule
     * loop. It also sets the channel lists of every screen combination, including the one that
     * covers outputs, so changing it changes all of them together.
     */
    private final int NUM_INPUTS = 6;
    /**
     * NUM_OUTPUTS is read only by defineWirelessOutputs; the wireless input/output screen
     * combination takes its channels from NUM_INPUTS instead.
     */
    private final int NUM_OUTPUTS = 6;

    /**
     * Each option-set field is created and registered in the value store during defineOptionSets,
     * and kept here so that register definitions can attach the same instance. All eight fields
     * stay null until then.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet inputTypeOptionSet;
    /**
     * Output source selection uses these raw values: -1 not used, 0 the BMS, 1..6 wired inputs and
     * 7..12 wireless inputs.
     */
    private ValueOptionSet outputSourceTypeGatewayOptionSet;
    private ValueOptionSet outputForcingInputOptionSet;
    private ValueOptionSet wirelessInputMeasurementTypeSet;
    /**
     * Options in this set are filtered against the wireless input's selected measurement type
     * through OtherOptionValueDependantOptionModifier.
     */
    private ValueOptionSet wirelessInputSourceOptionSet;

    /**
     * Only holding registers produce parameters; defineInputRegisters adds nothing.
     */
    @Override
    protected void defineRegisters() {
        defineInputRegisters();
        defineHoldingRegisters();
    }

    /**
     * Parameter visibility is limited to the wireless-input scaling values; wired inputs and
     * outputs get no parameter visibility rules here.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineWirelessInputParameterVisibilityRules();
    }

    /**
     * Left empty because this map defines no measurement visibility rules.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Wired-input screens are added before the combined wireless input/output screen, and both go
     * to the same screen definition handler.
     */
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineWirelessInputOutputScreenCombinations();
    }

    /**
     * The three helpers run first and fill their fields. The disabled/enabled set is built last,
     * here in place.
     */
    @Override
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineWirelessInputRelatedOptionSets();
        defineOutputRelatedOptionSets();

        // Raw 0 maps to OPTION_DISABLED and raw 1 to OPTION_ENABLED, both stored as signed 16-bit.
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);
    }

    /**
     * Builds the wired-input type set used by IN_TYPE at register 100*i. The raw values are not
     * contiguous (0, 1, 5, 6, 7), so raw 2, 3 and 4 have no option in this set.
     */
    private void defineInputRelatedOptionSets() {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // In this set the third constructor argument is ten times the raw value (raw 5 gives 50).
        // The output-source and forcing sets instead pass the raw value itself.
        ValueOption inputTypeNotUsed = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Only the raw-0 option carries ChannelNotInUseValueOptionModifier; the four active input
        // types carry no modifier.
        inputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputTypeNotUsed);
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_DIGITAL_INPUT"), ValueRawData.instantiateSigned16(7), 70));
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);

    }

    /**
     * Adds one option-based screen definition per active input type, each allowed on the channels
     * generated from 1 and NUM_INPUTS. INPUT_TYPE_NOT_USED gets no definition of its own.
     */
    private void defineInputScreenCombinations() {
        ValueOptionBasedScreenDefinition vode = new ValueOptionBasedScreenDefinition();
        vode.addAllowedChannels(generateChannelSpecifiers(1, NUM_INPUTS));
        vode.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        getScreenDefinitionHandler().addCombination(vode);

        ValueOptionBasedScreenDefinition vode_ntc = new ValueOptionBasedScreenDefinition();
        vode_ntc.addAllowedChannels(generateChannelSpecifiers(1, NUM_INPUTS));
        vode_ntc.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        getScreenDefinitionHandler().addCombination(vode_ntc);

        ValueOptionBasedScreenDefinition vode_pt = new ValueOptionBasedScreenDefinition();
        vode_pt.addAllowedChannels(generateChannelSpecifiers(1, NUM_INPUTS));
        vode_pt.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        getScreenDefinitionHandler().addCombination(vode_pt);

        // The digital-input screen is the only one with editable values. These are the contact-on
        // and contact-off resistance parameters that defineStandardInputs places at offsets 16 and
        // 17 of each input block.
        ValueOptionBasedScreenDefinition vode_digital = new ValueOptionBasedScreenDefinition();
        vode_digital.addAllowedChannels(generateChannelSpecifiers(1, NUM_INPUTS));
        vode_digital.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_DIGITAL_INPUT"));

        vode_digital.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        vode_digital.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));

        getScreenDefinitionHandler().addCombination(vode_digital);
    }

    /**
     * Builds the four output option sets; each one is registered in the value store before the
     * next is built.
     */
    private void defineOutputRelatedOptionSets() {
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // In OUTPUT_TYPE_SET, OUTPUT_TYPE_NOT_USED is raw 0. The raw values used, 0, 1 and 4, are
        // not contiguous.
        ValueOption outputTypeNotUsed = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        outputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(outputTypeNotUsed);
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE_24_AC"), ValueRawData.instantiateSigned16(4), 40));
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        // Room-unit output type uses raw 0 for temperature, 1 for relative humidity and 2 for CO2.
        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);

        // Wired inputs 1..6 take raw 1..6, and wireless input n takes raw n+6, so wireless input 3
        // is raw 9. OUT_SOURCE_TYPE_GW relies on this offset to default each output to the
        // wireless input with the same number.
        outputSourceTypeGatewayOptionSet = new ValueOptionSet("OUT_SOURCE_TYPE_GATEWAY_SELECTION_SET");
        outputSourceTypeGatewayOptionSet.setDataType(ValueDataType.SINT_16);
        // The identifier OUTPUT_TYPE_NOT_USED is reused here with raw -1, not the raw 0 it has in
        // OUTPUT_TYPE_SET. The same identifier therefore stands for a different raw value
        // depending on the set.
        ValueOption outputNotUsed = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(-1), 0);
        outputNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        outputSourceTypeGatewayOptionSet.addOption(outputNotUsed);
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_BMS"), ValueRawData.instantiateSigned16(0), 0));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_1"), ValueRawData.instantiateSigned16(7), 7));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_2"), ValueRawData.instantiateSigned16(8), 8));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_3"), ValueRawData.instantiateSigned16(9), 9));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_4"), ValueRawData.instantiateSigned16(10), 10));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_5"), ValueRawData.instantiateSigned16(11), 11));
        outputSourceTypeGatewayOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_SOURCE_GW_WIRELESS_INPUT_6"), ValueRawData.instantiateSigned16(12), 12));
        getDeviceValueHandler().getValueStore().addOptionSet(outputSourceTypeGatewayOptionSet);

        // Uses the same numbering as the source set, with wired inputs at 1..6 and wireless input
        // n at n+6. Here raw 0 means forcing off, and there is no not-used entry and no raw -1.
        outputForcingInputOptionSet = new ValueOptionSet("OUT_FORCING_INPUT_GATEWAY_SELECTION_SET");
        outputForcingInputOptionSet.setDataType(ValueDataType.SINT_16);
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_1"), ValueRawData.instantiateSigned16(7), 7));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_2"), ValueRawData.instantiateSigned16(8), 8));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_3"), ValueRawData.instantiateSigned16(9), 9));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_4"), ValueRawData.instantiateSigned16(10), 10));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_5"), ValueRawData.instantiateSigned16(11), 11));
        outputForcingInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUT_GW_FORCING_INPUT_WIRELESS_INPUT_6"), ValueRawData.instantiateSigned16(12), 12));
        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputOptionSet);
    }

    /**
     * Outputs are defined before wireless inputs. So each channel's OUT_VOLTMIN and OUT_VOLTMAX
     * already exist when defineWirelessInputs adds the scaling groups that list them.
     */
    private void defineHoldingRegisters() {
        defineStandardInputs();

        defineWirelessOutputs();
        defineWirelessInputs();
    }

    private void defineInputRegisters() {
        /* Nothing defined at the moment */
    }

    /**
     * Walks the 35 offsets 0..34 in each wired input's block of 100, but creates parameters only
     * at offsets 0, 16 and 17. That gives three parameters per channel and eighteen across the six
     * channels; for input 3 the registers are 300, 316 and 317.
     */
    private void defineStandardInputs() {
        for(int i = 1; i <= NUM_INPUTS; i++) {
            for (int j = 0; j <= 34; j++) {
                // The address is 100*i + j; for example, i=2 and j=16 give holding register 216.
                ModbusAddress registerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+j));

                // These defaults describe a unitless signed 16-bit value over the full range
                // -32768..32767. Each case that defines a parameter overwrites only what differs,
                // and any field it leaves alone keeps the value set here.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueDataType dataType = ValueDataType.SINT_16;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));

                // Every parameter starts with a conf-parameter specifier; only IN_TYPE replaces it
                // with a type-selection specifier.
                ValueIOSpecifier valueIOSpecifier =
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, i);

                // Every offset from 0 to 34 has its own case, so no value reaches the creation
                // code still carrying the UNDEFINED identifier.
                switch (j) {
                    case 0: {
                            valueTypeIdentifier = new ValueTypeIdentifier("IN_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            // IN_TYPE is the first register of the block (100*i) and is read as an
                            // option list over INPUT_TYPE_SET_1. It defaults to raw 0, which is
                            // INPUT_TYPE_NOT_USED.
                            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, i);
                        }
                        break;
                    // A continue inside this switch applies to the enclosing for loop and skips
                    // straight to the next offset. Replacing it with break would fall through to
                    // value creation and register a parameter for this offset.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        // No parameter is defined for these registers
                        continue;
                    // The contact-on resistance is unsigned 16-bit, with raw range 0..30000 and
                    // SCALE_10_PER_1. Its default, range bounds and data type are all switched to
                    // unsigned together so that they agree.
                    case 16: {
                            valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                            unit = new ValueUnit(ValueUnit.Type.OHM);
                            range = new ValueRange(ValueRange.Type.NUMERIC,
                                    ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                            scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                            defaultValue = ValueRawData.instantiateUnsigned16(0);
                            dataType = ValueDataType.UINT_16;
                        }
                        break;
                    // Uses the same settings as offset 16, but for the contact-off resistance.
                    case 17: {
                            valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                            unit = new ValueUnit(ValueUnit.Type.OHM);
                            range = new ValueRange(ValueRange.Type.NUMERIC,
                                    ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                            scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                            defaultValue = ValueRawData.instantiateUnsigned16(0);
                            dataType = ValueDataType.UINT_16;
                        }
                        break;
                    // Offsets 18..34 behave like offsets 1..15: each ends the iteration before any
                    // value is created.
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        // No parameter is defined for these registers
                        continue;
                }

                // The value type is chosen by identifier string after the switch. Only IN_TYPE
                // becomes an option list here, while offsets 16 and 17 fall through to the basic
                // type with their explicit range.
                DeviceValueType deviceValueType;

                if (valueTypeIdentifier.getIDString().equals("IN_TYPE")) {
                    // The cast is needed only because deviceValueType is declared as
                    // DeviceValueType. Elsewhere in this class the same instantiate call is
                    // assigned straight to OptionListValueType.
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                    ((OptionListValueType)deviceValueType).setOptionSet(inputTypeOptionSet);
                }
                else if (valueTypeIdentifier.getIDString().equals("IN_ODENA")) {
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                    ((OptionListValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                }
                else {
                    // This branch handles IN_CONTON_DAOHM and IN_CONTOFF_DAOHM, using the scale,
                    // unit and 0..30000 range that their cases set.
                    deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                            dataType, valuePresentationType, scale, unit, range);
                }

                DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                // Every wired-input parameter gets list display priority 1.
                deviceValue.setListDisplayPriority(1);

                addParameterDefinition(deviceValue, registerAddress);
            }
        }
    }

    /**
     * Defines six parameters per output channel, at 1000+100*i plus offsets 0, 24, 25, 38, 46 and
     * 47. For output 2 these are 1200, 1224, 1225, 1238, 1246 and 1247; all addresses are computed
     * up front and matched to values below.
     */
    private void defineWirelessOutputs() {
        for(int i = 1; i <= NUM_OUTPUTS; i++) {
            ModbusAddress registerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1000));
            ModbusAddress registerAddress1038 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1038));
            ModbusAddress registerAddress1046 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1046));
            ModbusAddress registerAddress1047 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1047));

            ModbusAddress registerAddress1024 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1024));
            ModbusAddress registerAddress1025 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+1025));

            ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("OUT_TYPE");
            ValueDataType dataType = ValueDataType.SINT_16;
            // instantiate returns an option-list type directly, so the option set can be attached
            // without a cast.
            OptionListValueType deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
            deviceValueType.setOptionSet(outputTypeOptionSet);
            // OUT_TYPE uses the same type-selection specifier kind as the wireless input's
            // transmitter select and measurement-type select on the same channel number.
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, i);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            // The source-channel logic rule receives the handler and this same DeviceValue. It is
            // attached before addParameterDefinition registers the value.
            deviceValue.addLogicRule(
                    new WBUWirelessInputOutputSourceChannelLogicRule(getDeviceValueHandler(), deviceValue));
            addParameterDefinition(deviceValue, registerAddress);

            // The PWM period is a signed 16-bit value in seconds, with 1:1 scale, raw range
            // 0..1200 and default 0.
            valueTypeIdentifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
            dataType = ValueDataType.SINT_16;
            // valuePresentationType and scale are declared here and reused by OUT_VOLTMIN and
            // OUT_VOLTMAX below. Scale is reassigned there, while the presentation type stays
            // NUMERIC.
            ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit unit = new ValueUnit(ValueUnit.Type.SECOND);
            ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));

            ValueIOSpecifier valueIOSpecifier1038 =
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, i);

            DeviceValueType deviceValueType1038 = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                    dataType, valuePresentationType, scale, unit, range);

            DeviceValue deviceValue1038 = new DeviceValue(valueIOSpecifier1038, deviceValueType1038);
            deviceValue1038.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue1038, registerAddress1038);

            // The source type uses the gateway selection set, and its signed 16-bit data type
            // matches that set's SINT_16.
            valueTypeIdentifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE_GW");
            dataType = ValueDataType.SINT_16;
            OptionListValueType deviceValueType1046 = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
            deviceValueType1046.setOptionSet(outputSourceTypeGatewayOptionSet);
            ValueIOSpecifier valueIOSpecifier1046 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, i);
            DeviceValue deviceValue1046 = new DeviceValue(valueIOSpecifier1046, deviceValueType1046);
            // The default i+6 selects the wireless input with the same number as this output.
            // Output 1 gets raw 7 (OUT_SOURCE_GW_WIRELESS_INPUT_1) and output 6 gets raw 12.
            deviceValue1046.setDefaultValue(ValueRawData.instantiateSigned16(i+6));
            addParameterDefinition(deviceValue1046, registerAddress1046);

            valueTypeIdentifier = new ValueTypeIdentifier("OUT_FORCING_INPUT_GW");
            dataType = ValueDataType.SINT_16;
            OptionListValueType deviceValueType1047 = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
            deviceValueType1047.setOptionSet(outputForcingInputOptionSet);
            ValueIOSpecifier valueIOSpecifier1047 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, i);
            DeviceValue deviceValue1047 = new DeviceValue(valueIOSpecifier1047, deviceValueType1047);
            // Raw 0 is OUT_GW_FORCING_INPUT_OFF, so forcing starts switched off.
            deviceValue1047.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue1047, registerAddress1047);

            // Conf params
            valueTypeIdentifier = new ValueTypeIdentifier("OUT_VOLTMIN");
            // OUT_VOLTMIN has raw range 0..10000 with SCALE_1_PER_1000, and defaults to 0, the
            // bottom of that range.
            dataType = ValueDataType.SINT_16;
            unit = new ValueUnit(ValueUnit.Type.VOLT);
            range = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
            ValueRawData defaultValue1024 = ValueRawData.instantiateSigned16(0);

            DeviceValueType deviceValueType1024 = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                    dataType, valuePresentationType, scale, unit, range);

            // Both voltage endpoints use the conf-parameter specifier, the same kind the scaling
            // groups for this channel are defined under. Each endpoint is the first item in one of
            // those groups.
            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, i);
            DeviceValue deviceValue1024 = new DeviceValue(valueIOSpecifier, deviceValueType1024);
            deviceValue1024.setDefaultValue(defaultValue1024);
            // OUT_VOLTMIN has priority 3 and OUT_VOLTMAX has 6. The WIN_VALUE_MIN and
            // WIN_VALUE_MAX values that share their groups use 2 and 5.
            deviceValue1024.setListDisplayPriority(3);
            addParameterDefinition(deviceValue1024, registerAddress1024);

            valueTypeIdentifier = new ValueTypeIdentifier("OUT_VOLTMAX");
            dataType = ValueDataType.SINT_16;
            unit = new ValueUnit(ValueUnit.Type.VOLT);
            range = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
            // OUT_VOLTMAX defaults to raw 10000, the top of the same 0..10000 range. A fresh
            // channel therefore spans the whole range, from OUT_VOLTMIN 0 to 10000.
            ValueRawData defaultValue1025 = ValueRawData.instantiateSigned16(10000);

            DeviceValueType deviceValueType1025 = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                    dataType, valuePresentationType, scale, unit, range);

            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, i);
            DeviceValue deviceValue1025 = new DeviceValue(valueIOSpecifier, deviceValueType1025);
            deviceValue1025.setDefaultValue(defaultValue1025);
            deviceValue1025.setListDisplayPriority(6);
            addParameterDefinition(deviceValue1025, registerAddress1025);
        }
    }

    /**
     * Each wireless input i has a block starting at 14000+100*i. For input 3 the registers are
     * 14300 (transmitter), 14301 (source), 14304 (low scaling values), 14305 (high scaling
     * values), 14306 (transmitter off value) and 14315 (measurement type).
     */
    private void defineWirelessInputs() {
        for(int i = 1; i <= NUM_INPUTS; i++) {
            ModbusAddress registerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+14000));
            ModbusAddress registerAddress14001 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+14001));
            ModbusAddress registerAddress14006 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+14006));
            ModbusAddress registerAddress14015 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((100 * i)+14015));

            ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_INPUT_TRANSMITTER_SELECT;
            ValueDataType dataType = ValueDataType.SINT_16;
            ValuePresentationType presentationType = ValuePresentationType.TRANSMITTER_ID;
            ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
            // Transmitter IDs are valid from 1 to 100. The default and the off value are both raw
            // 0, below that range, so the default coincides with the off value; the specific
            // default is 1, the lowest valid ID.
            ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(100));
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
            ValueRawData offValue = ValueRawData.instantiateSigned16(0);
            DeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                    dataType, presentationType, scale, unit, valueRange);

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, i);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            deviceValue.setOffValue(offValue);
            deviceValue.setDefaultValue(defaultValue);
            deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(1));
            addParameterDefinition(deviceValue, registerAddress);

            // WIN_SOURCE_REGISTER defaults to raw 0, which is WIN_SOURCE_INTERNAL_TEMP in the
            // source set. Its list display priority of -1 is the lowest used in this map.
            valueTypeIdentifier = new ValueTypeIdentifier("WIN_SOURCE_REGISTER");
            dataType = ValueDataType.SINT_16;
            OptionListValueType listValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
            listValueType.setOptionSet(wirelessInputSourceOptionSet);

            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, i);
            deviceValue = new DeviceValue(valueIOSpecifier, listValueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            deviceValue.setListDisplayPriority(-1);
            addParameterDefinition(deviceValue, registerAddress14001);

            // Both scaling groups are built from the block base: the low group's values sit at
            // base+4 and the high group's at base+5.
            defineWirelessInputScalingLowPointGroup(i, (100 * i)+14000);
            defineWirelessInputScalingHighPointGroup(i, (100 * i)+14000);

            // The transmitter off value is a percentage with SCALE_1_PER_100 over raw 0..10000,
            // defaulting to 0. Its off value is raw -1, outside the valid range.
            valueTypeIdentifier = new ValueTypeIdentifier("WIN_TRANSMITTER_OFF_VALUE");
            dataType = ValueDataType.SINT_16;
            presentationType = ValuePresentationType.NUMERIC;
            unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
            valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
            defaultValue = ValueRawData.instantiateSigned16(0);
            offValue = ValueRawData.instantiateSigned16(-1);
            deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                    dataType, presentationType, scale, unit, valueRange);

            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, i);
            deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            deviceValue.setDefaultValue(defaultValue);
            deviceValue.setOffValue(offValue);
            deviceValue.setListDisplayPriority(0);
            addParameterDefinition(deviceValue, registerAddress14006);

            // The measurement-type select is unsigned 16-bit to match its UINT_16 option set, and
            // its raw 0 default is WIN_MEASUREMENT_DISABLED. Every WIN_VALUE_MIN and WIN_VALUE_MAX
            // visibility rule compares against this value.
            valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT;
            dataType = ValueDataType.UINT_16;
            OptionListValueType valueTypeValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
            valueTypeValueType.setOptionSet(wirelessInputMeasurementTypeSet);

            valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, i);
            deviceValue = new DeviceValue(valueIOSpecifier, valueTypeValueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // The two logic rules are attached in this order, source default first and then
            // scaling defaults. Both receive the handler and this value.
            deviceValue.addLogicRule(
                    new WBUWirelessInputSourceDefaultLogicRule(getDeviceValueHandler(), deviceValue));
            deviceValue.addLogicRule(
                    new WBUWirelessInputScalingDefaultsLogicRule(getDeviceValueHandler(), deviceValue));
            addParameterDefinition(deviceValue, registerAddress14015);
        }
    }

    /**
     * Builds one raw-value screen combination for the wireless input/output channels, driven by
     * OUT_TYPE, the transmitter select and the measurement-type select.
     */
    private void defineWirelessInputOutputScreenCombinations() {
        RawValueBasedScreenDefinitionBuilder builder = new RawValueBasedScreenDefinitionBuilder();
        // Each rule tests raw > 0. Raw 0 is OUTPUT_TYPE_NOT_USED for OUT_TYPE, the default/off
        // value for the transmitter, and WIN_MEASUREMENT_DISABLED for the measurement type, so
        // each zero state fails its rule. How the three results combine is decided by the built
        // definition.
        builder.addVisibilityRule(new RawValueBasedVisibilityRule(new ValueTypeIdentifier("OUT_TYPE"),
                RawValueBasedVisibilityRule.RuleType.GREATER_THAN, ValueRawData.instantiateSigned16(0)));
        builder.addVisibilityRule(new RawValueBasedVisibilityRule(ValueTypeIdentifier.WIRELESS_INPUT_TRANSMITTER_SELECT,
                RawValueBasedVisibilityRule.RuleType.GREATER_THAN, ValueRawData.instantiateSigned16(0)));
        // The comparison value here is unsigned to match the UINT_16 measurement-type select. The
        // other two rules compare signed values for their SINT_16 registers.
        builder.addVisibilityRule(new RawValueBasedVisibilityRule(ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                RawValueBasedVisibilityRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0)));
        IOScreenCombinationDefinition iosd = builder.build();
        iosd.addAllowedChannels(generateChannelSpecifiers(1, NUM_INPUTS));
        // Editable values and groups are named only by identifier. The group names match the
        // per-channel ParameterGroupDefinitions added by the scaling-group helpers.
        iosd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE_GW"));
        iosd.addEditableValue(new ValueTypeIdentifier("WIN_SOURCE_REGISTER"));
        iosd.addEditableValue(new ValueTypeIdentifier("WIN_TRANSMITTER_OFF_VALUE"));
        
        iosd.addGroup(new ValueTypeIdentifier("WIN_SCALE_LOW_POINT_GROUP"));
        iosd.addGroup(new ValueTypeIdentifier("WIN_SCALE_HIGH_POINT_GROUP"));

        getScreenDefinitionHandler().addCombination(iosd);
    }

    /**
     * The low scaling point for one wireless channel lists OUT_VOLTMIN first, then the twelve
     * WIN_VALUE_MIN values that defineWirelessInputValueMinMaxes registers at baseRegister+4,
     * thirteen items in all. For channel 2 the base is 14200 and the register is 14204.
     */
    private void defineWirelessInputScalingLowPointGroup(int channel, int baseRegister) {
        List<ValueTypeIdentifier> valueTypes = new ArrayList<>();
        valueTypes.add(new ValueTypeIdentifier("OUT_VOLTMIN"));

        // The values get priority 2, while the group itself gets priority 1 below.
        valueTypes.addAll(defineWirelessInputValueMinMaxes("WIN_VALUE_MIN", new ProtocolAddress(baseRegister+4), channel, 2));

        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("WIN_SCALE_LOW_POINT_GROUP");
        ValueIOSpecifier ioSpecifier =
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channel);

        // The group is keyed by a conf-parameter specifier for this channel. Each channel thus
        // gets its own group under the shared identifier WIN_SCALE_LOW_POINT_GROUP.
        ParameterGroupDefinition pgd = new ParameterGroupDefinition(ioSpecifier, valueTypeIdentifier);
        pgd.setListDisplayPriority(1);
        pgd.addItems(valueTypes);
        getDeviceValueHandler().addParameterGroup(pgd);
    }

    /**
     * The high point mirrors the low point: OUT_VOLTMAX plus twelve WIN_VALUE_MAX values at
     * baseRegister+5, with value priority 5 and group priority 2. For channel 2 the register is
     * 14205.
     */
    private void defineWirelessInputScalingHighPointGroup(int channel, int baseRegister) {
        List<ValueTypeIdentifier> valueTypes = new ArrayList<>();
        valueTypes.add(new ValueTypeIdentifier("OUT_VOLTMAX"));

        valueTypes.addAll(defineWirelessInputValueMinMaxes("WIN_VALUE_MAX", new ProtocolAddress(baseRegister+5), channel, 5));

        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("WIN_SCALE_HIGH_POINT_GROUP");
        ValueIOSpecifier ioSpecifier =
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channel);

        ParameterGroupDefinition pgd = new ParameterGroupDefinition(ioSpecifier, valueTypeIdentifier);
        pgd.setListDisplayPriority(2);
        pgd.addItems(valueTypes);
        getDeviceValueHandler().addParameterGroup(pgd);
    }

    /**
     * Registers one value for each of twelve measurement types, all at the same protocol_address,
     * and returns their identifiers in call order. The type list must stay in step with
     * defineWirelessInputConfValueVisibilityRules, because the rules there are what distinguish
     * the values that share this register.
     */
    private List<ValueTypeIdentifier> defineWirelessInputValueMinMaxes(String idStringPrefix,
                                          ProtocolAddress protocol_address, int channel, int parameterListDisplayPriority) {
        List<ValueTypeIdentifier> pids = new ArrayList<>();
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.TEMPERATURE, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.HUMIDITY, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.CO2, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.VOLTAGE, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.CURRENT_0_20_MA, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.RESISTANCE_LOW, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.RESISTANCE_HIGH, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.TIME, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.INDOOR_TEMPERATURE, protocol_address, channel, parameterListDisplayPriority));
        pids.add(defineWirelessInputMinMaxValue(idStringPrefix,
                WtrMeasurementValueType.OUTDOOR_TEMPERATURE, protocol_address, channel, parameterListDisplayPriority));
        return pids;
    }

    /**
     * Builds the identifier as prefix + "_" + the type's postfix, for example WIN_VALUE_MIN_
     * followed by the temperature postfix. defineWirelessInputVisibilityRule builds the same
     * string, so the two must be changed together.
     */
    private ValueTypeIdentifier defineWirelessInputMinMaxValue(String idStringPrefix,
                                                               WtrMeasurementValueType measurementValueType, ProtocolAddress protocol_address, int channel, int parameterListDisplayPriority) {
        // A new ModbusAddress wraps the shared ProtocolAddress on each call, so all twelve
        // addresses point at the same register.
        ModbusAddress holdingRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocol_address);
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(idStringPrefix + "_" + measurementValueType.getIdStringPostfix());
        valueTypeIdentifier.addTranslationArgument(measurementValueType);

        // The value's range, scale and unit come from WirelessMeasurementDeviceValueBuilder for
        // the given measurement type. This method adds only the list display priority on top.
        DeviceValue deviceValue = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(valueTypeIdentifier,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channel),
                measurementValueType);

        addParameterDefinition(deviceValue, holdingRegister);
        // The priority is set after addParameterDefinition, on the same DeviceValue object.
        deviceValue.setListDisplayPriority(parameterListDisplayPriority);

        return valueTypeIdentifier;
    }

    /**
     * Adds a rule that makes the value with identifier prefix_postfix visible when
     * WIRELESS_INPUT_VALUE_TYPE_SELECT equals the measurement type's device integer value. That
     * value is compared as unsigned 16-bit to match the select's UINT_16 type. The rule goes to
     * getDeviceValueCollection, not to the device value handler used for definitions.
     */
    private void defineWirelessInputVisibilityRule(String idStringPrefix,
                                                   WtrMeasurementValueType measurementValueType, int channel) {
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(idStringPrefix+"_"+measurementValueType.getIdStringPostfix());

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(valueTypeIdentifier)
                        .addRule(new ParameterValueCompareVisibilitySubRule(ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(measurementValueType.getDeviceIntegerValue())))
                        .build()
        );
    }

    /**
     * Uses the same twelve types, in the same order, as defineWirelessInputValueMinMaxes.
     */
    private void defineWirelessInputConfValueVisibilityRules(String idStringPrefix, int channel) {
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.TEMPERATURE, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.HUMIDITY, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.CO2, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.VOLTAGE, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.CURRENT_0_20_MA, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.RESISTANCE_LOW, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.RESISTANCE_HIGH, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.TIME, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.INDOOR_TEMPERATURE, channel);
        defineWirelessInputVisibilityRule(idStringPrefix,
                WtrMeasurementValueType.OUTDOOR_TEMPERATURE, channel);
    }

    /**
     * Runs for channels 1..NUM_INPUTS with both prefixes, adding 6 × 2 × 12 = 144 rules.
     */
    private void defineWirelessInputParameterVisibilityRules() {
        for(int i=1; i <= NUM_INPUTS; i++){
            defineWirelessInputConfValueVisibilityRules("WIN_VALUE_MIN", i);
            defineWirelessInputConfValueVisibilityRules("WIN_VALUE_MAX", i);
        }
    }

    /**
     * The measurement-type set is unsigned 16-bit: raw 0 disabled, 1 temperature, 2 relative
     * humidity and 3 CO2.
     */
    private void defineWirelessInputRelatedOptionSets() {
        wirelessInputMeasurementTypeSet = new ValueOptionSet("WIN_MEASUREMENT_VALUE_TYPE");
        wirelessInputMeasurementTypeSet.setDataType(ValueDataType.UINT_16);
        // Unlike the not-used options of the wired input and output sets, this disabled option
        // carries no ChannelNotInUseValueOptionModifier.
        ValueOption notInUseOption = new ValueOption(new ValueOptionIdentifier("WIN_MEASUREMENT_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0);
        wirelessInputMeasurementTypeSet.addOption(notInUseOption);
        wirelessInputMeasurementTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE"),
                ValueRawData.instantiateUnsigned16(1), 1));
        wirelessInputMeasurementTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("WIN_MEASUREMENT_RH"),
                ValueRawData.instantiateUnsigned16(2), 2));
        wirelessInputMeasurementTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("WIN_MEASUREMENT_CO2"),
                ValueRawData.instantiateUnsigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(wirelessInputMeasurementTypeSet);

        // The source set has ten options, raw 0..9, each tied by
        // OtherOptionValueDependantOptionModifier to one value of
        // WIRELESS_INPUT_VALUE_TYPE_SELECT. Temperature matches raw 0 and 6..9, relative humidity
        // raw 1, and CO2 raw 2.
        wirelessInputSourceOptionSet = new ValueOptionSet("WIN_SOURCE_SELECTION");
        wirelessInputSourceOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0, the default of WIN_SOURCE_REGISTER, is tied to the temperature measurement type.
        ValueOptionBuilder valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_INTERNAL_TEMP");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(0));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_INTERNAL_RH");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(1));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_RH")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        // WIN_SOURCE_XMTR_SPECIFIC_1 (raw 2) is tied to the CO2 measurement option.
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_XMTR_SPECIFIC_1");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(2));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_CO2")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        // Raw 3..5 are tied to NOT_CURRENTLY_USED, an identifier that
        // wirelessInputMeasurementTypeSet does not define.
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_XMTR_SPECIFIC_2");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(3));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_XMTR_SPECIFIC_3");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(4));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_XMTR_SPECIFIC_4");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(5));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        // External sources 1..4 (raw 6..9) are all tied to the temperature measurement type.
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_EXTERNAL_1");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(6));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_EXTERNAL_2");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(7));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_EXTERNAL_3");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(8));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        valueOptionBuilder = new ValueOptionBuilder("WIN_SOURCE_EXTERNAL_4");
        valueOptionBuilder.setValue(ValueRawData.instantiateSigned16(9));
        valueOptionBuilder.addModifier(new OtherOptionValueDependantOptionModifier(
                ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                OtherOptionValueDependantOptionModifier.RuleType.EQUALS,
                new ValueOptionIdentifier("WIN_MEASUREMENT_TEMPERATURE")));
        wirelessInputSourceOptionSet.addOption(valueOptionBuilder.build());
        // The set is registered after all ten options are added, and after
        // wirelessInputMeasurementTypeSet, whose option identifiers these modifiers name.
        getDeviceValueHandler().getValueStore().addOptionSet(wirelessInputSourceOptionSet);
    }
}
