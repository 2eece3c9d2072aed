/*
 * Shows a panel of four buttons (status, scan, test and exit), each calling one DeviceController
 * method, under a header that is visible only while at least one of them is shown. All four start
 * hidden. The StepActions callbacks each reveal or hide one button while keeping visibleButtons in
 * step, or post an info, retry or confirm dialog to the UI thread. No dialog flag is kept, so
 * dialogs posted in quick succession can stack.
 */
package app.device.ui2;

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

import app.device.control.ControllerProvider;
import app.device.control.DeviceController;
import app.device.control.StepActions;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;

import logging.Logger;

import java.util.HashSet;
import java.util.Set;

public class PanelFragment extends Fragment implements StepActions {
  /**
   * Built once by initViews; onCreateView reuses it.
   */
  private View rootView;

  private ControllerProvider host;

  private CallenexSmallHeader header;

  private CallenexButton testButton;

  private CallenexButton scanButton;

  private CallenexButton statusButton;

  private CallenexButton exitButton;

  /**
   * Tracks which of the four buttons are shown. Each callback pairs a visibility change with an
   * add or a remove here.
   */
  private Set<CallenexButton> visibleButtons = new HashSet<>();

  private void updateHeaderVisibility() {
    // Hides the header when the set is empty, as it is right after resetButtons.
    if (visibleButtons.isEmpty()) {
      header.setVisibility(View.GONE);
    } else {
      header.setVisibility(View.VISIBLE);
    }
  }

  private DeviceController getPresenter() {
    return host.getController();
  }

  private void resetButtons() {
    // Called at the end of initViews, so every button, and then the header, starts hidden whatever
    // the layout declares.
    statusButton.setVisibility(View.GONE);
    scanButton.setVisibility(View.GONE);
    testButton.setVisibility(View.GONE);
    exitButton.setVisibility(View.GONE);

    visibleButtons.clear();
    updateHeaderVisibility();
  }

