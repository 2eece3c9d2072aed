package requestqueue;

import android.os.Handler;

import app.request.recurring.RecurringRequest;
import app.request.recurring.RecurringRequestBase;
import modbus.request.ModbusRequest;
import results.RequestResult;

/**
 * Sends a Modbus request once, and again after each sending that got no reply, up to the number
 * of retries. The first outcome that ends it (a reply, an exception reply or the last failure)
 * stops the request and goes to the listener; nothing is heard after a stop.
 */
public class RetryRequest extends RecurringRequest {
    private static final long DEFAULT_INTERVAL_MS = 1000L;
    private static final int DEFAULT_RETRIES = 3;

    private final RetryListener listener;
    private int retries = DEFAULT_RETRIES;

    public RetryRequest(ModbusRequest request, RetryListener listener) {
        super(request, DEFAULT_INTERVAL_MS);
        this.listener = listener;
    }

    /**
     * Sets how many times the request is sent again after a sending without reply.
     */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    @Override
    protected RecurringRequestBase createRequestListener() {
        return new RecurringRequestBase() {
            @Override
            public void onSuccess(ModbusRequest request, RequestResult result) {
                if (!isRunning()) return;
                stop();
                listener.onSuccess(RetryRequest.this, result);
            }

            @Override
            public void onUnsupported(ModbusRequest request) {
                if (!isRunning()) return;
                stop();
                listener.onError(RetryRequest.this);
            }

            @Override
            public void onFailure(ModbusRequest request) {
                if (!isRunning()) return;
                Handler handler = requestHandler;
                if (retries > 0 && handler != null) {
                    retries--;
                    handler.postDelayed(requestRunnable, intervalMillis);
                } else {
                    stop();
                    listener.onFailure(RetryRequest.this);
                }
            }
        };
    }
}
