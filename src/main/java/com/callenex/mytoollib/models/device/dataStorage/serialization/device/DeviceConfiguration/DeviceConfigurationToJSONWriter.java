/*
 * Turns a device description into a JSON configuration of its register contents, and optionally
 * into URL-safe Base64 of that JSON. createJSON and createBase64 go through
 * createJSONDeviceConfiguration and addRegisterData to populateJsonConfigurationUsingValues. That
 * method gathers the registers of the filtered values into a map keyed by address and rejects
 * overlaps. It then copies the map into the configuration's per-type lists and sorts them.
 * DeviceDataUtils.toJson does the serialization.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration;

import app.util.bits.UInt32;

import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.OverlappingConfigRegisterDataException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;

import android.util.Base64;
import app.device.util.DeviceDataUtils;
import app.modbus2.ModbusAddress;
import logging.Logger;
import bits.BitFields;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceConfigurationToJSONWriter {

    public static String createJSON(CallenexDeviceDescription device) throws JsonSerializationFailedException, OverlappingConfigRegisterDataException {
        JSONDeviceConfiguration jsonDeviceConfiguration = createJSONDeviceConfiguration(device);
        return DeviceDataUtils.toJson(jsonDeviceConfiguration);
    }

    public static JSONDeviceConfiguration createJSONDeviceConfiguration(CallenexDeviceDescription device) throws OverlappingConfigRegisterDataException {
        UInt32 deviceType = device.get32BitDeviceType();
        UInt32 serialNumber = device.getDeviceSerialNumber();
        final JSONDeviceConfiguration jsonDeviceConfiguration = new JSONDeviceConfiguration(deviceType, serialNumber);

        addRegisterData(jsonDeviceConfiguration, device);
        return jsonDeviceConfiguration;
    }

    /**
     * The JSON is encoded as UTF-8 bytes, then as Base64 using the URL- and filename-safe alphabet
     * with no line breaks, so the result stays on a single line.
     */
    public static String createBase64(CallenexDeviceDescription device) throws JsonSerializationFailedException, OverlappingConfigRegisterDataException, UnsupportedEncodingException {
        String json = createJSON(device);
        final byte[] bytes = json.getBytes("UTF-8");
        final byte[] encode = Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return new String(encode, StandardCharsets.UTF_8);
    }

    private static void addRegisterData(JSONDeviceConfiguration jsonDeviceConfiguration, CallenexDeviceDescription device) throws OverlappingConfigRegisterDataException {
        populateJsonConfigurationUsingValues(jsonDeviceConfiguration, device);
    }

    private static void populateJsonConfigurationUsingValues(JSONDeviceConfiguration jsonDeviceConfiguration, CallenexDeviceDescription device) throws OverlappingConfigRegisterDataException {
        // The filter asks for values that are not read-only, not hidden, and visible as
        // polymorphic values; which values match is decided by findScreenItems.
        ParameterScreenItemFilter filter = new ParameterScreenItemStrictFilter();
        filter.addIsReadOnlyFilter(false);
        filter.addIsHiddenFilter(false);
        filter.addIsVisiblePolymorphicValueFilter();

        List<DeviceValue> queriedParameterScreenItems = device.getDeviceValueHandler().getValueStore().findScreenItems(filter);

        // Keyed by address so each register is written once; the first value stored for an address
        // is the one kept.
        HashMap<ModbusAddress, BitFields> valueModbusAddresses = new HashMap<>();

        for(DeviceValue deviceValue : queriedParameterScreenItems) {
            List<ModbusRegister> registerList = deviceValue.getPhysicalDataInstance().getRegisterCompositionList();
            for(ModbusRegister register: registerList) {
                ModbusAddress modbusAddress = register.getModbusAddress();
                if(!valueModbusAddresses.containsKey(modbusAddress)) {
                    BitFields value = register.getValue();
                    valueModbusAddresses.put(modbusAddress, value);
                }
                else {
                    // independent values sharing one register are allowed to overlap
                    if (deviceValue.getPolymorphismType() != DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER) {
                        // Any other overlap, for example two ordinary values both mapping to the
                        // same holding register, aborts the whole export.
                        Logger.log("Register overlap at %d of type %s", modbusAddress.getAbsoluteAddress(), modbusAddress.getType());
                        throw new OverlappingConfigRegisterDataException("Duplicate configuration data at address " + modbusAddress.toString() + " of type " + modbusAddress.getType().toString());
                    }
                    else {
                        // This leaves only the inner loop. For example, if value B has registers
                        // at 10 and 11 and value A already stored 10, neither B's bits for 10 nor
                        // its register 11 are added.
                        break;
                    }
                }
            }
        }

        Set<Map.Entry<ModbusAddress, BitFields>> entrySet = valueModbusAddresses.entrySet();
        for(Map.Entry<ModbusAddress, BitFields> entry : entrySet) {
            ModbusAddress modbusAddress = entry.getKey();
            BitFields value = entry.getValue();
            // The JSON stores the protocol address, not the absolute address used in the log
            // above, and stores the register's bits as an int from toInt.
            int address = modbusAddress.getProtocolAddress().getAddress();
            int data = value.toInt();
            JSONRegisterData jsonRegisterData = new JSONRegisterData(address, data);
            jsonDeviceConfiguration.addRegister(modbusAddress.getType(), jsonRegisterData);
        }
        // HashMap iteration order is unspecified, so this sort puts the Modbus lists in ascending
        // address order whatever the insertion order was.
        jsonDeviceConfiguration.sortRegisterData();
    }

}
