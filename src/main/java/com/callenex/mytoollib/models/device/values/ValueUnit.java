/*
 * Wraps a unit type and produces its localized text, either as a suffix with a separator to show
 * after a value or as the bare unit name. Both are read from string resources at each call. It
 * also picks the adjustment step for the unit. Its nested enum gives each unit a fixed id for
 * storing and restoring it in the local database. Rate units are built by joining two resource
 * strings with a slash.
 */
package com.callenex.mytoollib.models.device.values;

import app.res.ids.StringIds;

import app.strings.AppUtils;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;
import com.callenex.mytoollib.models.localization.LanguageCode;

public class ValueUnit {

    /**
     * Fixed at construction, with no setter; every method switches on it.
     */
    private final Type myType;

    public ValueUnit(Type type) {
        myType = type;
    }

    public Type getType() {
        return myType;
    }

    /**
     * Builds the text placed after a formatted value: the separator resource followed by the unit
     * name, both resolved on each call.
     */
    public String getPostfixString(LanguageCode forLanguage) {
        // Unitless values get neither a suffix nor a separator.
        if (myType == Type.UNITLESS) return "";
        // Separator placed between the value and its unit
        String unitPrefix = AppUtils.getResString(StringIds.unit_separator);
        // Filled by the switch and joined after the separator at the end; cases that return
        // directly skip the separator.
        String unitName = "";
        switch (myType) {
            case TEMPERATURE_DEGREE:
                unitName = App.getAppContext().getString(StringIds.unit_temperature_degree);
                break;

            case PARTS_PER_MILLION:
                unitName = App.getAppContext().getString(StringIds.unit_ppm);
                break;

            // Percentage returns its symbol directly, without the separator, so the sign sits
            // right against the number, unlike the other units.
            case PERCENTAGE:
                return App.getAppContext().getString(StringIds.unit_percentage);

            case RELATIVE_HUMIDITY_PERCENTAGE:
                unitName = App.getAppContext().getString(StringIds.unit_rh_percentage);
                break;

            case HOUR:
                unitName = App.getAppContext().getString(StringIds.unit_hour);
                break;

            case SECOND:
                unitName = App.getAppContext().getString(StringIds.unit_second);
                break;

            case MILLISECOND:
                unitName = App.getAppContext().getString(StringIds.unit_millisecond);
                break;

            case MINUTE:
                unitName = App.getAppContext().getString(StringIds.unit_minute);
                break;

            case VOLT:
                unitName = App.getAppContext().getString(StringIds.unit_volt);
                break;

            case PASCAL:
                unitName = App.getAppContext().getString(StringIds.unit_pascal);
                break;

            case KILO_PASCAL:
                unitName = App.getAppContext().getString(StringIds.unit_kilo_pascal);
                break;

            case MILLIAMPERE:
                unitName = App.getAppContext().getString(StringIds.unit_milliampere);
                break;

            case OHM:
                unitName = App.getAppContext().getString(StringIds.unit_ohm);
                break;

            case KWH:
                unitName = App.getAppContext().getString(StringIds.unit_kwh);
                break;

            case CUBIC_METRE:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre);
                break;

            case KWH_PER_HOUR:
                // Rate units are composed from two resources, the energy or volume name, then '/',
                // then the period name.
                unitName = App.getAppContext().getString(StringIds.unit_kwh)
                           + "/" + App.getAppContext().getString(StringIds.period_hour);
                break;

            case KWH_PER_DAY:
                unitName = App.getAppContext().getString(StringIds.unit_kwh)
                           + "/" + App.getAppContext().getString(StringIds.period_day);
                break;

            case KWH_PER_WEEK:
                unitName = App.getAppContext().getString(StringIds.unit_kwh)
                           + "/" + App.getAppContext().getString(StringIds.period_week);
                break;

            case KWH_PER_MONTH:
                unitName = App.getAppContext().getString(StringIds.unit_kwh)
                           + "/" + App.getAppContext().getString(StringIds.period_month);
                break;

            // Cubic metre rates per day, week and month are composed the same way, while cubic
            // metre per second and per hour use single resources.
            case CUBIC_METRE_PER_DAY:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre)
                           + "/" + App.getAppContext().getString(StringIds.period_day);
                break;

