package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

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
 * Modbus map for one device model. The option sets below are shared by several parameters and by
 * all four channels, so they must be built before defineOutputParameters runs; that method reads
 * these fields when it creates each option-list parameter.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Disabled/enabled choice, shared by OUT_INVERT24VAC, OUT_ODENA and OUT_FORCE_INVERSION.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;


	/**
	 * Defines the output configuration parameters of each output channel: identifier, type, range,
	 * scale, unit and default values, with option lists where a parameter has choices.
	 */
	private void defineOutputParameters() {

		// Prepare parameter creation per channel
		for (int channel = 1; channel <= 4; channel++) {

			// Iterate over the parameters of the channel
			for (int index = 0; index <= 51; index++) {

				// Assign outputs to a base address depending on the channel
				int baseAddress = 1000 + (100 * channel);

				// Each channel gets its own block of 100 holding registers starting at 1000 + 100
				// * channel, and only offsets 0 to 51 are used. For example, channel 2 with index
				// 10 is register 1210, and channel 4 covers 1400 to 1451.
				ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseAddress + index));
				// This is only a starting value. Every index that is not skipped sets its own
				// identifier below, so "UNDEFINED" never reaches addParameterDefinition.
				ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");

				// These are the defaults for every register: a signed 16-bit number over the full
				// range with no unit and no scale. A case below overrides only what differs, and
				// the data type is never overridden.
				ValueDataType dataType = ValueDataType.SINT_16;
				// Stays null unless a case defines an off value; only indexes 48 and 51 do.
				ValueRawData offValue = null;
				ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
				ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				// Most parameters are channel configuration parameters; only OUT_TYPE (index 0)
				// switches to a different specifier type.
				ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, channel);

				// The index is the register offset inside the channel block, so a case number must
				// match the device register layout. Moving a case to a different number moves the
				// parameter to a different address.
				switch (index) {
					case 0:
						identifier = new ValueTypeIdentifier("OUT_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, channel);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
						// Channel 3 defaults to 1 and channel 4 defaults to 3. Channels 1 and 2
						// take the generic default of 4.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(4))
								.setChannelDefault(3, ValueRawData.instantiateSigned16(1))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3))
								.build(channel);
						break;

					case 1:
						identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
						defaultValue = ValueRawData.instantiateSigned16(1);
						break;

					case 2:
						identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						// The defaults are 0 for channel 1, 1 for channel 2, 5 for channel 3 and 6
						// for channel 4.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(2, ValueRawData.instantiateSigned16(1))
								.setChannelDefault(3, ValueRawData.instantiateSigned16(5))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(6))
								.build(channel);
						break;

					case 3:
						identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 4:
						identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						defaultValue = ValueRawData.instantiateSigned16(720);
						break;

					case 6:
						identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 7:
						identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 8:
						identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 9:
						identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 10:
						identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// The raw range 0 to 10000 is paired with a 1-per-100 scale, so raw 10000
						// stands for 100.00 %. The other percentage parameters with this scale
						// follow the same rule.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 11:
						identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 12:
						identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
						unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 13:
						identifier = new ValueTypeIdentifier("OUT_ODENA");
						unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 14:
						identifier = new ValueTypeIdentifier("OUT_ODVALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 15:
						identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 16:
						identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						// The default is the top of the range, so the effective range starts out
						// as the full 0 to 10000. The minimum at index 15 defaults to 0.
						defaultValue = ValueRawData.instantiateSigned16(10000);
						break;

					case 17:
						identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 18:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 19:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 20:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 21:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 22:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 23:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 24:
						identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// The voltage registers use a 1-per-1000 scale, so raw 10000 stands for
						// 10.000 V.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 25:
						identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(10000);
						break;

					case 26:
						identifier = new ValueTypeIdentifier("OUT_CURRMIN");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
						// The range 0 to 20000 uses the same 1-per-1000 scale, so the maximum
						// default of 20000 is the top of the range.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 27:
						identifier = new ValueTypeIdentifier("OUT_CURRMAX");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(20000);
						break;

					case 28:
						identifier = new ValueTypeIdentifier("OUT_FANSPEED");
						unit = new ValueUnit(ValueUnit.Type.MINUTE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
						defaultValue = ValueRawData.instantiateSigned16(4);
						break;

					case 29:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 30:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						// Only channel 4 has a nonzero voltage step default. Steps 1 to 3 are
						// 3000, 5000 and 10000 raw, which is 3.000, 5.000 and 10.000 V. Step 0 is
						// 0 on every channel.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3000))
								.build(channel);
						break;

					case 31:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(5000))
								.build(channel);
						break;

					case 32:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
								.build(channel);
						break;

					case 33:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						// The order of assignments inside a case does not matter, because all the
						// values are read only after the switch.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						break;

					case 34:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						// The power steps follow the same pattern as the voltage steps. Channel 4
						// gets 3300, 6600 and 10000 raw, which is 33.00, 66.00 and 100.00 %. All
						// other channels get 0.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3300))
								.build(channel);
						break;

					case 35:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(6600))
								.build(channel);
						break;

					case 36:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
								.build(channel);
						break;

					case 37:
						identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
						// Channel 4 defaults to a 30 s delay; the other channels default to 0.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(30))
								.build(channel);
						break;

					case 38:
						identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// Channels 1, 2 and 4 default to 90 s. Channel 3 takes the generic default
						// of 0.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						// The generic default applies to all channels that have no channel default of their own
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(1, ValueRawData.instantiateSigned16(90))
								.setChannelDefault(2, ValueRawData.instantiateSigned16(90))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(90))
								.build(channel);
						break;

					case 39:
						identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 40:
						identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						// The minimum is 1 raw, not 0. The default of 100 raw is 0.100 V under the
						// 1-per-1000 scale.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
						defaultValue = ValueRawData.instantiateSigned16(100);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 41:
						identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						// The minimum is 1 raw. The default of 500 raw is 0.500 on the 1-per-1000
						// scale.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(500);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 42:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 43:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// Points 1 and 2 both default to 5000 raw (5.000 V). Points 0 and 3
						// default to the ends of the range.
						defaultValue = ValueRawData.instantiateSigned16(5000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 44:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(5000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 45:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(10000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 48:
						identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// The numeric range starts at 1. The value 0 falls outside it and is used
						// as the off value, which is also the default, so this parameter starts
						// switched off.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
						defaultValue = ValueRawData.instantiateSigned16(0);
						offValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
						break;

					case 49:
						identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 50:
						identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 51:
						identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// As at index 48, 0 lies outside the 1 to 300 range and serves as both the
						// default and the off value.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
						defaultValue = ValueRawData.instantiateSigned16(0);
						offValue = ValueRawData.instantiateSigned16(0);
						break;

					// These offsets have no parameter. Inside the switch, continue skips to the
					// next index of the for loop, so no value or address is registered for them.
					case 5:
					case 46:
					case 47:
						// Skip undefined parameters
						continue;
				}

				DeviceValueType deviceValueType;
				// The option-list cases are chosen by identifier string, so each string here must
				// match the one set in the first switch exactly. A new choice parameter that has
				// no case here falls through to the default branch and becomes a plain numeric
				// type.
				switch (identifier.getIDString()) {
					case "OUT_TYPE":
						// An option-list type is built from the identifier and data type only. The
						// scale, unit and range set above are passed on only in the default
						// branch.
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputTypeOptionSet);
						break;

					case "OUT_SOURCE_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputControlInputTypeSet);
						break;

					case "OUT_CTRLTYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputControllerOutputTypeSet);
						break;

					case "OUT_3P_RAISE_LINK":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(output3PRaiseLinkOptionSet);
						break;

					case "OUT_SCALMODE_INPUT":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputPowerScalingModeOptionSet);
						break;

					case "OUT_FORCING_INPUT":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputForcingInputTypeSet);
						break;

					case "OUT_INVERT24VAC":
					case "OUT_ODENA":
					case "OUT_FORCE_INVERSION":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
						break;

					case "OUT_FANSPEED":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputFanSpeedSelectionSet);
						break;

					case "OUT_JAMPREV_INTERVAL":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
						break;

					case "OUT_ROU_OUT_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputRoomUnitOutputTypeSet);
						break;

					case "OUT_ROU_FORCING_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputForcingTypeSet);
						break;

					case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputMaxFanAutoSpeedSet);
						break;

					default:
						// Only the basic type takes the presentation, scale, unit and range chosen
						// for this index.
						deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
						break;
				}

				// The specifier carries the channel number, so the same identifier on four
				// channels produces four distinct values.
				DeviceValue value = new DeviceValue(specifier, deviceValueType);

				// Only parameters that define an off value get one; for all others no off value is
				// set.
				if (offValue != null) {
					value.setOffValue(offValue);
				}
				// Every registered value gets a default, either a fixed one or the one chosen for
				// this channel by ChannelSpecificDefaultValueBuilder.
				value.setDefaultValue(defaultValue);

				// Each parameter is registered together with its own register address, so four
				// channels times 49 defined offsets gives 196 definitions.
				addParameterDefinition(value, address);
			}
		}
	}
}
