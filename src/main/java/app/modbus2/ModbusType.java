/*
 * Lists Modbus data kinds plus virtual NFC and UI kinds, each carrying the string id used to
 * persist it in the local database. Static helpers give each kind an address base offset and a
 * read-only flag. toString gives a display name, taken from string resources for every kind except
 * VIRTUAL_UI.
 */
package app.modbus2;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;

import app.strings.AppUtils;

public enum ModbusType implements LocalDbEnumSerializable {
    COIL("mb_type_coil"),
    DISCRETE_INPUT("mb_type_discrete_input"),
    INPUT_REGISTER("mb_type_input_register"),
    HOLDING_REGISTER("mb_type_holding_register"),
    VIRTUAL_NFC_WRITE("mb_type_virtual_nfc_write"),
    VIRTUAL_NFC_READONLY("mb_type_virtual_nfc_readonly"),
    VIRTUAL_UI("ui_type_virtual_register");

    /**
     * Returned by getLocalDbSerializationId and matched by getInstanceFromDbId; changing a value
     * changes how stored entries map back to constants.
     */
    private String localDbId;

    ModbusType(final String localDbId) {
        this.localDbId = localDbId;
    }

    /**
     * Only DISCRETE_INPUT has a non-zero base; every other kind, including both register kinds,
     * falls through to 0. A null type throws NullPointerException at the switch.
     */
    public static int getBaseOffset(ModbusType type) {
        switch (type) {
            case COIL:
                return 0;
            case DISCRETE_INPUT:
                return 10000;
        }
        return 0;
    }

    /**
     * The writable kinds are listed explicitly and every other kind falls to default. So
     * DISCRETE_INPUT, INPUT_REGISTER and VIRTUAL_NFC_READONLY return true.
     */
    public static boolean isReadOnly(ModbusType type) {
        switch (type) {
            default:
                return true;

            case COIL:
            case VIRTUAL_UI:
            case HOLDING_REGISTER:
            case VIRTUAL_NFC_WRITE:
                return false;

        }
    }

    @Override
    public ModbusType getInstanceFromDbId(String id) {
        // Called on an instance but searches all constants by id, so the receiver's own value does
        // not affect the result.
        return LocalDbEnumHelper.findInstanceForId(values(), id);
    }

    @Override
    public String getLocalDbSerializationId() {
        return localDbId;
    }

    @Override
    public String toString() {
        switch (this) {
            case COIL:
                return AppUtils.getResString(StringIds2.modbus_type_coil);
            case DISCRETE_INPUT:
                return AppUtils.getResString(StringIds2.modbus_type_discrete_input);
            case HOLDING_REGISTER:
                return AppUtils.getResString(StringIds2.modbus_type_holding_register);
            case INPUT_REGISTER:
                return AppUtils.getResString(StringIds2.modbus_type_input_register);
            case VIRTUAL_NFC_READONLY:
                return AppUtils.getResString(StringIds2.modbus_type_virtual_nfc_readonly);
            case VIRTUAL_NFC_WRITE:
                return AppUtils.getResString(StringIds2.modbus_type_virtual_nfc_write);
            case VIRTUAL_UI:
                // VIRTUAL_UI has no resource string and returns this fixed text.
                return "Purely used for UI purposes only, not any real modbus operations";
        }

        return "N/A";
    }
}
