package app.firmware.poll;

import android.util.Log;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;

import java.util.List;

/**
 * Utility class to poll for status of a flash operation.
 */
public abstract class StatusPoller {
    private static final String logTag = StorageFlashPoller.class.getSimpleName();

    /**
     * Kept so the inner listener can pass the outer poller to StatusListener.onSuccess.
     */
    private final StatusPoller self = this;
    private RetryRequest statusPoll;
    private RetryRequest initPoll;
    private StatusListener listener;
    protected CallenexDeviceDescription deviceDescription;
    protected CpuIndex cpuIndex;
    protected int slotIndex;

    /**
     * Shared by every callback, and each reschedule decision uses one up.
     */
    private int retriesLeft = 5;
    private long pollDelay = 1000L;
    private boolean retryOnFailure = false;  /* Fail on failed state. */
    private boolean retryOnException = true; /* Retry when we get exception responses. */

    StatusPoller(CallenexDeviceDescription deviceDescription, CpuIndex cpuIndex, int mappedSlot, StatusListener listener) {
        this.deviceDescription = deviceDescription;
        this.cpuIndex = cpuIndex;
        this.slotIndex = mappedSlot;
        this.listener = listener;
    }
    abstract ModbusRequest createPollRequest(CpuIndex cpuIndex, int mappedSlot);

    /** Create list of ModbusRequests; the first one is polled for the flash state after the poll request succeeded. */
    abstract List createPollTargets(CpuIndex cpuIndex, int mappedSlot);

    /** Assert that the requirements of the current status state needs is valid. */
    abstract boolean isRequirementsFulfilled();

    /** Called when max polls has been exhausted, before onFailure is called back. */
    abstract void onPollTimeout();

    private class InitialPollListener implements RetryListener {
        @Override public void onFailure(RetryRequest request) {
            listener.onFailure();
        }

        @Override public void onSuccess(RetryRequest request, RequestResult result) {
            startStatusPoll();
        }

        @Override public void onError(RetryRequest request) {
            listener.onFailure();
        }
    }

    private class StatusPollListener implements RetryListener {
        @Override public void onFailure(RetryRequest request) {
            if (!retryOnFailure) {
                // Don't retry, return as failed.
                try {
                    listener.onFailure();
                    cancel();
                } catch (Exception e) {
                    Log.e(logTag, "Exception in StatusPollListener onFailure: ", e);
                }
            } else if (!hasRetriesLeft()) {
                // No retries left, return as failure.
                listener.onFailure();
                cancel();
            } else {
                schedulePoll(pollDelay);
            }
        }

        @Override public void onSuccess(RetryRequest request, RequestResult result) {
            // If the requirements are not met, the whole request-then-read cycle runs again after
            // pollDelay while rounds remain.
            if (isRequirementsFulfilled()) {
                try {
                    listener.onSuccess(self);
                    cancel();
                } catch (Exception e) {
                    Log.e(logTag, "Exception in StatusPollListener onReadSuccess: ", e);
                }
            } else if (!hasRetriesLeft()) {
                // Per the abstract contract, onPollTimeout runs before the listener is told of the
                // failure.
                onPollTimeout();
                listener.onFailure();
                cancel();
            } else {
                schedulePoll(pollDelay);
            }
        }

        @Override public void onError(RetryRequest request) {
            // An exception has occurred.
            if (!retryOnException) {
                // Don't retry, return as an exception.
                try {
                    listener.onException();
                    cancel();
                } catch (Exception e) {
                    Log.e(logTag, "Exception in StatusPollListener onException: ", e);
                }
            } else if (!hasRetriesLeft()) {
                // No retries left, return as an exception.
                listener.onException();
                cancel();
            } else {
                // Run another retry.
                schedulePoll(pollDelay);
            }
        }
    }

    /**
     * Decrements before testing. Starting from 5, it returns true four times and false on the
     * fifth call, so at most four reschedules follow the first round.
     */
    private boolean hasRetriesLeft() {
        return --retriesLeft > 0;
    }

    private void startStatusPoll() {
        // Only index 0 is used, so createPollTargets must return at least one request.
        List pollTargets = createPollTargets(cpuIndex, slotIndex);

        // Only the first request of the list is sent, with retry.
        statusPoll = new RetryRequest((ModbusRequest) pollTargets.get(0), new StatusPollListener());
        statusPoll.startDelayed(500L);
    }

    public void setRetries(int retries) {
        retriesLeft = retries;
    }

    public void setPollDelay(long pollDelay) {
        this.pollDelay = pollDelay;
    }

    public void setRetryOnException(boolean retry) {
        retryOnException = retry;
    }

    public void setRetryOnFailure(boolean retry) {
        retryOnFailure = retry;
    }

    /**
     * Each round first sends the request from createPollRequest, then after it succeeds reads the
     * first poll target 500 ms later. If that request's RetryRequest gives up, the listener gets
     * onFailure and polling stops.
     */
    public void start() {
        schedulePoll(200L);
    }

    /**
     * The RetryRequest takes the current retriesLeft and pollDelay, so the setters only affect
     * rounds scheduled after they are called.
     */
    public void schedulePoll(long initialDelay) {
        final ModbusRequest pollRequest = createPollRequest(cpuIndex, slotIndex);
        initPoll = new RetryRequest(pollRequest, new InitialPollListener());
        initPoll.setRetries(retriesLeft);
        initPoll.setIntervalMillis(pollDelay);
        initPoll.startDelayed(initialDelay);
    }

    /**
     * Cancel any scheduled polls or init polls.
     */
    public void cancel() {
        // Either request may not exist yet if cancel runs before the first round or the first read
        // has started.
        if (initPoll != null) {
            initPoll.stop();
        }
        if (statusPoll != null) {
            statusPoll.stop();
        }
    }

    public interface StatusListener {
        public void onSuccess(StatusPoller poller);
        public void onException();
        public void onFailure();
    }
}
