/*
 * Drives a menu screen whose connect, update and diagnostic buttons call the DeviceController. Its
 * header is shown only while at least one of those buttons is tracked as visible. The controller's
 * ValueActions callbacks show, hide, enable or disable buttons, keep visibleButtons in step and
 * recheck the header, or post dialogs to the UI thread. The diagnostic button appears only when
 * AppChecks reports a non-production build. A dialogShown flag, set by the info and busy dialogs
 * and cleared by their dismiss handlers, keeps notice dialogs from stacking.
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
import app.device.control.ValueActions;
import app.env.AppChecks;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;

import logging.Logger;

import java.util.HashSet;
import java.util.Set;

public class MenuFragment extends Fragment implements ValueActions {
  /**
   * Built once by initViews; onCreateView reuses it.
   */
  private View rootView;

  private ControllerProvider host;

  private CallenexSmallHeader header;

  private CallenexButton backButton;

  private CallenexButton updateButton;

  private CallenexButton connectButton;

  private CallenexButton diagnosticButton;

  /**
   * Holds the buttons whose visibility counts toward the header. backButton is never added, so it
   * never affects the header, and adding a button twice leaves a single entry.
   */
  private Set<CallenexButton> visibleButtons = new HashSet<>();

  /**
   * Set by showInfoDialog and showBusyDialog after they show, cleared by their dismiss handlers,
   * and read by showNoticeDialog on both the calling thread and the UI thread.
   */
  private boolean dialogShown = false;

  private void updateHeaderVisibility() {
    // Hides the header once nothing is tracked. For example, after onAccept removes update and
    // diagnostic and onWake removes connect, the set is empty.
    if (visibleButtons.isEmpty()) {
      header.setVisibility(View.GONE);
    } else {
      header.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The flag is checked on the calling thread before the dialog is posted to the UI thread, and
   * again on the UI thread before the dialog is shown.
   */
  private void showNoticeDialog(String message) {
    if (dialogShown == true) {
      return;
    }

    String dismissText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    this.getActivity().runOnUiThread(
        () -> {
          // Two notices posted before either one runs both pass the first check. The first sets
          // the flag in showInfoDialog, so this second check drops the other.
          if (dialogShown == false) {
            this.showInfoDialog(message, dismissText);
          }
        }
      );
  }

  private DeviceController getPresenter() {
    return host.getController();
  }

  private void initViews(
    final LayoutInflater inflater,
    final ViewGroup container
  ) {
    rootView =
      inflater.inflate(LayoutIds.m1, container, /* attachToRoot */false);
    header = rootView.findViewById(ViewIds.F4);

    connectButton = rootView.findViewById(ViewIds.E1);
    // Each listener looks the controller up at click time, so host only has to be set by then.
    // Connect calls onCancel.
    connectButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onCancel();
        }
      }
    );
    // Connect and update start out tracked, so the header starts out shown.
    visibleButtons.add(connectButton);

    updateButton = rootView.findViewById(ViewIds.H1);
    updateButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onMute();
        }
      }
    );
    visibleButtons.add(updateButton);

    diagnosticButton = rootView.findViewById(ViewIds.b0);
    // Hidden by default; only a non-production build shows it, attaches its listener and tracks
    // it.
    diagnosticButton.setVisibility(View.GONE);

    if (AppChecks.isNotProduction() == true) {
      diagnosticButton.setVisibility(View.VISIBLE);

      diagnosticButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            getPresenter().onGo();
          }
        }
      );
      visibleButtons.add(diagnosticButton);
    }

    backButton = rootView.findViewById(ViewIds.D);
    // Back starts hidden and, through onWipe, disabled; onModeChanged and onPlay reveal and enable
    // it later.
    backButton.setVisibility(View.GONE);
    onWipe();

    backButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          getPresenter().onBegin();
        }
      }
    );

    // Runs after all the initial adds so that the header matches the starting set.
    updateHeaderVisibility();
  }

  private void clearDialogFlag(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
    dialogShown = false;
  }

  /**
   * Shown by onLock with a fixed title, a fixed message and the alert icon. It sets dialogShown,
   * so notices are dropped until clearDialogFlag runs.
   */
  private void showBusyDialog(final String dismiss) {
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.R));
    dialogBuilder.setMessage(AppUtils.getResString(StringIds2.b));
    dialogBuilder.withAlertIcon();
    dialogBuilder.setNeutralButton(
      dismiss,
      (dialogInterface, actionCode) ->
        this.clearDialogFlag(dialogInterface, actionCode)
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

    dialogShown = true;
  }

  private void onInfoDismissed(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
    dialogShown = false;
  }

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
        this.onInfoDismissed(dialogInterface, actionCode)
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

    dialogShown = true;
  }

  private void onConfirmClicked(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    // Positive button of the onPair confirmation: it calls onReady and then closes.
    getPresenter().onReady();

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
    // The confirm dialog does not set dialogShown, so notices can still appear over it.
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
  public void onEdit() {
    // The visibility change and the set update go together so that the header check sees both.
    updateButton.setVisibility(View.VISIBLE);
    visibleButtons.add(updateButton);

    // The diagnostic button is shown again only outside production, matching initViews.
    if (AppChecks.isNotProduction() == true) {
      diagnosticButton.setVisibility(View.VISIBLE);
      visibleButtons.add(diagnosticButton);
    }
    updateHeaderVisibility();
  }

  @Override
  public void onKeep() {
    connectButton.setVisibility(View.VISIBLE);
    visibleButtons.add(connectButton);

    updateHeaderVisibility();
  }

  @Override
  public void onModeChanged(final int value) {
    // Passes value straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
    // View.GONE. backButton is untracked, so the header is not rechecked.
    backButton.setVisibility(value);
  }

  @Override
  public void onPlay() {
    backButton.setEnabled(true);
  }

  @Override
  public void onAccept() {
    updateButton.setVisibility(View.GONE);
    diagnosticButton.setVisibility(View.GONE);

    // HashSet.remove does nothing for a button that is not in the set, as is the case for the
    // diagnostic button in production.
    visibleButtons.remove(updateButton);
    visibleButtons.remove(diagnosticButton);
    updateHeaderVisibility();
  }

  @Override
  public void onApply() {
    updateButton.setEnabled(true);
    // Enables the diagnostic button even in production, where it stays hidden.
    diagnosticButton.setEnabled(true);
  }

  @Override
  public void onIndexChanged(final int value) {
    // Posted to the UI thread, unlike the other button callbacks here, which change views
    // directly.
    this.getActivity()
      .runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            updateButton.setNotificationCount(value);
          }
        }
      );
  }

  @Override
  public void onLock() {
    final String dismissText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    this.getActivity().runOnUiThread(
        () -> this.showBusyDialog(dismissText)
      );
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    try {
      // A context that is not a ControllerProvider is only logged, which leaves host null.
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
    // initViews runs once per instance; later calls reuse rootView.
    if (rootView == null) {
      initViews(inflater, container);
    }

    applyArguments(this.getArguments());

    return rootView;
  }

  @Override
  public void onPair() {
    // The strings are resolved before posting; only the dialog is built on the UI thread.
    final String dialogTitle = AppUtils.getResString(StringIds2.Q);
    final String dialogMessage = AppUtils.getResString(StringIds2.Va);
    final String confirmAction = AppUtils.getResString(StringIds2.j1);
    final String dismissAction = AppUtils.getResString(StringIds2.a1);
    this.getActivity().runOnUiThread(
        () ->
          this.showConfirmDialog(
              dialogTitle,
              dialogMessage,
              confirmAction,
              dismissAction
            )
      );
  }

  @Override
  public void onWake() {
    connectButton.setVisibility(View.GONE);
    visibleButtons.remove(connectButton);

    updateHeaderVisibility();
  }

  @Override
  public void onWipe() {
    backButton.setEnabled(false);
  }

  @Override
  public void onLabelChanged(final String messageText) {
    // Notices go through the flag check in showNoticeDialog.
    showNoticeDialog(messageText);
  }

  @Override
  public void onZero() {
    // Counterpart of onApply: it disables both buttons without changing their visibility or the
    // tracked set.
    updateButton.setEnabled(false);
    diagnosticButton.setEnabled(false);
  }
}
