/*
 * Turns a device parameter's raw data into display text and defines the hooks that concrete value
 * types must supply for bounding, filtering and saved-to-device checks. getStringPresentation
 * switches on the presentation type to format the raw value, and the decorated and unit-bearing
 * variants wrap that result. Each of these checks the optional off value first, which replaces the
 * number with a disabled text. The option list presentation types cast this object to the option
 * list subclasses to look up display names, so those presentation types must only be paired with
 * those subclasses. Equality and hashing depend on the identifier alone.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import logging.Logger;

import app.res.ids.StringIds2;

import androidx.annotation.Nullable;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.strings.AppUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * A ValueType defines abilities for a Value, such as what type of data is saved
 * in it and how it is presented.
 */

public abstract class DeviceValueType {

    /**
     * This is the only input to equals and hashCode, so two types with the same identifier but a
     * different scale or unit count as equal.
     */
    private final ValueTypeIdentifier identifier;
    private final ValueDataType dataType;
    private final ValuePresentationType presentationType;
    private final ValueUnit unit;
    /**
     * Not final: setScale can replace it after construction, which changes every later numeric
     * string produced by getStringPresentation.
     */
    private ValueScale scale;
    /**
     * Raw value that is presented as disabled instead of its own number.
     */
    private ValueRawData offValue;

