package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Device description for the control unit map. It builds input screens for each input type, one
 * fan speed option set, and output measurement visibility rules, all from literal identifiers.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * Null until defineMeasurementRelatedOptionSets runs. After that it holds the same set
     * instance passed to the device value handler.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Builds one screen definition per input type, each on channels 1 to 6. The set of editable
     * values is what sets the types apart. Voltage range values appear only for the 0-10V and
     * transmitter types, and the resistance trigger has no scaling values at all.
     */
    private void defineInputScreenCombinations(){

        //0-10V

        {
            // Each block creates a fresh definition, so the channels, option and editable values
            // of one input type never leak into the next.
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            // Same call form as the current output block, which uses (5, 6) for channels 5 and 6.
            // So this covers channels 1 through 6.
            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // This option ties the screen to one input type. An identifier spelled differently
            // from its option would give a screen that never matches.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            // Voltage scaling end points in millivolts, going by the name. The three
            // temperature-style inputs with their own sensor curves (NTC10K, PT1000) do not get
            // these.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            // Contact on and off points in the _BP unit. The resistance trigger uses the _DAOHM
            // pair instead.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            // A hold time is split into three separate values for seconds, minutes and hours. All
            // three must stay together, or the screen can show only part of a duration.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            // The effective range pair is common to every input type. A new type block should keep
            // it.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );
        }

        //TEMP TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            // The temperature transmitter lists both the voltage range and the temperature range
            // with offset. NTC10K and PT1000 list only the temperature range.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );

        }

        //RH TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            // RH and CO2 transmitters follow the same min, max and offset pattern as temperature,
            // each with its own identifiers.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPOFFSET") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );

        }

        //CO2 TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMOFFSET") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );

        }

        //NTC10K

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_NTC10K") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            // No IN_VOLTMV_MIN or IN_VOLTMV_MAX here, unlike the voltage-driven transmitter types.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );
        }

        //PT1000

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_PT1000") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );
        }

        //RESISTANCE TRIGGER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            // Same 1 to 6 channel range as the other input types.
            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            // Contact points use the _DAOHM values rather than the _BP ones. Besides the hold
            // times and effective range, only the override pair is editable.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_DAOHM") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_DAOHM") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            getScreenDefinitionHandler().a( newInputScreenDef );
        }

    }

    /**
     * Fills the field measuredRouFanSpeedSet. The set goes to the device value handler only after
     * all options are added.
     */
    private void defineMeasurementRelatedOptionSets(){

        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        // Declared as SINT_16 to match every raw value below, which is built with
        // instantiateSigned16. A different raw width would not agree with this data type.
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw values run 0 to 4 in steps of 1, while the third argument runs 0 to 40 in steps of
        // 10. For example, ROU_FANSPEED_2 has raw 2 and third argument 20.
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),
                ValueRawData.instantiateSigned16(0), 0) );

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_1"),
                ValueRawData.instantiateSigned16(1), 10));

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_2"),
                ValueRawData.instantiateSigned16(2), 20) );

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_3"),
                ValueRawData.instantiateSigned16(3), 30) );

        // AUTO takes the next raw value after speed 3, raw 4 with third argument 40. It is not a
        // separate range.
        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
                ValueRawData.instantiateSigned16(4), 40) );

        getDeviceValueHandler().A().b( measuredRouFanSpeedSet );

    }

    /**
     * Each block states which measurements are visible for one output type and which channels that
     * applies to. Channel ranges differ by type: 24VAC types are limited to 1 to 4, and current
     * output to 5 and 6.
     */
    private void defineOutputMeasurementRules(){

        //Voltage
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // Voltage and 6 way valve outputs share channels 1 to 6 and the same power and voltage
            // measurements.
            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //6 way valve
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //FAN
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_FAN") );
            // The fan output shows voltage plus the step and percentage fan speed measurements. It
            // is the only type here without OUTPUT_POWER_MEASUREMENT.
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //24VAC PWM
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // The three 24VAC types (PWM, 3p raise, 3p lower) are all limited to channels 1 to 4.
            // Each shows power and triac state.
            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //24VAC 3p raise
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            // Raise and lower are separate selection types with identical rules. Changing one
            // without the other would make the two directions show different measurements.
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //24VAC 3p lower
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

        //Current (only channels 5 and 6)
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // Only channels 5 and 6. Current output selected on channels 1 to 4 matches no rule in
            // this block.
            definition.addAllowedChannels( generateChannelSpecifiers(5, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT") );

            getMeasurementHandler().d( definition );
        }

    }


}
