/*
 * Holds the report name typed on the name-input screen and builds a file name from it by appending
 * ".csv". Confirming rejects an empty name with a localized error shown by the view; otherwise
 * "name.csv" is passed to the view's openSaveMethodScreen. Cancel closes the current activity
 * through the app navigator. The view is cast to ChooseWirelessReportNameInputActivity, so this
 * presenter only works attached to that activity.
 */
package app.presenters.reportname;

import app.mvp.MvpPresenter;
import app.res.ids.StringIds2;
import app.strings.AppUtils;

import com.callenex.mytoollib.activities.cyriLin.saveReportNameInput.ChooseWirelessReportNameInputActivity;

public class ReportNameInputPresenter extends MvpPresenter {
    private String reportName;
    private String extension;


    public ReportNameInputPresenter() {
        this.reportName = "";
        this.extension = ".csv";
    }

    private String buildFileName() {
        return reportName + extension;
    }

    private void confirmFileName() {
        ((ChooseWirelessReportNameInputActivity)getView()).openSaveMethodScreen(buildFileName());
    }

    @Override
    public void stop() {
        // NOP
    }

    public void onConfirmClicked() {
        // Only an empty string is rejected; a name of spaces passes, so "  " becomes "  .csv".
        if (reportName.length() <= 0) {
            String error = AppUtils.getResString(StringIds2.report_name_empty);
            ((ChooseWirelessReportNameInputActivity) getView()).showNameError(error);
            return;
        }

        confirmFileName();
    }

    public void onCancelClicked() {
        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void pause() {
        // NOP
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
        ((ChooseWirelessReportNameInputActivity)getView()).clearInput();
    }

    @Override
    public void onCreate() {
        // NOP
    }

    @Override
    public void onResume() {
        // NOP
    }

    @Override
    public void onStart() {
        // NOP
    }

    @Override
    public void destroy() {
        // NOP
    }
}
