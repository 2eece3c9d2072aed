/*
 * Turns integer result codes sent back by the firmware update service into calls on a
 * FirmwareUpdateService.UpdateListener. As a ResultReceiver it can be carried inside an intent.
 * Each result is delivered on the thread of the Handler given at construction, or on an arbitrary
 * thread when that handler is null. Some codes read the current requirement as a Serializable, and
 * packet progress and firmware mismatch also read extra values; any code outside the switch
 * throws.
 */
package app.firmware.update;

import app.util.bits.UInt32;

import firmware.task.ResetDeviceTask.ProgressInfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import org.apache.commons.lang3.NotImplementedException;

public class ProgressReceiver extends ResultReceiver {

    /**
     * Every known result code produces exactly one call on this listener.
     */
    private FirmwareUpdateService.UpdateListener listener;

    public ProgressReceiver(Handler handler, FirmwareUpdateService.UpdateListener listener) {
        super(handler);
        this.listener = listener;
    }

    /**
     * Reads the requirement stored under a fixed bundle key; a missing key gives null.
     */
    private FirmwareUpdateRequirement parseRequirement(Bundle data) {
        return (FirmwareUpdateRequirement) data.getSerializable("BUNDLE_EXTRA_CURRENT_UPDATE_TASK");
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        super.onReceiveResult(resultCode, data);
        // Each code maps to one listener method; codes 5 and 10 to 13 all go to onError, each with
        // a different ProgressInfo value.
        switch (resultCode) {

            // Result codes sent by the firmware update service.
            case 0: {
                FirmwareUpdateRequirement requirement = parseRequirement(data);
                listener.onInitiateFailed();
                break;
            }

            case 1: {
                FirmwareUpdateRequirement requirement = parseRequirement(data);
                listener.onTransferFailed(requirement);
                break;
            }

            case 2: {
                FirmwareUpdateRequirement requirement = parseRequirement(data);
                listener.onTransferComplete(requirement);
                break;
            }

            case 3: {
                FirmwareUpdateRequirement requirement = parseRequirement(data);
                listener.onCrcFailed(requirement);
                break;
            }

            case 4: {
                listener.onResetStarted();
                break;
            }

            case 5: {
                listener.onError(ProgressInfo.GENERIC_RESET_ERROR);
                break;
            }

            case 6: {
                listener.onNextUpdate();
                break;
            }

            case 7: {
                FirmwareUpdateRequirement requirement = parseRequirement(data);
                // getInt returns 0 for a missing key, so absent counts are reported as 0 of 0.
                int complete = data.getInt("BUNDLE_EXTRA_PACKETS_COMPLETE");
                int total = data.getInt("BUNDLE_EXTRA_PACKETS_TOTAL");
                listener.onPacketProgress(requirement, complete, total);
                break;
            }

            case 8: {
                listener.onWaitingForMeshSwitch();
                break;
            }

            case 9: {
                listener.onMeshSwitchTimeout();
                break;
            }

            case 10: {
                listener.onError(ProgressInfo.RESET_COMMAND_REPLY_ERROR);
                break;
            }

            case 11: {
                listener.onError(ProgressInfo.BLUETOOTH_DISCONNECT_TIMEOUT_ERROR);
                break;
            }

            case 12: {
                listener.onError(ProgressInfo.BLUETOOTH_RECONNECT_TIMEOUT_AFTER_RETRIES_ERROR);
                break;
            }

            case 13: {
                listener.onError(ProgressInfo.NEVER_RECEIVED_NEW_FIRMWARE_INFO_FROM_DEVICE);
                break;
            }


            // Each value is cast from Serializable, so anything other than a UInt32 under these
            // keys makes the cast throw ClassCastException.
            case 90: {
                UInt32 expectedId = (UInt32) data.getSerializable("BUNDLE_EXTRA_EXPECTED_FW_ID");
                UInt32 expectedVersion = (UInt32) data.getSerializable("BUNDLE_EXTRA_EXPECTED_FW_VERSION");
                UInt32 actualId = (UInt32) data.getSerializable("BUNDLE_EXTRA_ACTUAL_FW_ID");
                UInt32 actualVersion = (UInt32) data.getSerializable("BUNDLE_EXTRA_ACTUAL_FW_VERSION");

                listener.onFirmwareMismatch(expectedId, expectedVersion, actualId, actualVersion);
                break;
            }

            case 1000: {
                listener.onInstallComplete();
                break;
            }

            case 2000: {
                listener.onFinished();
                break;
            }

            // An unrecognised code throws NotImplementedException on the delivery thread, so the
            // service and this switch must agree on every code.
            default:
                throw new NotImplementedException("Unknown result code: " + resultCode);

        }
    }
}
