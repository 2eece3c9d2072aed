package requestqueue;

import modbus.request.ModbusRequest;
import results.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a list of Modbus requests together, each as a {@link RetryRequest}, and tells the listener
 * once how the whole group ended: succeeded when every request got its reply, failed or error as
 * soon as one of them did. The requests are sent when the group is made.
 */
public class RequestGroup implements RetryListener {
    private final List<RetryRequest> pending = new ArrayList<>();
    private final RequestGroupListener listener;
    private boolean finished = false;

    public RequestGroup(List requests, RequestGroupListener listener) {
        this.listener = listener;
        for (Object request : requests) {
            pending.add(new RetryRequest((ModbusRequest) request, this));
        }
        if (pending.isEmpty()) {
            finish();
            listener.onGroupSucceeded(this);
        }
        for (RetryRequest request : new ArrayList<>(pending)) {
            request.start2();
        }
    }

    /**
     * Sets how many times each request of the group is sent again after a sending without reply.
     */
    public synchronized void setRetryCount(int retries) {
        for (RetryRequest request : pending) {
            request.setRetries(retries);
        }
    }

    private synchronized boolean finish() {
        if (finished) return false;
        finished = true;
        for (RetryRequest request : pending) {
            request.stop();
        }
        return true;
    }

    @Override
    public void onSuccess(RetryRequest request, RequestResult result) {
        synchronized (this) {
            if (finished) return;
            pending.remove(request);
            if (!pending.isEmpty()) return;
            finished = true;
        }
        listener.onGroupSucceeded(this);
    }

    @Override
    public void onError(RetryRequest request) {
        if (finish()) listener.onGroupError(this);
    }

    @Override
    public void onFailure(RetryRequest request) {
        if (finish()) listener.onGroupFailed(this);
    }
}
