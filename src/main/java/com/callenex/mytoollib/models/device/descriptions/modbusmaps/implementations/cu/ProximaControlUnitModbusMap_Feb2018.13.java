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
 * This Modbus map describes the configuration parameters of two room units as holding registers.
 * Two of those parameters are single-choice option lists backed by the option sets defined below.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    ////////////////////////////////////////////////////////////////////////
    // Value optionsets
    ////////////////////////////////////////////////////////////////////////

    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;



    ////////////////////////////////////////////////////////////////////////
    // Room unit related definitions
    ////////////////////////////////////////////////////////////////////////

    private void defineRoomUnitParameters() {
        for (int roomUnitIdx = 1; roomUnitIdx <= 2; roomUnitIdx++) {

            // Each room unit gets its own block of 100 addresses. Unit 1 starts at 700 and unit 2
            // at 800.
            int offsetForThisRoomUnit = roomUnitIdx * 100;

            // The bounds are inclusive, giving 27 parameters per room unit, one per case in the
            // switch. If the bound is raised without adding a case, an "UNDEFINED" parameter with
            // the full signed 16-bit range is registered at the new address.
            for (int paramIdx = 0; paramIdx <= 26; paramIdx++) {
                // Worked example: room unit 2, parameter 5 gives 600 + 200 + 5 = 805. The blocks
                // run 700..726 and 800..826 and do not overlap, because 27 parameters fit well
                // inside 100.
                int aoc = 600 + offsetForThisRoomUnit + paramIdx;
                // Each address is a single holding register, which matches the SINT_16 data type.
                ModbusAddress addressOfParameter = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(aoc));

                // These are per-iteration defaults. Each case overrides only what differs, and
                // anything a case leaves alone falls back to these values. For example, cases 19
                // to 26 keep the 1:1 scale.
                ValueTypeIdentifier localIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueIOSpecifierType specifierType = ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER;
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the whole signed 16-bit span, so only the cases narrow it.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specifierType, roomUnitIdx);

                switch (paramIdx) {
                    case 0:
                        localIdentifier = new ValueTypeIdentifier("ROU_ENABLE");    // This is a parameter of the valueOption of the RouType-list parameter of the corresponding channel
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable parameter uses the type-selection specifier. All other
                        // parameters keep the configuration-parameter specifier for the same room
                        // unit index.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitIdx);
                        break;
                    case 1:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                        defaultValue = ValueRawData.instantiateSigned16(21);
                        break;
                    case 2:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                        defaultValue = ValueRawData.instantiateSigned16(2);
                        break;
                    case 3:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        // Raw 1..5 at one count per 0.1 degree shows as 0.1..0.5 degrees, and the
                        // default of 5 is 0.5 degrees. This is the only parameter that sets a
                        // manual increment step.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        scale.setManualIncrementStep(1);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 4:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Raw 0..3 matches the four options of ROU_CONTACTMODE_SET.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 5:
                        localIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500..1000 at one count per 0.1 degree covers -50.0..100.0 degrees.
                        // The default of -500 is -50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        localIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The default of 500 is 50.0 degrees after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        localIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 0..10000 at one count per 0.01 shows as 0.00..100.00 percent. This
                        // range stays inside the signed 16-bit maximum of 32767.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        localIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The default of 10000 is 100.00 percent.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 9:
                        localIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        localIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 11:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        // Hold-on time is split across three registers for seconds, minutes and
                        // hours (cases 13 to 15). Hold-off time uses cases 16 to 18 in the same
                        // way. Seconds and minutes go up to 59, and hours go up to 60.
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 17:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        // From here to case 26, no scale is set, so the 1:1 default from the top
                        // of the loop applies.
                        localIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 26:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    default:
                }

                DeviceValueType deviceValueType;

                // The value type is chosen by comparing identifier strings, so renaming
                // "ROU_ENABLE" or "ROU_CONTACTMODE" in the switch silently turns that parameter
                // into a plain numeric value. For these two option-list types, only the identifier
                // and data type are used. The unit, range and scale set in cases 0 and 4 are
                // ignored.
                if (localIdentifier.getIDString().equals("ROU_ENABLE")) {
                    // This reads the option set field, which stays null until
                    // defineRoomUnitRelatedOptionSets has run. That method must be called before
                    // this one.
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(localIdentifier, dataType);
                    ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(this.rouTypeSelectionOptionSet);
                } else if (localIdentifier.getIDString().equals("ROU_CONTACTMODE")) {
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(localIdentifier, dataType);
                    ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(this.rouContactModeSet);
                } else {
                    // Every parameter other than the two option lists becomes a basic numeric
                    // value with the range, scale and unit set above.
                    deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(localIdentifier, dataType, presentationType, scale, unit, valueRange);
                }

                DeviceValue parameter = new DeviceValue(ioSpecifier, deviceValueType);
                // The default is a raw register value, applied before any scaling. For example, a
                // default of 5 under a 1/10 scale displays as 0.5.
                parameter.setDefaultValue(defaultValue);

                // Each parameter is bound to exactly one holding register.
                addParameterDefinition(parameter, addressOfParameter);
            }
        }
    }



    /**
     * Builds the two option sets and registers them in the repository. It must run before
     * defineRoomUnitParameters, which attaches these exact instances to the ROU_ENABLE and
     * ROU_CONTACTMODE parameters.
     */
    private void defineRoomUnitRelatedOptionSets() {
        this.rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        this.rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        // In every option here, the last argument equals the raw value.
        ValueOption rouMode = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0);
        // Only the disabled option carries the channel-not-in-use modifier. The enabled option has
        // none.
        rouMode.addModifier(new ChannelNotInUseValueOptionModifier());
        this.rouTypeSelectionOptionSet.addOption(rouMode);
        this.rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // The set is added to the shared repository as well as kept in the field used by the
        // parameter definitions.
        this.getDeviceValueHandler().getValueOptionSetRepository().addValueOptionSet(this.rouTypeSelectionOptionSet);

        this.rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        this.rouContactModeSet.setDataType(ValueDataType.SINT_16);
        // Raw values 0..3 must stay in step with the 0..3 range given to ROU_CONTACTMODE in case
        // 4.
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().getValueOptionSetRepository().addValueOptionSet(this.rouContactModeSet);
    }


}
