package com.callenex.mytoollib.models.configs.importFiltering.implementations;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

/**
 * Generic import configuration settings which allows importing all
 * catchall configuration settings for all devices.
 *
 */
public class GenericDeviceConfigImportSettings extends ConfigImportSettings {

    public GenericDeviceConfigImportSettings() {
        super();
        // Operation is the opposite of communication, so these two together accept every
        // specifier.
        this.addSettingType(SettingType.OPERATION_SETTINGS, SettingState.ENABLED);
        this.addSettingType(SettingType.COMMUNICATION_SETTINGS, SettingState.ENABLED);
    }

}
