package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map description for the Proxima control unit; this part defines which output measurements
 * are shown for each output type.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    //--------------------------------------------------------------------------------------

    // Sets up which output measurements are visible for each output type, by channel range.
    private void defineOutputMeasurementRules() {
        // Each rule pairs one channel range with one output type and lists the measurements shown
        // when a channel in that range has that type selected.
        IOMeasurementVisibilityDefinition vv1 = new IOMeasurementVisibilityDefinition();
        vv1.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        vv1.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        vv1.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vv1.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().d(vv1);
        // Same channel range and measurements as the voltage rule; only the selection type
        // differs, so the two should be kept in step.
        IOMeasurementVisibilityDefinition vv4 = new IOMeasurementVisibilityDefinition();
        vv4.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        vv4.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        vv4.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vv4.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().d(vv4);

        // The fan type shows voltage and both fan speed readings, but unlike the voltage and valve
        // rules it has no power measurement.
        IOMeasurementVisibilityDefinition vv2 = new IOMeasurementVisibilityDefinition();
        vv2.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        vv2.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        vv2.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        vv2.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        vv2.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().d(vv2);

        IOMeasurementVisibilityDefinition vv5 = new IOMeasurementVisibilityDefinition();
        // The triac-based types (PWM, 3-point raise and lower) use only the 1–4 channel range and
        // show triac state instead of voltage.
        vv5.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        vv5.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        vv5.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vv5.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(vv5);

        IOMeasurementVisibilityDefinition vv6 = new IOMeasurementVisibilityDefinition();
        vv6.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        vv6.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        vv6.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vv6.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(vv6);
        IOMeasurementVisibilityDefinition vv7 = new IOMeasurementVisibilityDefinition();
        vv7.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        vv7.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        vv7.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vv7.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(vv7);

        // current control
        IOMeasurementVisibilityDefinition vc1 = new IOMeasurementVisibilityDefinition();
        // Current control uses only the 5–6 channel range, while the voltage-type rules use 1–6,
        // so a current selection on channels 1–4 matches no rule here.
        vc1.addAllowedChannels(this.generateChannelSpecifiers(5, 6));
        vc1.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        vc1.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vc1.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().d(vc1);

    }

    //--------------------------------------------------------------------------------------

}
