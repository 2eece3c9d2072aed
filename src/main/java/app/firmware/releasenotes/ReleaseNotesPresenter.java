/*
 * Drives a release-notes screen through firmware selection and change-log display. Choices come
 * from update requirements with INSTALL_NOW priority. A single choice goes straight to its change
 * log, and any other count shows a selection list. Showing a change log creates a loader and
 * listener, stored in fields so that pause can detach and cancel them. Results pass through
 * ChangeLogBuilder to the view, while failure or offline mode shows the empty view. The step field
 * decides what onResume reloads and what back does.
 */
package app.firmware.releasenotes;

import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.releaseNotes.FirmwareReleaseNotesActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.network.parameters.FirmwareChangeLogParameters;

import app.mvp.MvpPresenter;

import device.firmware.FirmwareChangeLogLoader;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNotesPresenter extends MvpPresenter {

    private Step step;
    private ChangeLogCallback callback;
    private FirmwareChangeLogLoader changeRequest;
    /**
     * Kept so onResume can refetch the change log for the same choice.
     */
    private FirmwareChoice selectedChoice;

    enum Step {
        CHOOSE_FIRMWARE, SHOW_FW_CHANGELOG_DETAILS, SHOW_FW_CHANGELOG_DETAILS_SINGLE_SELECTION
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Both callbacks cast the view to FirmwareReleaseNotesActivity, so the attached view must be
     * of that type.
     */
    class ChangeLogCallback implements FirmwareChangeLogLoader.ChangeLogListener {

        @Override
        public void onFailure() {
            ((FirmwareReleaseNotesActivity)getView()).showEmptyView();
        }

        @Override
        public void onResult(List list) {
            showReleaseNotes(list);
        }
    }

    @Override
    public void onCreate() {
        step = Step.CHOOSE_FIRMWARE;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // In SHOW_FW_CHANGELOG_DETAILS_SINGLE_SELECTION neither branch runs.
        if (step == Step.CHOOSE_FIRMWARE) {
            startChoosing();
        } else if (step == Step.SHOW_FW_CHANGELOG_DETAILS) {
            showChangeLog(selectedChoice);
        }
    }

    private void showReleaseNotes(List changeLogs) {
        ChangeLogBuilder changeLogBuilder = new ChangeLogBuilder(changeLogs, App.getDefaultLanguage());
        ((FirmwareReleaseNotesActivity)getView()).showUpdateList(changeLogBuilder.buildItems());
    }

    @Override
    public void pause() {
        // The listener is removed before the loader is cancelled, and both fields are cleared, so
        // a second pause does nothing.
        if (changeRequest != null) {
            changeRequest.removeListener(this.callback);
            changeRequest.cancel();
            changeRequest = null;
            this.callback = null;
        }
    }

    private List collectPendingUpdates() {
        List<FirmwareUpdateRequirement> updateRequirements = App.getInstance().getFirmwareUpdateManager().getRequirements().getItems();
        List<FirmwareChoice> firmwareChanges = new ArrayList<FirmwareChoice>();
        for (FirmwareUpdateRequirement update : updateRequirements) {
            // Requirements with any other install priority are left out of the choices.
            if (!update.getInstallPriority().equals(FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW)) {
                continue;
            }
            FirmwareChoice choice = new FirmwareChoice(update.getOldFirmwareData(),
                    update.getNewFirmwareDetails().getAsFirmwareData());
            firmwareChanges.add(choice);
        }
        return firmwareChanges;
    }

    public void onBackPressed() {
        if (step == Step.CHOOSE_FIRMWARE || step == Step.SHOW_FW_CHANGELOG_DETAILS_SINGLE_SELECTION) {
            getAppNavigator().finishCurrentActivity();
        } else if (step == Step.SHOW_FW_CHANGELOG_DETAILS) {
            startChoosing();
        }
    }

    private void startChoosing() {
        presentUpdates(collectPendingUpdates());
        step = Step.CHOOSE_FIRMWARE;
    }

    private void presentUpdates(List choices) {
        // An empty list also goes to row selection, since only exactly one choice skips it.
        if (choices.size() == 1) {
            selectChoice((FirmwareChoice) choices.get(0));
            step = Step.SHOW_FW_CHANGELOG_DETAILS_SINGLE_SELECTION;
        }
        else {
            ((FirmwareReleaseNotesActivity)getView()).showRowSelection(choices);
        }
    }

    public void selectChoice(FirmwareChoice firmwareChoice) {
        // The fetch starts before selectedChoice and step are updated.
        showChangeLog(firmwareChoice);
        selectedChoice = firmwareChoice;
        step = Step.SHOW_FW_CHANGELOG_DETAILS;
    }

    private void showChangeLog(FirmwareChoice choice) {
        // When offline no loader is created, so pause has nothing new to cancel.
        if (isOfflineMode()) {
            ((FirmwareReleaseNotesActivity)getView()).showEmptyView();
            return;
        }

        ((FirmwareReleaseNotesActivity)getView()).showLoadingList();

        // The request is keyed by the old firmware's id and version plus the new firmware's
        // version.
        FirmwareChangeLogParameters param = new FirmwareChangeLogParameters(choice.getOldFirmware().getId(),
                choice.getOldFirmware().getVersion(), choice.getNewFirmware().getVersion());
        changeRequest = new FirmwareChangeLogLoader(param);
        callback = new ChangeLogCallback();
        changeRequest.addListener(callback);
        changeRequest.fetch();
    }
}
