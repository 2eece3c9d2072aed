/*
 * Holds the values of one device and the logic its transport-specific handlers share. Declared
 * parameters live in a DeviceValueRegistry that drives initialization, progress, screen items and
 * imports, while generic values sit in a store the subclass creates; request builders accept a
 * value only if either store holds it. Parameter definitions link each value to registers in the
 * description's register clusterer, so replies and request builders find values by address. Config
 * import parses JSON with Gson, writes register data into pending values and confirms them, and
 * collected default-value definitions are applied later by identifier. Subclasses handle Modbus
 * and NFC replies and report progress through the shared listener.
 */
package app.nfc;

import app.config.save.DeviceValueRegistry;
import app.config.save.ModbusRegisterClusterer;
import app.connectwait.ProgressListener;
import app.devicevalues.DeviceValueStore;
import app.modbus.bluetooth.ModbusBTTransaction;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.NdefConfigRecord;
import bits.BitFields;
import logging.Logger;
import modbus.request.ModbusRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMessageHandlingException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagDataParseException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagWriteReadBackMismatchException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;
import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.FieldEnforcingAdapterFactory;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration.JSONDeviceConfiguration;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration.JSONRegisterData;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterDefinition;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DefaultValueDefinition;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.values.logicrules.BitFieldOptionNoLongerApplicableLogicRule;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DeviceValueHandler
{
	/**
	 * Store created by the subclass through createValueHandler; holds values added with addValue,
	 * outside the registry.
	 */
	protected DeviceValueStore modbusValueHandler;
	/**
	 * Registry of declared parameter values and groups; initialization checks, counts, screen
	 * items and config import look only here.
	 */
	protected DeviceValueRegistry valueStore;
	/**
	 * Filled by addDefaultValueDefinition and used only when applyDefaultValues runs.
	 */
	private List<DefaultValueDefinition> defaultValueDefinitions = new ArrayList<DefaultValueDefinition>();
	/**
	 * ALL_VALUES_NOT_LOADED until a subclass marks loading done; resetInitializedStatus sets it
	 * back.
	 */
	protected LoadState loadState;

	/**
	 * One listener at a time: setListener replaces it, and removeListener clears it only when
	 * given the same instance, so an old owner cannot remove a newer listener.
	 */
	protected ProgressListener listener;

    protected CallenexDeviceDescription deviceDescription;

    protected enum LoadState
    {
        ALL_VALUES_NOT_LOADED,
        VALUE_INITIALIZATION_DONE
    }

    //---------------------------------------------------------------------------------------------

    public DeviceValueHandler(CallenexDeviceDescription deviceDescription)
    {
        this.deviceDescription = deviceDescription;
        valueStore = new DeviceValueRegistry(deviceDescription);

        // createValueHandler runs inside this constructor, so a subclass override runs before the
        // subclass's own field initializers and may rely only on its argument.
        modbusValueHandler = createValueHandler(deviceDescription);

        loadState = LoadState.ALL_VALUES_NOT_LOADED;
    }

    //---------------------------------------------------------------------------------------------

    protected abstract DeviceValueStore createValueHandler(CallenexDeviceDescription deviceDescription);

    //---------------------------------------------------------------------------------------------

	public abstract void handleModbusReply(ModbusBTTransaction btTransaction) throws ModbusMessageHandlingException;

    //---------------------------------------------------------------------------------------------

	public abstract void handleNfcReply(NdefConfigRecord dataRecord, ConfigSnapshot configSnapshot)
            throws NfcTagDataParseException,
                   NfcTagWriteReadBackMismatchException;

	//---------------------------------------------------------------------------------------------

	/**
	 * Removes the given value from the Modbus value store.
	 */
	public void addToModbusHandler(DeviceValue value)
	{
		modbusValueHandler.removeValue(value);
	}

    //---------------------------------------------------------------------------------------------

	protected boolean containsValue(DeviceValue deviceValue)
	{
		// Both stores are checked with List.contains, so membership follows DeviceValue.equals.
		List<DeviceValue> declaredValues = valueStore.getAllValues();
		List<DeviceValue> genericValues = modbusValueHandler.getValues();

		if (declaredValues.contains(deviceValue)) return true;
		if (genericValues.contains(deviceValue)) return true;

		return false;
	}

    //---------------------------------------------------------------------------------------------

    public DeviceValueRegistry getValueStore()
    {
        return valueStore;
    }

    //---------------------------------------------------------------------------------------------

    protected void initializePendingValues()
    {
        // Only values already read from the device get their pending value aligned; uninitialized
        // ones keep whatever pending value they had.
        for (DeviceValue value : valueStore.getAllValues())
        {
            if (value.isInitialized())
            {
                value.initializePendingValueToMatchDeviceValue();
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    public void populateDefaultValues()
    {
        // Only registry values are filled; values in the generic store are left as they are.
        for (DeviceValue value : getValueStore().getAllValues())
        {
            value.populateWithDefaultValue();
        }
    }

    //---------------------------------------------------------------------------------------------

    public boolean allValuesInitialized()
    {
        List<DeviceValue> valueList = valueStore.getAllValues();

        // An empty registry counts as not initialized, so a device with no declared parameters
        // never completes a load; for example, 0 values returns false.
        if (valueList.size() == 0)
        {
            return false;
        }

        for (DeviceValue value : valueList)
        {
            // A single uninitialized value is enough to fail; 54 of 55 initialized returns false.
            if (false == value.isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    //---------------------------------------------------------------------------------------------

    public ModbusRequest getReadRequest(DeviceValue deviceValue) throws ModbusRequestGenerationException
    {
        // The value must be held by one of the stores; the request comes from the static factory
        // on the clusterer.
        checkValueSupported(deviceValue);

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createReadRequest(deviceValue);
    }

    //---------------------------------------------------------------------------------------------

    public List<ModbusRequest> getReadRequests(List<DeviceValue> deviceValues) throws ModbusRequestGenerationException
    {
        // All values are checked first, so one unknown value fails the batch before any request
        // exists.
        for (DeviceValue deviceValue : deviceValues)
        {
            checkValueSupported(deviceValue);
        }

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createReadRequests(deviceValues);
    }

    //---------------------------------------------------------------------------------------------

    public ModbusRequest getWriteRequest(DeviceValue deviceValue) throws ModbusRequestGenerationException
    {
        checkValueSupported(deviceValue);

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        // Writes are built by the clusterer instance rather than its static factory.
        return deviceValueHandler.createWriteRequest(deviceValue);
    }

    //---------------------------------------------------------------------------------------------

    public List<ModbusRequest> getWriteRequests(List<DeviceValue> deviceValues) throws ModbusRequestGenerationException
    {
        for (DeviceValue deviceValue : deviceValues)
        {
            checkValueSupported(deviceValue);
        }

        ModbusRegisterClusterer deviceValueHandler = getModbusHandler();

        return ModbusRegisterClusterer.createWriteRequests(deviceValues);
    }

    //---------------------------------------------------------------------------------------------

    private void checkValueSupported(DeviceValue value) throws ModbusRequestGenerationException
    {
        // Throws instead of returning false, so every request builder stops at the first
        // unsupported value.
        if (false == this.containsValue(value))
        {
            throw new ModbusRequestGenerationException("Current device spec doesn't contain given value!");
        }
    }

    //---------------------------------------------------------------------------------------------

	public ModbusRegisterClusterer getModbusHandler()
	{
		// The same clusterer that addParameterDefinition adds registers to, so requests and
		// linkages share one register map.
		return deviceDescription.getModbusHandler().getModbusRegisters();
	}

    //---------------------------------------------------------------------------------------------

    public void resetInitializedStatus()
    {
        // Only registry values are reset, and loadState goes back too, so the next completed load
        // runs its completion step again.
        for (DeviceValue value : valueStore.getAllValues())
        {
            value.resetInitializedStatus();
        }

        loadState = LoadState.ALL_VALUES_NOT_LOADED;
    }

    //---------------------------------------------------------------------------------------------

    public void removeListener(ProgressListener existingListener)
    {
        if (listener == existingListener)
        {
            listener = null;
        }
    }

    //---------------------------------------------------------------------------------------------

	public void addDefaultValueDefinition(DefaultValueDefinition definition)
	{
		// Definitions are kept in order and duplicates are not merged; when applied, a later
		// definition for the same identifier overwrites the default set by an earlier one.
		defaultValueDefinitions.add(definition);
	}

    //---------------------------------------------------------------------------------------------

	public void addValue(DeviceValue value)
	{
		// Goes to the generic store, not the registry, so the value is not counted in progress or
		// initialization checks.
		modbusValueHandler.addValue(value);
	}

    //---------------------------------------------------------------------------------------------

	public void addParameterGroup(ParameterGroupDefinition group)
	{
		// Groups are kept in the registry next to the parameter values.
		valueStore.addGroupDefinition(group);
	}

    //---------------------------------------------------------------------------------------------

    public void addParameterDefinition(ParameterDefinition newDefinition)
    {
        DeviceValue value = newDefinition.getValue();
        List<ModbusAddress> modbusAddressList = newDefinition.getModbusAddressList();

        List<ModbusRegister> registers = new ArrayList<ModbusRegister>();

        for (ModbusAddress address : modbusAddressList)
        {
            // Polymorphic values pass findOnly as true to getOrAddRegister; all others pass false.
            boolean findOnly = value.isPolymorphicValue();
            ModbusRegister register = getModbusHandler().getOrAddRegister(address, findOnly);
            registers.add(register);
        }

        // All registers are resolved before any linkage is made, so an exception during lookup
        // leaves the value unlinked and unregistered.
        for (ModbusRegister register : registers)
        {
            value.addModbusRegisterLinkage(register);
        }

        valueStore.addValue(value);

        // Runs after the value is registered; only multi-option list values get the rule, which
        // holds this handler.
        addBitFieldRule(value);
    }

    //---------------------------------------------------------------------------------------------

    public void importConfig(CallenexConfig config, ConfigImportSettings importSettings)
    {
        // Imports the JSON text the config carries; see importConfigJson.
        importConfigJson(config.getConfigJson(), importSettings);
    }

    //---------------------------------------------------------------------------------------------

    public void importConfigJson(String json, ConfigImportSettings importSettings)
    {
        FieldEnforcingAdapterFactory factory = new FieldEnforcingAdapterFactory();

        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.registerTypeAdapterFactory(factory);

        Gson binder = jsonBuilder.create();

        StringReader reader = new StringReader(json);
        JsonReader jsonReader = new JsonReader(reader);

        // Malformed JSON surfaces as Gson's unchecked exceptions, which are not caught here; since
        // parsing comes first, no value has been changed when that happens.
        JSONDeviceConfiguration jsonDeviceReadout = binder.fromJson(jsonReader, JSONDeviceConfiguration.class);

        // Each value appears once even if several of its registers are imported, so the
        // confirmation below runs once per value.
        List<DeviceValue> importedValues = new ArrayList<DeviceValue>();

        importRegisterValues(jsonDeviceReadout, importedValues, importSettings);

        for (DeviceValue value : importedValues)
        {
            // The raw value is rebuilt only after all register data has been written, so a value
            // linked to two registers is combined from both imported words in one step.
            value.getPendingDataInstance().updateRawValueFromRegisters();

            value.confirmPendingChangesAtMenuLevel();
        }
    }

    //---------------------------------------------------------------------------------------------

    private void addBitFieldRule(DeviceValue value)
    {
        if (value.getValueType() instanceof MultiOptionListDeviceValueType)
        {
            value.addLogicRule(new BitFieldOptionNoLongerApplicableLogicRule(this, value));
        }
    }

    //---------------------------------------------------------------------------------------------

    private void importRegisterValues(JSONDeviceConfiguration jsonDeviceReadout,
                                      List<DeviceValue> encounteredValues,
                                      ConfigImportSettings importSettings)
    {
        // Types are walked in a fixed order, and within a type in the order of the JSON register
        // list.
        List<ModbusType> registerTypes = Arrays.asList(ModbusType.COIL,
                                                       ModbusType.DISCRETE_INPUT,
                                                       ModbusType.INPUT_REGISTER,
                                                       ModbusType.HOLDING_REGISTER);

        for (ModbusType type : registerTypes)
        {
            List<JSONRegisterData> registerList = jsonDeviceReadout.getRegisterData(type);

            for (JSONRegisterData registerData : registerList)
            {
                int address = registerData.getAddress();
                // JSON addresses are plain integers paired with the current type to form the
                // lookup key, so the same number under coils and holding registers reaches
                // different values.
                ModbusAddress modbusAddress = new ModbusAddress(type, new ProtocolAddress(address));

                int data = registerData.getData();

                // Only registry values are imported; generic-store values at the same address are
                // left alone.
                List<DeviceValue> values = valueStore.getValuesAtAddress(modbusAddress);

                for (DeviceValue value : values)
                {
                    ValueIOSpecifierType memoryType = value.getIOSpecifier().getSpecifierType();

                    // Values whose IO specifier type the settings do not qualify are skipped
                    // entirely, neither updated nor confirmed.
                    if (!importSettings.isQualifyingValueSpecifier(memoryType))
                    {
                        continue;
                    }

                    // The wireless network ID is skipped only when the settings contain that
                    // setting and have it disabled; with no such setting it is imported like any
                    // other value.
                    if (value.getTypeIdentifier() == ValueTypeIdentifier.WIRELESS_NETWORK_ID)
                    {
                        ConfigImportSettings.SettingType setting = ConfigImportSettings.SettingType.WBU_NETWORK_ID_SETTINGS;

                        if (importSettings.hasSetting(setting) && !importSettings.isSettingEnabled(setting))
                        {
                            continue;
                        }
                    }

                    value.updatePendingValueWithModbusData(modbusAddress, BitFields.fromInt(data));

                    // Keeps the list free of duplicates for the confirmation loop.
                    if (!encounteredValues.contains(value))
                    {
                        encounteredValues.add(value);
                    }
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    public void applyDefaultValues()
    {
        for (DefaultValueDefinition definition : defaultValueDefinitions)
        {
            ValueUniqueIdentifier identifier = definition.getUniqueIdentifier();
            DeviceValue deviceValue = valueStore.getValueByIdentifier(identifier);

            // A definition whose identifier matches no registry value is logged and skipped, so
            // the remaining definitions still apply.
            if (null == deviceValue)
            {
                Logger.debug("Trying to apply default value definition for %s, but no matching value found? Skipping.",
                        identifier);
                continue;
            }

            // The default is computed against this handler's device description.
            deviceValue.setDefaultValue(definition.getDefaultValue(this.deviceDescription));
        }
    }

    //---------------------------------------------------------------------------------------------

    public DeviceValue getAutoIncrementValue()
    {
        // Builds the identifier from a type plus a generic DEVICE_INFORMATION specifier; the
        // result is whatever the registry lookup returns, and applyDefaultValues treats null from
        // that lookup as no match.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.BACKUP_AUTO_INCREMENT,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueStore().getValueByIdentifier(identifier);
    }

    //---------------------------------------------------------------------------------------------

    public DeviceValue getConfigCompatibilityNumber()
    {
        // Same lookup pattern as getAutoIncrementValue, for the config compatibility number.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueStore().getValueByIdentifier(identifier);
    }

    //---------------------------------------------------------------------------------------------

    public DeviceValue getSerialNumberValue()
    {
        // Same lookup pattern, for the serial number.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.SERIAL_NUMBER,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueStore().getValueByIdentifier(identifier);
    }

    //---------------------------------------------------------------------------------------------

	public DeviceValue getDeviceTypeMajorValue()
	{
		// Same lookup pattern, for the major device type.
		ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
				ValueTypeIdentifier.DEVICE_TYPE_MAJOR,
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

		return getValueStore().getValueByIdentifier(identifier);
	}

    //---------------------------------------------------------------------------------------------

	public DeviceValue getDeviceTypeRevisionValue()
	{
		// Same lookup pattern, for the device type revision.
		ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
				ValueTypeIdentifier.DEVICE_TYPE_REVISION,
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

		return getValueStore().getValueByIdentifier(identifier);
	}

    //---------------------------------------------------------------------------------------------

    public DeviceValue getMemoryStateValue()
    {
        // Same lookup pattern, for the memory state.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.MEMORY_STATE,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueStore().getValueByIdentifier(identifier);
    }

    //---------------------------------------------------------------------------------------------

    public void setListener(ProgressListener listener)
    {
        // Replaces any previous listener without notifying it.
        this.listener = listener;
    }

    //---------------------------------------------------------------------------------------------

    public List<ParameterScreenItem> getScreenItems(ParameterScreenItemFilter filter)
    {
        List<ParameterScreenItem> itemList = new ArrayList<>();

        DeviceValueRegistry registry = getValueStore();

        // Each matching DeviceValue is itself the screen item; only registry values are filtered,
        // in registry order.
        for (DeviceValue value : registry.getAllValues())
        {
            if (value.matchesFilter(filter))
            {
                itemList.add(value);
            }
        }

        return itemList;
    }

    //---------------------------------------------------------------------------------------------

    public int countInitializedValues()
    {
        // Numerator of the progress pair; countValues gives the matching total.
        int count = 0;

        for (DeviceValue value : this.valueStore.getAllValues())
        {
            if (value.isInitialized())
            {
                ++count;
            }
        }

        return count;
    }

    //---------------------------------------------------------------------------------------------

    public int countValues()
    {
        // Total number of registry values, the denominator of progress reports.
        return this.valueStore.getAllValues().size();
    }

    //---------------------------------------------------------------------------------------------

    public DeviceValueStore getModbusValueHandler()
    {
        return modbusValueHandler;
    }

    //---------------------------------------------------------------------------------------------
}
