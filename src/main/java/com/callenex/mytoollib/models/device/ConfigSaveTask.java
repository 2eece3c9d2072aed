/*
 * Holds a non-empty batch of device values to save, plus a flag telling whether the device must
 * restart afterwards; both are set in the constructor and read through getters.
 */
package com.callenex.mytoollib.models.device;

import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.List;

public class ConfigSaveTask {

    private List<DeviceValue> valuesToSave;
    private boolean deviceRestartRequired;

    public ConfigSaveTask(List<DeviceValue> valuesToSave, boolean deviceRestartRequired) {
        // Null or empty lists are rejected with an unchecked exception, so every built task
        // carries at least one value.
        if (valuesToSave==null || valuesToSave.size()==0)
            throw new RuntimeException("Save task should contain at least one value to save!");
        this.valuesToSave = valuesToSave;
        this.deviceRestartRequired = deviceRestartRequired;
    }

    public List<DeviceValue> getValuesToSave() { return valuesToSave; }

    public boolean isDeviceRestartRequired() { return deviceRestartRequired; }
}
