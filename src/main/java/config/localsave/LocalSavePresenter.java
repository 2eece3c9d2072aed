/*
 * Runs the local-save step for a configuration, writing either the connected device's current
 * config or a restored backup to a chosen file. onCreate must run first, because it loads the
 * shared ConfigSession that saveToFile and finishSaving both branch on, and in device-save mode it
 * also reads the connected device description. saveToFile builds a LocalConfig from the device
 * description or from the session's backup entry, then hands it to writeConfigFile.
 * writeConfigFile reports the outcome to the ChooseLocalSaveMethodActivity view through dialogs.
 * finishSaving later navigates to a screen chosen by the same save state.
 */
package config.localsave;

import app.res.ids.StringIds;

import com.callenex.mytoollib.activities.deviceManagement.configSave.chooseLocalSaveMethod.ChooseLocalSaveMethodActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.OverlappingConfigRegisterDataException;
import com.callenex.mytoollib.misc.exceptions.configs.ConfigChecksumException;
import com.callenex.mytoollib.models.configs.LocalConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.mvp.MvpPresenter;

import app.strings.AppUtils;

import configs.ConfigFactory;

import configs.ConfigSession;

import logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalSavePresenter extends MvpPresenter {

    private String                    configName = "";
    private CallenexDeviceDescription  deviceDescription;
    private ConfigSession             session;

    /**
     * Returns null when serialization or overlapping register data makes the factory throw, after
     * showing a message; writeConfigFile treats that null as a failure. configName comes from
     * setConfigName, and deviceDescription is only set by onCreate in DEVICE_CONFIG_SAVE state.
     */
    private LocalConfig createLocalConfig(String userComment) {
        try {
            return ConfigFactory.createLocalConfig(deviceDescription, configName, userComment);
        } catch (JsonSerializationFailedException e) {
            App.getInstance().showMessage("Error in local config file generation!");
        } catch (OverlappingConfigRegisterDataException e) {
            App.getInstance().showMessage(AppUtils.getResString(StringIds.overlapping_register_data_error));
        }
        return null;
    }

    /**
     * The config name here is the target file's name, not configName. On a checksum failure the
     * error is logged and the no-directory dialog is shown, and nothing is written.
     */
    private void restoreBackup(File targetFile, String configComment) {
        try {
            LocalConfig localConfig = ConfigFactory.createLocalConfigFromBackup(
                    session.getBackupEntry(), targetFile.getName(), configComment);
            writeConfigFile(targetFile, localConfig);
        } catch (ConfigChecksumException e) {
            Logger.error(e);
            ((ChooseLocalSaveMethodActivity) getView()).showNoDirectoryDialog();
        }
    }

    private void writeConfigFile(File file, LocalConfig localConfig) {
        // A null config, as returned by createLocalConfig on failure, shows the no-directory
        // dialog and never opens the file.
        if (localConfig == null) {
            ((ChooseLocalSaveMethodActivity) getView()).showNoDirectoryDialog();
        } else {
            FileOutputStream fileout = null;
            // If the file cannot be opened, the no-storage dialog is shown and the method returns
            // before anything is written.
            try {
                fileout = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                ((ChooseLocalSaveMethodActivity) getView()).showNoStorageDialog();
                return;
            }

            // The overwrite dialog after this block is reached only when the write succeeds; the
            // return in the write catch skips it, although the finally block still closes the
            // stream.
            try {
                fileout.write(localConfig.getSerialized());
            } catch (IOException e) {
                ((ChooseLocalSaveMethodActivity) getView()).showNoStorageDialog();
                return;
            } finally {
                // A close failure is only logged, so it never changes which dialog the user sees.
                try {
                    fileout.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
            ((ChooseLocalSaveMethodActivity) getView()).showOverwriteDialog();
        }
    }

    private void saveDeviceConfig(File targetFile, String configComment) {
        LocalConfig localConfig = createLocalConfig(configComment);
        writeConfigFile(targetFile, localConfig);
    }

    @Override
    public void onCreate() {
        // The session stored here is read again by saveToFile and finishSaving. If no device is
        // associated, the error is logged and the activity is finished, leaving deviceDescription
        // null.
        session = App.getInstance().getConfigSession();
        if (session.getSaveState() == ConfigSession.SaveState.DEVICE_CONFIG_SAVE) {
            try {
                deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            } catch (NotAssociatedWithDeviceException e) {
                Logger.error(e);
                ((ChooseLocalSaveMethodActivity) getView()).finish();
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void notImplemented() {
        throw new RuntimeException("Not implemented!");
    }

    public void reportConfigName() {
        // Passes the current configName, which stays "" until setConfigName is called.
        getAppNavigator().openLocalDirectoryPicker(configName);
    }

    public void saveToFile(File file, String comment) {
        // Any save state other than the two handled ones throws IllegalStateException.
        switch (session.getSaveState()) {
            case BACKUP_RESTORE_SAVE:
                restoreBackup(file, comment);
                break;
            case DEVICE_CONFIG_SAVE:
                saveDeviceConfig(file, comment);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + session.getSaveState());
        }
    }

    /**
     * Stores only the name, which createLocalConfig and reportConfigName later read.
     */
    public void setConfigName(String name, String comment) {
        this.configName = name;
    }

    public void finishSaving() {
        // Uses the same save-state branching as saveToFile, so each save path returns to its own
        // screen.
        switch (session.getSaveState()) {
            case BACKUP_RESTORE_SAVE:
                getAppNavigator().openBackupCfgRecoveryClearTop();
                break;
            case DEVICE_CONFIG_SAVE:
                getAppNavigator().openDeviceMainScreenNewTask();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + session.getSaveState());
        }
    }
}
