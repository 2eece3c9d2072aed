/*
 * Reads the firmware version from a configuration snapshot instead of sending requests. The 8-byte
 * value of TLV tag 67 is split into two 32-bit numbers and passed as FirmwareData for CPU 0 to the
 * listener. The callback is then notified synchronously inside start. getCpuModuleType returns the
 * device's 32-bit type for any CPU index.
 */
package app.firmware3;

import app.mvp.DeviceFirmwarePair;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.Tlv;
import app.firmware2.DeviceFirmware;
import app.firmware2.FirmwareDataListener;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;

public class TlvFirmwareDiscoverer implements FirmwareDiscoverer {
    private FirmwareDataListener listener;
    private DeviceFirmware.UpdateListener callback;
    private CallenexDeviceDescription device;
    /**
     * Set by start once discovery has run, whether or not it succeeded.
     */
    private boolean ready = false;

    private UInt32 getDeviceType() {
        return device.get32BitDeviceType();
    }

    private UInt32 parseFirstVersion(HashMap tlvMap) {
        // TLV tag 67 holds the main CPU firmware id and version (8 bytes)
        Tlv mainCpuTlv = (Tlv) tlvMap.get((byte) 67);
        if (mainCpuTlv == null) {
            throw new RuntimeException("No TLV for main CPU data found!");
        } else {
            byte[] fwVersionBytes = mainCpuTlv.getValue();
            if (fwVersionBytes.length != 8) {
                throw new RuntimeException("Expecting 8 bytes for FW ID & VERSION");
            } else {
                // Bytes 0 to 3 form the first value.
                byte[] fwMainCpuBytes = ArrayUtils.subarray(fwVersionBytes, 0, 4);
                UInt16 high = UInt16.fromBytes(ArrayUtils.subarray(fwMainCpuBytes, 0, 2));
                UInt16 low = UInt16.fromBytes(ArrayUtils.subarray(fwMainCpuBytes, 2, 4));
                // The high word is shifted up 16 bits and ORed with the low word: high 0x0102 and
                // low 0x0304 give 0x01020304. The masks keep each word to 16 bits, so ver never
                // exceeds 0xFFFFFFFF.
                long ver = ((high.longValue() & 0xFFFF) << 16) | (low.longValue() & 0xFFFF);
                return UInt32.clamped(ver);
            }
        }
    }

    private UInt32 parseSecondVersion(HashMap tlvMap) {
        Tlv mainCpuTlv = (Tlv) tlvMap.get((byte) 67);
        if (mainCpuTlv == null) {
            throw new RuntimeException("No TLV for main CPU data found!");
        } else {
            byte[] fwVersionBytes = mainCpuTlv.getValue();
            if (fwVersionBytes.length != 8) {
                throw new RuntimeException("Expecting 8 bytes for FW ID & VERSION");
            } else {
                // Bytes 4 to 7 form the second value, packed the same way as the first.
                byte[] fwMainCpuBytes = ArrayUtils.subarray(fwVersionBytes, 4, 8);
                UInt16 high = UInt16.fromBytes(ArrayUtils.subarray(fwMainCpuBytes, 0, 2));
                UInt16 low = UInt16.fromBytes(ArrayUtils.subarray(fwMainCpuBytes, 2, 4));
                long ver = ((high.longValue() & 0xFFFF) << 16) | (low.longValue() & 0xFFFF);
                return UInt32.clamped(ver);
            }
        }
    }

    private FirmwareData buildFirmwareData(ConfigSnapshot cs) {
        UInt16 zero = UInt16.clamped(0);
        // The map is built once and both parsers read tag 67 from it.
        HashMap tlvMap = cs.buildTlvMap();

        return new FirmwareData(
                this.parseFirstVersion(tlvMap),
                this.parseSecondVersion(tlvMap),
                zero
        );
    }

    /**
     * A missing tag 67 or a value length other than 8 throws. The exception is caught here and
     * ends with onFirmwareReadFailed instead of onFirmwareRead.
     */
    private void discover(ConfigSnapshot cs) {
        try {
            FirmwareData fwData = this.buildFirmwareData(cs);
            // The listener receives the data before the callback is told the read succeeded. An
            // exception thrown by the listener is also caught and reported as a failure.
            listener.onFirmwareData(new DeviceFirmwarePair(
                    new CpuIndex(0),
                    fwData)
            );
            callback.onFirmwareRead();

        } catch (Exception e) {
            callback.onFirmwareReadFailed();
        }
    }

    @Override
    public void start(FirmwareDataListener listener, CallenexDeviceDescription d, DeviceFirmware.UpdateListener callback) {
        device = d;
        this.listener = listener;
        this.callback = callback;

        // The snapshot comes from the device's firmware version handler, so discovery sends no
        // request to the device.
        ConfigSnapshot cs = device.getFirmwareVersionHandler().getSlot();
        this.discover(cs);
        // ready becomes true even when discover reported a failure.
        ready = true;
    }

    @Override
    public void stop(DeviceFirmware.UpdateListener callback) {

    }

    @Override
    public boolean isComplete() {
        return this.ready;
    }

    @Override
    public UInt32 getCpuModuleType(int cpuIndex) {
        // cpuIndex is ignored, and every index gets the device's 32-bit type.
        return this.getDeviceType();
    }
}
