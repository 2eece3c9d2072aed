package app.firmware.ui;

import app.mvp.MvpPresenter;
import app.updates.VersionChecker;
import com.callenex.mytoollib.activities.misc.applicationInfo.updateDetails.MyToolUpdateDetailsActivity;
import com.callenex.mytoollib.logic.App;

import java.util.List;

/**
 * Presenter for the app update details page. It assumes getView() is a
 * MyToolUpdateDetailsActivity; any other view throws ClassCastException.
 */
public class FirmwareDetailsController extends MvpPresenter {

    private VersionChecker versionChecker;
    private UpdateCallback listener;

    @Override public void onCreate() {
        versionChecker = App.getInstance().getVersionChecker();
    }

    /**
     * A new listener is registered on every resume and removed in pause(), so only one is
     * attached while the page is visible.
     */
    @Override public void onResume() {
        listener = new UpdateCallback();
        versionChecker.addListener(listener);
        versionChecker.queryFullVersion();
        // Shows the versions already cached. The query above refreshes the list later through
        // onFullVersionsReceived.
        loadUpdateList();
    }

    @Override public void onStart() {}

    @Override public void pause() {
        versionChecker.removeListener(listener);
    }

    @Override public void stop() {}
    @Override public void destroy() {}

    /**
     * Close the firmware update details page, and return to the previous page.
     */
    public void closeDetails() {
        getAppNavigator().finishCurrentActivity();
    }

    private void loadUpdateList() {
        VersionChecker versionChecker = App.getInstance().getVersionChecker();
        // With no full version list yet, the view gets an error instead of an empty list.
        if (!versionChecker.hasFullVersions()) {
            ((MyToolUpdateDetailsActivity) getView()).showError();
            return;
        }

        List fullVersions = versionChecker.getFullVersions();
        ((MyToolUpdateDetailsActivity) getView()).showVersions(fullVersions);
    }

    /**
     * Listener class to get update version list.
     */
    private class UpdateCallback implements VersionChecker.VersionListener {
        @Override public void onBasicVersionsReceived() {}

        @Override public void onFullVersionsReceived() {
            loadUpdateList();
        }

        @Override public void onVersionQueryFailed() {
            ((MyToolUpdateDetailsActivity) getView()).showError();
        }
    }
}
