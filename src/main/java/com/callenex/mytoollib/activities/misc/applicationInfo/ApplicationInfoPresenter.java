/*
 * Builds the three info rows (version, terms, licences), hands them to the activity, and rebuilds
 * them whenever the VersionChecker reports basic or full versions. onCreate fetches the shared
 * checker and does a first refresh; onResume registers a fresh callback and starts a basic version
 * query; pause unregisters that same callback, so updates arrive only while resumed. Row clicks
 * from the activity are mapped to navigator calls by row type.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

import app.mvp.MvpPresenter;
import app.res.ids.StringIds;
import app.strings.AppUtils;
import app.updates.VersionChecker;

import com.callenex.mytoollib.logic.App;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoPresenter extends MvpPresenter {
    private VersionChecker repository;
    private final List<InfoRow> rows = new ArrayList<>();

    private PresenterCallback listener;

    @Override
    public void onStart() { }

    @Override
    public void onCreate() {
        repository = App.getInstance().getVersionChecker();
        refresh();
    }

    @Override
    public void onResume() {
        // A new callback is made on each resume; the field keeps it so pause removes exactly the
        // instance that was added.
        listener = new PresenterCallback();
        repository.addListener(listener);
        repository.queryBasicVersion();
    }

    @Override
    public void pause() {
        repository.removeListener(listener);
    }

    @Override
    public void stop() { }

    @Override
    public void destroy() { }

    /**
     * Clearing first keeps repeated refreshes from piling up rows; insertion order sets display
     * order: version, terms, licences.
     */
    private void buildRows() {
        this.rows.clear();
        InfoRow versionRow = buildVersionRow();
        this.rows.add(versionRow);

        InfoRow termsRow = new TermsInfoRow(
                AppUtils.getResString(StringIds.kd),
                AppUtils.getResString(StringIds.Kc),
                true);
        this.rows.add(termsRow);

        InfoRow licencesRow = new LicencesInfoRow(
                AppUtils.getResString(StringIds.id),
                AppUtils.getResString(StringIds.Jc),
                true);
        this.rows.add(licencesRow);
    }

    private InfoRow buildVersionRow() {
        String app_version = this.getVersionName();
        String subtitle = "2.0.16.25 (" + app_version + ")";
        VersionInfoRow versionRow = new VersionInfoRow(AppUtils.getResString(StringIds.gd), subtitle, false);
        // Show the version row's notification button once basic versions are known
        if (this.repository.getBasicVersions().size() > 0) {
            // The adapter shows the version row's action button only when this flag is set.
            versionRow.setExpanded(true);
        }
        return versionRow;
    }

    /**
     * The view returned by getView must be an ApplicationInfoActivity, or the cast fails.
     */
    private void refresh() {
        buildRows();
        ((ApplicationInfoActivity) getView()).replaceRows(rows);
    }

    public String getVersionName() {
        App app = App.getInstance();
        return app.getBuildType().name();
    }

    public void onRowClicked(InfoRow.InfoRowType rowType) {
        switch (rowType) {
            case MYTOOL_VERSION_ROW:
                getAppNavigator().openMyToolUpdateDetails();
                break;
            case TERMS_INFO_ROW:
                getAppNavigator().openApplicationTerms();
                break;
            case LICENCES_INFO_ROW:
                getAppNavigator().openApplicationLicenses();
                break;
            default:
                // Any new InfoRowType needs a case here, or clicking it throws.
                throw new RuntimeException("Unhandled info row type");
        }
    }

    private class PresenterCallback implements VersionChecker.VersionListener {
        @Override
        public void onFullVersionsReceived() {
            refresh();
        }

        /**
         * A failed query leaves the current rows as they are.
         */
        @Override
        public void onVersionQueryFailed() {

        }

        @Override
        public void onBasicVersionsReceived() {
            refresh();
        }
    }
}
