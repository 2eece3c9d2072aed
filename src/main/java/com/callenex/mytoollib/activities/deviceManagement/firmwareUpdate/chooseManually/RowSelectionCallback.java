package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually;

import firmwareupdate.FirmwareItem2;

/**
 * Reports a tapped firmware row to the screen that owns the list.
 */
interface RowSelectionCallback {
    void onRowSelected(FirmwareItem2 row);
}
