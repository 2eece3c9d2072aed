/*
 * A single callback that a host implements to receive action button taps.
 */
package app.fragments;

public interface ActionCallback {
    public void onAction();
}
