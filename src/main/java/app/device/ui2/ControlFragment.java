/*
 * Hosts a header and two buttons that forward clicks to the device controller, and answers
 * PageActions callbacks by showing or hiding those buttons or by opening dialogs built with
 * IconDialogBuilder. The controller is reached through the ControllerProvider stored in onAttach,
 * so every controller call depends on that cast having succeeded. Button visibility is mirrored in
 * visibleButtons, and updateHeaderVisibility hides the header whenever that set is empty.
 * Dialog-raising callbacks resolve their strings on the calling thread, then post the dialog to
 * the UI thread. Every dialog button ends by cancelling its dialog, some after first calling the
 * controller.
 */
package app.device.ui2;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.logic.App;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import app.device.control.ControllerProvider;
import app.device.control.DeviceController;
import app.device.control.PageActions;

import logging.Logger;

import java.util.HashSet;
import java.util.Set;

public class ControlFragment extends Fragment implements PageActions {

    //=== Variables ====================================================================================================================================

    /**
     * The fragment's content view.
     */
    private View rootView;

    /**
     * The listener.
     */
    private ControllerProvider listener;

    /**
     * The header.
     */
    private CallenexSmallHeader header;

    /**
     * The first button.
     */
    private CallenexButton firstButton;

    /**
     * The second button.
     */
    private CallenexButton secondButton;

    /**
     * The visible buttons.
     */
    private Set visibleButtons = new HashSet();

    /**
     * Whether a dialog is being shown.
     */
    private boolean dialogShowing = false;

    //--- Initialization ----------------------------------------------------------------------------------------------------------------------------

    /**
     * Initializes the views.
     *
     * @param inflater  the inflater.
     * @param container the container.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {

        // Inflates without attaching to the container, since the view is handed back from
        // onCreateView. This runs only while rootView is null, so the views and click listeners
        // below are created once per fragment instance.
        rootView = inflater.inflate(LayoutIds.l1, container, false);

        header = (CallenexSmallHeader) rootView.findViewById(ViewIds.s3);

        firstButton = (CallenexButton) rootView.findViewById(ViewIds.q0);
        // The controller is looked up at click time through listener, so a click works only after
        // onAttach has stored a ControllerProvider.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().onDestroy();
            }
        });

        // Both buttons are counted as visible from the start, so the updateHeaderVisibility call
        // at the end of this method shows the header.
        visibleButtons.add(firstButton);

        secondButton = (CallenexButton) rootView.findViewById(ViewIds.F);
        // The second button asks the controller to refresh, the same call the three-button
        // dialog's negative button and the retry dialog's positive button make.
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().onRefresh();
            }
        });

        visibleButtons.add(secondButton);

        // With two entries in the set, this always makes the header visible.
        updateHeaderVisibility();

    }

    /**
     * Handles arguments.
     *
     * @param arguments the arguments.
     */
    private void handleArguments(Bundle arguments) {
    }

    //=== PageActions ==================================================================================================================================

    @Override
    public void onSearch(String time) { header.setMainText(time); }

    /**
     * Goes through showMessage, which silently drops the name while an earlier busy dialog is
     * still flagged as showing.
     */
    @Override
    public void onNameSelected(String name) {

        showMessage(name);

    }

