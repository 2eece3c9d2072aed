/*
 * Describes the firmware map for NFC devices. Only the device-info hook does work: it builds two
 * NFC tag associations. Each association gathers device values that are linked to input registers,
 * given defaults and added to the value handler, and is then registered with that handler. The
 * first tag carries device type, revision and a 32-bit serial number; the second carries the
 * primary firmware type and version, both 32 bits. The CPU, storage and install-slot hooks are
 * left empty, so initDefinitions adds nothing beyond these two tags.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.implementations;

import app.nfc.config.EndianMode;
import app.nfc.config.TlvType;

import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.NfcFirmwareMapDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterNfcTagAssociation;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class FirmwareMapDescription_Nfc extends NfcFirmwareMapDescription {


    private final static int NUM_PBUS_DEVICES_DEFAULT = 0;
    private final static int NUM_WIRELESS_DEVICES_DEFAULT = 0;
    private final static int NUM_CPUS_DEFAULT = 1;




    /**
     * Builds one tag association holding device type and revision (two bytes each) and the serial
     * number (four bytes), all little-endian; the widths 2, 2 and 4 sum to 8.
     */
    private void initTagDeviceTypeAndSerialNumber() {

        // The TLV type is registered under a readable name with the tag byte given here; the
        // association is filled below and registered with the handler last.
        final ParameterNfcTagAssociation paramRef = new ParameterNfcTagAssociation(
                TlvType.register ("Devtype/Sernum", (byte) 0x11));

        // Device type lives in one input register; revision and serial number use the next three
        // addresses, 0x26ad to 0x26af.
        final ModbusRegister device_typeregister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26ac)));

        final DeviceValue newDevType = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_TYPE_MAJOR,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff))
                ));

        newDevType.addModbusRegisterLinkage(device_typeregister);

        // Device type defaults to 0x0001, while revision, serial number and both firmware fields
        // default to zero.
        newDevType.setDefaultValue(ValueRawData.instantiateUnsigned16(0x0001));

        // Each value is added to the handler before its reference is attached to the association,
        // so the handler already holds every value the tag points to when the association is
        // registered.
        getDeviceValueHandler().addValue(newDevType);

        // The width 2 matches the two-byte UINT_16 type; the serial number below uses 4 for its
        // UINT_32.
        paramRef.addParameterReference(newDevType, 2, EndianMode.LE);





        final ModbusRegister device_revisionregister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26ad)));

        final DeviceValue newDevRevision = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_TYPE_REVISION,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff))
                ));
        newDevRevision.addModbusRegisterLinkage(device_revisionregister);

        newDevRevision.setDefaultValue(ValueRawData.instantiateUnsigned16(0x0000));

        getDeviceValueHandler().addValue(newDevRevision);

        paramRef.addParameterReference(newDevRevision, 2, EndianMode.LE);






        // The serial number spans two consecutive input registers, linked low then high, the same
        // order initU32FWValue uses in the base class.
        final ModbusRegister device_sernum_low_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26ae)));

        final ModbusRegister device_sernum_high_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26af)));


        final DeviceValue newDevSerNum = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.SERIAL_NUMBER,
                        ValueDataType.UINT_32,
                        ValuePresentationType.DEVICE_SERIAL_NUMBER,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0L),
                                ValueRawData.instantiateUnsigned32(0xffffffffL))
                ));

        newDevSerNum.addModbusRegisterLinkage(device_sernum_low_register);
        newDevSerNum.addModbusRegisterLinkage(device_sernum_high_register);

        newDevSerNum.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        getDeviceValueHandler().addValue(newDevSerNum);

        paramRef.addParameterReference(newDevSerNum, 4, EndianMode.LE);


        // Registering last means the association is handed over with all three references already
        // attached.
        getDeviceValueHandler().registerAssociation(paramRef);
    }








    /**
     * Builds a second tag association holding the primary firmware type and version, each a 32-bit
     * little-endian value over two consecutive input registers, 0x26bd/0x26be and 0x26bf/0x26c0.
     */
    private void initTagPrimaryFwTypeAndVersion() {

        final ParameterNfcTagAssociation paramRef = new ParameterNfcTagAssociation(
                TlvType.register ("Primary FW type/version info", (byte) 'C'));

        final ModbusRegister fw_type_low_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26bd)));

        final ModbusRegister fw_type_high_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26be)));


        // initU32FWValue would neither set a default nor return the value for the tag reference,
        // so the value is built here directly.
        final DeviceValue newFwType = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.PRIMARY_SOFTWARE_ID,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0L),
                                ValueRawData.instantiateUnsigned32(0xffffffffL))
                ));

        newFwType.addModbusRegisterLinkage(fw_type_low_register);
        newFwType.addModbusRegisterLinkage(fw_type_high_register);

        newFwType.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        getDeviceValueHandler().addValue(newFwType);

        // Four bytes little-endian, the same width used for the version below.
        paramRef.addParameterReference(newFwType, 4, EndianMode.LE);





        final ModbusRegister fw_version_low_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26bf)));

        final ModbusRegister fw_version_high_register = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(0x26c0)));


        final DeviceValue newFwVersion = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0L),
                                ValueRawData.instantiateUnsigned32(0xffffffffL))
                ));

        newFwVersion.addModbusRegisterLinkage(fw_version_low_register);
        newFwVersion.addModbusRegisterLinkage(fw_version_high_register);

        newFwVersion.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        getDeviceValueHandler().addValue(newFwVersion);

        paramRef.addParameterReference(newFwVersion, 4, EndianMode.LE);


        // As with the first tag, the association is registered only after both references are
        // attached.
        getDeviceValueHandler().registerAssociation(paramRef);
    }












    /**
     * The device type and serial number tag is registered before the firmware tag, so the handler
     * receives its values first.
     */
    @Override
    protected void initDeviceInfoData() {

        initTagDeviceTypeAndSerialNumber();
        initTagPrimaryFwTypeAndVersion();
    }

    /**
     * Left empty, so no CPU count values are defined for this map.
     */
    @Override
    protected void initCpuNumData() {

    }


    /**
     * Empty as well; no storage slot values are added.
     */
    @Override
    protected void initStorageSlotData() {

    }


    /**
     * Empty; no local install slot values are added.
     */
    @Override
    protected void initLocalInstallSlotData() {

    }



    /**
     * Empty; no remote install slot values are added, so the last hook of initDefinitions
     * contributes nothing.
     */
    @Override
    protected void initRemoteInstallSlotData() {


    }

}
