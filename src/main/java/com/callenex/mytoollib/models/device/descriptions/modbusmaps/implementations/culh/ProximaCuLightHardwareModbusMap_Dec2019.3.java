package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

// Modbus map of the Proxima CU light hardware: defines the controller parameters, their value types,
// options and default values, and registers each one with the map.
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription
{
    //************************************
    // Controller Configuration Parameters
    //************************************

    //------------------------------------
    // Setup

        private ValueOptionSet controllerChangeoverInputSelectionSet;
        /**
         * These option-set fields are read in defineControllerParameters, so each must be assigned
         * before that method runs. Otherwise the option-list values are built with whatever the
         * field holds at that moment.
         */
        private ValueOptionSet controllerInputSelectionSet;
        private ValueOptionSet controllerModeChangeInputSelectionSet;
        private ValueOptionSet controllerModeChangeMethodSelectionSet;
        private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
        private ValueOptionSet controllerSetpointInputSelectionSet;
        private ValueOptionSet controllerTypeOptionSet;
        private ValueOptionSet defaultFanSpeedSet;
        private ValueOptionSet disabledEnabledOptionSet;
        private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

        /**
         * Builds and registers the controller configuration parameters for channels 1 and 2, one
         * holding register per defined index. The first switch picks the identifier, unit, scale,
         * range and default for each index. The second switch picks the value type from the
         * identifier string.
         */
        private void defineControllerParameters()
        {

            // Controller Config Parameters:  2100 - 2132 for channel 1; 2200 - 2232 for channel 2
            for (int controllerIndex=1; controllerIndex<=2; controllerIndex++)
            {
                // The index runs from 0 to 32 inclusive, 33 slots per channel. Indices 27 and 28
                // are skipped further down, so each channel registers 31 parameters.
                for (int i=0; i<=32; i++)
                {

                    // Address = 2000 + channel * 100 + index. Channel 1, index 14 gives 2114, and
                    // channel 2, index 0 gives 2200. The hundreds digit therefore encodes the
                    // channel, and the index must stay below 100 to keep channels from
                    // overlapping.
                    ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                            new ProtocolAddress(2000 + (controllerIndex * 100) + i));
                    // Every variable is reset to a baseline on each pass. A case that does not
                    // assign a field inherits this baseline, such as the full signed 16-bit range
                    // for index 1 and indices 29 to 32.
                    ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED"); // will be set in switch
                    ValueDataType dataType = ValueDataType.SINT_16;
                    ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                    ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                    ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS); // will be set in switch
                    ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
                    // The baseline range is the whole SINT_16 span, -32768 to 32767, which matches
                    // the data type used for every register here.
                    ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) -32768),
                            ValueRawData.instantiateSigned16((short) 32767)); // may be overridden in switch
                    ValueRawData defaultValue = ValueRawData.instantiateSigned16((short) 0);
                    // Every index except 0 uses the controller-configuration specifier for the
                    // current channel. Index 0 replaces it with a controller-type-selection
                    // specifier.
                    ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                            ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);

                    // Any index without its own case, including the default branch, keeps the
                    // UNDEFINED identifier. It is then registered as a plain numeric value with
                    // the baseline settings.
                    switch(i)
                    {
                        case 0:
                            valueID = new ValueTypeIdentifier("CTRLR_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 4));
                            ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                    ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);
                            // The default depends on the channel. The builder is given both
                            // channels and build(controllerIndex) returns the one for the current
                            // pass, so channel 1 defaults to 3 and channel 2 to 0.
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 3))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 1:
                            valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 2:
                            valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            // The auxiliary inputs default to 0 on both channels, unlike the main
                            // inputs above, which use a per-channel default.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 3:
                            valueID = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 4:
                            valueID = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 5:
                            valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 6:
                            valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 7:
                            valueID = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 8:
                            valueID = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 3));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 3))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 9:
                            valueID = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 2))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 10:
                            valueID = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 2));
                            // Both channels default to 0 here, while the MXM3 counterpart below
                            // gives channel 1 a default of 2.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 11:
                            valueID = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 12:
                            valueID = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 2));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 2))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);

                            break;

                        case 13:
                            valueID = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 6));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 14:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            // At 1/10 scale, raw 220 reads as 22.0 degrees, and the allowed raw
                            // range 20 to 320 reads as 2.0 to 32.0 degrees.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // This default of 220 is the same for both channels and all three
                            // setpoints.
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 15:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 16:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 17:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            // At 1/10 scale, raw 0 to 300 reads as 0.0 to 30.0 degrees. This
                            // default of raw 10 reads as 1.0 degree.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 10);
                            break;

                        case 18:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // Raw 30 reads as 3.0 degrees at 1/10 scale.
                            defaultValue = ValueRawData.instantiateSigned16((short) 30);
                            break;

                        case 19:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // Raw 80 reads as 8.0 degrees at 1/10 scale.
                            defaultValue = ValueRawData.instantiateSigned16((short) 80);
                            break;

                        case 20:
                            valueID = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 160));
                            // At 1/10 scale, raw 0 to 160 reads as 0.0 to 16.0 degrees, and the
                            // default raw 15 reads as 1.5 degrees.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 15);
                            break;

                        case 21:
                            valueID = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 15);
                            break;

                        case 22:
                            valueID = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                            unit = new ValueUnit(ValueUnit.Type.SECOND);
                            // The scale stays at the 1/1 baseline, so raw values are whole
                            // seconds: 0 to 1200, default 160.
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1200));
                            defaultValue = ValueRawData.instantiateSigned16((short) 160);
                            break;

                        case 23:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 24:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 25:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 26:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        // registers 27 and 28 are not defined
                        case 27:
                        case 28:
                            // Here continue applies to the enclosing index loop, not the switch.
                            // These indices are never given a value or registered, so 2127, 2128,
                            // 2227 and 2228 stay unmapped. Changing it to break would register
                            // them under the UNDEFINED identifier.
                            continue;

                        case 29:
                            valueID = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // No range is set here, so the baseline signed 16-bit range carries
                            // over.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 30:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 31:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 32:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        default:
                            break;
                    }

                    DeviceValueType valueDeviceTypeSpecifier;
                    // This switch matches on the identifier strings produced by the switch above.
                    // Renaming an identifier there without renaming it here silently drops that
                    // parameter into the default branch as a plain numeric value.
                    switch (valueID.getIDString())
                    {
                        case "CTRLR_TYPE":
                            // Every option-list type is created from the identifier and data type
                            // alone. The option set then supplies the selectable values.
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerTypeOptionSet);
                            break;

                        case "CTRLR_TEMP_IN_MAIN":
                        case "CTRLR_CO2_IN_MAIN":
                        case "CTRLR_RH_IN_MAIN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerInputSelectionSet);
                            break;

                        // The auxiliary inputs share the same option set as the main inputs. They
                        // are kept as a separate group from the main inputs.
                        case "CTRLR_TEMP_IN_AUX":
                        case "CTRLR_RH_IN_AUX":
                        case "CTRLR_CO2_IN_AUX":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerInputSelectionSet);
                            break;

                        case "CTRLR_SETPOINT_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerSetpointInputSelectionSet);
                            break;

                        case "CTRLR_DEFAULT_FAN_SPEED":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.defaultFanSpeedSet);
                            break;

                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.resetFanSpeedAndSetpointOptionSet);
                            break;

                        case "CTRLR_CHANGEOVER_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerChangeoverInputSelectionSet);
                            break;

                        case "CTRLR_MODECH_METHOD":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerModeChangeMethodSelectionSet);
                            break;

                        // The M1M2 and MXM3 input selectors share one option set, and so do their
                        // room-unit type selectors below.
                        case "CTRLR_M1M2_IN":
                        case "CTRLR_MXM3_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerModeChangeInputSelectionSet);
                            break;

                        case "CTRLR_M1M2_ROU_TYPE":
                        case "CTRLR_MXM3_ROU_TYPE":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerRoomUnitChangeInputTypeSelectionSet);
                            break;

                        // All four MAXP options share the disabled/enabled set, matching their 0
                        // to 1 raw range above.
                        case "CTRLR_MAXP_OPTS_HEATING":
                        case "CTRLR_MAXP_OPTS_COOLING":
                        case "CTRLR_MAXP_OPTS_RH":
                        case "CTRLR_MAXP_OPTS_CO2":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.disabledEnabledOptionSet);
                            break;

                        default:
                            // Every identifier not listed above becomes a plain numeric type. This
                            // covers the setpoints, dead zones, heating and cooling ranges, and
                            // integral time. It is the branch that carries the presentation type,
                            // scale, unit and range chosen in the first switch.
                            valueDeviceTypeSpecifier = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, scale, unit, range);
                            break;
                    }


                    // The value pairs the channel's IO specifier with the type built above, so the
                    // same identifier on channel 1 and channel 2 produces two distinct values.
                    DeviceValue value = new DeviceValue(ioSpecifier, valueDeviceTypeSpecifier);
                    // The default is attached after construction. For channel-specific entries it
                    // is the value already resolved for this channel.
                    value.setDefaultValue(defaultValue);

                    // Each value is registered at the address computed at the top of this pass.
                    // Because of the skip above, indices 27 and 28 never reach this call.
                    addParameterDefinition(value, address);

                }
            }

        }
}
