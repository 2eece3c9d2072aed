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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map description for the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

	/**
	 * These option sets are read when defineControllerParameters runs, so they must be assigned
	 * before it is called.
	 */
	private ValueOptionSet disabledEnabledOptionSet; 
	private ValueOptionSet controllerChangeoverInputSelectionSet; 
	private ValueOptionSet controllerModeChangeInputSelectionSet; 
	private ValueOptionSet controllerModeChangeMethodSelectionSet; 
	private ValueOptionSet controllerInputSelectionSet; 
	private ValueOptionSet controllerSetpointInputSelectionSet; 
	private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
	private ValueOptionSet resetFanSpeedAndSetpointOptionSet;
	private ValueOptionSet defaultFanSpeedSet;
	private ValueOptionSet controllerTypeOptionSet;


	
	/**
	 * Defines the configuration parameters of controllers 1 and 2. The address is 2000 + ctrl*100
	 * + offset, giving holding registers 2100..2133 and 2200..2233. Offsets 27 and 28 get no
	 * definition.
	 */
	private void defineControllerParameters() {
		// ctrl is used both in the register address and as the channel of the specifier, so both
		// controllers share one parameter layout.
		for (int ctrl = 1; ctrl <= 2; ctrl++) {
			// The bound is inclusive, so 28+4+1 = 33 gives 34 offsets per controller. Offset 33
			// must stay the last one handled by its own case.
			for (int paramOffset = 0; paramOffset <= 28+4+1; paramOffset++) {
				// Register Address
				ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2000+(ctrl*100)+paramOffset));
				
				// Value Type
				ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
				
				// Value Data Type
				ValueDataType dataType = ValueDataType.SINT_16;

				// Value Presentation Type
				ValuePresentationType presType = ValuePresentationType.NUMERIC;
				
				// Value Scale
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				
				// Value Unit
				ValueUnit.Type unitType = ValueUnit.Type.UNITLESS;
				ValueUnit unit = new ValueUnit(unitType);
				
				// Value Range
				ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
				// The default range spans the whole signed 16-bit register (-32768..32767).
				// Offsets that only set identifier, unit and default keep it.
				ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				
				// Default Value
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				
				// Specifier
				ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER,  ctrl);
				
				// ListDisplayPriority
				int listDisplayPriority = 0;
				
				
				// Each iteration starts from the defaults above, so a case only sets what differs
				// and nothing carries over between offsets. Cases that set a range or scale for an
				// option-list value have no effect, as noted below.
				switch (paramOffset) {
					case 0:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
						// Only offset 0 uses the type-selection specifier. All other offsets keep
						// CONTROLLER_CONF_PARAMETER for the same channel.
						specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, ctrl);		
						// Default controller type depends on the channel: controller 1 starts at
						// raw 3 and controller 2 at raw 0. build(ctrl) selects the one for this
						// loop pass.
						defaultValue = new ChannelSpecificDefaultValueBuilder().setChannelDefault(1, ValueRawData.instantiateSigned16(3)).setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(ctrl);
						listDisplayPriority = 1;
						break;
					case 1:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 2;
						break;
					case 2:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 3;
						break;
					case 3:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 4;
						break;
					case 4:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 5;
						break;
					case 5:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 6;
						break;
					case 6:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 7;
						break;
					case 7:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 8;
						break;
					case 8:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 9;
						break;
					case 9:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 10;
						break;
					case 10:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 11;
						break;
					case 11:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 12;
						break;
					case 12:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 13;
						break;
					case 13:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 14;
						break;
					case 14:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths of a degree: 20..320 is 2.0..32.0 degrees, and the default
						// 220 is 22.0 degrees. The same applies to M2 and M3.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 15;
						break;
					case 15:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 16;
						break;
					case 16:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 17;
						break;
					case 17:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths: 0..300 is 0.0..30.0 degrees. The defaults 10, 40 and 80 for
						// M1, M2 and M3 are 1.0, 4.0 and 8.0 degrees.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(10);
						listDisplayPriority = 18;
						break;
					case 18:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(40);
						listDisplayPriority = 19;
						break;
					case 19:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(80);
						listDisplayPriority = 20;
						break;
					case 20:
						typeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths: 0..160 is 0.0..16.0 degrees, and the default sits at the
						// 16.0 maximum. The same applies to the cooling range.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(160);
						listDisplayPriority = 21;
						break;
					case 21:
						typeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(160);
						listDisplayPriority = 22;
						break;
					case 22:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// Unscaled seconds: 0..1200 s with a default of 720 s.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						defaultValue = ValueRawData.instantiateSigned16(720);
						listDisplayPriority = 23;
						break;
					case 23:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 25;
						break;
					case 24:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 26;
						break;
					case 25:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 27;
						break;
					case 26:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 28;
						break;
					case 27:
					// continue skips the rest of the loop body, so registers 2127, 2128, 2227 and
					// 2228 are never added.
					case 28:
						// These registers are not defined as parameters
						continue;
					case 29:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						// From here on the priority equals the offset (29..32). Priorities 25..28
						// belong to offsets 23..26.
						listDisplayPriority = 29;
						break;
					case 30:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 30;
						break;
					case 31:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 31;
						break;
					case 32:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 32;
						break;
					case 33: {
						// Cooling integral time is defined here directly, with an off value and its own default
						BasicDeviceValueType basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(
								new ValueTypeIdentifier("CTRLR_ITIME_COOLING"), 
								dataType, 
								presType, 
								scale, 
								new ValueUnit(ValueUnit.Type.SECOND), 
								new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1200)));
						
						DeviceValue deviceValue = new DeviceValue(specifier, basicValueType);
						// Raw 0 is the off value and lies outside the 1..1200 range. It is also
						// the plain default, while 720 s is kept as the specific default, the same
						// as CTRLR_INTEGRAL_TIME.
						deviceValue.setOffValue(ValueRawData.instantiateSigned16(0));
						deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
						deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
						// Priority 24 was left free by offsets 22 and 23, so cooling integral time
						// is listed right after heating integral time although its register is
						// last.
						deviceValue.setListDisplayPriority(24);
						
						addParameterDefinition(deviceValue, modbusAddress);
					}
						// This continue is required: without it the second switch would see the
						// default "UNDEFINED" identifier and add a second, generic definition at
						// the same register as CTRLR_ITIME_COOLING.
						continue;
					default:
						listDisplayPriority = 0;
						break;
				}
				
				// The option-list choice keys on the identifier string set in the first switch.
				// Renaming an identifier there without changing it here silently turns it into a
				// plain numeric value.
				DeviceValueType ValueType;
				
				switch (typeIdentifier.getIDString()) {
					case "CTRLR_TEMP_IN_MAIN":
					case "CTRLR_RH_IN_MAIN":
					case "CTRLR_CO2_IN_MAIN":
					case "CTRLR_TEMP_IN_AUX":
					case "CTRLR_RH_IN_AUX":
					case "CTRLR_CO2_IN_AUX":
						SingleOptionListDeviceValueType optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerInputSelectionSet);
						break;
					case "CTRLR_SETPOINT_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerSetpointInputSelectionSet);
						break;
					case "CTRLR_MODECH_METHOD":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerModeChangeMethodSelectionSet);
						break;
					case "CTRLR_M1M2_IN":
					case "CTRLR_MXM3_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerModeChangeInputSelectionSet);
						break;
					case "CTRLR_CHANGEOVER_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerChangeoverInputSelectionSet);
						break;
					case "CTRLR_M1M2_ROU_TYPE":
					case "CTRLR_MXM3_ROU_TYPE":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
						break;
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(resetFanSpeedAndSetpointOptionSet);
						break;
					case "CTRLR_DEFAULT_FAN_SPEED":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(defaultFanSpeedSet);
						break;
					case "CTRLR_MAXP_OPTS_HEATING":
					case "CTRLR_MAXP_OPTS_COOLING":
					case "CTRLR_MAXP_OPTS_RH":
					case "CTRLR_MAXP_OPTS_CO2":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(disabledEnabledOptionSet);
						break;
					case "CTRLR_TYPE":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerTypeOptionSet);
						break;
					default:
						// Only this branch uses the scale, unit and range chosen above.
						// Option-list types are built from the identifier and data type alone, so
						// for them the option set defines the valid values.
						ValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presType, scale, unit, range);
						break;
				}
				
				// Every definition reaching this point has a unique register, because offsets 27,
				// 28 and 33 leave the loop body earlier through continue.
				DeviceValue deviceValue = new DeviceValue(specifier, ValueType);
				deviceValue.setDefaultValue(defaultValue);
				deviceValue.setListDisplayPriority(listDisplayPriority);
				
				addParameterDefinition(deviceValue, modbusAddress);
			}
		}
	}
	

	
}
