/*
 * Resolves the DPI model of a device from five stored hardware-feature values: relay, Modbus,
 * display, autozero and measuring range. It also uses the device variant from the description.
 * resolveModel fetches the five values through the private getters and stops with
 * DPIModel.UNSUPPORTED if any is absent. Virtual devices return early; for others, each raw
 * integer is parsed to its feature enum, with UNKNOWN kept on failure. The resulting
 * DpiHardwareFeatures goes to the static matchModel, which returns the first valid model agreeing
 * on every feature and the variant.
 */
package app.wtr;

import logging.Logger;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.DPIModel;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureAutozero;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureDisplay;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureMeasuringRange;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureRS485;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.HKIHardwareFeatureRelay;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

/**
 * Maps the hardware feature values of a device to a {@link DPIModel}.
 */
public class DpiModelResolver {

    /**
     * Only state of the resolver; it provides the value store, the virtual flag and the variant
     * type, and is reread on every resolveModel call.
     */
    private final CallenexDeviceDescription deviceDescription;

    public DpiModelResolver(CallenexDeviceDescription deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    /**
     * All five getters build an identifier from their own value type and the generic
     * HKI_HARDWARE_FEATURES specifier, then look it up in the description's value store; they
     * return null when the store lacks that value.
     */
    private DeviceValue getAutozeroValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_AUTOZERO, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getDisplayValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_DISPLAY, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getMeasuringRangeValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.HKI_MEASURING_RANGE, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES));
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
     * Input to matchModel, with one field per compared feature plus the variant; the constructor
     * order is display, relay, variant, rs485, autozero, measuringRange, which differs from the
     * field order.
     */
    public static class DpiHardwareFeatures {

        public final HKIHardwareFeatureDisplay display;
        public final HKIHardwareFeatureRelay relay;
        public final HKIHardwareFeatureRS485 rs485;
        public final StaticCallenexDeviceVariant variant;
        public final HKIHardwareFeatureAutozero autozero;
        public final HKIHardwareFeatureMeasuringRange measuringRange;

        public DpiHardwareFeatures(HKIHardwareFeatureDisplay display, HKIHardwareFeatureRelay relay, StaticCallenexDeviceVariant variant, HKIHardwareFeatureRS485 rs485, HKIHardwareFeatureAutozero autozero, HKIHardwareFeatureMeasuringRange measuringRange) {
            this.display = display;
            this.relay = relay;
            this.rs485 = rs485;
            this.variant = variant;
            this.autozero = autozero;
            this.measuringRange = measuringRange;
        }

    }

    /**
     * Checks models in the order getAllValidModels returns them and stops at the first where all
     * five feature checks pass and the variant is equal. For example, a device whose autozero
     * check fails on every model gets UNSUPPORTED even if display, relay, RS-485 and range all
     * fit. An empty model list also gives UNSUPPORTED.
     */
    public static DPIModel matchModel(DpiHardwareFeatures hardwareFeatures) {
        for (DPIModel model : DPIModel.getAllValidModels()) {
            boolean displayMatch = model.isHardwareFeatureDisplayMatch(hardwareFeatures.display);
            boolean relayMatch = model.isHardwareFeatureRelayMatch(hardwareFeatures.relay);
            boolean rs485Match = model.isHardwareFeatureRS485Match(hardwareFeatures.rs485);
            boolean autoZeroMatch = model.isHardwareFeatureAutozeroMatch(hardwareFeatures.autozero);
            boolean measuringRangeMatch = model.isHardwareFeatureMeasuringRangeMatch(hardwareFeatures.measuringRange);
            StaticCallenexDeviceVariant variant = model.getVariant();
            if (displayMatch && variant.equals(hardwareFeatures.variant) && relayMatch && rs485Match && autoZeroMatch && measuringRangeMatch) {
                return model;
            }
        }
        return DPIModel.UNSUPPORTED;
    }

    /**
     * All five values are fetched up front so each can be null-checked before any parsing; the
     * checks below run in fetch order, so only the first missing value is logged.
     */
    public DPIModel resolveModel() {
        DeviceValue relayValue = this.getRelayValue();
        DeviceValue modbusValue = this.getModbusValue();
        DeviceValue displayValue = this.getDisplayValue();
        DeviceValue autoZeroValue = this.getAutozeroValue();
        DeviceValue measuringRangeValue = this.getMeasuringRangeValue();
        if (relayValue == null) {
            Logger.error("Missing HKI DPI relay value, cannot resolve DPI model");
            return DPIModel.UNSUPPORTED;
        }
        if (modbusValue == null) {
            Logger.error("Missing HKI DPI modbus value, cannot resolve DPI model");
            return DPIModel.UNSUPPORTED;
        }
        if (displayValue == null) {
            Logger.error("Missing HKI DPI display value, cannot resolve DPI model");
            return DPIModel.UNSUPPORTED;
        }
        if (autoZeroValue == null) {
            Logger.error("Missing HKI DPI autozero value, cannot resolve DPI model");
            return DPIModel.UNSUPPORTED;
        }
        if (measuringRangeValue == null) {
            Logger.error("Missing HKI DPI measuring range value, cannot resolve DPI model");
            return DPIModel.UNSUPPORTED;
        }

        // Placed after the null checks, so a virtual device still returns UNSUPPORTED when any of
        // the five values is missing from the store.
        if (this.deviceDescription.isVirtualDevice()) {
            return DPIModel.DPI_R_MT_500; // Virtual devices always use this model
        }

        // The variant comes from the description's device type, not from a stored value, so it
        // needs no parsing or fallback.
        StaticCallenexDeviceVariant variant = this.deviceDescription.getDeviceTypeVariant().getType();

        // Same pattern for all five features: start at UNKNOWN and replace it only if reading and
        // parsing the raw integer throw nothing. Any exception just logs a warning, so one
        // unreadable feature does not stop the others from being parsed.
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

        HKIHardwareFeatureAutozero autozero = HKIHardwareFeatureAutozero.UNKNOWN;
        try {
            autozero = HKIHardwareFeatureAutozero.parseDeviceIntegerValue(getAutozeroValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse autozero value, assume it unknown...");
        }

        HKIHardwareFeatureMeasuringRange measuringRange = HKIHardwareFeatureMeasuringRange.UNKNOWN;
        try {
            measuringRange = HKIHardwareFeatureMeasuringRange.parseDeviceIntegerValue(getMeasuringRangeValue().getRawDeviceValue().getIntegerValue());
        } catch (Exception e) {
            Logger.warn(e, "Could not parse measuring range value, assume it unknown...");
        }

        // Arguments follow the constructor's parameter order rather than the field order; the
        // argument types differ, so a swapped position fails to compile.
        DpiHardwareFeatures hwf = new DpiHardwareFeatures(
                display,
                relay,
                variant,
                rs485,
                autozero,
                measuringRange
        );

        // The result can still be UNSUPPORTED here if no valid model accepts the combination, for
        // example when a feature parsed to UNKNOWN is not accepted by any model.
        return matchModel(hwf);
    }
}
