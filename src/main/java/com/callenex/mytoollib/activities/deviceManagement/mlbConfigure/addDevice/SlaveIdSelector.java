/*
 * Holds the slave id chosen for the device being added and checks it against the ids already bound
 * on the connected unit. load builds a DeviceValue describing the id and sets its pending value to
 * the lowest free id. The picker edits that pending value, and getSlaveId reads it. validate
 * reports the result to the view as onStarted when the id is taken, or onNoDevices when it is
 * free. Every availability check builds a fresh MlbSlotManager for the current connection.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import app.devices.listeners.DeviceListener;
import listeners.DevicePresenter;
import app.importsettings.ImportSettingsListener;
import logging.Logger;
import app.mlb.MlbSlotManager;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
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

import device.types.DeviceIdentity;

class SlaveIdSelector {

    private DeviceValue slaveIdValue;

    private final DevicePresenter presenter;
    private final DeviceListener view;

    private final ImportSettingsListener repository;

    /**
     * The literals 1 and 247 in createSlaveIdValue repeat these bounds, so a change here must be
     * mirrored there.
     */
    private final int minSlaveId = 1;
    private final int maxSlaveId = 247;

    public SlaveIdSelector(AddDevicePresenter presenter, MlbAddDeviceActivity view, ImportSettingsListener repository) {
        this.presenter = presenter;
        this.view = view;
        this.repository = repository;
    }

    private DeviceValue createSlaveIdValue() {

        // Describes an unsigned 16-bit numeric value, unitless, at a scale of one to one, limited
        // to 1 through 247.
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("SLAVE_ID");
        ValueDataType dataType = ValueDataType.UINT_16;
        ValuePresentationType presentation = ValuePresentationType.NUMERIC;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRawData min = ValueRawData.instantiateUnsigned16(1);
        ValueRawData max = ValueRawData.instantiateUnsigned16(247);
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, min, max);

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentation, scale, unit, range);

        ValueIOSpecifier ioDescriptor = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER);

        DeviceValue value = new DeviceValue(ioDescriptor, valueType);

        ValueRawData defaultValue = ValueRawData.instantiateUnsigned16(1);

        value.setDefaultValue(defaultValue);

        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9999));

        ModbusRegister modbusRegisterLinkage = new ModbusRegister(modbusAddress);

        value.addModbusRegisterLinkage(modbusRegisterLinkage);

        // Copies the default of 1 into the pending value, so the value reads 1 until an id is
        // assigned.
        value.resetPendingToDefault();

        return value;

    }

    private DeviceValue createAndAssignValue() {
        DeviceValue v = createSlaveIdValue();
        assignFreeSlaveId(v);
        return v;
    }

    /**
     * Scans ids upward from 1 and takes the first one not in use; for example, with 1 and 2 bound
     * it picks 3. When all 247 are taken, the loop ends without an update and the pending value
     * stays 1.
     */
    private void assignFreeSlaveId(DeviceValue value) {
        for(int i=this.minSlaveId; i<=this.maxSlaveId; i++) {
            if(!isSlaveIdTaken(i)) {
                value.updatePendingValue(ValueRawData.instantiateUnsigned16(i));
                break;
            }
        }
    }

    /**
     * Reads the pending value, which is what the picker edits. It throws NullPointerException if
     * load has not run.
     */
    public int getSlaveId() {
        return this.slaveIdValue.getRawPendingValue().getIntegerData();
    }

    boolean isSlaveIdTaken(int candidate) {

        try {

            CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            MlbSlotManager manager = new MlbSlotManager(device);

            DeviceIdentity conflictingEntry = manager.findDevice(candidate);

            // A null result from findDevice means no slot holds the candidate id.
            return conflictingEntry != null;

        } catch(NotAssociatedWithDeviceException ex) {
            // Without a connection every id counts as free, so load picks 1 and validate reports
            // the id as free.
            Logger.log("Not connected to a device?");
            return false;
        }

    }

    public void load() {
        this.slaveIdValue = this.createAndAssignValue();
    }

    public void stop() {

    }

    public void notifyView() {
        this.view.onValueChanged(this.slaveIdValue);
    }

    /**
     * Checks the current pending id once. The view cancels the wizard for a taken id and resumes
     * the step for a free one.
     */
    public void validate() {

        int slaveId = this.getSlaveId();

        if(this.isSlaveIdTaken(slaveId)) {
            view.onStarted();
        } else {
            view.onNoDevices();
        }

    }

}
