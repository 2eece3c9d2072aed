/*
 * Lists the four firmware kinds that FirmwareIdFactory turns into IDs.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata;

public enum CallenexFirmwareType {

    CU_ST,
    CU_NORDIC_ORIGINAL,
    CU_WBU_NORDIC_WIRELESS_BUNDLE,
    WTR_BUNDLE
}
