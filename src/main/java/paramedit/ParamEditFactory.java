package paramedit;

import app.dialog.CuCommunicationParameterEditor;
import app.dialog.CuControllerParameterEditor;
import app.dialog.CuInputParameterEditor;
import app.dialog.CuOutputParameterEditor;
import app.dialog.CuRoomUnitParameterEditor;
import app.dialog.HkiMeasurementSettingsEditor;
import app.dialog.MlbAutomaticSlaveIdEditor;
import app.dialog.MlbDeviceListEditor;
import app.dialog.MlbLorawanSettingsEditor;
import app.dialog.MlbModbusSettingsEditor;
import app.dialog.MlmCommunicationSettingsEditor;
import app.dialog.WbuAlarmParameterEditor;
import app.dialog.WbuInputRegisterCloningEditor;
import app.dialog.WbuMeasurementGroupParameterEditor;
import app.dialog.WbuTempStabilityParameterEditor;
import app.dialog.WbuValueOverBusEditor;
import app.dialog.WbuWirelessNetworkSettingsEditor;
import app.dialog.WbuWirelessOutputParameterEditor;
import app.dialog.WtrMeasurementCorrectionsEditor;
import app.dialog.WtrMeasurementSettingsEditor;
import app.dialog.WtrTransmitSettingsEditor;
import app.dialog.WtrUiSettingsEditor;
import parameters.ui.ParameterEditScreen;

/**
 * Holds only the static create(), which maps each ParameterEditScreen to its editor class.
 */
public abstract class ParamEditFactory {

    /**
     * Returns a new editor on every call, so dialogs never share an editor instance. A null
     * whichScreen throws NullPointerException at the switch.
     */
    public static ParamEditor create(ParameterEditScreen whichScreen) {
        ParamEditor editor;

        switch (whichScreen) {
            case WTR_TRANSMIT_SETTINGS:
                editor = new WtrTransmitSettingsEditor();
                break;
            case HKI_MEASUREMENT_SETTINGS:
                editor = new HkiMeasurementSettingsEditor();
                break;
            case WTR_MEASUREMENT_SETTINGS:
                editor = new WtrMeasurementSettingsEditor();
                break;
            case WTR_UI_SETTINGS:
                editor = new WtrUiSettingsEditor();
                break;
            case WTR_MEASUREMENT_CORRECTIONS:
                editor = new WtrMeasurementCorrectionsEditor();
                break;
            case CU_CONTROLLER_PARAMETER_EDIT:
                editor = new CuControllerParameterEditor();
                break;
            case CU_ROOM_UNIT_PARAMETER_EDIT:
                editor = new CuRoomUnitParameterEditor();
                break;
            case CU_INPUT_PARAMETER_EDIT:
                editor = new CuInputParameterEditor();
                break;
            case CU_OUTPUT_PARAMETER_EDIT:
                editor = new CuOutputParameterEditor();
                break;
            case CU_COMMUNICATION_PARAMETER_EDIT:
                editor = new CuCommunicationParameterEditor();
                break;
            case WBU_VALUE_OVER_BUS_EDIT:
                editor = new WbuValueOverBusEditor();
                break;
            case WBU_ALARM_PARAMETER_EDIT:
                editor = new WbuAlarmParameterEditor();
                break;
            case WBU_MEASUREMENT_GROUP_PARAMETER_EDIT:
                editor = new WbuMeasurementGroupParameterEditor();
                break;
            case WBU_INPUT_REGISTER_CLONING_EDIT:
                editor = new WbuInputRegisterCloningEditor();
                break;
            case WBU_WIRELESS_NETWORK_SETTINGS:
                editor = new WbuWirelessNetworkSettingsEditor();
                break;
            case WBU_TEMP_STABILITY_PARAMETER_EDIT:
                editor = new WbuTempStabilityParameterEditor();
                break;
            case WBU_WIRELESS_OUTPUT_PARAMETER_EDIT:
                editor = new WbuWirelessOutputParameterEditor();
                break;
            case MLB_MODBUS_SETTINGS:
                editor = new MlbModbusSettingsEditor();
                break;
            case MLB_LORAWAN_SETTINGS:
                editor = new MlbLorawanSettingsEditor();
                break;
            case MLB_DEVICE_LIST:
                editor = new MlbDeviceListEditor();
                break;
            case MLM_COMMUNICATION_SETTINGS:
                editor = new MlmCommunicationSettingsEditor();
                break;
            case MLB_AUTOMATIC_SLAVE_ID:
                editor = new MlbAutomaticSlaveIdEditor();
                break;
            // Any screen without a case lands here. A new ParameterEditScreen constant needs a
            // case above, or create() throws at runtime with the constant's name in the message.
            default:
                throw new RuntimeException("Unknown / unhandled parameter edit type '" + whichScreen
                        .toString() + "'");
        }
        return editor;
    }
}
