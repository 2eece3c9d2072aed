package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription
{

    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouTypeSelectionOptionSet;

    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouSetpointLimitOptionSet;

    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;

    private static final int SERIAL_SPEED_REGISTER = 13;
    private static final int SERIAL_PARITY_REGISTER = 14;
    private static final int SERIAL_STOP_BIT_REGISTER = 15;

    private static final int RS485_ROU_SPEED_REGISTER = 17;
    private static final int RS485_ROU_PARITY_REGISTER = 18;
    private static final int RS485_ROU_STOP_BIT_REGISTER = 19;

    private static final int RS485_ADDRESS_REGISTER = 12;

    /**
     * Builds the room unit option sets, registers each with the option set handler and keeps them
     * in fields for later value definitions. It must run before anything reads these fields.
     */
    private void defineRoomUnitRelatedOptionSets()
    {
        // The screen definition below matches on OPTION_ENABLED from this set, so these option
        // names must stay in step with it.
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("OPTION_DISABLED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            ValueOption newOption = new ValueOption(optionIdentifier, rawData, index);
            // Only the disabled choice carries the not-in-use modifier; selecting raw 0 is what
            // marks the channel as not in use.
            newOption.addModifier(new ChannelNotInUseValueOptionModifier());

            rouTypeSelectionOptionSet.addOption(newOption);
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("OPTION_ENABLED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouTypeSelectionOptionSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouTypeSelectionOptionSet);

        // In this set and the next, the raw value and the index are the same number, so a new
        // option must keep both equal.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_NOT_USED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_TEMP");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_RH");
            ValueRawData rawData = ValueRawData.instantiateSigned16(2);
            Integer index = 2;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_CO2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouContactModeSet);


        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_1");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(2);
            Integer index = 2;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_3");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_4");
            ValueRawData rawData = ValueRawData.instantiateSigned16(4);
            Integer index = 4;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_5");
            ValueRawData rawData = ValueRawData.instantiateSigned16(5);
            Integer index = 5;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_6");
            ValueRawData rawData = ValueRawData.instantiateSigned16(6);
            Integer index = 6;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER");
            ValueRawData rawData = ValueRawData.instantiateSigned16(7);
            Integer index = 7;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplaySourceSet);

        // Raw values here are signed and not contiguous: -1 is disabled, 0 none, 1 temperature, 3
        // CO2. No option maps to raw 2.
        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED");
            // This negative raw value is why the set is SINT_16.
            ValueRawData rawData = ValueRawData.instantiateSigned16(-1);
            Integer index = -1;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplayValueTypeSet);



        // UINT_16 because the half-degree raw values start at 32768 and do not fit a signed 16-bit
        // register. For example, 18.5 degrees is 32768 + 18 = 32786.
        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);

        // This single modifier instance is shared by every half-degree option in this set.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeAdjustmentModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        // The center setpoint covers 18 to 26 degrees in half-degree steps, 17 options in all. The
        // loop variable is both the whole-degree raw value and the base of the display order.
        for(int displayOrder = 18; displayOrder <= 26; displayOrder++)
        {
            {
                // Display order is degrees * 100, so whole degrees sort as 1800, 1900 and so on,
                // leaving room for the half step at +1.
                int currentDisplayOrder = displayOrder * 100;
                String optionName = "SP_" + displayOrder + "_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++);

                rouSetpointCenterOptionSet.addOption(newOptionBuilder.build());
            }

            // The top value 26 gets no half step, so the range ends at exactly 26 degrees.
            if(displayOrder != 26)
            {
                // Sorting at +1 puts the half step between its whole degree and the next. For
                // example, 21.5 sorts at 2101, after 21 at 2100 and before 22 at 2200.
                int currentDisplayOrder = (displayOrder * 100) + 1;
                String optionName = "SP_" + displayOrder + "_5_DEGREES";
                // The high bit (32768) marks the extra half degree
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(32768 + displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++)
                                                        .addModifier(halfDegreeAdjustmentModifier);

                rouSetpointCenterOptionSet.addOption(newOptionBuilder.build());
            }
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouSetpointCenterOptionSet);


        // The limit set follows the same encoding as the center set, with 1 to 16 degrees: 31
        // options, and no 16.5.
        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        // UINT_16 for the same reason as the center set: 15.5 degrees is 32768 + 15 = 32783.
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);

        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeAdjustmentModifier2 = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        for(int displayOrder = 1; displayOrder <= 16; displayOrder++)
        {
            {
                int currentDisplayOrder = displayOrder * 100;
                String optionName = "SP_" + displayOrder + "_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++);

                rouSetpointLimitOptionSet.addOption(newOptionBuilder.build());
            }

            // 16 is the top limit, so it has no half step.
            if(displayOrder != 16)
            {
                // For example, 3.5 degrees gives raw 32771 and display order 301.
                int currentDisplayOrder = (displayOrder * 100) + 1;
                String optionName = "SP_" + displayOrder + "_5_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                            .setValue(ValueRawData.instantiateUnsigned16(displayOrder + 32768))
                                                            .setDisplayOrder(currentDisplayOrder++)
                                                            .addModifier(halfDegreeAdjustmentModifier2);

                rouSetpointLimitOptionSet.addOption(newOptionBuilder.build());
            }
        }

        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouSetpointLimitOptionSet);

    }

    /**
     * Defines which room unit values can be edited, and when. This list applies only to the
     * channels made by generateChannelSpecifiers(1, 2), and only while OPTION_ENABLED is the
     * selected option.
     */
    private void defineRoomUnitScreenCombinations()
    {
        ValueOptionBasedScreenDefinition roomUnitEnabledAndTimerEnabled = new ValueOptionBasedScreenDefinition();
        roomUnitEnabledAndTimerEnabled.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This must match the option identifier in ROU_DISABLED_ENABLED_SET. With OPTION_DISABLED
        // selected, none of these values are offered by this definition.
        roomUnitEnabledAndTimerEnabled.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        // Each name below must match the identifier of the value type it refers to.
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));

        // Time values are split into second, minute and hour parts, each edited as a separate
        // value.
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));


        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));

        this.getScreenDefinitionHandler().addScreenDefinition(roomUnitEnabledAndTimerEnabled);
    }

    /**
     * Defines the BMS and room unit serial port parameters and returns their identifiers in the
     * order they were added. serialSpeedSet, serialParitySet and serialStopBitSet are read here,
     * so they must be assigned before this method runs.
     */
    private List<ValueTypeIdentifier> defineRs485Settings()
    {
        List<ValueTypeIdentifier> generatedIdentifiers = new ArrayList<>();

        // All BMS serial settings are holding registers. The address is at 12 and the speed,
        // parity and stop bits at 13 to 15.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(RS485_ADDRESS_REGISTER));

        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");

            // 1 to 247 is the unicast slave address range of the Modbus standard. 0 is the
            // broadcast address and cannot be set here.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier,
                                                                                                    ValueDataType.UINT_16,
                                                                                                    ValuePresentationType.NUMERIC,
                                                                                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                                                                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                                                                                    new ValueRange(ValueRange.Type.NUMERIC,
                                                                                                                    ValueRawData.instantiateUnsigned16(1),
                                                                                                                    ValueRawData.instantiateUnsigned16(247))
                                                                                                    );

            DeviceValue deviceValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), deviceValueType);
            // The default of 1 is the lowest valid address.
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // Every serial setting is flagged for reboot, so a new address or line setting is not
            // expected to take effect until the device restarts.
            deviceValue.setRequiresReboot();

            addParameterDefinition(deviceValue, address);

            generatedIdentifiers.add(identifier);
        }

        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_SPEED");

            // Raw 0 is the default for speed, parity and stop bits on both ports, so it must stay
            // a valid option in each set.
            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_SPEED_REGISTER,
                identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_PARITY");

            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_PARITY_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_STOP");

            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_STOP_BIT_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }

        {
            // The room unit port uses registers 17 to 19 and shares its option sets with the BMS
            // port, so a change to a set changes the choices for both ports.
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_SPEED");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_SPEED_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_PARITY");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_PARITY_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_STOP");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_STOP_BIT_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }

        return generatedIdentifiers;
    }

}
