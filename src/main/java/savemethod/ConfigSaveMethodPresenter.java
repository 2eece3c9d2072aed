package savemethod;

import app.configsave.ConfigSaveTarget;
import app.mvp.MvpPresenter;

import com.callenex.mytoollib.activities.deviceManagement.configSave.chooseConfigSaveMethod.ChooseConfigSaveMethodActivity;
import com.callenex.mytoollib.logic.App;

import configs.ConfigSession;

/**
 * Presenter for choosing where a configuration is saved. A backup chosen in the backup recovery is
 * saved when one is pending; otherwise the connected device's configuration is.
 */
public class ConfigSaveMethodPresenter extends MvpPresenter<ChooseConfigSaveMethodActivity> {

    @Override
    public void onCreate() {
        ConfigSession session = App.getInstance().getConfigSession();
        if (!session.hasPendingBackup()) {
            session.setSaveState(ConfigSession.SaveState.DEVICE_CONFIG_SAVE);
        }

        // The cloud takes configurations only from a signed-in user.
        getView().setSaveOnlineButtonEnabled(App.getInstance().getAnalytics().isLoggedIn());
        // A pending backup can also be restored onto a device.
        getView().setNamedButtonVisible(session.hasPendingBackup());
    }

    public void onSaveOnlineClicked() {
        getAppNavigator().openSaveNamedConfiguration(ConfigSaveTarget.MYCLOUD);
    }

    public void onSaveLocalClicked() {
        getAppNavigator().openSaveNamedConfiguration(ConfigSaveTarget.LOCAL);
    }

    public void onSaveNamedClicked() {
        getAppNavigator().openBackupDeviceScan();
    }

    @Override
    public void pause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
    }
}
