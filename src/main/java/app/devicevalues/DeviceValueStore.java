/*
 * Holds the values defined for one device and indexes each of them three ways: a list in insertion
 * order, a table by unique identifier and a table from each linked Modbus address to the values
 * using it. Subclasses decide how the CPU, Pbus and wireless counts are read. The lookups for
 * those counts fall back to freshly built default values when the store has none. Device type ids
 * come from the description's value handler, read as the live device value for a physical device
 * and as the pending value otherwise.
 */
package app.devicevalues;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class DeviceValueStore {

    /**
     * This raw collection is typed as DeviceValue only by its initializer. getValues hands out
     * this same list, so callers see later additions and removals.
     */
    protected List values = new ArrayList<DeviceValue>();

    /**
     * Keyed by unique identifier. Adding a second value with an equal identifier replaces the
     * entry here, while the list keeps both.
     */
    protected Hashtable valuesById = new Hashtable<ValueUniqueIdentifier, DeviceValue>();
    /**
     * Maps each Modbus address to the list of values linked to it. A value with several registers
     * appears under each of their addresses, and removeValue drops an address key once its list
     * becomes empty.
     */
    protected Hashtable valuesByAddress = new Hashtable<ModbusAddress, List<DeviceValue>>();

    protected CallenexDeviceDescription description;

    public DeviceValueStore(CallenexDeviceDescription description) {
        this.description = description;
    }

    public abstract Integer getCpuCount();
    public abstract Integer getPbusDeviceCount();
    public abstract Integer getWirelessDeviceCount();

    /**
     * Fallback for stores without a NUM_CPUS value: an unsigned 16-bit count read from an input
     * register, limited to 0..7, with default 1. It is not added to the store, so each call builds
     * a new instance.
     */
    private static DeviceValue createCpuCountValue() {
        ModbusRegister cpuNumRegister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(9906)));

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_CPUS,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7)));

        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);

        DeviceValue value = new DeviceValue(ioSpecifier, valueType);
        value.addModbusRegisterLinkage(cpuNumRegister);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        return value;
    }

    /**
     * Same shape as the CPU fallback, but for NUM_PBUS_DEVICES and with default 0.
     */
    private static DeviceValue createPbusCountValue() {
        ModbusRegister pbusNumRegister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(9907)));

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_PBUS_DEVICES,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7)));

        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);

        DeviceValue value = new DeviceValue(ioSpecifier, valueType);
        value.addModbusRegisterLinkage(pbusNumRegister);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        return value;
    }

    /**
     * Same shape again for NUM_WIRELESS_DEVICES, with the range widened to 0..100 and default 0.
     */
    private static DeviceValue createWirelessCountValue() {
        ModbusRegister wirelessNumRegister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(9908)));

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_WIRELESS_DEVICES,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);

        DeviceValue value = new DeviceValue(ioSpecifier, valueType);
        value.addModbusRegisterLinkage(wirelessNumRegister);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        return value;
    }

    /**
     * Rejects a value that has no Modbus registers before touching any index, so a rejected add
     * leaves the store unchanged.
     */
    public void addValue(DeviceValue value) {
        if(value.getPhysicalDataInstance().getRegisterCompositionList().size() == 0) throw new RuntimeException("No modbus registers defined for value '" +
                value.getUniqueIdentifier() + "'");

        values.add(value);
        valuesById.put(value.getUniqueIdentifier(), value);

        for(Object register: value.getPhysicalDataInstance().getRegisterCompositionList()) {
            ModbusAddress address = ((ModbusRegister)register).getModbusAddress();

            // valuesAt returns the stored list itself when the address is known, or a new unstored
            // empty list otherwise. The put below is what records a new list, and it simply
            // re-stores an existing one.
            List valueList = valuesAt(address);

            // If two registers share an address, the value is added to that address's list twice.
            valueList.add(value);

            valuesByAddress.put(address, valueList);
        }
    }

    /**
     * Worked example: primary 2 and secondary 5 give (2 << 16) + 5 = 131077. The shift is done on
     * a long because a primary id of 65535 shifted by 16 already exceeds the int range.
     */
    public UInt32 getDeviceKey() {
        // primary id in the upper 16 bits, secondary id added below
        return UInt32.clamped((getPrimaryId().longValue() << 16) + getSecondaryId().intValue());
    }

    /**
     * Returns only the stored values whose IO specifier type is DEVICE_INFORMATION, as selected by
     * the strict parameter-screen filter.
     */
    public List getDeviceInfoItems() {
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.DEVICE_INFORMATION);

        return filter.filterParameterScreenItems(values);
    }

    /**
     * Reads the major type value through the description's handler: the live device reading for a
     * physical device, the pending value otherwise. The numeric data must be a UInt16 or the cast
     * throws ClassCastException.
     */
    public UInt16 getPrimaryId() {
        UInt16 primaryId = (description.isPhysicalDevice() ? (UInt16) getPrimaryValue().getRawDeviceValue().getNumericData() :
                (UInt16)getPrimaryValue().getRawPendingValue().getNumericData());

        return primaryId;
    }

    public DeviceValue getPrimaryValue() {
        return description.getDeviceValueHandler().getDeviceTypeMajorValue();
    }

    /**
     * Same selection and cast as getPrimaryId, applied to the type revision value.
     */
    public UInt16 getSecondaryId() {
        UInt16 secondaryId = (description.isPhysicalDevice() ? (UInt16)getSecondaryValue().getRawDeviceValue().getNumericData() :
                (UInt16)getSecondaryValue().getRawPendingValue().getNumericData());

        return secondaryId;
    }

    public DeviceValue getSecondaryValue() {
        return description.getDeviceValueHandler().getDeviceTypeRevisionValue();
    }

    /**
     * Looks up NUM_CPUS under the generic DEVICE_INFORMATION specifier. The Hashtable matches
     * identifiers by equals and hashCode, and a miss yields an unstored default from
     * createCpuCountValue.
     */
    public DeviceValue getCpuCountValue() {
        DeviceValue value = findValue(new ValueUniqueIdentifier(ValueTypeIdentifier.NUM_CPUS,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));

        return (value != null ? value : createCpuCountValue());
    }

    /**
     * Same lookup and fallback as getCpuCountValue, for the Pbus count.
     */
    public DeviceValue getPbusCountValue() {
        DeviceValue value = findValue(new ValueUniqueIdentifier(ValueTypeIdentifier.NUM_PBUS_DEVICES,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));

        return (value != null ? value : createPbusCountValue());
    }

    /**
     * Same lookup and fallback as getCpuCountValue, for the wireless count.
     */
    public DeviceValue getWirelessCountValue() {
        DeviceValue value = findValue(new ValueUniqueIdentifier(ValueTypeIdentifier.NUM_WIRELESS_DEVICES,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));

        return (value != null ? value : createWirelessCountValue());
    }

    /**
     * Returns null when no value with an equal identifier was added.
     */
    public DeviceValue findValue(ValueUniqueIdentifier id) {
        return (DeviceValue)valuesById.get(id);
    }

    public List getValues() {
        return values;
    }

    /**
     * A known address returns the live indexed list, so changes to it alter the index; an unknown
     * one gets a fresh list that is not stored.
     */
    public List valuesAt(ModbusAddress address) {
        List result = (List)valuesByAddress.get(address);

        return (result != null ? result : new ArrayList<DeviceValue>());
    }

    /**
     * Mirrors addValue: it runs the same register check, removes the value from the list and the
     * identifier table, then removes it from each address list.
     */
    public void removeValue(DeviceValue value) {
        if(value.getPhysicalDataInstance().getRegisterCompositionList().size() == 0) throw new RuntimeException("No modbus registers defined for value '" +
                value.getUniqueIdentifier() + "'");

        values.remove(value);
        valuesById.remove(value.getUniqueIdentifier());

        for(Object register: value.getPhysicalDataInstance().getRegisterCompositionList()) {
            ModbusAddress address = ((ModbusRegister)register).getModbusAddress();

            List valueList = valuesAt(address);

            // Removes one occurrence per register, matching the one occurrence added per register
            // in addValue.
            valueList.remove(value);

            if(valueList.size() > 0) valuesByAddress.put(address, valueList);
            else valuesByAddress.remove(address);
        }
    }
}