  private void initViews(
    final LayoutInflater inflater,
    final ViewGroup container
  ) {
    rootView =
      inflater.inflate(LayoutIds.p1, container, /* attachToRoot */false);
    header = rootView.findViewById(ViewIds.m9);

    statusButton = rootView.findViewById(ViewIds.O0);
    statusButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // Listeners look the controller up at click time: status calls onOpenSession, scan
          // onKeepAlive, test onNotify and exit onTimeout.
          getPresenter().onOpenSession();
        }
      }
    );

    scanButton = rootView.findViewById(ViewIds.b1);
    scanButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onKeepAlive();
        }
      }
    );

    testButton = rootView.findViewById(ViewIds.e1);
    testButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onNotify();
        }
      }
    );

    exitButton = rootView.findViewById(ViewIds.a1);
    exitButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onTimeout();
        }
      }
    );

    resetButtons();
  }

  private static void closeDialog(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
  }

  /**
   * Shown by onStepNamed with the label as its message; closing it changes no state.
   */
  private void showInfoDialog(final String message, final String dismiss) {
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.S5));
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
    dialogBuilder.setNeutralButton(
      dismiss,
      (dialogInterface, actionCode) ->
        closeDialog(dialogInterface, actionCode)
    );
    final Dialog dialog = dialogBuilder.create();
    dialog.show();
    final View dividerView = dialog.findViewById(
      dialog
        .getContext()
        .getResources()
        .getIdentifier("android:id/titleDivider", null, null)
    );
    dividerView.setBackgroundColor(getResources().getColor(ColorIds.j));
  }

  private static void dismissRetryDialog(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
  }

  /**
   * Shown by onStepDown with a fixed title, the StringIds2.g message and the alert icon.
   */
  private void showRetryDialog(final String dismiss) {
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.A));
    dialogBuilder.setMessage(AppUtils.getResString(StringIds2.g));
    dialogBuilder.withAlertIcon();
    dialogBuilder.setNeutralButton(
      dismiss,
      (dialogInterface, actionCode) ->
        dismissRetryDialog(dialogInterface, actionCode)
    );
    final Dialog dialog = dialogBuilder.create();
    dialog.show();
    final View dividerView = dialog.findViewById(
      dialog
        .getContext()
        .getResources()
        .getIdentifier("android:id/titleDivider", null, null)
    );
    dividerView.setBackgroundColor(getResources().getColor(ColorIds.j));
  }

  private void onConfirmClicked(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    // Positive button of the onStepPause confirmation: it calls onUpdate and then closes.
    getPresenter().onUpdate();

    dialogInterface.cancel();
  }

  private static void dismissConfirmDialog(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
  }

  private void showConfirmDialog(
    final String title,
    final String message,
    final String yesText,
    final String noText
  ) {
    // Confirm dialog built on the UI thread from strings that onStepPause resolved beforehand.
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(title);
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
    dialogBuilder.setPositiveButton(
      yesText,
      (dialogInterface, actionCode) ->
        this.onConfirmClicked(dialogInterface, actionCode)
    );
    dialogBuilder.setNegativeButton(
      noText,
      (dialogInterface, actionCode) ->
        dismissConfirmDialog(dialogInterface, actionCode)
    );

    final Dialog dialog = dialogBuilder.create();
    dialog.show();

    final View dividerView = dialog.findViewById(
      dialog
        .getContext()
        .getResources()
        .getIdentifier("android:id/titleDivider", null, null)
    );
    dividerView.setBackgroundColor(getResources().getColor(ColorIds.j));
  }

  private void applyArguments(Bundle arguments) {}

  @Override
  public void onStepStart() {
    // onStepStart shows the test button and onStepBack hides it.
    testButton.setVisibility(View.VISIBLE);
    visibleButtons.add(testButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepEnd() {
    // onStepSkip shows the scan button and onStepEnd hides it.
    scanButton.setVisibility(View.GONE);
    visibleButtons.remove(scanButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepBack() {
    testButton.setVisibility(View.GONE);
    visibleButtons.remove(testButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepSkip() {
    scanButton.setVisibility(View.VISIBLE);
    visibleButtons.add(scanButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepUp() {
    // onStepRepeat shows the exit button and onStepUp hides it.
    exitButton.setVisibility(View.GONE);
    visibleButtons.remove(exitButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepDown() {
    final String dialogText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    // The button text is resolved before posting; the retry dialog itself is built on the UI
    // thread.
    this.getActivity().runOnUiThread(
        () -> this.showRetryDialog(dialogText)
      );
  }

  @Override
  public void onStepRepeat() {
    exitButton.setVisibility(View.VISIBLE);
    visibleButtons.add(exitButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepPause() {
    // All four strings are resolved on the calling thread before the dialog is posted.
    final String dialogNoAction = AppUtils.getResString(StringIds2.a1);
    final String dialogYesAction = AppUtils.getResString(StringIds2.l1);
    final String dialogTitle = AppUtils.getResString(StringIds2.S);
    final String dialogMessage = AppUtils.getResString(StringIds2.Xa);
    this.getActivity().runOnUiThread(
        () ->
          this.showConfirmDialog(
              dialogTitle,
              dialogMessage,
              dialogYesAction,
              dialogNoAction
            )
      );
  }

  @Override
  public void onStepResume() {
    statusButton.setVisibility(View.VISIBLE);
    // Marks the status button with an exclamation each time it is shown; onStepFinish hides it
    // again.
    statusButton.setNotificationExclamation(true);
    visibleButtons.add(statusButton);

    updateHeaderVisibility();
  }

  @Override
  public void onStepNamed(final String label) {
    final String dialogText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    // The label is captured as given and shown as the info dialog's message.
    this.getActivity().runOnUiThread(
        () -> this.showInfoDialog(label, dialogText)
      );
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    try {
      // A context that is not a ControllerProvider is only logged, which leaves host null for the
      // click listeners.
      host = (ControllerProvider) context;
    } catch (final ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(
    final LayoutInflater inflater,
    final ViewGroup container,
    final Bundle savedInstanceState
  ) {
    // initViews runs once per instance, so resetButtons hides the buttons only on first creation.
    if (rootView == null) {
      initViews(inflater, container);
    }
    applyArguments(this.getArguments());

    return rootView;
  }

  @Override
  public void onStepFinish() {
    // Removing status may empty the set, in which case the header is hidden.
    statusButton.setVisibility(View.GONE);
    visibleButtons.remove(statusButton);

    updateHeaderVisibility();
  }
}
