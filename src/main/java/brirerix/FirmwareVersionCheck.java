/*
 * Reads the connected device's firmware version and resolves it, together with the device type
 * from the NFC config, to a known device version stored on the connection. run asks the connected
 * description's firmware handler to update using the record and hands it a
 * FirmwareVersionListener. A successful read leads to validateFirmware, which checks the variant,
 * reads CPU 0's version, looks it up in the connection's catalog and calls next(). Read failures
 * and invalid versions are reported to the callback and end the step with finish().
 */
package brirerix;

import app.device.wireless.DeviceIdentifier;
import app.firmware2.DeviceFirmware;
import logging.Logger;
import app.nfc.config.ConfigSnapshot;
import app.deviceconnection.DeviceConnection;
import app.steps.SetupStep;
import app.steps.StepsBase;
import app.util.bits.UInt32;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMapInitException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

public class FirmwareVersionCheck extends SetupStep {

    private StepsBase.Callback callback;
    private DeviceConnection connection;
    private ConfigSnapshot nfcRecord;

    public FirmwareVersionCheck(NfcInitSequence group, DeviceConnection connection, StepsBase.Callback callback, ConfigSnapshot record) {
        super(group);
        this.connection = connection;
        this.nfcRecord = record;
        this.callback = callback;
    }

    /**
     * Listener for a single firmware read; each of its callbacks first unregisters it from the
     * handler it was built with and then acts on the result.
     */
    private class FirmwareVersionListener implements DeviceFirmware.UpdateListener {

        private DeviceFirmware firmwareHandler;
        /**
         * Fetched once when the listener is built and passed to validateFirmware after the read.
         */
        private CallenexDeviceDescription description;

        /**
         * Without a device this reports a generic failure and finishes, and description stays null.
         */
        public FirmwareVersionListener(DeviceFirmware firmwareVersionHandler) {
            this.firmwareHandler = firmwareVersionHandler;
            try {
                this.description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            } catch (NotAssociatedWithDeviceException e) {
                callback.onGenericFailure();
                finish();
            }
        }

        private void validateFirmware(CallenexDeviceDescription description) {
            try {
                ConfigSnapshot nfcRecord = getNfcRecord();

                DeviceIdentifier deviceType = getDeviceTypeOf(nfcRecord);
                // A device type that maps to no known variant is turned into the variant
                // exception, so it shares the onUnknownDeviceType path below.
                if (StaticCallenexDeviceVariantFactory.getMatchingVariant(deviceType).equals(StaticCallenexDeviceVariant.UNKNOWN_DEVICE_VARIANT)) {
                    throw new UnknownCallenexDeviceVariantException("Unknown device variant", deviceType);
                }

                DeviceFirmware firmwareHandler = description.getFirmwareVersionHandler();
                // Only the firmware of CPU index 0 is used to pick the device version.
                CpuIndex cpuToCheck = new CpuIndex(0);
                UInt32 firmwareVersion = firmwareHandler.getFirmwareVersion(cpuToCheck);
                // Looked up in the connection's version table. An unknown pair raises
                // UnknownCallenexDeviceVersionException.
                CallenexDeviceVersion version = connection.getCatalog().findVersion(new DeviceVersionIdentifier(deviceType, firmwareVersion));
                // The resolved version is stored on the connection before next() hands over to the
                // following step.
                connection.setVersion(version);
                next();
            }  catch (UnknownCallenexDeviceVariantException e) {
                callback.onUnknownDeviceType(e.getVariant());
                finish();
            } catch (UnknownCallenexDeviceVersionException e) {
                callback.onUnknownDeviceVersion();
                finish();
            } catch (NotAssociatedWithDeviceException e) {
                callback.onGenericFailure();
                finish();
            } catch (ModbusMapInitException e) {
                callback.onModbusMapInitError();
                finish();
            } catch (Exception e) {
                // Any other exception is logged and the step finished, then rethrown as a
                // RuntimeException, so it still propagates to whoever invoked the listener
                // callback.
                Logger.error(e, "Modbus map init failure!");
                finish();
                throw new RuntimeException("Unknown device. No modbus map to initialize?");
            }
        }

        /**
         * Removes itself as the listener before validating.
         */
        @Override
        public void onFirmwareRead() {
            firmwareHandler.removeListener(this);
            validateFirmware(description);
        }

        @Override
        public void onInvalidFirmwareVersion(CpuIndex cpuIndex, UInt32 version) {
            // The CPU index and version the handler rejected are passed on to the callback before
            // the step ends.
            firmwareHandler.removeListener(this);

            callback.onInvalidFirmware(cpuIndex, version);
            finish();
        }

        @Override
        public void onFirmwareReadFailed() {
            // A failed read ends the step as a firmware discovery error.
            firmwareHandler.removeListener(this);

            callback.onFirmwareDiscoveryError();
            finish();
        }


    }

    @Override
    protected void release() {
    }

    @Override
    protected void run() {
        requestFirmwareVersion();
    }

    private DeviceIdentifier getDeviceTypeOf(ConfigSnapshot nfcRecord) {
        return DeviceIdentifier.fromLong(TlvDeviceTypes.parseDeviceTypeAndSerial(nfcRecord.buildTlvMap()));
    }

    private ConfigSnapshot getNfcRecord() {
        return nfcRecord;
    }

    /**
     * The handler is asked for its update only after the listener exists. Without a device this
     * reports a generic failure instead.
     */
    private void requestFirmwareVersion() {
        try {
            ConfigSnapshot nfcRecord = getNfcRecord();
            // The firmware handler comes from the connection manager's current description; the
            // listener fetches that description again itself.
            DeviceFirmware firmwareHandler = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getFirmwareVersionHandler();
            FirmwareVersionListener listener = new FirmwareVersionListener(firmwareHandler);
            firmwareHandler.updateWithSlot(nfcRecord, listener);
        } catch (NotAssociatedWithDeviceException e) {
            callback.onGenericFailure();
            finish();
        }
    }
}
