/*
 * Works out which transmitter model a device is. It reads feature bits, net rate and enclosure
 * color from the description's value store and compares them, with the static variant, against
 * each valid model. resolveModel returns UNSUPPORTED when the feature bits are missing, and
 * UNDETERMINED when the net rate is missing or the device is virtual. Otherwise matchModel returns
 * the first model that passes all four checks, or UNSUPPORTED. A missing or unparsable enclosure
 * color does not stop resolution; it falls back to UNKNOWN.
 */
package app.wtr;

import logging.Logger;
import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.capabilities.TransmitterEnclosureColor;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.Set;

public class WtrModelResolver {

    /**
     * The three private getters look up values here under the same hardware-features specifier;
     * they differ only in value type.
     */
    private CallenexDeviceDescription deviceDescription;

    public WtrModelResolver(CallenexDeviceDescription deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    private DeviceValue getEnclosureColorValue() {
        ValueUniqueIdentifier id =
                new ValueUniqueIdentifier(
                        ValueTypeIdentifier.WTR_ENCLOSURE_COLOR,
                        ValueIOSpecifier.instantiateGenericSpecifier(
                                ValueIOSpecifierType.WTR_HARDWARE_FEATURES));

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue getNetRateValue() {
        ValueUniqueIdentifier id =
                new ValueUniqueIdentifier(
                        ValueTypeIdentifier.WTR_MIRA_NET_RATE,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES));

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue getFeatureBitsValue() {
        ValueUniqueIdentifier id =
                new ValueUniqueIdentifier(
                        ValueTypeIdentifier.WTR_FEATURE_BITS,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES));

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    /**
     * Bundles the four facts matchModel compares, so matching can also run on values that did not
     * come from a device description.
     */
    public static class ModelMatchInput {

        public final Set<TransmitterHardwareFeature> hardwareFeatures;
        public final ScanSpeed netRate;
        public final StaticCallenexDeviceVariant variant;
        public final TransmitterEnclosureColor enclosureColor;

        public ModelMatchInput(Set<TransmitterHardwareFeature> hardwareFeatures, ScanSpeed netRate, StaticCallenexDeviceVariant variant, TransmitterEnclosureColor enclosureColor) {
            this.hardwareFeatures = hardwareFeatures;
            this.netRate = netRate;
            this.variant = variant;
            this.enclosureColor = enclosureColor;
        }

        /**
         * Turns a raw speed into its ScanSpeed category before delegating, so both constructors
         * store the same kind of value.
         */
        public ModelMatchInput(Set<TransmitterHardwareFeature> hardwareFeatures, UInt8 speed, StaticCallenexDeviceVariant variant, TransmitterEnclosureColor enclosureColor) {
            this(hardwareFeatures, ScanSpeed.fromValue(speed), variant, enclosureColor);
        }
    }

    /**
     * Models are tried in getAllValidModels order, and the first full match wins, so when two
     * models fit the same input the list order decides. All four checks are computed for each
     * model tried, even after one fails.
     */
    public static WtrModel matchModel(ModelMatchInput input) {
        for (WtrModel variant : WtrModel.getAllValidModels()) {
            boolean featureMatch = variant.isHardwareFeatureMatch(input.hardwareFeatures);
            boolean netRateMatch = variant.isNetRateMatch(input.netRate);
            boolean enclosureColorMatch = variant.isEnclosureColorMatch(input.enclosureColor);
            StaticCallenexDeviceVariant deviceVariant = variant.getVariant();

            // The variant must equal the input's exactly; the feature, rate and color checks are
            // left to the model itself.
            if (featureMatch && deviceVariant.equals(input.variant) && netRateMatch && enclosureColorMatch) {
                return variant;
            }
        }
        return WtrModel.UNSUPPORTED;
    }

    /**
     * The order of the checks decides the result when several things are wrong. Missing feature
     * bits give UNSUPPORTED even on a virtual device. A virtual device with both values present
     * gives UNDETERMINED without any matching.
     */
    public WtrModel resolveModel() {
        DeviceValue featureBits = getFeatureBitsValue();
        DeviceValue scanSpeedValue = getNetRateValue();

        if (featureBits == null) {
            Logger.error("Missing WTR HW capabilities value, cannot resolve WTR model");
            return WtrModel.UNSUPPORTED;
        }

        if (scanSpeedValue == null) {
            Logger.error("Missing Mira net rate value, cannot resolve WTR model");
            return WtrModel.UNDETERMINED;
        }

        if (deviceDescription.isVirtualDevice()) {
            return WtrModel.UNDETERMINED;
        }

        Set<TransmitterHardwareFeature> hardwareFeatures = WtrFeatureParser.parseEnabledFeatures(getFeatureBitsValue().getRawDeviceValue());
        UInt8 scanSpeed = UInt8.clamped(getNetRateValue().getRawDeviceValue().getIntegerData());
        ScanSpeed scanSpeedCategory = ScanSpeed.fromValue(scanSpeed);
        StaticCallenexDeviceVariant staticVariant = deviceDescription.getDeviceTypeVariant().getType();

        // This default stays if the lookup or the parsing throws, including when the color value
        // is absent and the chained calls hit null.
        TransmitterEnclosureColor enclosureColor = TransmitterEnclosureColor.UNKNOWN;
        try {
            enclosureColor = TransmitterEnclosureColor.parseDeviceIntegerValue(getEnclosureColorValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse enclosure color value, assume it unknown...");
        }

        ModelMatchInput matchInput = new ModelMatchInput(hardwareFeatures, scanSpeedCategory, staticVariant, enclosureColor);

        return matchModel(matchInput);
    }
}
