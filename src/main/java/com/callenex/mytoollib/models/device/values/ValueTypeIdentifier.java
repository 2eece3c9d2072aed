/*
 * Names one kind of device value by a plain string key and turns that key into user-facing text.
 * Each identifier holds its key plus an ordered list of translation arguments, and the public
 * constants are shared, ready-made instances for the known keys. getDisplayName and getInfoText
 * both look the key up through the application's TranslationManager. The first applies the stored
 * arguments according to the screen item type, and the second falls back to a missing-info
 * resource string. Equality and hashing use the key alone, so identifiers can serve as map keys
 * and equal any constant built from the same string.
 */
package com.callenex.mytoollib.models.device.values;

import android.content.res.Resources;

import app.res.ids.StringIds2;

import app.translations.TranslationManager;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.TranslationResource;
import com.callenex.mytoollib.models.localization.UiTranslatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Identifies a single value type.
 */
public class ValueTypeIdentifier{
    /**
     * The key used for equality, hashing and every translation lookup; it is only assigned in the
     * constructor and has no setter, so it never changes after construction.
     */
    private String idString;
    /**
     * Arguments handed to the translation manager by getDisplayName, in insertion order. The list
     * only grows and is not part of equals or hashCode. Each static constant is a single shared
     * instance, so arguments added to one are seen by every code path holding that constant.
     */
    private List<UiTranslatable> translationArguments = new ArrayList<>();

    /**
     * Instantiates a ValueTypeIdentifier object
     *
     * @param idString        A string to identify the value type
     */
    public ValueTypeIdentifier(String idString) {
        // The key is stored without checks; a null key makes equals and hashCode throw
        // NullPointerException when they are called on this instance.
        this.idString = idString;
    }

    /**
     * Each constant is keyed by its string argument, not by its field name, and equals any other
     * identifier made from the same string; for example new ValueTypeIdentifier("SERIAL_NUMBER")
     * equals SERIAL_NUMBER.
     */
    public static final ValueTypeIdentifier DEVICE_TYPE_MAJOR = new ValueTypeIdentifier("DEVICE_TYPE_MAJOR");
    public static final ValueTypeIdentifier DEVICE_TYPE_REVISION = new ValueTypeIdentifier("DEVICE_TYPE_REVISION");
    public static final ValueTypeIdentifier MODULE_TYPE = new ValueTypeIdentifier("MODULE_TYPE");
    public static final ValueTypeIdentifier SERIAL_NUMBER = new ValueTypeIdentifier("SERIAL_NUMBER");
    /**
     * Field names and keys differ here and in several later constants, so code matching on keys
     * must use the strings, here PRIMARY_SW_IDENTIFIER and PRIMARY_SW_VERSION.
     */
    public static final ValueTypeIdentifier PRIMARY_SOFTWARE_ID = new ValueTypeIdentifier("PRIMARY_SW_IDENTIFIER");
    public static final ValueTypeIdentifier PRIMARY_SOFTWARE_VERSION = new ValueTypeIdentifier("PRIMARY_SW_VERSION");
    public static final ValueTypeIdentifier MYTOOL_COMPATIBILITY_VERSION = new ValueTypeIdentifier("MYTOOL_COMPATIBILITY_VERSION");

    /**
     * Keyed as IPV4_ADDRESS without the MANUAL suffix, so it equals any identifier built from that
     * plain string.
     */
    public static final ValueTypeIdentifier IPV4_ADDRESS_MANUAL = new ValueTypeIdentifier("IPV4_ADDRESS");
    public static final ValueTypeIdentifier MAC_ADDRESS_ETHERNET = new ValueTypeIdentifier("MAC_ADDRESS_ETHERNET");
    public static final ValueTypeIdentifier MAC_ADDRESS_BLUETOOTH = new ValueTypeIdentifier("MAC_ADDRESS_BLUETOOTH");
    public static final ValueTypeIdentifier MEMORY_STATE = new ValueTypeIdentifier("MEMORY_STATE");
    public static final ValueTypeIdentifier CONFIG_COMPATIBILITY_NUMBER = new ValueTypeIdentifier("CONFIG_COMPATIBILITY_NUMBER");
    public static final ValueTypeIdentifier BACKUP_AUTO_INCREMENT = new ValueTypeIdentifier("BACKUP_AUTO_INCREMENT");

