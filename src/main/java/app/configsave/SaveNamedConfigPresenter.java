/*
 * Runs the save-configuration screen: it keeps the name and detail text the user enters, and on
 * save either uploads a cloud config or asks the view to open a document picker so a local config
 * file can be written to the returned Uri. The static save target must be set through
 * setSaveTarget before onCreate, which passes it to the view and fills in the default comment. The
 * session's save state picks what a cloud save uploads (the connected device's config or the
 * session's backup entry) and which screen navigateAfterSave opens. Cloud uploads are queued as
 * network requests, and their callback hides the progress dialog and shows a result dialog.
 */
package app.configsave;

import app.res.ids.StringIds2;

import app.mvp.MvpPresenter;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.callenex.mytoollib.activities.deviceManagement.configSave.saveNamedConfiguration.SaveNamedConfigurationActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.misc.exceptions.OverlappingConfigRegisterDataException;
import com.callenex.mytoollib.models.configs.CloudConfig;
import com.callenex.mytoollib.models.configs.LocalConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.callbacks.SaveConfigMyCloudCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.SaveConfigMyCloudParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.SaveConfigMyCloudVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigMyCloudReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;
import com.callenex.mytoollib.models.network.requests.volley.SaveConfigMyCloudVolleyRequest;

import app.strings.AppUtils;

import auth.session.LoginSession;

import configs.ConfigFactory;
import configs.ConfigSession;

