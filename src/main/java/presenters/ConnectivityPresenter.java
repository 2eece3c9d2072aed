package presenters;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.util.ArrayList;
import java.util.List;

import app.device.screen.DeviceConfigurePresenter;
import app.device.screen.DeviceScreen;
import app.importsettings.ImportSettingsListener;

/**
 * The control half of the device configure screen: how many changes wait to be written, writing
 * them to the device, and leaving the screen. Subclasses write the changes the way their
 * connection does.
 */
public abstract class ConnectivityPresenter {
    protected DeviceScreen view;
    protected final ImportSettingsListener navigator;

    protected ConnectivityPresenter(DeviceConfigurePresenter parent, DeviceScreen view, ImportSettingsListener navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    /**
     * Writes the pending changes to the device.
     */
    protected abstract void writeChanges();

    protected CallenexDeviceDescription getDescription() {
        try {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
    }

    protected List getUnsavedValues() {
        CallenexDeviceDescription description = getDescription();
        if (description == null) {
            return new ArrayList();
        }
        return description.getDeviceValueHandler().getValueStore().getUnsavedValues();
    }

    /**
     * Whether changes can be written to this device; over Bluetooth only a connected one takes them.
     */
    protected boolean canWrite(CallenexDeviceDescription description) {
        return description != null && description.isPhysicalDevice();
    }

    /**
     * Shows the number of waiting changes; writing is offered only when there is one.
     */
    protected void refreshPendingChanges() {
        if (view == null) {
            return;
        }
        int count = getUnsavedValues().size();
        view.showMessage(count);
        if (count > 0 && canWrite(getDescription())) {
            view.showDetails();
        } else {
            view.showSpinner();
        }
        view.showDialog();
    }

    public void onStart() {
        refreshPendingChanges();
    }

    /**
     * The primary button.
     */
    public void onResumed() {
        writeChanges();
    }

    /**
     * The secondary button: the changes are saved as a configuration instead.
     */
    public void onPause() {
        navigator.openChooseConfigSaveMethod();
    }

    /**
     * Leaving with changes that were not written was confirmed.
     */
    public void onStop() {
        navigator.finishCurrentActivity();
    }

    /**
     * A notice that ends the screen was acknowledged.
     */
    public void onDestroy() {
        navigator.returnToMainScreen();
    }

    /**
     * Back: asks first when changes were not written.
     */
    public void refreshConnection() {
        if (getUnsavedValues().size() > 0) {
            view.clearScreen();
        } else {
            navigator.finishCurrentActivity();
        }
    }

    /**
     * A configuration was chosen to be applied at once.
     */
    public void stopConnection() {
        writeChanges();
    }

    public void release() {
        view = null;
    }

    public void onDetach() {
        release();
    }
}