    public static final ValueTypeIdentifier NUM_CPUS = new ValueTypeIdentifier("NUM_CPUS");
    /**
     * The device-count keys use the shorter PBUS_DEVCOUNT and WIRELESS_DEVCOUNT spellings.
     */
    public static final ValueTypeIdentifier NUM_PBUS_DEVICES = new ValueTypeIdentifier("PBUS_DEVCOUNT");
    public static final ValueTypeIdentifier NUM_WIRELESS_DEVICES = new ValueTypeIdentifier("WIRELESS_DEVCOUNT");

    public static final ValueTypeIdentifier FIRMWARE_UPDATE_STATUS = new ValueTypeIdentifier("FIRMWARE_UPDATE_STATUS");
    public static final ValueTypeIdentifier NUM_FW_STORAGE_SLOTS = new ValueTypeIdentifier("NUM_FW_STORAGE_SLOTS");
    public static final ValueTypeIdentifier NUM_LOCAL_INSTALL_SLOTS = new ValueTypeIdentifier("NUM_LOCAL_INSTALL_SLOTS");
    public static final ValueTypeIdentifier NUM_REMOTE_INSTALL_SLOTS = new ValueTypeIdentifier("NUM_REMOTE_INSTALL_SLOTS");

    public static final ValueTypeIdentifier DEVICE_NAME_STRING = new ValueTypeIdentifier("DEVICE_NAME_STRING");

    public static final ValueTypeIdentifier BLUETOOTH_ENABLED = new ValueTypeIdentifier("BLUETOOTH_ENABLED");

    public static final ValueTypeIdentifier WIRELESS_TRANSMITTER_DEVICE_TYPE = new ValueTypeIdentifier("WIRELESS_TRANSMITTER_DEVICE_TYPE");
    public static final ValueTypeIdentifier WIRELESS_TRANSMITTER_FW_ID = new ValueTypeIdentifier("WIRELESS_TRANSMITTER_FW_ID");
    public static final ValueTypeIdentifier WIRELESS_TRANSMITTER_FW_VERSION = new ValueTypeIdentifier("WIRELESS_TRANSMITTER_FW_VERSION");

    public static final ValueTypeIdentifier IPV4_ADDRESS_STATUS_DHCP = new ValueTypeIdentifier("IPV4_ADDRESS_STATUS_DHCP");
    public static final ValueTypeIdentifier IPV4_MASK_STATUS_DHCP = new ValueTypeIdentifier("IPV4_MASK_STATUS_DHCP");
    public static final ValueTypeIdentifier IPV4_GATEWAY_ADDR_STATUS_DHCP = new ValueTypeIdentifier("IPV4_GATEWAY_ADDR_STATUS_DHCP");
    public static final ValueTypeIdentifier IPV4_DNS1_STATUS_DHCP = new ValueTypeIdentifier("IPV4_DNS1_STATUS_DHCP");
    public static final ValueTypeIdentifier IPV4_DNS2_STATUS_DHCP = new ValueTypeIdentifier("IPV4_DNS2_STATUS_DHCP");

    public static final ValueTypeIdentifier ERROR_STATUS_REGISTER = new ValueTypeIdentifier("ERROR_STATUS_REGISTER");
    public static final ValueTypeIdentifier INFO_STATUS_REGISTER = new ValueTypeIdentifier("INFO_STATUS_REGISTER");

