package listeners;

/**
 * The presenter that owns the add-device steps; each step keeps a reference to it.
 */
public interface DevicePresenter {
}
