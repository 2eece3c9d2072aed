/*
 * Fetches the connected device description and runs a compatibility check of it against the
 * Bluetooth device, turning each checker outcome into next() or into a callback report followed by
 * finish(). The step holds no resources, so release() does nothing. If no device is associated
 * when the description is fetched, the checker is never built and a generic failure is reported
 * instead.
 */
package app.devicesetup;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.connection.CompatibilityChecker;
import app.device.wireless.BluetoothDeviceInfo;
import app.util.bits.UInt16;
import app.steps.SetupStep;
import app.steps.StepsBase;

/**
 * Checks whether the device is compatible with the current description. Only a compatible result
 * advances. A mismatch or a failed check is reported to the callback and finishes the run.
 */
public class DeviceDescriptionStep extends SetupStep {
    private BluetoothDeviceInfo device;
    private StepsBase.Callback callback;

    public DeviceDescriptionStep(DeviceSetupSteps setupSteps, BluetoothDeviceInfo device, StepsBase.Callback callback) {
        super(setupSteps);
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void run() {
        checkDeviceDescription();
    }

    @Override
    protected void release() {
        // Nothing to release.
    }

    private void checkDeviceDescription() {
        try {
            // Throws NotAssociatedWithDeviceException when no device is associated, which skips
            // building the checker and lands in the catch below.
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            CompatibilityChecker checker = new CompatibilityChecker(description, device, new CompatibilityChecker.CompatibilityCallback() {
                @Override
                public void onIncompatible(UInt16 myToolVersion, UInt16 deviceVersion) {
                    callback.onVersionIncompatible(myToolVersion, deviceVersion);
                    finish();
                }

                @Override
                public void onCompatible(UInt16 myToolVersion, UInt16 deviceVersion) {
                    // Advances without notifying the callback; both version values are ignored
                    // here.
                    next();
                }

                @Override
                public void onError() {
                    callback.onCompatibilityCheckFailed();
                    finish();
                }
            });
            // The outcome is delivered through the callbacks above, not returned from start().
            checker.start();
        } catch (NotAssociatedWithDeviceException e) {
            callback.onGenericFailure();
            finish();
        }
    }
}
