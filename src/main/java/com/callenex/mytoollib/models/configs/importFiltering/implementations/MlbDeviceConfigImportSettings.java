/*
 * Builds the PROXIMA_MLB import settings from the four MLB setting types, all ENABLED, so each can
 * be switched off and on again through setSettingState.
 */
package com.callenex.mytoollib.models.configs.importFiltering.implementations;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

/**
 * MLB config import settings allows MLB payload, RS485, LoraWan and device name configuration
 */
public class MlbDeviceConfigImportSettings extends ConfigImportSettings {

    public MlbDeviceConfigImportSettings() {
        super();
        this.addSettingType(SettingType.MLB_PAYLOAD_SETTINGS, SettingState.ENABLED);
        this.addSettingType(SettingType.MLB_RS485_SETTINGS, SettingState.ENABLED);
        this.addSettingType(SettingType.MLB_LORAWAN_SETTINGS, SettingState.ENABLED);
        // The device name filter accepts communications configuration parameters, so those qualify
        // while this type is enabled even though no communication type is present.
        this.addSettingType(SettingType.MLB_DEVICENAME_SETTINGS, SettingState.ENABLED);
    }

}
