/*
 * Converts a CallenexDeviceDescription into a JSONDevice tree, serializes it with Gson, logs the
 * text and, in development builds, copies it to the clipboard. createJSON copies the channel
 * counts from the description's DeviceContext, then calls the add steps in a fixed order. Value
 * types come first, because addMinMaxLinkages later finds its targets by searching the value types
 * already stored in the JSONDevice. The tree is written as UTF-8 into a ByteArrayWriter and
 * decoded back into a String. Encoding and I/O exceptions are logged and not rethrown, so the
 * caller never sees a failure.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import app.config.save.DeviceContext;

import logging.Logger;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;

import databuffer.ByteArrayWriter;

import app.device.util.GsonFactory;
import app.device.util.DeviceDataUtils;

import app.build.BuildType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a JSONDevice from a CallenexDeviceDescription and writes it out as UTF-8 text. All members
 * are static and the class keeps no state between calls.
 */
public class DeviceDescriptionToJSONWriter {

    /**
     * Visits every device value and copies the identifiers of its min and max linked values onto
     * the JSONValueType whose id equals this value's type id. Several values can share one type
     * id, so a later value with a non-null linkage overwrites an earlier one for that type. A null
     * linkage leaves the existing setting unchanged.
     */
    private static void addMinMaxLinkages(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {
        for(DeviceValue deviceValue : deviceDescription.getAllDeviceValues()) {
            String valueID = deviceValue.getValueType().getIdentifier().getIDString();
            DeviceValue minLinkedValue = deviceValue.getMinValueLinkage();
            if(minLinkedValue!=null) {
                String minLinkedValueID = minLinkedValue.getValueType().getIdentifier().getIDString();
                setMinConstraint(jsonDevice, valueID, minLinkedValueID);
            }
            DeviceValue maxLinkedValue = deviceValue.getMaxValueLinkage();
            if(maxLinkedValue!=null) {
                String maxLinkedValueID = maxLinkedValue.getValueType().getIdentifier().getIDString();
                setMaxConstraint(jsonDevice, valueID, maxLinkedValueID);
            }
        }
    }

    private static void addInputMeasurementVisibilitiesTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {

    }

    /**
     * Emits each option set in the value store as a JSONOptionSet, with its options in the order
     * getOptions returns them; they are not sorted by display order. Option sets are written in
     * full here, while value types refer to them only by identifier.
     */
    private static void addOptionSetsTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {
        List<ValueOptionSet> optionSets = deviceDescription.getDeviceValueHandler().getValueStore().getOptionSets();
        for(ValueOptionSet optionSet : optionSets) {
            JSONOptionSet jsonOptionSet = new JSONOptionSet(optionSet.getIdentifier(), optionSet.getDataType());
            for(ValueOption option : optionSet.getOptions()) {
                ValueOptionIdentifier optionIdentifier = option.getIdentifier();
                // Each option carries its identifier string, its numeric value read as a long and
                // its display order, which is serialized as ui_order.
                JSONValueOption jsonOption = new JSONValueOption(optionIdentifier.getIDString(), option.getValue().getLongValue(), option.getDisplayOrder());
                {
                    // The English name is the option identifier itself, and the tooltip is the
                    // identifier plus " tooltip". For example, option id "AUTO" gives the name
                    // "AUTO" and the tooltip "AUTO tooltip".
                    JSONTranslationResource translationResource = new JSONTranslationResource();
                    translationResource.setLang("EN");
                    translationResource.setText(option.getIdentifier().getIDString());
                    jsonOption.addNameTranslation(translationResource);
                }
                {
                    JSONTranslationResource translationResource = new JSONTranslationResource();
                    translationResource.setLang("EN");
                    translationResource.setText(option.getIdentifier().getIDString()+" tooltip");
                    jsonOption.addTooltipTranslation(translationResource);
                }

                // Only each modifier's type is kept, so any other state a modifier holds does not
                // reach the JSON.
                for(ValueOptionModifier modifier : option.getModifiers()) {
                    jsonOption.addModifier(modifier.getType());
                }

                jsonOptionSet.addOption(jsonOption);
            }
            jsonDevice.addOptionSet(jsonOptionSet);
        }
    }

    private static void addOutputMeasurementVisibilitiesTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {

    }

    private static void addParameterVisibilityRules(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {

    }

    private static void addScreenCombinationsTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {
        DeviceContext modbusHandler = deviceDescription.getModbusHandler();
        List<IOScreenCombinationDefinition> screenCombinationDefinitions = modbusHandler.getScreenCombinations().getCombinations();
        for(IOScreenCombinationDefinition screenCombinationDefinition : screenCombinationDefinitions) {
            // screen combinations are not written to the JSON output
        }
    }

    /**
     * Creates one JSONValue per device value and keys it by the value's type id, so values that
     * share a type get the same id.
     */
    private static void addValuesTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {
        // loop through device values
        for (DeviceValue deviceValue : deviceDescription.getAllDeviceValues()) {
            // get the type
            DeviceValueType deviceValueType = deviceValue.getValueType();
            JSONValue jsonValue = new JSONValue(deviceValueType.getIdentifier().getIDString());
            // registers backing this value
            List<ModbusRegister> modbusRegisterList = deviceValue.getPhysicalDataInstance().getRegisterCompositionList();
            // loop through registers
            for (ModbusRegister modbusRegister : modbusRegisterList) {
                // add register
                jsonValue.addRegister(modbusRegister.getModbusAddress().getProtocolAddress().getAddress());
            }
            ValueIOSpecifier ioSpecifierFromDeviceValue = deviceValue.getIOSpecifier();
            // Only the specifier type and the primary channel are kept; any other channels in the
            // channel specifier are dropped.
            JSONIOSpecifier jsonIOSpecifier = new JSONIOSpecifier(ioSpecifierFromDeviceValue.getSpecifierType(), ioSpecifierFromDeviceValue.getDeviceValueChannelSpecifier().getPrimaryChannel());
            jsonValue.setIOSpecifier(jsonIOSpecifier);
            // default value
            jsonValue.setDefaultValue(deviceValue.getDefaultValue());

            //add value to json
            jsonDevice.addValue(deviceValue.getModbusRegisterType(), jsonValue);
        }
    }

    /**
     * Collects the distinct value types keyed by id string and emits one JSONValueType per key.
     * When two values report different type objects with the same id, the one seen later replaces
     * the earlier. Output order follows HashMap iteration, not the order of the description.
     */
    private static void addValueTypesTo(JSONDevice jsonDevice, CallenexDeviceDescription deviceDescription) {
        Map<String, DeviceValueType> uniqueDeviceValueTypes = new HashMap<>();
        for (DeviceValue deviceValue : deviceDescription.getAllDeviceValues()) {
            DeviceValueType valueType = deviceValue.getValueType();
            uniqueDeviceValueTypes.put(valueType.getIdentifier().getIDString(), valueType);
        }
        for (Map.Entry<String, DeviceValueType>  uniqueDeviceValueTypeSet : uniqueDeviceValueTypes.entrySet()) {
            DeviceValueType deviceValueType = uniqueDeviceValueTypeSet.getValue();
            JSONValueType jsonValueType = new JSONValueType();
            jsonValueType.setId(deviceValueType.getIdentifier().getIDString());
            jsonValueType.setDataType(deviceValueType.getDataType());
            jsonValueType.setPresentationType(deviceValueType.getPresentationType());
            ValueUnit unit = deviceValueType.getUnit();
            // The unit is set only when it is not UNITLESS, and the scale only when it is not
            // SCALE_1_PER_1, so an unset field stands for the neutral case.
            if(unit.getType() != ValueUnit.Type.UNITLESS) {
                jsonValueType.setUnit(unit.getType());
            }
            ValueScale scale = deviceValueType.getScale();
            if(scale.getType() != ValueScale.Type.SCALE_1_PER_1) {
                jsonValueType.setScale(scale.getType());
            }
            if(deviceValueType instanceof SingleOptionListDeviceValueType) {
                ValueOptionSet optionSet = ((SingleOptionListDeviceValueType)deviceValueType).getOptionSet();
                // Only the option set's identifier is stored here; its options are written by
                // addOptionSetsTo.
                jsonValueType.setOptionSet(optionSet.getIdentifier());
            }

            // The name and tooltip follow the same pattern as options: the type id, and the type
            // id plus " tooltip".
            JSONTranslationResource translationResource = new JSONTranslationResource();
            translationResource.setLang("EN");
            translationResource.setText(deviceValueType.getIdentifier().getIDString());
            jsonValueType.addNameTranslation(translationResource);

            JSONTranslationResource temp2TranslationResource = new JSONTranslationResource();
            temp2TranslationResource.setLang("EN");
            temp2TranslationResource.setText(deviceValueType.getIdentifier().getIDString()+" tooltip");
            jsonValueType.addTooltipTranslation(temp2TranslationResource);

            jsonDevice.addValueType(jsonValueType);
        }
    }

    public static void createJSON(final CallenexDeviceDescription deviceDescription) {
        // create device
        JSONDevice json = new JSONDevice();

        // The device name is the fixed string "JSONDevice", whatever the description contains.
        String deviceName = "JSONDevice";

        json.setDeviceName(deviceName);
        DeviceContext modbusHandler = deviceDescription.getModbusHandler();
        json.setNumInputChannels(modbusHandler.getInputChannelCount());
        json.setNumOutputChannels(modbusHandler.getOutputChannelCount());
        json.setNumControllerChannels(modbusHandler.getControllerChannelCount());
        json.setNumCascadeControllerChannels(modbusHandler.getCascadeControllerCount());
        // The room unit count is stored in the numTelraDex field, which JSONDevice serializes as
        // num_room_units.
        json.setNumTelraDex(modbusHandler.getRoomUnitCount());

        // add value types
        addValueTypesTo(json, deviceDescription);
        // add options
        addOptionSetsTo(json, deviceDescription);
        // add values
        addValuesTo(json, deviceDescription);
        // add min/max linkages
        addMinMaxLinkages(json, deviceDescription);
        // add screen combinations
        addScreenCombinationsTo(json, deviceDescription);
        // add parameter visibility rules
        addParameterVisibilityRules(json, deviceDescription);
        // add input measurement visibility rules
        addInputMeasurementVisibilitiesTo(json, deviceDescription);
        // add output measurement visibilities
        addOutputMeasurementVisibilitiesTo(json, deviceDescription);

        // The ByteArrayWriter is the output stream under the OutputStreamWriter, and the encoded
        // bytes collect in it.
        ByteArrayWriter byteArrayWriter = new ByteArrayWriter();

        // Try-with-resources closes the writer, which flushes any characters the encoder still
        // buffers into byteArrayWriter before toByteArray is read below. Without the close, the
        // end of the JSON could be missing.
        try (Writer writer = new OutputStreamWriter(byteArrayWriter, "UTF-8")) {
            GsonFactory.createGson().toJson(json, writer);
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        }

        try {
            // The bytes are decoded with the same charset they were encoded with, so the text
            // matches what Gson produced.
            final String outStr = new String(byteArrayWriter.toByteArray(), "UTF-8");
            DeviceDataUtils.logChunked("JSON", outStr);

            // in development builds the generated JSON is also copied to the clipboard
            if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
                // Clipboard access is posted with runOnUiThread, and outStr is final so the
                // anonymous Runnable can capture it. When createJSON is called off the UI thread,
                // the clipboard may be set after this method returns.
                App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Code", outStr);
                        clipboard.setPrimaryClip(clip);
                    }
                });
            }


        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

    }

    /**
     * Scans the value types linearly and sets the max identifier on the first one whose id equals
     * valueID. If no id matches, nothing changes.
     */
    private static void setMaxConstraint(JSONDevice jsonDevice, String valueID, String maxLinkedValueID) {
        List<JSONValueType> jsonValueTypes = jsonDevice.getValueTypes();
        for(JSONValueType jsonValueType : jsonValueTypes) {
            if(jsonValueType.getId().equals(valueID)) {
                jsonValueType.setMaxValueIdentifier(maxLinkedValueID);
                break;
            }
        }
    }

    /**
     * Same search as setMaxConstraint, but it sets the min identifier.
     */
    private static void setMinConstraint(JSONDevice jsonDevice, String valueID, String minLinkedValueID) {
        List<JSONValueType> jsonValueTypes = jsonDevice.getValueTypes();
        for(JSONValueType jsonValueType : jsonValueTypes) {
            if(jsonValueType.getId().equals(valueID)) {
                jsonValueType.setMinValueIdentifier(minLinkedValueID);
                break;
            }
        }
    }

}
