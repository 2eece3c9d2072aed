package app.modbus.queue;

import android.os.Handler;
import android.os.HandlerThread;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.InvalidModbusBTPacketException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusCRCException;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import app.modbus.bluetooth.ModbusBTPacket;
import app.modbus.bluetooth.ModbusBTTransaction;
import modbus.request.ModbusRequest;
import app.ble.command.BleCommand;
import app.protocol.CommunicationProtocol;
import results.RequestResult;
import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Queues Modbus requests and sends them one at a time, waiting for each reply.
 */
public class ModbusRequestQueue
{
    /**
     * A request moves IDLE → WRITING_REQUEST → WAITING_REPLY → IDLE. Only one request is in flight
     * at a time.
     */
    public enum RequestState
    {
        /** Not processing any requests; ready to accept a new request */
        IDLE,

        /** Writing the request packets */
        WRITING_REQUEST,

        /** Waiting for response */
        WAITING_REPLY
    }


    private static final Long RESPONSE_TIMEOUT_MS = 8000L;
    private static final Long UNRELIABLE_TIMEOUT_MS = 4000L;
    private static final Long RETRY_DELAY_MS = 1000L;


    private BleGattClient connection;
    private LinkedList pendingRequests; // Requests waiting to be processed
    private ModbusBTTransaction currentTransaction; // Request being processed
    private RequestState state;

    // Retry timeouts and delays
    private Handler timeoutHandler = null;
    /**
     * Timeouts and connection retries run on this separate thread, not on the caller's thread.
     */
    private HandlerThread timeoutThread = null;


    public ModbusRequestQueue(BleGattClient connection)
    {
        this.connection = connection;
        setState(RequestState.IDLE);
        pendingRequests = new LinkedList();
        currentTransaction = null;

        // Initialize timeout handler
        timeoutThread = new HandlerThread("MBTimeoutHandler");
        timeoutThread.start();
        timeoutHandler = new Handler(timeoutThread.getLooper());
    }


    private void setState(RequestState state)
    {
        synchronized (this)
        {
            this.state = state;
        }
    }


