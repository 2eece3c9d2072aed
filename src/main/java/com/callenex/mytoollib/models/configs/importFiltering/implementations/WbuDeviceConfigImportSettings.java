package com.callenex.mytoollib.models.configs.importFiltering.implementations;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

/**
 * WBU config import settings allows operation and communication configuration values,
 * network id settings are disabled by default
 *
 */
public class WbuDeviceConfigImportSettings extends ConfigImportSettings {

    public WbuDeviceConfigImportSettings() {
        super();
        this.addSettingType(SettingType.OPERATION_SETTINGS, SettingState.ENABLED);
        this.addSettingType(SettingType.COMMUNICATION_SETTINGS, SettingState.ENABLED);
        // While COMMUNICATION_SETTINGS is enabled, enabling this adds no new qualifying
        // specifiers, because both use the same filter.
        this.addSettingType(SettingType.WBU_NETWORK_ID_SETTINGS, SettingState.DISABLED);
    }

}
