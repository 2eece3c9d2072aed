/*
 * Lets the user save a report as a CSV file through the system document picker, with the actual
 * saving done by a SaveReportPresenter. The report file name arrives as an intent extra and is
 * handed to the presenter in onCreate. The save button only asks the presenter to confirm the file
 * name. launchCreateDocument opens the picker, and the chosen document URI comes back through
 * onActivityResult to presenter.saveReportToUri. The public warning and overview-prompt methods
 * show one-button dialogs; confirming the overview prompt opens the wireless installation
 * overview.
 */
package com.callenex.mytoollib.activities.cyriLin.chooseReportSaveMethod;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.mvp.BaseView;

import app.reports.SaveReportPresenter;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

/**
 * Activity that lets the user save a report as a CSV file.
 */
public class ChooseReportSaveMethodActivity extends BaseActivity implements BaseView {

    /**
     * Assigned in initLayout and then used by onCreate, the save button and the picker result, so
     * all of them need initLayout to have run first.
     */
    private SaveReportPresenter presenter;

    @Override
    protected void initLayout() {
        presenter = new SaveReportPresenter();
        setPresenter(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // 1340 is the same request code that launchCreateDocument passes. A cancelled picker
        // returns a result other than RESULT_OK, so nothing is saved.
        if (requestCode == 1340 && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                // getData is the URI of the document the user just created in the picker, and the
                // presenter writes the report there.
                presenter.saveReportToUri(resultData.getData());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter as it is.
        String reportFileName = getIntent().getStringExtra("BUNDLE_EXTRA_REPORT_FILE_NAME");
        // This relies on presenter already being set, which means initLayout must have run inside
        // super.onCreate.
        presenter.setReportFileName(reportFileName);
    }

    @Override
    protected void initPresenter() {
        CallenexButton saveToFileButton = findViewById(ViewIds.SAVE_REPORT_SAVE_BUTTON);
        saveToFileButton.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View view) {
        presenter.confirmFileName();
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.ACTIVITY_CHOOSE_REPORT_SAVE_METHOD);
    }

    /**
     * Used by the first warning; pressing the button only dismisses the dialog.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {dialog.cancel();}

    /**
     * Does the same as cancelDialog and is used by the second warning.
     */
    private static void cancelAlertDialog(DialogInterface dialog, int id) {dialog.cancel(); }

    private void onOverviewConfirmed(DialogInterface dialog, int id) { openInstallationOverview(); }

    /**
     * The OK string is used as the dialog's positive button, and pressing it only closes the
     * dialog.
     */
    public void showFirstWarning() {
        String negativeButtonText = App.getInstance().getResources().getString(StringIds2.OK_BUTTON);
        String message = AppUtils.getResString(StringIds2.REPORT_WARNING_FIRST_MESSAGE);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.REPORT_WARNING_TITLE).setMessage(message);
        builder.withDefaultIcon();
        builder.setPositiveButton(negativeButtonText, (dialog, id) -> cancelDialog(dialog, id));

        builder.create().show();
    }

    /**
     * Same as showFirstWarning apart from the message and the handler that closes the dialog.
     */
    public void showSecondWarning() {

        String negativeButtonText = App.getInstance().getResources().getString(StringIds2.OK_BUTTON);
        String message = AppUtils.getResString(StringIds2.REPORT_WARNING_SECOND_MESSAGE);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.REPORT_WARNING_TITLE).setMessage(message);
        builder.withDefaultIcon();
        builder.setPositiveButton(negativeButtonText, (dialog, id) -> cancelAlertDialog(dialog, id));

        builder.create().show();
    }

    /**
     * Unlike the warnings, this uses the alert icon and a title read from resources, and its OK
     * button navigates away instead of just closing.
     */
    public void showOverviewPrompt() {

        String positiveButtonText = App.getInstance().getResources().getString(StringIds2.OK_BUTTON);
        String message = AppUtils.getResString(StringIds2.OVERVIEW_PROMPT_MESSAGE);
        String title = AppUtils.getResString(StringIds2.OVERVIEW_PROMPT_TITLE);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(title).setMessage(message);
        builder.withAlertIcon();
        builder.setPositiveButton(positiveButtonText, (dialog, id) -> onOverviewConfirmed(dialog, id));

        builder.create().show();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing overview in the task,
     * including this one, are finished.
     */
    private void openInstallationOverview() {
        Intent intent = new Intent(ChooseReportSaveMethodActivity.this, WirelessInstallationOverviewActivity.class);
        // If WirelessInstallationOverviewActivity is already in the task it will be moved to top of stack
        // Otherwise new activity will be started on top of stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * ACTION_CREATE_DOCUMENT lets the user pick where to create a new file. CATEGORY_OPENABLE
     * limits the picker to locations that can be opened as streams. EXTRA_TITLE pre-fills the
     * suggested name, and EXTRA_INITIAL_URI suggests the documents folder as the starting point.
     */
    public void launchCreateDocument(String reportFileName) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_TITLE, reportFileName);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, AppUtils.documentsFolderUri());
        startActivityForResult(intent, 1340);
    }

}
