/*
 * Page callbacks for navigation, search, name selection, saving, loading, resetting, clearing,
 * closing and asking to retry.
 */
package app.device.control;

public interface PageActions {
    void onClearAll();
    void askRetry();
    void onBack();
    void onSearch(String s);
    void onOpen();
    void onNameSelected(String name);
    void onNext();
    void onSave();
    void onLoad();
    void onReset();
    void onClose();

}
