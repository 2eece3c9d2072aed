/*
 * Asks the server for the device version list, using the session given at construction, and on
 * success saves the reply through the device type repository. start only queues the request; the
 * answer comes back later through onSuccess or onGenericFailure.
 */
package app.database;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.callbacks.DeviceVersionListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceVersionListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionListReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.DeviceVersionListVolleyRequest;

import auth.session.LoginSession;

import logging.Logger;

/**
 * Brings the device version list of the signed-in user's cloud into the local database, where
 * DeviceTypeRepository.getDynamicDeviceVersions reads it when a device's version is looked up.
 */
public class DeviceTypeDownloader implements DeviceVersionListCallbackInterface {

    private final LoginSession session;

    public DeviceTypeDownloader(LoginSession session) {
        this.session = session;
    }

    public void start() {
        DeviceVersionListVolleyListener listener = new DeviceVersionListVolleyListener(this);
        App.getInstance().getRequestQueue().add(new DeviceVersionListVolleyRequest(session, listener).buildRequest());
    }

    @Override
    public void onSuccess(DeviceVersionListReplyObject result) {
        // The whole reply object is passed on, and the repository decides how its variants are
        // stored.
        App.getInstance().getDatabaseManager().getDeviceTypeRepository().saveDeviceVariants(result);
    }

    @Override
    public void onGenericFailure() {
        // A failure only logs a warning and does not retry. Nothing is written here, so the local
        // database keeps whatever list it already had.
        Logger.warn("Device version list could not be fetched");
    }
}