    public DeviceValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit) {
        this.identifier = identifier;
        this.dataType = dataType;
        this.presentationType = presentationType;
        this.unit = unit;
        this.scale = scale;
    }

    /**
     * String to represent a parameter which is set to its off value.
     */
    private String getDisabledAtZeroStringPresentation(LanguageCode language) {
        // The language argument is not passed on; the text comes from the app's string resources
        // through AppUtils.
        return AppUtils.getResString(StringIds2.disabledAtZero);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DeviceValueType) {
            DeviceValueType other = (DeviceValueType) o;
            //Only the identifier is compared.
            return this.identifier.equals(other.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    /**
     * With no off value set this is false for any input, so the off checks in the presentation
     * methods never fire for such types.
     */
    public boolean equalsToOffValue(ValueRawData rawValue) {
        return hasOffValue()? getOffValue().equals(rawValue) : false;
    }

    /**
     * Bounds a value according to its range and other ValueType properties
     * @param productModelDefinition  Value definition the new value is about to be set to
     * @param resolvedRawValue  Current (original) value
     * @param newValueToSet  Value to which we want to set the parameter to
     * @param operation  Operation we are going to perform on parameter. Relative increase/decrease or direct set.
     * @return Bounded raw value.
     */
    public abstract ValueRawData boundValueToRangeFor(DeviceValue productModelDefinition, @Nullable ValueRawData resolvedRawValue, ValueRawData newValueToSet, ValueAssignmentOperation operation);

    public ValueDataType getDataType() {
        return dataType;
    }

    public String getDecoratedStringPresentation(ValueRawData rawValue, LanguageCode language) {
        // Only transmitter ids get decoration. An off value shows the disabled text, and anything
        // else is formatted through the transmitterIdFormat resource with the plain string as its
        // argument. All other presentation types return the plain string.
        if (presentationType == ValuePresentationType.TRANSMITTER_ID) {
            if (equalsToOffValue(rawValue)) {
                return getDisabledAtZeroStringPresentation(language);
            } else {
                String stringPresentationWithoutUnit = getStringPresentation(rawValue, language);
                return AppUtils.getFormattedString(StringIds2.transmitterIdFormat, stringPresentationWithoutUnit);
            }
        } else {
            return getStringPresentation(rawValue, language);
        }
    }

    public String getDecoratedStringPresentationWithUnit(ValueRawData rawValue, LanguageCode language) {
        // Same branching as getDecoratedStringPresentation, but the wrapped string already carries
        // the unit postfix from getStringPresentationWithUnit.
        if (presentationType == ValuePresentationType.TRANSMITTER_ID) {
            if (equalsToOffValue(rawValue)) {
                return getDisabledAtZeroStringPresentation(language);
            } else {
                String stringPresentationWithoutUnit = getStringPresentationWithUnit(rawValue, language);
                return AppUtils.getFormattedString(StringIds2.transmitterIdFormat, stringPresentationWithoutUnit);
            }
        } else {
            return getStringPresentationWithUnit(rawValue, language);
        }
    }

    public abstract IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy();

    public ValueTypeIdentifier getIdentifier() {
        return identifier;
    }

    public ValueRawData getOffValue() {
        return offValue;
    }

    public ValuePresentationType getPresentationType() {
        return presentationType;
    }

    public ValueScale getScale() {
        return scale;
    }

    public String getStringPresentation(ValueRawData rawValue, LanguageCode language) {
        // Each case reads the raw data through the accessor that fits its presentation.
        // Presentation types not listed fall through to the default and throw.
        switch(presentationType) {
            case NUMERIC:
            case TRANSMITTER_ID:
                // The off check comes before scaling, so the off raw value is never shown as a
                // number.
                if (equalsToOffValue(rawValue)) {
                    return getDisabledAtZeroStringPresentation(language);
                } else {
                    return "" + scale.getScaledValueString(rawValue);
                }
            case TRANSMITTER_SELECTION_LIST:
                // Formatting of the set bits is left to AppUtils, with the fixed argument 100.
                return AppUtils.formatBitFlagRanges(rawValue, 100);
            case BOOLEAN:
                return "" + rawValue.getIntegerData();
            case OPTION_LIST:
            case OPTION_LIST_WITH_ARROW_KEYS:
                // The cast requires this instance to be an OptionListValueType; with any other
                // subclass it throws ClassCastException. A raw value with no matching option is
                // logged and shown as its plain long number.
                ValueOption option = ((OptionListValueType) this).findValueOptionWithValue(rawValue);
                if (option != null) {
                    return option.getDisplayName(language);
                } else {
                    Logger.warn("Could not get a display name for an option value, since there was no matching option!");
                    return "" + rawValue.getLongData();
                }
            case OPTION_MULTIPLE:
                // Display names are joined with a comma and a space, in the order
                // findSelectedValueOptions returns them; for example, selected options A and B
                // give "A, B". With nothing selected, the noOptionsSelected resource text is
                // returned instead.
                StringBuilder strBuilder = new StringBuilder();
                List<ValueOption> selectedOptions = ((MultiOptionListDeviceValueType) this).findSelectedValueOptions(rawValue);
                if (selectedOptions.size() > 0) {
                    for (int i = 0; i < selectedOptions.size(); i++) {
                        ValueOption selectedOption = selectedOptions.get(i);
                        boolean isLast = (i == (selectedOptions.size() - 1));
                        strBuilder.append(selectedOption.getDisplayName(language));
                        strBuilder.append(isLast? "" : ", ");
                    }
                } else {
                    strBuilder = new StringBuilder(AppUtils.getResString(StringIds2.noOptionsSelected));
                }
                return strBuilder.toString();
            case IP_ADDRESS:
                long ipAddressAsLong = rawValue.getLongData();

                // The low 32 bits are read as four bytes from most to least significant; for
                // example, 0xC0A80001 gives 192.168.0.1.
                int value1 = (int) (ipAddressAsLong >> 24 & 0xFF);
                int value2 = (int) (ipAddressAsLong >> 16 & 0xFF);
                int value3 = (int) (ipAddressAsLong >> 8 & 0xFF);
                int value4 = (int) (ipAddressAsLong & 0xFF);

                StringBuilder ip = new StringBuilder();

                ip.append(value1);
                ip.append(".");
                ip.append(value2);
                ip.append(".");
                ip.append(value3);
                ip.append(".");
                ip.append(value4);

                return ip.toString();
            case STRING:
                return rawValue.getStringData();
            case HEX_BYTES:
                return AppUtils.bytesToHex(rawValue.getByteArrayData());
            case DEVICE_ID:
            case DEVICE_SERIAL_NUMBER:
            case DEVICE_TYPE:
                return "" + rawValue.getLongData();
            case VERSION_NUMBER:
                long versionNumberAsLong = rawValue.getLongData();

                int version1 = (int) (versionNumberAsLong >> 24 & 0xFF);
                int version2 = (int) (versionNumberAsLong >> 16 & 0xFF);
                int version3 = (int) (versionNumberAsLong >> 8 & 0xFF);
                int version4 = (int) (versionNumberAsLong & 0xFF);

                StringBuilder version = new StringBuilder();

                version.append(version1);
                version.append(".");
                version.append(version2);
                version.append(".");
                version.append(version3);
                version.append(".");
                version.append(version4);

                return version.toString();
            case NUMERIC_LOW_BYTE:
                // Only the low 8 bits are kept before scaling; for example, 0x1234 becomes 0x34
                // (52), which is then passed through the scale.
                ValueRawData rawValueLowByte = ValueRawData.instantiateUnsigned16(rawValue.getIntegerData() & 0xFF);
                return "" + scale.getScaledValueString(rawValueLowByte);

            case NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS:

                long rawValueLong = rawValue.getLongValue();
                // The upper 16 bits of the 32-bit value hold the integer part, and the lower 16
                // bits hold the fraction register.
                int integer = (int)(rawValueLong >>> 16);//high half
                int fraction = (int) (rawValueLong)&0xFFFF;//low half;
                // The fraction register is divided by the scale's divider and added to the integer
                // part. For example, raw 0x00030019 gives integer 3 and fraction 25, and with a
                // divider of 100 that is 3.25.
                double joinedValue = integer+((double)(fraction)/scale.getDivider());//regenerate numeric value

                int numDigits = scale.getNumDigits();

                //need to restrict number of digits after comma
                NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);
                // The minimum and maximum fraction digits are both set to the scale's digit count,
                // so the output always has exactly that many decimals, rounded half up; for
                // example, 3.25 with 1 digit gives 3.3.
                nf.setMaximumFractionDigits(numDigits);
                nf.setMinimumFractionDigits(numDigits);
                nf.setRoundingMode(RoundingMode.HALF_UP);
                nf.setGroupingUsed(false);
                // Locale.ROOT fixes '.' as the separator, which is then swapped for the
                // decimalSeparator string resource. Grouping is off, so no thousands separators
                // appear that would need handling.
                return nf.format(joinedValue).replace(".", App.getAppContext().getString(StringIds2.decimalSeparator));

            default:
                throw new RuntimeException("No implementation!");
        }
    }

    public String getStringPresentationWithUnit(ValueRawData rawValue, LanguageCode language) {
        // The off check also happens here, so the disabled text is returned without a unit
        // postfix.
        if (equalsToOffValue(rawValue)) {
            return getDisabledAtZeroStringPresentation(language);
        } else {
            return getStringPresentation(rawValue, language) + unit.getPostfixString(language);
        }
    }

    public ValueUnit getUnit() {
        return unit;
    }

    /**
     * Filters a raw value according to this value type.
     * @param rawValue Raw value to filter
     * @return Filtered raw value.
     */
    public abstract ValueRawData getValueTypeFilteredRawValue(ValueRawData rawValue);

    /**
     * Determines whether an off value is defined
     * @return True if an off value is set, false otherwise.
     */
    public boolean hasOffValue() {
        // Null means no off value is defined; only subclasses can set one, through setOffValue.
        return offValue != null;
    }

    protected void setOffValue(ValueRawData offValue) {
        this.offValue = offValue;
    }

    public void setScale(ValueScale scale) {
        // Replaces the scale used by later formatting; the identifier, and so equality, is
        // unaffected.
        this.scale = scale;
    }
}
