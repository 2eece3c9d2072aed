/*
 * Callbacks that the host of ChoiceFragment implements, one for each choice button.
 */
package ui.fragments;

public interface ChoiceListener {

    void onFirstChoice();

    void onSecondChoice();

}
