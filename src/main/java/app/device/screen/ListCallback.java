package app.device.screen;

import java.util.List;

import app.elements.Element;

/**
 * Receives the loaded buttons and headers.
 */
public interface ListCallback {
    void onItemsLoaded(List<Element> buttons);
}
