/*
 * Abstract base for a device model that ties together a Modbus context, a value handler chosen by
 * connectivity type, a firmware handler, and the Modbus and firmware maps of a device version.
 * Subclasses supply the connectivity type and the virtualization and wireless components. Most
 * numeric getters read device data when the virtualization mode is physical and pending data
 * otherwise. Calls must come in order: construct the subclass, call initComponents so the handlers
 * exist, then initModbusMapsFor to set the device version and define values. Only after that can
 * the typed getters and the variant checks be used. Offline initialisation is allowed only in
 * VIRTUAL_DEVICE mode, online only in PHYSICAL_DEVICE mode.
 */
package com.callenex.mytoollib.models.device.descriptions;

import app.config.save.DeviceContext;

import app.device.wireless.DeviceIdentifier;

import app.firmware2.DeviceFirmware;

import app.nfc.BluetoothValueHandler;
import app.nfc.DeviceValueHandler;
import app.nfc.NfcValueHandler;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import logging.Logger;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMapInitException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.FirmwareMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.virtualization.DeviceVirtualizationComponent;
import com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities.DeviceWirelessCapabilitiesComponent;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.ArrayList;
import java.util.List;

public abstract class CallenexDeviceDescription {

    public static final int MAX_WIRELESS_TRANSMITTER_COUNT = 100;
    public static final int NUM_TRANSMITTER_EXTERNAL_MEASUREMENTS = 4;
    public static final int NUM_TRANSMITTER_SPECIFIC_MEASUREMENTS = 4;
    public static final int NUM_TRANSMITTER_I2C_MEASUREMENTS = 3;

    public enum DeviceConnectivityType {
        BLUETOOTH, NFC
    }




    /**
     * The handler fields stay null until initComponents assigns them.
     */
    protected DeviceContext modbusHandler;
    protected DeviceValueHandler valueHandler;
    protected DeviceFirmware firmwareVersionHandler;
    /**
     * Set by initModbusMapsFor; until then getDeviceType and getDeviceTypeVariant return null.
     */
    protected CallenexDeviceVersion deviceVersion;

    /**
     * Does nothing, so a subclass must set up its virtualization component in its own constructor
     * and then have initComponents called.
     */
    protected CallenexDeviceDescription(){}

    /**
     * Passes this into the handler while initComponents is still running: modbusHandler is already
     * set at that point, but valueHandler and firmwareVersionHandler are not.
     */
    private DeviceValueHandler initDeviceValueHandler() {
        switch(getConnectivityType()) {
            case BLUETOOTH:
                return new BluetoothValueHandler(this);
            case NFC:
                return new NfcValueHandler(this);
            default:
                throw new RuntimeException("Unhandled device connectivity type!");
        }
    }

    /**
     * Binds the map to this device with setDevice before initDefinitions, the same order used for
     * Modbus maps in initModbusMapsFor.
     */
    private void initFirmwareMap(CallenexDeviceVariant typeVariant) throws UnknownCallenexDeviceVariantException {
        FirmwareMapDescription firmwareMap = typeVariant.getFirmwareMap();
        firmwareMap.setDevice(this);
        firmwareMap.initDefinitions();
    }

    private void parseOptionValueVisibilityRuleDefinitions() {
        valueHandler.getValueStore().registerOptionVisibilityRules();
    }

    private void parseParameterVisibilityRuleDefinitions() {
        valueHandler.getValueStore().applyVisibilityRules();
    }

    /**
     * Puts the major type in the upper 16 bits and the minor type in the lower 16. For example,
     * major 0x0102 and minor 0x0304 give 0x01020304. Both parts are 16-bit, so the largest result
     * is 0xFFFFFFFF, which fits an unsigned 32-bit value.
     */
    public UInt32 get32BitDeviceType() {
        long type = getDeviceTypeMajor().longValue();
        type <<= 16;
        type += getDeviceTypeMinor().longValue();
        return UInt32.clamped(type);
    }

    public List<DeviceValue> getAllDeviceValues(){
        return getDeviceValueHandler().getValueStore().getAllValues();
    }

    /**
     * Builds a new list on each call and keeps the order of the value store, leaving out values
     * marked read-only.
     */
    public List<DeviceValue> getAllWritableDeviceValues(){
        List<DeviceValue> writableValues = new ArrayList<>();
        for(DeviceValue value : getAllDeviceValues()){
            if(!value.isReadOnlyValue()){
                writableValues.add(value);
            }
        }
        return writableValues;
    }

    public abstract DeviceConnectivityType getConnectivityType();

    /**
     * The cast assumes the auto-increment value holds unsigned 32-bit numeric data.
     */
    public UInt32 getDeviceBackupVersion() {
        DeviceValue autoIncrementValue = valueHandler.getAutoIncrementValue();
        // A physical device uses the value read from it; a virtual device uses the pending value.
        ValueRawData autoIncrementValueData = isPhysicalDevice() ? autoIncrementValue.getRawDeviceValue() : autoIncrementValue.getRawPendingValue();
        return (UInt32) autoIncrementValueData.getNumericData();
    }

