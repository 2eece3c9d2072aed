/*
 * Failure whose reason is always FIRMWARE_INVALID_VERSION_ERROR, keeping the CPU index concerned
 * and the 32-bit firmware version value passed to the constructor.
 */
package app.failure2;

import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

import app.util.bits.UInt32;

public class FirmwareInvalidVersionFailure extends Failure {

    private CpuIndex cpuIndex;
    private UInt32 firmwareVersion;

    public FirmwareInvalidVersionFailure(CpuIndex cpuIndex, UInt32 firmwareVersion) {
        super(FailureReason.FIRMWARE_INVALID_VERSION_ERROR);
        this.cpuIndex = cpuIndex;
        this.firmwareVersion = firmwareVersion;
    }

    public CpuIndex getCpuIndex() {
        return cpuIndex;
    }

    public UInt32 getFirmwareVersion() {
        return firmwareVersion;
    }
}
