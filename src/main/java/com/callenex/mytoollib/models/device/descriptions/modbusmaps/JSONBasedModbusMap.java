/*
 * Builds a Modbus map from a JSON device description. A constructor only parses the stream with
 * Gson into jsonDevice; the define overrides then turn it into model objects in the order the base
 * class initDefinitions calls them. Option sets go first because OPTION_LIST value types look up
 * their set in optionSetDictionary. Value types then fill valueTypeDictionary, which defineValues
 * and resolveMinMaxLinkages read. Each JSON value becomes a DeviceValue with its Modbus addresses
 * and default, is registered with the device value handler, and is finally linked to min/max
 * values on the same IO specifier.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

import android.content.res.AssetManager;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONDevice;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONIOSpecifier;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONOptionSet;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONScreenCombination;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONValue;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONValueContainer;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONValueOption;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONValueType;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.parametervisibility.JSONParameterVisibilityRule;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import app.device.util.GsonFactory;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

import com.google.gson.stream.JsonReader;

public class JSONBasedModbusMap extends ModbusMapDescription {

	/**
	 * Only parses the JSON. The define overrides reach handlers through the parent device, so
	 * setDevice has to be called on this map before initDefinitions runs.
	 */
	public JSONBasedModbusMap(InputStream filesInputStream) {
		initJSON(filesInputStream);
	}

	/**
	 * Tells setLinkageForValues whether to set the minimum or the maximum linkage on each matching
	 * value.
	 */
	private enum LinkageMode {
		MIN,
		MAX
	}

	// Members
	private JSONDevice jsonDevice;
	/**
	 * Maps JSON value type id to the built type. defineValueTypes fills it; defineValues and
	 * resolveMinMaxLinkages read it.
	 */
	private Map<String, DeviceValueType> valueTypeDictionary;
	/**
	 * Maps option set id to its set. defineOptionSets fills it, so it must run before
	 * defineValueTypes resolves OPTION_LIST types.
	 */
	private Map<String, ValueOptionSet> optionSetDictionary;


	// Members
	boolean jsonParsed = false;


	/**
	 * Builds one DeviceValueType per JSON value type. OPTION_LIST types become single-option-list
	 * types bound to an already defined option set; all others get scale, unit and an explicit
	 * range created for their data type. A later entry with an id already seen replaces the
	 * earlier one in the dictionary.
	 */
	private void defineValueTypes() {
		for (JSONValueType jsonValueType : jsonDevice.getValueTypes()) {
			String valueTypeId = jsonValueType.getId();

			ValueTypeIdentifier identifier = new ValueTypeIdentifier(valueTypeId);
			ValueDataType dataType = jsonValueType.getDataType();
			ValuePresentationType presentationType = jsonValueType.getPresentationType();
			ValueScale scale = new ValueScale(jsonValueType.getScale());
			ValueUnit unit = new ValueUnit(jsonValueType.getUnit());

			DeviceValueType guiValueType;
			if (presentationType == ValuePresentationType.OPTION_LIST) {
				// We need an associated option set
				String optionSetIdentifier = jsonValueType.getOptionSet();
				ValueOptionSet optionSet = this.optionSetDictionary.get(optionSetIdentifier);
				if (optionSet == null) {
					throw new RuntimeException("Option set identifier mismatch for '" + optionSetIdentifier + "' " +
							"(No option set found with the identifier)!");
				}
				// The option set and the value type must declare the same data type, since the
				// set's option values were created in the set's own data type by defineOptionSets.
				if (!optionSet.getDataType().equals(dataType)) {
					throw new RuntimeException("Option set data type mismatch for '" + optionSetIdentifier +
							"' ! (" + optionSet.getDataType() + " vs. " + dataType + ")");
				}
				SingleOptionListDeviceValueType optionsGuiValueType = SingleOptionListDeviceValueType.instantiate(
						identifier, dataType);
				optionsGuiValueType.setOptionSet(optionSet);
				guiValueType = optionsGuiValueType;
			}
			else {
				guiValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType,
						scale, unit, jsonValueType.getRange().createDeviceRange(dataType));
			}

			this.valueTypeDictionary.put(valueTypeId, guiValueType);
		}

	}

	/**
	 * Walks the JSON values grouped by Modbus type in a fixed order: coils, discrete inputs, input
	 * registers, holding registers. Each value gets an IO specifier, the value type matching its
	 * id, its addresses and its default, and is then registered as a parameter definition.
	 */
	private void defineValues() {
		JSONValueContainer jsonValueContainer = jsonDevice.getValueContainer();
		List<ModbusType> modbusTypes = Arrays.asList(
				ModbusType.COIL,
				ModbusType.DISCRETE_INPUT,
				ModbusType.INPUT_REGISTER,
				ModbusType.HOLDING_REGISTER
		);
		for (ModbusType modbusType : modbusTypes) {
			List<JSONValue> jsonValues = jsonValueContainer.getValuesForType(modbusType);
			for (JSONValue jsonValue : jsonValues) {
				JSONIOSpecifier jsonIoSpecifier = jsonValue.getIOSpecifier();
				// Read once for all cases. The generic specifier ignores it, and the CPU index
				// case passes it without the IO type.
				int channel = jsonIoSpecifier.getChannel();

				ValueIOSpecifier ioSpecifier;
				switch (jsonIoSpecifier.getChannelSpecifierType()) {
					case NOT_CHANNEL_SPECIFIC:
						ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(jsonIoSpecifier.getType());
						break;
					case CHANNEL_INTEGER:
						ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(jsonIoSpecifier.getType(), channel);
						break;
					case CPU_INDEX:
						ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(channel);
						break;
					default:
						throw new RuntimeException("Unhandled channel specifier type in JSON unwrapping.");
				}

				// Value type
				String valueTypeId = jsonValue.getId();
				// A JSON value's id is a value type id, so it must match a type built in
				// defineValueTypes, or loading stops here.
				DeviceValueType guiValueType = this.valueTypeDictionary.get(valueTypeId);
				if (guiValueType == null) {
					throw new RuntimeException("Value type identifier mismatch for '" + valueTypeId + "' !");
				}

				DeviceValue value = new DeviceValue(ioSpecifier, guiValueType);

				// Addresses
				List<Integer> jsonRegisters = jsonValue.getRegisters();
				List<ModbusAddress> registers = new ArrayList<>();
				// Each register number becomes an address in the current group's Modbus type,
				// keeping the JSON order. For example, registers [100, 101] in the holding
				// register group give two holding register addresses, 100 then 101.
				for (Integer jsonRegister : jsonRegisters) {
					ModbusAddress modbusAddress = new ModbusAddress(
							modbusType,
							new ProtocolAddress(jsonRegister));
					registers.add(modbusAddress);
				}

				// Default value
				ValueRawData defaultValue = jsonValue.generateDefaultValue();
				// The default comes from the JSON value itself and is set before registration, so
				// the registered definition already carries it.
				value.setDefaultValue(defaultValue);

				// Add all to device value handler
				this.getDeviceValueHandler().addParameterDefinition(new ParameterDefinition(value, registers));
			}
		}
	}


	// init
	private void initJSON(InputStream filesInputStream) {
		// Both constructors go through here. The dictionaries are created before parsing so that
		// the later define calls have somewhere to store types and sets.
		this.valueTypeDictionary = new HashMap<>();
		this.optionSetDictionary = new HashMap<>();
		this.loadValuesFromJSON(filesInputStream);
	}

	private void loadValuesFromJSON(InputStream filesInputStream) {
		InputStreamReader inputStreamReader = new InputStreamReader(filesInputStream);
		// Gson reads the whole stream into one JSONDevice. The reader is not closed here, so
		// closing the stream stays with the caller, as the no-argument constructor does.
		jsonDevice = (JSONDevice) GsonFactory.createGson().fromJson(new JsonReader(inputStreamReader), JSONDevice.class);
		jsonParsed = true;
	}

	/**
	 * For each JSON value type that names a min or max value type, links every device value of
	 * that type to the limiting value on the same IO specifier. Both ids must already be in
	 * valueTypeDictionary and the values already registered, so this runs after defineValueTypes
	 * and defineValues.
	 */
	private void resolveMinMaxLinkages() {
		for (JSONValueType jsonValueType : this.jsonDevice.getValueTypes()) {
			// Min
			String minimumIdentifier = jsonValueType.getMinValueIdentifier();
			if (minimumIdentifier != null) {
				DeviceValueType minMaxModifiedType = this.valueTypeDictionary.get(jsonValueType.getId());
				DeviceValueType delimitingValueType = this.valueTypeDictionary.get(minimumIdentifier);
				if (minMaxModifiedType == null || delimitingValueType == null) {
					throw new RuntimeException("Value type mismatch in min-max definitions");
				}

				setLinkageForValues(minMaxModifiedType, delimitingValueType, LinkageMode.MIN);
			}

			// Max
			String maximumIdentifier = jsonValueType.getMaxValueIdentifier();
			if (maximumIdentifier != null) {
				DeviceValueType minMaxModifiedType = this.valueTypeDictionary.get(jsonValueType.getId());
				DeviceValueType delimitingValueType = this.valueTypeDictionary.get(maximumIdentifier);
				if (minMaxModifiedType == null || delimitingValueType == null) {
					throw new RuntimeException("Value type mismatch in min-max definitions");
				}

				setLinkageForValues(minMaxModifiedType, delimitingValueType, LinkageMode.MAX);
			}

		}
	}
	/**
	 * Collects all stored values of valueTypeWithLimits with a strict type filter. For each one it
	 * looks up the value whose identifier pairs the delimiting type with that value's own IO
	 * specifier; for example, a channel 2 value gets linked to the delimiting type's channel 2
	 * value.
	 */
	private void setLinkageForValues(DeviceValueType valueTypeWithLimits, DeviceValueType delimitingValueType, LinkageMode linkageMode) {
		DeviceValueRegistry valueStore = this.getDeviceValueHandler().getValueStore();
		ParameterScreenItemFilter filter = new ParameterScreenItemStrictFilter();
		filter.addValueTypeFilter(valueTypeWithLimits);
		List<DeviceValue> matchingValues = valueStore.findScreenItems(filter);
		for (DeviceValue deviceValue : matchingValues) {
			DeviceValue linkedValue =
					valueStore.getValueByIdentifier(new ValueUniqueIdentifier(delimitingValueType.getIdentifier(),
					deviceValue.getIOSpecifier()));
			switch (linkageMode) {
				case MIN:
					deviceValue.setMinimumValueLinkage(linkedValue);
					break;
				case MAX:
					deviceValue.setMaximumValueLinkage(linkedValue);
					break;
				default:
					throw new RuntimeException("linkageMode should be MIN or MAX");
			}
		}
	}

	// ModbusMapDescription methods
    @Override
    protected void defineMeasurementVisibilityRules() {
		deserializeInputMeasurementVisibilityRules();
		deserializeOutputMeasurementVisibilityRules();
    }

    @Override
    protected void defineOptionSets() {
		// Each option's raw value is created as a number in the set's data type and keeps its UI
		// order. The finished set is stored both in the value store and in optionSetDictionary,
		// where defineValueTypes finds it.
		for (JSONOptionSet jsonOptionSet : this.jsonDevice.getOptionSets()) {

			// Identifier
			String optionSetIdString = jsonOptionSet.getId();
			// Data type
			ValueDataType dataType = jsonOptionSet.getDataType();
			// Construct the actual option set
			ValueOptionSet optionSet = new ValueOptionSet(optionSetIdString);
			optionSet.setDataType(dataType);

			for (JSONValueOption jsonValueOption : jsonOptionSet.getOptions()) {
				String optionIdString = jsonValueOption.getId();

				ValueRawData rawData = ValueRawData.instantiateNumeric(dataType, jsonValueOption.getValue());
				int uiOrder = jsonValueOption.getUIOrder();
				ValueOptionIdentifier identifier = new ValueOptionIdentifier(optionIdString);
				ValueOption option = new ValueOption(identifier, rawData, uiOrder);

				for (ValueOptionModifierType modifier : jsonValueOption.getModifiers()) {
					// Modifiers are not applied
				}

				optionSet.addOption(option);
			}

			this.getDeviceValueHandler().getValueStore().addOptionSet(optionSet);
			this.optionSetDictionary.put(optionSetIdString, optionSet);
		}
    }

    @Override
    protected void defineParameterVisibilityRules() {
		for (JSONParameterVisibilityRule jsonParameterVisibilityRule : this.jsonDevice.getParameterVisibilityRules()) {
			// Parameter visibility rules are not applied
		}
    }

    @Override
    protected void defineRegisters() {
		// Order matters: values need their types, and linkages need both the types and the
		// registered values.
		defineValueTypes();
		defineValues();
		resolveMinMaxLinkages();

		this.getDeviceValueHandler().getValueStore().getAllValues();
    }

    @Override
    protected void defineScreenCombinations() {
		// Each JSON combination becomes one screen definition listing its allowed channels,
		// allowed option ids and editable value type ids, added to the device's screen
		// combinations.
		for (JSONScreenCombination jsonScreenCombination : this.jsonDevice.getScreenCombinations()) {
			ValueOptionBasedScreenDefinition validCombination =
					new ValueOptionBasedScreenDefinition();
			for (Integer channel : jsonScreenCombination.getChannels()) {
				validCombination.addAllowedChannel(new IntegerChannelSpecifier(channel));
			}

			for (String type : jsonScreenCombination.getTypes()) {
				validCombination.addAllowedOption(new ValueOptionIdentifier(type));
			}

			for (String parameter : jsonScreenCombination.getParameters()) {
				validCombination.addEditableValue(new ValueTypeIdentifier(parameter));
			}

			this.getScreenDefinitionHandler().addCombination(validCombination);
		}
    }



	private void deserializeOutputMeasurementVisibilityRules() {
	}

	private void deserializeInputMeasurementVisibilityRules() {
	}



	/**
	 * Loads the bundled device JSON asset through the app context. The stream is closed in finally
	 * even if parsing throws. An IOException is only logged; if opening the asset fails,
	 * jsonDevice stays null.
	 */
	public JSONBasedModbusMap() {
		try {
			AssetManager assets = App.getAppContext().getAssets();
			InputStream open = assets.open("deviceinfo/callenex_F1.json");
			try {
				initJSON(open);
			} finally {
				open.close();
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
	}
}
