/*
 * Watches the Bluetooth link between onStart and onStop and, when a physical non-NFC device is
 * disconnected, asks the user to reconnect or give up. Reconnecting shows a progress dialog and
 * starts a connect sequence after a delay. Once connected, it reads type major, type minor and
 * serial number in one Modbus request and compares their formatted form with the values stored in
 * the device description. The fields retryPending, pendingTask and dialogsSuppressed decide
 * whether a new prompt may appear, and the dialog button handlers clear them before prompting
 * again or navigating to a scan screen.
 */
package app.device.connection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NavUtils;

import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;
import app.ui3.PostingDialogBuilder;
import app.res.ids.ColorIds;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.nfc.DeviceValueHandler;
import app.connection.BluetoothConnectSequence;
import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * When a physical device disconnects, prompts the user to reconnect and afterwards verifies the device by reading
 * its major/minor type and serial number over Modbus. If the identity changed, a dialog offers to return to the
 * device selection.
 */
public abstract class DeviceCheckActivity extends BaseActivity {
    /**
     * True from the moment a reconnect prompt is shown until the user gives up, cancels or
     * dismisses the result. While it is true, promptReconnect does nothing, so repeated disconnect
     * events or resumes do not stack prompts.
     */
    private boolean retryPending = false;
    /**
     * Changed only through suppressDialogs and resumeDialogs. It blocks new reconnect prompts, but
     * not dialogs already open or the retry, error and abort dialogs.
     */
    private boolean dialogsSuppressed = false;

    /**
     * A new watcher is registered in each onStart and removed in onStop, so disconnect events are
     * acted on only while the activity is started.
     */
    private ConnectionWatcher connectionWatcher;

    /**
     * Created anew for each identity read. When the read completes, their raw values hold what the
     * device returned, and DeviceIdentityCallback.onSuccess formats them.
     */
    private DeviceValue typeMajorValue;
    private DeviceValue typeMinorValue;
    private DeviceValue serialNumberValue;

    /**
     * Reassigned by hasPhysicalDevice and isNfcDevice on every resume and used later by
     * readDeviceIdentity and DeviceReadCallback. If the lookup throws, the previous description
     * stays in place.
     */
    private CallenexDeviceDescription deviceDescription;
    /**
     * Non-null while a connect sequence is scheduled or running. cancelPendingTask disconnects and
     * clears it, which lets promptReconnect show a prompt again.
     */
    private BluetoothConnectSequence pendingTask;
    /**
     * Set by the DeviceReadCallback constructor to the progress dialog, so the identity callbacks
     * and abortDeviceCheck can dismiss it.
     */
    private Dialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean physicalDevice = hasPhysicalDevice();
        boolean nfcDevice = isNfcDevice();
        // The status is read directly from the Bluetooth manager, which covers a disconnect that
        // happened while the activity was stopped and its watcher was unregistered.
        boolean disconnected = App.getInstance().getBluetoothConnectionManager().getConnectionStatus() == ConnectionStatus.DISCONNECTED;

        // NFC-connected devices never get this prompt, and neither does a virtual device or a
        // missing association.
        if (physicalDevice && disconnected && !nfcDevice) {
            promptReconnect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The instance created here is the one onStop removes, so each start pairs with exactly
        // one registration.
        connectionWatcher = new ConnectionWatcher();
        App.getInstance().getBluetoothConnectionManager().addConnectionListener(connectionWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectionWatcher != null) {
            App.getInstance().getBluetoothConnectionManager().removeConnectionListener(connectionWatcher);
        }
    }

    public void suppressDialogs() {
        dialogsSuppressed = true;
    }

    public void resumeDialogs() {
        dialogsSuppressed = false;
    }

