/*
 * Shows the progress of a Bluetooth device connection. onCreate reads the BluetoothDeviceInfo from
 * the launching intent and hands it to a ConnectionWaitPresenter, which then drives the screen
 * through onConnectionStateChanged, updateProgress and the show* message methods. Every view
 * change is wrapped in runOnUiThread, so the presenter may call in from any thread, and calls made
 * in sequence take effect on the UI thread in that same order. A status text, an indeterminate
 * spinner, a determinate progress bar and a failure icon share the status area, and the spinner
 * and progress bar are switched as a pair. The finish button hands control back to the presenter's
 * finishWaiting.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait;

import app.connectwait.ConnectionState;
import app.connectwait.ConnectionWaitPresenter;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import app.failure2.VersionIncompatibleFailure;
import app.modbus2.ModbusAddress;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.util.bits.UInt32;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

public class DeviceConnectionWaitActivity extends BaseActivity {
    /**
     * Created in initLayout, then used by onCreate to start the connection and by the finish
     * button's listener.
     */
    private ConnectionWaitPresenter presenter;
    private TextView statusText;
    private ProgressBar spinner;
    private ProgressBar progressBar;
    private ImageView failureIcon;
    private CallenexButton actionButton;

    private void setFailureIconVisible(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(value) {
                    failureIcon.setVisibility(View.VISIBLE);
                } else {
                    failureIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setSpinnerVisible(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {
                    spinner.setVisibility(View.VISIBLE);
                } else {
                    spinner.setVisibility(View.GONE);
                }
            }
        });
    }

    // Switches between the indeterminate spinner and the determinate progress bar
    private void setDeterminateProgressVisible(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing the bar always hides the spinner, and hiding the bar always shows it, so
                // a later setSpinnerVisible(false) is needed to end with neither one visible.
                if (value) {
                    spinner.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    spinner.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setStatusText(final int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(messageId);
            }
        });
    }

    public void showSetupHint() {
        showMessage(AppUtils.getResString(StringIds.message_title), AppUtils.getResString(StringIds.setup_hint));
    }

    /**
     * Each case queues its helper calls in order, so within a case the last call that touches the
     * spinner decides whether it ends up visible.
     */
    public void onConnectionStateChanged(ConnectionState state) {
        switch (state) {
            case DISCONNECTED:
                setStatusText(StringIds.status_disconnected);
                // The spinner ends up visible here even without a setSpinnerVisible call, because
                // hiding the determinate bar turns the spinner on.
                setDeterminateProgressVisible(false);

                break;
            case CONNECTING:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_connecting);
                setSpinnerVisible(true);
                // CONNECTING is the only state that hides the failure icon; CONNECTION_FAILED
                // shows it, and every other state leaves it as it was.
                setFailureIconVisible(false);

                break;
            case RETRYING_CONNECTION:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_retrying_connection);
                setSpinnerVisible(true);

                break;
            case CONNECTION_FAILED:
                setStatusText(StringIds.status_connection_failed);
                setDeterminateProgressVisible(false);
                // This must come after setDeterminateProgressVisible(false), which has just made
                // the spinner visible; it hides the spinner again so only the failure icon
                // remains.
                setSpinnerVisible(false);
                setFailureIconVisible(true);

                break;
            case CONNECTED:
                setStatusText(StringIds.status_connected);
                setDeterminateProgressVisible(false);
                setSpinnerVisible(true);

                break;
            case SERVICE_DISCOVERY:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_service_discovery);
                setSpinnerVisible(true);

                break;
            case LOADING_VALUES:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_loading_values);
                setSpinnerVisible(true);

                break;
            case FIRMWARE_DISCOVERY:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_firmware_discovery);
                setSpinnerVisible(true);

                break;
            // Any enum constant without a case here throws instead of leaving the status area
            // unchanged.
            default:
                throw new RuntimeException("Undefined loading status state!");
        }
    }

    /**
     * Switches to the determinate bar and shows the progress as a whole percentage. The bar itself
     * receives the raw progress and max, so its fill does not depend on the percentage rounding.
     */
    public void updateProgress(final int progress, final int max) {
        setDeterminateProgressVisible(true);

        // Float division followed by truncation: progress 37 of max 150 gives 0.2467 * 100 =
        // 24.67, which is shown as 24. With max 0 the quotient is NaN or infinity, and the cast
        // turns those into 0 or Integer.MAX_VALUE.
        int percentageProgress = (int) (((float) progress / max) * 100.0f);
        final String message = AppUtils.getFormattedString(StringIds.status_progress_format, percentageProgress);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax(max);
                progressBar.setProgress(progress);
                statusText.setText(message);
            }
        });
    }

    public void showRetryMessage() {
        showMessage(AppUtils.getResString(StringIds.message_title), AppUtils.getResString(StringIds.retry_message));
    }

    /**
     * Builds the body from a fixed incompatibility explanation, followed by the device version and
     * the minimum version, each passed as an int.
     */
    public void showLoadingDetails(VersionIncompatibleFailure result) {
        String message = AppUtils.getResString(StringIds.message_title);
        String compatibilityMessage = AppUtils.getResString(StringIds.incompatible_version_message);

        SpannableStringBuilder deviceVersion = new SpannableStringBuilder(
                AppUtils.getFormattedString(
                        StringIds.version_details_format,
                        result.getDeviceVersion().intValue(),
                        result.getMinimumVersion().intValue()
                )
        );

        // TextUtils.concat returns a CharSequence that keeps any spans of its parts, so the body
        // is passed on as a CharSequence rather than a String.
        showMessage(message, TextUtils.concat(compatibilityMessage, deviceVersion));
    }

    /**
     * A null identifier falls back to a generic unknown-device message instead of a formatted id.
     */
    public void showDeviceError(DeviceIdentifier deviceIdentifier) {
        String title = AppUtils.getResString(StringIds.message_title);
        String message;

        if (deviceIdentifier != null) {
            String deviceIdText = AppUtils.formatDeviceId(deviceIdentifier);
            message = AppUtils.getFormattedString(StringIds.device_error_format, deviceIdText);
        } else {
            message = AppUtils.getResString(StringIds.device_error_unknown);
        }

        showMessage(title, message);
    }

    public void showPendingMessage() {
        showMessage(
                AppUtils.getResString(StringIds.message_title),
                AppUtils.getResString(StringIds.pending_message)
        );
    }

    /**
     * The CPU index is shown as an int, and the version number is shown as the text produced by
     * AppUtils.formatIpv4.
     */
    public void showFirmwareInfo(CpuIndex cpuIndex, UInt32 versionNumber) {
        String unitText = AppUtils.getResString(StringIds.message_title);
        String versionText = AppUtils.getFormattedString(
                StringIds.firmware_info_format,
                cpuIndex.getInt(),
                AppUtils.formatIpv4(versionNumber)
        );

        showMessage(unitText, versionText);
    }

    public void showNoResponseMessage() {
        showMessage(AppUtils.getResString(StringIds.message_title), AppUtils.getResString(StringIds.no_response_message));
    }

    public void showCancelledMessage() {
        showMessage(AppUtils.getResString(StringIds.message_title), AppUtils.getResString(StringIds.cancelled_message));
    }

    /**
     * The message body is only the label that AppUtils.formatDeviceLabel builds from the address
     * and the data value.
     */
    public void showErrorCode(ModbusAddress modbusAddress, int data) {
        final String deviceLabel = AppUtils.formatDeviceLabel(modbusAddress, data);
        showMessage(AppUtils.getResString(StringIds.message_title), deviceLabel);
    }

    @Override
    protected void initLayout() {
        presenter = new ConnectionWaitPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter is assigned only in initLayout, so that hook must have run before
        // startConnection is called below.
        final Bundle bundle = getIntent().getExtras();
        // The device arrives as a Parcelable under this fixed key, so the code that launches this
        // screen must use the same key.
        BluetoothDeviceInfo deviceInfo = (BluetoothDeviceInfo) bundle.getParcelable("INTENT_EXTRA_DEVICE_TO_CONNECT_TO");

        // Without a device there is nothing to wait for, so the screen closes at once and the
        // presenter is never asked to connect.
        if (deviceInfo != null) {
            presenter.startConnection(deviceInfo);
        } else {
            finish();
        }
    }

    @Override
    protected void initPresenter() {
        // findViewById returns null until the layout from initContentView is set, so that hook must
        // run before this one.
        statusText = (TextView) findViewById(ViewIds.status_text);
        spinner = (ProgressBar) findViewById(ViewIds.spinner);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
        failureIcon = (ImageView) findViewById(ViewIds.failure_icon);
        actionButton = (CallenexButton) findViewById(ViewIds.finish_button);

        // The tap is passed to the presenter, and the activity does not finish itself here.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishWaiting();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_device_connection_wait);
    }
}
