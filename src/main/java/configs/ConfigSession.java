/*
 * Tracks a load state and a save state that only the setters below change. setDeviceConfig marks a
 * device load, prepareBackupSave marks a backup load and a backup save together, and the reset and
 * clear methods return the states to NONE. buildConfig turns the load state into a config. The two
 * store references are held independently of both states.
 */
package configs;

import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.devicevalues2.BaseValueRow;
import parameters.ui.ParameterEditScreen;

import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettingsFactory;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;

/**
 * A session for working with configs: which config is loaded and from where,
 * and which save operation is pending.
 */
public class ConfigSession {

    //region enums
    public enum LoadState {
        NONE,
        DEVICE_CONFIG_LOAD,
        BACKUP_RESTORE_LOAD
    }

    public enum SaveState {
        NONE,
        DEVICE_CONFIG_SAVE,
        BACKUP_RESTORE_SAVE
    }
    //endregion

    //region private properties/fields
    private LoadState loadState = LoadState.NONE;
    /**
     * Changed only by prepareBackupSave, setSaveState, clearSaveState and resetAll.
     */
    private SaveState saveState = SaveState.NONE;


    private BackupEntry backupEntry;

    /**
     * Cleared by clearConfig but kept by resetAll.
     */
    private CallenexConfig config;//the currently loaded config

    private BaseValueRow cloudStore;
    private ParameterEditScreen localStore;

    //endregion

    private LoadState getLoadState() {
        return loadState;
    }

    //region helpers
    public static ConfigImportSettings createImportSettings(StaticCallenexDeviceVariant variant){
        return ConfigImportSettingsFactory.createConfigImportSettingsForDevice(variant);
    }

    public SaveState getSaveState() {
        return saveState;
    }

    public BackupEntry getBackupEntry(){
        // The field alone is not enough. After prepareBackupSave and then setDeviceConfig, the
        // entry is still stored but this returns null, because the load state is now
        // DEVICE_CONFIG_LOAD.
        if(loadState != LoadState.BACKUP_RESTORE_LOAD) return null;
        return backupEntry;
    }

    public CallenexConfig buildConfig() {
        switch (loadState){
            case BACKUP_RESTORE_LOAD:
                // Builds a new cloud config from the stored entry on every call, named by a string
                // resource and described by the formatted entry.
                return ConfigFactory.createCloudConfigFromBackup(
                        this.backupEntry,
                        AppUtils.getResString(StringIds2.backup_config_name),
                        AppUtils.formatBackupEntry(backupEntry)
                );
            case DEVICE_CONFIG_LOAD:
                return config;
            case NONE:
            default:
                // With nothing loaded this throws, so callers must load a config first.
                throw new IllegalStateException("Unexpected value: " + loadState);
        }

    }

    public BaseValueRow getCloudStore() {
        return cloudStore;
    }
    public ParameterEditScreen getLocalStore() {
        return localStore;
    }


    //endregion

    public boolean hasPendingBackup() {
        return getLoadState() == LoadState.BACKUP_RESTORE_LOAD
        && backupEntry != null;
    }


    public void resetAll() {
        // Unlike clearConfig, this keeps the config field and also resets the save state.
        backupEntry = null; loadState = LoadState.NONE; saveState = SaveState.NONE;
    }

    public void clearConfig() {
        config = null;
        backupEntry = null;
        loadState = LoadState.NONE;
    }

    public void clearSaveState() {
        saveState = SaveState.NONE;
    }

    public void prepareBackupSave(BackupEntry selected) {
        backupEntry = selected;
        loadState = LoadState.BACKUP_RESTORE_LOAD;
        // Setting both states here lets buildConfig take the backup path and lets getSaveState
        // report the backup save.
        saveState = SaveState.BACKUP_RESTORE_SAVE;
    }

    public void setDeviceConfig(CallenexConfig config) {
        this.config = config;
        loadState = LoadState.DEVICE_CONFIG_LOAD;
    }

    public void setCloudStore(BaseValueRow cloudFile) {
        this.cloudStore = cloudFile;
    }


    public void setSaveState(SaveState saveState) {
        this.saveState = saveState;
    }


    public void setLocalStore(ParameterEditScreen selectedFile) {
        this.localStore = selectedFile;
    }

}
