package requestqueue;

/**
 * Hears how a {@link RequestGroup} ended; exactly one of these is called, once.
 */
public interface RequestGroupListener {
    /** No reply came for one of the requests, and it has no retries left. */
    void onGroupFailed(RequestGroup group);

    /** Every request of the group got its reply. */
    void onGroupSucceeded(RequestGroup group);

    /** The device answered one of the requests with a Modbus exception reply. */
    void onGroupError(RequestGroup group);
}
