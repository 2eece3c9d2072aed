/*
 * Commands a device screen view accepts: spinner and progress display, dialogs, messages, titles
 * and errors, steps, navigation, screen finish or restart, and showing or hiding details.
 */
package app.device.screen;

public interface DeviceCommands {
    void showSpinner();
    void hideSpinner();
    void setProgress(int value, int totalSize);
    void showDialog();
    void showMessage(int id);
    void showTitle(String title);
    void finishScreen();
    void showNextStep();
    void showError();
    void navigateTo(String location);
    void clearScreen();
    void restartScreen();
    void showDetails();
    void hideDetails();
}
