package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description for the Proxima control unit. It defines the room-unit option sets and
 * the screen that exposes the room-unit settings.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    //####OPTION SETS

    //##Room Unit / RouXUse
    private ValueOptionSet rouTypeSelectionOptionSet;

    //##Room unit related
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouDefaultOpModeSet;
    private ValueOptionSet rouOpModeSourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;

    //##Room unit set-point options
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouSetpointLimitOptionSet;

    /**
     * Builds every option set the room unit values refer to and registers each one in the value
     * store. It needs getDeviceValueHandler() to return a handler with a value store, and each set
     * is registered only after all of its options have been added.
     */
    private void defineRoomUnitRelatedOptionSets(){
        // Create disabled/enabled option set for room units.
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        // Raw value and display order are kept equal for both options (0 and 1).
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
            //Disabled option
            ValueOption disabledOp;
            disabledOp = new ValueOption(
                    new ValueOptionIdentifier("OPTION_DISABLED"),
                    ValueRawData.instantiateSigned16(0),
                    0);
            // Only the disabled option carries this modifier; choosing value 0 is what marks the
            // channel as not in use.
            disabledOp.addModifier(new ChannelNotInUseValueOptionModifier());
            rouTypeSelectionOptionSet.addOption(disabledOp);
            //Enabled option
            rouTypeSelectionOptionSet.addOption(
                    new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                            ValueRawData.instantiateSigned16(1),
                            1));
            //Register set
            getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        //Create ROU register related option sets.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        //Add options and register option set
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);

        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"), ValueRawData.instantiateSigned16(7), 7));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplaySourceSet);

        rouDefaultOpModeSet = new ValueOptionSet("ROU_DEFAULT_OP_MODE_SET");
        rouDefaultOpModeSet.setDataType(ValueDataType.SINT_16);
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(rouDefaultOpModeSet);

        rouOpModeSourceSet = new ValueOptionSet("ROU_OP_MODE_SOURCE_SET");
        rouOpModeSourceSet.setDataType(ValueDataType.SINT_16);
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER1"), ValueRawData.instantiateSigned16(1), 1));
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER2"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(rouOpModeSourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // SINT_16 is needed here because the disabled option is stored as -1. Raw values and
        // display orders are equal for every option, so the list sorts by raw value.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1), -1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);


        //###Set-Point option sets
        //Create the set-point options for the center point value
        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        // Must stay unsigned; the half-degree values below reach 25 + 32768 = 32793, which SINT_16
        // cannot hold.
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);

        //Construct modifier for the half-degree options.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier adjustSetPointStep_modifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        // Create whole-degree options
        int displayOrderScale = 100;
        String optionIdentifier = "";
        int dispOrder = 0;
        for(int tempC = 18; tempC <= 26; tempC++){
            // Whole degrees are spaced 100 apart and the half degree takes the next slot, so 21
            // gets 2100 and 21.5 gets 2101. Sorting by display order therefore puts each half
            // degree right after its whole degree.
            dispOrder = tempC*displayOrderScale;

            optionIdentifier = "SP_"+tempC+"_DEGREES";
            ValueOption wholeDegOption = new ValueOptionBuilder(optionIdentifier)
                    .setValue(ValueRawData.instantiateUnsigned16((tempC)))
                    .setDisplayOrder(dispOrder++)
                    .build();
            rouSetpointCenterOptionSet.addOption(wholeDegOption);

            // Create half-degree options (high bit marks the half degree)
            if(tempC != 26){
                ValueOption halfDegOption = new ValueOptionBuilder("SP_"+tempC+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(((tempC)+32768)))
                        .setDisplayOrder(dispOrder++)
                        .addModifier(adjustSetPointStep_modifier)
                        .build();
                rouSetpointCenterOptionSet.addOption(halfDegOption);
            }
        }
        //Done. Register option set.
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointCenterOptionSet);


        //Create the set-point options for the range/limit style set-point options.
        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);

        //Construct modifier for the half-degree options.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier adjustSetPointLimitStep_modifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        //Create options
        dispOrder = 0;
        for(int tempC = 1; tempC <= 16; tempC++){
            dispOrder = tempC*displayOrderScale;
            optionIdentifier = "SP_"+tempC+"_DEGREES";
            ValueOption wholeDegOption = new ValueOptionBuilder(optionIdentifier)
                    .setValue(ValueRawData.instantiateUnsigned16((tempC)))
                    .setDisplayOrder(dispOrder++)
                    .build();
            rouSetpointLimitOptionSet.addOption(wholeDegOption);
            // Create half-degree options
            if(tempC != 16){
                ValueOption halfDegOption = new ValueOptionBuilder("SP_"+tempC+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(((tempC)+32768)))
                        .setDisplayOrder(dispOrder++)
                        .addModifier(adjustSetPointLimitStep_modifier)
                        .build();
                rouSetpointLimitOptionSet.addOption(halfDegOption);
            }
        }
        //Done. Register option set.
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointLimitOptionSet);
    }

    /**
     * Defines one settings screen for room-unit channels 1 and 2 and registers it with the screen
     * definition handler.
     */
    private void defineRoomUnitScreenCombinations(){
        //Define screens
        ValueOptionBasedScreenDefinition rouGeneralSettings = new ValueOptionBasedScreenDefinition();
        //Add channels for screen (1-2)
        rouGeneralSettings.addAllowedChannels(generateChannelSpecifiers(1,2));
        //Add values to screen
        rouGeneralSettings.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // Value types are matched by identifier string, so every name listed here must match
        // exactly the identifier the value is registered under.
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_OP_MODE_SOURCE"));
        getScreenDefinitionHandler().addScreenDefinition(rouGeneralSettings);


    }

}
