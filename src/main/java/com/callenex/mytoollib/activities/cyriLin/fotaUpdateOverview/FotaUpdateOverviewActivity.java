/*
 * Shows the progress of an over-the-air firmware update: a block of detail rows, plus a content
 * area that holds one of four inflated views (loading, pending, error or data). The data view
 * sorts devices into five status categories. The presenter created in initLayout drives the screen
 * by calling the public show, fill and apply methods, and the buttons and dialog actions call back
 * into it. Some of those methods post their work with runOnUiThread; others touch views directly.
 * A main-looper timer rewrites the elapsed-time text once a second from startDate, but only while
 * dataShown is true.
 */
package com.callenex.mytoollib.activities.cyriLin.fotaUpdateOverview;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import fota.overview.FotaStatusGroups;
import fota.overview.FotaUpdatePresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.fotaOverview.FotaOverviewDataCategory;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

import app.cyrilin.FotaUpdateItem;

import app.ui3.IconDialogBuilder;

import optional.OptionalValue;

import app.scan.DeviceStatusReport.UpdateState;

import app.strings.AppUtils;

import app.util.bits.UInt32;

import java.util.Date;
import java.util.List;

public class FotaUpdateOverviewActivity extends BaseActivity {

    /**
     * The five category widgets live inside dataView. showDataSets fills them in this order:
     * complete, ready for reboot, transfer, waiting, not updated.
     */
    FotaOverviewDataCategory firstCategory;
    FotaOverviewDataCategory secondCategory;
    FotaOverviewDataCategory thirdCategory;
    FotaOverviewDataCategory fourthCategory;
    FotaOverviewDataCategory fifthCategory;

    /**
     * Starts hidden. showDataSets and showPendingView make it visible, and showErrorView hides it
     * again.
     */
    private RelativeLayout dataContainer;
    /**
     * Holds one swapped-in view at a time; every switch clears it with removeAllViews before
     * adding the new view.
     */
    private RelativeLayout contentContainer;

    private View dataView;
    private View loadingView;
    private View errorView;
    private View pendingView;

    private CallenexButton closeButton;
    private CallenexDetailRow identifierRow;
    private CallenexDetailRow nameRow;
    private CallenexDetailRow firmwareIdRow;
    private CallenexDetailRow firmwareVersionRow;
    private CallenexDetailRow countRow;
    private CallenexDetailRow startDateRow;
    private CallenexDetailRow resultRow;
    private CallenexButton actionButton;
    private TextView elapsedTimeText;
    private Handler refreshHandler;
    private Runnable refreshTask;
    /**
     * True only while dataView is attached to contentContainer. It stops showDataSets from adding
     * the view twice and gates updateElapsedTime.
     */
    private boolean dataShown = false;
    /**
     * Assigned on the thread that calls showDataSets, before the UI post, and read by the timer on
     * the main looper.
     */
    private Date startDate = null;

    private FotaUpdatePresenter presenter;
    @Override
    protected void initContentView() {
        setContentView(LayoutIds.E);
    }

    /**
     * A present value must be an UpdateState or the cast throws ClassCastException. An empty value
     * shows a fixed placeholder string.
     */
    public void applyResultDetail(OptionalValue result) {
        if (result.hasValue()) {
            UpdateState state = (UpdateState) result.getValue();
            resultRow.setValue(state.getDescription());
        } else {
            resultRow.setValue(AppUtils.getResString(StringIds2.a6));
        }
    }

    /**
     * Changes no visibility of dataContainer or the elapsed text, and touches views without a UI
     * post, so it must be called on the UI thread.
     */
    public void showLoadingView() {
        contentContainer.removeAllViews();
        contentContainer.addView(loadingView);
        dataShown = false;
    }

    /**
     * Resolves the strings on the calling thread, then builds the dialog on the UI thread. The
     * positive button deletes the ongoing update through the presenter; the negative button only
     * closes the dialog.
     */
    public void showOngoingUpdateDialog(OngoingFotaUpdate item) {
        String title;
        String message;
        String positiveString;
        String negativeString;

        title = AppUtils.getResString(StringIds2.n);
        negativeString = AppUtils.getResString(StringIds2.a1);
        positiveString = AppUtils.getResString(StringIds2.V0);
        message = AppUtils.getFormattedString(StringIds2.pa, item.getNetworkName());

        Activity activity = this;
        this.runOnUiThread(() -> showConfirmDialog(activity, title, message, positiveString, negativeString));
    }

    public void showDataSets(FotaStatusGroups fotaStatusGroups) {
        startDate = fotaStatusGroups.getDate();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first data update after another view was swapped in re-adds dataView.
                // Later calls just refresh its contents, which avoids adding a view that already
                // has a parent (addView throws IllegalStateException for that).
                if (!dataShown) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(dataView);
                    dataShown = true;
                }

