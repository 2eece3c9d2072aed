package app.device.screen;

import java.util.List;

/**
 * Receives the loaded buttons; the list is a raw, untyped List.
 */
public interface ListCallback {
    void onItemsLoaded(List buttons);
}
