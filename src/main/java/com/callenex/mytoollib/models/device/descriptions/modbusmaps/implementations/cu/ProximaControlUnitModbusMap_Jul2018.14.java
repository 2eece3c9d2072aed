package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

// Modbus map of a control unit, including the room unit parameter definitions and the option
// sets that those parameters refer to.
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

	//ROOMUNIT:
	private ValueOptionSet rouTypeSelectionOptionSet;
	private ValueOptionSet rouContactModeSet;
	
	/**
	 * Defines the configuration parameters of room units 1 and 2. The option-set fields are only
	 * assigned in defineRoomUnitRelatedOptionSets, so that method must run first; otherwise
	 * ROU_ENABLE and ROU_CONTACTMODE would be given a null option set.
	 */
	private void defineRoomUnitParameters() {

		for( int i = 1; i <= 2; i ++ ) {
			
			for( int n = 0; n <= 34 ; n ++ ) {
				
				//Room unit 1 uses registers 700-734, room unit 2 uses 800-834:
				ModbusAddress address;
				// Address is 600 + unit * 100 + offset. Unit 1, offset 0 gives 700; unit 2, offset
				// 34 gives 834.
				address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 600 + ( i * 100 ) + n ) );
				
				ValueTypeIdentifier id;
				// Every case from 0 to 34 either replaces this identifier or skips the register.
				// If the loop bound grows past 34 without a matching case, a definition named
				// UNDEFINED is added with the full signed 16-bit range.
				id = new ValueTypeIdentifier( "UNDEFINED" );
				
				ValueDataType dataType;
				dataType = ValueDataType.SINT_16;
				
				ValuePresentationType presentationType;
				presentationType = ValuePresentationType.NUMERIC;
				
				ValueScale scale;
				// Scale, unit, range and default are rebuilt on every iteration. A case that does
				// not set scale (0-2, 4, 19-26) therefore gets 1:1, and the increment step set in
				// case 3 cannot carry over to later registers.
				scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
				
				ValueUnit unit;
				unit = new ValueUnit( ValueUnit.Type.UNITLESS );
				
				ValueRange range;
				// Covers the full signed 16-bit range. Every defined case replaces it with its own
				// range.
				range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -32768 ), ValueRawData.instantiateSigned16( 32767 ) );
				
				ValueRawData defData;
				defData = ValueRawData.instantiateSigned16( 0 );
				
				ValueIOSpecifier ioSpecifier;
				// Channel index is the room unit number (1 or 2). Every parameter uses the
				// configuration-parameter type except ROU_ENABLE, which overrides it below.
				ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier( ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, i );
				
				switch( n ) {
					
					case 0: {	//ENABLE: 1 OR 0 TO TURN ON / OFF THE ROOMUNIT. 0=TURNED OFF
								//Data type= SINT16, with choices on/off.
								
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_ENABLE" );
						unit = new ValueUnit( ValueUnit.Type.UNITLESS );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 1 ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						// Only the enable register is tagged with the type-selection specifier,
						// and it is paired with the disabled/enabled option set.
						ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier( ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, i );
						break;
								
					}
					
					case 1: {	//ROOM UNIT SETPOINT CENTER POINT
								//Data type= SINT16, with unit=Celcius
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPCENTER" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 18 ), ValueRawData.instantiateSigned16( 26 ) );
						defData = ValueRawData.instantiateSigned16( 21 );
						break;
								
					}
					
					case 2: {	//ROOM UNIT SETPOINT LIMITATION
								//Data type= SINT16, with unit=Celcius
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPLIMIT" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 16 ) );
						defData = ValueRawData.instantiateSigned16( 2  );
						break;
								
					}
					
					case 3: {	//ROOM UNIT SETPOINT STEP SIZE
								//Data type= SINT16, with unit=Celcius
								//SCALE: 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPSTEP" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 5 ) );
						// Scale is created inside this case, so the manual increment step below
						// stays with this register only. Raw 1..5 at 1/10 means 0.1..0.5 degrees,
						// and the default 5 is 0.5.
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						scale.setManualIncrementStep( 1 );
						defData = ValueRawData.instantiateSigned16( 5  );
						break;
								
					}
					
					case 4: {	//INPUT CONTACT SELECTION
								//0-OFF 1-TEMP 2-RH 3-CO2
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTACTMODE" );
						unit = new ValueUnit( ValueUnit.Type.UNITLESS );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 3 ) );
						defData = ValueRawData.instantiateSigned16( 0  );
						break;
								
					}
					
					case 5: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO TEMPERATURE:
								//CELCIUS - SCALED 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_TEMPCMIN" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						// Raw -500..1000 at 1/10 means -50.0..100.0 degrees. The default -500 is
						// -50.0.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -500 ), ValueRawData.instantiateSigned16( 1000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						defData = ValueRawData.instantiateSigned16( -500 );
						break;
								
					}
					
					case 6: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO TEMPERATURE:
								//CELCIUS - SCALED 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_TEMPCMAX" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -500 ), ValueRawData.instantiateSigned16( 1000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						// Same range as the low end, -50.0..100.0 degrees. The default 500 is
						// 50.0.
						defData = ValueRawData.instantiateSigned16( 500 );
						break;
								
					}
					
					case 7: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO RH: %
								//SCALE=1/100
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_RHBPMIN" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						// Raw 0..10000 at 1/100 means 0.00..100.00 %RH. The default is 0.00.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 8: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO RH: %
								//SCALE=1/100
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_RHBPMAX" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						// The default 10000 is 100.00 %RH, the top of the range.
						defData = ValueRawData.instantiateSigned16( 10000 );
						break;
								
					}
					
					case 9: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO CO2 PPM:
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CO2PPMMIN" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						// CO2 values are stored unscaled, so the range is 0..5000 ppm directly.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 5000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 10: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO CO2 PPM:
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CO2PPMMAX" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 5000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 2000 );
						break;
								
					}
					
					case 11: {	//SET THE ROOM UNIT OUTPUT WHEN YOU TURN ON THE FAN
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTON_BP" );
						unit = new ValueUnit( ValueUnit.Type.PERCENTAGE );
						// Raw 0..10000 at 1/100 means 0.00..100.00 %.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 12: {	//SET THE ROOM UNIT OUTPUT WHEN YOU MANUALLY TURN OFF THE FAN
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTOFF_BP" );
						unit = new ValueUnit( ValueUnit.Type.PERCENTAGE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 13: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						// The hold-on time is split over three registers: seconds and minutes
						// 0..59, hours 0..60.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 14: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 15: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 16: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_S" );
						// The hold-off time uses the same split as hold-on time: seconds, minutes,
						// hours.
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 17: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 18: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 19: {	//SET THE DELAY FROM THE ROOMUNIT RECIEVES PIR SIGNAL AND UNTIL THE FAN IS TURNED ON

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIRCONTON_DLY_S" );
						// Cases 19 to 26 do not set scale, so the 1:1 default from the top of the
						// loop applies.
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 20: {	//SET THE DELAY FROM THE ROOMUNIT RECIEVES PIR SIGNAL AND UNTIL THE FAN IS TURNED ON

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIRCONTON_DLY_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE   );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 21: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 22: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 23: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 24: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND  );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 25: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 26: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 27: {	//REGISTER NOT DEFINED, SKIPPED

						// continue applies to the enclosing for loop, not the switch, so registers
						// 27 to 31 of each room unit (727-731 and 827-831) get no parameter
						// definition at all. Each unit therefore gets 30 definitions, 60 in total.
						continue;
								
					}
										
					case 28: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 29: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 30: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 31: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 32: {	//COV LIMIT TEMP

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_TEMP" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						// Raw 1..500 at 1/10 means 0.1..50.0 degrees. The default 5 is 0.5.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 500  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10 );
						defData = ValueRawData.instantiateSigned16( 5 );
						break;
								
					}
					
					case 33: {	//COV LIMIT RH

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_RH" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						// Raw 1..5000 at 1/100 means 0.01..50.00 %RH. The default 500 is 5.00.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 5000  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 500 );
								
						break;
					}
					
					case 34: {	//COV LIMIT CO2

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_CO2" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						// Unscaled, so 1..1000 ppm with a default of 50 ppm.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 1000  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 50 );
								
						break;
					}

					
				}
				
				DeviceValueType valueType = null;
				
				// The value type is chosen by identifier string. For ROU_ENABLE and
				// ROU_CONTACTMODE only id and dataType are used, so the unit, range and scale set
				// for them in the switch never reach the value type. Their allowed values come
				// from the option sets instead, raw 0..1 and 0..3.
				if( id.getIDString().equals( "ROU_ENABLE" )) {
					
					valueType = SingleOptionListDeviceValueType.instantiate( id, dataType );
					( (SingleOptionListDeviceValueType) valueType )
						.setOptionSet( rouTypeSelectionOptionSet );
					
				} else if( id.getIDString().equals( "ROU_CONTACTMODE" )) {
					
					valueType = SingleOptionListDeviceValueType.instantiate( id, dataType );
					( (SingleOptionListDeviceValueType) valueType )
						.setOptionSet( rouContactModeSet );
					
				} else {
					
					valueType = BasicDeviceValueType.instatiateWithExplicitRange( id, dataType, presentationType, scale, unit, range );
					
				}
				
				DeviceValue value = new DeviceValue( ioSpecifier, valueType );
				// The default must be set on the value before it is handed to
				// addParameterDefinition together with its address.
				value.setDefaultValue( defData );
				addParameterDefinition( value, address );
				}
		}
		
	}
	
	/**
	 * Builds and registers the two option sets used by the room unit parameters. Must run before
	 * defineRoomUnitParameters, which reads these fields.
	 */
	private void defineRoomUnitRelatedOptionSets() {
		
		rouTypeSelectionOptionSet = new ValueOptionSet( "ROU_DISABLED_ENABLED_SET" );
		rouTypeSelectionOptionSet.setDataType( ValueDataType.SINT_16 );
		
		ValueOptionIdentifier optionID;
		Integer index;
		ValueOption option;
		ValueRawData rawData;
		
		optionID = new ValueOptionIdentifier( "OPTION_DISABLED" );
		index = 0;
		rawData = ValueRawData.instantiateSigned16( 0 );
		// In both sets the option index equals the raw register value, and the raw values match
		// the ranges declared for ROU_ENABLE (0..1) and ROU_CONTACTMODE (0..3).
		option = new ValueOption( optionID, rawData, index );
		// Only the disabled option carries the channel-not-in-use modifier; the enabled option has
		// none.
		option.addModifier( new ChannelNotInUseValueOptionModifier() );
		rouTypeSelectionOptionSet.addOption( option );
		
		optionID = new ValueOptionIdentifier( "OPTION_ENABLED" );
		index = 1;
		rawData = ValueRawData.instantiateSigned16( 1 );
		rouTypeSelectionOptionSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		// The set is also added to the option-set registry of the device value handler, in
		// addition to being kept in the field.
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet( rouTypeSelectionOptionSet );
		
		//ROU CONTACT INPUT MODE:
		//0-OFF 1-TEMP 2-RH 3-CO2
		
		rouContactModeSet = new ValueOptionSet( "ROU_CONTACTMODE_SET" );
		// The data type matches the SINT_16 registers that these options are read from and written
		// to.
		rouContactModeSet.setDataType( ValueDataType.SINT_16 );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_NOT_USED" );
		index = 0;
		rawData = ValueRawData.instantiateSigned16( 0 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_TEMP" );
		index = 1;
		rawData = ValueRawData.instantiateSigned16( 1 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_RH" );
		index = 2;
		rawData = ValueRawData.instantiateSigned16( 2 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_CO2" );
		index = 3;
		rawData = ValueRawData.instantiateSigned16( 3 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet( rouContactModeSet );
		
		
	}

}
