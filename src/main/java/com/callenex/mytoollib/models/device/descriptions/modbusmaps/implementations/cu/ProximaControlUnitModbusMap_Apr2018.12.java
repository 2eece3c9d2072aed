package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

// Defines which output values are editable for each output type and which room unit
// measurements are visible.
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

  /**
   * Builds one screen definition for each output type. Each definition pairs one OUTPUT_TYPE
   * option with a channel range and with the values that can be edited when a channel has that
   * type. The common core is the forcing values, OUT_ODENA and OUT_ODVALUE, and the scaling mode
   * with its three min and three max values. Every type lists that core, and each type adds or
   * drops values around it.
   */
  private void defineOutputScreenCombinations() {
    ValueOptionBasedScreenDefinition definition = new ValueOptionBasedScreenDefinition();
    // The same 1-to-6 range is used for the voltage, 6-way valve and fan definitions.
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    // The voltage limits are specific to this type. The current block has its own limit pair
    // instead.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    // Once this call is made, the voltage definition is complete. Later blocks do not change it.
    getScreenDefinitionHandler().a(definition);
    
    // Each block starts from a new definition. This keeps the option, channel range and editable
    // list of one output type from mixing into another's. Reusing the previous object would add
    // these values to a definition that was already passed to the handler.
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
    // The 6-way valve takes its control source from OUT_6WVALV_CTRLSRC. It lists none of
    // OUT_SOURCE_TYPE, OUT_CTRLTYPE, OUT_ROU_OUT_TYPE, OUT_OFF_VALUE or the OUT_EFFINRANGE pair.
    // Do not copy those from the other blocks.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    // The 6-way valve shares the four OUT_STEPVOLT values with the fan block, but it has no
    // OUT_STEPPWR values.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().a(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
    // The fan block is the only output type without OUT_JAMPREV_INTERVAL. It adds its own step
    // settings instead: OUT_FANSPEED, four step voltages, four step powers and this delay.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
    getScreenDefinitionHandler().a(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    // The 24 VAC types (PWM, 3-point raise and 3-point lower) use the narrower range 1 to 4, while
    // voltage, 6-way valve and fan use 1 to 6. Keep the three 24 VAC blocks on the same range so a
    // raise channel and its lower channel come from one set.
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    // OUT_INVERT24VAC appears only in the three 24 VAC blocks.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    // OUT_PWM_PERIOD is editable only for the PWM type.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().a(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    // Only the raise side of a 3-point pair can edit OUT_3P_ACT_OP_TIME.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().a(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    // The lower half of a 3-point pair edits OUT_3P_RAISE_LINK instead of the actuator operating
    // time. Only the raise block lists OUT_3P_ACT_OP_TIME, so a change to the pair's timing
    // belongs in the raise block.
    definition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().a(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    // Current output is offered only on the range given as 5 and 6, so selecting
    // OUTPUT_TYPE_CURRENT on any lower channel matches no definition here. OUT_CURRMIN and
    // OUT_CURRMAX take the place of the voltage block's OUT_VOLTMIN and OUT_VOLTMAX.
    definition.addAllowedChannels(generateChannelSpecifiers(5, 6));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().a(definition);
  }
  
  /**
   * The room unit measurements are shown only for the range given as 1 and 2, and only when the
   * selection is OPTION_ENABLED. All seven measurements form one definition, so they are shown or
   * hidden together.
   */
  private void defineRoomUnitMeasurementRules() {
    IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 2));
    // OPTION_ENABLED is the only selection added. Any other selection on these channels leaves the
    // room unit measurements hidden.
    definition.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
    // Room unit rules go to the measurement handler, not the screen definition handler used for
    // the output types.
    getMeasurementHandler().e(definition);
  }
  
}
