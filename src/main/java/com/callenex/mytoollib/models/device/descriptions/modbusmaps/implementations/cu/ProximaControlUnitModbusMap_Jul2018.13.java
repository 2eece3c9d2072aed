package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Describes which output settings are editable for each selected output type, and which room-unit
 * measurements are shown on channels 1-2.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Registers one screen definition per output type. Channel ranges overlap, so a screen applies
     * only when both the channel and the selected output type option match. No definition here
     * covers current on outputs 1-4 or the 24VAC types on outputs 5-6.
     */
    private void defineOutputScreenCombinations() {

        // Voltage
        ValueOptionBasedScreenDefinition voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //Voltage only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Most screens share the run from OUT_SOURCE_TYPE to OUT_SCALMAX_M3, with type-specific
        // values inserted. A change to a shared value has to be repeated in every block.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The voltage range pair belongs to this screen only; the current screen uses OUT_CURRMIN
        // and OUT_CURRMAX instead.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        // The jam prevention interval appears on the voltage, 24VAC and current screens, but not
        // on the 6-way valve or fan screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // Voltage-based screens use OUT_COVLIMIT_VOLT; the current screen uses OUT_COVLIMIT_CURR
        // in its place.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        //Add to screen definition handler
        getScreenDefinitionHandler().addDefinition(voscd);

        // 6-way valve
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //6-way valve only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
        // The 6-way valve screen leaves out source type, control type, room-unit output type, off
        // value and the effective input range; OUT_6WVALV_CTRLSRC takes their place.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // Four step voltages, indexes 0 to 3, are shared with the fan screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addDefinition(voscd);

        // Fan
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //Fan only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // Fan speed is editable only on the fan screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        // Step powers use the same indexes 0 to 3 as the step voltages above. Adding a step means
        // adding both entries.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        // The fan step delay appears only on this screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addDefinition(voscd);


        // PWM
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC PWM only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // PWM and both 3-point types are limited to outputs 1-4 and share the OUT_INVERT24VAC
        // setting.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC is offered only on the three 24VAC screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The PWM period is editable only on the PWM screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(voscd);


        // 3-point raise
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC 3-point raise only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The actuator operating time is set only on the raise output. The lower screen has
        // OUT_3P_RAISE_LINK at this position instead.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(voscd);


        // 3-point lower
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC 3-point lower only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower output is linked to a raise output rather than having its own operating time.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(voscd);

        // Current
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 5 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(5, 6));
        //Current only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // The current type is limited to outputs 5-6. Its list matches the voltage screen except
        // for the range and coverage limit values.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // This range pair replaces OUT_VOLTMIN and OUT_VOLTMAX for the current type.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // This is the current counterpart of OUT_COVLIMIT_VOLT on the voltage-based screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addDefinition(voscd);
    }

    /**
     * Room-unit measurement visibility is registered with the measurement handler, not the screen
     * definition handler. It applies to channels 1-2 only while OPTION_ENABLED is selected.
     */
    private void defineRoomUnitMeasurementRules() {
        IOMeasurementVisibilityDefinition iomvd = new IOMeasurementVisibilityDefinition();
        //Channels 1 - 2
        iomvd.addAllowedChannels(generateChannelSpecifiers(1,2));
        //Only allowed when enabled
        iomvd.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        //Possible values to show
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        // Each measurement added here becomes visible together under the same channel and option
        // condition.
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        getMeasurementHandler().addDefinition(iomvd);
    }
}