                List complete = fotaStatusGroups.getUpdateCompleteList();
                List readyForReboot = fotaStatusGroups.getReadyForRebootList();
                List transfer = fotaStatusGroups.getTransferList();
                List waiting = fotaStatusGroups.getWaitingList();
                List notUpdated = fotaStatusGroups.getNotUpdatedList();

                firstCategory.setDataSet(complete);
                secondCategory.setDataSet(readyForReboot);
                thirdCategory.setDataSet(transfer);
                fourthCategory.setDataSet(waiting);
                fifthCategory.setDataSet(notUpdated);

                // Each count is passed as both the plural quantity and the format argument. For
                // example, 3 complete devices selects the plural form for 3 and writes 3 into the
                // subtitle.
                int first = PluralIds.g;
                int second = PluralIds.j;
                int third = PluralIds.i;
                int fourth = PluralIds.k;
                int fifth = PluralIds.h;

                firstCategory.setSubtitle(AppUtils.getQuantityFormatted(first, complete.size(), complete.size()));
                secondCategory.setSubtitle(AppUtils.getQuantityFormatted(second, readyForReboot.size(), readyForReboot.size()));
                thirdCategory.setSubtitle(AppUtils.getQuantityFormatted(third, transfer.size(), transfer.size()));
                fourthCategory.setSubtitle(AppUtils.getQuantityFormatted(fourth, waiting.size(), waiting.size()));
                fifthCategory.setSubtitle(AppUtils.getQuantityFormatted(fifth, notUpdated.size(), notUpdated.size()));

                // Both are shown here because showErrorView, or the initial setup, may have hidden
                // them.
                dataContainer.setVisibility(View.VISIBLE);
                elapsedTimeText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Looks views up with findViewById, so the content view from initContentView must already
        // be set.
        nameRow = findViewById(ViewIds.s6);
        identifierRow = findViewById(ViewIds.k9);
        firmwareIdRow = findViewById(ViewIds.X8);
        firmwareVersionRow = findViewById(ViewIds.Y8);
        countRow = findViewById(ViewIds.m3);
        startDateRow = findViewById(ViewIds.a9);
        resultRow = findViewById(ViewIds.E2);
        closeButton = findViewById(ViewIds.B);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        elapsedTimeText = findViewById(ViewIds.w5);
        // Hidden until data arrives; showPendingView and showErrorView hide it again.
        elapsedTimeText.setVisibility(View.GONE);

