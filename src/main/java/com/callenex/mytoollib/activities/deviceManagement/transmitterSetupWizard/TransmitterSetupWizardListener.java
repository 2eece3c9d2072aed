/*
 * Callbacks the wizard steps raise toward the activity; its adapter maps each one to a presenter
 * call.
 */
package com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard;

import com.callenex.mytoollib.models.device.values.DeviceValue;

interface TransmitterSetupWizardListener {

    public void onNextRequested();

    public void onExitRequested();

    void onValueConfirmed(DeviceValue value);

    void onRetryRequested();

    void onCancelRequested();

}
