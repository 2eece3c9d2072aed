package brirerix;

import app.modbus2.ModbusAddress;
import app.nfc.ModbusLoaderCallback;
import app.nfc.NfcValueLoadTask;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.TlvType;
import app.steps.SetupStep;
import app.steps.StepsBase;

/**
 * Loads values from the NFC record and forwards progress and read data to the group callback.
 */
public class DeviceDataReadSequence extends SetupStep {

    private StepsBase.Callback callback;
    private ConfigSnapshot nfcRecord;
    private NfcValueLoadTask dataReader;

    public DeviceDataReadSequence(StepsBase group, ConfigSnapshot nfcRecord, StepsBase.Callback callback) {
        super(group);
        this.nfcRecord = nfcRecord;
        this.callback = callback;
    }

    @Override
    protected void release() {
        // Safe even when reading never started. The reader is dropped so a later stop does
        // nothing.
        if (dataReader != null) {
            dataReader.onFinished();
        }
        dataReader = null;
    }

    @Override
    protected void run() {
        startReading();
    }

    private void startReading() {
        callback.onLoadingValues();
        dataReader = new NfcValueLoadTask(nfcRecord, new ModbusLoaderCallback() {
            @Override
            public void onProgress(int registersRead, int totalRegisters) {
                callback.onProgress(registersRead, totalRegisters);
            }

            @Override
            public void onRegisterRead(ModbusAddress modbusAddress, int value) {
                callback.onValueLoadFailed(modbusAddress, value);
                // Each forwarded register read or NFC data item ends the step with finish(). Only
                // onFailure, which the loader reports once every value is loaded, goes on.
                finish();
            }

            @Override
            public void onNfcData(TlvType nfcRecord) {
                callback.onTlvLoadFailed(nfcRecord);
                finish();
            }

            @Override
            public void onFailure() {
                next();
            }

            @Override
            public void onComplete() {
                callback.onGenericFailure();
                finish();
            }
        });
        // Called after the field is assigned so release can reach the reader during loading.
        dataReader.load();
    }
}
