package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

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
 * Modbus map description that builds the room-unit option sets and registers them in the device
 * value handler's option set registry, and adds one option-based screen definition for the
 * room-unit channels.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {
    private ValueOptionSet rouSetpointLimitOptionSet;
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouDefaultOpModeSet;
    private ValueOptionSet rouOpModeSourceSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;

    /**
     * Creates every room-unit option set from scratch and registers each one only after all its
     * options are added, so calling it again replaces the fields with new instances.
     */
    private void defineRoomUnitRelatedOptionSets(){
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption disabledOption = new ValueOption(
                new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0),
                0);
        // Only the disabled option carries the not-in-use modifier, which ties choosing 0 to the
        // channel being marked unused.
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);
        rouTypeSelectionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouTypeSelectionOptionSet);

        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_TEMP"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_RH"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_CO2"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouContactModeSet);

        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));

        // Raw value 7 skips 4 to 6, and its display order is also 7, so this option always sorts
        // after the three inputs.
        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouExternalDisplaySourceSet);

        rouDefaultOpModeSet = new ValueOptionSet("ROU_DEFAULT_OP_MODE_SET");
        rouDefaultOpModeSet.setDataType(ValueDataType.SINT_16);
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M1"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M2"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M3"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouDefaultOpModeSet);

        rouOpModeSourceSet = new ValueOptionSet("ROU_OP_MODE_SOURCE_SET");
        rouOpModeSourceSet.setDataType(ValueDataType.SINT_16);
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_BMS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouOpModeSourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // The -1 raw value is why this set is SINT_16. There is no option for raw value 2, so the
        // set jumps from TEMP (1) to CO2 (3).
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"),
                ValueRawData.instantiateSigned16(-1),
                -1
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        getDeviceValueHandler().getOptionSetRegistry().register(rouExternalDisplayValueTypeSet);

        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        // UINT_16 because half-degree options add 32768 to the whole degree, which is above the
        // signed 16-bit maximum of 32767. For example, 22.5 degrees is stored as 32768 + 22 =
        // 32790.
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);
        // This single modifier instance is shared by every half-degree option in the center set,
        // and the whole-degree options get no modifier.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeRestrictToCurouXValueOptionModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);
        // Whole degrees plus half-degree steps; half-degree values carry the high bit (32768)
        for (int i=18;i<=26;i++) {
            rouSetpointCenterOptionSet.addOption(
                    new ValueOptionBuilder("SP_"+i+"_DEGREES")
                            .setValue(ValueRawData.instantiateUnsigned16(i))
                            .setDisplayOrder((i*100))
                            .build()
            );
            // The range ends at 26, so there is no 26.5 option. The set holds 18 to 26 (9 whole
            // values) plus 18.5 to 25.5 (8 half values), 17 options in all. Display order i*100
            // and i*100+1 put each half step right after its whole degree, e.g. 22 gets 2200, 22.5
            // gets 2201 and 23 gets 2300.
            if (i!=26) {
                rouSetpointCenterOptionSet.addOption(new ValueOptionBuilder("SP_"+i+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(32768+i))
                        .setDisplayOrder((i*100)+1)
                        .addModifier(halfDegreeRestrictToCurouXValueOptionModifier)
                        .build()
                );
            }
        }
        getDeviceValueHandler().getOptionSetRegistry().register(rouSetpointCenterOptionSet);

        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);
        // The limit set gets its own modifier instance with the same rule, so it does not share
        // the one used by the center set.
        halfDegreeRestrictToCurouXValueOptionModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);
        // Limit options run from 1 to 16 whole degrees plus 1.5 to 15.5, 31 options in all. For
        // example, 3.5 is stored as 32768 + 3 = 32771 with display order 301.
        for (int i=1;i<=16;i++) {
            rouSetpointLimitOptionSet.addOption(
                    new ValueOptionBuilder("SP_"+i+"_DEGREES")
                            .setValue(ValueRawData.instantiateUnsigned16(i))
                            .setDisplayOrder((i*100))
                            .build()
            );
            // There is no 16.5 option, so 16 is the highest limit.
            if (i!=16) {
                rouSetpointLimitOptionSet.addOption(new ValueOptionBuilder("SP_"+i+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(32768+i))
                        .setDisplayOrder((i*100)+1)
                        .addModifier(halfDegreeRestrictToCurouXValueOptionModifier)
                        .build()
                );
            }
        }
        getDeviceValueHandler().getOptionSetRegistry().register(rouSetpointLimitOptionSet);
    }

    /**
     * Lists the room-unit values that are editable on the channels produced by
     * generateChannelSpecifiers(1,2).
     */
    private void defineRoomUnitScreenCombinations(){
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));

        // This identifier must match the enabled option of ROU_DISABLED_ENABLED_SET exactly,
        // because the screen is keyed on that option identifier. Renaming one without the other
        // breaks the link between them.
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        // The hold times are entered as separate second, minute and hour values, so each unit
        // needs its own entry here.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_OP_MODE_SOURCE"));
        getScreenDefinitionHandler().add(screenDefinition);
    }

}
