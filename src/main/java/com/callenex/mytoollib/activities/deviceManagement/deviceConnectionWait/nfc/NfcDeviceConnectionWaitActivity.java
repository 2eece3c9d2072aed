/*
 * Shows the status of an NFC device session, backed by an NfcConnectionPresenter that reports
 * progress and results through onConnectionStateChanged and the show* methods. Unlike the
 * Bluetooth wait screen, onCreate starts nothing itself, and only three states are handled:
 * FAILURE, LOADING_VALUES and FIRMWARE_DISCOVERY. Every view update is wrapped in runOnUiThread,
 * so calls from any thread are applied on the UI thread in the order they are made. The back
 * button asks the presenter to return to the previous screen.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.nfc;

import app.device.wireless.DeviceIdentifier;
import app.failure2.VersionIncompatibleFailure;
import app.modbus2.ModbusAddress;
import app.nfc.config.TlvType;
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

import nfc.ConnectionState;
import nfc.NfcConnectionPresenter;

public class NfcDeviceConnectionWaitActivity extends BaseActivity {
    /**
     * Created in initLayout and called by the back button's listener.
     */
    private NfcConnectionPresenter presenter;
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
                // Showing the bar hides the spinner and hiding the bar shows it, so the spinner's
                // final state depends on which helper runs last.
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
     * The order of helper calls inside each case matters, because the last call that touches the
     * spinner decides whether it shows.
     */
    public void onConnectionStateChanged(ConnectionState state) {
        switch (state) {
            case FAILURE:
                setStatusText(StringIds.status_nfc_failure);
                setDeterminateProgressVisible(false);
                // This comes after setDeterminateProgressVisible(false), which has just shown the
                // spinner, so that only the failure icon remains.
                setSpinnerVisible(false);
                setFailureIconVisible(true);

                break;
            case LOADING_VALUES:
                // The failure icon keeps whatever visibility it had, since only FAILURE changes
                // it.
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_loading_values);
                setSpinnerVisible(true);

                break;
            case FIRMWARE_DISCOVERY:
                setDeterminateProgressVisible(false);
                setStatusText(StringIds.status_firmware_discovery);
                setSpinnerVisible(true);

                break;
            // Any other ConnectionState throws rather than being ignored.
            default:
                throw new RuntimeException("Undefined loading status state!");
        }
    }

    /**
     * Shows the same retry_message text as showRetryMessage.
     */
    public void showTimeoutMessage() {
        showMessage(AppUtils.getResString(StringIds.message_title), AppUtils.getResString(StringIds.retry_message));
    }

    /**
     * Joins a fixed incompatibility explanation with the device version and the minimum version as
     * ints; TextUtils.concat keeps any spans, so the body is a CharSequence.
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

        showMessage(message, TextUtils.concat(compatibilityMessage, deviceVersion));
    }

    /**
     * A null identifier yields the generic unknown-device message instead of a formatted id.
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

    public void showRetryMessage() {
        showMessage(
                AppUtils.getResString(StringIds.message_title),
                AppUtils.getResString(StringIds.retry_message)
        );
    }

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

    /**
     * The body is only the label that AppUtils.formatDeviceLabel builds from the address and the
     * data value.
     */
    public void showErrorCode(ModbusAddress modbusAddress, int data) {
        final String deviceLabel = AppUtils.formatDeviceLabel(modbusAddress, data);
        showMessage(AppUtils.getResString(StringIds.message_title), deviceLabel);
    }

    public void showNfcTagId(final TlvType tlv) {
        // The TLV's tag byte goes through AppUtils.byteToHex and gets a 0x prefix before it fills
        // the format string.
        final String message = AppUtils.getFormattedString(StringIds.nfc_tag_id_format, "0x"+ AppUtils.byteToHex(tlv.getTagByte()));

        showMessage(AppUtils.getResString(StringIds.message_title), message);
    }

    @Override
    protected void initLayout() {
        presenter = new NfcConnectionPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base behaviour; unlike the Bluetooth wait screen, no connection is
        // started from here.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Looks views up by id, so the layout from initContentView must already be set.
        statusText = (TextView) findViewById(ViewIds.status_text);
        spinner = (ProgressBar) findViewById(ViewIds.spinner);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
        failureIcon = (ImageView) findViewById(ViewIds.failure_icon);
        // This screen binds its action to the back_button id, not finish_button.
        actionButton = (CallenexButton) findViewById(ViewIds.back_button);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.returnToPreviousScreen();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_nfc_device_connection_wait);
    }
}
