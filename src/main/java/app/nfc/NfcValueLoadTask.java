/*
 * Loads device values from an NFC scan record. load() checks that the connected device uses NFC,
 * calls resetInitializedStatus on the handler, resets write-only values and applies the scan, then
 * reports to the ModbusLoaderCallback. When every value was set by the scan, pending values are
 * matched to the loaded ones and onFailure is called; the loader callback in DeviceSyncController
 * treats that call as the cue to save. Otherwise the register range of the first uninitialized
 * value is reported through onRegisterRead.
 */
package app.nfc;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagDataParseException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegisterCluster;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import logging.Logger;
import app.modbus2.ModbusAddress;
import app.nfc.config.ConfigSnapshot;

import java.util.List;

public class NfcValueLoadTask extends ValueLoaderBase {

    private ConfigSnapshot scanRecord;
    private List values;

    private NfcValueHandler valueHandler;


    private void dispatchLoad() {

        boolean valuesInited = valueHandler.allValuesInitialized();
        if (valuesInited) {
            // All values loaded, sync pending values to the loaded ones
            resetPendingValues(values);
            callback.onFailure();
            return;
        }

        requestMissingRegisters(valueHandler);
    }


    private int countInitialized(List values) {
        int count = 0;
        for (Object ob : values) {
            DeviceValue v = (DeviceValue) ob;
            if (v.isInitialized()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Reports only the first uninitialized value and returns; onComplete is called only when the
     * loop finds none.
     */
    private void requestMissingRegisters(NfcValueHandler hand) {
        for (Object val : hand.getDeviceValues()) {
            DeviceValue v = (DeviceValue) val;
            if (v.isInitialized()) {
                continue;
            }

            ModbusRegisterCluster cluster = v.getPendingDataInstance().getRegistersAsCluster();

            ModbusAddress modbusAddress = cluster.getStartAddress();
            int length = cluster.getLength();
            callback.onRegisterRead(modbusAddress, length);
            return;
        }
        callback.onComplete();
    }


    private void beginLoad() {

        values = valueHandler.getDeviceValues();
        valueHandler.resetWriteOnlyValues();

        callback.onProgress(0, values.size());

        processScan(scanRecord);
    }


    /**
     * Progress is sent once before and once after the scan, counted as initialized values over all
     * values. A parse error reports the failing tag data through onNfcData and stops the load.
     */
    private void processScan(ConfigSnapshot snapshot) {
        try {
            valueHandler.applyScanRecord(snapshot);
            int count = countInitialized(values);
            callback.onProgress(count, values.size());

            dispatchLoad();
        } catch (NfcTagDataParseException e) {
            Logger.logException(e);
            callback.onNfcData(e.getTagData());
        }
    }


    private void resetPendingValues(List values) {
        for (Object ob : values) {
            ((DeviceValue)ob).setPendingValueToMatchDeviceValue();
        }
    }


    public void onFinished() {

    }


    public NfcValueLoadTask(ConfigSnapshot nfcScan, ModbusLoaderCallback callback) {
        super(callback);
        scanRecord = nfcScan;
    }

    /**
     * Throws for a device that is not NFC. When no device is associated, the load ends at once
     * with onComplete and no values are read.
     */
    public void load() {
        try {
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            if (desc.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.NFC) {
                throw new RuntimeException("Cannot load values, need to be used " +
                        "with a NFC device!");
            }
            valueHandler = (NfcValueHandler) desc.getDeviceValueHandler();
            valueHandler.resetInitializedStatus();
            beginLoad();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error("Not associated with a device?");
            // Nothing to do, simply discard any values from NFC tag.
            callback.onComplete();
        }
    }
}
