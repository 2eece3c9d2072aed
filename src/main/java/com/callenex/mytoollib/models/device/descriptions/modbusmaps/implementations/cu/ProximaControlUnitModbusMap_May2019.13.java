package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map for the Proxima control unit. It declares which settings screens apply to each output
 * type and channel, and which room unit measurements are shown.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    /**
     * Registers one screen definition per output type. Each definition names the channels it
     * applies to, the output type option that selects it, and the values editable on it.
     * Identifiers are plain strings, so the compiler cannot catch a misspelled name.
     */
    private void defineOutputScreenCombinations() {

        ValueOptionBasedScreenDefinition os_volt =
                new ValueOptionBasedScreenDefinition();

        // Voltage output is offered on channels 1 to 6. Together with the fan and 6-way screens,
        // it is one of the three types available on every channel.
        os_volt.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_volt.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        // The scaling bounds come in three minimum and three maximum values (M1 to M3). Every
        // output screen here lists all six together with OUT_SCALMODE_INPUT.
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_VOLTMIN and OUT_VOLTMAX appear only on this screen.
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Each definition is handed to the handler only after all of its channels, options and
        // values are set.
        this.getScreenDefinitionHandler().add(os_volt);

        ValueOptionBasedScreenDefinition os_6way =
                new ValueOptionBasedScreenDefinition();

        // The 6-way valve screen is smaller than the voltage one. It has no OUT_CTRLTYPE,
        // OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, effective-range or jam-prevention values, and adds the
        // four OUT_6WVOLT points instead.
        os_6way.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_6way.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The four 6-way voltage points are indexed 0 to 3 and are listed together as one set.
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        this.getScreenDefinitionHandler().add(os_6way);

        ValueOptionBasedScreenDefinition os_ventilator =
                new ValueOptionBasedScreenDefinition();

        os_ventilator.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_ventilator.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The fan screen adds speed, four step voltages and four step powers (each indexed 0 to 3)
        // and a step delay. It is the only 1 to 6 screen without OUT_JAMPREV_INTERVAL.
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        this.getScreenDefinitionHandler().add(os_ventilator);

        ValueOptionBasedScreenDefinition os_pwm =
                new ValueOptionBasedScreenDefinition();

        // The 24 VAC types (PWM, 3-point raise, 3-point lower) share the range 1 to 4, so channels
        // 5 and 6 never get these screens.
        os_pwm.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_pwm.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC appears only on the three 24 VAC screens.
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        this.getScreenDefinitionHandler().add(os_pwm);

        ValueOptionBasedScreenDefinition os_3pone =
                new ValueOptionBasedScreenDefinition();

        os_3pone.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_3pone.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_ACT_OP_TIME is on the raise screen only; the lower screen does not list it.
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().add(os_3pone);

        ValueOptionBasedScreenDefinition os_3ptwo =
                new ValueOptionBasedScreenDefinition();

        os_3ptwo.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_3ptwo.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower half of a 3-point pair edits OUT_3P_RAISE_LINK where the raise half edits
        // OUT_3P_ACT_OP_TIME. Each half carries only its own one of these two values.
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().add(os_3ptwo);

        ValueOptionBasedScreenDefinition os_current =
                new ValueOptionBasedScreenDefinition();

        // Current output is offered only on channels 5 and 6, while the three 24 VAC types are
        // offered only on 1 to 4. Channel 5, for example, can show the voltage, 6-way, fan and
        // current screens but never PWM or 3-point ones. Changing either range changes which
        // output types a channel can be configured as.
        os_current.addAllowedChannels(this.generateChannelSpecifiers(5, 6));
        os_current.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_CURRMIN and OUT_CURRMAX take the place of the voltage screen's OUT_VOLTMIN and
        // OUT_VOLTMAX.
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // Current output uses OUT_COVLIMIT_CURR where the voltage, 6-way and fan screens use
        // OUT_COVLIMIT_VOLT. The 24 VAC screens carry neither limit.
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        this.getScreenDefinitionHandler().add(os_current);

    }

    /**
     * Registers when the room unit measurements are visible. This applies to channels 1 and 2, and
     * only when their selection is OPTION_ENABLED.
     */
    private void defineRoomUnitMeasurementRules() {

        IOMeasurementVisibilityDefinition rou_measurement_vis =
                new IOMeasurementVisibilityDefinition();

        // Only channels 1 and 2 get room unit measurements, which is a narrower range than any
        // output screen above.
        rou_measurement_vis.addAllowedChannels(this.generateChannelSpecifiers(1, 2));
        rou_measurement_vis.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        // All seven measurements share the one channel and option rule, so they are shown or
        // hidden together.
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        this.getMeasurementHandler().add(rou_measurement_vis);
    }
}
