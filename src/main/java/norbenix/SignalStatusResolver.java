/*
 * Maps a cached device to an int code from DimenIds2. Transmitters are coded by connection state,
 * with a separate code set for the IM variant. Gateways are coded by comparing joined and
 * configured transmitter counts. Any other device type gets the transmitter default.
 */
package norbenix;

import app.device.wireless.DeviceIdentifier;
import app.res.ids.DimenIds2;
import app.scan.MiraNetState;
import app.util.bits.UInt32;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

import optional.OptionalValue;

public abstract class SignalStatusResolver {
    /**
     * Checks the runtime type, WtrDevice first and then WbuDevice.
     */
    public static int getStatusCode(BaseDevice device) {
        if (device instanceof WtrDevice) {
            WtrDevice tr = (WtrDevice)device;
            return getTransmitterStatusCode(tr);
        }

        if (device instanceof WbuDevice) {
            WbuDevice diu = (WbuDevice)device;
            return getGatewayStatusCode(diu);
        }

        return DimenIds2.transmitterDefault; // default code
    }

    private static int getTransmitterStatusCode(WtrDevice tr) {
        OptionalValue descriptorId = tr.getOptionalIdentifier();
        MiraNetState meshState = tr.getConnectionState();

        // With no identifier, or for any variant other than IM, the standard state codes apply, so
        // only the IM variant changes the result.
        if (descriptorId.isPresent()) {
            DeviceIdentifier identifier = DeviceIdentifier.fromLong((UInt32)descriptorId.get());
            StaticCallenexDeviceVariant variant = StaticCallenexDeviceVariantFactory.getMatchingVariant(identifier);
            switch (variant) {
                case PROXIMA_WIRELESS_TRANSMITTER: {
                    return getStateCode(meshState);
                }
                case PROXIMA_WIRELESS_TRANSMITTER_IM: {
                    return getImStateCode(meshState);
                }
                default: {
                    return getStateCode(meshState);
                }
            }
        }

        // default logic
        return getStateCode(meshState);
    }

    private static int getGatewayStatusCode(WbuDevice diu) {
        OptionalValue cfd = diu.getConfiguredTransmitterCount();
        OptionalValue jfd = diu.getJoinedTransmitterCount();
        // When either count is absent, no comparison is made and the gateway default is returned.
        if (!cfd.isPresent() || !jfd.isPresent()) {
            return DimenIds2.gatewayDefault; // default code
        }

        int cfdValue = (Integer)cfd.get();
        int jfdValue = (Integer)jfd.get();

        // Checked first, so 0 configured and 0 joined gives none-joined rather than all-joined.
        if (jfdValue == 0) {
            return DimenIds2.gatewayNoneJoined;
        }

        // With 5 configured: 3 joined gives partly-joined, 5 joined gives all-joined, and 6 joined
        // falls through to the default.
        if (jfdValue < cfdValue) {
            return DimenIds2.gatewayPartlyJoined;
        }

        if (jfdValue == cfdValue) {
            return DimenIds2.gatewayAllJoined;
        }

        return DimenIds2.gatewayDefault;
    }

    /**
     * States other than the three listed fall to the transmitter default.
     */
    private static int getStateCode(MiraNetState state) {
        switch (state) {
            case MIRA_NET_NOT_ASSOCIATED: {
                return DimenIds2.transmitterNotAssociated;
            }
            case MIRA_NET_STATE_ASSOCIATED: {
                return DimenIds2.transmitterAssociated;
            }
            case MIRA_NET_STATE_JOINED: {
                return DimenIds2.transmitterJoined;
            }
            default: {
                return DimenIds2.transmitterDefault;
            }
        }
    }

    /**
     * Handles the same three states as getStateCode but returns the IM-specific codes, with the IM
     * default for anything else.
     */
    private static int getImStateCode(MiraNetState state) {
        switch (state) {
            case MIRA_NET_NOT_ASSOCIATED: {
                return DimenIds2.imTransmitterNotAssociated;
            }
            case MIRA_NET_STATE_ASSOCIATED: {
                return DimenIds2.imTransmitterAssociated;
            }
            case MIRA_NET_STATE_JOINED: {
                return DimenIds2.imTransmitterJoined;
            }
            default: {
                return DimenIds2.imTransmitterDefault;
            }
        }
    }
}
