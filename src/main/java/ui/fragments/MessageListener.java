/*
 * Callbacks for the primary, secondary and tertiary buttons of StatusMessageFragment.
 */
package ui.fragments;

public interface MessageListener {

    void onPrimaryClicked();

    void onSecondaryClicked();

    void onTertiaryClicked();

}
