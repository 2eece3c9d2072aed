/*
 * Loads a configuration file picked on the local file screen, checks it against the connected
 * device and hands it to the config session. onCreate captures the connected device's description,
 * and loadConfigFile later compares it with the device type stored in the file, so onCreate has to
 * run before a file is loaded. The reload flag set through setReloadRequested is passed on to the
 * import settings screen. Each kind of failure maps to its own error message on the view.
 */
package app.config;

import app.device.wireless.DeviceIdentifier;
import app.mvp.MvpPresenter;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.chooseLocalFile.ChooseLocalConfigFileActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.configs.InvalidDeviceForThisConfigException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import configs.ConfigFactory;

import logging.Logger;

import java.io.File;

public class LocalConfigPresenter extends MvpPresenter<ChooseLocalConfigFileActivity> {

    /**
     * Boxed flag, false until setReloadRequested is called; it is passed unchanged to
     * openConfigImportSettings.
     */
    private Boolean reloadRequested = false;
    /**
     * Set in onCreate; null when no device was associated at that time.
     */
    private CallenexDeviceDescription deviceDescription;

    @Override
    public void destroy() {

    }

    public void closeActivity() {
        getView().finish();
    }

    public void loadConfigFile(File configFile){

        try {
            CallenexConfig prdl3Config = ConfigFactory.loadLocalConfig(configFile);
            // Both identifiers are built from major and minor type codes, one from the connected
            // device and one from the loaded file, so that the two can be compared.
            DeviceIdentifier thisDeviceMiniId = DeviceIdentifier.fromCodes(deviceDescription.getDeviceTypeMajor(),deviceDescription.getDeviceTypeMinor());
            DeviceIdentifier otherDeviceMiniId = DeviceIdentifier.fromCodes(prdl3Config.getDeviceTypeMajor(),prdl3Config.getDeviceTypeMinor());

            // Only the main codes are compared, so a file made for another minor variant of the
            // same device family is accepted.
            if(!thisDeviceMiniId.getMainCode().equals(otherDeviceMiniId.getMainCode())){
                throw new InvalidDeviceForThisConfigException(otherDeviceMiniId,thisDeviceMiniId);
            }
            else {
                App.getInstance().getConfigSession().setDeviceConfig(prdl3Config);
                // The service is told only after setDeviceConfig has returned without throwing.
                getAppNavigator().openConfigImportSettings(false, reloadRequested);
            }
        }
        catch(NotConfigFileException nce){
           // A file that is not a config file gets the load-failure message, and a config version
           // that cannot be migrated gets the generic error.
           getView().showLoadFailure();
        }
        catch(NonMigrateableConfigFileVersionException ve){
           getView().showGenericError();
        }
        catch (InvalidDeviceForThisConfigException de){
            getView().showFirmwareMismatchError(de.getActualDevice(), de.getExpectedDevice());
        }
        catch (Exception e){
            Logger.logException(e);
            getView().showConnectionError();
        }
    }

    public void setReloadRequested(Boolean reloadRequested){
        this.reloadRequested = reloadRequested;
    }

    @Override
    public void pause() {

    }

    @Override
    public void onCreate() {
        try {
            deviceDescription =  App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        }
        catch (NotAssociatedWithDeviceException e){
            deviceDescription = null;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void stop() {

    }
}
