/*
 * Fragment that carries out device-screen commands from the presenter and passes button presses
 * back to it. The hosting context supplies the presenter as a ScreenProvider. The primary and
 * secondary buttons call onResumed and onPause on it, the confirm dialog's disconnect button calls
 * onStop, and a titled notice calls onDestroy once dismissed. finishScreen creates a progress
 * dialog that the progress commands then update. Notice dialogs pass through a busy flag, so at
 * most one is pending or open. Dialog work is posted to the UI thread through the activity.
 */
package app.ui4;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.ui3.IconDialogBuilder;
import app.ui3.UpdateProgressDialog;

import app.device.screen.DeviceCommands;
import app.device.screen.DeviceScreenContract;
import app.device.screen.ScreenProvider;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import logging.Logger;

public class ControlFragment extends Fragment implements DeviceCommands {

    /**
     * Set in onAttach from the host; stays null if the host is not a ScreenProvider.
     */
    private ScreenProvider controller;

    private CallenexButton primaryButton;
    private CallenexButton secondaryButton;

    private TextView progressText;
    private TextView detailText;

    private View rootView;

    /**
     * True while a notice dialog is pending or open. It is set when a notice is requested and
     * cleared when its button is pressed.
     */
    private boolean busy = false;
    /**
     * Null until finishScreen's posted task first runs, so progress calls before then do nothing.
     */
    private UpdateProgressDialog progressDialog;

    @Override

    public void showSpinner() {
        // Only disables the primary button; showDetails enables it again.
        this.primaryButton.setEnabled(false);
    }

    @Override

    public void hideSpinner() {
        if (progressDialog != null) {
            // Replaces the dialog text with the completion message and drops the percentage.
            progressDialog.showMessage(AppUtils.getResString(StringIds2.progress_complete_message));
            progressDialog.hidePercent();
        }
    }

    @Override

    public void setProgress(final int progress, final int max) {
        if (progressDialog != null) progressDialog.updateProgress(progress, max);
    }

    @Override

    public void showDialog() {
        // Enables the secondary button.
        secondaryButton.setEnabled(true);
    }

    @Override

    public void hideDetails() {
        // Hides the detail text that showError makes visible.
        detailText.setVisibility(View.GONE);
    }

    @Override
    public void showDetails() {
        primaryButton.setEnabled(true);
    }

    @Override
    public void showMessage(int remaining) {
        // Fills the count format string with the remaining count.
        String message = getString(StringIds2.progress_count_format, remaining);
        progressText.setText(message);
    }

    @Override
    public void showTitle(String title) {
        // When the user presses OK, the presenter is told through onDestroy.
        showMessageThen(title, new Runnable() {
            @Override
            public void run() {
                // Runs only after the notice's OK button is pressed.
                getController().onDestroy();
            }
        });
    }

    @Override
    public void finishScreen() {

        final Activity activity = this.getActivity();
        // Posting to the UI thread lets this run from a background caller; the field is assigned
        // only when the posted task runs, not when this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new UpdateProgressDialog(getActivity());
                progressDialog.show();
            }
        });
    }

    @Override
    public void showNextStep() {
        final Activity activity = this.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) progressDialog.dismiss();
            }
        });
    }

    @Override
    public void showError() {
        this.detailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateTo(String title) {
        // A notice with no follow-up action.
        showMessageThen(title, null);
    }

    @Override
    public void restartScreen() {
        if (progressDialog != null) {
            // Same as hideSpinner, but with the restart message.
            progressDialog.showMessage(AppUtils.getResString(StringIds2.progress_restart_message));
            progressDialog.hidePercent();
        }

    }


    @Override
    public void clearScreen() {
        // The strings are fetched on the calling thread; only the dialog itself is built on the UI
        // thread.
        final String title = AppUtils.getResString(StringIds2.confirm_title);
        final String cancelBtn = AppUtils.getResString(StringIds2.confirm_cancel_button);
        final String disconnect = AppUtils.getResString(StringIds2.confirm_disconnect_button);
        final String message = AppUtils.getResString(StringIds2.confirm_message);

        final Activity activity = this.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConfirmDialog(activity, title, message, disconnect, cancelBtn);
            }
        });
    }

    private void showMessageThen(String message, final Runnable nextActionOrNull) {
        // Only one notice dialog is shown at a time.
        if (this.busy) return;
        // Set before posting, so a second call arriving before the dialog appears is also
        // rejected.
        this.busy = true;

        final String okBtn = App.getAppContext().getResources().getString(StringIds2.ok_button);
        final Activity activity = this.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNoticeDialog(activity, message, okBtn, nextActionOrNull);
            }
        });
    }

    private DeviceScreenContract getController() {
        return this.controller.getPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a ScreenProvider throws here; the exception is logged and
            // controller keeps its null value.
            this.controller = (ScreenProvider) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated once and reused whenever the view is recreated; arguments are
        // handled on every call.
        if (this.rootView == null) inflateViews(inflater, container);

        handleArguments(getArguments());
        return this.rootView;
    }


    private void onDisconnectChosen(DialogInterface dialog, int id) {
        // The presenter is told before the dialog closes.
        getController().onStop();
        dialog.cancel();
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void showConfirmDialog(Activity activity, String title, String text, String okTxt, String noTxt) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(text);
        // The positive slot holds the cancel label and only closes the dialog; the negative slot
        // holds the disconnect label and reaches onDisconnectChosen.
        dialogBuilder.setPositiveButton(noTxt, ControlFragment::cancelDialog);
        dialogBuilder.setNegativeButton(okTxt, this::onDisconnectChosen);

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        // The framework's title divider is looked up by name after show(); when no such view is
        // found, recoloring is skipped.
        View divider = dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) divider.setBackgroundColor(getResources().getColor(ColorIds.divider_color));
    }

    private void dismissDialogThen(Runnable nextActionOrNull, DialogInterface dialog, int id) {
        dialog.cancel();
        // Clearing busy before the follow-up lets that action request a new notice.
        this.busy = false;

        if (nextActionOrNull != null) nextActionOrNull.run();
    }

    private void showNoticeDialog(Activity activity, String text, String okBtn, final Runnable nextActionOrNull) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);

        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.notice_title));
        dialogBuilder.withDefaultIcon();

        dialogBuilder.setMessage(text);
        // The follow-up runs only when OK is pressed, after busy has been cleared.
        dialogBuilder.setNeutralButton(okBtn, (dialogInterface, id) -> dismissDialogThen(nextActionOrNull, dialogInterface, id));

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        View divider = dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) divider.setBackgroundColor(getResources().getColor(ColorIds.divider_color));

        // The dialog is marked busy again after show(), on the UI thread.
        this.busy = true;
    }

    private void inflateViews(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        this.rootView = inflater.inflate(LayoutIds.fragment_control, container, false);

        this.primaryButton = this.rootView.findViewById(ViewIds.primary_button);
        this.secondaryButton = this.rootView.findViewById(ViewIds.secondary_button);

        this.progressText = this.rootView.findViewById(ViewIds.progress_text);
        this.detailText = this.rootView.findViewById(ViewIds.detail_text);

        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Primary press goes to the presenter's onResumed, secondary press to onPause.
                getController().onResumed();
            }
        });

        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().onPause();
            }
        });

        // Detail text starts hidden until showError shows it.
        this.detailText.setVisibility(View.GONE);
    }

    private void handleArguments(Bundle arguments) {
        // No arguments are handled.
    }

}
