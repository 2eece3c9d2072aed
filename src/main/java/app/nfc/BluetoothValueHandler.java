/*
 * Applies Modbus replies received over Bluetooth to device values and builds the read requests for
 * a full register-map load. buildReadRequests makes one request per register cluster. As each
 * reply arrives, handleModbusReply pairs the request's addresses with register data, updates every
 * value linked to each address, reports progress to the inherited listener and calls finishLoad.
 * finishLoad acts once all declared values are initialized: it seeds pending values, notifies
 * completion and sets loadState so later replies skip it until the state is reset. Any NFC reply
 * handed to this class throws.
 */
package app.nfc;

import app.config.save.ModbusRegisterClusterer;
import app.devicevalues.DeviceBackedValues;
import app.devicevalues.DeviceValueStore;
import app.modbus.bluetooth.ModbusBTTransaction;
import app.modbus.listeners.ResponseSource;
import responses.ExceptionResponse;
import results.RequestResult;
import app.modbus.ResponseValueReader;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus3.ModbusRegisterCollector;
import app.modbus3.ReadResponseCollector;
import app.ble.gatt.ConnectionStatus;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.NdefConfigRecord;
import bits.BitFields;
import common.Clock;
import logging.Logger;
import modbus.request.ModbusRequest;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.NoBluetoothConnectionException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMessageHandlingException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegisterCluster;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.ArrayList;
import java.util.List;

