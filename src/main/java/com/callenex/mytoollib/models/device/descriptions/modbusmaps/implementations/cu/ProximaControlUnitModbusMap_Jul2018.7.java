package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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

/** Implements a concrete ModbusMap for the Proxima Control Unit */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

  private ValueOptionSet disabledEnabledOptionSet;
  private ValueOptionSet inputTypeOptionSet;

  /* INPUT PARAMETER DEFINITIONS */
  /////////////////////////////////////////////////////////////////////////////////////////////////////////

  private void defineInputParameters() {
    // Registers 6 channels × 35 parameters = 210 definitions, at addresses 100..134 through
    // 600..634.
    for (int deviceChannel = 1; deviceChannel <= 6; deviceChannel++) {
      // The upper bound must match the highest case label below. An index with no case still gets
      // registered, as an "UNDEFINED" signed value with the full 16-bit range.
      for (int parameterListIndex = 0; parameterListIndex <= 34; parameterListIndex++) {

        // Each channel has its own block of 100 holding registers
        ModbusAddress deviceAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(deviceChannel*100 + parameterListIndex));

        // These are the fallbacks for every iteration. Each case overrides only the fields that
        // differ, so a case that omits a field inherits these values.
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
        ValueDataType dataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentation = ValuePresentationType.NUMERIC;

        ValueScale valueScale     = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit       = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange valueRange     = new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
        ValueRawData valueDefault = ValueRawData.instantiateSigned16(0);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, deviceChannel);

        int valuePriority = 1;

        // Cases that switch dataType to UINT_16 (16, 17, 30, 32, 33) also build their range and
        // default with instantiateUnsigned16, so raw data matches the declared type. A case
        // changing one of these without the others ends up with mixed signedness.
        switch (parameterListIndex) {
          // Only index 0 uses the INPUT_TYPE_SELECTION specifier; every other index keeps the
          // INPUT_CONF_PARAMETER specifier set above. Its range and scale are unused because it
          // becomes an option-list type below.
          case 0: typeIdentifier = new ValueTypeIdentifier("IN_TYPE"                ); valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, deviceChannel); valueDefault = ValueRawData.instantiateSigned16(1); valuePriority = 1; break;
          // Keeps the default full signed range, but the option-list branch below ignores range,
          // scale and unit. Priority -1 is shared only with index 2.
          case 1: typeIdentifier = new ValueTypeIdentifier("IN_ODENA"               ); valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = -1; break;
          // With SCALE_1_PER_100, the raw range 0..10000 corresponds to 0.00..100.00 %.
          case 2: typeIdentifier = new ValueTypeIdentifier("IN_ODVALUE"             ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = -1; break;
          // With SCALE_1_PER_1000, raw 10000 is 10 V, so the min/max pair spans 0..10 V; index 4
          // defaults to that top end.
          case 3: typeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN"         ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 4: typeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX"         ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          // With SCALE_1_PER_10, raw -500..1000 is -50.0..100.0 degrees. The min defaults to the
          // bottom of the range, and index 6 defaults to raw 500 (50.0).
          case 5: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN"           ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(-500); valuePriority = 1; break;
          case 6: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX"           ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(500); valuePriority = 1; break;
          // The offset range is symmetric and must stay SINT_16 to hold negative raw values.
          case 7: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS"         ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 8: typeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN"          ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 9: typeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX"          ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          case 10: typeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET"      ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          // CO2 values use SCALE_1_PER_1, so raw values are ppm directly; index 12 defaults to
          // 2000 ppm.
          case 11: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN"        ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 12: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX"       ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(2000); valuePriority = 1; break;
          case 13: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET"    ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 14: typeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP"        ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 15: typeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP"       ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          // The resistance raw range 0..30000 exceeds nothing in UINT_16, but the type stays
          // unsigned to match the instantiateUnsigned16 raw data.
          case 16: typeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM"     ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 1; break;
          case 17: typeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM"    ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 1; break;
          // Seconds and minutes are capped at 59, while hours (indices 20 and 23) allow 60.
          case 18: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S"  ); valueUnit = new ValueUnit(ValueUnit.Type.SECOND); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 19: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M"  ); valueUnit = new ValueUnit(ValueUnit.Type.MINUTE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 20: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H"  ); valueUnit = new ValueUnit(ValueUnit.Type.HOUR); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 21: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S" ); valueUnit = new ValueUnit(ValueUnit.Type.SECOND); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 22: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M" ); valueUnit = new ValueUnit(ValueUnit.Type.MINUTE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 23: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H" ); valueUnit = new ValueUnit(ValueUnit.Type.HOUR); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 24: typeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN"   ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 25: typeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX"   ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          // All COV limits (indices 26..31) start at raw 1, so zero can never be set as a limit.
          case 26: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT"     ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(100); valuePriority = 1; break;
          case 27: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP"     ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(5); valuePriority = 1; break;
          case 28: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH"       ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(500); valuePriority = 1; break;
          case 29: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2"      ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(50); valuePriority = 1; break;
          // Unlike index 31, this limit is UINT_16 with SCALE_10_PER_1, so both its range and its
          // default are built unsigned.
          case 30: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI"    ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(50); valuePriority = 1; break;
          // This one stays SINT_16 with SCALE_1_PER_10, a different scale from the other
          // resistance entries.
          case 31: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO"   ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(100); valuePriority = 1; break;

          // Indices 32..34 use list display priority 0, distinct from the 1 used by most entries
          // and the -1 used by indices 1 and 2.
          case 32: typeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN"         ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 0; break;
          case 33: typeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX"        ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(1000); valuePriority = 0; break;

          // Signed, unlike indices 32 and 33, because the offset range goes down to raw -10000.
          case 34: typeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET"      ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 0; break;

          // Unreachable while the loop bound is 34; kept so added indices fall back to the
          // defaults above.
          default: break;
        }

        DeviceValueType valueType;

          // Type selection keys on the identifier string set in the switch above. Renaming
          // "IN_TYPE" or "IN_ODENA" in only one place makes that parameter fall through to a plain
          // numeric type with no option list.
          if ( typeIdentifier.getIDString().equals("IN_TYPE") ) {
              SingleOptionListDeviceValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
              // The option set is read from the field when this runs, so inputTypeOptionSet has to
              // be assigned before defineInputParameters is called.
              optionListValueType.setOptionSet(inputTypeOptionSet);
              valueType = optionListValueType;
          } else if ( typeIdentifier.getIDString().equals("IN_ODENA") ) {
              SingleOptionListDeviceValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
              // Same ordering rule as above, for disabledEnabledOptionSet.
              optionListValueType.setOptionSet(disabledEnabledOptionSet);
              valueType = optionListValueType;
          } else {
              // The scale, unit and range set by the switch only take effect through this branch.
              valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, valuePresentation, valueScale, valueUnit, valueRange);
          }

        // A fresh DeviceValue is built per channel and index, so each register gets its own
        // default and priority.
        DeviceValue newParamValue = new DeviceValue(ioSpecifier, valueType);
        newParamValue.setDefaultValue(valueDefault);
        newParamValue.setListDisplayPriority(valuePriority);

        // Binds the value to the register computed at the top of this iteration; the address is
        // not recomputed after the switch.
        addParameterDefinition(newParamValue, deviceAddress);

      }
    }
  }

}