    public static final ValueTypeIdentifier ROU_FEATURE_READ_STATUS = new ValueTypeIdentifier("ROU_FEATURE_READ_STATUS");
    public static final ValueTypeIdentifier ROU_FEATURE_BIT_COUNT = new ValueTypeIdentifier("ROU_FEATURE_BIT_COUNT");
    public static final ValueTypeIdentifier ROU_FEATURE_BITS = new ValueTypeIdentifier("ROU_FEATURE_BITS");
    public static final ValueTypeIdentifier ROU_SW_FEATURE_BITS = new ValueTypeIdentifier("ROU_SW_FEATURE_BITS");

    /**
     * The wireless input selections are keyed with a WIN_ prefix rather than with their field
     * names.
     */
    public static final ValueTypeIdentifier WIRELESS_INPUT_TRANSMITTER_SELECT = new ValueTypeIdentifier("WIN_SELECTED_TRANSMITTER");
    public static final ValueTypeIdentifier WIRELESS_INPUT_VALUE_TYPE_SELECT = new ValueTypeIdentifier("WIN_VALUE_TYPE_SELECTION");
    public static final ValueTypeIdentifier WTR_FEATURE_BIT_COUNT = new ValueTypeIdentifier("WTR_FEATURE_BIT_COUNT");
    public static final ValueTypeIdentifier WTR_FEATURE_BITS = new ValueTypeIdentifier("WTR_FEATURE_BITS");
    public static final ValueTypeIdentifier WTR_LEFT_BUTTON_MODE = new ValueTypeIdentifier("WTR_LEFT_BUTTON_MODE");
    public static final ValueTypeIdentifier WTR_RIGHT_BUTTON_MODE = new ValueTypeIdentifier("WTR_RIGHT_BUTTON_MODE");
    public static final ValueTypeIdentifier WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE = new ValueTypeIdentifier("WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE");
    public static final ValueTypeIdentifier WTR_AVAILABLE_EXTERNAL_VALUE_TYPES = new ValueTypeIdentifier("WTR_AVAILABLE_EXTERNAL_VALUE_TYPES");
    public static final ValueTypeIdentifier WTR_ENCLOSURE_COLOR = new ValueTypeIdentifier("WTR_ENCLOSURE_COLOR");
    /**
     * Keyed without the WTR_ prefix that its field name carries.
     */
    public static final ValueTypeIdentifier WTR_COV_SELECTION = new ValueTypeIdentifier("COV_SELECTION");
    public static final ValueTypeIdentifier WTR_MIRA_NET_RATE = new ValueTypeIdentifier("WTR_MIRA_NET_RATE");
    public static final ValueTypeIdentifier WTR_ACTIVE_KNOB_FUNCTION_SELECTION = new ValueTypeIdentifier("WTR_ACTIVE_KNOB_FUNCTION_SELECTION");
    public static final ValueTypeIdentifier WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION = new ValueTypeIdentifier("WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION");
    /**
     * The key carries a WTR2_ prefix although the field is named with WTR_.
     */
    public static final ValueTypeIdentifier WTR_BATTERY_CHANGE_BIT = new ValueTypeIdentifier("WTR2_BATTERY_CHANGE_BIT");
    /**
     * Field name and key differ entirely: this constant's key is WTR_DEVICE_CONFIG_BITS.
     */
    public static final ValueTypeIdentifier WTR_DEVICE_EXTERNAL_POWER = new ValueTypeIdentifier("WTR_DEVICE_CONFIG_BITS");
    public static final ValueTypeIdentifier EXTERNALLY_POWERED_SELECTION = new ValueTypeIdentifier("EXTERNALLY_POWERED_SELECTION");

