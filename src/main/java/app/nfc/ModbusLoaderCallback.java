/*
 * Receives a value loader's events: progress counts, completion, failure, NFC data and register
 * ranges.
 */
package app.nfc;

import app.modbus2.ModbusAddress;
import app.nfc.config.TlvType;

public interface ModbusLoaderCallback
{
    void onProgress(int progress, int total);
    void onComplete();

    void onNfcData(TlvType data);

    void onRegisterRead(ModbusAddress modbusAddress, int registerCount);

    void onFailure();
}
