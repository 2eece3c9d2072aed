package app.device.control;

/**
 * Everything presenters call back on the view; DeviceControllerPresenter casts its view to this type.
 */
public interface DeviceCallbacks extends ListActions,ValueEventListener, DataActions, StepActions, DeviceActions, ValueActions, PageActions {

}
