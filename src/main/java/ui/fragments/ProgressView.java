/*
 * Receives progress updates that the host pushes through showData.
 */
package ui.fragments;

import app.status.ProgressMessage;

public interface ProgressView {

    void showData(ProgressMessage statusData);

}
