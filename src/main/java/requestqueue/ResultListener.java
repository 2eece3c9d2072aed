package requestqueue;

import app.request.recurring.RecurringRequest;

/**
 * Hears each round of a {@link TimedRequest}. The request keeps polling after each of these until
 * it is stopped.
 */
public interface ResultListener {
    /** A reply came; its values are already in the device's values. */
    void onResult(RecurringRequest request);

    /** The device answered with a Modbus exception reply. */
    void onFailure(RecurringRequest request);

    /** No reply came in this round. */
    void onTimeout(RecurringRequest request);
}
