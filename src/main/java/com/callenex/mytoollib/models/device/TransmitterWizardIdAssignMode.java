/*
 * Two ways a transmitter ID can be assigned: entered by hand or chosen automatically.
 */
package com.callenex.mytoollib.models.device;

public enum TransmitterWizardIdAssignMode {

    MANUAL_ID,
    AUTOMATIC
}
