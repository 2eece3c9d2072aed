/*
 * Lists the parameter edit screens, each with a fixed editable flag given at declaration. The
 * presenter reads the current constant from the config session and passes it on to the screen
 * builder.
 */
package parameters.ui;

public enum ParameterEditScreen {
    CU_INPUT_PARAMETER_EDIT(true),
    CU_OUTPUT_PARAMETER_EDIT(true),
    CU_CONTROLLER_PARAMETER_EDIT(true),
    CU_ROOM_UNIT_PARAMETER_EDIT(true),
    CU_COMMUNICATION_PARAMETER_EDIT(false),
    WBU_MEASUREMENT_GROUP_PARAMETER_EDIT(true),
    WBU_ALARM_PARAMETER_EDIT(false),
    WBU_INPUT_REGISTER_CLONING_EDIT(false),
    WBU_VALUE_OVER_BUS_EDIT(true),
    WBU_WIRELESS_OUTPUT_PARAMETER_EDIT(true),
    WBU_TEMP_STABILITY_PARAMETER_EDIT(false),
    WBU_WIRELESS_NETWORK_SETTINGS(false),
    WTR_TRANSMIT_SETTINGS(false),
    WTR_UI_SETTINGS(false),
    WTR_MEASUREMENT_SETTINGS(false),
    WTR_MEASUREMENT_CORRECTIONS(false),
    MLB_AUTOMATIC_SLAVE_ID(false),
    MLB_DEVICE_LIST(false),
    MLB_PAYLOAD_EDITOR(false),
    MLB_TRANSMIT_SETTINGS(true),
    MLB_MODBUS_SETTINGS(false),
    MLB_LORAWAN_SETTINGS(false),
    MLM_COMMUNICATION_SETTINGS(false),
    HKI_MEASUREMENT_SETTINGS(false);

    /**
     * Fixed per constant; only eight of the twenty-four screens are marked editable, the rest are
     * false.
     */
    private final boolean editable;

    ParameterEditScreen(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }
}
