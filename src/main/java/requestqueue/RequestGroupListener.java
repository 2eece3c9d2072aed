package requestqueue;

/**
 * Hears how a {@link RequestGroup} ended; only one of these is heard.
 */
public interface RequestGroupListener {
    /** A request got no reply, and no retries are left. */
    void onGroupFailed(RequestGroup group);

    /** Every request got its reply. */
    void onGroupSucceeded(RequestGroup group);

    /** The device answered a request with a Modbus exception reply. */
    void onGroupError(RequestGroup group);
}
