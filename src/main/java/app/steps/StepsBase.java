package app.steps;

import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

import app.device.wireless.DeviceIdentifier;
import app.modbus2.ModbusAddress;
import app.nfc.config.TlvType;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the steps that createSteps gives, one at a time, in their order. A step that is no longer
 * the running one (after stop, or after it ended) is not heard.
 */
public abstract class StepsBase {
    private List<SetupStep> steps = new ArrayList<>();
    private SetupStep current;

    protected abstract List createSteps();

    public void start() {
        steps = new ArrayList<SetupStep>(createSteps());
        runStep(0);
    }

    /** Releases the running step; no later step starts. */
    public void stop() {
        SetupStep step = current;
        current = null;
        if (step != null) {
            step.release();
        }
    }

    void onNext(SetupStep step) {
        if (step != current) {
            return;
        }
        stop();
        runStep(steps.indexOf(step) + 1);
    }

    void onFinish(SetupStep step) {
        if (step == current) {
            stop();
        }
    }

    private void runStep(int index) {
        if (index < steps.size()) {
            current = steps.get(index);
            current.run();
        }
    }

    /**
     * What the steps report while a device is set up: progress, the end of the run, and the
     * reason when it fails.
     */
    public interface Callback {
        void onConnectionFailed();

        void onFirmwareDiscovery();

        void onLowVoltage();

        void onTlvLoadFailed(TlvType tlv);

        void onUnknownDeviceType(DeviceIdentifier device);

        void onUnknownDeviceVersion();

        void onInvalidFirmware(CpuIndex index, UInt32 version);

        void onFirmwareDiscoveryError();

        void onCompatibilityCheckFailed();

        void onVersionIncompatible(UInt16 myToolVersion, UInt16 deviceVersion);

        void onModbusMapInitError();

        void onValueLoadFailed(ModbusAddress address, int count);

        void onGenericFailure();

        void onLoadingValues();

        void onProgress(int step, int count);

        void onFinished();
    }
}
