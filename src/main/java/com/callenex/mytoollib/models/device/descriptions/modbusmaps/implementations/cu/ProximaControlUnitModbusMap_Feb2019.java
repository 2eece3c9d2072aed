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

/*
 * Maps the control unit's Modbus parameters.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {
        private final int NUM_INPUTS = 6;
        private final int NUM_OUTPUTS = 6;
        private final int NUM_CONTROLLERS = 2;
        /**
         * Every cascade parameter below is defined on channel 1, which fits this count of one.
         */
        private final int NUM_CASCADE_CONTROLLERS = 1;
        private final int NUM_ROOM_UNITS = 2;

        /**
         * These are the option sets that parameter definitions attach to their option list values.
         * Each one has to be filled before the definitions that use it are built.
         */
        private ValueOptionSet rouTypeSelectionOptionSet;
        private ValueOptionSet outputTypeOptionSet;
        private ValueOptionSet inputTypeOptionSet;
        private ValueOptionSet serialSpeedSet;
        private ValueOptionSet serialParitySet;
        private ValueOptionSet serialStopBitSet;
        private ValueOptionSet controllerTypeOptionSet;
        private ValueOptionSet tempInputTypeSet;
        private ValueOptionSet controllerInputSelectionSet;
        private ValueOptionSet controllerSetpointInputSelectionSet;
        private ValueOptionSet cascadeSourceModeSet;
        private ValueOptionSet setpointTypeSet;
        private ValueOptionSet measuredRouFanSpeedSet;
        private ValueOptionSet cascadeCtrlTypeOptionSet;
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
        private ValueOptionSet disabledEnabledOptionSet;
        private ValueOptionSet outputRoomUnitOutputTypeSet;
        private ValueOptionSet controllerActiveModeSet;
        private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
        private ValueOptionSet controllerModeChangeMethodSelectionSet;
        private ValueOptionSet cascadeInfluenceSet;
        private ValueOptionSet activeInactiveSet;



        /**
         * This only calls super(). Parameter definitions are added by the define methods, not by
         * the constructor.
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
                        // Registers 2300 to 2311 hold the cascade controller parameters, one
                        // holding register each, in the order defined below. Each parameter sits
                        // in its own brace block so the same local names can be reused. Each block
                        // has a distinct address, so moving a parameter means changing only its
                        // ProtocolAddress.
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));

                        // SINT_16 reads the register's 16 bits as signed, so every raw value here
                        // has to fit -32768 to 32767. The largest one used in this method is 1200.
                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_TYPE"),
                                        ValueDataType.SINT_16
                                );
                        // The option set is read from the field when this line runs.
                        // cascadeCtrlTypeOptionSet and the other option set fields used below have
                        // to be assigned before defineCascadeControllerParameters is called.
                        valueType.setOptionSet(this.cascadeCtrlTypeOptionSet);

                        // Only this parameter uses CASCADE_CONTROLLER_TYPE_SELECTION. The other
                        // cascade parameters share CASCADE_CONTROLLER_CONF_PARAMETER and are told
                        // apart by their type identifiers.
                        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION,
                                1
                        );

                        DeviceValue defValue = new DeviceValue(specifier, valueType);
                        // Each default is built with instantiateSigned16 to match the SINT_16 data
                        // type declared for the value. For option list parameters, the default is
                        // the raw option value 0.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(0));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Temperature input main
                    {
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));

                        OptionListValueType valueType =
                                SingleOptionListDeviceValueType.instantiate(
                                        new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"),
                                        ValueDataType.SINT_16
                                );
                        // The main and aux temperature inputs share tempInputTypeSet, so both
                        // offer the same choices.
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
                        ModbusAddress paramAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));

                        // Numeric parameters carry an explicit range instead of an option set.
                        // Scale, unit and range together give the raw register value its meaning.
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
                        // With scale 1/10, raw 220 is 22.0 °C, and the range 20 to 320 is 2.0 to
                        // 32.0 °C. The default lies inside that range.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(220));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Setpoint at max
                    {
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
                        // This has the same range and default as the setpoint at min, so both ends
                        // start at 22.0 °C. The two limits are defined independently of each other
                        // here.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(220));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Deadzone
                    {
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
                        // Raw 0 to 300 is 0.0 to 30.0 °C at scale 1/10. The default raw 10 gives a
                        // 1.0 °C deadzone.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(10));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Range heating
                    {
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
                        // Raw 0 to 160 is 0.0 to 16.0 °C. The default of 160 sits at the top of
                        // that range, so the heating range starts at its maximum of 16.0 °C.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(160));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Range cooling
                    {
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
                        // As with heating, this is 0.0 to 16.0 °C and defaults to the maximum,
                        // 16.0 °C.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(160));

                        addParameterDefinition(defValue, paramAddress);
                    }

                    // Integral time
                    {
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
                        // Scale 1/1 in seconds means raw values are taken as they are. The range 0
                        // to 1200 s is up to 20 minutes, and the default of 720 s is 12 minutes.
                        defValue.setDefaultValue(ValueRawData.instantiateSigned16(720));

                        addParameterDefinition(defValue, paramAddress);
                    }
                }

}
