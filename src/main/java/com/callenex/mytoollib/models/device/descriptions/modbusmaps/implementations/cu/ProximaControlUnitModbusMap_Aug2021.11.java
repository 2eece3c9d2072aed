package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Modbus map for this control unit. It describes the configuration parameters of its six output
 * channels as holding registers with value types, ranges and defaults.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {
	/**
	 * These option sets are shared by all six channels. The same instance is attached to the
	 * matching parameter on every channel.
	 */
	private ValueOptionSet disabledEnabledOptionSet;
	private ValueOptionSet output3PRaiseLinkOptionSet;
	private ValueOptionSet outputControlInputTypeSet;
	private ValueOptionSet outputControllerOutputTypeSet;
	private ValueOptionSet outputFanSpeedSelectionSet;
	private ValueOptionSet outputForcingInputTypeSet;
	private ValueOptionSet outputForcingTypeSet;
	private ValueOptionSet outputJamPreventionIntervalSelectionSet;
	private ValueOptionSet outputMaxFanAutoSpeedSet;
	private ValueOptionSet outputPowerScalingModeOptionSet;
	private ValueOptionSet outputRoomUnitOutputTypeSet;
	private ValueOptionSet outputTypeOptionSet;

//output parameterdefs

	// Defines the configuration parameters of output channels 1-6; the register of
	// parameter index i on channel p is 1000 + p * 100 + i.
	private void defineOutputParameters() {
		int i;
		// Channels are numbered 1 to 6 inclusive. The per-channel defaults in case 2 use these
		// same numbers.
		for(int p = 1 ; p <= 6 ; p++) {
			// Indices run from 0 to 51 inclusive and stay below 100, so the register blocks of two
			// channels never overlap.
			for(i = 0 ; i <= 51 ; i++) {
				// indices 5, 46 and 47 are not used
				if(i == 5 || i == 46 || i == 47) {
					continue;
				}
				
				// For example, channel 3, index 28 gives 1000 + 300 + 28 = 1328. The highest
				// address is channel 6, index 51, which gives 1651.
				final ModbusAddress adr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + p * 100 + i));
				// These locals are created fresh for every index, so a change made in one case
				// never carries over to the next parameter. A case only overrides the fields that
				// differ from these defaults.
				ValueTypeIdentifier identifyer = new ValueTypeIdentifier("UNDEFINED");
				// No case changes the data type, so every parameter is a signed 16-bit register.
				// All raw limits and defaults must therefore fit in -32768..32767.
				ValueDataType dType = ValueDataType.SINT_16; 
				ValuePresentationType pType = ValuePresentationType.NUMERIC; 
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
				// The fallback range is the full signed 16-bit span.
				ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				// Null means no off value is set on the device value. Only indices 48 and 51
				// assign one.
				ValueRawData offValue = null;
				// Every parameter gets an output configuration specifier for channel p, except
				// index 0, which is re-specified as the output type selection.
				ValueIOSpecifier ioSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, p);
				
				
				// The identifier strings set here are matched again in the second switch below.
				// Renaming one in only one place turns that parameter into a plain numeric value.
				switch(i) {
				case 0:
					identifyer = new ValueTypeIdentifier("OUT_TYPE");
					ioSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, p);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				case 1:
					identifyer = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				case 2:
					identifyer = new ValueTypeIdentifier("OUT_CTRLTYPE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
					// The default is chosen per channel. Channels 2 and 4 get 1, channel 5 gets 6,
					// channel 6 gets 5, and channels 1 and 3 fall back to 0.
					defaultValue = new ChannelSpecificDefaultValueBuilder()
							.setGenericDefault(ValueRawData.instantiateSigned16(0))
							.setChannelDefault(2, ValueRawData.instantiateSigned16(1))
							.setChannelDefault(4, ValueRawData.instantiateSigned16(1))
							.setChannelDefault(5, ValueRawData.instantiateSigned16(6))
							.setChannelDefault(6, ValueRawData.instantiateSigned16(5))
							.build(p);
					
				break;
				case 3:
					identifyer = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				
				case 4:
					identifyer = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// The scale is 1:1, so raw values are whole seconds. The default of 720 is 12
					// minutes, with a maximum of 1200 seconds.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
					defaultValue = ValueRawData.instantiateSigned16(720);
				break;
				case 6:
					identifyer = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				
				case 7:
					identifyer = new ValueTypeIdentifier("OUT_FORCING_INPUT");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
					defaultValue = ValueRawData.instantiateSigned16(0);					
				break;
				case 8:
					identifyer = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 9:
					identifyer = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 10:
					identifyer = new ValueTypeIdentifier("OUT_FORCE_VALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					// Percentages are held in hundredths. Raw 10000 is 100.00 % and raw 2550 is
					// 25.50 %.
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				
				case 11:
					identifyer = new ValueTypeIdentifier("OUT_OFF_VALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 12:
					identifyer = new ValueTypeIdentifier("OUT_INVERT24VAC");
					unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 13:
					identifyer = new ValueTypeIdentifier("OUT_ODENA");
					unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 14:
					identifyer = new ValueTypeIdentifier("OUT_ODVALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				
				case 15:
					identifyer = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 16:
					identifyer = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					// The upper limit of the effective range defaults to the full 100.00 %.
					defaultValue = ValueRawData.instantiateSigned16(10000);			
					
				break;
				
				case 17:
					identifyer = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 18:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 19:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 20:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 21:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
					
				break;
				case 22:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 23:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 24:
					identifyer = new ValueTypeIdentifier("OUT_VOLTMIN");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					// Voltages are held in thousandths. Raw 10000 is 10.000 V.
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 25:
					identifyer = new ValueTypeIdentifier("OUT_VOLTMAX");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(10000);			
				break;
				
				case 26:
					identifyer = new ValueTypeIdentifier("OUT_CURRMIN");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					// With the 1/1000 scale, raw 20000 is shown as 20.000 in the milliampere unit.
					// 20000 is still within the signed 16-bit limit.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 27:
					identifyer = new ValueTypeIdentifier("OUT_CURRMAX");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(20000);			
				break;
				
				case 28:
					identifyer = new ValueTypeIdentifier("OUT_FANSPEED");
					unit = new ValueUnit(ValueUnit.Type.MINUTE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
					defaultValue = ValueRawData.instantiateSigned16(4);			
				break;
				case 29:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_0");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 30:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_1");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 31:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_2");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 32:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_3");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 33:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_0");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 34:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 35:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 36:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				
				case 37:
					identifyer = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 38:
					identifyer = new ValueTypeIdentifier("OUT_PWM_PERIOD");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 39:
					identifyer = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
					defaultValue = ValueRawData.instantiateSigned16(0);					
				break;
				case 40:
					identifyer = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					// The range starts at 1, not 0, so the smallest limit is 0.001 V. The default
					// raw 100 is 0.100 V and the maximum raw 5000 is 5.000 V.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
					defaultValue = ValueRawData.instantiateSigned16(100);	
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 41:
					identifyer = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					// The range also starts at 1 here. The default raw 500 is shown as 0.500 and
					// the maximum raw 10000 as 10.000.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(500);	
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 42:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_0");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 43:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_1");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(5000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 44:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_2");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(5000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 45:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_3");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(10000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				
				case 48:
					identifyer = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// The default of 0 lies outside the 1..10 range and equals the off value set
					// just below. The parameter therefore starts at its off value, not at a value
					// within the range.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					offValue = ValueRawData.instantiateSigned16(0);
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); 
				break;
				
				case 49:
					identifyer = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				
				case 50:
					identifyer = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 51:
					identifyer = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// As with index 48, the range is 1..300 s, while the default and the off value
					// are both 0.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
					defaultValue = ValueRawData.instantiateSigned16(0);		
					offValue = ValueRawData.instantiateSigned16(0);
				break;
				
				
				
				}
				
				// Option-list types are built from only the identifier and the data type. For
				// them, the range, scale, unit and presentation set in the first switch are not
				// passed on.
				DeviceValueType type;
				SingleOptionListDeviceValueType optionType;
				
				// Each case label must match exactly an identifier string from the first switch.
				switch(identifyer.getIDString()) {
				case("OUT_INVERT24VAC"):
				case("OUT_ODENA"):
				case("OUT_FORCE_INVERSION"):
					// The option set fields are read at this point, so they must be assigned
					// before this method runs.
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					// type and optionType refer to the same object, so setting the option set
					// after this assignment still applies to type.
					type = optionType;
					optionType.setOptionSet(disabledEnabledOptionSet);
					break;
				case("OUT_3P_RAISE_LINK"):
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(output3PRaiseLinkOptionSet);
					break;
				case("OUT_TYPE"):
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputTypeOptionSet);
					break;
				case "OUT_SOURCE_TYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputControlInputTypeSet);
					break;
				case "OUT_CTRLTYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputControllerOutputTypeSet);
					break;
				case "OUT_ROU_OUT_TYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputRoomUnitOutputTypeSet);
					break;
				case "OUT_FANSPEED": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputFanSpeedSelectionSet);
					break;
				case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputMaxFanAutoSpeedSet);
					break;
				case "OUT_SCALMODE_INPUT": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputPowerScalingModeOptionSet);
					break;
				case "OUT_FORCING_INPUT":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputForcingInputTypeSet);
					break;
				case "OUT_ROU_FORCING_TYPE": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputForcingTypeSet);
					break;
				
				case "OUT_JAMPREV_INTERVAL":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputJamPreventionIntervalSelectionSet);
					break;
				// Any identifier not listed above becomes a plain numeric type with the explicit
				// range, scale and unit built for its index.
				default: 
					type = BasicDeviceValueType.instatiateWithExplicitRange(identifyer, dType, pType, scale, unit, range);
				}
				
				
				// The device value gets the channel-bound I/O specifier from above. Index 0 uses
				// the type selection specifier, all other indices the configuration parameter
				// specifier.
				DeviceValue value = new DeviceValue(ioSpec, type);
				
				// An off value is set only for the parameters that assigned one.
				if(offValue != null) {
					value.setOffValue(offValue);
				}
				// Every parameter receives a default, including the channel-specific one from
				// index 2.
				value.setDefaultValue(defaultValue);
				// One definition is added per channel and index. That is 49 indices, the 52 from 0
				// to 51 minus the three skipped, times 6 channels, giving 294 definitions.
				addParameterDefinition(value, adr);
			}
		}
	}

}
