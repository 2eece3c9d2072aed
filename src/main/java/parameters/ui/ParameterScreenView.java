/*
 * Display side driven by ParameterScreenPresenter: it shows rows and dialogs and toggles the
 * confirm control.
 */
package parameters.ui;

import app.mvp.BaseView;
import app.parameter.list.ParameterRowStore;

public interface ParameterScreenView extends BaseView {
    void showParameterScreen();

    void showItems(ParameterRowStore items);

    void showUnconfirmedDialog();

    void showResetDialog();

    void setConfirmEnabled(boolean enabled);
}
