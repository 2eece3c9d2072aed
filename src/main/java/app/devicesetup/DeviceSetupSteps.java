/*
 * Defines the fixed sequence of setup steps for one Bluetooth device, handing every step the same
 * device, connection store and callback. createSteps() builds a new list on each call, in this
 * order: variant lookup, Modbus readiness, description compatibility, firmware check, Bluetooth
 * value loading, and a device read task.
 */
package app.devicesetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.deviceread.DeviceReadTask;
import app.device.wireless.BluetoothDeviceInfo;
import app.steps.SetupStep;
import app.steps.StepsBase;
import app.deviceconnection.DeviceConnection;

public class DeviceSetupSteps extends StepsBase {
    private BluetoothDeviceInfo device;
    private DeviceConnection deviceStore;
    private Callback callback;

    public DeviceSetupSteps(BluetoothDeviceInfo device, DeviceConnection deviceStore, Callback callback) {
        this.device = device;
        this.deviceStore = deviceStore;
        this.callback = callback;
    }

    /**
     * The variant step writes the variant and the firmware step writes the version into
     * deviceStore, so those steps run before the ones listed after them. The list is copied into
     * an ArrayList because Arrays.asList returns a fixed-size view.
     */
    @Override
    protected List createSteps() {
        // @formatter:off
        List<SetupStep> steps = Arrays.asList(
                new DeviceVariantStep(this, deviceStore, device, callback),
                new ModbusInitStep(this, callback),
                new DeviceDescriptionStep(this, device, callback),
                new FirmwareCheckStep(this, deviceStore, device, callback),
                new BluetoothConnectStep(this, device, callback),
                new DeviceReadTask(this, deviceStore, callback));
        // @formatter:on
        return new ArrayList<>(steps);
    }
}
