/*
 * Callbacks the wizard stepper uses to report value edits and the detail step's three actions.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToWizard;

import com.callenex.mytoollib.models.device.values.DeviceValue;

interface WirelessSetupWizardListener {
    void onValueChanged(DeviceValue newValue);
    void onCancel();
    void onBack();
    void onNext();
}
