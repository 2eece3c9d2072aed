/*
 * Shows the signed-in user's saved configurations. onCreate obtains a login token, then
 * loadConfigurations queues a list request whose ListCallback turns the reply into rows grouped by
 * device variant and hands them to the view. onDeleteRequested shows a loading state and queues a
 * delete request. DeleteCallback reloads the list on success and shows an error dialog on each
 * failure, hiding the loading state on every outcome. Both requests share the credentials field,
 * and both become no-ops while it is null.
 */
package app.configs;

import app.util.bits.UInt16;
import app.util.bits.UInt8;

import app.res.ids.StringIds2;

import app.configs.rows.DetailRow;
import app.configs.rows.EditRow;
import app.configs.rows.EmptyRow;
import app.configs.rows.EntryRow;
import app.configs.rows.HeaderRow;

import app.strings.AppUtils;

import app.device.wireless.DeviceIdentifier;

import logging.Logger;

import app.build.BuildType;

import app.mvp.MvpPresenter;

import auth.session.LoginSession;

import com.callenex.mytoollib.activities.accountManagement.myConfigurationsScreen.MyConfigurationsActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.network.callbacks.DeleteConfigCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.ListConfigurationsCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeleteConfigVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListConfigurationsVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.DeleteConfigReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.DeleteConfigVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.ListConfigurationsVolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigurationsPresenter extends MvpPresenter {
    /**
     * Top-level rows handed to the view; the same list object is cleared and refilled on every
     * list reply.
     */
    private List items = new ArrayList();
    /**
     * Token from requireToken; it stays null if onCreate caught NotLoggedInException, and then
     * loadConfigurations and deleteConfig return without queuing anything.
     */
    private LoginSession credentials;

    private class ListCallback implements ListConfigurationsCallbackInterface {
        @Override
        public void onSuccess(ListConfigurationsReplyObject response) {
            showConfigurations(response);
        }

        @Override
        public void onForbidden() {
            // The message appears only in DEVELOPMENT builds, while the view switches to its error
            // state in every build type; onGenericFailure follows the same pattern.
            if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
                App.getInstance().showMessage("Forbidden operation!");
            }

            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).showErrorState();
            }
        }

        @Override
        public void onGenericFailure() {
            if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
                App.getInstance().showMessage("Generic failure when fetching list.");
            }

            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).showErrorState();
            }
        }
    }

    private class DeleteCallback implements DeleteConfigCallbackInterface {

        /**
         * Shared ending for the three delete failure callbacks: it shows the error dialog, then
         * hides the loading indicator that onDeleteRequested showed.
         */
        private void onDeleteDone() {
            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).showErrorDialog();
            }

            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).hideLoading();
            }
        }

        @Override
        public void onSuccess(DeleteConfigReplyObject response) {
            // Queues a fresh list request, so the list reflects the deletion once that reply
            // reaches ListCallback.
            loadConfigurations();

            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).showInfoDialog();
            }

            if(getView() != null) {
                ((MyConfigurationsActivity) getView()).hideLoading();
            }
        }

        @Override
        public void onForbidden() {
            Logger.log("DeleteConfig: onForbidden()");

            onDeleteDone();
        }

        @Override
        public void onGenericFailure() {
            Logger.log("DeleteConfig: onGenericFailure()");

            onDeleteDone();
        }

        @Override
        public void onNotFound() {
            Logger.log("DeleteConfig: onNotFound()");

            onDeleteDone();
        }
    }

    /**
     * Builds a DeviceIdentifier from the entry's 16-bit major and 8-bit minor and revision fields,
     * and resolves it through the factory; showConfigurations uses the result as its grouping key.
     */
    private CallenexDeviceVariant toDeviceVariant(ListConfigurationsConfigEntry entry) {
        UInt16 deviceMajor = entry.getDeviceTypeMajor();
        UInt8 deviceMinor = entry.getDeviceTypeMinor();
        UInt8 deviceRevision = entry.getDeviceTypeRevision();

        DeviceIdentifier identifier = new DeviceIdentifier(deviceMajor, deviceMinor, deviceRevision);
        return StaticCallenexDeviceVariantFactory.fromVersionIdentifier(identifier);
    }


    private void loadConfigurations() {
        // Without a token no request is sent, so no reply and no view update follow.
        if(credentials == null) {
            return;
        }

        ListConfigurationsVolleyListener listCallback = new ListConfigurationsVolleyListener(new ListCallback());
        enqueueRequest(new ListConfigurationsVolleyRequest(credentials, listCallback).buildRequest());
    }

    private void deleteConfig(ListConfigurationsConfigEntry entry) {
        if(credentials == null) {
            return;
        }

        DeleteConfigVolleyListener deleteCallback = new DeleteConfigVolleyListener(new DeleteCallback());

        // The delete names the entry by its id, and its reply is routed to a new DeleteCallback.
        enqueueRequest(new DeleteConfigVolleyRequest(credentials, entry.getId(), deleteCallback).buildRequest());
    }

    private void addEditRow(EntryRow row, ListConfigurationsConfigEntry entry) {
        row.addRow(new EditRow(entry));
    }

    /**
     * Attaches one entry row, titled by the configuration name with the comment as its second
     * text, to the variant's header, then fills the row's children in order: the two detail rows
     * first, then the edit row.
     */
    private void addEntryRows(HeaderRow header, ListConfigurationsConfigEntry entry) {
        String title = entry.getConfName();
        String comment = entry.getComment();
        EntryRow row = new EntryRow(title, comment);
        header.addRow(row);
        // finish runs after every added entry, not once per header, so a header that receives
        // three entries is finished three times.
        header.finish();

        addDetailRows(row, entry);
        addEditRow(row, entry);
    }

    /**
     * The id row shows entry.getId() as given; the update time passes through
     * AppUtils.formatDateTime before display.
     */
    private void addDetailRows(EntryRow row, ListConfigurationsConfigEntry entry) {
        row.addRow(new DetailRow(AppUtils.getResString(StringIds2.configIdLabel), entry.getId()));
        String dateStr = AppUtils.formatDateTime(entry.getDateUpdated());
        row.addRow(new DetailRow(AppUtils.getResString(StringIds2.lastUpdatedLabel), dateStr));
    }

    /**
     * Groups entries under one HeaderRow per device variant. For a reply A(v1), B(v2), C(v1),
     * items becomes [header v1, empty, header v2, empty]; header v1 holds A and C in reply order
     * and header v2 holds B. Entry rows live inside headers, not in items.
     */
    private void showConfigurations(ListConfigurationsReplyObject response) {
        // Grouping depends on CallenexDeviceVariant's equals and hashCode; the map is local, so
        // groups never carry over between replies.
        HashMap variants = new HashMap();
        // Cleared first so that a reload, such as the one after a delete, replaces the rows
        // instead of appending to them.
        items.clear();

        for (ListConfigurationsConfigEntry entry : response.getList()) {
            CallenexDeviceVariant variant = toDeviceVariant(entry);

            if (!variants.containsKey(variant)) {
                HeaderRow header = new HeaderRow(variant);
                variants.put(variant, header);
                items.add(header);
                // Each new header is followed by exactly one EmptyRow in the top-level list.
                items.add(new EmptyRow());
                addEntryRows(header, entry);
            } else {
                HeaderRow header = (HeaderRow) variants.get(variant);
                addEntryRows(header, entry);
            }
        }

        if(getView() != null) {
            ((MyConfigurationsActivity) getView()).showConfigurations(items);
        }
    }

    @Override
    public void onCreate() {
        // On NotLoggedInException only a message is shown; credentials stays null, and the load
        // below then does nothing.
        try {
            credentials = App.getInstance().getAnalytics().requireToken();
        } catch (NotLoggedInException e) {
            App.getInstance().showMessage("Not logged in!");
        }

        loadConfigurations();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Shows the loading state before queuing the delete; DeleteCallback hides it on every outcome.
     */
    public void onDeleteRequested(ListConfigurationsConfigEntry configItem) {
        ((MyConfigurationsActivity) getView()).showLoading();
        deleteConfig(configItem);
    }

    /**
     * An edit request is routed to the view's delete dialog for that entry.
     */
    public void onEditRequested(ListConfigurationsConfigEntry configItem) {
        ((MyConfigurationsActivity) getView()).showDeleteDialog(configItem);
    }
}
