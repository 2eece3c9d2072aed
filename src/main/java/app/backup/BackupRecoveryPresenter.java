/*
 * Drives a screen-by-screen flow for finding a device's stored backups and picking one. The serial
 * number is typed or taken from a scanned QR URL, a network search lists backups or reports that
 * none exist or that access is missing, a missing access right can be requested, and a chosen
 * entry is handed to the shared config session before navigating on. The current screen is kept in
 * a field so onResume redraws it and goBack can choose the previous step. Network replies come
 * back through two inner callback classes that store results in the presenter's fields and switch
 * screens. destroy resets the whole config session.
 */
package app.backup;

import app.config.save.DeviceSerial;

import app.mvp.MvpPresenter;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.util.bits.UInt32;

import auth.session.LoginSession;

import com.google.zxing.integration.android.IntentIntegrator;

import logging.Logger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.callenex.mytoollib.activities.misc.backupRecovery.BackupRecoveryActivity;
import com.callenex.mytoollib.activities.misc.backupRecovery.qrscan.DeviceSerialQrScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.network.callbacks.DeviceAccessRightsCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.DeviceBackupRestoreCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.DeviceAccessRightsRequestParameters;
import com.callenex.mytoollib.models.network.parameters.DeviceBackupRestoreParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceAccessRightsVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceBackupRestoreVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.deviceAccessRights.DeviceAccessRightsReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.DeviceBackupRestoreReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.DeviceAccessRightsVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.DeviceBackupRestoreVolleyRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackupRecoveryPresenter extends MvpPresenter {

    /**
     * Each value maps to one BackupRecoveryActivity method in showScreen, and goBack maps each
     * value to the step before it.
     */
    private enum Screen {
        SERIAL_NUMBER_INPUT,
        NO_BACKUPS_FOUND_ERROR,
        NO_ACCESS_RIGHTS_SCREEN,
        ACCESS_REQUEST_ALREADY_PENDING,
        ACCESS_REQUEST_SUCCESS,
        UNKNOWN_DEVICE_SEARCH_ERROR,
        BACKUP_VERSION_SELECT,
        UNKNOWN_DEVICE_ACCESS_REQUEST_ERROR
    }

    /**
     * Remembered so that onResume can redraw the same screen after the view comes back.
     */
    private Screen screen = Screen.SERIAL_NUMBER_INPUT;

    /**
     * Id of the highlighted backup, or null when none is chosen. It is compared against
     * BackupEntry ids when building list items and when confirming a choice.
     */
    private String selectedBackupId = null;

    /**
     * Holds BackupEntry objects from the last successful search. It is sorted in place, newest
     * first, and stays null until a search returns backups.
     */
    private List backups = null;

    /**
     * Set from a valid serial or by requestBackupRestore. It is used to prefill serial input and
     * as a parameter of the access-rights request, together with runningNumber.
     */
    private UInt32 deviceType = null;

    private UInt32 runningNumber = null;

    @Override
    public void onCreate() {

    }

    @Override
    public void pause() {

    }

    /**
     * Redraws whatever screen was last active, so a rebuilt view shows the same step.
     */
    @Override
    public void onResume() {
        showScreen(screen);
    }

    @Override
    public void onStart() {

    }

    /**
     * Clears every value held in the app's config session, including any backup handed over by
     * confirmBackupSelection.
     */
    @Override
    public void destroy() {
        final App application = App.getInstance();
        application.getConfigSession().resetAll();
    }

    /**
     * Records the screen before drawing, so the flow state advances even while no view is attached
     * and onResume shows it later. Every case except BACKUP_VERSION_SELECT checks for a view here;
     * that case relies on showBackupList's own check.
     */
    private void showScreen(Screen screen) {
        this.screen = screen;

        switch (screen) {
            case SERIAL_NUMBER_INPUT:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showSerialNumberInput(deviceType, runningNumber);
                }
                break;
            case NO_BACKUPS_FOUND_ERROR:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showNoBackupsFound();
                }
                break;
            case NO_ACCESS_RIGHTS_SCREEN:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showNoAccessRights();
                }
                break;
            case ACCESS_REQUEST_ALREADY_PENDING:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showAccessRequestPending();
                }
                break;
            case ACCESS_REQUEST_SUCCESS:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showAccessRequestSent();
                }
                break;
            // Draws the stored backup list, which is set before the flow switches to this screen.
            case BACKUP_VERSION_SELECT:
                showBackupList(backups);
                break;
            case UNKNOWN_DEVICE_SEARCH_ERROR:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showSearchError();
                }
                break;
            case UNKNOWN_DEVICE_ACCESS_REQUEST_ERROR:
                if (getView() != null) {
                    ((BackupRecoveryActivity) getView()).showAccessRequestError();
                }
                break;
        }
    }

    /**
     * Builds fresh BackupListItem objects on every call. An entry is marked selected when its id
     * equals selectedBackupId, so with a null selection no item is marked.
     */
    private List toListItems(List backups) {
        final List items = new ArrayList();
        for (Object object : backups) {
            final BackupEntry backupEntry = (BackupEntry) object;
            final BackupListItem backupListItem = new BackupListItem(backupEntry.getId(), backupEntry.getDateUpdated());
            if (backupEntry.getId().equals(selectedBackupId)) {
                backupListItem.setSelected(true);
            } else {
                backupListItem.setSelected(false);
            }
            items.add(backupListItem);
        }
        return items;
    }

    /**
     * Returns the first entry whose id matches, which is the newest such entry once the list is
     * sorted. It returns null when nothing is selected, no search has returned backups, or the id
     * is not in the list.
     */
    private BackupEntry findSelectedBackup() {
        if ((selectedBackupId != null) && (backups != null)) {
            for (Object object : backups) {
                final BackupEntry backupEntry = (BackupEntry) object;
                if (backupEntry.getId().equals(selectedBackupId)) {
                    return backupEntry;
                }
            }
        }
        return null;
    }

    private void showSerialInput() {
        showScreen(Screen.SERIAL_NUMBER_INPUT);
    }

    /**
     * An invalid serial only shows a dialog and leaves the stored deviceType and runningNumber as
     * they were.
     */
    private void handleSerialNumber(String serialStr) {
        DeviceSerial deviceSerial = new DeviceSerial(serialStr);

        if (!deviceSerial.isValid()) {
            ((BackupRecoveryActivity) getView()).showInvalidSerialDialog();
        } else {
            // Both parts are stored before the view is told, so the redraw on the next step
            // prefills them.
            deviceType = deviceSerial.getDeviceType();
            runningNumber = deviceSerial.getRunningNumber();

            ((BackupRecoveryActivity) getView()).onValidSerialNumber();
            // Redraws serial input with the parsed values instead of moving on. Searching is
            // started separately through requestBackupRestore.
            showScreen(Screen.SERIAL_NUMBER_INPUT);
        }
    }

    /**
     * Redrawing always goes through toListItems, so a change to selectedBackupId alone is enough
     * to update the highlight.
     */
    private void showBackupList(List backups) {
        if (getView() != null) {
            final List items = toListItems(backups);
            ((BackupRecoveryActivity) getView()).showBackupList(items);
        }
    }

    /**
     * Maps each screen to its previous step. Search-result and request-result screens restart at
     * serial input. The no-access screen also returns there. The backup list additionally drops
     * the selection, and an access-request error goes back to the no-access screen.
     */
    public void goBack() {
        switch (screen) {
            case NO_BACKUPS_FOUND_ERROR:
            case ACCESS_REQUEST_ALREADY_PENDING:
            case ACCESS_REQUEST_SUCCESS:
            case UNKNOWN_DEVICE_SEARCH_ERROR:
                restartFlow();
                break;
            case NO_ACCESS_RIGHTS_SCREEN:
                showSerialInput();
                break;
            case BACKUP_VERSION_SELECT:
                restartSerialEntry();
                break;
            case UNKNOWN_DEVICE_ACCESS_REQUEST_ERROR:
                showScreen(Screen.NO_ACCESS_RIGHTS_SCREEN);
                break;
            // Reached from SERIAL_NUMBER_INPUT, the first step, so going back leaves the activity.
            default:
                ((BackupRecoveryActivity) getView()).finish();
                break;
        }
    }

    /**
     * Keeps the fetched list and only removes the highlight.
     */
    public void clearBackupSelection() {
        selectedBackupId = null;
        showBackupList(backups);
    }

    /**
     * Clears the selection so a later list for another serial starts with nothing highlighted.
     */
    public void restartSerialEntry() {
        selectedBackupId = null;
        showScreen(Screen.SERIAL_NUMBER_INPUT);
    }

    /**
     * Stores any id, even one not in the list, in which case no row is highlighted and confirming
     * only logs.
     */
    public void selectBackup(String backupId) {
        this.selectedBackupId = backupId;
        showBackupList(backups);
    }

    /**
     * Hands the chosen entry to the shared network state and opens the choice of what is done with
     * it. With no matching entry it only logs and stays on the current screen.
     */
    public void confirmBackupSelection() {
        final BackupEntry backupEntry = findSelectedBackup();
        if (backupEntry == null) {
            Logger.log("Backup selection confirmed, but no chosen backup found?");
            return;
        }

        final App application = App.getInstance();
        application.getConfigSession().prepareBackupSave(backupEntry);

        getAppNavigator().openChooseConfigSaveMethod();
    }

    public void restartFlow() {
        showScreen(Screen.SERIAL_NUMBER_INPUT);
    }

    public void cancelFlow() {

    }

    public void handleScannedUrl(String url) {
        String vendorHost = "www.vendor.example";
        String queryParameter = "sn";

        boolean containsVendorHost = url.contains(vendorHost);

        if (!containsVendorHost) {
            ((BackupRecoveryActivity) getView()).showInvalidSerialDialog();
            return;
        }

        final Uri uri = Uri.parse(url);

        final Map query = parseQuery(uri);

        // containsVendorHost is always true at this point. A URL with the host but no "sn"
        // parameter gets the missing-serial dialog instead.
        if (containsVendorHost && !query.containsKey(queryParameter)) {
            ((BackupRecoveryActivity) getView()).showMissingSerialDialog();
            return;
        }

        String serialStr = (String) query.get(queryParameter);
        handleSerialNumber(serialStr);
    }

    /**
     * Flattens the URI's query into a name-to-value map. Uri.getQueryParameter returns the first
     * value of a repeated name, so later duplicates are dropped.
     */
    private Map parseQuery(Uri uri) {

        final Map parsed = new HashMap<>();

        final Set names = uri.getQueryParameterNames();
        for (Object obj : names) {
            String name = (String) obj;
            final String value = uri.getQueryParameter(name);
            parsed.put(name, value);
        }
        return parsed;
    }

    /**
     * The request uses the serial parts stored earlier. The result arrives through
     * AccessRightsCallback, which replaces the loading state with a result screen.
     */
    public void requestAccessRights() {
        try {
            final App application = App.getInstance();
            // Throws NotLoggedInException when there is no session. The catch then only logs, so
            // no request is sent and no loading state is shown.
            final LoginSession session = application.getAnalytics().requireToken();

            final AccessRightsCallback callbackInterface = new AccessRightsCallback();
            final DeviceAccessRightsVolleyListener accessRightsListener = new DeviceAccessRightsVolleyListener(callbackInterface);
            final DeviceAccessRightsRequestParameters requestParameters = new DeviceAccessRightsRequestParameters(session.getUserId(), deviceType, runningNumber);

            DeviceAccessRightsVolleyRequest request = new DeviceAccessRightsVolleyRequest(session, requestParameters, accessRightsListener);
            // The loading state is shown only after the request has been queued.
            enqueueRequest(request.buildRequest());

            ((BackupRecoveryActivity) getView()).showAccessRequestLoading();
        } catch (NotLoggedInException e) {
            Logger.logException(e);
        }
    }

    /**
     * Builds a ZXing scan intent for QR codes only, using the app's own capture activity, a locked
     * orientation and no beep. The intent is launched through the app navigator rather than
     * started here.
     */
    public void startQrScan() {
        final IntentIntegrator builder = new IntentIntegrator((Activity) getView());
        builder.setCaptureActivity(DeviceSerialQrScanActivity.class);
        // request code under which the scan result is delivered
        builder.setRequestCode(1123);
        builder.setOrientationLocked(true);
        builder.setBeepEnabled(false);
        builder.setDesiredBarcodeFormats("QR_CODE");
        builder.setPrompt(AppUtils.getResString(StringIds2.qrScanPrompt));

        final Intent intent = builder.createScanIntent();

        getAppNavigator().handleIntent(intent);
    }

    /**
     * Stores the serial parts first so a later access request and a return to serial input use the
     * same device. The reply arrives through BackupRestoreCallback.
     */
    public void requestBackupRestore(UInt32 deviceType, UInt32 runningNumber) {
        try {
            this.deviceType = deviceType;
            this.runningNumber = runningNumber;

            final App application = App.getInstance();
            final LoginSession session = application.getAnalytics().requireToken();

            final BackupRestoreCallback callback = new BackupRestoreCallback();
            final DeviceBackupRestoreVolleyListener listener = new DeviceBackupRestoreVolleyListener(callback);
            final DeviceBackupRestoreParameters parameters = new DeviceBackupRestoreParameters(deviceType, runningNumber, true);

            DeviceBackupRestoreVolleyRequest restoreRequest = new DeviceBackupRestoreVolleyRequest(session, parameters, listener);
            enqueueRequest(restoreRequest.buildRequest());

            ((BackupRecoveryActivity) getView()).showSearchLoading();
        } catch (NotLoggedInException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void stop() {

    }

    /**
     * Turns the access-request reply into a result screen. A serial with no matching device is
     * shown the same way as any other failure.
     */
    private class AccessRightsCallback implements DeviceAccessRightsCallbackInterface {

        @Override
        public void onSuccess(DeviceAccessRightsReplyObject backupRequest) {
            showScreen(Screen.ACCESS_REQUEST_SUCCESS);
        }

        @Override
        public void onGenericFailure() {
            showScreen(Screen.UNKNOWN_DEVICE_ACCESS_REQUEST_ERROR);
        }

        @Override
        public void onNoMatchingDeviceWithSerialFound() {
            onGenericFailure();
        }

        @Override
        public void onPendingRequestAlreadyExists() {
            showScreen(Screen.ACCESS_REQUEST_ALREADY_PENDING);
        }
    }

    /**
     * Turns the backup search reply into the next screen and stores the returned list in the
     * presenter.
     */
    private class BackupRestoreCallback implements DeviceBackupRestoreCallbackInterface {

        private void handleBackupList(List backupList) {
            // The field keeps the same list object that is sorted next, so it ends up sorted as
            // well.
            backups = backupList;

            // Reverses the ascending date order to put the newest first. For example, dates d1 <
            // d2 < d3 end up ordered d3, d2, d1.
            Collections.sort(backupList, Collections.reverseOrder(new Comparator<BackupEntry>() {
                @Override
                public int compare(BackupEntry o1, BackupEntry o2) {
                    return (o1.getDateUpdated()).compareTo(o2.getDateUpdated());
                }
            }));

            // BACKUP_VERSION_SELECT draws the stored list.
            showScreen(Screen.BACKUP_VERSION_SELECT);
        }

        @Override
        public void onSuccess(DeviceBackupRestoreReplyObject restoreReplyObject) {

            // The no-backups check comes first, so a reply without backups shows that screen
            // whatever its access flag says.
            if (!restoreReplyObject.isBackupsFound()) {
                showNoBackupsFound();
                return;
            }

            // Backups exist but cannot be read, which leads to the screen from which access can be
            // requested.
            if (!restoreReplyObject.isAccessToDeviceBackups()) {
                showNoAccessRights();
                return;
            }
            handleBackupList(restoreReplyObject.getBackupData());
        }

        @Override
        public void onGenericFailure() {
            Logger.log("Backup restore network call failed!");
            showScreen(Screen.UNKNOWN_DEVICE_SEARCH_ERROR);
        }

        private void showNoBackupsFound() {
            showScreen(Screen.NO_BACKUPS_FOUND_ERROR);
        }

        private void showNoAccessRights() {
            showScreen(Screen.NO_ACCESS_RIGHTS_SCREEN);
        }
    }
}
