package brirerix;

import app.connection.DeviceVersions;
import app.device.wireless.DeviceIdentifier;
import app.nfc.config.ConfigSnapshot;
import nfcsession.BrireRix;
import sequence.Sequence;
import sequence.SequenceGroup;
import app.util.bits.UInt16;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

/**
 * Checks the config version record from the NFC data against the device type.
 */
public class DeviceTypeCheck extends Sequence {

    private SequenceGroup.Callback callback;
    private ConfigSnapshot nfcRecord;

    public DeviceTypeCheck(NfcInitSequence group, BrireRix connection, SequenceGroup.Callback callback, ConfigSnapshot record) {
        super(group);
        this.nfcRecord = record;
        this.callback = callback;
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onStart() {
        checkDeviceVersion();
    }

    private void checkDeviceVersion() {
        DeviceIdentifier devType;
        try {
            CallenexDeviceDescription description = App.getInstance().getNavigator().getDeviceDescription();
            // Virtual devices skip the check entirely.
            if (description.getVirtualizationMode() == DeviceVirtualizationMode.VIRTUAL_DEVICE) {
                succeed();
                return;
            }
            devType = getDeviceType();
        } catch (NotAssociatedWithDeviceException e) {
            callback.onNoDevice();
            finish();
            return;
        }

        try {
            UInt16 configVersion = getVersionRecord();
            // Looked up before the null check, so an unknown device type is reported as
            // unsupported even when the version record is missing.
            UInt16 expectedVersion = getDeviceVersion(devType);

            if (configVersion == null) {
                callback.onMissingTypeRecord();
                finish();
                return;
            }

            // Compatibility is decided by DeviceVersions, not by equality with expectedVersion.
            // The expected version only feeds the mismatch report.
            if (checkVersionCompatible(devType, configVersion)) {
                succeed();
            } else {
                callback.onVersionMismatch(configVersion, expectedVersion);
                finish();
            }
        } catch (UnknownCallenexDeviceVersionException e1) {
            // Reported with the parsed device identifier.
            callback.onUnsupportedDevice(devType);
            finish();
        }
    }

    private boolean checkVersionCompatible(DeviceIdentifier deviceType, UInt16 configVersion) throws UnknownCallenexDeviceVersionException {
        return DeviceVersions.isCompatibleDevice(deviceType, configVersion);
    }

    private DeviceIdentifier getDeviceType() {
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