import logging.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class SaveNamedConfigPresenter extends MvpPresenter {
	/**
	 * Where we should save the config. See {@link ConfigSaveTarget} enum.
	 */
	private static ConfigSaveTarget saveTarget;
	/**
	 * Starts empty, so onSaveRequested shows the name error until setConfigName supplies non-empty
	 * text.
	 */
	private String configName = "";
	private String fileExtension = ".pcfg";
	private String configDetail = "";

	/**
	 * For example, the name "garage" gives "garage.pcfg". The result is both the suggested
	 * document name and the name passed to createLocalConfig.
	 */
	private String getFullFileName() {
		return configName + fileExtension;
	}

	/**
	 * Init default save comment depending on config type being saved.
	 */
	private void initSaveTypeDefault() {
		// The comment stays empty unless the session is in the backup-restore state, where it is
		// built from the backup entry.
		String comment = "";
		ConfigSession session = App.getInstance().getConfigSession();
		ConfigSession.SaveState saveType = session.getSaveState();
		switch (saveType) {
		case DEVICE_CONFIG_SAVE:
			// Comment is empty in the device configuration backup case
			break;
		case BACKUP_RESTORE_SAVE:
			BackupEntry e = session.getBackupEntry();
			comment = AppUtils.formatBackupEntry(e);
			break;
		// Unknown states are only logged here, whereas saveConfig and navigateAfterSave throw on
		// them.
		default:
			Logger.error("Unhandled config save type!");
			break;
		}

		// Stored as well as shown, so a save made without editing the comment still carries this
		// default.
		configDetail = comment;
		((SaveNamedConfigurationActivity) getView()).setComment(comment);
	}

	private void saveBackupEntry(BackupEntry entry) {
		// Uses the current name and detail, then takes the same upload path as a device save.
		CloudConfig cloudConfig = ConfigFactory.createCloudConfigFromBackup(entry, configName, configDetail);
		uploadCloudConfig(cloudConfig);
	}

	/**
	 * Local saving has two steps: the view opens a create-document picker with the full file name,
	 * and the chosen Uri comes back through writeConfigToUri.
	 */
	private void saveLocalConfig() {
		((SaveNamedConfigurationActivity) getView()).openCreateDocument(getFullFileName(), this.configDetail);
	}

	private void saveConfig() {
		ConfigSession session = App.getInstance().getConfigSession();
		ConfigSession.SaveState saveType = session.getSaveState();

		// Reached only for the cloud target. The save state chooses between the connected device's
		// config and the session's backup entry.
		switch (saveType) {
		case DEVICE_CONFIG_SAVE:
			saveDeviceConfigToCloud();
			break;
		case BACKUP_RESTORE_SAVE:
			BackupEntry e = session.getBackupEntry();
			saveBackupEntry(e);
			break;
		default:
			throw new RuntimeException("Unhandled config save type '" + saveType + "'!");
		}
	}

	/**
	 * Saves current device configuration to cloud storage.
	 */
	private void saveDeviceConfigToCloud() {
		// Generation errors become user messages. A missing device association is only logged, so
		// the user sees nothing and nothing is uploaded.
		try {
			CallenexDeviceDescription pdd = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
			CloudConfig config = ConfigFactory.createCloudConfig(pdd, configName, configDetail);
			uploadCloudConfig(config);
		}
		catch (JsonSerializationFailedException | UnsupportedEncodingException e) {
			String msg = AppUtils.getResString(StringIds2.config_generation_failed);
			App.getInstance().showMessage(msg);
		}
		catch (OverlappingConfigRegisterDataException e) {
			String msg = AppUtils.getResString(StringIds2.overlapping_register_data);
			App.getInstance().showMessage(msg);
		}
		catch (NotAssociatedWithDeviceException e) {
			Logger.exception(e, "saveConfigurationBackupToCallenexCloud(): not associated with any device. Shouldn't happen?");
		}
	}
	
	/**
	 * Uploads given {@link CloudConfig} to cloud storage.
	 * 
	 * @param config Configuration to upload.
	 */
	private void uploadCloudConfig(CloudConfig config) {
		try {
			// Throws NotLoggedInException when there is no session. In that case nothing is queued
			// and no progress dialog appears.
			LoginSession session = App.getInstance().getAnalytics().requireToken();
			SaveConfigMyCloudParameters params = new SaveConfigMyCloudParameters(config, configName);
			SaveConfigMyCloudVolleyListener l = new SaveConfigMyCloudVolleyListener(new CloudSaveCallback());
			AbstractVolleyRequest<SaveConfigMyCloudReplyObject> vr = new SaveConfigMyCloudVolleyRequest(session, params, l);
			// The delay is set on the listener before the request is built and queued, so it
			// applies to the reply.
			l.setMinimumCallbackDelay(2000);
			// The progress dialog is shown only after queuing. Every CloudSaveCallback outcome
			// hides it before showing its own dialog.
			enqueueRequest(vr.buildRequest());
			((SaveNamedConfigurationActivity) getView()).showProgressDialog();
		} catch (NotLoggedInException e) {
			String msg = AppUtils.getResString(StringIds2.not_logged_in);
			App.getInstance().showMessage(msg);
		}
	}
	
	/**
	 * Maps each upload outcome to a view dialog: success to the overwrite dialog, generic failure
	 * to the no-name dialog, validation error to the no-storage dialog.
	 */
	private class CloudSaveCallback implements SaveConfigMyCloudCallbackInterface {
		@Override
		public void onSuccess(SaveConfigMyCloudReplyObject reply) {
			((SaveNamedConfigurationActivity) getView()).hideProgressDialog();
			((SaveNamedConfigurationActivity) getView()).showOverwriteDialog();
		}

		@Override
		public void onGenericFailure() {
			((SaveNamedConfigurationActivity) getView()).hideProgressDialog();
			((SaveNamedConfigurationActivity) getView()).showNoNameDialog();
		}

		@Override
		public void onValidationError() {
			((SaveNamedConfigurationActivity) getView()).hideProgressDialog();
			((SaveNamedConfigurationActivity) getView()).showNoStorageDialog();
		}
	}

	/**
	 * Set target for save operation.
	 * @param s Save target.
	 */
	public static void setSaveTarget(ConfigSaveTarget s) {
		// The field is static, so the value is shared by all instances of this presenter. It must
		// be set before onCreate reads it.
		saveTarget = s;
	}

	@Override
	public void onStart() { }

	@Override
	public void stop() { }

	public void onSaveRequested() {
		// An empty name blocks both targets. If no target has been set, neither branch runs and
		// the request does nothing.
		if (configName.length() <= 0) {
			String msg = AppUtils.getResString(StringIds2.config_name_empty);
			((SaveNamedConfigurationActivity) getView()).showNameError(msg);
		} else if (saveTarget == ConfigSaveTarget.MYCLOUD) {
			saveConfig();
		} else if (saveTarget == ConfigSaveTarget.LOCAL) {
			saveLocalConfig();
		}
	}

	/**
	 * Returns null after showing a message or logging for any of the caught exceptions, so callers
	 * receive null instead of an exception.
	 */
	public LocalConfig generateLocalConfig(String comment) {
		try {
			CallenexDeviceDescription pdd = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
			return ConfigFactory.createLocalConfig(pdd, getFullFileName(), comment);
		}
		catch (JsonSerializationFailedException e) {
			App.getInstance().showMessage("Error in local config file generation!");
		}
		catch (OverlappingConfigRegisterDataException e) {
			String msg = AppUtils.getResString(StringIds2.overlapping_register_data);
			App.getInstance().showMessage(msg);
		}
		catch (NotAssociatedWithDeviceException e) {
			Logger.exception(e, "generateLocalConfig(): not associated with any device. Shouldn't happen?");
		}
		return null;
	}

	public void goBack() {
		getAppNavigator().finishCurrentActivity();
	}

	public void setConfigDetail(String s) {
		this.configDetail = s;
	}

	/**
	 * Navigate to the appropriate view based on save type.
	 */
	public void navigateAfterSave() {
		// DEVICE_CONFIG_SAVE opens the device main screen as a new task; BACKUP_RESTORE_SAVE opens
		// backup recovery with clear-top.
		ConfigSession session = App.getInstance().getConfigSession();
		ConfigSession.SaveState saveType = session.getSaveState();
		switch (saveType) {
		case DEVICE_CONFIG_SAVE:
			getAppNavigator().openDeviceMainScreenNewTask();
			break;
		case BACKUP_RESTORE_SAVE:
			getAppNavigator().openBackupCfgRecoveryClearTop();
			break;
		default:
			throw new RuntimeException("Unhandled config save type!");
		}
	}

	@Override
	public void onCreate() {
		((SaveNamedConfigurationActivity) getView()).setStorageType(saveTarget);
		// The storage type is given to the view before the default comment is filled in.
		initSaveTypeDefault();
	}

	@Override
	public void onResume() { }

	@Override
	public void pause() { }

	@Override
	public void destroy() { }

	/**
	 * Sets the name associated with this configuration.
	 *
	 * @param configName the configuration name
	 */
	public void setConfigName(String configName) {
		// Also clears any name error that onSaveRequested showed earlier.
		this.configName = configName;
		((SaveNamedConfigurationActivity) getView()).clearNameError();
	}

	/**
	 * writes config file to the specified {@link Uri} of the local storage
	 *
	 * @param uri the destination Uri pointing to a local file
	 */
	public void writeConfigToUri(Uri uri) {
		// Uses configDetail, which setConfigDetail may have replaced since initSaveTypeDefault
		// ran.
		LocalConfig localConfig = generateLocalConfig(configDetail);
		ParcelFileDescriptor pfd = null;

		try {
			// Mode "w" opens the picked document for writing through the content resolver.
			pfd = App.getAppContext().getContentResolver().
					openFileDescriptor(uri, "w");

			FileOutputStream fileOutputStream =
					new FileOutputStream(pfd.getFileDescriptor());

			// The serialized bytes are written in a single call. Any exception in this block shows
			// the no-name dialog instead of the overwrite dialog.
			fileOutputStream.write(localConfig.getSerialized());

			// Let the document provider know you're done by closing the stream.
			pfd.close();
			((SaveNamedConfigurationActivity) getView()).showOverwriteDialog();
		} catch (Exception e) {
			Logger.error("Failed to save config file.");
			((SaveNamedConfigurationActivity) getView()).showNoNameDialog();
		} finally {
			try {
				// Closes the descriptor on paths where the try block stopped early. A failure
				// while closing also shows the no-name dialog.
				if (pfd != null) pfd.close();
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error("Error closing ParcelFile Descriptor");
				((SaveNamedConfigurationActivity) getView()).showNoNameDialog();
			}
		}
	}
}
