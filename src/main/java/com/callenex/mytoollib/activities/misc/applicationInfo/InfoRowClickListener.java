/*
 * Callback through which the adapter reports a clicked row by its type; the activity implements
 * it.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

interface InfoRowClickListener {
    void onInfoRowClicked(InfoRow.InfoRowType rowType);
}
