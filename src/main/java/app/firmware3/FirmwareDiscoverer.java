/*
 * Contract for a firmware reader: start begins discovery and reports versions to the listener and
 * the outcome to the callback; isComplete tells whether discovery finished.
 */
package app.firmware3;

import app.firmware2.DeviceFirmware;
import app.firmware2.FirmwareDataListener;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public interface FirmwareDiscoverer {
    void start(FirmwareDataListener listener, CallenexDeviceDescription device, DeviceFirmware.UpdateListener callback);

    void stop(DeviceFirmware.UpdateListener callback);

    boolean isComplete();

    UInt32 getCpuModuleType(int i);
}
