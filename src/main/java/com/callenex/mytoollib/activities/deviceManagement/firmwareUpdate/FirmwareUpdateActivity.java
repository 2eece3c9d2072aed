/*
 * Drives a firmware update screen that shows one state at a time in a single fragment container.
 * The public show methods wrap a resource string and a severity into a StatusMessage subclass and
 * pass it to showState. showState either swaps the fragment according to the message type or, when
 * a message of the same class is already on screen, only forwards progress to the ProgressView
 * objects registered through registerView. The last requested message is kept in pendingState so
 * that onResume can show it again after a pause, and onPause clears currentState so that replay is
 * not ignored. Most fragment and dialog button callbacks are routed to the presenter, and
 * setBackBlocked can make the back key do nothing.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate;

import ui.fragments.ChoiceFragment;
import ui.fragments.ChoiceListener;
import ui.fragments.ConfirmationFragment;
import ui.fragments.FirmwareUpdateFragment;
import ui.fragments.FirmwareUpdateListener;
import ui.fragments.MessageListener;
import ui.fragments.ProgressFragment;
import ui.fragments.ProgressListener;
import ui.fragments.ProgressView;
import ui.fragments.StatusMessageFragment;

import app.status.IndeterminateMessage;
import app.status.InfoMessage;
import app.status.ProgressMessage;
import app.status.StatusMessage;
import app.status.UpdateConfirmMessage;
import app.status.UpdatesAvailableMessage;

import states.AllHiddenLoadingAltMessage;
import states.AllHiddenLoadingMessage;
import states.BackStatusMessage;
import states.BackWarnMessage;
import states.BackWarningAltMessage;
import states.BackWarningDateMessage;
import states.BackWarningStatusAltMessage;
import states.BackWarningStatusBMessage;
import states.BackWarningStatusMessage;
import states.CancelUpdateAltMessage;
import states.CancelUpdateConfirmMessage;
import states.CancelUpdateMessage;
import states.CancelUpdateStatusMessage;
import states.ConnectionLostSuccessMessage;
import states.ConnectionLostWarningMessage;
import states.DateSuccessMessage;
import states.NavigateBackMessage;
import states.OkWarningMessage;
import states.ProgressDetailMessage;
import states.ProgressFractionMessage;
import states.ResetErrorWarningMessage;
import states.SuccessBackMessage;
import states.SuccessOkMessage;
import states.TimeRangeMessage;

import app.ui.BaseActivity;

import app.mvp.BaseView;

import app.util.bits.UInt32;

import app.strings.AppUtils;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui3.IconDialogBuilder;

import app.firmware.update.FirmwareUpdatePresenter;

import firmware.task.ResetDeviceTask;

import firmwareupdate.FirmwareRow;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class FirmwareUpdateActivity extends BaseActivity implements BaseView, FirmwareUpdateListener, ChoiceListener, MessageListener, ProgressListener {

    /**
     * Presenter created in initLayout. Most callbacks below and loadPreselectedUpdate call into
     * it, so it must be set before onCreate reaches loadPreselectedUpdate.
     */
    private FirmwareUpdatePresenter controller;
    /**
     * Id of the view that each of the five fragment builders replaces, set in initPresenter.
     */
    private int containerId;

    /**
     * True between onResume and onPause; while false, showState only records the state in
     * pendingState and displays nothing.
     */
    private boolean visible;
    /**
     * Most recent state that passed the same-class check. It is not cleared after being shown, so
     * onResume displays it again after any pause.
     */
    private StatusMessage pendingState;
    /**
     * State whose fragment is on screen, set on the UI thread only after the transaction is
     * committed. It is null before the first display and after onPause, which turns off the
     * same-class check.
     */
    private StatusMessage currentState;

    /**
     * Holds the manager fetched by the last fragment builder; each builder fetches it again before
     * use.
     */
    private FragmentManager fragmentManager = null;
    /**
     * When true, onBackPressed ignores the back key; it is changed only through setBackBlocked.
     */
    private boolean backBlocked = false;
    //*******************************************************************************
    //  Updates
    //*******************************************************************************
    private Set listeners = new HashSet<>();


    //*******************************************************************************
    //  State handling
    //***********+********************************************************************
    public void showState(final StatusMessage state) {
        // Compares concrete classes, not content, so a second message of the same class is dropped
        // even if its text differs. The exception is a determinate progress message, whose new
        // value is pushed to the registered views instead of rebuilding ProgressFragment. Example:
        // showPacketProgress(10, 100) then (20, 100) creates one ProgressFragment at 10% and then
        // hands the 20% message to each registered ProgressView.
        if (currentState != null) {
            if (currentState.getClass().equals(state.getClass())) {
                // Same state already shown: only push progress updates to the registered views
                if (state.getType() == StatusMessage.StatusType.DETERMINATE_LOADING_STATUS) {
                    final ProgressMessage progressMessage = (ProgressMessage) state;
                    // The loop runs on the UI thread because the views it updates may only be
                    // touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ProgressView l : (Set<ProgressView>) listeners) {
                                l.showData(progressMessage);
                            }
                        }
                    });
                }
                return;
            }
        }

        // Recorded before the visibility check so that a state requested while paused is the one
        // onResume shows.
        pendingState = state;
        if (!visible) {
            return;
        }


        // The fragment swap runs on the UI thread, and currentState is assigned inside the same
        // runnable after the switch. A type the switch does not handle therefore throws before
        // currentState changes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state.getType()) {
                    case INFO_STATUS:
                        showInfoStatus((InfoMessage) state);
                        break;
                    case INDETERMINATE_LOADING_STATUS:
                        showIndeterminateLoading((IndeterminateMessage) state);
                        break;
                    case DETERMINATE_LOADING_STATUS:
                        showDeterminateLoading((ProgressMessage) state);
                        break;
                    case DEVICE_UPDATES_AVAILABLE_MAIN:
                        showUpdatesAvailable((UpdatesAvailableMessage) state);
                        break;
                    case REMOTE_UPDATE_CONFIRM:
                        showRemoteUpdateConfirm((UpdateConfirmMessage) state);
                        break;
                    default:
                        // Any StatusType other than the five cases ends here with an exception
                        // instead of being ignored.
                        throw new RuntimeException("Not implemented!");
                }
                currentState = state;
            }
        });
    }

    /**
     * Most builders from here on pair a resource string with a severity in their own message
     * class. Since every class differs, switching from one builder to another always replaces the
     * fragment, while repeating the same builder changes nothing on screen.
     */
    public void showCrcFailure() {
        InfoMessage state = new BackStatusMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_status_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    public void showNoDevice() {
        InfoMessage state = new OkWarningMessage(InfoMessage.InfoAction.OK);
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        state.setMessage(AppUtils.getResString(StringIds2.ok_warning_message));
        showState(state);
    }

    /**
     * Carries no text; the confirm screen is a ChoiceFragment created without arguments in
     * showRemoteUpdateConfirm.
     */
    public void showRemoteUpdateNotice() {
        showState(new UpdateConfirmMessage());
    }

    public void showCheckingForUpdates() {
        IndeterminateMessage state = new NavigateBackMessage(IndeterminateMessage.IndeterminateAction.NAVIGATE_BACK);
        state.setMessage(AppUtils.getResString(StringIds2.navigate_back_message));
        showState(state);
    }

    public void showTransmissionStarted() {
        IndeterminateMessage state = new CancelUpdateConfirmMessage(IndeterminateMessage.IndeterminateAction.CANCEL_UPDATE);
        state.setMessage(AppUtils.getResString(StringIds2.cancel_update_confirm_message));
        showState(state);
    }

    /**
     * Uses a different class from showWaitingForDevice, although both carry ALL_HIDDEN, so moving
     * between the two still rebuilds the fragment.
     */
    public void showWaitingForMeshSwitch() {
        IndeterminateMessage state = new AllHiddenLoadingMessage(IndeterminateMessage.IndeterminateAction.ALL_HIDDEN);
        state.setMessage(AppUtils.getResString(StringIds2.all_hidden_loading_message));
        showState(state);
    }

    public void showWaitingForDevice() {
        IndeterminateMessage state = new AllHiddenLoadingAltMessage(IndeterminateMessage.IndeterminateAction.ALL_HIDDEN);
        state.setMessage(AppUtils.getResString(StringIds2.all_hidden_loading_alt_message));
        showState(state);
    }

    public void showTransferFailure() {
        InfoMessage state = new BackWarningStatusMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_warning_status_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    /**
     * Shares the CANCEL_UPDATE action with showTransmissionStarted, showSaving and showCrcCheck
     * but uses its own class and text.
     */
    public void showNextUpdateStarting() {
        IndeterminateMessage state = new CancelUpdateMessage(IndeterminateMessage.IndeterminateAction.CANCEL_UPDATE);
        state.setMessage(AppUtils.getResString(StringIds2.cancel_update_message));
        showState(state);
    }

    public void showUpdateFinished() {
        InfoMessage state = new SuccessOkMessage(InfoMessage.InfoAction.OK);
        state.setMessage(AppUtils.getResString(StringIds2.success_ok_message));
        state.setSeverity(InfoMessage.InfoSeverity.SUCCESS);
        showState(state);
    }

    public void showInvalidFile() {
        InfoMessage ms = new BackWarnMessage(InfoMessage.InfoAction.BACK);
        ms.setMessage(AppUtils.getResString(StringIds2.back_warn_message));
        ms.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(ms);
    }

    public void showSaveFailure() {
        InfoMessage state = new BackWarningDateMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_warning_date_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    /**
     * The formatted date is inserted into date_success_format. Because the class check ignores
     * content, a later call with another date is dropped while this state is current.
     */
    public void showExpiryDate(Date expiryDate) {
        InfoMessage state = new DateSuccessMessage(InfoMessage.InfoAction.OK);
        state.setMessage(AppUtils.getFormattedString(StringIds2.date_success_format, "" + AppUtils.formatDateTime(expiryDate)));
        state.setSeverity(InfoMessage.InfoSeverity.SUCCESS);
        showState(state);
    }

    public void showResolveFailure() {
        InfoMessage state = new BackWarningStatusBMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_warning_status_b_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    public void showSaving() {
        IndeterminateMessage state = new CancelUpdateAltMessage(IndeterminateMessage.IndeterminateAction.CANCEL_UPDATE);
        state.setMessage(AppUtils.getResString(StringIds2.cancel_update_alt_message));
        showState(state);
    }

    public void showCrcCheck() {
        IndeterminateMessage state = new CancelUpdateStatusMessage(IndeterminateMessage.IndeterminateAction.CANCEL_UPDATE);
        state.setMessage(AppUtils.getResString(StringIds2.cancel_update_status_message));
        showState(state);
    }

    public void showNoUpdates() {
        InfoMessage state = new SuccessBackMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.success_back_message));
        state.setSeverity(InfoMessage.InfoSeverity.SUCCESS);
        showState(state);
    }

    /**
     * The fraction is progress divided by total as a float: 30 of 120 packets gives 0.25, which
     * formatPercent renders into the message and setProgress stores as the bar value. With float
     * division, a total of zero gives Infinity, or NaN when progress is also zero.
     */
    public void showPacketProgress(int progress, int total) {
        float fraction = progress/(float)total;
        ProgressMessage state = new ProgressFractionMessage();
        state.setMessage(AppUtils.getFormattedString(StringIds2.progress_fraction_format, AppUtils.formatPercent(fraction)));
        state.setProgress(fraction);
        showState(state);
    }

    /**
     * Unlike showPacketProgress, this takes the fraction from the caller. For example, 2, 5 and
     * 0.4 fill the format with 2, 5 and the percent text for 0.4.
     */
    public void showDownloadProgress(int completeFiles, int totalFiles, float fraction) {
        ProgressMessage state = new ProgressDetailMessage();
        String per = AppUtils.formatPercent(fraction);
        state.setMessage(AppUtils.getFormattedString(StringIds2.progress_detail_format, completeFiles, totalFiles, per));
        state.setProgress(fraction);
        showState(state);
    }

    /**
     * Shares BACK_AND_DEVICE_CONNECTION_LOST with showMeshSwitchTimeout and showResetError but
     * differs in class, text and success severity.
     */
    public void showTransferComplete() {
        InfoMessage state = new ConnectionLostSuccessMessage(InfoMessage.InfoAction.BACK_AND_DEVICE_CONNECTION_LOST);
        state.setMessage(AppUtils.getResString(StringIds2.connection_lost_success_message));
        state.setSeverity(InfoMessage.InfoSeverity.SUCCESS);
        showState(state);
    }

    public void showMeshSwitchTimeout() {
        InfoMessage state = new ConnectionLostWarningMessage(InfoMessage.InfoAction.BACK_AND_DEVICE_CONNECTION_LOST);
        state.setMessage(AppUtils.getResString(StringIds2.connection_lost_warning_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    public void showFirmwareMismatch(UInt32 expectedFirmwareId, UInt32 expectedVersion, UInt32 actualFirmwareId, UInt32 actualVersion) {
        // The expected and the actual firmware strings are filled into the format in this order.
        String expectedFirmware = AppUtils.formatVersion(expectedFirmwareId) + " - " + AppUtils.formatIpv4(expectedVersion);
        // formatVersion is applied to the id and formatIpv4 to the version value, and the two are
        // joined with a dash, like the expected string above.
        String actualFirmware = AppUtils.formatVersion(actualFirmwareId) + " - " + AppUtils.formatIpv4(actualVersion);
        InfoMessage ms = new TimeRangeMessage(InfoMessage.InfoAction.BACK);
        ms.setMessage(AppUtils.getFormattedString(StringIds2.time_range_format, expectedFirmware, actualFirmware));
        ms.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(ms);
    }

    public void showDownloadFailure() {
        InfoMessage state = new BackWarningAltMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_warning_alt_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    public void showInitiateFailure() {
        InfoMessage state = new BackWarningStatusAltMessage(InfoMessage.InfoAction.BACK);
        state.setMessage(AppUtils.getResString(StringIds2.back_warning_status_alt_message));
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    /**
     * Shown as a dialog instead of through showState, so it leaves currentState and pendingState
     * untouched and appears over whatever fragment is current.
     */
    public void showErrorStatus(final String error) {
        final String ok = AppUtils.getResString(StringIds2.ok_button);
        runOnUiThread(() -> showErrorDialog(error, ok));
    }



    /**
     * Four reset outcomes have their own text, and any other value falls back to the generic reset
     * error. Severity and action are the same in every case, and since the class is shared, a
     * second reset error is dropped while one is shown.
     */
    public void showResetError(ResetDeviceTask.ProgressInfo progressInfo) {
        InfoMessage state = new ResetErrorWarningMessage(InfoMessage.InfoAction.BACK_AND_DEVICE_CONNECTION_LOST);
        switch (progressInfo) {
            case RESET_COMMAND_REPLY_ERROR:
                state.setMessage(AppUtils.getResString(StringIds2.reset_command_reply_error_message));
                break;
            case BLUETOOTH_DISCONNECT_TIMEOUT_ERROR:
                state.setMessage(AppUtils.getResString(StringIds2.bluetooth_disconnect_timeout_message));
                break;
            case BLUETOOTH_RECONNECT_TIMEOUT_AFTER_RETRIES_ERROR:
                state.setMessage(AppUtils.getResString(StringIds2.bluetooth_reconnect_timeout_message));
                break;
            case NEVER_RECEIVED_NEW_FIRMWARE_INFO_FROM_DEVICE:
                state.setMessage(AppUtils.getResString(StringIds2.new_firmware_info_missing_message));
                break;
            default:
                state.setMessage(AppUtils.getResString(StringIds2.reset_error_message));
                break;
        }
        state.setSeverity(InfoMessage.InfoSeverity.WARNING);
        showState(state);
    }

    /**
     * The ok_button string becomes the dialog's button label, not its title; showOkDialog sets its
     * own title from ok_dialog_title.
     */
    public void showIncompatibleDialog() {
        final String title = AppUtils.getResString(StringIds2.ok_button);
        final String message = AppUtils.getResString(StringIds2.ok_dialog_message);
        runOnUiThread(() -> showOkDialog(message, title));
    }
    /**
     * The retry_button text labels the positive button, whose handler onRetryConfirmed calls
     * onRemoteUpdateClicked on the presenter.
     */
    public void showBatteryAlarmDialog() {
        final String message =  AppUtils.getResString(StringIds2.retry_dialog_message);
        final String title = AppUtils.getResString(StringIds2.retry_button);
        runOnUiThread(() -> showRetryDialog(message, title));
    }


    /**
     * Replaces the container content with a ConfirmationFragment and passes the message as a
     * parcelable under the key "data", the same key used by the info and progress builders.
     */
    private void showIndeterminateLoading(IndeterminateMessage message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new ConfirmationFragment();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", message);
        fragment.setArguments(bundle);
    }

    /**
     * Info messages go to StatusMessageFragment with the same "data" argument layout.
     */
    private void showInfoStatus(InfoMessage message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new StatusMessageFragment();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", message);
        fragment.setArguments(bundle);
    }

    /**
     * Creates the ProgressFragment once per progress run; later same-class updates skip this
     * method and reach only views registered through registerView.
     */
    private void showDeterminateLoading(ProgressMessage message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new ProgressFragment();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", message);
        fragment.setArguments(bundle);
    }

    /**
     * Only the boolean from getUpdatesAvailable is passed, under "IS_REMOTE_CAPABLE"; the message
     * itself is not put in the arguments.
     */
    private void showUpdatesAvailable(UpdatesAvailableMessage message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FirmwareUpdateFragment();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_REMOTE_CAPABLE", message.getUpdatesAvailable());
        fragment.setArguments(bundle);

    }

    /**
     * ChoiceFragment is committed with no arguments at all.
     */
    private void showRemoteUpdateConfirm(UpdateConfirmMessage message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new ChoiceFragment();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();

    }


    //*******************************************************************************
    //  View subscription
    //*******************************************************************************

    @Override
    public void registerView(ProgressView view) {
        // Views are kept in a HashSet, so registering the same view twice stores it once;
        // showState walks this set on the UI thread for same-class progress messages.
        listeners.add(view);
    }

    /**
     * Removing a view that was never registered leaves the set unchanged.
     */
    @Override
    public void unregisterView(ProgressView view) {
        listeners.remove(view);
    }

    //*******************************************************************************
    //  Views
    //*******************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the update flow as soon as the activity is created, so controller must already be
        // set at this point.
        super.onCreate(savedInstanceState);
        loadPreselectedUpdate();
    }

    /**
     * Clearing currentState makes the next showState, including the replay in onResume, rebuild
     * its fragment instead of being dropped by the same-class check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        currentState = null;
    }

    /**
     * visible is set before super.onResume, so any showState reached during that call already
     * counts as visible. A pending state is replayed; with none, the flow is started again from
     * the intent.
     */
    @Override
    protected void onResume() {
        visible = true;
        super.onResume();
        if (pendingState != null) {
            showState(pendingState);
        } else {
            loadPreselectedUpdate();
        }
    }

    //*******************************************************************************
    //  Abstract
    //*******************************************************************************

    @Override
    protected void initPresenter() {
        // Sets only the fragment container id; the presenter is created in initLayout.
        containerId = ViewIds.fragment_container;
    }

    /**
     * Creates the presenter and hands it to the base class through setPresenter.
     */
    @Override
    protected void initLayout() {
        controller = new FirmwareUpdatePresenter();
        setPresenter(controller);
    }

    /**
     * The inflated layout has to contain the view with the containerId id for the fragment replace
     * calls to find their container.
     */
    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_firmware_update);
    }

    /**
     * A FirmwareRow in the serializable extra "EXTRA_PRESELECTED_FIRMWARE_UPDATE" starts that
     * update directly. A null intent or a missing extra falls back to prepareIfIdle.
     */
    private void loadPreselectedUpdate() {
        Intent intent = getIntent();
        if (intent != null) {
            FirmwareRow updateToInstall = (FirmwareRow)intent.getSerializableExtra("EXTRA_PRESELECTED_FIRMWARE_UPDATE");
            if (updateToInstall != null) {
                controller.startUpdate(updateToInstall);
                return;
            }
        }
        controller.prepareIfIdle();
    }

    /**
     * Battery alarms mark the message hidden and an incompatibility marks it pinned. Both flags
     * can be set at once, and the remote-update flag goes into the constructor.
     */
    public void showUpdateAvailability(FirmwareUpdateRequirementList updateRequirements, boolean isRemoteUpdatePossible) {
        UpdatesAvailableMessage updates = new UpdatesAvailableMessage(isRemoteUpdatePossible);
        if (updateRequirements.isTransmitterBatteryAlarms()) {
            updates.setHidden(true);
        }
        if (updateRequirements.isMyToolIncompatibilityDetected()) {
            updates.setPinned(true);
        }
        showState(updates);
    }

    /**
     * The listener callbacks from here on forward to the presenter, except onCancelRequested,
     * which closes the activity.
     */
    @Override
    public void onLocalUpdate() {
        controller.onLocalInstallClicked();
    }

    @Override
    public void onRemoteUpdate() {
        controller.onRemoteCheckClicked();
    }

    @Override
    public void onDismiss() {
        controller.onPanelClosed();
    }

    /**
     * Closes the activity without notifying the presenter.
     */
    @Override
    public void onCancelRequested() {
        finish();
    }

    /**
     * Resumes the update, whereas onPrimaryClicked restarts it and onSecondaryClicked cancels it.
     */
    @Override
    public void onConfirmRequested() {
        controller.resumeUpdate();
    }

    /**
     * Calls the same prepareIfIdle entry that loadPreselectedUpdate uses when no update was
     * preselected.
     */
    @Override
    public void onFirstChoice() {
        controller.prepareIfIdle();
    }

    @Override
    public void onSecondChoice() {
        controller.onRemoteUpdateChecked();
    }

    @Override
    public void onPrimaryClicked() {
        controller.restartUpdate();
    }

    @Override
    public void onSecondaryClicked() {
        controller.cancelUpdate();
    }

    @Override
    public void onTertiaryClicked() {
        controller.onRetryClicked();
    }

    @Override
    public void onRetry() {
        controller.onLocalUpdateClicked();
    }

    /**
     * Neutral-button handler of showErrorDialog; cancelling dismisses the dialog.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Builds, shows and then restyles an error dialog. The title divider is looked up by its
     * platform id name only after show, once the dialog's views exist, and is recolored with
     * dialog_divider.
     */
    private void showErrorDialog(String errorMessage, String buttonText) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(this);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.error_dialog_title));
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(errorMessage);

        dialogBuilder.setNeutralButton(buttonText, (dialog, id) -> cancelDialog(dialog, id));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
    }

    /**
     * Positive button of the retry dialog; the dialog and id arguments are not used.
     */
    private void onRetryConfirmed(DialogInterface dialog, int id) {
        controller.onRemoteUpdateClicked();
    }

    private static void cancelDialogAction(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * The negative button takes the cancel_button resource id directly, while the positive label
     * is the text passed in.
     */
    private void showRetryDialog(String errorMessage, String positiveButtonText) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(this);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.retry_dialog_title));
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(errorMessage);

        dialogBuilder.setPositiveButton(positiveButtonText, (dialog, id) -> onRetryConfirmed(dialog, id));
        dialogBuilder.setNegativeButton(StringIds2.cancel_button, (dialog, id) -> cancelDialogAction(dialog, id));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
    }

    /**
     * Positive-button handler of showOkDialog; it only cancels the dialog.
     */
    private static void closeOkDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Follows the same build, show and divider steps as showErrorDialog, with ok_dialog_title and
     * a positive instead of a neutral button.
     */
    private void showOkDialog(String errorMessage, String buttonText) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(this);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.ok_dialog_title));
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(errorMessage);

        dialogBuilder.setPositiveButton(buttonText, (dialog, id) -> closeOkDialog(dialog, id));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
    }

    /**
     * Keeps the local flag and the base class setting in step, with the base setting inverted, so
     * true here disables back there.
     */
    public void setBackBlocked(boolean blocked) {
        backBlocked = blocked;
        setBackEnabled(!blocked);
    }

    /**
     * While blocked, the press is swallowed entirely and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            super.onBackPressed();
        }
    }
}
