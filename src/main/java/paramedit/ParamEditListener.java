/*
 * Receives the outcome of an edit: confirmed or cancelled.
 */
package paramedit;

public interface ParamEditListener {
    void onConfirm();
    void onCancel();
}
