/*
 * Holder with no views or behavior beyond the base.
 */
package app.ui.devicedetail;

import android.view.View;

public class EmptyViewHolder extends BaseDeviceViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
