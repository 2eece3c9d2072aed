package com.callenex.mytoollib.models.device.values.ValueInstance;

import com.callenex.mytoollib.models.device.modbus.ModbusRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class for handling situation where we require information about when all requested modbus
 * registers are updated before responding.
 */
class ModbusUpdateBuffer
{
    /**
     * Keyed by register, so adding the same register twice tracks it once. A value is set back to
     * NOT_UPDATED after each completed round.
     */
    private HashMap<ModbusRegister, RegisterUpdateStatus> registerUpdateStatusMap;
    private List<ModbusUpdateListener> myListeners;

    /**
     * The constructor's listener is registered first, so it is notified before any listener added
     * later through addListener.
     */
    ModbusUpdateBuffer(ModbusUpdateListener listener)
    {
        this.registerUpdateStatusMap = new HashMap<>();
        this.myListeners = new ArrayList<>();
        myListeners.add(listener);
    }


    private void doRegisterUpdateCheck()
    {
        // Listeners are called before the reset. During the callback every tracked register still
        // reads UPDATED.
        if (isAllRegistersUpdated())
        {
            for (ModbusUpdateListener listener : myListeners)
            {
                listener.onAllModbusRegistersUpdated();
            }
            // Starts the next round, so every tracked register must be reported again before
            // listeners fire again.
            resetRegisterUpdateStatuses();
        }
    }

    /**
     * With no tracked registers this returns true.
     */
    private boolean isAllRegistersUpdated()
    {
        for (Map.Entry<ModbusRegister, RegisterUpdateStatus> entry : registerUpdateStatusMap.entrySet())
        {
            if ( entry.getValue().equals(RegisterUpdateStatus.NOT_UPDATED) )
            {
                return false;
            }
        }
        return true;
    }

    private void resetRegisterUpdateStatuses()
    {
        for (Map.Entry<ModbusRegister, RegisterUpdateStatus> entry : registerUpdateStatusMap.entrySet())
        {
            ModbusRegister register = entry.getKey();
            // Only replaces the value of an existing key. That is not a structural change to the
            // HashMap, so iterating its entrySet at the same time does not throw
            // ConcurrentModificationException.
            registerUpdateStatusMap.put(register, RegisterUpdateStatus.NOT_UPDATED);
        }
    }

    /**
     * Adds a listener to your managed listeners. The {@link com.callenex.mytoollib.models.device.values.ValueInstance.ModbusUpdateListener#onAllModbusRegistersUpdated()}
     * method will be called on a registered listener when all registered modbus registers since the construction of this buffer, or when all registered modbus
     * registers has been reported updated since last access..
     *
     * @param listener The new managed listener.
     */
    public void addListener(ModbusUpdateListener listener)
    {
        myListeners.add(listener);
    }

    /**
     * Adds a modbus register to the buffer to be tracked for update status
     *
     * @param modbusRegister The register to track
     */
    public void addModbusAddress(ModbusRegister modbusRegister)
    {
        // Also re-arms a register that was already UPDATED in the current round.
        registerUpdateStatusMap.put(modbusRegister, RegisterUpdateStatus.NOT_UPDATED);
    }

    /**
     * This method must be called each time a tracked register is updated.
     *
     * @param modbusRegister  The updated register.
     */
    public void handleModbusValueUpdated(ModbusRegister modbusRegister)
    {
        // A register that was never added is tracked from here on, already marked UPDATED.
        registerUpdateStatusMap.put(modbusRegister, RegisterUpdateStatus.UPDATED);
        doRegisterUpdateCheck();
    }
}