    /**
     * Schedules a timeout for any request
     * @param tr transaction to timeout
     */
    private void scheduleTimeout(final ModbusBTTransaction tr)
    {
        // An unreliable request waits 4000 ms and any other request 8000 ms, unless the request's
        // own timeout is longer. For an unreliable request, a request timeout of 6000 gives 6000
        // and a request timeout of 3000 gives 4000.
        long timeoutMs = RESPONSE_TIMEOUT_MS;

        // Optionally adjust default timeout
        if(tr.getRequest().getPriority() == BleCommand.CommunicationType.UNRELIABLE)
        {
            // Unreliable mode uses its own default timeout
            timeoutMs = UNRELIABLE_TIMEOUT_MS;
        }


        // Use the request's own timeout if it is longer
        long t = tr.getRequest().getTimeoutMs();
        if (t > timeoutMs) timeoutMs = t;

        final long finalTimeoutMs = timeoutMs;
        final int receivedBefore = tr.getPartialResponses().size();

        timeoutHandler.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                onTimeout(tr, finalTimeoutMs, receivedBefore);
            }
        }, timeoutMs);
    }


    /**
     * Called when a request times out.
     * Fails the request if no response packet has arrived since the timeout was scheduled.
     */
    private void onTimeout(ModbusBTTransaction tr, long timeoutDelay, int receivedBefore)
    {
        synchronized (pendingRequests)
        {
            // A late timeout is ignored once the queue has moved on, or when it belongs to an earlier
            // transaction.
            if(state != RequestState.WAITING_REPLY) return;
            if (currentTransaction == null || !currentTransaction.equals(tr)) return;

            int numReceived = currentTransaction.getPartialResponses().size();

            // If packets have arrived since the timeout was scheduled, the request is not failed and
            // a new timeout is scheduled, so a reply whose final packet is lost still fails.
            if(numReceived == receivedBefore)
            {
                Logger.warn("Timeout in WAITING_REPLY for a Modbus request (" + timeoutDelay + " ms)");
                try
                {
                    // Exceptions thrown while failing the request are logged, so the queue still
                    // advances.
                    currentTransaction.notifyFailure();
                }
                catch (final Exception e)
                {
                    Logger.error(e, "Unhandled exception in failure callback");
                }

                // processNextRequest only starts a request from IDLE, so the state is reset first.
                setState(RequestState.IDLE);
                processNextRequest();
            }
            else
            {
                Logger.info("Timeout in WAITING_REPLY, but " + numReceived + " response packets received. Taking long to reply?");
                scheduleTimeout(tr);
            }
        }
    }


    private void processNextRequest()
    {
        // Without a connection or an initialized Modbus protocol, requests stay queued and the
        // check is retried after 1000 ms.
        BluetoothConnectionManager btService = App.getInstance().getBluetoothConnectionManager();


        // Check we are connected
        if(btService.getConnectionStatus() != ConnectionStatus.CONNECTED)
        {
            Logger.debug("processNextRequestIfPossible(), but no connection");
            retryLater();
            return;
        }

        // Check modbus protocol is initialized
        if(btService.getProtocolState() != CommunicationProtocol.MODBUS_SERIAL_INITIALIZED)
        {
            Logger.debug("processNextRequestIfPossible(), but no protocol initialized");
            retryLater();
            return;
        }


        // The state check and the dequeue happen under the queue lock, so two callers cannot both
        // start a request.
        synchronized(pendingRequests)
        {
            if(state != RequestState.IDLE)
            {
                Logger.debug("communicationState != IDLE (%s)", state.toString());
                return;
            }


            // If the queue is empty, the state stays IDLE.
            if (!pendingRequests.isEmpty())
            {
                // Remove the next request from the queue
                setState(RequestState.WRITING_REQUEST);
                ModbusRequest request = (ModbusRequest) pendingRequests.removeFirst();

                currentTransaction = new ModbusBTTransaction(request);

                // Split the request into packets
                ArrayList<ModbusBTPacket> packets = currentTransaction.splitIntoPackets();

                Logger.debug("Processing request: %s", request.toString());


                // Write the packets
                for (ModbusBTPacket p : packets)
                {
                    final BleCommand.CommunicationType communicationType = currentTransaction.getRequest().getPriority();
                    // All packets are written back to back. The timeout starts only after the last
                    // write.
                    connection.sendMessage(p.toBytes(), communicationType);
                }

                // The state must be WAITING_REPLY before a reply can arrive, because
                // onResponseReceived drops packets in any other state.
                setState(RequestState.WAITING_REPLY);

                // Set a timeout for this message
                scheduleTimeout(currentTransaction);
            }
        }

    }

    /**
     * Tries to process the queue again after a delay.
     */
    private void retryLater()
    {
        // Each failed check posts one more retry, so retrying repeats every second until the
        // checks pass or reset runs.
        timeoutHandler.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                processNextRequest();
            }
        }, RETRY_DELAY_MS);
    }


    /**
     * Adds a request to the end of the queue and processes the next request if possible.
     * @param request Request to be processed.
     */
    public void enqueue(ModbusRequest request)
    {
        // processNextRequest locks the same monitor again. Java monitors are reentrant, so this
        // does not deadlock.
        synchronized(pendingRequests)
        {
            pendingRequests.addLast(request);
            processNextRequest();
        }
    }


    /**
     * Abort any pending requests.
     */
    public void cancelAll()
    {
        // Only queued requests are notified. The request in flight is dropped by reset without a
        // callback.
        synchronized(pendingRequests)
        {
            for (Object o : pendingRequests)
            {
                ModbusRequest m = (ModbusRequest) o;
                m.notifyFailure();
            }
        }
        reset();
    }


    public void onResponseReceived(byte[] payload)
    {
        if(state != RequestState.WAITING_REPLY)
        {
            Logger.info("Not expecting a Modbus reply, ignoring!");
            return;
        }

        boolean completed = false;
        boolean nextRequest = false;

        try
        {
            // Handle ModbusBTPacket
            ModbusBTPacket packet = ModbusBTPacket.parse(payload);
            RequestResult result = currentTransaction.processPacket(packet);
            // A null result means more packets are expected, so the state stays WAITING_REPLY.
            completed = result != null;


            // Generate response and forward to success/failure callbacks
            if(completed)
            {
                nextRequest = true;

                // The device answered with an exception response
                if(result.isExceptionResponse())
                {
                    Logger.debug("EXCEPTION RESPONSE! (when accessing " +
                            currentTransaction.getRequest().getUnit() + " / FC" +
                            currentTransaction.getRequest().getFunctionCode() + ")");

                    try
                    {
                        currentTransaction.notifyExceptionResponse();
                    }
                    catch (final Exception e)
                    {
                        Logger.error(e, "Unhandled exception in exception callback");
                    }
                }
                else
                {
                    Logger.debug("RESPONSE SUCCESS!");


                    // The success listener runs after the device value handler, even if the
                    // handler fails.
                    try
                    {
                        try
                        {
                            App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().handleModbusReply(currentTransaction);
                        }
                        catch (final Exception e)
                        {
                            Logger.error(e, "Error in DeviceValueHandler!");
                        }
                    }
                    finally
                    {
                        try
                        {
                            currentTransaction.notifySuccess(result);
                        }
                        catch (final Exception e)
                        {
                            Logger.error(e, "Unhandled exception in success callback");
                        }
                    }
                }
            }
        }
        catch(InvalidModbusBTPacketException e)
        {
            // Any parsing, CRC or handling error fails the request and moves on to the next one.
            Logger.error(e, "Error in partial Modbus packet handling!");
            currentTransaction.notifyFailure();
            App.getInstance().getCurrentActivity().showError("Error in partial Modbus packet handling!");
            nextRequest = true;
        }
        catch(ModbusCRCException e)
        {
            Logger.error(e, "CRC Error in the completed response.");
            currentTransaction.notifyFailure();
            App.getInstance().getCurrentActivity().showError("CRC Error in the completed response.");
            nextRequest = true;
        }
        catch (IOException e)
        {
            Logger.error(e, "Generic IO error when generating ModbusResponse.");
            currentTransaction.notifyFailure();
            App.getInstance().getCurrentActivity().showError("Generic IO error when generating ModbusResponse.");
            nextRequest = true;
        }


        // Process next request if one exists
        if(nextRequest)
        {
            setState(RequestState.IDLE);
            processNextRequest();
        }
    }


    /**
     * Reset the state of the queue.
     * Use with care, effectively skips waiting for a timeout.
     */
    public void reset()
    {
        // This cancels every pending timeout and retry. Nothing scheduled before the reset fires
        // afterwards, and dropped requests get no callback.
        synchronized(pendingRequests)
        {
            setState(RequestState.IDLE);
            pendingRequests.clear();
            currentTransaction = null;
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }
}
