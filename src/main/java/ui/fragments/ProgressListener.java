/*
 * Host callbacks for progress screens, including registering the views that receive updates.
 */
package ui.fragments;

public interface ProgressListener {

    void onConfirmRequested();

    void onCancelRequested();

    void registerView(ProgressView view);

    void unregisterView(ProgressView view);

}