    public static final ValueTypeIdentifier MLM_NFC_BANK_SWITCH = new ValueTypeIdentifier("MLM_NFC_BANK_SWITCH");
    public static final ValueTypeIdentifier MLM_AUTOMATIC_SLAVE_ID_TOGGLE = new ValueTypeIdentifier("MLM_AUTOMATIC_SLAVE_ID_TOGGLE");
    public static final ValueTypeIdentifier MLM_AUTOMATIC_SLAVE_ID_NEXT_ID = new ValueTypeIdentifier("MLM_AUTOMATIC_SLAVE_ID_NEXT_ID");
    public static final ValueTypeIdentifier MLM_PAYLOAD_MSG_GROUP_NUMBER = new ValueTypeIdentifier("MLM_PAYLOAD_MSG_GROUP_NUMBER");
    public static final ValueTypeIdentifier MLM_DEVICELIST_SLAVE_ID = new ValueTypeIdentifier("MLM_DEVICELIST_SLAVE_ID");
    public static final ValueTypeIdentifier MLM_DEVICELIST_DEVICE_POOL_TYPE = new ValueTypeIdentifier("MLM_DEVICELIST_DEVICE_POOL_TYPE");
    public static final ValueTypeIdentifier MLM_DEVICELIST_DEVICE_TYPE = new ValueTypeIdentifier("MLM_DEVICELIST_DEVICE_TYPE");
    public static final ValueTypeIdentifier MLM_DEVICELIST_DEVICE_FW_VERSION = new ValueTypeIdentifier("MLM_DEVICELIST_DEVICE_FW_VERSION");

    public static final ValueTypeIdentifier WIRELESS_NETWORK_ID = new ValueTypeIdentifier("WIRELESS_NETWORK_ID");
    public static final ValueTypeIdentifier WIRELESS_TRANSMITTER_ID = new ValueTypeIdentifier("WIRELESS_TRANSMITTER_ID");
    public static final ValueTypeIdentifier WIRELESS_NETWORK_ENCRYPTION_KEY = new ValueTypeIdentifier("WIRELESS_NETWORK_ENCRYPTION_KEY");

    public static final ValueTypeIdentifier GATEWAY_TRANSMITTER_MAC = new ValueTypeIdentifier("GATEWAY_TRANSMITTER_MAC");
    public static final ValueTypeIdentifier GATEWAY_INSTALLED_TRANSMITTERS = new ValueTypeIdentifier("GATEWAY_INSTALLED_TRANSMITTERS");
    public static final ValueTypeIdentifier GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD = new ValueTypeIdentifier("GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD");
    public static final ValueTypeIdentifier GATEWAY_ONLINE_TRANSMITTERS = new ValueTypeIdentifier("GATEWAY_ONLINE_TRANSMITTERS");
    public static final ValueTypeIdentifier GATEWAY_ONLINE_TRANSMITTERS_BITFIELD = new ValueTypeIdentifier("GATEWAY_ONLINE_TRANSMITTERS_BITFIELD");
    public static final ValueTypeIdentifier GATEWAY_BATTERY_ALARM_TRANSMITTERS = new ValueTypeIdentifier("GATEWAY_BATTERY_ALARM_TRANSMITTERS");
    public static final ValueTypeIdentifier GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD = new ValueTypeIdentifier("GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD");
    public static final ValueTypeIdentifier GATEWAY_INSTALLED_TRANSMITTERS_WRITE = new ValueTypeIdentifier("GATEWAY_INSTALLED_TRANSMITTERS_WRITE");
    public static final ValueTypeIdentifier GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE = new ValueTypeIdentifier("GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE");
    public static final ValueTypeIdentifier GATEWAY_ONLINE_TRANSMITTERS_WRITE = new ValueTypeIdentifier("GATEWAY_ONLINE_TRANSMITTERS_WRITE");
    public static final ValueTypeIdentifier GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE = new ValueTypeIdentifier("GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE");

    public static final ValueTypeIdentifier BATTERY_LEVEL = new ValueTypeIdentifier("BATTERY_LEVEL");