            case CUBIC_METRE_PER_WEEK:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre)
                           + "/" + App.getAppContext().getString(StringIds.period_week);
                break;

            case CUBIC_METRE_PER_MONTH:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre)
                           + "/" + App.getAppContext().getString(StringIds.period_month);
                break;

            // These flow units each have a dedicated resource, so no composition is needed.
            case CUBIC_METRE_PER_S:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre_per_s);
                break;

            case CUBIC_METRE_PER_H:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre_per_h);
                break;

            case CFM:
                unitName = App.getAppContext().getString(StringIds.unit_cfm);
                break;

            case METERS_PER_SECOND:
                unitName = App.getAppContext().getString(StringIds.unit_meters_per_second);
                break;

            case KILOMETERS_PER_HOUR:
                unitName = App.getAppContext().getString(StringIds.unit_kilometers_per_hour);
                break;

            case FEETS_PER_MINUTE:
                unitName = App.getAppContext().getString(StringIds.unit_feets_per_minute);
                break;

            case TEMPERATURE_FAHRENHEIT:
                unitName = App.getAppContext().getString(StringIds.unit_temperature_fahrenheit);
                break;

            case MMWC:
                unitName = App.getAppContext().getString(StringIds.unit_mmwc);
                break;

            case WC:
                unitName = App.getAppContext().getString(StringIds.unit_wc);
                break;

            case MBAR:
                unitName = App.getAppContext().getString(StringIds.unit_mbar);
                break;

            // Shares the volt resource, so it displays exactly like VOLT.
            case HKI_VOLT:
                unitName = App.getAppContext().getString(StringIds.unit_volt);
                break;

            case LITER_PER_S:
                unitName = App.getAppContext().getString(StringIds.unit_liter_per_s);
                break;

            // Types with no case here, BINARY among them, get an empty suffix and no separator.
            default:
                return "";
        }
        // The separator comes first, so the caller can append the result directly after the
        // formatted number.
        return unitPrefix + unitName;
    }


    /**
     * Gives the unit name alone with no separator, for places that show the unit apart from a
     * value.
     */
    public String getRawUnitNameString(LanguageCode forLanguage) {
        String unitName = "";
        // There is no default branch, so types not listed here, such as UNITLESS and the cubic
        // metre per day, week and month rates, keep the initial empty string.
        switch (myType) {
            case HOUR:
                unitName = App.getAppContext().getString(StringIds.unit_hour);
                break;

            case SECOND:
                unitName = App.getAppContext().getString(StringIds.unit_second);
                break;

            case MILLISECOND:
                unitName = App.getAppContext().getString(StringIds.unit_millisecond);
                break;

            case MINUTE:
                unitName = App.getAppContext().getString(StringIds.unit_minute);
                break;

            case TEMPERATURE_DEGREE:
                unitName = App.getAppContext().getString(StringIds.unit_temperature_degree);
                break;

            case TEMPERATURE_FAHRENHEIT:
                unitName = App.getAppContext().getString(StringIds.unit_temperature_fahrenheit);
                break;

            case PARTS_PER_MILLION:
                unitName = App.getAppContext().getString(StringIds.unit_ppm);
                break;

            // Percentage is a plain name here, with no early return, because this method never
            // adds a separator.
            case PERCENTAGE:
                unitName = App.getAppContext().getString(StringIds.unit_percentage);
                break;

            case RELATIVE_HUMIDITY_PERCENTAGE:
                unitName = App.getAppContext().getString(StringIds.unit_rh_percentage);
                break;

            // Both volt types map to one resource.
            case VOLT:
            case HKI_VOLT:
                unitName = App.getAppContext().getString(StringIds.unit_volt);
                break;

            case MILLIAMPERE:
                unitName = App.getAppContext().getString(StringIds.unit_milliampere);
                break;

            case OHM:
                unitName = App.getAppContext().getString(StringIds.unit_ohm);
                break;

            case KWH:
                // Some cases read through AppUtils.getResString and others through the app
                // context; both use the same resource ids.
                unitName = AppUtils.getResString(StringIds.unit_kwh);
                break;

            case KWH_PER_HOUR:
                unitName = AppUtils.getResString(StringIds.unit_kwh)
                           + "/" + AppUtils.getResString(StringIds.period_hour);
                break;

            case KWH_PER_DAY:
                unitName = AppUtils.getResString(StringIds.unit_kwh)
                           + "/" + AppUtils.getResString(StringIds.period_day);
                break;

            case KWH_PER_WEEK:
                unitName = AppUtils.getResString(StringIds.unit_kwh)
                           + "/" + AppUtils.getResString(StringIds.period_week);
                break;

            case KWH_PER_MONTH:
                unitName = AppUtils.getResString(StringIds.unit_kwh)
                           + "/" + AppUtils.getResString(StringIds.period_month);
                break;

            case PASCAL:
                unitName = AppUtils.getResString(StringIds.unit_pascal);
                break;

            case KILO_PASCAL:
                unitName = AppUtils.getResString(StringIds.unit_kilo_pascal);
                break;

            case CUBIC_METRE_PER_S:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre_per_s);
                break;

            case CUBIC_METRE_PER_H:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre_per_h);
                break;

            case CFM:
                unitName = App.getAppContext().getString(StringIds.unit_cfm);
                break;

            case CUBIC_METRE:
                unitName = App.getAppContext().getString(StringIds.unit_cubic_metre);
                break;

            case METERS_PER_SECOND:
                unitName = AppUtils.getResString(StringIds.unit_meters_per_second);
                break;

            case KILOMETERS_PER_HOUR:
                unitName = AppUtils.getResString(StringIds.unit_kilometers_per_hour);
                break;

            case FEETS_PER_MINUTE:
                unitName = App.getAppContext().getString(StringIds.unit_feets_per_minute);
                break;

            case MMWC:
                unitName = App.getAppContext().getString(StringIds.unit_mmwc);
                break;

            case WC:
                unitName = App.getAppContext().getString(StringIds.unit_wc);
                break;

            case MBAR:
                unitName = App.getAppContext().getString(StringIds.unit_mbar);
                break;

            // BINARY has a name here, but getPostfixString gives it no suffix.
            case BINARY:
                unitName = AppUtils.getResString(StringIds.unit_binary);
                break;

            case LITER_PER_S:
                unitName = App.getAppContext().getString(StringIds.unit_liter_per_s);
                break;

        }
        return unitName;
    }

    /**
     * Picks the adjustment step for values in this unit: instantiateForUnit(100) for the four
     * types listed, and the default step for every other type.
     */
    public ValueAdjustmentStep getPreferredModifyStep() {
        switch (myType) {
            case PARTS_PER_MILLION:
                // Parts per million, volt, milliampere and ohm all pass 100; its meaning is left
                // to ValueAdjustmentStep.
                return ValueAdjustmentStep.instantiateForUnit(100);

            case VOLT:
                return ValueAdjustmentStep.instantiateForUnit(100);

            case MILLIAMPERE:
                return ValueAdjustmentStep.instantiateForUnit(100);

            case OHM:
                return ValueAdjustmentStep.instantiateForUnit(100);

            // Every other unit, including UNITLESS and HKI_VOLT, falls back to the default step.
            default:
                return ValueAdjustmentStep.instantiateDefault();
        }
    }

    /**
     * Each unit carries a string id for local database storage, and getInstanceFromDbId maps a
     * stored id back to a constant.
     */
    public enum Type implements LocalDbEnumSerializable<Type> {
        /**
         * Lookup goes by these id strings, not by constant names or order, so changing an id
         * leaves previously stored ids with no matching constant.
         */
        UNITLESS("unitless"),
        TEMPERATURE_DEGREE("temp_degree"),
        PERCENTAGE("percentage"),
        PARTS_PER_MILLION("ppm"),
        RELATIVE_HUMIDITY_PERCENTAGE("rh_percentage"),
        MILLISECOND("millisecond"),
        SECOND("second"),
        MINUTE("minute"),
        HOUR("hour"),
        VOLT("volt"),
        MILLIAMPERE("milliampere"),
        OHM("ohm"),
        CUBIC_METRE("cubic_metre"),
        BINARY("binary"),
        PASCAL("pascal"),
        KILO_PASCAL("kilo_pascal"),
        CUBIC_METRE_PER_DAY("cubic_metre_per_day"),
        CUBIC_METRE_PER_WEEK("cubic_metre_per_week"),
        CUBIC_METRE_PER_MONTH("cubic_metre_per_month"),
        KWH("kwh"),
        KWH_PER_HOUR("kwh_per_hour"),
        KWH_PER_DAY("kwh_per_day"),
        KWH_PER_WEEK("kwh_per_week"),
        KWH_PER_MONTH("kwh_per_month"),
        METERS_PER_SECOND("meters_per_second"),
        KILOMETERS_PER_HOUR("kilometers_per_hour"),
        FEETS_PER_MINUTE("feets_per_minute"),
        TEMPERATURE_FAHRENHEIT("temp_fahrenheit"),
        MMWC("mmwc"),
        WC("wc"),
        MBAR("mbar"),
        CUBIC_METRE_PER_S("cubic_metre_per_s"),
        CUBIC_METRE_PER_H("cubic_metre_per_H"),
        CFM("cfm"),
        LITER_PER_S("liter_per_s"),

        /**
         * Displays the same as VOLT in both name methods, but keeps its own stored id and gets the
         * default adjustment step rather than VOLT's.
         */
        HKI_VOLT("hki_volt");

        /**
         * The id written for this constant in the local database; it must stay unique among the
         * constants for the lookup to find one match.
         */
        private final String localDbSerializationId;

        Type(String paramId) {
            localDbSerializationId = paramId;
        }

        @Override
        public String getLocalDbSerializationId() {
            return localDbSerializationId;
        }

        /**
         * Delegates the search over all constants to LocalDbEnumHelper; because this is an
         * instance method, callers need some constant to call it on.
         */
        @Override
        public Type getInstanceFromDbId(String id) {
            return LocalDbEnumHelper.findInstanceForId(values(), id);
        }
    }
}