    /**
     * Returns false when no device is associated, which treats that case the same as a non-NFC
     * device.
     */
    private boolean isNfcDevice() {
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            return deviceDescription.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC;
        } catch (NotAssociatedWithDeviceException nae) {
        }
        return false;
    }

    /**
     * No association counts as no physical device, which keeps onResume from prompting.
     */
    private boolean hasPhysicalDevice() {
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            return deviceDescription.isPhysicalDevice();
        } catch (NotAssociatedWithDeviceException nae) {
        }
        return false;
    }

    /**
     * Each guard skips the prompt: dialogs are suppressed, a connect sequence is already scheduled
     * or running, a prompt or check is already under way, or the activity is finishing and can no
     * longer host a dialog.
     */
    private void promptReconnect() {
        if (dialogsSuppressed) return;
        if (pendingTask != null) return;
        if (retryPending) return;
        if (isFinishing()) return;

        // Set before the dialog is shown, so a second disconnect event that arrives while this
        // dialog is open returns early above.
        retryPending = true;
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(AppUtils.getResString(StringIds2.reconnectTitle));
        builder.setMessage(AppUtils.getResString(StringIds2.reconnectMessage));
        builder.setPositiveButton(AppUtils.getResString(StringIds2.reconnectButton),
                (dialog, which) -> onReconnectClicked(dialog, which));
        builder.setNegativeButton(AppUtils.getResString(StringIds2.disconnectButton),
                (dialog, which) -> onDisconnectConfirmed(dialog, which));

        Dialog dialog = builder.create();
        dialog.show();

        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null))
                .setBackgroundColor(getResources().getColor(ColorIds.dialogDividerColor));
    }

    /**
     * Shows a progress dialog and builds the connect sequence, but onTaskTimeout only starts the
     * sequence after 1250 ms. Pressing cancel within that window removes the pending start.
     */
    private void startDeviceCheckTask() {
        PostingDialogBuilder dialogBuilder = new PostingDialogBuilder(this);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.connectingTitle));

        // Posting to the main looper makes onTaskTimeout run on the UI thread.
        final Handler timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(
                () -> onTaskTimeout(),
                1250L
        );
        dialogBuilder.setNeutralButton(AppUtils.getResString(StringIds2.cancelButton),
                (dialog, which) -> onConnectingCancelled(timeoutHandler, dialog, which));

        Dialog dialog = dialogBuilder.create();
        BluetoothConnectionManager bluetoothConnectionManager = App.getInstance().getBluetoothConnectionManager();
        // Stored before the dialog is shown, so promptReconnect sees a pending task and stays
        // quiet during the check.
        pendingTask = new BluetoothConnectSequence(
                bluetoothConnectionManager.getScanResultCallback(),
                new DeviceReadCallback(dialogBuilder, dialog)
        );
        dialog.show();

        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null))
                .setBackgroundColor(getResources().getColor(ColorIds.dialogDividerColor));
    }

    /**
     * Starts the sequence built in startDeviceCheckTask, unless it was cancelled and cleared in
     * the meantime.
     */
    private void onTaskTimeout() {
        if (pendingTask != null) {
            pendingTask.start();
        }
    }

    /**
     * Removing every callback on the handler stops the delayed start. retryPending is cleared
     * before promptReconnect because that method returns early while it is true, and this order is
     * what makes the reconnect prompt reappear.
     */
    private void onConnectingCancelled(Handler timeoutHandler, DialogInterface dialog, int which) {
        timeoutHandler.removeCallbacksAndMessages(null);
        cancelPendingTask();
        retryPending = false;
        promptReconnect();
    }

    /**
     * retryPending stays true through the check, so disconnects reported during the connect
     * sequence do not open a second prompt.
     */
    private void onReconnectClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        startDeviceCheckTask();
    }

    /**
     * Ends the cycle by navigating away, clearing retryPending and dropping the association
     * through the device connection manager.
     */
    private void onDisconnectConfirmed(DialogInterface dialog, int which) {
        navigateToScanScreen();
        retryPending = false;
        App.getInstance().getDeviceConnectionManager().disconnect();
    }

    /**
     * isFinishing is checked because this runs from a posted runnable, which may execute after the
     * activity has started finishing.
     */
    private void showCancelDialogIfAlive() {
        if (isFinishing()) return;
        showCancelDialog();
    }

    /**
     * Ends the check cycle, so a later disconnect may prompt again.
     */
    private void onErrorDismissed(DialogInterface dialog, int which) {
        retryPending = false;
    }

    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        startDeviceCheckTask();
    }

    /**
     * After cancelPendingTask clears pendingTask and retryPending is reset, promptReconnect passes
     * its guards unless dialogs are suppressed or the activity is finishing, and it asks the user
     * again.
     */
    private void onCancelRetry(DialogInterface dialog, int which) {
        cancelPendingTask();
        retryPending = false;
        promptReconnect();
    }

    /**
     * Does the same as onDisconnectConfirmed, but first tears down any running connect sequence.
     */
    private void onAbortConfirmed(DialogInterface dialog, int which) {
        cancelPendingTask();
        navigateToScanScreen();
        retryPending = false;
        App.getInstance().getDeviceConnectionManager().disconnect();
    }

    // region Dialogs

    private void showRetryDialog() {
        // Offered after the connect sequence fails. Reconnect starts a fresh check, and cancel
        // goes back to the reconnect prompt.
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(AppUtils.getResString(StringIds2.checkFailedTitle));
        builder.setMessage(AppUtils.getResString(StringIds2.retryMessage));
        builder.withDefaultIcon();
        builder.setPositiveButton(AppUtils.getResString(StringIds2.reconnectButton),
                (dialog, which) -> onRetryClicked(dialog, which));
        builder.setNegativeButton(AppUtils.getResString(StringIds2.cancelButton),
                (dialog, which) -> onCancelRetry(dialog, which));

        Dialog dialog = builder.create();
        dialog.show();

        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null))
                .setBackgroundColor(getResources().getColor(ColorIds.dialogDividerColor));
    }

    private void showCancelDialog() {
        // Has only an abort button, so from here the user can only return to the scan screen and
        // drop the association.
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(AppUtils.getResString(StringIds2.checkFailedTitle));
        builder.setMessage(AppUtils.getResString(StringIds2.abortMessage));
        builder.withDefaultIcon();
        builder.setNegativeButton(AppUtils.getResString(StringIds2.abortButton),
                (dialog, which) -> onAbortConfirmed(dialog, which));

        Dialog dialog = builder.create();
        dialog.show();

        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null))
                .setBackgroundColor(getResources().getColor(ColorIds.dialogDividerColor));
    }

    private void showErrorDialog() {
        // Dismissing clears retryPending and leaves the activity where it is, without navigating
        // or disconnecting.
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(AppUtils.getResString(StringIds2.checkResultTitle));
        builder.setMessage(AppUtils.getResString(StringIds2.checkResultMessage));
        builder.withAlertIcon();
        builder.setNeutralButton(AppUtils.getResString(StringIds2.dismissButton),
                (dialog, which) -> onErrorDismissed(dialog, which));

        Dialog dialog = builder.create();
        dialog.show();
    }

    // endregion

    private void cancelPendingTask() {
        // Does nothing when no sequence is pending, so the several paths that call it may overlap
        // without effect.
        if (pendingTask != null) {
            pendingTask.disconnect();
            pendingTask = null;
        }
    }

    /**
     * Navigates back to the appropriate device-selection screen.
     */
    public void navigateToScanScreen() {
        // Prefers the transmitter scan screen when App reports that activity. CLEAR_TOP with
        // SINGLE_TOP brings an existing instance forward and finishes the activities above it,
        // instead of creating a new instance.
        if (App.getInstance().hasActivity(TransmitterScanActivity.class)) {
            Intent intent = new Intent(this, TransmitterScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            NavUtils.navigateUpTo(this, intent);
        } else {
            Intent intent = new Intent(this, NormalDeviceScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            NavUtils.navigateUpTo(this, intent);
        }
    }

    // region Modbus value construction
    private DeviceValue createTypeMajorValue() {
        // Type major is a single 16-bit input register at protocol address 9900. The full unsigned
        // range from 0 to 65535 is accepted, and 0 is the default until a read fills it in.
        ModbusRegister register = new ModbusRegister(
                new ModbusAddress(
                        ModbusType.INPUT_REGISTER,
                        new ProtocolAddress(9900)
                )
        );

        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CHECK_DEVICE_TYPE_MAJOR"),
                ValueDataType.UINT_16,
                ValuePresentationType.DEVICE_TYPE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(65535)
                )
        );

        ValueIOSpecifier specifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.DEVICE_INFORMATION
                );

        DeviceValue value = new DeviceValue(specifier, type);
        value.addModbusRegisterLinkage(register);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        return value;
    }

    private DeviceValue createTypeMinorValue() {
        // Same layout as the major value, one register further on at 9901.
        ModbusRegister register = new ModbusRegister(
                new ModbusAddress(
                        ModbusType.INPUT_REGISTER,
                        new ProtocolAddress(9901)
                )
        );

        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CHECK_DEVICE_TYPE_REVISION"),
                ValueDataType.UINT_16,
                ValuePresentationType.DEVICE_TYPE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(65535)
                )
        );

        ValueIOSpecifier specifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.DEVICE_INFORMATION
                );

        DeviceValue value = new DeviceValue(specifier, type);
        value.addModbusRegisterLinkage(register);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        return value;
    }

    private DeviceValue createSerialNumberValue() {
        // The 32-bit serial number spans two consecutive registers, 9902 and 9903. Together with
        // 9900 and 9901 these form four contiguous input registers, which readDeviceIdentity
        // expects to fit in one read request.
        ModbusRegister register = new ModbusRegister(
                new ModbusAddress(
                        ModbusType.INPUT_REGISTER,
                        new ProtocolAddress(9902)
                )
        );
        ModbusRegister register1 = new ModbusRegister(
                new ModbusAddress(
                        ModbusType.INPUT_REGISTER,
                        new ProtocolAddress(9903)
                )
        );

        // 4294967295 is 2^32 - 1, so the range covers the whole unsigned 32-bit span.
        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CHECK_SERIAL_NUMBER"),
                ValueDataType.UINT_32,
                ValuePresentationType.DEVICE_TYPE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)
                )
        );

        ValueIOSpecifier specifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.DEVICE_INFORMATION
                );

        DeviceValue value = new DeviceValue(specifier, type);
        value.addModbusRegisterLinkage(register);
        value.addModbusRegisterLinkage(register1);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        return value;
    }
    // endregion

    private void removeDeviceValues() {
        DeviceValueHandler handler = deviceDescription.getDeviceValueHandler();
        handler.addToModbusHandler(typeMajorValue);
        handler.addToModbusHandler(typeMinorValue);
        handler.addToModbusHandler(serialNumberValue);
    }

    /**
     * Used for every failure after connecting: it dismisses the progress dialog, cancels the
     * sequence and shows the abort-only dialog on the UI thread. retryPending is left true, so no
     * reconnect prompt can appear until the user aborts.
     */
    private void abortDeviceCheck() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }

        removeDeviceValues();
        cancelPendingTask();
        runOnUiThread(() -> showCancelDialogIfAlive());
    }

    /**
     * Handles the result of the single identity read request. Failure and error both lead to
     * abortDeviceCheck.
     */
    private class DeviceIdentityCallback implements RetryListener {
        private final String expectedIdentity;

        DeviceIdentityCallback(String expectedDeviceIdentifier) {
            expectedIdentity = expectedDeviceIdentifier;
        }

        private static void showErrorDialogOn(DeviceCheckActivity activity) {
            activity.showErrorDialog();
        }

        @Override
        public void onFailure(RetryRequest source) {
            abortDeviceCheck();
        }

        @Override
        public void onSuccess(RetryRequest source, RequestResult result) {
            // Reads back the raw values that the request filled in. The casts match the UINT_16
            // and UINT_32 data types declared in the create methods.
            String actualIdentity = AppUtils.formatDeviceSerial(
                    (UInt16) typeMajorValue.getRawDeviceValue().getNumericData(),
                    (UInt16) typeMinorValue.getRawDeviceValue().getNumericData(),
                    (UInt32) serialNumberValue.getRawDeviceValue().getNumericData()
            );

            removeDeviceValues();
            cancelPendingTask();
            if (waitDialog != null) waitDialog.dismiss();

            // A match keeps the user on this activity with the result dialog. A different identity
            // leads to the abort-only dialog, which returns to device selection.
            if (actualIdentity.equals(expectedIdentity)) {
                runOnUiThread(() -> showErrorDialogOn(DeviceCheckActivity.this));
            } else {
                runOnUiThread(() -> showCancelDialogIfAlive());
            }
        }

        @Override
        public void onError(RetryRequest source) {
            abortDeviceCheck();
        }
    }

    /**
     * The values are registered with the description's handler before requests are generated, and
     * then all three are read together through one retried request.
     */
    private void readDeviceIdentity(String expectedDeviceIdentifier) {
        List<DeviceValue> requestedValues = new ArrayList<>();

        typeMajorValue = createTypeMajorValue();
        typeMinorValue = createTypeMinorValue();
        serialNumberValue = createSerialNumberValue();

        requestedValues.add(typeMajorValue);
        requestedValues.add(typeMinorValue);
        requestedValues.add(serialNumberValue);

        DeviceValueHandler devicevalueacess = deviceDescription.getDeviceValueHandler();
        devicevalueacess.addValue(typeMajorValue);
        devicevalueacess.addValue(typeMinorValue);
        devicevalueacess.addValue(serialNumberValue);

        List<ModbusRequest> qrequests = null;
        try {
            qrequests = deviceDescription.getDeviceValueHandler().getReadRequests(requestedValues);
        } catch (ModbusRequestGenerationException e) {
            Logger.logException(e, "Full Major & Minor & Serial number request crafting failed!");
            abortDeviceCheck();
            return;
        }

        // Zero or several requests would mean the four registers were not merged. The callback
        // expects all three values from one response, so the check is aborted instead.
        if (qrequests.size() != 1) {
            Logger.logError("Full Major & Minor & Serial number should be able to be read in a single request!");
            abortDeviceCheck();
            return;
        }

        DeviceIdentityCallback identityRequestListener = new DeviceIdentityCallback(expectedDeviceIdentifier);

        // Starts 200 ms after the sequence reports connected, rather than immediately.
        RetryRequest lastrequest = new RetryRequest(qrequests.get(0), identityRequestListener);
        lastrequest.startDelayed(200L);
    }

    private class ConnectionWatcher implements BluetoothConnectionListener {

        private static void triggerReconnectPrompt(DeviceCheckActivity activity) {
            activity.promptReconnect();
        }

        @Override
        public void onConnectionStateChanged(ConnectionStatus newState) {
            // Only disconnects matter. runOnUiThread makes the prompt run on the UI thread,
            // whichever thread reports the change.
            if (newState == ConnectionStatus.DISCONNECTED) {
                runOnUiThread(() -> triggerReconnectPrompt(DeviceCheckActivity.this));
            }
        }
    }

    private class DeviceReadCallback implements BluetoothConnectSequence.SequenceCallback {
        private final PostingDialogBuilder progressDialogBuilder;

        /**
         * As a side effect of construction, the progress dialog is published through the outer
         * waitDialog field. This happens in startDeviceCheckTask before the dialog is shown, so
         * waitDialog is set whenever these callbacks run.
         */
        public DeviceReadCallback(PostingDialogBuilder progressDialogBuilder, Dialog dialog) {
            this.progressDialogBuilder = progressDialogBuilder;
            waitDialog = dialog;
        }

        private void showRetryDialogIfAlive() {
            if (isFinishing()) return;
            showRetryDialog();
        }

        @Override
        public void onConnecting() {
            // Each sequence state only rewrites the progress dialog message. onRetry and
            // onDisconnected do the same with other texts.
            progressDialogBuilder.setMessage(AppUtils.getResString(StringIds2.checkStartedMessage));
        }

        @Override
        public void onConnected() {
            // The expected identity comes from the stored description and is formatted the same
            // way as the values read back, so the two strings can be compared with equals.
            String expectedDeviceIdentifier = AppUtils.formatDeviceSerial(
                    deviceDescription.getDeviceTypeMajor(),
                    deviceDescription.getDeviceTypeMinor(),
                    deviceDescription.getDeviceSerialNumber()
            );
            readDeviceIdentity(expectedDeviceIdentifier);
        }

        @Override
        public void onFailed() {
            // A failed connect leads to the retry dialog rather than the abort dialog.
            // retryPending stays true while that dialog is shown.
            waitDialog.dismiss();
            cancelPendingTask();
            runOnUiThread(() -> showRetryDialogIfAlive());
        }

        @Override
        public void onRetry() {
            progressDialogBuilder.setMessage(AppUtils.getResString(StringIds2.reconnectingMessage));
        }

        @Override
        public void onDisconnected() {
            progressDialogBuilder.setMessage(AppUtils.getResString(StringIds2.stalledMessage));
        }
    }
}
