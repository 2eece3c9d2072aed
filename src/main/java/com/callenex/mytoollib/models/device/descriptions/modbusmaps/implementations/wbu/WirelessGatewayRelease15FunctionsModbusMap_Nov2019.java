/*
 * Defines the Modbus holding-register map for a device's configuration parameters: three
 * per-channel VOB value scalers, a pair of dew-point alarm window thresholds and a set of
 * temperature stability limits. Each entry follows the same recipe: build a value type from a data
 * type, presentation, scale, unit and raw range, wrap it in a DeviceValue with an IO specifier and
 * a default, then bind it to a holding-register address with addParameterDefinition. Paired limits
 * are tied together with defineMinMaxDependency. The VOB entries read vobValueScalerOptionSet, so
 * defineOptionSets must run before defineRegisters, or those values are handed a null option set.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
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

/**
 * Fills in the define hooks of ModbusMapDescription; only option sets and registers get content,
 * while the screen combination and visibility rule hooks stay empty.
 */
public class WirelessGatewayRelease15FunctionsModbusMap_Nov2019 extends ModbusMapDescription{

    //OPTION SETS
    private ValueOptionSet vobValueScalerOptionSet;



    /**
     * DEFINE METHODS
     */
    private void defineAlarmSettingsParameters() {

        //1
        ValueTypeIdentifier id = new ValueTypeIdentifier( "CONDENSATION_ALARM_GROUP" );
        // This specifier belongs to the group itself; each member value below gets its own
        // specifier of the same type.
        ValueIOSpecifier combiSpecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER );
        // The group stores only identifiers, added one by one as each value is defined, and is
        // registered once both members are in.
        ParameterGroupDefinition comp = new ParameterGroupDefinition( combiSpecifier, id );

