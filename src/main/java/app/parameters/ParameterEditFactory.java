package app.parameters;

import app.dialog2.ConfirmClearPage;
import app.dialog2.ConfirmDisconnectPage;
import app.dialog2.ConfirmFactoryPage;
import app.dialog2.ConfirmRemovePage;
import app.dialog2.ConfirmRestartPage;
import app.dialog2.ConfirmResetPage;
import app.dialog2.ConfirmUpdatePage;
import app.dialog2.OutputSourcePage;

import parameters.ui.ParameterEditScreen;

/**
 * Parameter Edit factory that generates edit screen instances for given parameter
 * domain
 */
public abstract class ParameterEditFactory {

    /**
     * Creates an instance of parameter edit for given screen
     *
     * @param editScreen parameter edit screen to be generated
     * @return ParameterEdit instance for given screen
     */
    public static ParameterEdit create(ParameterEditScreen editScreen) {
        // A new page is built on every call. Each edit screen maps to exactly one page class, so a
        // new ParameterEditScreen value needs its own case here or create() fails at runtime.
        switch (editScreen) {
            case CU_INPUT_PARAMETER_EDIT:
                return new ConfirmClearPage();
            case CU_OUTPUT_PARAMETER_EDIT:
                return new ConfirmDisconnectPage();
            case CU_CONTROLLER_PARAMETER_EDIT:
                return new ConfirmResetPage();
            case MLB_TRANSMIT_SETTINGS:
                return new ConfirmFactoryPage();
            case WBU_MEASUREMENT_GROUP_PARAMETER_EDIT:
                return new ConfirmRestartPage();
            case WBU_VALUE_OVER_BUS_EDIT:
                return new ConfirmUpdatePage();
            case CU_ROOM_UNIT_PARAMETER_EDIT:
                return new ConfirmRemovePage();
            case WBU_WIRELESS_OUTPUT_PARAMETER_EDIT:
                return new OutputSourcePage();
            // Unlisted screens throw an unchecked exception instead of returning null, so callers
            // never receive a null edit.
            default:
                throw new RuntimeException("Unknown / unhandled parameter edit type!");
        }
    }
}
