package requestqueue;

import results.RequestResult;

/**
 * Hears how a {@link RetryRequest} ended: its reply, an exception reply from the device (not
 * retried), or no reply after the last retry.
 */
public interface RetryListener {
    void onSuccess(RetryRequest request, RequestResult result);

    /** The device answered with a Modbus exception reply. */
    void onError(RetryRequest request);

    /** No reply came, and no retries are left. */
    void onFailure(RetryRequest request);
}
