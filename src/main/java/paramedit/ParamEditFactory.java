/*
 * Maps each ParameterEditScreen value to a newly built dialog editor and returns it through the
 * ParamEditor interface. Every call constructs a new instance. A screen value without a case ends
 * in a RuntimeException.
 */
package paramedit;

import app.dialog.BasicDialogItemC;
import app.dialog.BasicDialogItemE;
import app.dialog.BasicDialogItemF;
import app.dialog.BasicDialogItemG;
import app.dialog.BasicDialogItemH;
import app.dialog.BasicDialogItemI;
import app.dialog.BasicDialogItemJ;
import app.dialog.BasicDialogItemK;
import app.dialog.BasicDialogItemL;
import app.dialog.BasicDialogItemM;
import app.dialog.BasicDialogItemQ;
import app.dialog.BasicDialogItemR;
import app.dialog.BasicDialogItemS;
import app.dialog.BasicDialogItemT;
import app.dialog.BasicDialogItemU;
import app.dialog.ConfirmDialogItem;
import app.dialog.ConfirmDialogItemF;
import app.dialog.ConfirmDialogItemL;
import app.dialog.ConfirmDialogItemP;
import app.dialog.ConfirmDialogItemY;
import app.dialog.DetailedDialogItemD;
import app.dialog.DetailedDialogItemM;
import parameters.ui.ParameterEditScreen;

public abstract class ParamEditFactory {

    /**
     * For this to compile, each class assigned here must implement ParamEditor. The 22 listed
     * screens each map to a different class.
     */
    public static ParamEditor create(ParameterEditScreen whichScreen) {
        ParamEditor editor;

        // Switching on a null screen throws NullPointerException before any case is tried, so the
        // default branch never sees null.
        switch (whichScreen) {
            case WTR_TRANSMIT_SETTINGS:
                editor = new BasicDialogItemT();
                break;
            case HKI_MEASUREMENT_SETTINGS:
                editor = new BasicDialogItemR();
                break;
            case WTR_MEASUREMENT_SETTINGS:
                editor = new BasicDialogItemK();
                break;
            case WTR_UI_SETTINGS:
                editor = new BasicDialogItemU();
                break;
            case WTR_MEASUREMENT_CORRECTIONS:
                editor = new BasicDialogItemM();
                break;
            case CU_CONTROLLER_PARAMETER_EDIT:
                editor = new BasicDialogItemC();
                break;
            case CU_ROOM_UNIT_PARAMETER_EDIT:
                editor = new BasicDialogItemQ();
                break;
            case CU_INPUT_PARAMETER_EDIT:
                editor = new BasicDialogItemI();
                break;
            case CU_OUTPUT_PARAMETER_EDIT:
                editor = new BasicDialogItemJ();
                break;
            case CU_COMMUNICATION_PARAMETER_EDIT:
                // CU_COMMUNICATION_PARAMETER_EDIT is the only case that uses the plain
                // ConfirmDialogItem. The other confirm dialogs are lettered variants.
                editor = new ConfirmDialogItem();
                break;
            case WBU_VALUE_OVER_BUS_EDIT:
                editor = new BasicDialogItemF();
                break;
            case WBU_ALARM_PARAMETER_EDIT:
                editor = new BasicDialogItemL();
                break;
            case WBU_MEASUREMENT_GROUP_PARAMETER_EDIT:
                editor = new BasicDialogItemG();
                break;
            case WBU_INPUT_REGISTER_CLONING_EDIT:
                editor = new DetailedDialogItemD();
                break;
            case WBU_WIRELESS_NETWORK_SETTINGS:
                editor = new ConfirmDialogItemY();
                break;
            case WBU_TEMP_STABILITY_PARAMETER_EDIT:
                editor = new BasicDialogItemH();
                break;
            case WBU_WIRELESS_OUTPUT_PARAMETER_EDIT:
                editor = new BasicDialogItemE();
                break;
            case MLB_MODBUS_SETTINGS:
                editor = new ConfirmDialogItemP();
                break;
            case MLB_LORAWAN_SETTINGS:
                editor = new ConfirmDialogItemL();
                break;
            case MLB_DEVICE_LIST:
                editor = new BasicDialogItemS();
                break;
            case MLM_COMMUNICATION_SETTINGS:
                editor = new ConfirmDialogItemF();
                break;
            case MLB_AUTOMATIC_SLAVE_ID:
                editor = new DetailedDialogItemM();
                break;
            // Reached for any ParameterEditScreen value that has no case above. For example, a
            // value FOO gives the message Unknown / unhandled parameter edit type 'FOO'.
            default:
                throw new RuntimeException("Unknown / unhandled parameter edit type '" + whichScreen
                        .toString() + "'");
        }
        // editor is assigned on every path that reaches this line, because the default branch
        // throws.
        return editor;
    }
}
