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

/**
 * Modbus map that defines the configuration parameters of two room units as holding registers,
 * plus the two option sets that two of those parameters use.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription{

	/**
	 * Defines parameters 0 to 34 for room units 1 and 2, skipping 27 to 31. The option-set fields
	 * are null until defineRoomUnitRelatedOptionSets has run, so that method has to be called
	 * first.
	 */
	private void defineRoomUnitParameters(){		
	
		// rouIndex is used both for the register block and as the channel number in the IO
		// specifier.
		for(int rouIndex = 1; rouIndex <= 2; rouIndex++){
		
			// paramIndex must stay below 100, or a room unit's registers run into the next unit's
			// block. For example, unit 2, parameter 34 is register 600 + 200 + 34 = 834.
			for(int paramIndex=0; paramIndex <= 34; paramIndex++){
		
			// room unit 1 parameters start at register 700, room unit 2 at 800
			int paramAddress = 600 + rouIndex * 100 + paramIndex;
	
			// These defaults are rebuilt on every pass, so a case only overrides what differs and
			// never inherits values from an earlier parameter.
			ModbusAddress modbusParameterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(paramAddress));
			ValueTypeIdentifier paramValTypeID = new ValueTypeIdentifier("UNDEFINED");
			ValueDataType paramValDataType = ValueDataType.SINT_16;
			ValuePresentationType paramValPresType = ValuePresentationType.NUMERIC;
			ValueScale paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
			ValueRawData paramDefaultVal = ValueRawData.instantiateSigned16(0);
			// Every parameter except ROU_ENABLE is tagged as a room-unit configuration parameter
			// on channel rouIndex.
			ValueIOSpecifier paramValIOSpecType = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, rouIndex);		
				
			switch(paramIndex){
			
			case 0: //ROU_ENABLE
				paramValTypeID = new ValueTypeIdentifier("ROU_ENABLE");				
				paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));								
				paramDefaultVal = ValueRawData.instantiateSigned16(0);
				// ROU_ENABLE gets a type-selection specifier instead, which sets it apart from the
				// other configuration parameters of the same channel.
				paramValIOSpecType = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, rouIndex);		
				
				break;
			case 1: //ROU_SPCENTER
				paramValTypeID = new ValueTypeIdentifier("ROU_SPCENTER");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));								
				paramDefaultVal = ValueRawData.instantiateSigned16(21);	
				
				break;
			
			case 2: //ROU_SPLIMIT
				paramValTypeID = new ValueTypeIdentifier("ROU_SPLIMIT");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));								
				paramDefaultVal = ValueRawData.instantiateSigned16(2);	
	
				break;
				
			case 3: //ROU_SPSTEP
				paramValTypeID = new ValueTypeIdentifier("ROU_SPSTEP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));								
				// Raw 1..5 at the 1/10 scale set below gives 0.1 to 0.5 degrees, and the default
				// of 5 is 0.5 degrees.
				paramDefaultVal = ValueRawData.instantiateSigned16(5);	
				
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				// The step must be set after the scale is replaced. Otherwise it would go onto the
				// default scale object, which this parameter no longer uses.
				paramValScale.setManualIncrementStep(1);
				break;
				
			case 4: //ROU_CONTACTMODE
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTACTMODE");				
				paramValUnit = new ValueUnit(ValueUnit.Type.UNITLESS);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));								
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 5: //ROU_TEMPCMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_TEMPCMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				// Raw -500..1000 at 1/10 gives -50.0 to 100.0 degrees, and the default of -500 is
				// -50.0.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				paramDefaultVal = ValueRawData.instantiateSigned16(-500);	
	
				break;
				
			case 6: //ROU_TEMPCMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_TEMPCMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				// The default of 500 is 50.0 degrees, within the same -50.0 to 100.0 range as the
				// minimum.
				paramDefaultVal = ValueRawData.instantiateSigned16(500);	
	
				break;
				
			case 7: //ROU_RHBPMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_RHBPMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				// Raw 0..10000 at 1/100 gives 0.00 to 100.00 %RH.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 8: //ROU_RHBPMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_RHBPMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(10000);	
				
				break;
				
			case 9: //ROU_CO2PPMMIN
				paramValTypeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				// CO2 values are whole ppm with no scaling: 0 to 5000.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));								
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 10: //ROU_CO2PPMMAX
				paramValTypeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(2000);	
				
				break;
			
			case 11: //ROU_CONTON_BP
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTON_BP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);					
				// Raw 0..10000 at 1/100 gives 0.00 to 100.00 %.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 12: //ROU_CONTOFF_BP
				paramValTypeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			case 13: //ROU_CHOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				// Hold times are spread over separate second, minute and hour registers. Seconds
				// and minutes allow 0 to 59, hours allow 0 to 60.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			case 14: //ROU_CHOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
				
			case 15: //ROU_CHOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
				
				break;
			
			case 16: //ROU_CHOLDOFF_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
	
				break;
				
			case 17: //ROU_CHOLDOFF_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
		
				break;
				
			case 18: //ROU_CHOLDOFF_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 19: //ROU_PIRCONTON_DLY_S
				// Cases 19 to 26 set no scale, so they keep the 1-per-1 scale from the defaults.
				paramValTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 20: //ROU_PIRCONTON_DLY_M
				paramValTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 21: //ROU_PIR_HOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
			
			case 22: //ROU_PIR_HOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 23: //ROU_PIR_HOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 24: //ROU_MIH_HOLDON_TIME_S
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");				
				paramValUnit = new ValueUnit(ValueUnit.Type.SECOND);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
			case 25: //ROU_MIH_HOLDON_TIME_M
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");				
				paramValUnit = new ValueUnit(ValueUnit.Type.MINUTE);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));	
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			case 26: //ROU_MIH_HOLDON_TIME_H
				paramValTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");				
				paramValUnit = new ValueUnit(ValueUnit.Type.HOUR);					
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
				paramDefaultVal = ValueRawData.instantiateSigned16(0);	
			
				break;
				
			// parameters 27-31 are not defined
			case 27:
				// continue moves straight to the next paramIndex, so nothing is registered at 727
				// to 731 or 827 to 831. A break here would register an entry under the "UNDEFINED"
				// identifier instead.
				continue;
				
			case 28:
				continue;		
				
			case 29:
				continue;
				
			case 30:
				continue;		
				
			case 31:
				continue;		
				
			case 32: //ROU_COVLIMIT_TEMP
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");				
				paramValUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);					
				// Raw 1..500 at 1/10 gives 0.1 to 50.0 degrees, and the default of 5 is 0.5
				// degrees.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
				paramDefaultVal = ValueRawData.instantiateSigned16(5);	
				
				break;
				
			case 33: //ROU_COVLIMIT_RH
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");				
				paramValUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);					
				// Raw 1..5000 at 1/100 gives 0.01 to 50.00 %RH, and the default of 500 is 5.00
				// %RH.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				paramDefaultVal = ValueRawData.instantiateSigned16(500);	
				
				break;
			
			case 34: //ROU_COVLIMIT_CO2
				paramValTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");				
				paramValUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);					
				// Unscaled, so the range is 1 to 1000 ppm with a default of 50 ppm.
				paramValRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
				paramValScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				paramDefaultVal = ValueRawData.instantiateSigned16(50);	
				
				break;
				
			}		
				
			DeviceValueType paramDeviceValueType;
			
			// The type is chosen by identifier after the switch. The two option-list parameters
			// are built from the identifier and data type only, and their option set supplies the
			// allowed values.
			if(paramValTypeID.getIDString().equals("ROU_ENABLE")){
				paramDeviceValueType = SingleOptionListDeviceValueType.instantiate(paramValTypeID, paramValDataType);
				((SingleOptionListDeviceValueType)paramDeviceValueType).setOptionSet(rouTypeSelectionOptionSet);
			}
			else if(paramValTypeID.getIDString().equals("ROU_CONTACTMODE")){
				paramDeviceValueType = SingleOptionListDeviceValueType.instantiate(paramValTypeID, paramValDataType);
				((SingleOptionListDeviceValueType)paramDeviceValueType).setOptionSet(rouContactModeSet);
			}
			else {
				
				// All other parameters carry the scale, unit and range chosen in the switch.
				paramDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(paramValTypeID, 
						paramValDataType, paramValPresType, paramValScale, paramValUnit, paramValRange);
			}
		
			// Each register gets its own DeviceValue, and its default is set before the definition
			// is added to the map.
			DeviceValue roomUnitParamValue = new DeviceValue(paramValIOSpecType, paramDeviceValueType);
			roomUnitParamValue.setDefaultValue(paramDefaultVal);
			
			this.addParameterDefinition(roomUnitParamValue, modbusParameterAddress);
			}
		}
		
	}

	/**
	 * These are shared by both room units. Each set is created once and attached to the parameters
	 * of unit 1 and unit 2 alike.
	 */
	private ValueOptionSet rouTypeSelectionOptionSet, rouContactModeSet;
	/**
	 * Builds the enable/disable and contact-mode option sets and registers them with the option
	 * set registry. Both use SINT_16 to match the parameters' data type.
	 */
	private void defineRoomUnitRelatedOptionSets(){
		rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
		rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
		
		ValueOptionIdentifier oiD = new ValueOptionIdentifier("OPTION_DISABLED");
		ValueOption opD = new ValueOption(oiD, ValueRawData.instantiateSigned16(0), 0);		
		// Only the disabled option carries the channel-not-in-use modifier. The enabled option has
		// none.
		opD.addModifier(new ChannelNotInUseValueOptionModifier());
		rouTypeSelectionOptionSet.addOption(opD);
		
		rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
		
		getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(rouTypeSelectionOptionSet);
		
		rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
		
		rouContactModeSet.setDataType(ValueDataType.SINT_16);
		// Raw values 0 to 3 line up with the 0..3 range given for ROU_CONTACTMODE in the parameter
		// switch.
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
		rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));		
		
		getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(rouContactModeSet);
		
	}

}
