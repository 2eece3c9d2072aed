/*
 * Package-private callback through which FirmwareListAdapter reports a tapped firmware row.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually;

import firmwareupdate.FirmwareRow;

interface RowSelectionCallback {
    void onRowSelected(FirmwareRow row);
}
