/*
 * Hosts the firmware screen. It inflates a layout with a header and four buttons, forwards button
 * presses and a picked document's Uri to the DeviceController that the attaching activity
 * provides, and turns the controller's DeviceActions callbacks into header text, button changes or
 * dialogs. When the view is built, it joins the connected device's type and serial fields into a
 * 16-hex-digit number and checks it against a fixed RangeSet; the result decides whether the
 * verify button starts enabled. Dialog callbacks post their work to the UI thread, and the
 * dialogShown flag stops a second notice from opening while a flagged dialog is up. host must be
 * set in onAttach before any click or callback reaches getPresenter.
 */
package app.device.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import app.device.control.ControllerProvider;
import app.device.control.DeviceActions;
import app.device.control.DeviceController;
import app.device.wireless.DeviceIdentifier;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;

import logging.Logger;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class FirmwareFragment extends Fragment implements DeviceActions {
  /**
   * Inflated once by initViews and kept, so onCreateView returns the same view, with its
   * listeners, on every later call.
   */
  private View rootView;

  private CallenexButton verifyButton;

  private CallenexButton resetButton;

  /**
   * Volatile because showNotice reads and sets it on whatever thread delivers onMessage, while the
   * dismiss handlers clear it on the UI thread.
   */
  private volatile boolean dialogShown = false;

  private CallenexButton primaryButton;

  private CallenexButton fileButton;

  private ControllerProvider host;

  private CallenexSmallHeader header;

  /**
   * Filled by loadAllowedRanges inside initViews, which runs only while rootView is null, so the
   * three ranges are added once per fragment instance.
   */
  RangeSet ranges = new RangeSet();

  private void openFilePicker(View view) {
    // Asks the system document picker for one openable binary file, starting in the folder
    // AppUtils supplies.
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/octet-stream");
    intent.putExtra(
      DocumentsContract.EXTRA_INITIAL_URI,
      AppUtils.documentsFolderUri()
    );
    // The picked document comes back in onActivityResult under this request code, and the check
    // there must use the same number.
    startActivityForResult(intent, 1337);
  }

  private void onResetClicked(View view) {
    // The reset button only calls onPrepare; startReset is reached through the confirm dialog that
    // onInit shows.
    getPresenter().onPrepare();
  }

  private void onVerifyClicked(View view) {
    getPresenter().requestReset();
  }

  private void onResetConfirmed(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    // Positive button of the onInit confirmation: it starts the reset first and then closes the
    // dialog.
    getPresenter().startReset();

    dialogInterface.cancel();
  }

  private static void dismissDialog(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
  }

  private void showConfirmDialog(
    final String title,
    final String message,
    final String yesAction,
    final String noAction
  ) {
    // Two-button confirm dialog. Neither button touches dialogShown, so a notice can still open
    // over it.
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(title);
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
    dialogBuilder.setPositiveButton(
      yesAction,
      (dialogInterface, actionCode) ->
        this.onResetConfirmed(dialogInterface, actionCode)
    );
    dialogBuilder.setNegativeButton(
      noAction,
      (dialogInterface, actionCode) ->
        dismissDialog(dialogInterface, actionCode)
    );

    // show() comes before the divider lookup because the dialog's views exist only once it has
    // been shown.
    final Dialog dialog = dialogBuilder.create();
    dialog.show();

    // Finds the platform title divider by its resource name and recolours it with ColorIds.j.
    // Every dialog method here ends with the same three steps.
    final View dividerView = dialog.findViewById(
      dialog
        .getContext()
        .getResources()
        .getIdentifier("android:id/titleDivider", null, null)
    );
    dividerView.setBackgroundColor(getResources().getColor(ColorIds.j));
  }

  private static void closeDialog(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
  }

  private void showMessageDialog(
    final String title,
    final CharSequence message,
    final String dismiss
  ) {
    // Single-button dialog used by showAlert; it leaves dialogShown unchanged.
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(title);
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
    dialogBuilder.setPositiveButton(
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

  private void applyArguments(Bundle arguments) {}

  private boolean isKnownDevice(BigInteger serialNumber) {
    return ranges.contains(serialNumber);
  }

  private void showNotice(final String messageId) {
    // Drops the notice while a flagged dialog is up.
    if (dialogShown == true) {
      return;
    }
    // The flag is set here, before posting, so a second onMessage that arrives before the UI
    // thread runs the first post is dropped as well.
    dialogShown = true;

    final String dismissText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    // The notice is rendered by showErrorDialog, whose dismiss handler clears dialogShown again.
    this.getActivity().runOnUiThread(
        () -> this.showErrorDialog(messageId, dismissText)
      );
  }

  private DeviceController getPresenter() {
    // Asks host for the controller on every call instead of storing it.
    return host.getController();
  }

  private void initViews(
    final LayoutInflater inflater,
    final ViewGroup container
  ) {
    // Inflated without attaching; the fragment framework adds the returned view to container
    // itself.
    rootView =
      inflater.inflate(LayoutIds.k1, container, /* attachToRoot */false);
    header = rootView.findViewById(ViewIds.l2);

    primaryButton = rootView.findViewById(ViewIds.U);
    primaryButton.setOnClickListener(
      view -> this.onPrimaryClicked(view)
    );

    fileButton = rootView.findViewById(ViewIds.J1);
    fileButton.setOnClickListener(view -> this.openFilePicker(view));

    resetButton = rootView.findViewById(ViewIds.k0);
    resetButton.setOnClickListener(view -> this.onResetClicked(view));

    verifyButton = rootView.findViewById(ViewIds.h1);
    // Starts disabled. The check below enables it only for a device outside every allowed range.
    // The listener is attached after the try block, so it is set even when no device is
    // associated.
    verifyButton.setEnabled(false);

    try {
      loadAllowedRanges();
      CallenexDeviceDescription deviceDescription = App
        .getInstance()
        .getDeviceConnectionManager()
        .getConnectedDescription();
      // Joins major (4 hex digits), minor (4) and serial (8) into one zero-padded hex string. For
      // example, major 0x1, minor 0x2 and serial 0x3 give 0001000200000003. The widths are
      // minimums, so a field larger than its width adds digits.
      String serialNumber = String.format(
        "%04X%04X%08X",
        deviceDescription.getDeviceTypeMajor().longValue(),
        deviceDescription.getDeviceTypeMinor().longValue(),
        deviceDescription.getDeviceSerialNumber().longValue()
      );

      // Parsed as base 16 so it compares numerically with the RangeSet bounds. A match keeps the
      // button disabled.
      if (!isKnownDevice(new BigInteger(serialNumber, 16))) {
        verifyButton.setEnabled(true);
      }

      // For the two HK_INSTRUMENTS variants, the verify button is removed from the layout whatever
      // the range check decided.
      if (
        deviceDescription.getDeviceTypeVariant().getType() ==
          StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT ||
          deviceDescription.getDeviceTypeVariant().getType() ==
          StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI
      ) {
        verifyButton.setVisibility(View.GONE);
      }
    } catch (NotAssociatedWithDeviceException e) {
      // loadAllowedRanges has already run at this point; the button simply keeps its disabled,
      // visible state and the exception is only logged.
      Logger.logWithMessage(e, "Not associated with a device, this shouldn't happen.");
    }

    verifyButton.setOnClickListener(view -> this.onVerifyClicked(view));
  }

  private void loadAllowedRanges() {
    // Each pair is an inclusive low and high bound, in the same 16-hex-digit form that initViews
    // builds.
    ranges.addRange(
      new BigInteger("0004202000000001", 16),
      new BigInteger("00042020000000CC", 16)
    );

    ranges.addRange(
      new BigInteger("0004222200000002", 16),
      new BigInteger("0004222200000077", 16)
    );
    ranges.addRange(
      new BigInteger("0004222300000001", 16),
      new BigInteger("0004222300000032", 16)
    );
  }

  /**
   * Dismiss handler of the info dialog: it closes the dialog and lets notices show again.
   */
  private void clearDialogFlag(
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
    // Shown by onVerify. Setting dialogShown after show() blocks notices until clearDialogFlag
    // runs.
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.S5));
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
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

  private void showRetryDialog(final String text) {
    // Shown by onRetry with a fixed title, a fixed message and the alert icon; only the button
    // text comes from the caller.
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.A));
    dialogBuilder.setMessage(AppUtils.getResString(StringIds2.f));
    dialogBuilder.withAlertIcon();
    dialogBuilder.setNeutralButton(
      text,
      (dialogInterface, actionCode) ->
        this.onRetryDismissed(dialogInterface, actionCode)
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

  private void onRetryDismissed(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
    // Clearing the flag here lets the next notice through once the retry dialog is closed.
    dialogShown = false;
  }

  private void onErrorDismissed(
    DialogInterface dialogInterface,
    int actionCode
  ) {
    dialogInterface.cancel();
    dialogShown = false;
  }

  /**
   * Its only caller here is showNotice, which has already set dialogShown; onErrorDismissed clears
   * it.
   */
  private void showErrorDialog(final String message, final String dismiss) {
    final IconDialogBuilder dialogBuilder = new IconDialogBuilder(
      this.getActivity()
    );
    dialogBuilder.setTitle(AppUtils.getResString(StringIds2.S5));
    dialogBuilder.setMessage(message);
    dialogBuilder.withDefaultIcon();
    dialogBuilder.setNeutralButton(
      dismiss,
      (dialogInterface, actionCode) ->
        this.onErrorDismissed(dialogInterface, actionCode)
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

  private void onPrimaryClicked(final View view) {
    // The primary button calls onFinish on the controller.
    getPresenter().onFinish();
  }

  @Override
  public void onConnect() {
    // Alerts from controller callbacks use a literal title and button text, with only the message
    // taken from resources. showAlert goes through runOnUiThread, which runs at once on the UI
    // thread and posts otherwise.
    showAlert("Error", AppUtils.getResString(StringIds2.y3), "Ok");
  }

  @Override
  public void onValuesSwapped(
    DeviceIdentifier id1,
    DeviceIdentifier id2
  ) {
    // Looks up display names for both identifiers in the default language and fills them into the
    // StringIds2.w3 format string, id1 first.
    showAlert(
      "Error",
      AppUtils.getFormattedString(
        StringIds2.w3,
        App
          .getInstance()
          .getDeviceConnectionManager()
          .getDisplayNameFor(id1, App.getDefaultLanguage()),
        App
          .getInstance()
          .getDeviceConnectionManager()
          .getDisplayNameFor(id2, App.getDefaultLanguage())
      ),
      "Ok"
    );
  }

  @Override
  public void onTitleChanged(String title) {
    // Sets the header text directly rather than posting it, unlike the dialog callbacks.
    header.setMainText(title);
  }

  @Override
  public void onInit() {
    // The strings are resolved on the calling thread before posting; only the dialog itself is
    // built on the UI thread.
    final String dialogTitle = AppUtils.getResString(StringIds2.U);
    final String dialogMessage = AppUtils.getResString(StringIds2.Za);
    final String dialogOk = AppUtils.getResString(StringIds2.m1);
    final String dialogCancel = AppUtils.getResString(StringIds2.a1);
    this.getActivity().runOnUiThread(
        () ->
          this.showConfirmDialog(
              dialogTitle,
              dialogMessage,
              dialogOk,
              dialogCancel
            )
      );
  }

  protected void showAlert(String title, CharSequence message, String neutralButton) {
    this.getActivity().runOnUiThread(
        () -> this.showMessageDialog(title, message, neutralButton)
      );
  }

  @Override
  public void onSync() {
    // Hides the verify button directly, without posting.
    verifyButton.setVisibility(View.GONE);
  }

  @Override
  public void onRetry() {
    final String retryText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    this.getActivity().runOnUiThread(
        () -> this.showRetryDialog(retryText)
      );
  }

  @Override
  public void onDisconnect() {
    // Disables the reset button; no code in this class enables it again.
    resetButton.setEnabled(false);
  }

  @Override
  public void onBind() {
    showAlert("Error", AppUtils.getResString(StringIds2.Y4), "Ok");
  }

  @Override
  public void onUnbind() {
    showAlert("Error", AppUtils.getResString(StringIds2.o4), "Ok");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Other request codes, cancelled picks and a null Intent are ignored. getData() may still
    // return null if the result carries no Uri.
    if (
      requestCode == 1337 &&
        resultCode == Activity.RESULT_OK &&
        data != null
    ) {
      getPresenter().onUriReceived(data.getData());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A context that does not implement ControllerProvider is only logged, which leaves host
      // null for getPresenter.
      host = (ControllerProvider) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    // initViews runs once per instance; later calls reuse rootView.
    if (rootView == null) {
      initViews(inflater, container);
    }
    applyArguments(this.getArguments());

    return rootView;
  }

  @Override
  public void onMessage(final String messageText) {
    // Routed through showNotice so that repeated messages do not stack dialogs.
    showNotice(messageText);
  }

  @Override
  public void onVerify() {
    // The button text reuses StringIds2.b1, the same dismiss text the notice and retry dialogs
    // use.
    final String retryText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.b1);
    final String infoText = App
      .getAppContext()
      .getResources()
      .getString(StringIds2.T3);
    this.getActivity().runOnUiThread(
        () -> this.showInfoDialog(infoText, retryText)
      );
  }

  /**
   * Membership test over a list of inclusive ranges, checked in insertion order; overlapping or
   * repeated ranges are allowed.
   */
  private class RangeSet {

    class Range {

      private final BigInteger low;
      private final BigInteger high;

      public Range(BigInteger low, BigInteger high) {
        this.low = low;
        this.high = high;
      }

      public boolean contains(BigInteger num) {
        int lowCompare = num.compareTo(low);
        int highCompare = num.compareTo(high);

        // Matches when num equals either bound or lies strictly between them, so both ends are
        // inclusive. With low 10 and high 20, the values 10, 15 and 20 match and 21 does not. If
        // low exceeds high, only the two bounds themselves match.
        return (
          lowCompare == 0 ||
            highCompare == 0 ||
            (lowCompare > 0 && highCompare < 0)
        );
      }
    }

    private final List<Range> ranges = new ArrayList<>();

    public boolean contains(BigInteger num) {
      // Linear scan that stops at the first matching range; an empty set matches nothing.
      for (Range r : ranges) {
        if (r.contains(num)) {
          return true;
        }
      }
      return false;
    }

    public void addRange(BigInteger low, BigInteger high) {
      ranges.add(new Range(low, high));
    }
  }
}
