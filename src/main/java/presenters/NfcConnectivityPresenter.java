package presenters;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.device.screen.DeviceConfigurePresenter;
import app.device.screen.DeviceScreen;
import app.importsettings.ImportSettingsListener;

/**
 * An NFC device takes its changes on the NFC write screen.
 */
public class NfcConnectivityPresenter extends ConnectivityPresenter {

    public NfcConnectivityPresenter(DeviceConfigurePresenter parent, DeviceScreen view, ImportSettingsListener navigator) {
        super(parent, view, navigator);
    }

    @Override
    protected void writeChanges() {
        // The write screen takes the changes to write from the app's NFC manager.
        App.getInstance().getNfcManager().setConfig(new ConfigSaveTask(getUnsavedValues(), false));
        navigator.openNfcWrite();
    }

    /**
     * A virtual NFC device is written by tag, so it takes changes too.
     */
    @Override
    protected boolean canWrite(CallenexDeviceDescription description) {
        return description != null;
    }
}