    /**
     * NFC devices always report 0 without touching the value handler; Bluetooth devices read the
     * value, choosing between device and pending data like the other getters.
     */
    public UInt16 getDeviceConfigCompatibilityNumber() {
        switch(getConnectivityType()) {
            case NFC:
                return UInt16.clamped(0);
            case BLUETOOTH:
                DeviceValue composedConfigCompatibilityNumberValue = valueHandler.getConfigCompatibilityNumber();
                ValueRawData composedConfigCompatibilityNumberValueData = isPhysicalDevice() ? composedConfigCompatibilityNumberValue.getRawDeviceValue() : composedConfigCompatibilityNumberValue.getRawPendingValue();
                return (UInt16) composedConfigCompatibilityNumberValueData.getNumericData();
            default:
                throw new RuntimeException("Unhandled connectivity type!");
        }
    }

    /**
     * Reads the serial number value from device or pending data, choosing the same way as the
     * other getters.
     */
    public UInt32 getDeviceSerialNumber() {
        DeviceValue deviceSerialNumberValue = valueHandler.getSerialNumberValue();
        ValueRawData deviceSerialNumberValueData = isPhysicalDevice() ? deviceSerialNumberValue.getRawDeviceValue() : deviceSerialNumberValue.getRawPendingValue();
        return (UInt32) deviceSerialNumberValueData.getNumericData();
    }
    public CallenexDeviceVersion getDeviceType() {
        return deviceVersion;
    }

    /**
     * Upper half of get32BitDeviceType.
     */
    public UInt16 getDeviceTypeMajor() {
        DeviceValue typeMajorValue = valueHandler.getDeviceTypeMajorValue();
        ValueRawData typeMajorValueData = isPhysicalDevice() ? typeMajorValue.getRawDeviceValue() : typeMajorValue.getRawPendingValue();
        return (UInt16) typeMajorValueData.getNumericData();
    }

    /**
     * Reads the device type revision value, which initDeviceTypeForOffline fills with the combined
     * sub code.
     */
    public UInt16 getDeviceTypeMinor() {
        DeviceValue typeMinorValue = valueHandler.getDeviceTypeRevisionValue();
        ValueRawData typeMinorValueData = isPhysicalDevice() ? typeMinorValue.getRawDeviceValue() : typeMinorValue.getRawPendingValue();
        return (UInt16) typeMinorValueData.getNumericData();
    }

    /**
     * Null before initModbusMapsFor has run. The isX variant checks call getType on this result
     * without a null check.
     */
    public CallenexDeviceVariant getDeviceTypeVariant() {
        return deviceVersion == null ? null : deviceVersion.getTypeVariant();
    }

    public DeviceValueHandler getDeviceValueHandler(){
        return valueHandler;
    }

    public DeviceFirmware getFirmwareVersionHandler() {
        return firmwareVersionHandler;
    }

    /**
     * Delegates to the subclass's wireless component and passes this device so the component can
     * read its values.
     */
    public List<WirelessTransmitterData> getInstalledWirelessTransmitterData() {
        return getWirelessCapabilitiesComponent().getInstalledWirelessTransmitterData(this);
    }

    public DeviceContext getModbusHandler(){
        return this.modbusHandler;
    }

    public DeviceVirtualizationMode getVirtualizationMode() {
        return getVirtualizationComponent().getVirtualizationMode();
    }

    /**
     * The Modbus context is created first and the value handler second. The firmware handler comes
     * last and is built through the virtualization component. Calling this again replaces all
     * three instances.
     */
    public void initComponents() {
        modbusHandler        = new DeviceContext(this);
        valueHandler         = initDeviceValueHandler();
        firmwareVersionHandler = initializeFirmwareVersionHandler(this);
    }

    /**
     * Writes the variant codes into both the physical and the pending data. The type getters then
     * return the same values whichever data they read. The value handler must already exist, so
     * initComponents has to run first.
     */
    public void initDeviceTypeForOffline(CallenexDeviceVersion deviceType) {

        if (getVirtualizationMode() != DeviceVirtualizationMode.VIRTUAL_DEVICE)
            throw new RuntimeException("For offline devices only!");

        // Both codes come from the variant's identifier bytes: the main code becomes the major
        // type, the two sub-code bytes the revision.
        DeviceIdentifier variantCode = deviceType.getTypeVariant().getVariantBytes();

        ValueRawData mainDeviceTypeCodeValue = ValueRawData.instantiateUnsigned16(variantCode.getMainCode().intValue());
        valueHandler.getValueStore().getDeviceTypeMajor().getPhysicalDataInstance().setData(mainDeviceTypeCodeValue);
        valueHandler.getValueStore().getDeviceTypeMajor().getPendingDataInstance().setData(mainDeviceTypeCodeValue);

        // Sub code: high byte shifted above the low byte
        int high = (variantCode.getHighSubCode().intValue() << 8) + variantCode.getLowSubCode().intValue();
        ValueRawData deviceTypeSubCodeValue = ValueRawData.instantiateUnsigned16(high);
        valueHandler.getValueStore().getDeviceTypeRevision().getPhysicalDataInstance().setData(deviceTypeSubCodeValue);
        valueHandler.getValueStore().getDeviceTypeRevision().getPendingDataInstance().setData(deviceTypeSubCodeValue);
    }

