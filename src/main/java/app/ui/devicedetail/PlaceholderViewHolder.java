package app.ui.devicedetail;

import android.view.View;

/**
 * View holder without own content or behavior.
 */
public class PlaceholderViewHolder extends BaseDeviceViewHolder {

    /**
     * Creates a holder for the given card view.
     *
     * @param itemView root view of the card
     */
    public PlaceholderViewHolder(View itemView) {
        // Only passes the view to the base holder; it has no refresh loop to stop.
        super(itemView);
    }
}