public class BluetoothValueHandler extends DeviceValueHandler
{
    public BluetoothValueHandler(CallenexDeviceDescription deviceDescription)
    {
        super(deviceDescription);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected DeviceValueStore createValueHandler(CallenexDeviceDescription deviceDescription)
    {
        // Values added through addValue go into this store, and applyModbusData searches it
        // alongside the registry.
        return new DeviceBackedValues(deviceDescription);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void handleModbusReply(ModbusBTTransaction btTransaction) throws ModbusMessageHandlingException
    {
        ModbusRequest originalRequest = btTransaction.getRequest();
        RequestResult result = btTransaction.getResponse();

        // An exception response carries no register data, so it fails before any value is touched,
        // with the Modbus exception code in the message.
        if (result instanceof ExceptionResponse)
        {
            int exceptionCode = ((ExceptionResponse)result).getExceptionCode();

            throw new ModbusMessageHandlingException("Exception at Modbus level response! Code: " + exceptionCode);
        }

        boolean handled = false;

        // Collects the addresses the original request covered; these decide which values the reply
        // updates, whether the request was a read or a write.
        ModbusRegisterCollector registerCollector = new ModbusRegisterCollector();
        originalRequest.accept(registerCollector);

        if (registerCollector.isPopulated())
        {
            ResponseValueReader responseValueReader = new ResponseValueReader();
            ResponseSource responseSource = responseValueReader;

            ReadResponseCollector readResponseCollector = new ReadResponseCollector();

            // For a read the data comes from the reply. For a write the reply is not parsed; the
            // data the request itself carried is applied instead, so values reflect what was sent.
            if (originalRequest.isReadRequest())
            {
                result.accept(responseValueReader);
            }
            else
            {
                originalRequest.accept(readResponseCollector);
                responseSource = readResponseCollector;
            }

            if (responseSource.isPopulated())
            {
                List<ModbusAddress> request = registerCollector.getRegisters();
                List<BitFields> response = responseSource.getData();

                Logger.debug("RCVD addresses: %d", request.size());
                Logger.debug("RCVD data: %d", response.size());

                // Only counts as handled when at least one register was applied
                for (int i = 0; i < request.size(); ++i)
                {
                    ModbusAddress address = request.get(i);
                    BitFields fields = response.get(i);
                    applyModbusData(address, fields);

                    handled = true;
                }
            }
        }

        // A reply whose request covered no registers, or whose data source was empty, ends here as
        // a failure, and no progress is reported for it.
        if (!handled)
        {
            throw new ModbusMessageHandlingException("handleModbusReply failed!");
        }

        if (null != listener)
        {
            // Progress counts only registry values, not the generic store; for example, 40 of 55
            // initialized values reports (40, 55).
            int totalValues = countValues();
            int initializedValues = countInitializedValues();
            listener.onProgress(initializedValues, totalValues);
        }

        if (handled)
        {
            // Runs after every applied reply; it returns at once unless this reply completed the
            // load.
            finishLoad();
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void handleNfcReply(NdefConfigRecord record, ConfigSnapshot snapshot)
    {
        // This handler has no NFC path, so callers must route NFC records to a different handler.
        throw new RuntimeException("NFC reply handling called from Bluetooth device value handler?");
    }

    //---------------------------------------------------------------------------------------------

    public List<ModbusRequest> buildReadRequests() throws NoBluetoothConnectionException
    {
        List<ModbusRequest> requests = new ArrayList<>();

        // Requests are built only while the Bluetooth link reports CONNECTED; otherwise the caller
        // gets NoBluetoothConnectionException and no list.
        if (App.getInstance().getBluetoothConnectionManager().getConnectionStatus() != ConnectionStatus.CONNECTED)
        {
            throw new NoBluetoothConnectionException("Not connected to a device!");
        }

        ModbusRegisterClusterer clusterer = getModbusHandler();

        // Clusters are gathered in a fixed order of coils, discrete inputs, input registers and
        // holding registers, so the returned requests keep that order; each cluster yields exactly
        // one read request.
        List<ModbusRegisterCluster> allDiscreteClusters = new ArrayList<>();
        allDiscreteClusters.addAll(clusterer.clusterRegistersOfType(ModbusType.COIL));
        allDiscreteClusters.addAll(clusterer.clusterRegistersOfType(ModbusType.DISCRETE_INPUT));
        allDiscreteClusters.addAll(clusterer.clusterRegistersOfType(ModbusType.INPUT_REGISTER));
        allDiscreteClusters.addAll(clusterer.clusterRegistersOfType(ModbusType.HOLDING_REGISTER));

        for (ModbusRegisterCluster register : allDiscreteClusters)
        {
            ModbusRequest request = register.generateReadRequest();
            requests.add(request);

            // Each request is stamped with the current time as it is built.
            request.setTimestamp(Clock.now());
        }

        return requests;
    }

    //---------------------------------------------------------------------------------------------

    private void applyModbusData(ModbusAddress address, BitFields fields)
    {
        List<DeviceValue> combinedList = new ArrayList<>();

        // Both the registry and the generic store are searched, so a register shared by a declared
        // parameter and a generic value updates both.
        List<DeviceValue> foundPendingValues = valueStore.getValuesAtAddress(address);
        List<DeviceValue> foundValues = this.modbusValueHandler.valuesAt(address);

        combinedList.addAll(foundPendingValues);
        combinedList.addAll(foundValues);

        for (DeviceValue value : combinedList)
        {
            // The address travels with the data because a value can be linked to several
            // registers, as addParameterDefinition sets up.
            value.updatePhysicalValueWithModbusData(address, fields);
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public ModbusRegisterClusterer getModbusHandler()
    {
        CallenexDeviceDescription deviceDescription = this.deviceDescription;
        // Returns the description's register clusterer, the same map that addParameterDefinition
        // fills, so requests and value linkages share one register set.
        return deviceDescription.getModbusHandler().getModbusRegisters();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public ModbusRequest getReadRequest(DeviceValue deviceValue) throws ModbusRequestGenerationException
    {
        // The value must be held by the registry or the generic store; the request itself comes
        // from the static factory.
        checkValueSupported(deviceValue);

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createReadRequest(deviceValue);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public List<ModbusRequest> getReadRequests(List<DeviceValue> deviceValues) throws ModbusRequestGenerationException
    {
        // Every value is checked before any request is built, so one unknown value fails the whole
        // batch with nothing generated.
        for (DeviceValue deviceValue : deviceValues)
        {
            checkValueSupported(deviceValue);
        }

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createReadRequests(deviceValues);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public ModbusRequest getWriteRequest(DeviceValue deviceValue) throws ModbusRequestGenerationException
    {
        checkValueSupported(deviceValue);

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        // Write requests are built by the clusterer instance, while read requests use its static
        // factory.
        return deviceValueHandler.createWriteRequest(deviceValue);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public List<ModbusRequest> getWriteRequests(List<DeviceValue> deviceValues) throws ModbusRequestGenerationException
    {
        for (DeviceValue deviceValue : deviceValues)
        {
            checkValueSupported(deviceValue);
        }

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createWriteRequests(deviceValues);
    }

    //---------------------------------------------------------------------------------------------

    private void checkValueSupported(DeviceValue value) throws ModbusRequestGenerationException
    {
        // Membership is decided by containsValue, which uses List.contains and so relies on
        // DeviceValue.equals.
        if (false == this.containsValue(value))
        {
            throw new ModbusRequestGenerationException("Current device spec doesn't contain given value!");
        }
    }

    //---------------------------------------------------------------------------------------------

    private void finishLoad()
    {
        // Once loading is marked done, later replies do not re-seed pending values or fire
        // onComplete again until resetInitializedStatus clears the state.
        if (loadState == LoadState.VALUE_INITIALIZATION_DONE)
        {
            return;
        }

        if (allValuesInitialized())
        {
            // Pending values are copied from the device values only at this point, so edits start
            // from what was read during the load.
            initializePendingValues();

            if (null != listener)
            {
                listener.onComplete();
            }

            loadState = LoadState.VALUE_INITIALIZATION_DONE;
        }
    }
}
