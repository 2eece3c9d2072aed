/*
 * Reads a set of device values chosen by a subclass again on a fixed period. start asks the
 * subclass for the values and has the device value handler turn them into Modbus read requests. It
 * wraps each request in a TimedRequest whose first run comes one period later, and each result
 * calls the completion callback. cancel stops every request that start created.
 */
package app.config.save;

import modbus.request.ModbusRequest;
import requestqueue.ResultListener;
import requestqueue.TimedRequest;
import app.request.recurring.RecurringRequest;
import logging.Logger;
import common.Clock;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PeriodicValueReader {

    /**
     * Called once per result from any started request, so a reader with several requests reports
     * several completions.
     */
    public interface ReadCallback {
        void onComplete();
    }

    protected CallenexDeviceDescription deviceDescription;
    private ReadCallback completionCallback;
    private final long periodMs;
    private List pollRequests = new ArrayList();

    public PeriodicValueReader(CallenexDeviceDescription deviceDescription, ReadCallback completionCallback, long periodMs) {
        this.deviceDescription = deviceDescription;
        this.completionCallback = completionCallback;
        this.periodMs = periodMs;
    }

    /**
     * Supplies the values to poll; start calls it once per call.
     */
    abstract List getValuesToRead();

    protected void addIfNotNull(List list, DeviceValue valueToAdd) {
        if(valueToAdd == null) return;

        list.add(valueToAdd);
    }

    /**
     * A ModbusRequestGenerationException from building the requests is logged, and then nothing is
     * scheduled.
     */
    public void start() {
        List deviceValues = getValuesToRead();
        try {
            List readRequests = deviceDescription.getDeviceValueHandler().getReadRequests(deviceValues);
            Iterator requestIt = readRequests.iterator();

            while(requestIt.hasNext()) {
                ModbusRequest readRequest = (ModbusRequest)requestIt.next();
                readRequest.setTimestamp(Clock.now());

                RecurringRequest r = new TimedRequest(readRequest, periodMs, new ResultListener() {
                    @Override
                    public void onTimeout(RecurringRequest request) {

                    }

                    @Override
                    public void onFailure(RecurringRequest request) {

                    }

                    @Override
                    public void onResult(RecurringRequest request) {
                        completionCallback.onComplete();
                    }
                });

                pollRequests.add(r);
                // The delay equals the period, so the first read comes about periodMs after start
                // rather than at once.
                r.startDelayed(periodMs);
            }
        } catch (ModbusRequestGenerationException e) {
            Logger.error(e, "Could not generate readRequest");
        }

    }

    /**
     * Stops each request; the list still holds them afterwards.
     */
    public void cancel() {
        Iterator pollRequestIt = pollRequests.iterator();
        while(pollRequestIt.hasNext()) {
            TimedRequest request = (TimedRequest)pollRequestIt.next();
            request.stop();
        }
    }
}