    public static final ValueTypeIdentifier FW_SLOT_STORAGE_OPERATION_CODE = new ValueTypeIdentifier("FW_SLOT_STORAGE_OPERATION_CODE");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_STORAGE_SLOT_NUMBER = new ValueTypeIdentifier("FW_SLOT_STORAGE_STORAGE_SLOT_NUMBER");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_STORAGE_SLOT_TYPE = new ValueTypeIdentifier("FW_SLOT_STORAGE_STORAGE_SLOT_TYPE");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_SLOT_SIZE_PACKETS = new ValueTypeIdentifier("FW_SLOT_STORAGE_SLOT_SIZE_PACKETS");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_SLOT_SIZE_BYTES = new ValueTypeIdentifier("FW_SLOT_STORAGE_SLOT_SIZE_BYTES");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_FIRMWARE_ID = new ValueTypeIdentifier("FW_SLOT_STORAGE_FIRMWARE_ID");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_FIRMWARE_VERSION = new ValueTypeIdentifier("FW_SLOT_STORAGE_FIRMWARE_VERSION");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_FIRMWARE_PACKET_LENGTH = new ValueTypeIdentifier("FW_SLOT_STORAGE_FIRMWARE_PACKET_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_FIRMWARE_BYTE_LENGTH = new ValueTypeIdentifier("FW_SLOT_STORAGE_FIRMWARE_BYTE_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_CHECKSUM = new ValueTypeIdentifier("FW_SLOT_STORAGE_CHECKSUM");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS = new ValueTypeIdentifier("FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS");
    public static final ValueTypeIdentifier FW_SLOT_STORAGE_REMOTE_TRANSFER_STATUS = new ValueTypeIdentifier("FW_SLOT_STORAGE_REMOTE_TRANSFER_STATUS");

    public static final ValueTypeIdentifier FW_SLOT_LOCAL_OPERATION_CODE = new ValueTypeIdentifier("FW_SLOT_LOCAL_OPERATION_CODE");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER = new ValueTypeIdentifier("FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER = new ValueTypeIdentifier("FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_FIRMWARE_ID = new ValueTypeIdentifier("FW_SLOT_LOCAL_FIRMWARE_ID");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_FIRMWARE_VERSION = new ValueTypeIdentifier("FW_SLOT_LOCAL_FIRMWARE_VERSION");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_FIRMWARE_PACKET_LENGTH = new ValueTypeIdentifier("FW_SLOT_LOCAL_FIRMWARE_PACKET_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_FIRMWARE_BYTE_LENGTH = new ValueTypeIdentifier("FW_SLOT_LOCAL_FIRMWARE_BYTE_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_LOCAL_CHECKSUM = new ValueTypeIdentifier("FW_SLOT_LOCAL_CHECKSUM");

    public static final ValueTypeIdentifier FW_SLOT_REMOTE_OPERATION_CODE = new ValueTypeIdentifier("FW_SLOT_REMOTE_OPERATION_CODE");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_INSTALL_SLOT_NUMBER = new ValueTypeIdentifier("FW_SLOT_REMOTE_INSTALL_SLOT_NUMBER");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_STORAGE_SLOT_NUMBER = new ValueTypeIdentifier("FW_SLOT_REMOTE_STORAGE_SLOT_NUMBER");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_FIRMWARE_ID = new ValueTypeIdentifier("FW_SLOT_REMOTE_FIRMWARE_ID");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_FIRMWARE_VERSION = new ValueTypeIdentifier("FW_SLOT_REMOTE_FIRMWARE_VERSION");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_FIRMWARE_PACKET_LENGTH = new ValueTypeIdentifier("FW_SLOT_REMOTE_FIRMWARE_PACKET_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_FIRMWARE_BYTE_LENGTH = new ValueTypeIdentifier("FW_SLOT_REMOTE_FIRMWARE_BYTE_LENGTH");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_CHECKSUM = new ValueTypeIdentifier("FW_SLOT_REMOTE_CHECKSUM");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_DEVICE_TYPE = new ValueTypeIdentifier("FW_SLOT_REMOTE_DEVICE_TYPE");
    public static final ValueTypeIdentifier FW_SLOT_REMOTE_SERIAL_NUMBER = new ValueTypeIdentifier("FW_SLOT_REMOTE_SERIAL_NUMBER");

    public static final ValueTypeIdentifier HKI_DISPLAY = new ValueTypeIdentifier("HKI_DISPLAY");
    public static final ValueTypeIdentifier HKI_RELAY = new ValueTypeIdentifier("HKI_RELAY");
    public static final ValueTypeIdentifier HKI_MODBUS = new ValueTypeIdentifier("HKI_MODBUS");
    public static final ValueTypeIdentifier HKI_AUTOZERO = new ValueTypeIdentifier("HKI_AUTOZERO");
    public static final ValueTypeIdentifier HKI_MEASURING_RANGE = new ValueTypeIdentifier("HKI_MEASURING_RANGE");
    public static final ValueTypeIdentifier HKI_BUTTONS = new ValueTypeIdentifier("HKI_BUTTONS");

    /**
     * Appends to the end of the argument list with no check for null or duplicates, and the call
     * order fixes the argument order in later display names. Nothing removes arguments, so
     * repeated calls keep accumulating them, and on a shared constant the change is visible
     * program-wide.
     */
    public void addTranslationArgument(UiTranslatable argument) {
        translationArguments.add(argument);
    }

    /**
     * @param o the object to compare to
     * @return true, if the specified object equals the instance; false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        // Starts as false and is only replaced by the early return below, so null and objects of
        // other types yield false.
        boolean result = false;
        if(o != null) {
            if(o instanceof ValueTypeIdentifier) {
                ValueTypeIdentifier identifier = (ValueTypeIdentifier) o;
                // Only the keys are compared, so two identifiers with equal keys but different
                // translation arguments are equal, which matches hashCode.
                return this.idString.equals(identifier.getIDString());
            }
        }
        return result;
    }

    /**
     * Returns information to display given the item type and language code.
     */
    public String getDisplayName(LanguageCode languageCode, ParameterScreenItem.Type displayableType) {
        // Converting argument to UiTranslatable-type array
        UiTranslatable[] argArray = translationArguments.toArray(new UiTranslatable[translationArguments.size()]);

        // Fetched from the App singleton on each call, so the result uses whatever manager the
        // application holds at that moment.
        TranslationManager manager = App.getInstance().getTranslationManager();
        // Chooses the translation call by screen item type: PARAMETER_VALUE goes through
        // translateWithVarargs, while PARAMETER_HEADER and GROUP_DEFINITION share
        // translateWithArgs. Both receive a snapshot array of the current arguments, which is
        // zero-length if none were added. A null type throws NullPointerException from the enum
        // switch itself.
        switch (displayableType) {
            case PARAMETER_VALUE:
                return manager.translateWithVarargs(idString, languageCode, argArray);
            case PARAMETER_HEADER:
            case GROUP_DEFINITION:
                return manager.translateWithArgs(idString, languageCode, argArray);
            default:
                // Any Type constant other than the three handled above ends here, so a new Type
                // needs its own case before display names work for it.
                throw new RuntimeException("Unhandled displayable type! Cannot get display name!");
        }
    }

    /**
     * Returns the raw key; equals in this class compares through it and
     * ValueUniqueIdentifier.toString prints it.
     */
    public String getIDString() {
        return idString;
    }

    /**
     * @return language specific information of the value type, or a default text if there is none.
     */
    public String getInfoText(LanguageCode language) {
        // Info text ignores the translation arguments and uses only the key and the requested
        // language.
        TranslationManager manager = App.getInstance().getTranslationManager();
        TranslationResource resource = manager.findResource(idString, language);
        // The null test must come first so that getTextValue is never called on a missing
        // resource; a length of zero means an empty translation, which also takes the fallback.
        if(resource == null || resource.getTextValue().getUiString().length() <= 0) {
            // The fallback comes from Android resources through the application context, so its
            // language follows that context's configuration rather than the language argument.
            Resources resources = App.getAppContext().getResources();
            return resources.getString(StringIds2.infoTextMissing);
        } else return resource.getTextValue().getUiString();
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, which keeps the equals and hashCode contract so
        // identifiers work as hash keys, including inside ValueUniqueIdentifier's hash.
        return idString.hashCode();
    }
}
