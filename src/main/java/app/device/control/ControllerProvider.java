/*
 * Declares one getter through which an implementer supplies a DeviceController.
 */
package app.device.control;

public interface ControllerProvider {
    DeviceController getController();

}
