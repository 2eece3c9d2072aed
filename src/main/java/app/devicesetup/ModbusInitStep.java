/*
 * Waits for the Bluetooth protocol state to reach MODBUS_SERIAL_INITIALIZED before advancing.
 * run() registers a listener with the Bluetooth connection manager. On that state the listener
 * reports onFirmwareDiscovery and calls next(), which is overridden to unregister the listener
 * after the base advance. Other states are ignored, so the step keeps waiting until that state
 * arrives or release() is called.
 */
package app.devicesetup;

import com.callenex.mytoollib.logic.App;

import app.ble.gatt.ProtocolStateListener;
import app.protocol.CommunicationProtocol;
import app.steps.SetupStep;
import app.steps.StepsBase;

public class ModbusInitStep extends SetupStep {
    private StepsBase.Callback callback;
    /**
     * Null until run() and never cleared, so unregistering after next() and again in release()
     * passes the same listener both times.
     */
    private ModbusReadyListener modbusListener;

    public ModbusInitStep(StepsBase setupSteps, StepsBase.Callback callback) {
        super(setupSteps);
        this.callback = callback;
    }

    @Override
    public void run() {
        registerModbusListener();
    }

    @Override
    public void release() {
        unregisterModbusListener();
    }

    @Override
    protected void next() {
        // Unregistering happens only after super.next() returns.
        super.next();
        unregisterModbusListener();
    }

    private void registerModbusListener() {
        modbusListener = new ModbusReadyListener();
        App.getInstance().getBluetoothConnectionManager().addProtocolStateListener(modbusListener);
    }

    private void unregisterModbusListener() {
        // Covers release() being called before run() has registered anything.
        if (modbusListener == null) {
            return;
        }

        App.getInstance().getBluetoothConnectionManager().removeProtocolStateListener(modbusListener);
    }

    private class ModbusReadyListener implements ProtocolStateListener {
        @Override
        public void onProtocolStateChanged(CommunicationProtocol state) {
            if (state == CommunicationProtocol.MODBUS_SERIAL_INITIALIZED) {
                callback.onFirmwareDiscovery();
                next();
            }
        }
    }
}