        actionButton = findViewById(ViewIds.j0);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showUpdateInfo();
            }
        });

        dataContainer = findViewById(ViewIds.e8);
        dataContainer.setVisibility(View.GONE);
        contentContainer = findViewById(ViewIds.Z8);
        // Inflated with attachToRoot false, so the views take layout params from contentContainer
        // but stay detached until a show method adds one.
        errorView = getLayoutInflater().inflate(LayoutIds.U1, contentContainer, false);
        pendingView = getLayoutInflater().inflate(LayoutIds.V1, contentContainer, false);
        loadingView = getLayoutInflater().inflate(LayoutIds.T1, contentContainer, false);
        dataView = getLayoutInflater().inflate(LayoutIds.S1, contentContainer, false);
        firstCategory = dataView.findViewById(ViewIds.w4);
        secondCategory = dataView.findViewById(ViewIds.u4);
        thirdCategory = dataView.findViewById(ViewIds.v4);
        fourthCategory = dataView.findViewById(ViewIds.x4);
        fifthCategory = dataView.findViewById(ViewIds.t4);

        // Gives each category a fixed icon style, matching the category order used in
        // showDataSets.
        firstCategory.setIconNormal();
        secondCategory.setIconWarning();
        thirdCategory.setIconError();
        fourthCategory.setIconInfo();
        fifthCategory.setIconUnknown();

        // The timer starts right away, but its ticks do nothing until showDataSets has set
        // dataShown and startDate.
        startRefreshTimer();
    }

    /**
     * The runnable reposts itself after every tick, so it runs once a second on the main thread
     * until onDestroy removes it. refreshHandler is assigned before the first post, and the
     * runnable reads the field only when it runs.
     */
    private void startRefreshTimer() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                updateElapsedTime();
                refreshHandler.postDelayed(refreshTask, 1000);
            }
        };
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(refreshTask, 1000);
    }

    private void updateElapsedTime() {
        if (!dataShown) {
            return;
        }

        if (startDate == null) {
            return;
        }

        // Integer division truncates to whole seconds. For example, a start 90,500 ms ago gives
        // 90, which formatDuration turns into the displayed text.
        long seconds = (new Date().getTime() - startDate.getTime()) / 1000;
        String duration = AppUtils.formatDuration(seconds);
        elapsedTimeText.setText(AppUtils.getFormattedString(StringIds2.U8, duration));
    }

    /**
     * Writes rows directly without a UI post. The count row shows the number of transmitters as a
     * plain decimal string.
     */
    public void fillDetailRows(FotaUpdateItem update) {
        nameRow.setValue(update.getNetworkName());
        identifierRow.setValue(update.getGatewayMac().asString());
        UInt32 updateFirmwareId = update.getUpdateFirmwareId();
        UInt32 updateVersion = update.getUpdateFirmwareVersion();

        firmwareIdRow.setValue(AppUtils.formatVersion(updateFirmwareId));
        firmwareVersionRow.setValue(AppUtils.formatIpv4(updateVersion));
        countRow.setValue(update.getTransmitters().size() + "");
        startDateRow.setValue(AppUtils.formatDateTime(update.getStartDate()));
    }

    /**
     * Keeps the detail block visible but hides the elapsed time. Clearing dataShown stops timer
     * updates and makes the next showDataSets re-attach dataView.
     */
    public void showPendingView() {
        contentContainer.removeAllViews();
        contentContainer.addView(pendingView);
        dataShown = false;
        dataContainer.setVisibility(View.VISIBLE);
        elapsedTimeText.setVisibility(View.GONE);
    }

    /**
     * Hides both the detail block and the elapsed time. A later showDataSets makes them visible
     * again.
     */
    public void showErrorView() {
        contentContainer.removeAllViews();
        contentContainer.addView(errorView);
        dataShown = false;
        dataContainer.setVisibility(View.GONE);
        elapsedTimeText.setVisibility(View.GONE);
    }

    /**
     * The single neutral button closes the dialog and finishes this activity.
     */
    public void showFinishPrompt() {
        String positiveString = AppUtils.getResString(StringIds2.S5);
        String title = AppUtils.getResString(StringIds2.b1);
        String message = AppUtils.getResString(StringIds2.Ea);

        Activity activity = this;
        this.runOnUiThread(() -> showFinishDialog(activity, title, message, positiveString));
    }

    /**
     * Uses the same title and button strings as showFinishPrompt, but the button only closes the
     * dialog.
     */
    public void showInfoPrompt() {
        String positiveString = AppUtils.getResString(StringIds2.S5);
        String title = AppUtils.getResString(StringIds2.b1);
        String message = AppUtils.getResString(StringIds2.bb);

        Activity activity = this;
        this.runOnUiThread(() -> showInfoDialog(activity, title, message, positiveString));
    }

    /**
     * Runs on the UI thread through showOngoingUpdateDialog. The divider lookup and tint happen
     * only after show().
     */
    private void showConfirmDialog(Activity activity, String title, String message, String positive, String negative) {

        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, (dialog, which) -> {
            onPositiveClick(dialog, which);
        });
        builder.setNegativeButton(negative, (dialog, which) -> {
            dismissConfirmDialog(dialog, which);
        });
        Dialog dialog = builder.create();
        dialog.show();
        // tint the platform title divider
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Shown with the default icon. Its only button goes through dismissAndFinish, so closing the
     * dialog also ends the screen.
     */
    private void showFinishDialog(Activity activity, String title, String message, String positive) {

        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.withDefaultIcon();
        builder.setNeutralButton(positive, (dialog, which) -> {
            dismissAndFinish(activity, dialog, which);
        });
        Dialog dialog = builder.create();
        dialog.show();
        // Same divider tinting as showConfirmDialog.
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Shown with the info icon; its only button just closes the dialog.
     */
    private void showInfoDialog(Activity activity, String title, String message, String positive) {

        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.withInfoIcon();
        builder.setMessage(message);
        builder.setNeutralButton(positive, (dialog, which) -> {
            dismissInfoDialog(dialog, which);
        });
        Dialog dialog = builder.create();
        dialog.show();
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Closes the dialog first, then asks the presenter to delete the ongoing update.
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        dialog.cancel();
        presenter.deleteOngoingUpdate();
    }

    private static void dismissConfirmDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Cancels the dialog, then finishes the activity that showed it.
     */
    private static void dismissAndFinish(Activity activity, DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }

    private static void dismissInfoDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * A scan that starts shows the error view; a scan that stops leaves the current view.
     */
    public void onScanStateChanged(boolean scanning) {
        if (scanning) {
            showErrorView();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting tick. The null check covers a destroy
        // before initPresenter ever started the timer.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }

    @Override
    protected void initLayout() {
        // Assigned inside the call so the presenter field holds the same instance given to setPresenter.
        // The button listeners and dialog actions use this field.
        setPresenter(presenter = new FotaUpdatePresenter());
    }
}
