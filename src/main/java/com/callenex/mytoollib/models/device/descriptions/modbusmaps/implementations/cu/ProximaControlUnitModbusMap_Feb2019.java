/*
 * Describes a control unit's Modbus register map as DeviceValue definitions. Each define method
 * pairs a specifier, which names the channel kind and number, with a value type and a default, and
 * binds the result to holding-register or input-register addresses through addParameterDefinition.
 * A value type carries either data type, scale, unit and range, or an option set. Option sets are
 * built into fields that the later parameter definitions read, so defineOptionSets has to run
 * before defineRegisters. Visibility rules hide parameters based on comparisons against other
 * parameters' raw values. Screen combinations list the editable parameters for each selected type
 * option, and measurement rules do the same for read-only values.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/*
 * Maps the control unit's Modbus parameters.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {
        /**
         * Channel counts per kind. The define methods below write the same bounds directly as
         * literals: 1..6 for inputs and outputs, 1..2 for controllers and room units, and channel
         * 1 alone for the cascade controller. Keep the two in step when the hardware layout
         * changes.
         */
        private final int NUM_INPUTS = 6;
        private final int NUM_OUTPUTS = 6;
        private final int NUM_CONTROLLERS = 2;
        private final int NUM_CASCADE_CONTROLLERS = 1;
        private final int NUM_ROOM_UNITS = 2;

        /**
         * Option sets shared between the builders called from defineOptionSets and the parameter
         * and measurement definitions. Each field is null until its builder assigns it.
         * setOptionSet is handed whatever the field holds at the moment of the call, so a
         * definition made before its set is built receives null.
         */
        private ValueOptionSet rouTypeSelectionOptionSet;
        private ValueOptionSet outputTypeOptionSet;
        private ValueOptionSet inputTypeOptionSet;
        /**
         * Shared by BMS_RS485_SPEED (register 13) and ROU_RS485_SPEED (register 17). Both are
         * built by addOptionSetHoldingRegister in defineRs485Settings with default raw 0, which is
         * BAUDRATE_9600.
         */
        private ValueOptionSet serialSpeedSet;
        /**
         * Shared by BMS_RS485_PARITY (register 14) and ROU_RS485_PARITY (register 18). The default
         * raw 0 selects PARITY_NONE.
         */
        private ValueOptionSet serialParitySet;
        /**
         * Shared by BMS_RS485_STOP (register 15) and ROU_RS485_STOP (register 19). The default raw
         * 0 selects STOPBITS_1.
         */
        private ValueOptionSet serialStopBitSet;
        private ValueOptionSet controllerTypeOptionSet;
        /**
         * Used by both CCTRLR_TEMP_IN_MAIN and CCTRLR_TEMP_IN_AUX. The values are 0 for off, 1..6
         * for the six inputs, and 7..8 for the two room units.
         */
        private ValueOptionSet tempInputTypeSet;
        /**
         * One set serves the six controller sensor-source parameters, CTRLR_TEMP_IN_MAIN through
         * CTRLR_CO2_IN_AUX. The visibility rules compare CTRLR_RH_IN_MAIN and CTRLR_CO2_IN_MAIN
         * against 0, its CONTROLLER_INPUT_OFF value.
         */
        private ValueOptionSet controllerInputSelectionSet;
        private ValueOptionSet controllerSetpointInputSelectionSet;
        private ValueOptionSet cascadeSourceModeSet;
        private ValueOptionSet setpointTypeSet;
        private ValueOptionSet measuredRouFanSpeedSet;
        private ValueOptionSet cascadeCtrlTypeOptionSet;
        /**
         * Built in defineControllerRelatedOptionSets but also read by the cascade block
         * CCTRLR_CHANGEOVER_IN. The controller option sets must therefore exist before
         * defineCascadeControllerParameters runs, not just before defineControllerParameters.
         */
        private ValueOptionSet controllerChangeoverInputSelectionSet;
        private ValueOptionSet outputPowerScalingModeOptionSet;
        private ValueOptionSet outputJamPreventionIntervalSelectionSet;
        private ValueOptionSet output6WayValveControlSourceSet;
        private ValueOptionSet output3PRaiseLinkOptionSet;
        private ValueOptionSet outputFanSpeedSelectionSet;
        private ValueOptionSet rouContactModeSet;
        private ValueOptionSet dhcpEnabledSet;
        private ValueOptionSet controllerModeChangeInputSelectionSet;
        private ValueOptionSet outputControllerOutputTypeSet;
        private ValueOptionSet outputControlInputTypeSet;
        private ValueOptionSet outputForcingTypeSet;
        private ValueOptionSet outputForcingInputTypeSet;
        /**
         * Assigned inside defineOptionSets itself, after the category builders. It is used for
         * IN_ODENA, OUT_ODENA, OUT_FORCE_INVERSION, OUT_INVERT24VAC and the four CTRLR_MAXP_OPTS_*
         * parameters.
         */
        private ValueOptionSet disabledEnabledOptionSet;
        private ValueOptionSet outputRoomUnitOutputTypeSet;
        private ValueOptionSet controllerActiveModeSet;
        private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
        private ValueOptionSet controllerModeChangeMethodSelectionSet;
        private ValueOptionSet cascadeInfluenceSet;
        /**
         * Gives two-state readings, 0 STATUS_INACTIVE and 1 STATUS_ACTIVE. It backs the input
         * contact, triac state, controller 3P raise and lower, and room unit contact measurements
         * in defineInputRegisters.
         */
        private ValueOptionSet activeInactiveSet;



        /**
         * Adds nothing to the superclass construction. Everything this map contains is produced by
         * the protected define methods it overrides.
         */
        public ProximaControlUnitModbusMap_Feb2019() {
            super();
        }

                //-------------------------------------------------------------------------
                // Cascade controller.
                //-------------------------------------------------------------------------

                private void defineCascadeControllerParameters() {
                    // Controller type
                    {
                        // Cascade controller channel 1 takes twelve consecutive holding registers,
                        // 2300..2311, one brace block per parameter so the same local names can be
                        // reused. These holding addresses do not collide with the input registers
                        // 2300..2302 used for cascade measurements, because ModbusType separates
                        // the two address spaces.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));

                        // A single-choice option list holding a signed 16-bit raw value. Its
                        // choices come from cascadeCtrlTypeOptionSet, whose raw values 0..4 run
                        // from CASCADE_TYPE_NOT_USED to CASCADE_TYPE_CHANGEOVER.
                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_TYPE"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.cascadeCtrlTypeOptionSet);

                        // The TYPE_SELECTION specifier, unlike the CONF_PARAMETER specifier on the
                        // other eleven registers, marks this value as the selector. The cascade
                        // screen combinations and cascade measurement rules key on the option
                        // chosen here.
                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        // Raw 0 is CASCADE_TYPE_NOT_USED, the option carrying
                        // ChannelNotInUseValueOptionModifier, so a fresh cascade channel starts in
                        // that state.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Temperature input main
                    {
                        // Register 2301 selects the main temperature source. With
                        // tempInputTypeSet, raw 3 means TEMP_INPUT_INPUT_3 and raw 8 means
                        // TEMP_INPUT_ROOM_UNIT_2. The default 0 is TEMP_INPUT_OFF.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.tempInputTypeSet);

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Temperature input aux
                    {
                        // Register 2302 is the auxiliary temperature source. It draws from the
                        // same nine-option set as the main source at 2301, so both offer identical
                        // choices.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.tempInputTypeSet);

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Changeover input
                    {
                        // Register 2303 reuses controllerChangeoverInputSelectionSet, whose raw
                        // values stop at 6 (CHANGEOVER_INPUT_INPUT_6). Unlike the temperature
                        // sources, it has no room-unit entries.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.controllerChangeoverInputSelectionSet);

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Setpoint input
                    {
                        // Register 2304 chooses which controller supplies the setpoint. Raw 0 is
                        // SETPOINT_CONTROLLER_1 and raw 1 is SETPOINT_CONTROLLER_2, so the default
                        // follows controller 1.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.setpointTypeSet);

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Source mode
                    {
                        // Register 2305 stores the source mode. Raw 0 SOURCE_HEATING is the
                        // default, and 1 and 2 select cooling and heat-and-cool.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"),
                                        ValueDataType.SINT_16
                                );
                        valueType.setOptionSet(this.cascadeSourceModeSet);

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Setpoint at min
                    {
                        // Register 2306 is a plain numeric value in tenths of a degree. The raw
                        // range 20..320 reads as 2.0..32.0 degrees, and the default 220 reads as
                        // 22.0.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(20),
                                                ValueRawData.instantiateSigned16(320)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(220));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Setpoint at max
                    {
                        // Register 2307 has the same range and the same default of 220 as the
                        // value at 2306. A new unit therefore starts with both setpoint limits
                        // equal.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(20),
                                                ValueRawData.instantiateSigned16(320)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(220));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Deadzone
                    {
                        // Register 2308 deadzone, raw 0..300 at SCALE_1_PER_10, meaning 0.0..30.0
                        // degrees. The default raw 10 is 1.0 degree.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_DEADZONE"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(0),
                                                ValueRawData.instantiateSigned16(300)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(10));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Range heating
                    {
                        // Register 2309 allows raw 0..160, meaning 0.0..16.0 degrees. Its default
                        // sits at the top of that range.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(0),
                                                ValueRawData.instantiateSigned16(160)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(160));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Range cooling
                    {
                        // Register 2310 mirrors the heating range at 2309: raw 0..160 with default
                        // 160, which is 16.0 degrees.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(0),
                                                ValueRawData.instantiateSigned16(160)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(160));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Integral time
                    {
                        // Register 2311 is an integral time in whole seconds, because the scale is
                        // 1 per 1. The limit is 1200 s, and the default 720 s is twelve minutes,
                        // the same as the controllers' CTRLR_INTEGRAL_TIME.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));

                        BasicDeviceValueType valueType =
                                BasicDeviceValueType.instatiateWithExplicitRange(
                                        new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"),
                                        ValueDataType.SINT_16,
                                        ValuePresentationType.NUMERIC,

                                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                        new ValueUnit(ValueUnit.Type.SECOND),
                                        new ValueRange(
                                                ValueRange.Type.NUMERIC,
                                                ValueRawData.instantiateSigned16(0),
                                                ValueRawData.instantiateSigned16(1200)
                                        )
                                );

                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(720));

                        addParameterDefinition(defValue, paramAddress);
                    }
                }

	/**
	 * Builds the four option sets read by the cascade parameters: type, temperature source,
	 * setpoint source and source mode. Each set is given its data type and options first and is
	 * handed to the value store last.
	 */
	private void defineCascadeControllerRelatedOptionSets(){

		cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
		// SINT_16 matches the data type given to every cascade option-list value, so raw options
		// and register values are compared as the same signed kind.
		cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
		//Register relevant options
		ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
				ValueRawData.instantiateSigned16(0),0);
		// Only the raw 0 option carries the not-in-use modifier. This is the option CCTRLR_TYPE
		// defaults to.
		notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
		cascadeCtrlTypeOptionSet.addOption(notUsedOption);
		// The third constructor argument is the display order, here stepping by ten (0, 10, 20,
		// 30). The builder below sets 40 through setDisplayOrder, which keeps the same sequence.
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
						ValueRawData.instantiateSigned16(1),10)
		);
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
						ValueRawData.instantiateSigned16(2),20)
		);
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
						ValueRawData.instantiateSigned16(3),30)
		);
		// Built through ValueOptionBuilder so it can take an AlwaysDisabledValueOptionModifier,
		// which none of the other four cascade type options carry. Raw 4 and display order 40
		// continue the sequence.
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
				.setValue(ValueRawData.instantiateSigned16(4))
				.setDisplayOrder(40)
				.addModifier(new AlwaysDisabledValueOptionModifier())
				.build()
		);
		// Registers the set with the shared value store only after all five options are added.
		getDeviceValueHandler().getValueStore().addOptionSet(cascadeCtrlTypeOptionSet);

		// Nine temperature-source options. The display order is the raw value times ten, so raw 7
		// (ROOM_UNIT_1) sorts at 70, after the six inputs.
		tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
		tempInputTypeSet.setDataType(ValueDataType.SINT_16);
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
				ValueRawData.instantiateSigned16(0),0));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
				ValueRawData.instantiateSigned16(1),10));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
				ValueRawData.instantiateSigned16(2),20));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
				ValueRawData.instantiateSigned16(3),30));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
				ValueRawData.instantiateSigned16(4),40));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
				ValueRawData.instantiateSigned16(5),50));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
				ValueRawData.instantiateSigned16(6),60));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
				ValueRawData.instantiateSigned16(7),70));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
				ValueRawData.instantiateSigned16(8),80));
		getDeviceValueHandler().getValueStore().addOptionSet(tempInputTypeSet);

		// Setpoint-source choices, raw 0 and 1. Only the two controllers are offered.
		setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
		setpointTypeSet.setDataType(ValueDataType.SINT_16);
		setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
				ValueRawData.instantiateSigned16(0),0));
		setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
				ValueRawData.instantiateSigned16(1),10));
		getDeviceValueHandler().getValueStore().addOptionSet(setpointTypeSet);

		// Source mode options, raw 0..2 with display orders 0, 10 and 20.
		cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
		cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
				ValueRawData.instantiateSigned16(0),0));
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
				ValueRawData.instantiateSigned16(1),10));
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
				ValueRawData.instantiateSigned16(2),20));
		getDeviceValueHandler().getValueStore().addOptionSet(cascadeSourceModeSet);

	}



	/**
	 * Registers one screen combination per selectable cascade type except NOT_USED, all limited to
	 * channel 1. Heating and cooling list eleven editable values. Heat-and-cool and changeover
	 * list twelve, adding CCTRLR_CHANGEOVER_IN. CCTRLR_TYPE itself is never listed, because it is
	 * the selector.
	 */
	private void defineCascadeControllerScreenCombinations(){

		ValueOptionBasedScreenDefinition cascadeHeating = new ValueOptionBasedScreenDefinition();
		// The range 1..1 yields only the single cascade channel, unlike the 1..6 and 1..2 ranges
		// used for inputs and controllers.
		cascadeHeating.addAllowedChannels(generateChannelSpecifiers(1,1));
		cascadeHeating.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		// Hands the finished definition over. The next block builds a separate object rather than
		// reusing this one.
		getScreenDefinitionHandler().addCombination(cascadeHeating);


		ValueOptionBasedScreenDefinition cascadeCooling = new ValueOptionBasedScreenDefinition();
		cascadeCooling.addAllowedChannels(generateChannelSpecifiers(1,1));
		cascadeCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeCooling);


		ValueOptionBasedScreenDefinition cascadeHeatAndCool = new ValueOptionBasedScreenDefinition();
		cascadeHeatAndCool.addAllowedChannels(generateChannelSpecifiers(1,1));
		// The first combination here that makes the changeover input editable.
		cascadeHeatAndCool.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeHeatAndCool);


		ValueOptionBasedScreenDefinition cascadeHeatAndCoolChangeover = new ValueOptionBasedScreenDefinition();
		cascadeHeatAndCoolChangeover.addAllowedChannels(generateChannelSpecifiers(1,1));
		// Registered even though CASCADE_TYPE_CHANGEOVER carries the always-disabled modifier in
		// cascadeCtrlTypeOptionSet. The list matches the heat-and-cool list.
		cascadeHeatAndCoolChangeover.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeHeatAndCoolChangeover);
	}


	/**
	 * Defines the communication-level values, none of which is tied to a channel: the device name
	 * string, the Ethernet and RS-485 groups, and the hidden Bluetooth flag. The two group helpers
	 * define their own registers and return the identifiers that the groups then list.
	 */
	private void defineCommunicationsParameters()
	{
		//Connected device name
		List<ModbusAddress> params = new ArrayList<>();
		// 0x10 gives sixteen holding registers, 9900..9915, all passed as one list for a single
		// string value. At two bytes per 16-bit register they hold 32 bytes, matching the
		// string-length limit of 32 below.
		for (int i = 0; i < 0x10; i++)
		{
			params.add(new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(9900 + i)));
		}
		// A generic specifier with no channel number, since the name belongs to the whole device.
		DeviceValue connectedDevice = new DeviceValue(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
						ValueDataType.STRING,
						ValuePresentationType.STRING,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.STRING_LENGTH,
								ValueRawData.instantiateUnsigned16(0),
								ValueRawData.instantiateUnsigned16(32))
				)
		);
		// The default string is 14 characters long, inside the 0..32 length range.
		connectedDevice.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
		// Display priorities in this method and its helpers are -2 for the name, -1 for DHCP, 1
		// for the Ethernet group and 2 for the RS-485 group.
		connectedDevice.setListDisplayPriority(-2);
		addParameterDefinition(connectedDevice, params);

		//Ethernet-related definitions
		List<ValueTypeIdentifier> ethernetParams = defineEthernetSettings();
		// The group identifier is a plain string, not a register-backed value. The group only
		// collects the identifiers that defineEthernetSettings returned.
		ValueTypeIdentifier ethernetSettingsGroupIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
		ParameterGroupDefinition ethernetSettingsGroup = new ParameterGroupDefinition(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				ethernetSettingsGroupIdentifier);
		ethernetSettingsGroup.setListDisplayPriority(1);
		// Adds the six identifiers in definition order: address, mask, gateway, DNS 1, DNS 2 and
		// DHCP.
		ethernetSettingsGroup.addItems(ethernetParams);
		getDeviceValueHandler().addParameterGroup(ethernetSettingsGroup);


		//RS-485-related definitions
		List<ValueTypeIdentifier> rs485Params = defineRs485Settings();
		// Built the same way as the Ethernet group, but over the seven RS-485 identifiers returned
		// by defineRs485Settings.
		ValueTypeIdentifier rs485SettingsGroupIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				rs485SettingsGroupIdentifier);
		rs485SettingsGroup.setListDisplayPriority(2);
		rs485SettingsGroup.addItems(rs485Params);
		getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);


		//Bluetooth enabled
		ModbusAddress modbusAddressBluetooth = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0014)); //0x0014=20

		// Holding register 20 stores an unsigned 16-bit flag limited to 0..1. It defaults to 1 and
		// is hidden, so it never appears among the listed parameters.
		DeviceValue bluetoothEnabled = new DeviceValue(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
						ValueDataType.UINT_16,
						ValuePresentationType.NUMERIC,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.NUMERIC,
								ValueRawData.instantiateUnsigned16(0x00),
								ValueRawData.instantiateUnsigned16(0x01))
				)
		);
		bluetoothEnabled.setDefaultValue(ValueRawData.instantiateUnsigned16(0x01));
		// Marked hidden after construction and before registration, so the registered definition
		// already carries the flag.
		bluetoothEnabled.setHidden(true);
		addParameterDefinition(bluetoothEnabled, modbusAddressBluetooth);
	}

    /**
     * Hides the five manual IPv4 settings unless DHCP_ENABLED equals 0. One sub-rule object is
     * shared by all five builders.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        // Compared as unsigned 16-bit, because dhcpEnabledSet and DHCP_ENABLED use UINT_16,
        // whereas the controller and output rules use the signed helper. Raw 0 is
        // DHCP_DISABLED_SELECTION.
        ParameterValueCompareVisibilitySubRule dhcpIsEquals0 = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        // IPV4_ADDRESS_MANUAL is the constant the address was defined with in
        // defineEthernetSettings. The other four builders take the identifier as a string.
        ParameterVisibilityRuleBuilder manualAdressIp4 = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        manualAdressIp4.addRule(dhcpIsEquals0);
        // Each built rule is added separately, so every target parameter gets its own rule.
        getDeviceValueCollection().addVisibilityRule(manualAdressIp4.build());

        ParameterVisibilityRuleBuilder mask = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        mask.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addVisibilityRule(mask.build());

        ParameterVisibilityRuleBuilder gateway = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gateway.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addVisibilityRule(gateway.build());

        ParameterVisibilityRuleBuilder dns1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addVisibilityRule(dns1.build());

        ParameterVisibilityRuleBuilder dns2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addVisibilityRule(dns2.build());
    }

    /**
     * Declares which read-only values appear for each controller and cascade type selection.
     * Normal controllers use channels 1..2, and the cascade uses channel 1. All four non-NOT_USED
     * types are allowed in both, changeover included.
     */
    private void defineControllerMeasurementRules()
    {
        //Normal controllers
        IOMeasurementVisibilityDefinition controllerAllTypesVisibilityDefinition = new IOMeasurementVisibilityDefinition();

        // The allowed selection types below are CONTROLLER_TYPE_* identifiers from
        // controllerTypeOptionSet, the set that CTRLR_TYPE (holding registers 2100 and 2200) uses.
        controllerAllTypesVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        // CTRLR_ACTIVE_MODE is the holding-register measurement at 2128/2228, and the two OUT
        // measurements are the input registers at 2100/2101 and 2200/2201. Only these three of the
        // controller measurements defined in defineInputRegisters appear here.
        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

        // Goes to the controller bucket of the measurement handler. The cascade definition below
        // goes through addCascadeDefinition instead.
        getMeasurementHandler().addControllerDefinition(controllerAllTypesVisibilityDefinition);

        //Cascades
        IOMeasurementVisibilityDefinition cascadeVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // These identifiers are the cascade input registers 2300..2302 from section 4 of
        // defineInputRegisters.
        cascadeVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,1));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

        getMeasurementHandler().addCascadeDefinition(cascadeVisibilityDefinition);
    }

    /**
     * Defines two controllers with 27 holding registers each, at 2000 + 100 × controller +
     * parameter. For example, controller 2 parameter 14 (CTRLR_SP_M1) lands at 2214. A first
     * switch sets identifier and numbers. A second switch on the identifier string picks the value
     * type.
     */
    private void defineControllerParameters()
    {
        for (int controllerId = 1; controllerId <= 2; controllerId++)
        {
            for (int parameterId = 0; parameterId <= 26; parameterId++)
            {
                // Controller 1 spans 2100..2126 and controller 2 spans 2200..2226. Holding
                // registers 2128 and 2228 are used separately for CTRLR_ACTIVE_MODE in
                // defineInputRegisters.
                int address = 2000 + (controllerId * 100) + parameterId;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(address));

                // Starting values for each slot. A case overwrites only what it sets, so anything
                // it leaves alone keeps these defaults, such as the full signed range or a 1-per-1
                // scale.
                ValueTypeIdentifier valueType = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentation = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));

                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter starts as a CONF_PARAMETER for its controller. Only case 0 swaps
                // in the TYPE_SELECTION specifier.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerId);

                switch(parameterId)
                {
                    // The range 0..4 covers the five controllerTypeOptionSet raw values. The
                    // default 0 is CONTROLLER_TYPE_NOT_USED, which carries the not-in-use
                    // modifier.
                    case 0:
                        valueType = new ValueTypeIdentifier("CTRLR_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerId);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        valueType = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueType = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueType = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        valueType = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 5:
                        valueType = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6:
                        valueType = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        valueType = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // Values 0..3 map to BMS_ONLY, ROU1_SETTING, ROU2_SETTING and SEPARATE_BITS.
                    // The visibility rules show the M1M2 and MXM3 inputs only for 3.
                    case 8:
                        valueType = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueType = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // The range 0..2 covers the three room-unit change input types: PIR detection,
                    // MIH button and occupancy.
                    case 10:
                        valueType = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        valueType = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueType = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // The range 0..6 matches controllerChangeoverInputSelectionSet, which stops at
                    // input 6.
                    case 13:
                        valueType = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // Setpoint for mode M1, in tenths of a degree. The raw range 20..320 reads
                    // 2.0..32.0, and the default 220 reads 22.0. M2 and M3 below use identical
                    // numbers.
                    case 14:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    case 15:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    case 16:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    // The three deadzones share the raw range 0..300 (0.0..30.0 degrees) but have
                    // different defaults: 10, 40 and 80 raw, which is 1.0, 4.0 and 8.0 degrees for
                    // M1, M2 and M3.
                    case 17:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        break;
                    case 18:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        break;
                    case 19:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        break;
                    case 20:
                        // These two identifiers are spelled with the CTRLT_ prefix, and the screen
                        // combinations use the same spelling. A rename has to change both places
                        // together.
                        valueType = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;
                    case 21:
                        valueType = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;
                    // An integral time in whole seconds, with the same 0..1200 limit and 720
                    // default as the cascade controller's register 2311.
                    case 22:
                        valueType = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 23:
                        // The four CTRLR_MAXP_OPTS_* switches use range 0..1. The second switch
                        // turns them into disabledEnabledOptionSet lists, where 0 is
                        // OPTION_DISABLED.
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 26:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                DeviceValueType deviceValueType;
                // The second switch picks the value type by identifier string. Option-list
                // branches pass only the identifier and data type, so unit, scale and range set
                // above reach only the BasicDeviceValueType built in the default branch.
                switch(valueType.getIDString())
                {
                    case "CTRLR_TYPE":
                        // The local is declared as DeviceValueType, so each branch casts back to
                        // SingleOptionListDeviceValueType to attach its option set.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerTypeOptionSet);
                        break;

                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        // The six sensor-source parameters share one set, with 0 for off, 1..6 for
                        // the inputs and 7..8 for the room units.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerInputSelectionSet);
                        break;

                    case "CTRLR_MODECH_METHOD":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;

                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":
                        // Both mode-change inputs use controllerModeChangeInputSelectionSet. The
                        // rules for the matching ROU_TYPE parameters test these values for 7 or 8,
                        // its two room-unit options.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                        break;

                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;

                    case "CTRLR_CHANGEOVER_IN":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                        break;

                    case "CTRLR_SETPOINT_IN":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                        break;

                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;

                    default:
                        // Used for setpoints, deadzones, ranges and the integral time, which are
                        // the only parameters here that keep their scale, unit and range.
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueType, dataType, presentation, scale, unit, range);
                }

                DeviceValue deviceValue = new DeviceValue(specifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                // Each of the 54 definitions is registered at its own single holding address.
                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /**
     * Builds the eight controller-related option sets. Each is filled before it is added to the
     * value store.
     */
    private void defineControllerRelatedOptionSets() {

        // Define Controller Type options
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-in-use choice and the default for CTRLR_TYPE.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // The changeover type is built with the always-disabled modifier, the same pattern as
        // CASCADE_TYPE_CHANGEOVER in the cascade sets.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        // Define Controller Input Selection options
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // In this set the display order equals the raw value (0..8), unlike the step-of-ten
        // ordering of the type sets.
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        // Define Controller Setpoint Selection options
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 (ACTIVE_MODE) is the only value that keeps CTRLR_SP_M1..M3 visible, because of the
        // rules in defineControllerRelatedVisibilityRules.
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        // Define Controller Mode Change type selection options
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        // Raw 3 is the method value that the visibility rules require before CTRLR_M1M2_IN and
        // CTRLR_MXM3_IN are shown.
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        // Define Controller mode change input
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        // Raw 7 and 8 are the room-unit sources. Selecting either reveals the matching
        // CTRLR_*_ROU_TYPE parameter.
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        // Define roomunit related mode change sources
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        // Three room-unit change sources, raw 0..2. The output forcing type set in
        // defineOutputRelatedOptionSets has the same three plus a fourth, CONTACT.
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        // Define changeover input
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // Seven changeover sources, 0 off and 1..6 for the inputs. The cascade controller's
        // changeover input also uses this set.
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        // Define possible active modes of the controller
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        // Raw 0..2 for modes M1..M3, the same span as the CTRLR_ACTIVE_MODE measurement range.
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);
    }

    private void defineControllerRelatedVisibilityRules() {
        // CTRLR_RH_IN_AUX stays hidden until CTRLR_RH_IN_MAIN is above 0, meaning any source other
        // than CONTROLLER_INPUT_OFF is chosen. The CO2 pair below follows the same pattern.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //The M1/M2 related parameters are visible only if the mode change method is 3:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // Ties visibility to the CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS option, raw 3. With
        // method 0..2 the M1/M2 input stays hidden.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // One rule holding two EQUALS sub-rules, for 7 and 8, the raw values of
        // CONTROLLER_MODE_CHANGE_ROOM_UNIT_1 and _2. How the sub-rules combine is decided by the
        // rule that build() returns.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //...and the same for M3:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        // The M3 input uses the same method-3 condition as the M1/M2 input above.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // Same two-value test as for CTRLR_M1M2_ROU_TYPE, but on CTRLR_MXM3_IN.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //Controller setpoints are visible only if the setpoint input is 0:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // Shows the M1 setpoint only while CTRLR_SETPOINT_IN is 0, its ACTIVE_MODE option. Any
        // input or room-unit setpoint source hides the three fixed setpoints.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());


        //Rh and Co2 controller related parameters are visible only if the corresponding sensors are in use:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // The twelve RH and CO2 limit rules that follow all use the same GREATER_THAN 0 test on
        // the main RH or CO2 source. Each identifier gets its own rule object.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

    }

    /**
     * Registers four controller screen combinations for channels 1..2, one per selectable
     * CONTROLLER_TYPE_* option. Heating and cooling list 25 editable values. Heat-and-cool and
     * changeover add CTRLR_CHANGEOVER_IN for 26.
     */
    private void defineControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        // Channels 1..2 match the two controllers that defineControllerParameters loops over.
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        // The variable is then reassigned to a new definition. Reassigning it does not touch the
        // object already handed over here.
        getScreenDefinitionHandler().addCombination(screenDefinition);


        //Screen definition for the cooling controller type:

        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        getScreenDefinitionHandler().addCombination(screenDefinition);


        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // Changeover input first becomes editable for heat-and-cool, and is listed again in the
        // changeover combination.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        getScreenDefinitionHandler().addCombination(screenDefinition);


        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        // The last combination. CONTROLLER_TYPE_NOT_USED gets no screen definition.
        getScreenDefinitionHandler().addCombination(screenDefinition);
    }

    /*
     * Modbus map description of the Proxima control unit.
     */
	// ############# ETHERNET SETTINGS #############

	// Network IP address
	// Network Mask
	// Network Gateway
	// Network DNS 1 & 2
	// DHCP enabled
	private List<ValueTypeIdentifier> defineEthernetSettings(){
		// Collects, in definition order, the identifiers of the six Ethernet values so
		// defineCommunicationsParameters can group them. Five IPv4 values each span two
		// consecutive holding registers, (0,1) through (8,9), and DHCP sits at register 10.
		List<ValueTypeIdentifier> list = new ArrayList<>();

		// These locals are reused for each setting. ipAddress also holds the mask, gateway, DNS
		// and DHCP definitions in turn.
		ModbusAddress readAddress;
		ModbusAddress writeAddress;
		ValueTypeIdentifier valueTypeIdentifier;
		ValueIOSpecifier valueIOSpecifier;		
		DeviceValue ipAddress;
		
		// IP address
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
		// A UINT_32 value needs two 16-bit registers. The pair is passed to the three-argument
		// addParameterDefinition, the same way defineStatusRegisters passes its IP register pairs.
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
		// The shared constant, which defineCommunicationsRelatedVisibilityRules also references,
		// rather than a string like the other four.
		valueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
		// The range 0..4294967295 covers every unsigned 32-bit value, so any address pattern is
		// accepted.
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
		// All five IPv4 settings and DHCP are marked as requiring a reboot.
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network Mask
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_MASK");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// The mask's default raw value differs from the address default. The gateway below reuses
		// the address default unchanged.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network Gateway
				
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// The same raw default as IPV4_ADDRESS_MANUAL.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DNS 1
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// DNS 1 defaults one above DNS 2, 168427783 versus 168427782 at the DNS 2 setting.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(168427783L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DNS 2
				
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DHCP enabled
		
		valueTypeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
		// The helper takes holding register 10, the identifier, a generic communications
		// specifier, dhcpEnabledSet and a default raw unsigned 0 (DHCP_DISABLED_SELECTION). The
		// manual address fields are therefore visible by default.
		ipAddress = addOptionSetHoldingRegister(10, valueTypeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
		// Priority -1, just above the device name's -2 among the communication values.
		ipAddress.setListDisplayPriority(-1);
		ipAddress.setRequiresReboot();
		// Added last, so DHCP ends the Ethernet group's item list.
		list.add(valueTypeIdentifier);

		return list;
	}

	// ################ IMPLEMENTATION ##################

	private void defineInputMeasurementRules(){
		// Voltage input:
		IOMeasurementVisibilityDefinition def_input_voltage = new IOMeasurementVisibilityDefinition();
		// Each definition allows all six input channels. One input type can appear in several
		// definitions: TEMP_TRANSMITTER shows both voltage and temperature, and POTENTIOMETER
		// shows temperature, high resistance and power.
		def_input_voltage.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		def_input_voltage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_voltage);
		// Temperature input:
		IOMeasurementVisibilityDefinition def_input_temperature = new IOMeasurementVisibilityDefinition();
		// NTC10K and PT1000 appear only in this temperature definition, so those inputs show no
		// other measurement.
		def_input_temperature.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_temperature.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_temperature);
		// Relative humidity input:
		IOMeasurementVisibilityDefinition def_input_RH = new IOMeasurementVisibilityDefinition();
		// The RH transmitter shows RH here and voltage through the first definition.
		def_input_RH.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_RH.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		def_input_RH.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_RH);
		// Carbon Dioxide concentration input:
		IOMeasurementVisibilityDefinition def_input_CO2 = new IOMeasurementVisibilityDefinition();
		def_input_CO2.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_CO2.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		def_input_CO2.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_CO2);
		// Contact input:
		IOMeasurementVisibilityDefinition def_input_CONT = new IOMeasurementVisibilityDefinition();
		def_input_CONT.addAllowedChannels(generateChannelSpecifiers(1, 6));
		// A resistance trigger shows only the contact state, the activeInactiveSet value at input
		// register 100 × channel + 7.
		def_input_CONT.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
		def_input_CONT.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_CONT);
		// Resistance high input:
		IOMeasurementVisibilityDefinition def_input_HIGHRES = new IOMeasurementVisibilityDefinition();
		def_input_HIGHRES.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_HIGHRES.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_HIGHRES.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_HIGHRES);
		// Power input:
		IOMeasurementVisibilityDefinition def_input_POWER = new IOMeasurementVisibilityDefinition();
		def_input_POWER.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_POWER.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_POWER.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
		this.getMeasurementHandler().addInputDefinition(def_input_POWER);
	}

    /**
     * Six inputs with 35 holding registers each, at 100 × ID + regPos. Input 3 regPos 5
     * (IN_TEMPCMIN) is register 305, and the inputs cover 100..134 through 600..634. The switch
     * fills identifier and numbers, then an if chain picks an option list or a plain numeric type.
     */
    private void defineInputParameters() {
        //Do this for each input channel 1..6
        for (int ID = 1; ID <= 6; ID++) {
            //Do this for each parameter in the register set
            for (int regPos = 0; regPos <= 34; regPos++) {

                int registerPos = 100 * ID + regPos;
                ModbusAddress modAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerPos));

                // Per-slot starting values that a case may overwrite in part. Data type switches
                // to UINT_16 only in the resistance cases, and each such case also uses unsigned
                // raw data for its range and default.
                ValueTypeIdentifier typeIDEnter = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType type = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                ValueRawData defValue = ValueRawData.instantiateSigned16(0);

                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER,ID);
                // Display priority stays 1 unless a case lowers it: -1 for IN_ODENA and
                // IN_ODVALUE, 0 for the three IN_RESHI* values.
                int displayPriority = 1;

                switch (regPos) {
                    // The default raw 1 is INPUT_TYPE_VOLTAGE_CTRL, not 0, so inputs start as
                    // voltage inputs. Outputs, controllers and room units default to their
                    // not-in-use choice.
                    case 0: // IO_TYPE
                        typeIDEnter = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION,ID);
                        defValue = ValueRawData.instantiateSigned16(1);
                        break;

                    case 1: // IO_ENABLED

                        // Turned into a disabledEnabledOptionSet list below, so the unit set here
                        // is not used by that value type.
                        typeIDEnter = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = -1;
                        break;


                    // Hundredths of a percent: raw 0..10000 reads 0.00..100.00 %.
                    case 2: // Effect %
                        typeIDEnter = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = -1;
                        break;
                    // Millivolt raw values at SCALE_1_PER_1000, so raw 0..10000 is 0.000..10.000
                    // V. The minimum defaults to 0 and the maximum to 10000.
                    case 3: // Min Voltage
                        typeIDEnter = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4:
                        typeIDEnter = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    // Tenths of a degree over raw -500..1000, meaning -50.0..100.0. IN_TEMPCMIN
                    // defaults to -50.0 and IN_TEMPCMAX to 50.0.
                    case 5:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(500);
                        break;

                    // The temperature offset allows ±100.0 degrees (raw ±1000), default 0.
                    case 7:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-1000),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // RH limits in hundredths of a percent, 0.00..100.00. The offset at regPos 10
                    // allows ±50.00.
                    case 8:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 10:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-5000),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Plain ppm at 1 per 1, 0..5000. The maximum defaults to 2000 and the offset
                    // at regPos 13 allows ±200.
                    case 11:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 13:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-200),ValueRawData.instantiateSigned16(200));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // SCALE_10_PER_1 multiplies the raw value, so raw 30000 is 300000 ohm. The
                    // type is UINT_16 and the range and default use instantiateUnsigned16 to
                    // match.
                    case 16:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        break;

                    case 17:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        break;

                    // A hold time is split into three registers, seconds and minutes 0..59 and
                    // hours 0..60. The off-hold triple at regPos 21..23 repeats the layout.
                    case 18:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        typeIDEnter = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        typeIDEnter = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    // Change limits start at 1, not 0. For example, the volt limit default 100 is
                    // 0.100 V and the temperature limit default 5 is 0.5 degrees.
                    case 26:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defValue = ValueRawData.instantiateSigned16(100);
                        break;

                    case 27:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(500));
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(5);
                        break;

                    // Raw 1..5000 at 1 per 100, so the default 500 is 5.00 % RH.
                    case 28:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        range =  new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        defValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 29:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(50);
                        break;

                    // Unsigned like the other high-resistance values. The default raw 50 at ×10 is
                    // 500 ohm, and the limit is 15000 raw (150000 ohm).
                    case 30:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        type = ValueDataType.UINT_16;
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(15000));
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defValue = ValueRawData.instantiateUnsigned16(50);
                        break;

                    // Stays SINT_16 with SCALE_1_PER_10, so the default 100 reads 10.0 ohm.
                    case 31:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(100);
                        break;

                    // The two potentiometer resistance limits use the same unsigned ×10 encoding
                    // as IN_CONTON_DAOHM. The maximum defaults to raw 1000, which is 10000 ohm.
                    case 32:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIMIN");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        displayPriority = 0;
                        break;

                    case 33:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIMAX");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defValue = ValueRawData.instantiateUnsigned16(1000);
                        displayPriority = 0;
                        break;

                    // The offset stays signed so it can go negative: raw ±10000 at ×10 means
                    // ±100000 ohm.
                    case 34:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-10000),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 0;
                        break;
                    default:
                        displayPriority = 1;
                        break;
                }
                // Selection parameters use option lists, the rest are plain numeric values
                DeviceValueType valueTypeForValue;
                // Only IN_TYPE and IN_ODENA become option lists, matched by identifier string.
                // Every other slot keeps its scale, unit and range.
                if(typeIDEnter.getIDString().equals("IN_TYPE")){
                    SingleOptionListDeviceValueType singlePosListType = SingleOptionListDeviceValueType.instantiate(typeIDEnter,type);
                    singlePosListType.setOptionSet(inputTypeOptionSet);
                    valueTypeForValue = singlePosListType;
                }
                else if(typeIDEnter.getIDString().equals("IN_ODENA")){
                    SingleOptionListDeviceValueType singlePosListType = SingleOptionListDeviceValueType.instantiate(typeIDEnter,type);
                    singlePosListType.setOptionSet(disabledEnabledOptionSet);
                    valueTypeForValue = singlePosListType;
                }
                else{
                    valueTypeForValue = BasicDeviceValueType.instatiateWithExplicitRange(typeIDEnter,type,presentationType,scaling,unit,range);
                }

                DeviceValue tmpVal = new DeviceValue(ioSpecifier,valueTypeForValue);
                tmpVal.setDefaultValue(defValue);
                // The priority is set per value, so the -1 and 0 cases above affect only their own
                // register.
                tmpVal.setListDisplayPriority(displayPriority);
                addParameterDefinition(tmpVal,modAddr);
            }
        }
    }

    /**
     * Defines the input type option set and registers it.
     */
    private void defineInputRelatedOptionSets() {
        // Nine input types, raw 0..8 with display order ten times the raw value. The identifiers
        // here are what the input measurement rules and screen combinations reference.
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption inputTypeNotUsed = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // The not-in-use modifier sits on raw 0. IN_TYPE defaults to 1, so inputs start outside
        // this state.
        inputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputTypeNotUsed);

        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8), 80));


        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);
    }


    /**
     * Define which values can be edited on the screens of each input type.
     */
    private void defineInputScreenCombinations() {

        // INPUT - Voltage
        ValueOptionBasedScreenDefinition voltageInput = new ValueOptionBasedScreenDefinition();
        // Each input screen allows channels 1..6 and one type option. The lists differ by sensor:
        // voltage has 15 values, the temperature, RH and CO2 transmitters add their own three
        // limits plus a change limit for 19, and INPUT_TYPE_NOT_USED gets no screen.
        voltageInput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(voltageInput);

        // INPUT - Temperature transmitter
        ValueOptionBasedScreenDefinition temperatureTransmitter = new ValueOptionBasedScreenDefinition();
        temperatureTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureTransmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // The transmitter keeps the voltage scaling values and adds temperature limits and
        // IN_COVLIMIT_TEMP.
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        getScreenDefinitionHandler().addCombination(temperatureTransmitter);

        // INPUT - Relative humidity transmitter
        ValueOptionBasedScreenDefinition relHumidityTransmitter = new ValueOptionBasedScreenDefinition();
        relHumidityTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        relHumidityTransmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        getScreenDefinitionHandler().addCombination(relHumidityTransmitter);

        // INPUT - CO2 transmitter
        ValueOptionBasedScreenDefinition co2Transmitter = new ValueOptionBasedScreenDefinition();
        co2Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        co2Transmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        getScreenDefinitionHandler().addCombination(co2Transmitter);

        // INPUT - NTC 10k
        ValueOptionBasedScreenDefinition ntc10kInput = new ValueOptionBasedScreenDefinition();
        // NTC drops the voltage scaling and adds IN_COVLIMIT_RESHI, giving 17 values. PT1000 below
        // is the same except for IN_COVLIMIT_RESLO.
        ntc10kInput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        ntc10kInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        getScreenDefinitionHandler().addCombination(ntc10kInput);

        // INPUT - PT1000
        ValueOptionBasedScreenDefinition pt1000Input = new ValueOptionBasedScreenDefinition();
        pt1000Input.addAllowedChannels(generateChannelSpecifiers(1, 6));
        pt1000Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        getScreenDefinitionHandler().addCombination(pt1000Input);

        // INPUT - Resistance trigger
        ValueOptionBasedScreenDefinition resTrigger = new ValueOptionBasedScreenDefinition();
        // The resistance trigger uses the unsigned deca-ohm contact thresholds instead of the
        // percentage ones, 13 values in all.
        resTrigger.addAllowedChannels(generateChannelSpecifiers(1, 6));
        resTrigger.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        getScreenDefinitionHandler().addCombination(resTrigger);

        // INPUT - Potentiometer
        ValueOptionBasedScreenDefinition potInputScreen = new ValueOptionBasedScreenDefinition();
        potInputScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        potInputScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        // Only the potentiometer screen exposes the three IN_RESHI* values, the ones given display
        // priority 0.
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        getScreenDefinitionHandler().addCombination(potInputScreen);
    }


    /**
     * Five fan-speed readings, raw 0..3 plus 4 for AUTO, with display order in steps of ten.
     * ROU_FANSPEED_MEASUREMENT at input register 100 × unit + 605 uses it.
     */
    private void defineMeasurementRelatedOptionSets() {
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        getDeviceValueHandler().getValueStore().addOptionSet(measuredRouFanSpeedSet);
    }

    /*
     * Sets up which output measurements are visible for each output type,
     * by building visibility definitions for channel ranges and registering them
     * with the measurement handler.
     */
    private void defineOutputMeasurementRules() {
        IOMeasurementVisibilityDefinition outType5111dVoltageVDefinition = new IOMeasurementVisibilityDefinition();
        // Voltage, 6-way valve and fan definitions allow channels 1..6. The three 24VAC
        // definitions allow only 1..4 and current only 5..6, the same ranges as
        // defineOutputScreenCombinations.
        outType5111dVoltageVDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        outType5111dVoltageVDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        outType5111dVoltageVDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111dVoltageVDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111dVoltageVDefinition);

        IOMeasurementVisibilityDefinition outType5111e16WayValveDefinition = new IOMeasurementVisibilityDefinition();
        outType5111e16WayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        outType5111e16WayValveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        outType5111e16WayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111e16WayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111e16WayValveDefinition);

        IOMeasurementVisibilityDefinition outType5111E16ChannelOut5Definition = new IOMeasurementVisibilityDefinition();
        outType5111E16ChannelOut5Definition.addAllowedChannels(generateChannelSpecifiers(1,6));
        // A fan shows voltage plus the step and percentage readings at 100 × channel + 1004 and +
        // 1005, but no power.
        outType5111E16ChannelOut5Definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111E16ChannelOut5Definition);

        IOMeasurementVisibilityDefinition outType5111R3PPushDefinition = new IOMeasurementVisibilityDefinition();
        outType5111R3PPushDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PPushDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        outType5111R3PPushDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // 24VAC types pair power with the triac state, an activeInactiveSet value at 100 × channel
        // + 1003.
        outType5111R3PPushDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111R3PPushDefinition);

        IOMeasurementVisibilityDefinition outType5111R3PRaiseDefinition = new IOMeasurementVisibilityDefinition();
        outType5111R3PRaiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PRaiseDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        outType5111R3PRaiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111R3PRaiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111R3PRaiseDefinition);

        IOMeasurementVisibilityDefinition outType5111R3PLowerDefinition = new IOMeasurementVisibilityDefinition();
        outType5111R3PLowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PLowerDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        outType5111R3PLowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111R3PLowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111R3PLowerDefinition);

        IOMeasurementVisibilityDefinition outType5111ECurrentOut5providedDefinition = new IOMeasurementVisibilityDefinition();
        // Channels 5..6 only; OUTPUT_TYPE_CURRENT is allowed for no other channel here.
        outType5111ECurrentOut5providedDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
        outType5111ECurrentOut5providedDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        outType5111ECurrentOut5providedDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111ECurrentOut5providedDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(outType5111ECurrentOut5providedDefinition);
    }

    /**
     * Six outputs with 46 holding registers each, at 1000 + 100 × channel + slot, so 1100..1145
     * through 1600..1645. Output 4 slot 28 (OUT_FANSPEED) is register 1428. Identifiers and
     * numbers come from the first switch, the value type from the second.
     */
    private void defineOutputParameters(){
        // Output channels 1..6, each with 46 holding registers starting at 1000 + 100 * channel
        for (int i=1; i<=6; i++){
            for (int j=0; j<=45; j++){
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 +(100 * i) +j));

                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The unit type is kept in a local so the unitless cases can rebuild the same
                // unit.
                ValueUnit.Type unitType = ValueUnit.Type.UNITLESS;
                ValueUnit unit = new ValueUnit(unitType);
                ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
                // Short.MIN_VALUE..MAX_VALUE is -32768..32767, the full SINT_16 span, kept by
                // slots that set no range.
                ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData defaultData = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, i);
                switch (j){
                    case 0:
                        // Default raw 0 is OUTPUT_TYPE_NOT_USED, which carries the not-in-use
                        // modifier.
                        valueID = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(unitType);
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, i);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        valueID = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueID = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueID = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    // Seconds, 0..1200, default 720. Only the 3P raise screen lists it.
                    case 4:
                        valueID = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultData = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5:
                        valueID = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6:
                        valueID = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        valueID = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        valueID = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueID = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        // Hundredths of a percent, 0.00..100.00 %, shown only when
                        // OUT_FORCING_INPUT is above 0.
                        valueID = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    // Case 16 appears between 10 and 11. A switch matches by label, so the order
                    // is irrelevant, and slot 16 still maps to register 1000 + 100 × channel + 16.
                    case 16:
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 11:
                        valueID = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueID = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        valueID = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        valueID = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 17:
                        valueID = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        // Millivolts at SCALE_1_PER_1000: raw 0..10000 is 0.000..10.000 V, and
                        // OUT_VOLTMAX defaults to 10000.
                        valueID = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueID = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        // Raw 0..20000 at 1 per 1000, so 0.000..20.000 mA. The maximum defaults to
                        // 20000.
                        valueID = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27:
                        valueID = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28:
                        // Becomes an outputFanSpeedSelectionSet list, so only the default matters
                        // here. Raw 4 is FAN_SPEED_4STEP_AUTO.
                        valueID = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultData = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29:
                        // Four step voltages at slots 29..32 and four step powers at 33..36.
                        // Voltages use millivolt raw values and powers use hundredths of a
                        // percent.
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        // A whole-second delay up to 3600 s, default 0.
                        valueID = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38:
                        // Seconds up to 1200, default 0. Only the PWM screen lists it.
                        valueID = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39:
                        // Turned into an option list. The default 0 is JAM_PREVENTION_OFF, and raw
                        // 1..7 select an interval of 1 to 7 days.
                        valueID = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40:
                        // Change limits start at 1. The default raw 100 is 0.100 V. The current
                        // limit below defaults to raw 500, which is 0.500 mA.
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultData = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41:
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42:
                        // Four valve voltages at slots 42..45, in millivolts 0..10000. Only the
                        // 6-way valve screen lists them.
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                }

                DeviceValueType deviceValueType;
                SingleOptionListDeviceValueType singleOptionListDeviceValueType;

                // Fourteen identifiers become option lists, built from identifier and data type
                // alone, so the units and ranges set above for them are not used. Anything else
                // becomes a numeric BasicDeviceValueType with its scale, unit and range.
                switch (valueID.getIDString()){
                    case "OUT_FORCE_INVERSION":
                    case "OUT_INVERT24VAC":
                    // The three on/off style switches share disabledEnabledOptionSet.
                    case "OUT_ODENA":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_6WVALV_CTRLSRC":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(output6WayValveControlSourceSet);
                        break;
                    case "OUT_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, scale, unit, range);
                        break;
                }

                DeviceValue deviceValue = new DeviceValue(ioSpecifier, deviceValueType);
                // Each of the 276 definitions gets one default and one holding address.
                deviceValue.setDefaultValue(defaultData);

                this.addParameterDefinition(deviceValue, address);

            }
        }

    }

    /**
     * Builds the eleven output-related option sets and passes each one to
     * getDeviceValueHandler().getValueStore().addOptionSet(...). A set is always fully populated before that call, so
     * options added after it would come too late for that call.
     */
    private void defineOutputRelatedOptionSets(){
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        this.outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 carries the not-in-use modifier, and OUT_TYPE defaults to it.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0),0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        this.outputTypeOptionSet.addOption(option);

        // Output types raw 1..7, display order in steps of ten. Types 4..6 (24VAC) are offered on
        // channels 1..4 and type 7 (CURRENT) on channels 5..6 by the screen and measurement
        // definitions.
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1),10));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2),20));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3),30));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4),40));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5),50));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6),60));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7),70));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Control sources raw 0..11, with the display order equal to the raw value. Raw 1..3
        // reveal OUT_CTRLTYPE, 10..11 reveal OUT_ROU_OUT_TYPE, and anything above 0 reveals
        // OUT_OFF_VALUE.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0),0));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3),3));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4),4));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5),5));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6),6));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7),7));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8),8));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9),9));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10),10));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11),11));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);

        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0),0));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1),1));
        // Raw value and display order diverge in this set. HEATING_AND_COOLING has raw 6 but
        // display 2, so it lists third, while CHANGEOVER (raw 2) lists fourth and MAX_PWR (raw 5)
        // lists last.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6),2));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2),3));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3),4));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4),5));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5),6));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);

        this.output6WayValveControlSourceSet = new ValueOptionSet("OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET");
        this.output6WayValveControlSourceSet.setDataType(ValueDataType.SINT_16);

        // A valve control source of controller 1, controller 2 or the cascade controller, raw
        // 0..2.
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_1"), ValueRawData.instantiateSigned16(0),0));
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_2"), ValueRawData.instantiateSigned16(1),1));
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(2),2));

        this.getDeviceValueHandler().getValueStore().addOptionSet(output6WayValveControlSourceSet);

        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Three quantities, raw 0..2, for OUT_ROU_OUT_TYPE.
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0),0));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1),1));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2),2));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);

        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Forcing sources raw 0..8. Any nonzero value reveals the force value and inversion, and 7
        // or 8 (room units) reveal OUT_ROU_FORCING_TYPE.
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4),4));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5),5));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6),6));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7),7));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8),8));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputTypeSet);

        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        // Four forcing types. The first three match controllerRoomUnitChangeInputTypeSelectionSet,
        // and CONTACT (raw 3) is extra.
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0),0));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1),1));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2),2));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3),3));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);

        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 1..4 name outputs 1..4, the channels that accept the 24VAC 3P types. Raw 0 means no
        // link.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0),0));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1),1));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2),2));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3),3));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4),4));

        this.getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);

        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means scaling is off, and the rules hide all six OUT_SCAL* limits while it is
        // selected.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0),0));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3),3));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);

        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        // Eight fan selections, raw 0..7. OUT_FANSPEED defaults to raw 4, FAN_SPEED_4STEP_AUTO.
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0),0));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3),3));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4),4));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5),5));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6),6));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7),7));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputFanSpeedSelectionSet);

        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 turns jam prevention off, and raw n for n in 1..7 is an n-day interval.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0),0));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1),1));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2),2));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3),3));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4),4));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5),5));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6),6));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7),7));

        this.getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);
    }

    /*
     * Modbus map of the Proxima control unit.
     */
 

    private void defineOutputRelatedVisibilityRules() {
        // Rule that makes the control type visible for source types 1, 2 and 3.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");

        // Local aliases keep the rule lines short. OUT_SCALMODE holds the full identifier string
        // OUT_SCALMODE_INPUT.
        final ParameterValueCompareVisibilitySubRule.RuleType EQUALS = ParameterValueCompareVisibilitySubRule.RuleType.EQUALS;
        final ParameterValueCompareVisibilitySubRule.RuleType GREATER_THAN = ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN;
        final String OUT_SOURCE_TYPE = "OUT_SOURCE_TYPE";
        final String OUTPUT_FORCING_INPUT = "OUT_FORCING_INPUT";
        final String OUT_SCALMODE = "OUT_SCALMODE_INPUT";

        // Three EQUALS sub-rules on OUT_SOURCE_TYPE, for 1, 2 and 3: controller 1, controller 2
        // and the cascade controller in outputControlInputTypeSet.
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 3);

        getDeviceValueCollection().addVisibilityRule(builder.build());


        // Rule that makes the route output type parameter visible based on OUT_SOURCE_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");

        // 10 and 11 are OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1 and _2.
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 11);

        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule that makes the route forcing type visible for forcing inputs 7 and 8
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");

        // 7 and 8 are FORCING_INPUT_ROOM_UNIT_1 and _2 in outputForcingInputTypeSet.
        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, EQUALS, 8);

        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule to make the forcing value visible based on OUT_FORCING_INPUT
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");

        // Above 0 means any forcing input other than FORCING_INPUT_OFF.
        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule to make the forcing inversion parameter visible based on OUT_FORCING_INPUT
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");

        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // OFF VALUES
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Hidden while the source is 0 (BMS), shown for every other source.
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // SCALE CHANGEOVER RULES
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // Each of the six scaling limits gets its own rule on OUT_SCALMODE_INPUT above 0, that is,
        // any mode other than POWER_SCALING_NOT_USED.
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

    }

	/**
	 * Registers seven output screens, one per selectable OUT_TYPE option. Channel ranges are 1..6
	 * for voltage, valve and fan, 1..4 for the three 24VAC types, and 5..6 for current. Each list
	 * names the OUT_* identifiers editable for that type, and OUTPUT_TYPE_NOT_USED gets none.
	 */
	private void defineOutputScreenCombinations() {
		ValueOptionBasedScreenDefinition defaultDefinition = new ValueOptionBasedScreenDefinition();
		defaultDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
		defaultDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

		getScreenDefinitionHandler().addCombination(defaultDefinition);
		
		// The 6-way valve drops the source, control type, off value and effective range. It adds
		// its own control source and the four OUT_6WVOLT_* voltages.
		ValueOptionBasedScreenDefinition sixWayValveScreenDefinition = new ValueOptionBasedScreenDefinition();
		sixWayValveScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
		sixWayValveScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
		sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		getScreenDefinitionHandler().addCombination(sixWayValveScreenDefinition);
		
		// The fan adds the speed selection, four step voltages, four step powers and the step
		// delay to the common source, forcing and scaling values.
		ValueOptionBasedScreenDefinition fanScreenDefinition = new ValueOptionBasedScreenDefinition();
		fanScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
		fanScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
		fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		
		getScreenDefinitionHandler().addCombination(fanScreenDefinition);
		
		ValueOptionBasedScreenDefinition pwmScreenDefinition = new ValueOptionBasedScreenDefinition();
		// The 24VAC screens are limited to channels 1..4 and add OUT_INVERT24VAC. PWM also adds
		// OUT_PWM_PERIOD, but has no change limit.
		pwmScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
		pwmScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
		pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addCombination(pwmScreenDefinition);

		ValueOptionBasedScreenDefinition raiseScreenDefinition = new ValueOptionBasedScreenDefinition();
		raiseScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
		raiseScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// Only the raise screen lists the actuator operating time.
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addCombination(raiseScreenDefinition);

		ValueOptionBasedScreenDefinition lowerScreenDefinition = new ValueOptionBasedScreenDefinition();
		lowerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
		lowerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// The lower screen lists the raise link instead of the operating time. OUT_3P_RAISE_LINK
		// picks which output 1..4 is its partner.
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addCombination(lowerScreenDefinition);

		ValueOptionBasedScreenDefinition currentScreenDefinition = new ValueOptionBasedScreenDefinition();
		// Channels 5..6 only. Current limits and the current change limit replace the voltage
		// ones.
		currentScreenDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
		currentScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
		getScreenDefinitionHandler().addCombination(currentScreenDefinition);
	}

	/**
	 * One definition covers both room units, channels 1..2, while ROU_ENABLE holds OPTION_ENABLED
	 * (raw 1 in rouTypeSelectionOptionSet). It lists seven of the input-register readings from
	 * section 5 of defineInputRegisters.
	 */
	private void defineRoomUnitMeasurementRules() {
		IOMeasurementVisibilityDefinition roomUnit1 = new IOMeasurementVisibilityDefinition();
		roomUnit1.addAllowedChannels(generateChannelSpecifiers(1, 2));
		roomUnit1.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
		getMeasurementHandler().addRoomUnitDefinition(roomUnit1);
	}

	/**
	 * Two room units with 35 holding-register slots each, at 600 + 100 × unit + slot. Unit 1 uses
	 * 700..734 and unit 2 uses 800..834. Slots 27..31 are skipped, leaving 30 definitions per
	 * unit. Unit 2 slot 32 (ROU_COVLIMIT_TEMP) is register 832.
	 */
	private void defineRoomUnitParameters(){		
	
		for(int rouIndex = 1; rouIndex <= 2; rouIndex++){
		
			for(int paramIndex=0; paramIndex <= 34; paramIndex++){
		
			// room unit 1 parameters start at register 700, room unit 2 at 800
			int paramAddress = 600 + rouIndex * 100 + paramIndex;
	
			// Defaults for the slot, partly overwritten by the switch. The 1-per-1 scale stays for
			// every case that sets none, including all PIR and MIH times.
			ModbusAddress modbusParameterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(paramAddress));
			ValueTypeIdentifier paramValTypeID = new ValueTypeIdentifier("UNDEFINED");
			ValueDataType paramValDataType = ValueDataType.SINT_16;
			ValuePresentationType paramValPresType = ValuePresentationType.NUMERIC;
			ValueScale paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
			ValueRawData paramDefaultVal = ValueRawData.instantiateSigned16(0);
			ValueIOSpecifier paramValIOSpecType = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, rouIndex);		
				
			switch(paramIndex){
			
			// Only slot 0 uses the TYPE_SELECTION specifier. It becomes a
			// rouTypeSelectionOptionSet list, and the default 0 is OPTION_DISABLED, which carries
			// the not-in-use modifier.
			case 0: //ROU_ENABLE
				paramValTypeID = new ValueTypeIdentifier("ROU_ENABLE");				
				paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));								
				paramDefaultVal = ValueRawData.instantiateSigned16(0);
				paramValIOSpecType = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, rouIndex);		
				
				break;
			// Whole degrees at 1 per 1: 18..26, default 21.
			case 1: //ROU_SPCENTER
				paramValTypeID = new ValueTypeIdentifier("ROU_SPCENTER");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));								
				paramDefaultVal = ValueRawData.instantiateSigned16(21);	
				
				break;
			
			// Whole degrees 1..16, default 2.
			case 2: //ROU_SPLIMIT
				paramValTypeID = new ValueTypeIdentifier("ROU_SPLIMIT");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));								
				paramDefaultVal = ValueRawData.instantiateSigned16(2);	
	
				break;
				
			// Tenths of a degree. Raw 1..5 reads 0.1..0.5, and the default 5 is the top step.
			case 3: //ROU_SPSTEP
				paramValTypeID = new ValueTypeIdentifier("ROU_SPSTEP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));								
				paramDefaultVal = ValueRawData.instantiateSigned16(5);	
				
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				// Called on the ValueScale created just above for this slot. Every iteration
				// builds its own scale, so no other parameter shares this setting.
				paramValScale.setManualIncrementStep(1);
				break;
				
			// Becomes a rouContactModeSet list: 0 not used, and 1..3 for temperature, RH and CO2.
			case 4: //ROU_CONTACTMODE
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTACTMODE");				
				paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));								
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			// Same encoding as the input temperature limits: raw -500..1000 at 1 per 10, with
			// defaults -50.0 and 50.0.
			case 5: //ROU_TEMPCMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_TEMPCMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				paramDefaultVal = ValueRawData.instantiateSigned16(-500);	
	
				break;
				
			case 6: //ROU_TEMPCMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_TEMPCMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				paramDefaultVal = ValueRawData.instantiateSigned16(500);	
	
				break;
				
			// Hundredths of a percent. The maximum at slot 8 defaults to 10000, which is 100.00 %.
			case 7: //ROU_RHBPMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_RHBPMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 8: //ROU_RHBPMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_RHBPMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(10000);	
				
				break;
				
			// Plain ppm 0..5000. The maximum at slot 10 defaults to 2000, matching IN_CO2PPMMAX.
			case 9: //ROU_CO2PPMMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 10: //ROU_CO2PPMMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(2000);	
				
				break;
			
			case 11: //ROU_CONTON_BP
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTON_BP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 12: //ROU_CONTOFF_BP
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			// The on-hold and off-hold times are split into seconds, minutes and hours, with the
			// same 0..59, 0..59 and 0..60 bounds as the input hold times.
			case 13: //ROU_CHOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			case 14: //ROU_CHOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			case 15: //ROU_CHOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
			
			case 16: //ROU_CHOLDOFF_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 17: //ROU_CHOLDOFF_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
		
				break;
				
			case 18: //ROU_CHOLDOFF_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			// The PIR and MIH times set no scale and keep the 1-per-1 scale from the slot
			// defaults.
			case 19: //ROU_PIRCONTON_DLY_S
				paramValTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 20: //ROU_PIRCONTON_DLY_M
				paramValTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 21: //ROU_PIR_HOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
			
			case 22: //ROU_PIR_HOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 23: //ROU_PIR_HOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 24: //ROU_MIH_HOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
			case 25: //ROU_MIH_HOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 26: //ROU_MIH_HOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			// parameters 27-31 are not defined
			case 27:
				continue;
				
			case 28:
				continue;		
				
			case 29:
				continue;
				
			case 30:
				continue;		
				
			case 31:
				continue;		
				
			// Same change-limit encoding as the input equivalents: temperature default 5 (0.5), RH
			// default 500 (5.00 %), CO2 default 50 ppm.
			case 32: //ROU_COVLIMIT_TEMP
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				paramDefaultVal = ValueRawData.instantiateSigned16(5);	
				
				break;
				
			case 33: //ROU_COVLIMIT_RH
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(500);	
				
				break;
			
			case 34: //ROU_COVLIMIT_CO2
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(50);	
				
				break;
				
			}		
				
			DeviceValueType paramDeviceValueType;
			
			// ROU_ENABLE and ROU_CONTACTMODE are the only slots turned into option lists. The
			// others use the scale, unit and range from their case.
			if(paramValTypeID.getIDString().equals("ROU_ENABLE")){
				paramDeviceValueType = SingleOptionListDeviceValueType.instantiate(paramValTypeID, paramValDataType);
				((SingleOptionListDeviceValueType)paramDeviceValueType).setOptionSet(rouTypeSelectionOptionSet);
			}
			else if(paramValTypeID.getIDString().equals("ROU_CONTACTMODE")){
				paramDeviceValueType = SingleOptionListDeviceValueType.instantiate(paramValTypeID, paramValDataType);
				((SingleOptionListDeviceValueType)paramDeviceValueType).setOptionSet(rouContactModeSet);
			}
			else {
				
				paramDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(paramValTypeID, 
						paramValDataType, paramValPresType, paramValScale, paramValUnit, paramValRange);
			}
		
			DeviceValue roomUnitParamValue = new DeviceValue(paramValIOSpecType, paramDeviceValueType);
			roomUnitParamValue.setDefaultValue(paramDefaultVal);
			
			// Slots skipped by continue never get here, so no definition is created for them.
			this.addParameterDefinition(roomUnitParamValue, modbusParameterAddress);
			}
		}
		
	}
	private void defineRoomUnitRelatedOptionSets(){
		// A set of its own, distinct from DISABLED_ENABLED_SET, although both use the identifiers
		// OPTION_DISABLED and OPTION_ENABLED. Only this one puts the not-in-use modifier on raw 0.
		rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
		rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
		
		ValueOptionIdentifier oiD = new ValueOptionIdentifier("OPTION_DISABLED");
		ValueOption opD = new ValueOption(oiD, ValueRawData.instantiateSigned16(0), 0);		
		opD.addModifier(new ChannelNotInUseValueOptionModifier());
		rouTypeSelectionOptionSet.addOption(opD);
		
		// OPTION_ENABLED is the identifier that the room-unit screen combination and measurement
		// rule both allow.
		rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
		
		getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);
		
		// Four contact modes, raw 0..3, with the display order equal to the raw value.
		rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
		
		rouContactModeSet.setDataType(ValueDataType.SINT_16);
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));		
		
		getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);
		
	}

	private void defineRoomUnitScreenCombinations()
	{
		// Channels 1..2 while OPTION_ENABLED is selected. Twenty-nine editable values are listed,
		// every defined room-unit parameter except ROU_ENABLE itself.
		ValueOptionBasedScreenDefinition roueMap = new ValueOptionBasedScreenDefinition();
		roueMap.addAllowedChannels(generateChannelSpecifiers(1, 2));
		roueMap.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

		getScreenDefinitionHandler().addCombination(roueMap);
	}

	/**
	 * Defines the RS-485 settings and returns their seven identifiers in order. Holding register
	 * 12 holds the address. BMS speed, parity and stop bits take 13..15, and the ROU triple takes
	 * 17..19. All seven are flagged as requiring a reboot.
	 */
	private List<ValueTypeIdentifier> defineRs485Settings()
	{
		List<ValueTypeIdentifier> settings = new ArrayList<>();

		final ModbusAddress modbusMapSlaveAddressRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
		ValueTypeIdentifier modbusMapSlaveAddressValue = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
		// Unsigned, limited to 1..247, the range of Modbus unit addresses, and defaulting to 1.
		BasicDeviceValueType modbusMapSlaveAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(modbusMapSlaveAddressValue, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
		ValueIOSpecifier modbusMapSlaveAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue modbusMapSlaveAddressValueDefinition = new DeviceValue(modbusMapSlaveAddressSpecifier, modbusMapSlaveAddressValueType);
		modbusMapSlaveAddressValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		modbusMapSlaveAddressValueDefinition.setRequiresReboot();
		addParameterDefinition(modbusMapSlaveAddressValueDefinition, modbusMapSlaveAddressRegister);
		settings.add(modbusMapSlaveAddressValue);

		ValueTypeIdentifier bmsSpeed = new ValueTypeIdentifier("BMS_RS485_SPEED");
		ValueIOSpecifier bmsSpeedSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		// The helper returns the DeviceValue, so the reboot flag is chained on directly. The
		// default raw 0 is BAURATE_9600's position, the first option of serialSpeedSet.
		addOptionSetHoldingRegister(13, bmsSpeed, bmsSpeedSpecifier, serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsSpeed);

		ValueTypeIdentifier bmsParity = new ValueTypeIdentifier("BMS_RS485_PARITY");
		ValueIOSpecifier bmsParitySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(14, bmsParity, bmsParitySpecifier, serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsParity);

		ValueTypeIdentifier bmsStop = new ValueTypeIdentifier("BMS_RS485_STOP");
		ValueIOSpecifier bmsStopSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(15, bmsStop, bmsStopSpecifier, serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsStop);

		ValueTypeIdentifier roomSpeed = new ValueTypeIdentifier("ROU_RS485_SPEED");
		ValueIOSpecifier roomSpeedSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		// The second port reuses the same three option sets as the BMS port, with the same 0
		// defaults.
		addOptionSetHoldingRegister(17, roomSpeed, roomSpeedSpecifier, serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomSpeed);

		ValueTypeIdentifier roomParity = new ValueTypeIdentifier("ROU_RS485_PARITY");
		ValueIOSpecifier roomParitySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(18, roomParity, roomParitySpecifier, serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomParity);

		ValueTypeIdentifier roomStop = new ValueTypeIdentifier("ROU_RS485_STOP");
		ValueIOSpecifier roomStopSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(19, roomStop, roomStopSpecifier, serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomStop);

		// The order of this list becomes the item order of the RS_485_SETTINGS_GROUP.
		return settings;
	}

	/**
	 * Input registers 0..11. Error and info status each occupy one 16-bit bit field. The five DHCP
	 * status IPv4 values take the pairs 2/3 through 10/11. These addresses do not clash with the
	 * holding registers 0..10 used by the manual Ethernet settings.
	 */
	private void defineStatusRegisters()
	{
		// status registers
		final ModbusAddress errorStatusRegister = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
		// The range 16..16 fixes the bit-field length at exactly 16, unlike the room-unit feature
		// bits, which allow 0..16.
		BasicDeviceValueType errorStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD,
						ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier errorStatusSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue errorStatusValueDefinition = new DeviceValue(errorStatusSpecifier, errorStatusType);
		// No default is set for the two status words. Only the IP status values below receive a
		// default of 0.
		addParameterDefinition(errorStatusValueDefinition, errorStatusRegister);


		final ModbusAddress infoStatusRegister = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
		BasicDeviceValueType infoStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD,
				ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier infoStatusSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue infoStatusValueDefinition = new DeviceValue(infoStatusSpecifier, infoStatusType);
		addParameterDefinition(infoStatusValueDefinition, infoStatusRegister);

		// ip address of device
		final ModbusAddress IpAddressRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2));
		final ModbusAddress IpAddressRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(3));
		ValueTypeIdentifier IpAddressValue = ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP;
		// A full unsigned 32-bit range like the manual address, but with a *_STATUS_DHCP
		// identifier, so it stays separate from IPV4_ADDRESS_MANUAL.
		BasicDeviceValueType IpAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpAddressValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpAddressValueDefinition = new DeviceValue(IpAddressSpecifier, IpAddressValueType);
		IpAddressValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		// Two consecutive input registers carry the 32-bit value, the same pairing used for the
		// holding-register settings.
		addParameterDefinition(IpAddressValueDefinition, IpAddressRegister1, IpAddressRegister2);

		// ip subnet mask of device
		final ModbusAddress IpSubnetMaskRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(4));
		final ModbusAddress IpSubnetMaskRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(5));
		ValueTypeIdentifier IpSubnetMaskValue = ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP;
		BasicDeviceValueType IpSubnetMaskValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpSubnetMaskValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpSubnetMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpSubnetMaskValueDefinition = new DeviceValue(IpSubnetMaskSpecifier, IpSubnetMaskValueType);
		IpSubnetMaskValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpSubnetMaskValueDefinition, IpSubnetMaskRegister1, IpSubnetMaskRegister2);

		// ip gateway of device
		final ModbusAddress IpGatewayRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(6));
		final ModbusAddress IpGatewayRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(7));
		ValueTypeIdentifier IpGatewayValue = ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP;
		BasicDeviceValueType IpGatewayValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpGatewayValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpGatewaySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpGatewayValueDefinition = new DeviceValue(IpGatewaySpecifier, IpGatewayValueType);
		IpGatewayValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpGatewayValueDefinition, IpGatewayRegister1, IpGatewayRegister2);

		// ip dns1 of device
		final ModbusAddress IpDns1Register1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(8));
		final ModbusAddress IpDns1Register2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9));
		ValueTypeIdentifier IpDns1Value = ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP;
		BasicDeviceValueType IpDns1ValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpDns1Value, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpDns1Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpDns1ValueDefinition = new DeviceValue(IpDns1Specifier, IpDns1ValueType);
		IpDns1ValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpDns1ValueDefinition, IpDns1Register1, IpDns1Register2);

		// ip dns2 of device
		final ModbusAddress IpDns2Register1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10));
		final ModbusAddress IpDns2Register2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(11));
		ValueTypeIdentifier IpDns2value = ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP;
		BasicDeviceValueType IpDns2ValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpDns2value, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpDns2Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpDns2ValueDefinition = new DeviceValue(IpDns2Specifier, IpDns2ValueType);
		IpDns2ValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpDns2ValueDefinition, IpDns2Register1, IpDns2Register2);
	}

    /*
     * This is the ModbusMap for the Proxima Control Unit series.
     */
    //region DEFINE INPUT REGISTERS
    protected void defineInputRegisters() {
        // Defines the status registers first, then the read-only measurements in five sections:
        // inputs, outputs, controllers, the cascade controller and room units. The shared locals
        // are overwritten for every value, so each definition must be created before the next
        // block reassigns them.
        defineStatusRegisters();
        ModbusType type;
        ProtocolAddress protocolAddress;
        ModbusAddress modbusAddress;
        DeviceValue deviceValue;
        BasicDeviceValueType basicValueType;
        OptionListValueType optionListValueType;

        // 1. DEFINE INPUT MEASUREMENTS
        for (int channelIndex=1; channelIndex<=6; channelIndex++) {
            // Input channel c reads input registers 100c..100c+7, for example 300..307 for channel
            // 3. These are the same numbers as the holding-register parameters, but in the
            // input-register space.
            int firstModbusAddressOdd = 100 * channelIndex;

            // InputPower
            type = ModbusType.INPUT_REGISTER;
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Hundredths of a percent, 0..100.00 %.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputVoltage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Millivolts at 1 per 1000: raw 0..10000 is 0.000..10.000 V.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.VOLT),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputResHi
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Signed here at ×10, so raw 0..30000 means 0..300000 ohm.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_10_PER_1),
                    new ValueUnit(ValueUnit.Type.OHM),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputResLow
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 3);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Tenths of an ohm: raw 0..20000 is 0.0..2000.0 ohm.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.OHM),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputTemperature
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 4);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Tenths of a degree over -50.0..100.0, the same span as IN_TEMPCMIN and IN_TEMPCMAX.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputRH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 5);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputCO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 6);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputContact
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 7);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Two-state reading from activeInactiveSet, raw 0 inactive and 1 active.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 2. DEFINE OUTPUT MEASUREMENTS
        for (int channel =1; channel<=6; channel++) {
            // Output channel c reads input registers 100c + 1000..1005, so channel 2 uses
            // 1200..1205.
            int firstModbusAddressOdd = 100 * channel;

            // OutputPower
            type = ModbusType.INPUT_REGISTER;
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1000);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // OutputVoltage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1001);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.VOLT),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // OutputCurrent
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1002);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Microampere-style raw values at 1 per 1000 with a milliampere unit: 0..20000 reads
            // 0.000..20.000 mA.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // TriacState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1003);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Another activeInactiveSet reading, the triac state for the 24VAC output types.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FanSpeedState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1004);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // A fan step 0..3 as a plain number, not an option list.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FanSpeedPercentage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1005);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 3. DEFINE  CONTROLLER MEASUREMENTS
        for (int channelIndex=1; channelIndex<=2; channelIndex++) {
            // CtrlrActiveMode (holding register)
            int firstModbusAddressOdd = 100 * channelIndex;
            // 2028 + 100c gives holding registers 2128 and 2228, just past the controller
            // parameters 2100..2126 and 2200..2226. The specifier is still CONTROLLER_MEASUREMENT.
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2028);
            modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            // MUST be ignored when checking if all values within valid range.
            deviceValue.setIgnoreInValueValidityCheck();
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutHeating
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2000);
            // The remaining controller readings are input registers 2000 + 100c + 0..6, so
            // controller 1 uses 2100..2106.
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutCooling
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2001);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutRH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2002);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutCO
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2003);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutMaxPower
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2004);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOut3Praise
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2005);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The 3P raise and lower states use activeInactiveSet like the other two-state
            // readings.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOut3Lower
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2006);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 4. DEFINE CASCADE CONTROLLER MEASUREMENTS
        protocolAddress = new ProtocolAddress(2300);
        // The cascade readings are not in a loop: channel 1 is fixed, at input registers
        // 2300..2302.
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        // The same 20..320 tenth-degree range as the cascade setpoint limits, so 2.0..32.0
        // degrees.
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // CCtrlrOutHeating
        protocolAddress = new ProtocolAddress(2301);
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // CCtrlrOutCooling
        protocolAddress = new ProtocolAddress(2302);
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // 5. DEFINE INPUT REGISTER ROOMUNIT VALUES
        for (int channelIndex=1; channelIndex<=2; channelIndex++) {
            // Room Temp
            int firstModbusAddressOdd = 100 * channelIndex;
            // Room unit c reads input registers 600 + 100c + offset, for offsets 0..11, 13, 16 and
            // 17. Unit 1 therefore uses 700..711, 713, 716 and 717. Offsets 12, 14 and 15 are not
            // defined here.
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 600);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // Tenths of a degree over -500..500, meaning -50.0..50.0. The upper bound is lower
            // than the input temperature's 100.0.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room RH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 601);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room CO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 602);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room Setpoint
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 603);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // Tenths of a degree, 2.0..42.0.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room operation mode
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 604);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // Operation mode as a plain number 0..4.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room FanSpeed
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 605);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);

            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // Uses measuredRouFanSpeedSet, where raw 4 is ROU_FANSPEED_AUTO.
            optionListValueType.setOptionSet(measuredRouFanSpeedSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room PIRState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 606);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room MIHState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 607);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power Temperature
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 608);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The three room-unit power readings are percentages in hundredths, 0..100.00 %.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power RH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 609);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power CO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 610);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room Contact
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 611);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FeatureRead
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 613);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // These identifiers come from ValueTypeIdentifier constants rather than strings. The
            // read status is limited to 0..2.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FeaturesBitCount
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 616);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // A count of 0..16 bits.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // ROU feature bitmap
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 617);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // A bit field whose length may be 0..16, paired with the bit count above.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_BITS,
                    ValueDataType.BIT_FIELD,
                    ValuePresentationType.OPTION_MULTIPLE,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }
    }

    /**
     * Builds all measurement visibility rules. Cascade rules are added inside
     * defineControllerMeasurementRules, so there is no separate cascade call.
     */
    @Override
    //Defines the visibility rules bound to measurements
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }



    /**
     * Builds every option set before any field is read. The category builders come first, then the
     * sets shared across categories, which are assigned directly here. None of the category
     * builders reads these shared fields, so their place at the end is harmless.
     */
    @Override
    //Defines the option sets and registers them with the device value handler
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();

        //MEASUREMENT OPTION SETS
        defineMeasurementRelatedOptionSets();

        //Disabled/Enabled Set
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 and 1 with no modifiers, unlike ROU_DISABLED_ENABLED_SET, which uses the same
        // identifiers.
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier( "OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);
        //Inactive/Active Status Set
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 STATUS_INACTIVE and 1 STATUS_ACTIVE, read by every two-state measurement in
        // defineInputRegisters.
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier( "STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        //DHCP enable/disable status Set
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // UINT_16 to match DHCP_ENABLED and the unsigned comparison in
        // defineCommunicationsRelatedVisibilityRules.
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier( "DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        //Communication Port Speed Set
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // The display order starts at 1 while raw values start at 0, so BAUDRATE_9600 is raw 0
        // shown first.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        //Communication Port Parity Set
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // Same pattern: raw 0..2 with display order 1..3.
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        //Communication Port Stop Bit Set
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 is one stop bit and raw 1 is two.
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        //Cascade Controller Influence Set
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // Raw values start at 1 here, so raw 0 matches no option.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
    }

    //Defines the parameter visibility rules
    @Override
    protected void defineParameterVisibilityRules(){
        //Defines the parameter dependency related visibility rules
        defineControllerRelatedVisibilityRules();
        // Adds the output rules after the controller rules and before the communication rules.
        // Each call only adds rules, so the order among them does not change any rule.
        defineOutputRelatedVisibilityRules();
        // Depends on dhcpEnabledSet only through the raw value 0 it compares with, not through the
        // set object.
        defineCommunicationsRelatedVisibilityRules();
    }

    //Defines the registers by means of the respective define...Parameters() methods
    @Override
    protected void defineRegisters() {
        //System parameter register definition
        defineCommunicationsParameters();

        //Controller parameter register definition
        defineControllerParameters();
        // Cascade parameters read controllerChangeoverInputSelectionSet, so like the controller
        // parameters they need defineOptionSets to have run.
        defineCascadeControllerParameters();
        // Inputs occupy holding registers 100..634, below the output block starting at 1100.
        defineInputParameters();
        // Outputs occupy holding registers 1100..1645, between the inputs and the controllers'
        // 2100.
        defineOutputParameters();

        //RoomUnit parameter register definition
        defineRoomUnitParameters();
        // Runs last and also calls defineStatusRegisters. The input-register measurements read
        // activeInactiveSet and measuredRouFanSpeedSet, so those must already be built.
        defineInputRegisters();
    }

    //Defines the screen combinations
    @Override
    protected void defineScreenCombinations(){
        //Input related screen definitions
        defineInputScreenCombinations();
        //Output related screen definitions
        defineOutputScreenCombinations();
        //Controller related screen definitions
        defineControllerScreenCombinations();
        //Cascade controller related screen definitions
        defineCascadeControllerScreenCombinations();
        //Roomunit related screen definition
        defineRoomUnitScreenCombinations();
    }

}
