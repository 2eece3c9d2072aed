/*
 * Resolves which AVT model a device is from three stored hardware-feature values (display, relay,
 * Modbus) plus the device variant. resolveModel reads these through the private getters and turns
 * each raw integer into a feature enum. It then hands the bundle to the static matchModel, which
 * picks a model from AVTModel's valid list. A missing value or no match yields
 * AVTModel.UNSUPPORTED, and virtual devices get a fixed model.
 */
package app.wtr;

import logging.Logger;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.AVTModel;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureDisplay;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureRS485;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureRelay;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

public class AvtModelResolver {

    /**
     * Supplies the value store read by the getters and the virtual flag and variant used by
     * resolveModel; nothing is cached, so each resolveModel call reads the store again.
     */
    private final CallenexDeviceDescription deviceDescription;

    public AvtModelResolver(CallenexDeviceDescription deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    /**
     * Each getter keys the lookup on its value type plus the generic HKI_HARDWARE_FEATURES
     * specifier, so the three differ only in the type; null means the store has no such value.
     */
    private DeviceValue getDisplayValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_DISPLAY, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getModbusValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_MODBUS, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getRelayValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_RELAY, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    /**
     * Holds the parsed features and device variant that matchModel compares; the constructor takes
     * variant third and rs485 last, unlike the field order.
     */
    public static class AvtHardwareFeatures {

        public final HKIHardwareFeatureDisplay display;
        public final HKIHardwareFeatureRelay relay;
        public final HKIHardwareFeatureRS485 rs485;
        public final StaticCallenexDeviceVariant variant;

        public AvtHardwareFeatures(HKIHardwareFeatureDisplay display, HKIHardwareFeatureRelay relay, StaticCallenexDeviceVariant variant, HKIHardwareFeatureRS485 rs485) {
            this.display = display;
            this.relay = relay;
            this.rs485 = rs485;
            this.variant = variant;
        }
    }

    /**
     * Returns the first model, in getAllValidModels order, whose display, relay and RS-485 checks
     * all pass and whose variant equals the given one, so list order decides between two fitting
     * models; an empty list or no fit gives UNSUPPORTED.
     */
    public static AVTModel matchModel(AvtHardwareFeatures hardwareFeatures) {
        for (AVTModel model : AVTModel.getAllValidModels()) {
            boolean displayMatch = model.isHardwareFeatureDisplayMatch(hardwareFeatures.display);
            boolean relayMatch = model.isHardwareFeatureRelayMatch(hardwareFeatures.relay);
            boolean rs485Match = model.isHardwareFeatureRS485Match(hardwareFeatures.rs485);
            StaticCallenexDeviceVariant variant = model.getVariant();
            if (displayMatch && variant.equals(hardwareFeatures.variant) && relayMatch && rs485Match) {
                return model;
            }
        }
        return AVTModel.UNSUPPORTED;
    }

    public AVTModel resolveModel() {
        DeviceValue relayValue = this.getRelayValue();
        DeviceValue modbusValue = this.getModbusValue();
        DeviceValue displayValue = this.getDisplayValue();
        // Checked in the order relay, Modbus, display, so with several missing only relay is
        // logged; this comes before the virtual shortcut, so virtual devices also need all three
        // values.
        if (relayValue == null) {
            Logger.error("Missing HKI AVT relay value, cannot resolve AVT model");
            return AVTModel.UNSUPPORTED;
        }
        if (modbusValue == null) {
            Logger.error("Missing HKI AVT modbus value, cannot resolve AVT model");
            return AVTModel.UNSUPPORTED;
        }
        if (displayValue == null) {
            Logger.error("Missing HKI AVT display value, cannot resolve AVT model");
            return AVTModel.UNSUPPORTED;
        }

        if (this.deviceDescription.isVirtualDevice()) {
            return AVTModel.AVT_MT_D_R;
        }

        StaticCallenexDeviceVariant variant = this.deviceDescription.getDeviceTypeVariant().getType();

        // Each feature stays UNKNOWN unless parsing succeeds; any exception from reading or
        // parsing the raw integer only logs a warning, and UNKNOWN goes on to matchModel instead
        // of ending resolution.
        HKIHardwareFeatureRS485 rs485 = HKIHardwareFeatureRS485.UNKNOWN;
        try {
            rs485 = HKIHardwareFeatureRS485.parseDeviceIntegerValue(getModbusValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse modbus/rs-485 value, assume it unknown...");
        }

        HKIHardwareFeatureDisplay display = HKIHardwareFeatureDisplay.UNKNOWN;
        try {
            display = HKIHardwareFeatureDisplay.parseDeviceIntegerValue(getDisplayValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse display value, assume it unknown...");
        }

        HKIHardwareFeatureRelay relay = HKIHardwareFeatureRelay.UNKNOWN;
        try {
            relay = HKIHardwareFeatureRelay.parseDeviceIntegerValue(getRelayValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse relay value, assume it unknown...");
        }

        AvtHardwareFeatures hwf = new AvtHardwareFeatures(
                display,
                relay,
                variant,
                rs485
        );

        return matchModel(hwf);
    }
}
