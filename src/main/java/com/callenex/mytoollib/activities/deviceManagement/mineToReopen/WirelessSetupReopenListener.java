/*
 * Callbacks through which the reopen stepper reports value edits, retry and completion.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToReopen;

import com.callenex.mytoollib.models.device.values.DeviceValue;

interface WirelessSetupReopenListener {
    void onValueChanged(DeviceValue newValue);
    void onRetry();
    void onComplete();
}
