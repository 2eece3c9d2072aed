/*
 * Looks up the device's identifier in the store's catalog and records the matching variant in the
 * store before advancing. An unknown identifier is reported with the variant carried by the
 * exception. A missing device association is reported as a generic failure. Both cases end the run
 * with finish(). Nothing is held between calls, so release() does nothing.
 */
package app.devicesetup;

import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;

import app.device.wireless.BluetoothDeviceInfo;
import app.steps.SetupStep;
import app.steps.StepsBase;
import app.deviceconnection.DeviceConnection;

public class DeviceVariantStep extends SetupStep {
    private DeviceConnection store;
    private BluetoothDeviceInfo device;
    private StepsBase.Callback callback;

    public DeviceVariantStep(StepsBase setupSteps, DeviceConnection store, BluetoothDeviceInfo device, StepsBase.Callback callback) {
        super(setupSteps);
        this.store = store;
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void run() {
        checkVariant();
    }

    @Override
    protected void release() {
        // Nothing to release.
    }

    private void checkVariant() {
        try {
            // If findVariant throws, setVariant is skipped and the store keeps whatever variant it
            // already had.
            CallenexDeviceVariant variant = store.getCatalog().findVariant(device.getIdentifier());
            store.setVariant(variant);

            // Reached only when both the lookup and the store update succeeded.
            next();
        } catch (UnknownCallenexDeviceVariantException e) {
            callback.onUnknownDeviceType(e.getVariant());
            finish();
        } catch (NotAssociatedWithDeviceException e) {
            callback.onGenericFailure();
            finish();
        }
    }

}
