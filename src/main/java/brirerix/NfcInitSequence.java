/*
 * Groups the NFC setup steps into one sequence that shares the same record, connection and
 * callback. createSteps builds them in this order: variant check, firmware version check, device
 * type check, storing the record's device description, reading values from the record, then the
 * device read task. The shown steps move on with next() or stop with finish(), so this order fixes
 * which checks come before data is stored or read.
 */
package brirerix;

import app.deviceread.DeviceReadTask;
import logging.Logger;
import app.nfc.config.ConfigSnapshot;
import app.deviceconnection.DeviceConnection;
import app.steps.SetupStep;
import app.steps.StepsBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles loading config from an NFC record.
 */
public class NfcInitSequence extends StepsBase {

    private Callback callback;
    private DeviceConnection connection;
    private ConfigSnapshot nfcRecord;

    public NfcInitSequence(ConfigSnapshot nfcRecord, DeviceConnection connection, Callback callback) {
        this.connection = connection;
        this.callback = callback;
        this.nfcRecord = nfcRecord;
        Logger.debug("NfcAppProtocolConnectionInitSequence: initial NFC scan record:");
    }

    @Override
    protected List createSteps() {
        VariantCheckSequence variantCheckSequence = new VariantCheckSequence(this, connection, callback, nfcRecord);
        FirmwareVersionCheck firmwareSequence = new FirmwareVersionCheck(this, connection, callback, nfcRecord);
        DeviceTypeCheck deviceTypeCheckSequence = new DeviceTypeCheck(this, connection, callback, nfcRecord);
        NfcRecordStore recordStore = new NfcRecordStore(this, nfcRecord);
        DeviceDataReadSequence deviceDataReadSequence = new DeviceDataReadSequence(this, nfcRecord, callback);
        DeviceReadTask deviceReadTask = new DeviceReadTask(this, connection, callback);
        List<SetupStep> sequenceList = Arrays.asList(variantCheckSequence, firmwareSequence, deviceTypeCheckSequence, recordStore, deviceDataReadSequence, deviceReadTask);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size.
        return new ArrayList(sequenceList);
    }

}