    /**
     * Only the firmware map is set up here; Modbus maps and the device version are set by
     * initModbusMapsFor.
     */
    public void initFirmwareInfoForOffline(CallenexDeviceVersion deviceVersion) throws UnknownCallenexDeviceVariantException {

        if (getVirtualizationMode() != DeviceVirtualizationMode.VIRTUAL_DEVICE)
            throw new RuntimeException("For offline devices only!");

        initFirmwareMap(deviceVersion.getTypeVariant());
    }

    /**
     * Same as the offline variant, but it takes the variant directly and is allowed only for
     * physical devices.
     */
    public void initFirmwareInfoForOnline(CallenexDeviceVariant deviceVariant) throws UnknownCallenexDeviceVariantException {

        if (getVirtualizationMode() != DeviceVirtualizationMode.PHYSICAL_DEVICE)
            throw new RuntimeException("For online devices only!");

        initFirmwareMap(deviceVariant);
    }

    /**
     * Sets deviceVersion first, so getDeviceTypeVariant works while the maps define their values.
     * Every map is defined before visibility rules are parsed. Post-define actions run last, when
     * values from all maps exist and the rules are applied. Any exception is logged and rethrown
     * as ModbusMapInitException with the original as cause. deviceVersion stays set even when
     * mapping fails.
     */
    public void initModbusMapsFor(CallenexDeviceVersion deviceVersion) {
        try {

            this.deviceVersion = deviceVersion;

            List<ModbusMapDescription> modbusMaps = deviceVersion.getModbusMaps();
            for (ModbusMapDescription map : modbusMaps) {
                map.setDevice(this);
                map.initDefinitions();
            }

            parseAllVisibilityRules();
            for (ModbusMapDescription map : modbusMaps) {
                map.executePostDefineActions();
            }

        } catch (Exception e) {
            Logger.error(e, "Modbus value mapping failed! Reason: %s", e.getMessage());
            throw new ModbusMapInitException("Modbus map initialization failed! (" + e.getMessage() + ")", e);
        }
    }

    /**
     * Protected so a subclass can override it. By default it delegates to the virtualization
     * component, so that component must already be set when initComponents runs.
     */
    protected DeviceFirmware initializeFirmwareVersionHandler(CallenexDeviceDescription thisDevice) {
        return getVirtualizationComponent().initializeFirmwareVersionHandler(thisDevice);
    }

    public boolean isControlUnit() {
        switch (getDeviceTypeVariant().getType()) {
            case PROXIMA_CONTROL_UNIT:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                return true;
            default:
                return false;
        }
    }

    /**
     * The two light-hardware control unit variants count both as control units and as dongle
     * operated. The two HK instrument variants count only as dongle operated.
     */
    public boolean isDongleOperatedDevice() {
        switch (getDeviceTypeVariant().getType()) {
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
            case HK_INSTRUMENTS_AVT:
            case HK_INSTRUMENTS_DPI:
                return true;
            default:
                return false;
        }
    }

    public boolean isHKIAvt() {
        return getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT;
    }

    public boolean isHKIDpi() {
        return getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI;
    }

    public boolean isPhysicalDevice() {
        return getVirtualizationMode().equals(DeviceVirtualizationMode.PHYSICAL_DEVICE);
    }

    public boolean isVirtualDevice() {
        return getVirtualizationMode().equals(DeviceVirtualizationMode.VIRTUAL_DEVICE);
    }

    public boolean isWirelessGateway() {
        return getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT;
    }

    /**
     * True for either of the two transmitter variants.
     */
    public boolean isWirelessTransmitter() {
        return getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                || getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM;
    }

    public abstract DeviceVirtualizationComponent getVirtualizationComponent();

    public abstract DeviceWirelessCapabilitiesComponent getWirelessCapabilitiesComponent();

    /**
     * Applies parameter visibility rules before registering option value visibility rules. Being
     * public, it can also be run again outside initModbusMapsFor.
     */
    public void parseAllVisibilityRules() {

        parseParameterVisibilityRuleDefinitions();
        parseOptionValueVisibilityRuleDefinitions();
    }

}
