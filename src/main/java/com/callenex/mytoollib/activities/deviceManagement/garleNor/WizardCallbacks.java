/*
 * Events the removal stepper reports to its host activity.
 */
package com.callenex.mytoollib.activities.deviceManagement.garleNor;

interface WizardCallbacks {
    void onItemChecked(int position, boolean checked);
    void onConfirmRequested();
    void onCancelRequested();
}