        //1.1
        ModbusAddress address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 12060 ) );
        ValueTypeIdentifier nId = new ValueTypeIdentifier( "DEW_POINT_ALARM_WINDOW_ON" );
        ValueDataType dt = ValueDataType.SINT_16;
        ValuePresentationType presentationtype = ValuePresentationType.NUMERIC;
        // The raw range 0 to 1000 below is in register counts, before this 1-per-10 scale is
        // applied to what is shown.
        ValueScale vs  = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
        ValueUnit vu = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
        ValueRange vr = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 1000 ) );

        // The explicit range is checked against the signed 16-bit data type, so both bounds are
        // built with instantiateSigned16 to match.
        BasicDeviceValueType nType = BasicDeviceValueType.instatiateWithExplicitRange( nId, dt, presentationtype, vs, vu, vr );
        ValueIOSpecifier nspecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER  );
        DeviceValue nuv = new DeviceValue( nspecifier, nType );
        // Defaults to raw 0, the bottom of the allowed range.
        nuv.setDefaultValue( ValueRawData.instantiateSigned16( 0 ) );
        nuv.addNotification( ValueNotification.DEW_POINT_ALARM_WINDOW_OFF_LIMIT_WARNING );
        // Binds the value to register 12060; the next threshold sits at the following register,
        // 12061.
        addParameterDefinition( nuv, address );
        // Only the identifier goes into the group, so the string must match the one the value type
        // was built with.
        comp.addItem( nId );

        //1.2
        address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 12061 ) );
        // Every local is reassigned rather than reused, so each value gets its own type, scale,
        // unit and range objects.
        nId = new ValueTypeIdentifier( "DEW_POINT_ALARM_WINDOW_OFF" );
        dt = ValueDataType.SINT_16;
        presentationtype = ValuePresentationType.NUMERIC;
        vs  = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
        vu = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
        vr = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 1000 ) );

        nType = BasicDeviceValueType.instatiateWithExplicitRange( nId, dt, presentationtype, vs, vu, vr );
        nspecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER  );
        nuv = new DeviceValue( nspecifier, nType );
        nuv.setDefaultValue( ValueRawData.instantiateSigned16( 0 ) );
        nuv.addNotification( ValueNotification.DEW_POINT_ALARM_WINDOW_ON_LIMIT_WARNING );
        addParameterDefinition( nuv, address );
        comp.addItem( nId );

        // Registered only after both addItem calls, so the group is complete when the handler
        // receives it.
        getDeviceValueHandler().addParameterGroup( comp );

        // New identifier objects are built from the same strings, so the dependency finds the
        // values by name; the ON threshold is passed as the minimum and the OFF threshold as the
        // maximum.
        defineMinMaxDependency( new ValueTypeIdentifier( "DEW_POINT_ALARM_WINDOW_ON" ), new ValueTypeIdentifier( "DEW_POINT_ALARM_WINDOW_OFF" ), ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER ) );

    }

    /**
     * Calls run in this order: the VOB scalers, then the alarm thresholds, then the temperature
     * stability values, each registering its own addresses.
     */
    private void defineHoldingRegisters(){
        defineVOBParameters();
        defineAlarmSettingsParameters();
        defineTemperatureStabilityParameters();
    }
    /**
     * Unlike the alarm settings, these three values are not collected into a parameter group; only
     * the low and high limits are linked.
     */
    private void defineTemperatureStabilityParameters(){
        //1
        ModbusAddress address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 12050 ) );
        ValueTypeIdentifier nId = new ValueTypeIdentifier( "TEMP_STABILITY_LOW_LIMIT" );
        ValueDataType dt = ValueDataType.SINT_16;
        ValuePresentationType presentationtype = ValuePresentationType.NUMERIC;
        ValueScale vs  = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
        ValueUnit vu = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
        // Signed range of -1000 to 1000 raw counts, allowing limits below zero.
        ValueRange vr = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -1000 ), ValueRawData.instantiateSigned16( 1000 ) );

        BasicDeviceValueType nType = BasicDeviceValueType.instatiateWithExplicitRange( nId, dt, presentationtype, vs, vu, vr );
        ValueIOSpecifier nspecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.TEMP_STABILITY_CONF_PARAMETER  );
        DeviceValue nuv = new DeviceValue( nspecifier, nType );
        // The low limit defaults to the bottom of its range and the high limit to the top, so the
        // default window is as wide as possible and the min/max rule holds from the start.
        nuv.setDefaultValue( ValueRawData.instantiateSigned16( -1000 ) );
        addParameterDefinition( nuv, address );


        //2
        address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 12051 ) );
        nId = new ValueTypeIdentifier( "TEMP_STABILITY_HIGH_LIMIT" );
        dt = ValueDataType.SINT_16;
        presentationtype = ValuePresentationType.NUMERIC;
        vs = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
        vu = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
        vr = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -1000 ), ValueRawData.instantiateSigned16( 1000 ) );

        nType = BasicDeviceValueType.instatiateWithExplicitRange( nId, dt, presentationtype, vs, vu, vr );
        nspecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.TEMP_STABILITY_CONF_PARAMETER  );
        nuv = new DeviceValue( nspecifier, nType );
        nuv.setDefaultValue( ValueRawData.instantiateSigned16( 1000 ) );
        addParameterDefinition( nuv, address );

        //3
        address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 12052 ) );
        nId = new ValueTypeIdentifier( "TEMP_STABILITY_WINDOW_SIZE" );
        // Unsigned, unlike the two limits, since a window length cannot be negative.
        dt = ValueDataType.UINT_16;
        presentationtype = ValuePresentationType.NUMERIC;
        // With a 1-per-1 scale the raw value is the hour count itself, so the default of 24 means
        // 24 hours.
        vs  = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
        vu = new ValueUnit( ValueUnit.Type.HOUR );
        // The lower bound of 1 keeps the window size from being zero; 65535 is the largest
        // unsigned 16-bit value.
        vr = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16( 1 ), ValueRawData.instantiateUnsigned16( 65535 ) );

        nType = BasicDeviceValueType.instatiateWithExplicitRange( nId, dt, presentationtype, vs, vu, vr );
        nspecifier = ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.TEMP_STABILITY_CONF_PARAMETER );
        nuv = new DeviceValue( nspecifier, nType );
        nuv.setDefaultValue( ValueRawData.instantiateUnsigned16( 24  ) );
        addParameterDefinition( nuv, address );

        // Links the low limit as minimum and the high limit as maximum, both under the temperature
        // stability specifier.
        defineMinMaxDependency( new ValueTypeIdentifier( "TEMP_STABILITY_LOW_LIMIT" ), new ValueTypeIdentifier( "TEMP_STABILITY_HIGH_LIMIT" ), ValueIOSpecifier.instantiateGenericSpecifier( ValueIOSpecifierType.TEMP_STABILITY_CONF_PARAMETER ) );

    }

    private void defineVOBParameters(){
        // Three consecutive registers starting here: i = 0, 1, 2 gives addresses 10919, 10920 and
        // 10921.
        int baseAddress = 10919;
        ModbusAddress address;

        for( int i = 0; i < 3; i++ ){
            address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( baseAddress + i ));
            // Every channel uses the same type identifier; the channel number in the specifier is
            // what tells the three values apart.
            OptionListValueType ot = SingleOptionListDeviceValueType.instantiate( new ValueTypeIdentifier( "VOB_VALUE_SCALER" ), ValueDataType.UINT_16 );
            // All three channels share the one option set built in defineOptionSets.
            ot.setOptionSet( vobValueScalerOptionSet );
            // The channel numbers are one-based: i + 1 gives channels 1 to 3.
            DeviceValue dv = new DeviceValue( ValueIOSpecifier.instantiateChannelSpecifier( ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER, i + 1 ), ot  );

            // Raw 0 selects the VOB_VALUE_SCALE_1 option, the first entry of the shared option
            // set.
            dv.setDefaultValue( ValueRawData.instantiateUnsigned16( 0 ) );

            addParameterDefinition( dv, address );
        }
    }

    @Override
    protected void defineOptionSets() {

        // Raw values 0 through 8 map to the nine scaler choices, and the third ValueOption
        // argument repeats the raw value in each entry.
        vobValueScalerOptionSet = new ValueOptionSet( "VOB_SCALER_SELECTION_SET" );
        vobValueScalerOptionSet.setDataType( ValueDataType.UINT_16 );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1" ), ValueRawData.instantiateUnsigned16( 0 ), 0 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1_PER_10000" ), ValueRawData.instantiateUnsigned16( 1 ), 1 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1_PER_1000" ), ValueRawData.instantiateUnsigned16( 2 ), 2 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1_PER_100" ), ValueRawData.instantiateUnsigned16( 3 ), 3 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1_PER_10" ), ValueRawData.instantiateUnsigned16( 4 ), 4 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_10_PER_1" ), ValueRawData.instantiateUnsigned16( 5 ), 5 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_100_PER_1" ), ValueRawData.instantiateUnsigned16( 6 ), 6 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_1000_PER_1" ), ValueRawData.instantiateUnsigned16( 7 ), 7 ) );
        vobValueScalerOptionSet.addOption( new ValueOption( new ValueOptionIdentifier( "VOB_VALUE_SCALE_10000_PER_1" ), ValueRawData.instantiateUnsigned16( 8 ), 8 ) );

        // Adding the set to the value store makes it available beyond this class, besides the
        // direct references given to each VOB type.
        getDeviceValueHandler().getValueStore().addOptionSet( vobValueScalerOptionSet );


    }

    /**
     * No screen combinations are defined for this map.
     */
    @Override
    protected void defineScreenCombinations() {

    }

    /**
     * No measurement visibility rules apply here.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * No parameter visibility rules apply here.
     */
    @Override
    protected void defineParameterVisibilityRules() {

    }

    @Override
    protected void defineRegisters() {

        // Only holding registers are defined; this map has no other register types.
        defineHoldingRegisters();

    }

}
