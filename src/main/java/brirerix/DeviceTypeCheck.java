/*
 * Checks that the version record in the NFC config suits the connected device before the init
 * sequence goes on. run calls checkDeviceVersion, which skips the check for a virtual device.
 * Otherwise it reads the device type from the record's device-type TLV and the version from its
 * version TLV, then asks DeviceVersions whether the pair is compatible. Each handled outcome
 * either calls next() or reports to the shared callback and calls finish().
 */
package brirerix;

import app.connection.DeviceVersions;
import app.device.wireless.DeviceIdentifier;
import app.nfc.config.ConfigSnapshot;
import app.deviceconnection.DeviceConnection;
import app.steps.SetupStep;
import app.steps.StepsBase;
import app.util.bits.UInt16;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class DeviceTypeCheck extends SetupStep {

    private StepsBase.Callback callback;
    private ConfigSnapshot nfcRecord;

    public DeviceTypeCheck(NfcInitSequence group, DeviceConnection connection, StepsBase.Callback callback, ConfigSnapshot record) {
        super(group);
        this.nfcRecord = record;
        this.callback = callback;
    }

    @Override
    protected void release() {
    }

    @Override
    protected void run() {
        checkDeviceVersion();
    }

    private void checkDeviceVersion() {
        DeviceIdentifier devType;
        try {
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // A virtual device passes straight to the next step and no TLV is parsed, so a record
            // lacking the device-type entry does not throw here.
            if (description.getVirtualizationMode() == DeviceVirtualizationMode.VIRTUAL_DEVICE) {
                next();
                return;
            }
            devType = getDeviceType();
        } catch (NotAssociatedWithDeviceException e) {
            callback.onGenericFailure();
            finish();
            return;
        }

        // Both version lookups share one try, so an unknown device type from either DeviceVersions
        // call is reported as onUnknownDeviceType.
        try {
            UInt16 configVersion = getVersionRecord();
            UInt16 expectedVersion = getDeviceVersion(devType);

            // A record without a version entry yields null and ends the step as a failed
            // compatibility check rather than as an incompatible version.
            if (configVersion == null) {
                callback.onCompatibilityCheckFailed();
                finish();
                return;
            }

            if (checkVersionCompatible(devType, configVersion)) {
                next();
            } else {
                callback.onVersionIncompatible(configVersion, expectedVersion);
                finish();
            }
        } catch (UnknownCallenexDeviceVersionException e) {
            callback.onUnknownDeviceType(devType);
            finish();
        }
    }

    private boolean checkVersionCompatible(DeviceIdentifier deviceType, UInt16 configVersion) throws UnknownCallenexDeviceVersionException {
        return DeviceVersions.isCompatibleDevice(deviceType, configVersion);
    }

    private DeviceIdentifier getDeviceType() {
        // The 32-bit value from the TLV map packs variant and version type, and
        // DeviceIdentifier.fromLong builds the identifier from it; parsing throws RuntimeException
        // if the entry is missing or not 8 bytes long.
        return DeviceIdentifier.fromLong(TlvDeviceTypes.parseDeviceTypeAndSerial(getDeviceRecord().buildTlvMap()));
    }

    private UInt16 getVersionRecord() {
        return TlvDeviceTypes.parseVersionRecord(getDeviceRecord().buildTlvMap());
    }

    private ConfigSnapshot getDeviceRecord() {
        return nfcRecord;
    }

    private UInt16 getDeviceVersion(DeviceIdentifier deviceType) throws UnknownCallenexDeviceVersionException {
        return DeviceVersions.getVersionForDevice(deviceType);
    }
}
