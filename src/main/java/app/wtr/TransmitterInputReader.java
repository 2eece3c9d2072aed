package app.wtr;

import logging.Logger;
import app.measurement.channel.ExternalChannel;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.capabilities.TransmitterRightButtonMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for simplified transmitter related device description methods
 */
public class TransmitterInputReader {

    private CallenexDeviceDescription device;

    /**
     * All lookups go through this description's value store at call time. Nothing is cached.
     */
    public TransmitterInputReader(CallenexDeviceDescription mareDevice) {
        this.device = mareDevice;
    }

    // Methods for accessing the different values needed for this functionality
    private DeviceValue getTypeValue(ExternalChannel channel) {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES, channel.getChannelNumber()));
        return this.device.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getRightButtonValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_RIGHT_BUTTON_MODE, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES));
        return this.device.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    private DeviceValue getFeatureBitsValue() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_FEATURE_BITS, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES));
        return this.device.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);
    }

    /**
     * Returns the transmitter's right button mode (indicates functionality and/or display use)
     *
     * @return the transmitter's right button mode
     */
    public TransmitterRightButtonMode getRightButtonMode() {
        return TransmitterRightButtonMode.getInstance(this.getRightButtonValue().getRawDeviceValue().getIntegerValue());
    }

    /**
     * Returns the supported external input types of the device's indicated external channel
     *
     * @return the supported external input types for this channel
     */
    public List<WtrExternalInputType> getSupportedInputTypes(ExternalChannel channel) {
        List<WtrExternalInputType> types = new ArrayList<>();
        DeviceValue value = this.getTypeValue(channel);

        if (value == null) {
            Logger.warn("Could not determine supported external input types, since the bitflag value is null!");
            return types;
        }

        // The bitfield comes from the pending data instance, while hasFeature reads the raw device
        // value.
        ValueRawData data = value.getPendingDataInstance().getCurrentData();

        // try to define a maximum amount of bitflag indexes to check for
        int maximum = 0;
        // The upper bound comes from the first allowed range's raw maximum. If that lookup throws,
        // maximum stays 0, no bits are checked and the list is empty.
        try {
            maximum = ((BasicDeviceValueType) value.getValueType()).getAllowedRanges().get(0).getRawMaximum().getIntegerValue();
        } catch (Exception e) {
            Logger.error(e, "Could not determine the max amount of supported value types for WTR external input type!");
        }

        // The maximum is an exclusive bound on bit indices. For example, a maximum of 4 checks
        // bits 0 to 3.
        for (int i = 0; i < maximum; i++) {
            if (data.getBitFlag(i)) {
                // Each set bit index is mapped through parseCapabilityBitIndexValue, so the bit
                // position alone determines the input type.
                WtrExternalInputType type = WtrExternalInputType.parseCapabilityBitIndexValue(i);
                if (type != WtrExternalInputType.DISABLED) { // DISABLED is not reported as a supported type
                    types.add(type);
                }
            }
        }
        return types;
    }

    /**
     * Indicates whether or not the device supports the given inputtype on the indicated external channel
     *
     * @return true if the device supports this input type
     */
    public boolean supportsInputType(ExternalChannel channel, WtrExternalInputType type) {
        // Rebuilds the whole list on every call. The same rule applies to hasAnyInputType, so an
        // absent value gives false.
        return this.getSupportedInputTypes(channel).contains(type);
    }

    /**
     * Indicates whether or not the device has at least one supported and non-disabled wtr input type for
     * the indicated external channel
     *
     * @return true if the device supports at least one supported and non-disabled wtr input type for the indicated external channel
     */
    public boolean hasAnyInputType(ExternalChannel channel) {
        // DISABLED is never counted, so a channel whose only set bit maps to DISABLED gives false.
        return this.getSupportedInputTypes(channel).size() > 0;
    }

    /**
     * Returns whether or not the indicated feature is available
     *
     * @return true if the indicated feature is available
     */
    public boolean hasFeature(TransmitterHardwareFeature feature) {
        // Reads one bit of the raw feature bits value at the index the feature supplies.
        return this.getFeatureBitsValue().getRawDeviceValue().getBitFlag(feature.getFeatureBitIndex());
    }
}
