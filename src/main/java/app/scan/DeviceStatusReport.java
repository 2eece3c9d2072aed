/*
 * Builds an update status report from one status packet and three payload packets. Scalar values
 * come from the status packet, and raw bit-field values are spliced together from the payloads.
 * Callers read the state as an UpdateState and the rest as UInt32 or ValueRawData values.
 * UpdateState pairs each numeric state code with a string resource id.
 */
package app.scan;

import app.device.util.DeviceDataUtils;
import app.packets.FotaPayloadPacketA;
import app.packets.FotaPayloadPacketB;
import app.packets.FotaPayloadPacketC;
import app.packets.FotaStatusPacket;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import bits.BitFields;

public class DeviceStatusReport {

    private UInt8 stateValue;
    private UInt8 sizeByte;
    private UInt8 crcByte;
    private UInt8 blockCountByte;
    private UInt32 firmwareId;
    private UInt32 firmwareVersion;
    private ValueRawData crcComplete;
    private ValueRawData permissionMask;
    private ValueRawData consumption;
    private ValueRawData battery;

    public DeviceStatusReport(FotaStatusPacket statusPacket, FotaPayloadPacketA packetA, FotaPayloadPacketB packetB, FotaPayloadPacketC packetC) {
        // Kept as the raw byte and converted by getState on each call, so an unrecognized code is
        // preserved here and only reads as UNKNOWN.
        stateValue = statusPacket.getValueA();

        sizeByte = statusPacket.getValueB();
        crcByte = statusPacket.getValueC();
        blockCountByte = statusPacket.getValueD();

        firmwareId = statusPacket.getKeyA();
        firmwareVersion = statusPacket.getKeyB();

        // Fields span packet borders. The permission mask is the status payload followed by A's
        // first payload, and consumption is A's second payload followed by B's first. Battery and
        // CRC-complete each come from a single payload.
        byte[] permissionMaskData = DeviceDataUtils.concatBytes(statusPacket.getPayload(), packetA.getFirstPayload());
        // Each field's bytes go through BitFields and are wrapped as a bit-field ValueRawData, so
        // the report holds raw bits, not decoded numbers.
        permissionMask = ValueRawData.instantiateBitField(BitFields.fromBytes(permissionMaskData).getBytes());

        byte[] consumptionData = DeviceDataUtils.concatBytes(packetA.getSecondPayload(), packetB.getFirstPayload());
        consumption = ValueRawData.instantiateBitField(BitFields.fromBytes(consumptionData).getBytes());

        byte[] batteryData = packetB.getSecondPayload();
        battery = ValueRawData.instantiateBitField(BitFields.fromBytes(batteryData).getBytes());

        byte[] crcCompleteData = packetC.getPayload();
        crcComplete = ValueRawData.instantiateBitField(BitFields.fromBytes(crcCompleteData).getBytes());
    }

    /**
     * Resolves the stored byte through fromCode; for example, a code of 3 gives
     * TRANSFER_IN_PROGRESS and a code of 7 gives UNKNOWN.
     */
    public UpdateState getState() {
        return UpdateState.fromCode(stateValue.intValue());
    }

    public UInt32 getFirmwareId() {
        return firmwareId;
    }

    public UInt32 getFirmwareVersion() {
        return firmwareVersion;
    }

    public ValueRawData getCrcCompleteRaw() {
        return crcComplete;
    }

    public ValueRawData getPermissionMaskRaw() {
        return permissionMask;
    }

    public ValueRawData getBatteryRaw() {
        return battery;
    }

    public ValueRawData getConsumptionRaw() {
        return consumption;
    }

    public enum UpdateState {
        IDLE(0, StringIds2.fota_state_idle),
        CALCULATING_CRC(1, StringIds2.fota_state_calculating_crc),
        VERIFYING_IMAGE(2, StringIds2.fota_state_verifying_image),
        TRANSFER_IN_PROGRESS(3, StringIds2.fota_state_transfer_in_progress),
        INSTALLING_NEW_FIRMWARE(4, StringIds2.fota_state_installing_firmware),
        UNKNOWN(255, StringIds2.unknown_state);

        private int code;
        private int descriptionId;

        UpdateState(int code, int descriptionId) {
            this.code = code;
            this.descriptionId = descriptionId;
        }

        /**
         * Linear search over the constants; any code without a matching constant yields UNKNOWN,
         * not only 255.
         */
        static public UpdateState fromCode(int code) {
            for (UpdateState state : values()) {
                if (state.code == code) {
                    return state;
                }
            }

            return UNKNOWN;
        }

        /**
         * Looks up the string resource at call time rather than caching the text.
         */
        public String getDescription() {
            return AppUtils.getResString(this.descriptionId);
        }
    }
}
