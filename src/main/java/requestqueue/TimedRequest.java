/*
 * Runs one Modbus request again and again on the handler inherited from RecurringRequest. Each
 * reply, exception reply or missing reply goes to its ResultListener method, and only then is the
 * next round posted.
 */
package requestqueue;

import android.os.Handler;

import app.request.recurring.RecurringRequest;
import app.request.recurring.RecurringRequestBase;
import modbus.request.ModbusRequest;
import results.RequestResult;

/**
 * Polls a Modbus request: each round's outcome goes to the listener, and the next round is sent
 * the interval later, until the request is paused (cancelPending) or stopped.
 */
public class TimedRequest extends RecurringRequest {
    private final ResultListener listener;

    public TimedRequest(ModbusRequest request, long intervalMillis, ResultListener listener) {
        super(request, intervalMillis);
        this.listener = listener;
    }

    /**
     * The handler is read once, so the check and the post use the same one. With no handler, or
     * once stopped, no further round is posted.
     */
    private void scheduleNext() {
        Handler handler = requestHandler;
        if (isRunning() && handler != null) {
            handler.postDelayed(requestRunnable, intervalMillis);
        }
    }

    @Override
    protected RecurringRequestBase createRequestListener() {
        return new RecurringRequestBase() {
            @Override
            public void onSuccess(ModbusRequest request, RequestResult result) {
                // A reply that comes after a stop is dropped unheard.
                if (!isRunning()) return;
                listener.onResult(TimedRequest.this);
                scheduleNext();
            }

            @Override
            public void onUnsupported(ModbusRequest request) {
                if (!isRunning()) return;
                listener.onFailure(TimedRequest.this);
                scheduleNext();
            }

            @Override
            public void onFailure(ModbusRequest request) {
                if (!isRunning()) return;
                listener.onTimeout(TimedRequest.this);
                scheduleNext();
            }
        };
    }
}
