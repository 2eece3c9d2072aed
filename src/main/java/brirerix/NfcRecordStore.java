/*
 * Copies the device description carried in the NFC config into the connected device's description.
 * storeNfcRecord checks that the connected device uses NFC connectivity, stores the record's
 * resource table when one is present and calls next(). A record without a device description
 * passes on unchanged.
 */
package brirerix;

import logging.Logger;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.ResourceTable;
import app.steps.SetupStep;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class NfcRecordStore extends SetupStep {

    private ConfigSnapshot nfcRecord;

    public NfcRecordStore(NfcInitSequence group, ConfigSnapshot nfcRecord) {
        super(group);
        this.nfcRecord = nfcRecord;
    }

    @Override
    protected void release() {
    }

    @Override
    protected void run() {
        storeNfcRecord();
    }

    private void storeNfcRecord() {
        try {
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // Any other connectivity type throws RuntimeException, which also guards the cast to
            // NfcCallenexDeviceDescription below.
            if (description.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.NFC) {
                throw new RuntimeException("Needs to be used with a NFC device!");
            }
            ConfigSnapshot config = getTlvRecord();
            if (config.hasDeviceDescription()) {
                ResourceTable table  = config.getDeviceDescription();
                ((NfcCallenexDeviceDescription)description).storeNfcTextRecord(table);
            }
            next();
        } catch (NotAssociatedWithDeviceException e) {
            // Without a connected device the step only logs a warning and finishes; unlike the
            // other steps it reports nothing to a callback, since it holds none.
            Logger.warn("Not associated with a device?");
            finish();
        }
    }

    private ConfigSnapshot getTlvRecord() {
        return nfcRecord;
    }

}
