/*
 * Indexes the device values of one device description and resolves the links between them.
 * addValue checks each value first: it needs at least one Modbus register, may share an address
 * only if it is polymorphic, and must have a new unique identifier. It then files the value in an
 * insertion-ordered list and in hash tables by address, type identifier and unique identifier.
 * Group definitions and parameter visibility rules are only queued by their add methods, and
 * buildParameterGroups and applyVisibilityRules resolve them later, so they give full results only
 * after every value is added; registerOptionVisibilityRules works the same way. The rest are
 * lookups: fixed-identifier getters, linear scans by IO specifier or filter, and reading
 * measurement types from selector values.
 */
package app.config.save;

import app.measurement.channel.MeasurementChannel;
import app.modbus2.ModbusAddress;
import logging.Logger;

import com.callenex.mytoollib.misc.exceptions.BatteryChangeBitNotApplicableException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroup;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.optionVisibility.OptionVisibilityRuleInstance;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceValueRegistry {

    /**
     * The description whose value handler's store is queried when visibility rules are applied and
     * measurement types are read, rather than this instance's maps directly.
     */
    private final CallenexDeviceDescription deviceDescription;
    /**
     * Every added value in insertion order; scans, the unsaved-value check and the polymorphic
     * validation all walk this list, and getAllValues hands it out directly.
     */
    private List allValues = new ArrayList();
    /**
     * Option sets keyed by their identifier; Hashtable rejects null keys and values, so a set with
     * a null identifier makes addOptionSet throw NullPointerException, and the same holds for the
     * other tables.
     */
    private Hashtable optionSets = new Hashtable();
    /**
     * Modbus address to the list of values using that register; a later value joins an existing
     * list only if it is polymorphic.
     */
    private Hashtable valuesByAddress = new Hashtable();
    /**
     * Type identifier to all values of that type in insertion order; findEnforcingValue falls back
     * to this index when the exact unique identifier is not found.
     */
    private Hashtable valuesByType = new Hashtable();
    /**
     * Unique identifier, built from type plus IO specifier, to its value; the duplicate check in
     * addValue keeps this one value per key.
     */
    private Hashtable valuesByUniqueId = new Hashtable();
    /**
     * Group definitions waiting for buildParameterGroups, which empties this list after building.
     */
    private List pendingGroupDefinitions= new ArrayList();
    /**
     * Groups built from the definitions; empty until buildParameterGroups has run.
     */
    private List parameterGroups = new ArrayList();
    /**
     * Rules waiting for applyVisibilityRules; this list is not emptied after they are applied.
     */
    private List pendingVisibilityRules = new ArrayList();


    public DeviceValueRegistry(CallenexDeviceDescription deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    /**
     * Only queues the rule; nothing is attached to any value until applyVisibilityRules runs.
     */
    public void addVisibilityRule(ParameterVisibilityRule rule) {
        pendingVisibilityRules.add(rule);
    }

    public void addGroupDefinition(ParameterGroupDefinition groupDef) {
        pendingGroupDefinitions.add(groupDef);
    }

    public List getParameterGroups() {
        return parameterGroups;
    }

    public CallenexDeviceDescription getDeviceDescription() {
        return deviceDescription;
    }

    /**
     * Returns, in build order, the groups whose matchesFilter accepts the filter; the group list
     * starts empty, so before buildParameterGroups nothing can match.
     */
    public List findGroups(ParameterScreenItemStrictFilter filter) {
        List results = new ArrayList();
        Iterator screenItemIt = parameterGroups.iterator();

        while(screenItemIt.hasNext()) {
            ParameterGroup group = (ParameterGroup)screenItemIt.next();
            if(group.matchesFilter(filter)) results.add(group);
        }

        return results;
    }

    /**
     * All checks run before any collection changes, so a rejected value leaves the registry as it
     * was. Example: with value A on address 40001, a non-polymorphic value B on 40001 and 40002
     * throws at 40001 and none of B is stored; a polymorphic B is filed under both addresses, and
     * the 40001 list then holds A and B.
     */
    public void addValue(DeviceValue value) {
        List registerCompositionList = value.getPhysicalDataInstance().getRegisterCompositionList();

        // enforce MUST HAVE a modbus address at least one per register
        if(registerCompositionList.size() == 0) {
            throw new RuntimeException("No modbus registers defined for value '" + value.getUniqueIdentifier() + "'");
        }

        // Only polymorphic values may share a modbus address with already registered values
        Iterator regCompIt = registerCompositionList.iterator();
        while(regCompIt.hasNext()) {
            ModbusRegister reg = (ModbusRegister)regCompIt.next();
            ModbusAddress address = reg.getModbusAddress();

            // Only the incoming value's flag is consulted: a polymorphic value may join an address
            // held by a non-polymorphic one, but a non-polymorphic value is refused at any address
            // already in use.
            if(valuesByAddress.containsKey(address) && !value.isPolymorphicValue()) {
                throw new RuntimeException("Overlapping modbus definition at " + address + "!");
            }
        }

        // Unique identifier enforcement
        if(valuesByUniqueId.containsKey(value.getUniqueIdentifier())) {
            // This check runs after the address check, so a value failing both is reported as an
            // address overlap.
            throw new RuntimeException("Duplicate unique identifier '" + value.getUniqueIdentifier() + "'!");
        }

        //--Enforcements passed, add value to collections

        allValues.add(value);

        // The register list is walked a second time so that filing starts only once every address
        // has passed the check.
        regCompIt = registerCompositionList.iterator();
        while(regCompIt.hasNext()) {
            ModbusRegister reg = (ModbusRegister) regCompIt.next();
            ModbusAddress address = reg.getModbusAddress();

            // getValuesAtAddress returns the stored list or a fresh empty one; the put is what
            // stores a fresh list, and for a known address it re-stores the same object.
            List valuesAtAddress = getValuesAtAddress(address);
            valuesAtAddress.add(value);
            valuesByAddress.put(address, valuesAtAddress);
        }

        valuesByUniqueId.put(value.getUniqueIdentifier(), value);

        // Same pattern as the address index: a first value of a new type is kept only because of
        // the put that follows.
        List valuesWithSameType = getValuesByType(value.getTypeIdentifier());
        valuesWithSameType.add(value);
        valuesByType.put(value.getTypeIdentifier(), valuesWithSameType);
    }

    /**
     * Unlike addValue, a repeated identifier is not rejected; the later set replaces the earlier
     * one in the table.
     */
    public void addOptionSet(ValueOptionSet optionSet) {
        optionSets.put(optionSet.getIdentifier(), optionSet);
    }

    /**
     * For every option-list value, each OtherValueDependantVisibilityRule among its options'
     * modifiers becomes an instance linked to both the value and the value it depends on; other
     * modifier kinds are ignored. Values added after this call are not covered. A rule whose
     * enforcing value cannot be found stops the pass with a RuntimeException, and the links made
     * before it stay in place.
     */
    public void registerOptionVisibilityRules() {
        Iterator deviceValuesIt = allValues.iterator();
        while(deviceValuesIt.hasNext()) {
            DeviceValue value = (DeviceValue)deviceValuesIt.next();

            if(!(value.getValueType() instanceof OptionListValueType)) {
                continue;
            }

            OptionListValueType type = (OptionListValueType)value.getValueType();
            ValueOptionSet optionSet = type.getOptionSet();

            Iterator optionsIt = optionSet.getOptions().iterator();
            while(optionsIt.hasNext()) {
                ValueOption option = (ValueOption)optionsIt.next();
                Iterator modifiersIt = option.getModifiers().iterator();
                while(modifiersIt.hasNext()) {
                    ValueOptionModifier modifier = (ValueOptionModifier)modifiersIt.next();

                    if(modifier instanceof OtherValueDependantVisibilityRule) {
                        addOptionVisibilityRule(value, (OtherValueDependantVisibilityRule)modifier);
                    }
                }
            }
        }
    }

    /**
     * Each queued definition becomes one group: its sub-item type identifiers are combined with
     * the IO specifier of the group's own identifier and looked up by unique identifier. Example:
     * a definition for channel 2 listing types A and B, where only A exists with that specifier,
     * yields a group holding A alone; missing items are skipped without error. Groups are appended
     * in definition order with the definition's display priority.
     */
    public void buildParameterGroups() {
        Iterator groupDefIt = pendingGroupDefinitions.iterator();

        while(groupDefIt.hasNext()) {
            ParameterGroupDefinition def = (ParameterGroupDefinition)groupDefIt.next();

            ParameterGroup group = new ParameterGroup(def.getIdentifier());
            List subItemIdentifiers = def.getSubItemIdentifiers();

            ValueIOSpecifier groupIoSpecifier = def.getIdentifier().getIoSpecifier();
            Iterator identifierIt = subItemIdentifiers.iterator();
            while(identifierIt.hasNext()) {
                ValueTypeIdentifier subItemID = (ValueTypeIdentifier)identifierIt.next();

                DeviceValue value = getValueByIdentifier(new ValueUniqueIdentifier(subItemID, groupIoSpecifier));
                if(value != null) group.addItem(value);
            }

            group.setListDisplayPriority(def.getListDisplayPriority());
            parameterGroups.add(group);
        }

        // Clearing the queue keeps a second call from building the same groups again; definitions
        // added later are built by the next call.
        pendingGroupDefinitions.clear();
    }

    /**
     * Rules are applied in the order they were added; the queue is kept, so a further call
     * attaches every rule's instances once more.
     */
    public void applyVisibilityRules() {
        Iterator visibilityRuleIt = pendingVisibilityRules.iterator();

        while(visibilityRuleIt.hasNext()) {
            ParameterVisibilityRule visibilityRule = (ParameterVisibilityRule)visibilityRuleIt.next();
            applyVisibilityRule(visibilityRule);
        }
    }

    /**
     * The rule names a dependant value type, and every value of that type, on any channel,
     * receives each sub-rule. Sub-rules that depend on another value get an instance shared with
     * the enforcing value found for that particular dependant value; the other sub-rules get an
     * instance with no enforcing value. Values of the type come from the value store reached
     * through the device description.
     */
    private void applyVisibilityRule(ParameterVisibilityRule visibilityRule) {
        List dependantValueRules = visibilityRule.getSubRules();
        ValueTypeIdentifier sourceValueTypeIdentifier = visibilityRule.getDependantValueIdentifier();
        List dependantValues = deviceDescription.getDeviceValueHandler().getValueStore().getValuesByType(sourceValueTypeIdentifier);

        // Go through all visibility rules per dependant value
        Iterator dependantValuesIt = dependantValues.iterator();
        while(dependantValuesIt.hasNext()) {
            DeviceValue dependantValue = (DeviceValue)dependantValuesIt.next();

            Iterator subRuleIt = dependantValueRules.iterator();
            while(subRuleIt.hasNext()) {
                ParameterVisibilitySubRuleDefinition subRuleDefinition = (ParameterVisibilitySubRuleDefinition)subRuleIt.next();

                // The continue keeps an other-value sub-rule from also being added as a plain
                // reference below.
                if(subRuleDefinition instanceof OtherValueDependantVisibilityRule) {
                    addOtherValueRule(dependantValue, subRuleDefinition);
                    continue;
                }

                addSubRuleReference(dependantValue, subRuleDefinition);
            }

        }
    }

    /**
     * The enforcing value passed is null, and only the dependant value holds this instance.
     */
    private void addSubRuleReference(DeviceValue dependantValue, ParameterVisibilitySubRuleDefinition subRuleDefinition) {
        ParameterVisibilitySubRuleInstance visibilityRuleReference = new ParameterVisibilitySubRuleInstance(this, dependantValue, null, subRuleDefinition);
        dependantValue.addVisibilityRuleReference(visibilityRuleReference);
    }

    /**
     * findEnforcingValue runs outside the try, so its RuntimeException passes through unwrapped.
     * Any exception from creating or attaching the instance is logged and rethrown with only its
     * message, without the original as cause. Both values hold the same instance; if the second
     * add fails, the first has already been made.
     */
    private void addOptionVisibilityRule(DeviceValue dependantValue, OtherValueDependantVisibilityRule currentRule) {
        DeviceValue enforcedValue = findEnforcingValue(dependantValue, currentRule);

        try {
            OptionVisibilityRuleInstance visibilityRuleReference = new OptionVisibilityRuleInstance(this, dependantValue, enforcedValue, currentRule);
            dependantValue.addVisibilityRuleReference(visibilityRuleReference);
            enforcedValue.addVisibilityRuleReference(visibilityRuleReference);
        } catch (Exception e) {
            Logger.warn("Visibility rule creation for '%s' failed!", dependantValue.toString());
            throw new RuntimeException("Visibility rule creation failed!\nReason: " + e.getMessage());
        }
    }

    /**
     * Same linking as addOptionVisibilityRule, but it builds a parameter sub-rule instance; the
     * caller has already checked the definition's class, so the cast holds.
     */
    private void addOtherValueRule(DeviceValue dependantValue, ParameterVisibilitySubRuleDefinition subRuleDefinition) {
        OtherValueDependantVisibilityRule currentRule = (OtherValueDependantVisibilityRule)subRuleDefinition;

        DeviceValue enforcedValue = findEnforcingValue(dependantValue, currentRule);

        try {
            ParameterVisibilitySubRuleInstance visibilityRuleReference = new ParameterVisibilitySubRuleInstance(this, dependantValue, enforcedValue, subRuleDefinition);
            dependantValue.addVisibilityRuleReference(visibilityRuleReference);
            enforcedValue.addVisibilityRuleReference(visibilityRuleReference);
        } catch (Exception e) {
            Logger.warn("Visibility rule creation for '%s' failed!", dependantValue.toString());
            throw new RuntimeException("Visibility rule creation failed!\nReason: " + e.getMessage());
        }
    }

    /**
     * Candidates are tried in a fixed order: the value of the condition type with exactly the
     * dependant value's IO specifier; otherwise the only value of that type, whatever its
     * specifier; otherwise the first value, in insertion order, whose channel specifier equals the
     * dependant's. Example: a dependant on channel 3, with the condition type present on channels
     * 1, 2 and 3 but none matching the full specifier, gets the channel 3 value from the third
     * step. No value of the type, or several with none on the channel, ends in the exception
     * below.
     */
    private DeviceValue findEnforcingValue(DeviceValue dependantValue, OtherValueDependantVisibilityRule visibilityRule) {
        // The condition type is computed from the dependant value itself, and it is paired with
        // the dependant's IO specifier for the exact lookup.
        ValueTypeIdentifier enforcingValueTypeIdentifier = visibilityRule.getConditionValueTypeIdentifier(dependantValue);
        ValueUniqueIdentifier enforcingValueUniqueIdentifier = new ValueUniqueIdentifier(enforcingValueTypeIdentifier, dependantValue.getIOSpecifier());

        DeviceValue enforcingValue = getValueByIdentifier(enforcingValueUniqueIdentifier);
        if(enforcingValue != null) return enforcingValue;

        List enforcingValues = getValuesByType(enforcingValueTypeIdentifier);
        if(enforcingValues.size() == 1) return (DeviceValue)enforcingValues.get(0);

        // Several candidates: pick the one on the same channel as the dependant value
        Iterator enforcingValuesIt = enforcingValues.iterator();
        while(enforcingValuesIt.hasNext()) {
            DeviceValue possibleValue = (DeviceValue)enforcingValuesIt.next();

            if(possibleValue.getIOSpecifier().getDeviceValueChannelSpecifier().equals(dependantValue.getIOSpecifier().getDeviceValueChannelSpecifier())) {
                return possibleValue;
            }
        }

        throw new RuntimeException("Cannot determine enforcing value for '" + dependantValue.getUniqueIdentifier().toString() + "'");
    }

    /**
     * Linear scan of all values in insertion order, each used through its ParameterScreenItem
     * side; groups are not searched here, findGroups covers them.
     */
    public List findScreenItems(ParameterScreenItemFilter filter) {
        List results = new ArrayList();

        Iterator screenItemIt = allValues.iterator();
        while(screenItemIt.hasNext()) {
            ParameterScreenItem screenItem = (DeviceValue)screenItemIt.next();

            if(screenItem.matchesFilter(filter)) results.add(screenItem);
        }

        return results;
    }

    /**
     * Like the fixed-identifier getters below, builds a unique identifier from a type constant and
     * a generic IO specifier, and returns the registered value or null when none was added.
     */
    public DeviceValue getDeviceName() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    /**
     * Determines the measurement value type for the given measurement specifier.
     */
    public WtrMeasurementValueType readMeasurementValue(WtrMeasurementSpecifier specifier) {
        switch(specifier.getMeasurementType()) {
            case TRANSMITTER_SPECIFIC_MEASUREMENT: {
                return transmitterMeasurementType(specifier);
            }
            case EXTERNAL_MEASUREMENT: {
                return externalInputMeasurementType(specifier);
            }
            case I2C_CHIP_MEASUREMENT: {
                return i2cMeasurementType(specifier);
            }
        }

        // Reached for any measurement type the switch does not list.
        throw new RuntimeException("Unhandled measurement type!");
    }

    private WtrMeasurementValueType i2cMeasurementType(WtrMeasurementSpecifier specifier) {
        return WtrMeasurementValueType.NONE;
    }

    /**
     * The type is read from the channel's selector value: a WTR_VALUE_TYPE specifier for the
     * channel number must match exactly one value. That value's pending data instance, not the
     * physical one used for registers, supplies the integer that parseDeviceIntegerValue maps to a
     * type. No match or several matches are logged and give NONE instead of an exception.
     */
    private WtrMeasurementValueType transmitterMeasurementType(WtrMeasurementSpecifier specifier) {
        MeasurementChannel channel = specifier.getMeasurementChannel();

        ValueIOSpecifier byMeasChannel = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.WTR_VALUE_TYPE, channel.getChannelNumber());

        DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();

        List valueHolder = valueHandler.findValues(byMeasChannel);

        if(valueHolder.size() <= 0) {
            Logger.warn("No measurement value type found for transmitter specific value at channel: %s", channel);
            return WtrMeasurementValueType.NONE;
        }

        if(valueHolder.size() > 1) {
            Logger.warn("More than one value type values found for channel: %s", channel);
            return WtrMeasurementValueType.NONE;
        }

        DeviceValue deviceValueHandler = (DeviceValue)valueHolder.get(0);
        int intValue = deviceValueHandler.getPendingDataInstance().getCurrentData().getIntegerValue();
        return WtrMeasurementValueType.parseDeviceIntegerValue(intValue);
    }

    /**
     * Same lookup as transmitterMeasurementType, on an EXTERNAL_INPUT_SELECTION specifier; here
     * the integer is a selection turned into an input type first, and that input type then names
     * the measurement type.
     */
    private WtrMeasurementValueType externalInputMeasurementType(WtrMeasurementSpecifier specifier) {
        MeasurementChannel channel = specifier.getMeasurementChannel();

        // Create ioSpecifier to get external input type
        ValueIOSpecifier byMeasChannel = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION, channel.getChannelNumber());

        DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();

        List valueHolder = valueHandler.findValues(byMeasChannel);

        if(valueHolder.size() <= 0) {
            Logger.warn("No external input selection values found for channel: %s", channel);
            return WtrMeasurementValueType.NONE;
        }

        if(valueHolder.size() > 1) {
            Logger.warn("More than one external input values found for channel: %s", channel);
            return WtrMeasurementValueType.NONE;
        }

        // Select external input type value and get its defined integer value
        DeviceValue deviceValueHandler = (DeviceValue)valueHolder.get(0);
        int intValue = deviceValueHandler.getPendingDataInstance().getCurrentData().getIntegerValue();

        // Using integer value as a selection, get the used external input type, done!
        return WtrExternalInputType.parseSelectionValue(intValue).getMeasurementType();
    }


    /**
     * Returns a value only when the specifier matches exactly one; zero and several matches both
     * log and give null, so a null result does not tell the two cases apart.
     */
    public DeviceValue findFirstValue(ValueIOSpecifier ioSpecifier) {
        List results = findValues(ioSpecifier);

        if(results.size() <= 0) {
            Logger.log("findFirstMatchingValueFor() failed, no values were returned using the given ioSpecifier filter");
            return null;
        }

        if(results.size() > 1) {
            Logger.log("findFirstMatchingValueFor() failed, given filter resulted in multiple results, this shouldn't happen!");
            return null;
        }

        return (DeviceValue)results.get(0);
    }

    /**
     * Compares every value's IO specifier with equals, so the cost grows with the value count and
     * results keep insertion order; an empty list means no match.
     */
    public List findValues(ValueIOSpecifier ioSpecifier) {
        List results = new ArrayList();

        Iterator valuesIt = getAllValues().iterator();
        while(valuesIt.hasNext()) {
            DeviceValue deviceValue = (DeviceValue)valuesIt.next();

            if(deviceValue.getIOSpecifier().equals(ioSpecifier)) {
                results.add(deviceValue);
            }
        }

        return results;
    }

    /**
     * All gateway getters below use the generic GATEWAY_STATUS specifier and differ only in the
     * type constant.
     */
    public DeviceValue getInstalledTransmitters() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getInstalledTransmittersWrite() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_WRITE,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }


    public DeviceValue getOnlineTransmitters() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getOnlineTransmittersWrite() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_WRITE,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getBatteryAlarmTransmittersBitfield() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getOnlineTransmittersBitfield() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getInstalledTransmittersBitfield() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getOnlineTransmittersBitfieldWrite() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getInstalledTransmittersBitfieldWrite() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    /**
     * Builds a new list from the table's values on each call; its order follows Hashtable
     * iteration, not the order of addOptionSet calls.
     */
    public List getOptionSets() {
        List optsets = new ArrayList();

        Iterator optsetsIt = optionSets.entrySet().iterator();
        while(optsetsIt.hasNext()) {
            Map.Entry entry = (Map.Entry)optsetsIt.next();
            optsets.add((ValueOptionSet)entry.getValue());
        }

        return optsets;
    }

    public DeviceValue getLorawanConfigValue() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(new ValueTypeIdentifier("ELVACO_LORAWAN_JOIN_EUI"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getTransmitterId() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getNetworkId() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getNetworkEncryptionKey() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    /**
     * Unlike the other getters, a missing value raises a checked exception instead of returning
     * null.
     */
    public DeviceValue getBatteryChangeBit() throws BatteryChangeBitNotApplicableException {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS));

        if(getValueByIdentifier(valueUniqueIdentifier) == null) {
            throw new BatteryChangeBitNotApplicableException("Battery change bit could not be read! Is it available in currently selected modbus?");
        }

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getDeviceTypeMajor() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_TYPE_MAJOR,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    public DeviceValue getDeviceTypeRevision() {
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_TYPE_REVISION,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return getValueByIdentifier(valueUniqueIdentifier);
    }

    /**
     * Values whose validity check is ignored are skipped; of the rest, those not yet saved to the
     * device are returned in insertion order.
     */
    public List getUnsavedValues() {
        List unsavedValues = new ArrayList();
        Iterator valuesIt = getAllValues().iterator();

        while(valuesIt.hasNext()) {
            DeviceValue value = (DeviceValue)valuesIt.next();
            if(value.isValueValidityCheckIgnored()) continue; // skip unsignificant values

            if(!value.isSavedToDevice()) {
                unsavedValues.add(value);
            }
        }

        return unsavedValues;
    }

    /**
     * A polymorphic value of the shared-register kind with no parameter visibility rules stops
     * validation with a RuntimeException; other polymorphism kinds and non-polymorphic values are
     * not checked. The rules counted are those the value holds when this runs.
     */
    public void validatePolymorphicValues() {
        Iterator allValuesIt = allValues.iterator();
        while(allValuesIt.hasNext()) {
            DeviceValue deviceValue = (DeviceValue)allValuesIt.next();

            if(deviceValue.isPolymorphicValue() && deviceValue.getPolymorphismType() == DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER) {
                if(deviceValue.getParameterVisibilityRules().size() == 0) {
                    throw new RuntimeException(
                            "Polymorphic values with " +
                            "PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER " +
                            "must have a rule definition that limits their visibility!");
                }
            }
        }
    }

    /**
     * Returns null when the channel specifier matches no value or several, as findFirstValue does.
     */
    public DeviceValue getValueByChannel(ValueIOSpecifierType specifierType, int channel) {
        return findValueByChannel(specifierType, channel);
    }

    public DeviceValue getValueByIdentifier(ValueUniqueIdentifier uniqueIdentifier) {
        return (DeviceValue)valuesByUniqueId.get(uniqueIdentifier);
    }

    /**
     * A known type returns the stored list itself, so changes to it change the index; an unknown
     * type returns a fresh empty list that is not stored, which is why addValue puts the list
     * back.
     */
    public List getValuesByType(ValueTypeIdentifier typeIdentifier) {
        List allValuesWithGivenType = (List)valuesByType.get(typeIdentifier);

        if(allValuesWithGivenType == null) return new ArrayList();
        return allValuesWithGivenType;
    }

    /**
     * Same contract as getValuesByType: the stored list for a known address, otherwise an unstored
     * empty list.
     */
    public List getValuesAtAddress(ModbusAddress address) {
        List deviceValueList = (List)valuesByAddress.get(address);

        if(deviceValueList == null) return new ArrayList();
        return deviceValueList;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<DeviceValue> getAllValues() {
        return allValues;
    }

    /**
     * Uses a channel specifier, not the measurement-channel specifier used when reading
     * measurement types.
     */
    private DeviceValue findValueByChannel(ValueIOSpecifierType specifierType, int channel) {
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specifierType, channel);

        return findFirstValue(ioSpecifier);
    }
}
