package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

// Sets up the fan speed option set used for measurements and the visibility rules
// that decide which measurements apply to each output type.
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Stays null until defineMeasurementRelatedOptionSets runs.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    private void defineMeasurementRelatedOptionSets(){
        //define option set for fan speed
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        // The type is set before any option is added, and every option's raw value is built as
        // signed 16-bit to match it.
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        // Each option pairs raw value n with a third value of n times 10, so raw 0 to 4 give 0,
        // 10, 20, 30 and 40, with AUTO at raw 4 and 40.
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        // The set is passed on only after all five options are in it.
        getDeviceValueHandler().A().b(measuredRouFanSpeedSet);
    }

    /**
     * One rule per output type, all for channels 1 to 4, each listing the measurements visible
     * when a channel has that type.
     */
    private void defineOutputMeasurementRules(){
        IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);

        // A new definition is made for each rule, so the previous rule's selection type and
        // measurements are not shared with this one.
        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // Fan is the only type here without the power measurement; it shows voltage plus the fan
        // speed step and percentage.
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // The three 24VAC types below share the same pair: power and triac state.
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().d(definition);
    }
}
