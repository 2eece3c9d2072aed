package importsettings;

import app.mvp.MvpPresenter;

import com.callenex.mytoollib.activities.deviceManagement.configLoad.importSettings.ConfigImportSettingsActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import configs.ConfigSession;

import logging.Logger;

/**
 * Presenter for choosing which settings of the loaded configuration are imported into the
 * connected device. The configuration comes from the session: a device configuration or a chosen
 * backup.
 */
public class ConfigImportPresenter extends MvpPresenter<ConfigImportSettingsActivity> {

    private CallenexDeviceDescription device;
    private CallenexConfig config;
    private ConfigImportSettings importSettings;

    @Override
    public void onCreate() {
        try {
            device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            config = App.getInstance().getConfigSession().buildConfig();
        } catch (NotAssociatedWithDeviceException | IllegalStateException e) {
            Logger.error(e);
            getView().showLoadError();
            return;
        }

        importSettings = ConfigSession.createImportSettings(device.getDeviceTypeVariant().getType());
        getView().showConfig(config);
        getView().showSettings(importSettings);
        getView().setApplyEnabled(!importSettings.getEnabledSettingsList().isEmpty());
    }

    public void setSettingEnabled(ConfigImportSettings.SettingType setting, boolean enabled) {
        importSettings.setSettingState(setting, enabled ? ConfigImportSettings.SettingState.ENABLED : ConfigImportSettings.SettingState.DISABLED);
        // Importing with nothing chosen would change nothing on the device.
        getView().setApplyEnabled(!importSettings.getEnabledSettingsList().isEmpty());
    }

    /**
     * Imports the chosen settings of the configuration into the device's values. NFC devices and
     * bulk installs write them on the NFC install screen, which imports with the same settings;
     * Bluetooth devices open the configure screen, which writes them to the device at once when
     * applyDirectly is set.
     */
    public void startImport(boolean applyDirectly, boolean forBulkInstall) {
        if (config == null) {
            getView().showLoadError();
            return;
        }

        if (forBulkInstall || device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC) {
            getAppNavigator().applyImportSettings(importSettings);
            return;
        }

        device.getDeviceValueHandler().importConfig(config, importSettings);
        getAppNavigator().openConfigSelectionWithApply(applyDirectly);
    }

    public void applyImport() {
        startImport(true, false);
    }

    public void cancelImport() {
        App.getInstance().getConfigSession().clearConfig();
        getAppNavigator().finishCurrentActivity();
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
