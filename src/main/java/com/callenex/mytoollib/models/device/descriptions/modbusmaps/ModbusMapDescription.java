/*
 * Base class for device-specific Modbus maps. initDefinitions calls the subclass hooks in a fixed
 * order: option sets, registers, screen combinations, measurement visibility rules, then parameter
 * visibility rules. executePostDefineActions then validates polymorphic values and builds
 * parameter groups in the value store. Every helper reaches the device's handlers through the
 * parent set by setDevice, so that call must come before any definition runs. Protected helpers
 * let subclasses register option-list holding registers, parameter definitions, default value
 * definitions and min/max pairs.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

import app.config.save.MeasurementVisibilityRules;
import app.config.save.ParameterScreenCombinations;
import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DefaultValueDefinition;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.nfc.DeviceValueHandler;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public abstract class ModbusMapDescription {

    /**
     * Owning device. Every handler getter dereferences it, and it stays null until setDevice is
     * called.
     */
    private CallenexDeviceDescription parentDevice;

    public ModbusMapDescription() {
        super();
    }

    /**
     * Is supposed to contain definitions of each register on the device. The exact definition format varies, but usually contains things like
     * unique register identifier (for example, holding register address) associated with a unique device value identifier and/or value type identifier
     */
    protected abstract void defineRegisters();

    /**
     * Is supposed to contain definitions about how two or more parameter values should be combined on a single screen.
     */
    protected abstract void defineScreenCombinations();

    /**
     * Called AFTER registers have been defined, contains the measurement visibility definitions
     */
    protected abstract void defineMeasurementVisibilityRules();

    /**
     * Called last by initDefinitions, after the measurement visibility rules.
     */
    protected abstract void defineParameterVisibilityRules();

    /**
     * Called BEFORE the registers and value IO types have been defined
     */
    protected abstract void defineOptionSets();

    /**
     * Option sets come first so register definitions can refer to them, and both visibility steps
     * come after the registers exist.
     */
    public void initDefinitions() {
        defineOptionSets();
        defineRegisters();
        defineScreenCombinations();
        defineMeasurementVisibilityRules();
        defineParameterVisibilityRules();
    }

    /**
     * This count and the four below are read from the device's Modbus handler on every call, not
     * cached here.
     */
    protected int getSupportedOutputChannelCount() {
        return this.getDevice().getModbusHandler().getOutputChannelCount();
    }

    protected int getSupportedInputChannelCount() {
        return this.getDevice().getModbusHandler().getInputChannelCount();
    }

    protected int getSupportedCascadeControllerCount() {
        return this.getDevice().getModbusHandler().getCascadeControllerCount();
    }

    protected int getSupportedControllerCount() {
        return this.getDevice().getModbusHandler().getControllerChannelCount();
    }

    protected int getSupportedRoomUnitCount() {
        return this.getDevice().getModbusHandler().getRoomUnitCount();
    }
    protected MeasurementVisibilityRules getMeasurementHandler() {
        return this.getDevice().getModbusHandler().getMeasurementRules();
    }

    protected ParameterScreenCombinations getScreenDefinitionHandler() {
        return this.getDevice().getModbusHandler().getScreenCombinations();
    }
    protected DeviceValueHandler getDeviceValueHandler() {
        return this.getDevice().getDeviceValueHandler();
    }

    /**
     * Returns the same store as getDeviceValueHandler().getValueStore().
     */
    protected DeviceValueRegistry getDeviceValueCollection() {
        return this.getDevice().getDeviceValueHandler().getValueStore();
    }

    /**
     * Creates a single-option-list value type whose data type is taken from the option set and
     * wraps it in a DeviceValue for the given IO specifier. The value is registered at one holding
     * register address and returned so callers can adjust it further.
     */
    protected DeviceValue addOptionSetHoldingRegister(int registerAddress,
                                                   ValueTypeIdentifier type,
                                                   ValueIOSpecifier ioSpecifier,
                                                   ValueOptionSet options) {
        ModbusAddress registerModbusAddr = new ModbusAddress(
                ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(registerAddress));

        OptionListValueType optionsGuiValueType = SingleOptionListDeviceValueType.instantiate(type, options.getDataType());
        optionsGuiValueType.setOptionSet(options);

        DeviceValue optionsValue = new DeviceValue(ioSpecifier, optionsGuiValueType);

        this.getDeviceValueHandler().addParameterDefinition(new ParameterDefinition(optionsValue, registerModbusAddr));
        return optionsValue;
    }

    /**
     * Registers through the overload above, then sets the default on the returned instance, which
     * is the one held by the registered definition.
     */
    protected DeviceValue addOptionSetHoldingRegister(int registerAddress,
                                                   ValueTypeIdentifier type,
                                                   ValueIOSpecifier ioSpecifier,
                                                   ValueOptionSet options,
                                                   ValueRawData defaultValue) {

        DeviceValue optionsValue = this.addOptionSetHoldingRegister(registerAddress, type,ioSpecifier,options);
        optionsValue.setDefaultValue(defaultValue);

        return optionsValue;
    }

    /**
     * The varargs form suits a literal address list; the List overload below builds the same
     * ParameterDefinition from a collection.
     */
    protected void addParameterDefinition(DeviceValue valueType, ModbusAddress... modbusAddress) {
       this.getDeviceValueHandler().addParameterDefinition(new ParameterDefinition(valueType, modbusAddress));
    }

    protected void addParameterDefinition(DeviceValue valueType, List<ModbusAddress> modbusAddress) {
        this.getDeviceValueHandler().addParameterDefinition(new ParameterDefinition(valueType, modbusAddress));
    }

    /**
     * Looks both values up by type and the shared IO specifier, then links them in both
     * directions: valueToLimit gets limitingValue as its maximum, and limitingValue gets
     * valueToLimit as its minimum. Both must be registered beforehand.
     */
    protected void defineMinMaxDependency(ValueTypeIdentifier valueToLimitIdentifier, ValueTypeIdentifier limitingValueIdentifier,
                                          ValueIOSpecifier deviceValueIOSpecifier) {
        DeviceValueRegistry deviceValueCollection = this.getDeviceValueCollection();
        DeviceValue valueToLimit = deviceValueCollection.getValueByIdentifier(new ValueUniqueIdentifier(valueToLimitIdentifier, deviceValueIOSpecifier));
        DeviceValue limitingValue = deviceValueCollection.getValueByIdentifier(new ValueUniqueIdentifier(limitingValueIdentifier, deviceValueIOSpecifier));
        valueToLimit.setMaximumValueLinkage(limitingValue);
        limitingValue.setMinimumValueLinkage(valueToLimit);
    }

    protected void addDefaultValueDefinition(DefaultValueDefinition defaultValueDefinition) {
        this.getDeviceValueHandler().addDefaultValueDefinition(defaultValueDefinition);
    }

    /**
     * Polymorphic values are validated before parameter groups are built, and both steps read the
     * values registered during initDefinitions.
     */
    public void executePostDefineActions() {
        ensurePolymorphicRegistersHaveVisibilityRules();
        parseGroupDefinitions();
    }

    private void parseGroupDefinitions() {
        this.getDeviceValueHandler().getValueStore().buildParameterGroups();
    }

    private void ensurePolymorphicRegistersHaveVisibilityRules() {
        DeviceValueRegistry dvc = this.getDeviceValueHandler().getValueStore();
        dvc.validatePolymorphicValues();
    }



    /**
     * Both ends are inclusive, so start 1 and end 4 give specifiers 1, 2, 3 and 4. A start greater
     * than the end gives an empty list.
     */
    protected List<IntegerChannelSpecifier> generateChannelSpecifiers(int start, int end) {
        List<IntegerChannelSpecifier> specifiers = new ArrayList<>();
        for (int i = start; i <= end; ++i) {
            IntegerChannelSpecifier specifier = new IntegerChannelSpecifier(i);
            specifiers.add(specifier);
        }
        return specifiers;
    }

    // Setters
    public void setDevice(CallenexDeviceDescription device) {
        this.parentDevice = device;
    }

    // Getters
    public CallenexDeviceDescription getDevice() {
        return this.parentDevice;
    }
}