    /**
     * showThreeButtonDialog takes title, message, positive, neutral and negative labels in that
     * order, so saveTitle becomes the title, saveIt the message, save the positive label, cancel
     * the neutral label and title the negative label.
     */
    @Override
    public void onNext() {

        final String title = AppUtils.getResString(StringIds2.W0);
        final String cancel = AppUtils.getResString(StringIds2.a1);
        final String save = AppUtils.getResString(StringIds2.P0);
        final String saveTitle = AppUtils.getResString(StringIds2.u);
        final String saveIt = AppUtils.getResString(StringIds2.ka);

        // getActivity() is used without a check, so this callback must arrive while the fragment
        // is attached to an activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showThreeButtonDialog(saveTitle, saveIt, save, cancel, title);

            }
        });

    }

    /**
     * Opens the two-button warning dialog with ifYouReset as title and willReset as message; the
     * reset button pauses the controller and the warn button only closes the dialog.
     */
    @Override
    public void onLoad() {

        final String warn = AppUtils.getResString(StringIds2.a1);
        final String reset = AppUtils.getResString(StringIds2.P0);
        final String ifYouReset = AppUtils.getResString(StringIds2.v);
        final String willReset = AppUtils.getResString(StringIds2.ua);


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showWarningDialog(ifYouReset, willReset, reset, warn);
            }
        });

    }

    /**
     * Re-adding a button that is already in the HashSet leaves the set unchanged, so repeated
     * calls keep one entry and the header stays visible.
     */
    @Override
    public void onSave() {

        firstButton.setVisibility(View.VISIBLE);
        visibleButtons.add(firstButton);
        updateHeaderVisibility();

    }

    /**
     * Opens the confirm dialog with the default icon; its reset button stops the controller and
     * the warn button only closes the dialog.
     */
    @Override
    public void onReset() {

        final String warn = AppUtils.getResString(StringIds2.a1);
        final String reset = AppUtils.getResString(StringIds2.P0);
        final String ifYouReset = AppUtils.getResString(StringIds2.u);
        final String willReset = AppUtils.getResString(StringIds2.va);


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showConfirmDialog(ifYouReset, willReset, reset, warn);
            }
        });

    }

    /**
     * showRetryDialog takes title, message, neutral label and positive label in that order, so
     * warn labels the button that refreshes the controller and cancel labels the button that only
     * closes.
     */
    @Override
    public void askRetry() {

        final String warn = AppUtils.getResString(StringIds2.W0);
        final String cancel = AppUtils.getResString(StringIds2.a1);
        final String help = AppUtils.getResString(StringIds2.t);
        final String helpMe = AppUtils.getResString(StringIds2.ta);


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showRetryDialog(help, helpMe, cancel, warn);
            }
        });

    }

    /**
     * Mirrors onSave for the second button.
     */
    @Override
    public void onClose() {

        secondButton.setVisibility(View.VISIBLE);
        visibleButtons.add(secondButton);
        updateHeaderVisibility();

    }

    /**
     * Opens a single-button dialog titled help with helpMe as its text; message labels the button,
     * which only closes the dialog.
     */
    @Override
    public void onOpen() {

        final String message = AppUtils.getResString(StringIds2.b1);
        final String help = AppUtils.getResString(StringIds2.V);
        final String helpMe = AppUtils.getResString(StringIds2.cb);


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showErrorDialog(help, helpMe, message);
            }
        });

    }

    /**
     * Removing the button from the set is what lets the header hide. Example: after onClearAll and
     * onBack the set is empty and the header goes GONE; a later onSave or onClose brings it back.
     */
    @Override
    public void onClearAll() {

        firstButton.setVisibility(View.GONE);
        visibleButtons.remove(firstButton);
        updateHeaderVisibility();

    }

    /**
     * Mirrors onClearAll for the second button.
     */
    @Override
    public void onBack() {

        secondButton.setVisibility(View.GONE);
        visibleButtons.remove(secondButton);
        updateHeaderVisibility();


    }

    //--- Help --------------------------------------------------------------------------------------------------------------------------------------

    private void updateHeaderVisibility() {

        // Only the set is consulted, not the buttons' real visibility, so any code that shows or
        // hides a button must update visibleButtons to match.
        if (visibleButtons.isEmpty()) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positive button of the three-button dialog: stops the controller before closing.
     */
    private void onConfirmPositive(DialogInterface dialog, int id) {
        getController().onStop();
        dialog.cancel();
    }

    /**
     * The static cancel-only handlers differ only in which button they serve; each ignores id and
     * leaves fragment state untouched.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private static void cancelDialogNeutral(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Negative button of the three-button dialog: refreshes the controller before closing.
     */
    private void onConfirmNegative(DialogInterface dialog, int id) {
        getController().onRefresh();
        dialog.cancel();
    }

    private static void cancelDialogOk(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Positive button of the retry dialog: refreshes the controller before closing.
     */
    private void onRetryPositive(DialogInterface dialog, int id) {
        getController().onRefresh();
        dialog.cancel();
    }

    private static void cancelDialogNeutralLater(DialogInterface dialog, int id) {
        dialog.cancel();
    }


    private void showRetryDialog(String retryTitle, String retryMessage, String keepCancel, String tryAgain) {

        // Retry dialog with a positive and a neutral button and no negative one.
        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(retryTitle);
        b.setMessage(retryMessage);
        b.setPositiveButton(tryAgain, (dialog, id) -> onRetryPositive(dialog, id));
        b.setNeutralButton(keepCancel, (dialog, id) -> cancelDialogNeutralLater(dialog, id));
        Dialog d = b.create();
        d.show();

        // Finds the platform title divider by its resource name at run time and recolours it. This
        // is done after show() so that the dialog's view hierarchy is already in place. Every
        // dialog builder below repeats these two steps.
        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));

    }

    /**
     * Positive button of the warning dialog: pauses the controller before closing.
     */
    private void onWarnPositive(DialogInterface dialog, int id) {
        getController().onPause();
        dialog.cancel();
    }

    private static void cancelDialogNegative(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void showWarningDialog(String warnTitle, String warnMessage, String warnOk, String warnCancel) {
        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(warnTitle);
        b.setMessage(warnMessage);

        b.setPositiveButton(warnOk, (dialog, id) -> onWarnPositive(dialog, id));
        b.setNegativeButton(warnCancel, (dialog, id) -> cancelDialogNegative(dialog, id));
        Dialog d = b.create();
        d.show();

        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));
    }


    /**
     * Positive button of the confirm dialog: stops the controller before closing, the same
     * controller call as onConfirmPositive.
     */
    private void onSaveConfirmed(DialogInterface dialog, int id) {

        getController().onStop();

        dialog.cancel();

    }

    /**
     * This is the only place dialogShowing goes back to false, and it runs only from the busy
     * dialog's neutral button; after that, showMessage accepts a new message.
     */
    private void onDialogDismissed(DialogInterface dialog, int id) {

        dialog.cancel();
        dialogShowing = false;

    }

    /**
     * The positive button stops the controller, the neutral button only closes and the negative
     * button refreshes the controller.
     */
    private void showThreeButtonDialog(String title, String message, String positiveText, String neutralText, String negativeText) {
        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(title);
        b.setMessage(message);
        b.setPositiveButton(positiveText, (dialog, id) -> onConfirmPositive(dialog, id));
        b.setNeutralButton(neutralText, (dialog, id) -> cancelDialogNeutral(dialog, id));
        b.setNegativeButton(negativeText, (dialog, id) -> onConfirmNegative(dialog, id));
        Dialog d = b.create();
        d.show();

        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Confirm dialog with the default icon and two buttons: positive stops the controller,
     * negative only closes.
     */
    private void showConfirmDialog(String message, String change, String dismiss, String dismissMessage) {
        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(message);
        b.setMessage(change);
        b.withDefaultIcon();
        b.setPositiveButton(dismiss, (dialog, id) -> onSaveConfirmed(dialog, id));
        b.setNegativeButton(dismissMessage, (dialog, id) -> cancelDialog(dialog, id));
        Dialog d = b.create();
        d.show();

        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * The title is always the same string resource; only the message and the single neutral
     * button's label vary.
     */
    private void showBusyDialog(String message, String text) {
        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(AppUtils.getResString(StringIds2.S5));
        b.setMessage(message);
        b.withDefaultIcon();
        b.setNeutralButton(text, (dialog, id) -> onDialogDismissed(dialog, id));
        Dialog d = b.create();
        d.show();

        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));

        // showMessage set the flag before posting; it is set again after show(). While it is
        // true, showMessage drops further messages.
        dialogShowing = true;
    }

    /**
     * Error dialog with one positive button that only closes it.
     */
    private void showErrorDialog(String error, String description, String text) {

        final IconDialogBuilder b = new IconDialogBuilder(getActivity());
        b.setTitle(error);
        b.setMessage(description);
        b.withDefaultIcon();
        b.setPositiveButton(text, (dialog, id) -> cancelDialogOk(dialog, id));
        Dialog d = b.create();
        d.show();

        int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        d.findViewById(dividerId).setBackgroundColor(getResources().getColor(ColorIds.j));

    }


    /**
     * Resolves the controller through the provider on every call instead of caching it. listener
     * is null when the host context was not a ControllerProvider, and this call then throws
     * NullPointerException.
     */
    private DeviceController getController() {
        return listener.getController();
    }

    //--- Help ----------------------------------------------------------------------------------------------------------------------------------

    private void showMessage(String message) {

        // The flag is set here, before posting, so a second call arriving before the posted dialog
        // has been shown is dropped as well.
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;

        // The button label is read through the application context's resources; the dialog itself
        // is still posted through getActivity().
        final String ok = App.getAppContext().getResources().getString(StringIds2.b1);
        getActivity().runOnUiThread(() -> showBusyDialog(message, ok));

    }

    //=== Fragment =====================================================================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a ControllerProvider only gets logged; the fragment still
            // attaches with listener left null.
            listener = (ControllerProvider) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {

        // Later calls return the existing rootView, keeping the button and header state that
        // earlier callbacks set.
        if (rootView == null) {
            initViews(inflater, container);
        }

        handleArguments(getArguments());

        return rootView;
    }




}
