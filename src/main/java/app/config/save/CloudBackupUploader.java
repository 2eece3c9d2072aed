/*
 * Sends an automatic cloud backup of a device's configuration. uploadBackup skips virtual devices,
 * takes the login session, builds a cloud config named from the device serial and the current
 * time, resolves the device name, and queues a Volley save request, returning without waiting. The
 * reply arrives later through UploadCallback, which only shows a message. Every Exception raised
 * while building or queuing the request is caught and turned into a user message, so none reaches
 * the caller.
 */
package app.config.save;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.misc.exceptions.OverlappingConfigRegisterDataException;
import com.callenex.mytoollib.models.configs.CloudConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.callbacks.SaveConfigBackupCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.SaveConfigBackupParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.SaveConfigBackupVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigBackupReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.SaveConfigBackupVolleyRequest;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import app.R;
import app.strings.AppUtils;
import auth.session.LoginSession;
import configs.ConfigFactory;
import logging.Logger;

public class CloudBackupUploader
{
    /**
     * Reports the asynchronous outcome of the queued request as a message; the reply object itself
     * is not read.
     */
    private class UploadCallback implements SaveConfigBackupCallbackInterface
    {
        @Override
        public void onSuccess(SaveConfigBackupReplyObject replyObject) {
            App.getInstance().showMessage(AppUtils.getResString(R.string.backup_uploaded_txt_in_progress));
        }

        @Override
        public void onGenericFailure() {
            App.getInstance().showMessage(AppUtils.getResString(R.string.could_not_send_to_cloud_txt_in_progress));
        }

        @Override
        public void onValidationError() {
            App.getInstance().showMessage(AppUtils.getResString(R.string.data_not_valid_txt));
        }
    }

    /**
     * Combines the formatted serial (type major, type minor, serial number) with the current date
     * and time, so each call produces a differently stamped name.
     */
    private String buildBackupName(CallenexDeviceDescription description)
    {
        return AppUtils.getFormattedString(R.string.backup_formatted_name_txt_in_progress,
                AppUtils.formatDeviceSerial(description.getDeviceTypeMajor(),
                                                      description.getDeviceTypeMinor(),
                                                      description.getDeviceSerialNumber()),
                AppUtils.formatDateTime(new Date()));
    }

    private String getBackupDescription()
    {
        return AppUtils.getResString(R.string.automatic_backup_after_config_txt_in_progress);
    }

    public void uploadBackup(CallenexDeviceDescription description)
    {
        try
        {
            // Virtual devices are not backed up
            if(description.isVirtualDevice())
            {
                return;
            }

            LoginSession cloudLogin = App.getInstance().getAnalytics().requireToken();
            // If this step or the session lookup throws, control goes to a catch below and nothing
            // is queued.
            CloudConfig config = ConfigFactory.createCloudConfig(description, getBackupDescription(), buildBackupName(description));

            // Looks up the device name stored as a communications configuration parameter; when
            // the store has no such value the result is null and the resource fallback text is
            // used instead.
            DeviceValue device_name = description.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));
            String device_name_text = null;

            if(device_name != null)
                device_name_text = device_name.getRawDeviceValue().getStringData();
            else
                device_name_text = AppUtils.getResString(R.string.yet_unbaptized_device_txt_in_progress);


            // The parameters carry the config plus the resolved name; the session travels
            // separately into the request.
            SaveConfigBackupParameters parameters = new SaveConfigBackupParameters(config, device_name_text);

            // The callback runs when Volley delivers the reply, after uploadBackup has already
            // returned.
            SaveConfigBackupVolleyListener listener = new SaveConfigBackupVolleyListener(new UploadCallback());

            AbstractVolleyRequest<SaveConfigBackupReplyObject> request = new SaveConfigBackupVolleyRequest(cloudLogin, parameters, listener);
            App.getInstance().getRequestQueue().add(request.buildRequest());
        }
        catch (JsonSerializationFailedException|UnsupportedEncodingException e)
        {
            // Serialization or encoding failure while preparing the request; the request was not
            // queued.
            App.getInstance().showMessage(AppUtils.getResString(R.string.could_not_send_data_report_err_txt_in_progress));
        }
        catch (NotLoggedInException e)
        {
            App.getInstance().showMessage(AppUtils.getResString(R.string.not_logged_in_could_not_save_to_cloud_txt_in_progress));
        }
        catch (OverlappingConfigRegisterDataException e)
        {
            App.getInstance().showMessage(AppUtils.getResString(R.string.cloud_config_register_data_overlap_detected_err_txt));
        }
        catch (Exception e)
        {
            // Any other Exception is logged together with the exception object and reported with a
            // generic message.
            Logger.error(e, "Could not save cloud backup!");
            App.getInstance().showMessage(AppUtils.getResString(R.string.internal_exception_in_cloud_backup_save_report_txt));
        }
    }
}
