/*
 * Combines reset, session, URI, connection and lifecycle calls into one controller contract.
 */
package app.device.control;

public interface DeviceController extends ResetActions,SessionActions,UriActions,ConnectionActions,LifecycleActions {
}
