/*
 * Writes the connected device's unsaved values by starting the app-wide config save session with
 * them and a listener. The listener passes the session's progress, errors, reboot and completion
 * on to the screen. Each listener callback checks view first, because release in the parent sets
 * it to null while the session may still report.
 */
package presenters;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;

import java.util.List;

import app.config.save.ConfigSaveSession;
import app.device.screen.DeviceConfigurePresenter;
import app.device.screen.DeviceScreen;
import app.importsettings.ImportSettingsListener;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import logging.Logger;

/**
 * Writes the pending changes over the Bluetooth connection with the app's config save session,
 * showing its progress.
 */
public class BluetoothConnectivityPresenter extends ConnectivityPresenter {

    public BluetoothConnectivityPresenter(DeviceConfigurePresenter parent, DeviceScreen view, ImportSettingsListener navigator) {
        super(parent, view, navigator);
    }

    @Override
    protected void writeChanges() {
        List values = getUnsavedValues();
        // When no value is waiting, nothing is started and the screen is left as it is.
        if (values.isEmpty()) {
            return;
        }
        try {
            App.getInstance().getConfigSaveSession().start(new ConfigSaveTask(values, false), new SaveListener());
            // If start throws ConfigSaveHandlerBusyException, finishScreen is skipped and the busy
            // string is passed to navigateTo instead.
            view.finishScreen();
        } catch (ConfigSaveHandlerBusyException e) {
            Logger.logException(e);
            view.navigateTo(AppUtils.getResString(StringIds2.config_save_busy));
        }
    }

    private class SaveListener implements ConfigSaveSession.ConfigSaveView {
        @Override
        public void showError(String message) {
            if (view == null) return;
            view.showNextStep();
            view.showError();
            view.navigateTo(message);
            // Recounting after a failure shows how many values are still unsaved and offers
            // writing again when some remain and the device can take them.
            refreshPendingChanges();
        }

        @Override
        public void showFatalError(String message) {
            if (view == null) return;
            view.showNextStep();
            view.showTitle(message);
        }

        @Override
        public void onValuesWritten() {
            if (view == null) return;
            view.hideDetails();
        }

        @Override
        public void onProgress(int totalSaves, int savesCompleted) {
            if (view == null) return;
            // The view takes the completed count first and the total second, the reverse of the
            // callback's order; 3 of 10 saves done becomes setProgress(3, 10).
            view.setProgress(savesCompleted, totalSaves);
        }

        @Override
        public void onRebootStarted() {
            if (view == null) return;
            view.restartScreen();
        }

        @Override
        public void onComplete() {
            if (view == null) return;
            view.hideSpinner();
            view.showNextStep();
            // If no value is left unsaved, the count shown is 0 and showSpinner is called instead
            // of showDetails.
            refreshPendingChanges();
        }
    }
}
