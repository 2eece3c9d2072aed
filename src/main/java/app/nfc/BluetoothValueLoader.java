/*
 * Drives a full register read of the connected Bluetooth device. loadValues resets the handler's
 * initialized flags, drops old trackers, installs a progress listener on the handler, builds one
 * read request per register cluster and attaches a ReadRequestTracker to each before registering
 * it. A tracker re-registers a failed or unsupported request up to three times, then reports the
 * request's range through onRegisterRead and releases the trackers. releaseTrackers detaches every
 * tracker and removes this loader's listener from the current handler; the tracker list is shared
 * state rebuilt on every load.
 */
package app.nfc;

import app.connectwait.ProgressListener;
import logging.Logger;
import modbus.listener.RecurringRequestListener;
import results.RequestResult;
import app.modbus2.ModbusAddress;
import modbus.request.ModbusRequest;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.bluetooth.NoBluetoothConnectionException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.util.ArrayList;
import java.util.List;

public class BluetoothValueLoader extends ValueLoaderBase
{
    /**
     * Trackers for the requests of the current load; cleared at the start of each load and by
     * releaseTrackers.
     */
    private List<ReadRequestTracker> trackers = new ArrayList<>();
    /**
     * Kept so releaseTrackers removes exactly this listener; the handler's removeListener ignores
     * any other instance.
     */
    private ProgressListener listener;

    //---------------------------------------------------------------------------------------------

    public BluetoothValueLoader(ModbusLoaderCallback callback)
    {
        super(callback);
    }

    //---------------------------------------------------------------------------------------------

    public void loadValues()
    {
        try
        {
            CallenexDeviceDescription deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            // Only a Bluetooth-connected description is expected to hold a BluetoothValueHandler,
            // and the cast below relies on this check.
            if (deviceDescription.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH)
            {
                throw new RuntimeException("Cannot load values, need to be used with a BT device!");
            }

            DeviceValueHandler valueHandler = deviceDescription.getDeviceValueHandler();
            BluetoothValueHandler bluetoothValueHandler = (BluetoothValueHandler) valueHandler;

            // Clearing the initialized flags and loadState lets the handler's completion step run
            // again for this load.
            valueHandler.resetInitializedStatus();

            // Trackers from a previous load are detached first, so their retries cannot
            // re-register old requests alongside the new ones.
            for (ReadRequestTracker tracker : trackers)
            {
                tracker.unregister();
            }
            trackers.clear();

            listener = new ProgressListener()
            {
                @Override
                public void onProgress(int current, int max)
                {
                    // The handler calls this after each applied reply with initialized and total
                    // counts of registry values.
                    callback.onProgress(current, max);
                }

                @Override
                public void onComplete()
                {
                    callback.onFailure();
                    releaseTrackers();
                }
            };

            valueHandler.setListener(listener);

            List<ModbusRequest> requests = bluetoothValueHandler.buildReadRequests();
            // Trackers are attached before any request is registered, so each request already has
            // its tracker listening when it is sent.
            createTrackers(requests);

            for (ModbusRequest request : requests)
            {
                request.register();
            }

            // Logs the number of requests in this load, which is the number of register clusters.
            Logger.debug("Total amount of Modbus requests required for MB map read: %d", requests.size());
        }
        catch (NoBluetoothConnectionException e)
        {
            callback.onComplete();
        }
        catch (NotAssociatedWithDeviceException e)
        {
            Logger.warning("Not associated with a device?");
            callback.onComplete();
        }
    }

    //---------------------------------------------------------------------------------------------

    public void releaseTrackers()
    {
        for (ReadRequestTracker tracker : trackers)
        {
            tracker.unregister();
        }
        trackers.clear();

        // If no device is associated any more, there is no handler to detach from, so the
        // exception is ignored.
        try
        {
            CallenexDeviceDescription deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            DeviceValueHandler valueHandler = deviceDescription.getDeviceValueHandler();
            valueHandler.removeListener(listener);
        }
        catch (NotAssociatedWithDeviceException e)
        {

        }
    }

    //---------------------------------------------------------------------------------------------

    private class ReadRequestTracker implements RecurringRequestListener
    {
        /**
         * The request this tracker re-sends and reports on.
         */
        private ModbusRequest request;
        /**
         * Re-sends made so far for this request; starts at zero for every new load because
         * trackers are rebuilt.
         */
        private int retryCount = 0;

        //-----------------------------------------------------------------------------------------

        public ReadRequestTracker(ModbusRequest request)
        {
            this.request = request;
        }

        // Re-sends the request up to three times; returns false once the retries are used up
        private boolean retryRequest()
        {
            // With retryCount at 0, 1 and 2 the request is sent again, so a request that keeps
            // failing is sent four times in total and the fourth failure gives up.
            boolean expired = retryCount >= 3;
            if (!expired)
            {
                ++retryCount;
                request.register();
            }
            return !expired;
        }

        //-----------------------------------------------------------------------------------------

        private void processResponse(ModbusRequest request)
        {
            // The callback receives the start address and register count of the request that ran
            // out of retries.
            ModbusAddress address = request.getUnit();
            int registerCount = request.getCount();
            callback.onRegisterRead(address, registerCount);

            releaseTrackers();
        }

        //-----------------------------------------------------------------------------------------

        @Override
        public void onUnsupported(ModbusRequest request)
        {
            // Unsupported and failed outcomes take the same retry path; only after the retries are
            // used up is the range reported.
            if (!retryRequest())
            {
                processResponse(request);
                unregister();
            }
        }

        //-----------------------------------------------------------------------------------------

        @Override
        public void onFailure(ModbusRequest request)
        {
            if (!retryRequest())
            {
                processResponse(request);
                unregister();
            }
        }

        //-----------------------------------------------------------------------------------------

        @Override
        public void onSuccess(ModbusRequest responseRequest, RequestResult resultType)
        {
            // A reply is not retried. The tracker only detaches from its request.
            unregister();
        }

        //-----------------------------------------------------------------------------------------

        public void unregister()
        {
            // Removing itself from the request stops further callbacks for it, including from
            // retries already registered.
            request.removeListener(this);
        }
    }

    //---------------------------------------------------------------------------------------------

    private void createTrackers(List<ModbusRequest> requests)
    {
        // Each request gets its own tracker, added both to the request's listeners and to the
        // list, so releaseTrackers can later detach it.
        for (ModbusRequest request : requests)
        {
            ReadRequestTracker tracker = new ReadRequestTracker(request);
            request.addListener(tracker);
            trackers.add(tracker);
        }
    }
}
