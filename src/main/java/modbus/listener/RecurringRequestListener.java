package modbus.listener;

import modbus.request.ModbusRequest;
import results.RequestResult;

/**
 * Hears how one sending of a Modbus request ended: its reply, an exception reply, or no usable
 * reply at all (timeout, a broken frame, or the queue cancelled).
 */
public interface RecurringRequestListener {
    void onSuccess(ModbusRequest request, RequestResult result);

    /** The device answered with a Modbus exception reply. */
    void onUnsupported(ModbusRequest request);

    void onFailure(ModbusRequest request);
}
