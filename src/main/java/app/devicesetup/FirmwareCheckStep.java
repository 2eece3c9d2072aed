/*
 * Reads the firmware of the connected device and turns the result into a catalog device version
 * stored in the DeviceConnection. run() gets the description's firmware handler and registers an
 * inner listener through update(). On each of its three callbacks the listener first detaches
 * itself, then either advances with next() or reports to the shared callback and calls finish().
 * When the firmware could not be read, a LowVoltageCheck chooses between a low-voltage report and
 * a firmware discovery report. The step holds nothing itself, so release() does nothing.
 */
package app.devicesetup;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMapInitException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

import app.connection.LowVoltageCheck;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import app.firmware2.DeviceFirmware;
import app.util.bits.UInt32;
import app.steps.SetupStep;
import app.steps.StepsBase;
import app.deviceconnection.DeviceConnection;
import logging.Logger;

/**
 * Asks the firmware handler for an update. The listener then resolves the main CPU version to a
 * catalog device version, reports an invalid CPU version, or, when the firmware could not be read,
 * runs a voltage check and reports low voltage or a firmware discovery error.
 */
public class FirmwareCheckStep extends SetupStep {
    private DeviceConnection store;
    private BluetoothDeviceInfo device;
    private StepsBase.Callback callback;

    public FirmwareCheckStep(DeviceSetupSteps setupSteps, DeviceConnection store, BluetoothDeviceInfo device, StepsBase.Callback callback) {
        super(setupSteps);
        this.store = store;
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void run() {
        checkFirmwareVersion();
    }

    @Override
    protected void release() {
        // Nothing to release.
    }

    private void checkFirmwareVersion() {
        try {
            // If this throws, no listener is created and a generic failure is reported; the
            // listener constructor fetches the description again on its own.
            DeviceFirmware handler = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getFirmwareVersionHandler();
            FirmwareCheckListener listener = new FirmwareCheckListener(handler);
            // The outcome is delivered to the listener, not returned.
            handler.update(listener);
        } catch (NotAssociatedWithDeviceException e) {
            callback.onGenericFailure();
            finish();
        }
    }

    private class FirmwareCheckListener implements DeviceFirmware.UpdateListener {
        private DeviceFirmware handler;
        /**
         * Set in the constructor; stays null if no device is associated at that moment, and the
         * callbacks below pass it on unchanged.
         */
        private CallenexDeviceDescription description;

        public FirmwareCheckListener(DeviceFirmware handler) {
            this.handler = handler;
            try {
                description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            } catch (NotAssociatedWithDeviceException e) {
                // The constructor still returns normally after this, so checkFirmwareVersion goes
                // on to pass the listener to update().
                callback.onConnectionFailed();
                finish();
            }
        }

        @Override
        public void onFirmwareRead() {
            // Each callback detaches the listener before acting on the result.
            handler.removeListener(this);
            initModbusMap(description);
        }

        @Override
        public void onInvalidFirmwareVersion(CpuIndex cpuIndex, UInt32 version) {
            handler.removeListener(this);
            callback.onInvalidFirmware(cpuIndex, version);
            finish();
        }

        @Override
        public void onFirmwareReadFailed() {
            handler.removeListener(this);
            showUpdatePrompt(description);
        }

        /**
         * Starts a LowVoltageCheck on the description; every one of its three outcomes ends the
         * step with finish().
         */
        private void showUpdatePrompt(CallenexDeviceDescription description) {
            // This local variable shadows the listener's handler field within this method only.
            LowVoltageCheck handler = new LowVoltageCheck(description, new LowVoltageCheck.Callback() {
                @Override
                public void onReady() {
                    handleReady();
                }

                @Override
                public void onError() {
                    handleError();
                }

                @Override
                public void onFailure() {
                    // Handled the same way as onReady: both report a firmware discovery error
                    // rather than low voltage.
                    handleReady();
                }

                private void handleReady() {
                    callback.onFirmwareDiscoveryError();
                    finish();
                }

                private void handleError() {
                    // TODO: What to do when getting checking voltage failed?
                    callback.onLowVoltage();
                    finish();
                }
            });
            handler.start();
        }

        private void initModbusMap(CallenexDeviceDescription description) {
            // Qualified with FirmwareCheckStep.this because the local name device shadows the
            // outer field.
            DeviceIdentifier device = FirmwareCheckStep.this.device.getIdentifier();
            // Index 0 is taken as the main CPU; only its firmware version is matched against the
            // catalog.
            CpuIndex mainCpu = new CpuIndex(0);

            // Uses the handler from the description passed in, which is the description captured
            // in the constructor, not the handler field.
            DeviceFirmware firmware = description.getFirmwareVersionHandler();
            UInt32 version = firmware.getFirmwareVersion(mainCpu);
            try {
                // The catalog key combines the device identifier with the main CPU version, so the
                // same identifier with another firmware version resolves to a different device
                // version or raises UnknownCallenexDeviceVersionException.
                CallenexDeviceVersion deviceVersion = store.getCatalog().findVersion(new DeviceVersionIdentifier(device, version));
                store.setVersion(deviceVersion);
                // next() runs only after setVersion succeeded.
                next();
            } catch (UnknownCallenexDeviceVersionException e) {
                callback.onUnknownDeviceVersion();
                finish();
            } catch (NotAssociatedWithDeviceException e) {
                callback.onConnectionFailed();
                finish();
            } catch (ModbusMapInitException e) {
                callback.onModbusMapInitError(); // @TODO What to do here?
                finish();
            } catch (Exception e) {
                // Any other exception is logged and the step finished before it is rethrown as
                // unchecked, so it still reaches whoever invoked onFirmwareRead.
                Logger.error(e, "Modbus map init failure!");
                finish();
                throw new RuntimeException("Unknown device. No modbus map to initialize?");
            }
        }
    }
}
