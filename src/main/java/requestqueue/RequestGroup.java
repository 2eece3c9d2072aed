package requestqueue;

import modbus.request.ModbusRequest;
import results.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a list of Modbus requests at once, each as a {@link RetryRequest}. The group succeeds when
 * every request got its reply; the first request that fails or gets an exception reply ends it
 * and stops the others.
 */
public class RequestGroup {
    private final RequestGroupListener listener;
    private final List<RetryRequest> requests = new ArrayList<>();
    private final List<RetryRequest> pending = new ArrayList<>();
    private boolean ended = false;

    public RequestGroup(List requests, RequestGroupListener listener) {
        this.listener = listener;
        for (Object request : requests) {
            this.requests.add(new RetryRequest((ModbusRequest) request, new MemberListener()));
        }
        pending.addAll(this.requests);
        for (RetryRequest request : this.requests) {
            request.start();
        }
    }

    /** Sets how many times each request is sent again after a sending without reply. */
    public void setRetryCount(int retries) {
        for (RetryRequest request : requests) {
            request.setRetries(retries);
        }
    }

    /** Ends the group once; false if it had already ended. */
    private synchronized boolean end() {
        if (ended) {
            return false;
        }
        ended = true;
        for (RetryRequest request : requests) {
            request.stop();
        }
        return true;
    }

    private class MemberListener implements RetryListener {
        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            boolean done;
            synchronized (RequestGroup.this) {
                pending.remove(request);
                done = pending.isEmpty();
            }
            if (done && end()) {
                listener.onGroupSucceeded(RequestGroup.this);
            }
        }

        @Override
        public void onError(RetryRequest request) {
            if (end()) {
                listener.onGroupError(RequestGroup.this);
            }
        }

        @Override
        public void onFailure(RetryRequest request) {
            if (end()) {
                listener.onGroupFailed(RequestGroup.this);
            }
        }
    }
}
