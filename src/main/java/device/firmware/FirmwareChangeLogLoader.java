/*
 * Fetches firmware change logs from the server through the app's Volley queue and passes the
 * outcome to registered listeners. fetch builds a request from the stored parameters and the
 * current login session, wraps a new ChangeLogCallback in a Volley listener and queues it under a
 * shared tag. When the reply arrives, the callback turns each entry into a FirmwareChangeLog and
 * hands the whole list, or a failure, to every listener then in the set. cancel drops queued
 * requests by that tag.
 */
package device.firmware;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareChangeLog;
import com.callenex.mytoollib.models.network.callbacks.FirmwareChangeLogCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.FirmwareChangeLogParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.FirmwareChangeLogVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresAPIEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.FirmwareChangeLogVolleyRequest;

import app.analytics.Analytics;
import auth.session.LoginSession;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirmwareChangeLogLoader {

    /**
     * The tag is static, so cancel on any loader also cancels requests queued by every other
     * instance of this class.
     */
    private static final String requestTag = "b";
    private FirmwareChangeLogParameters changeLogParameters;
    /**
     * A listener already in the set is not added a second time, and listeners are called in no
     * fixed order.
     */
    private Set<ChangeLogListener> changeLogListeners = new HashSet<>();

    /**
     * This is a non-static inner class, so it reads changeLogListeners only when the reply
     * arrives. Listeners added or removed between fetch and the reply are honoured.
     */
    private class ChangeLogCallback implements FirmwareChangeLogCallbackInterface {

        @Override
        public void onSuccess(ListFirmwaresReplyObject reply) {
            //success!
            List<FirmwareChangeLog> changeLogs = new ArrayList<>();

            for (ListFirmwaresAPIEntry entry : reply.getList()) {
                List<FirmwareReleaseNoteObject> releaseNotes = entry.getReleaseNotes();
                // A missing notes list is replaced by an empty one, so every FirmwareChangeLog
                // gets a non-null list and the entry is kept rather than dropped.
                if (releaseNotes == null) {
                    Logger.warn("Detailed request should always contain release notes (at least an empty array)!");
                    releaseNotes = new ArrayList<>();
                }

                FirmwareChangeLog changeLog = new FirmwareChangeLog(entry.getUnitType(), entry.getFirmwareVersionUInt32(), releaseNotes);
                changeLogs.add(changeLog);
            }
            // Every listener receives the same list instance, so a listener that changes it
            // affects the ones called after it.
            for (ChangeLogListener changeLogListener : changeLogListeners) {
                changeLogListener.onResult(changeLogs);
            }
        }

        @Override
        public void onGenericFailure() {
            // Listeners learn only that the fetch failed, with no reason or partial data.
            for (ChangeLogListener changeLogListener : changeLogListeners) {
                changeLogListener.onFailure();
            }
        }
    }

    public interface ChangeLogListener {
        void onResult(List<FirmwareChangeLog> changeLogs);
        void onFailure();
    }

    public FirmwareChangeLogLoader(FirmwareChangeLogParameters parameters) {
        this.changeLogParameters = parameters;
    }

    public void addListener(ChangeLogListener changeLogListener) {
        changeLogListeners.add(changeLogListener);
    }

    public void removeListener(ChangeLogListener changeLogListener) {
        changeLogListeners.remove(changeLogListener);
    }

    public void fetch() {
        Analytics authContainer = App.getInstance().getAnalytics();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        // Each fetch builds a fresh callback and request, so two fetches in a row queue two
        // requests and each reply notifies the listeners.
        FirmwareChangeLogVolleyListener listener = new FirmwareChangeLogVolleyListener(new ChangeLogCallback());

        // The login session is read at fetch time, so the request carries whichever session is
        // current when it is built.
        LoginSession loginSession = authContainer.getLoginSession();
        FirmwareChangeLogVolleyRequest changeLogRequest = new FirmwareChangeLogVolleyRequest(loginSession, changeLogParameters, listener);
        Request volleyReq = changeLogRequest.buildRequest();
        volleyReq.setTag(requestTag);
        requestQueue.add(volleyReq);

    }

    public void cancel() {
        App.getInstance().getRequestQueue().cancelAll(requestTag);
    }
}
