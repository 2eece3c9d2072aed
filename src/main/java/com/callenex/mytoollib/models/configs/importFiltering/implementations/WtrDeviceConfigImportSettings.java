/*
 * Used for both transmitter variants: operation values stay enabled and communication is
 * NOT_ALLOWED, so communication specifiers never qualify and setSettingState on that type throws.
 */
package com.callenex.mytoollib.models.configs.importFiltering.implementations;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

/**
 * WTR config import settings allows other than communication configuration values
 *
 */
public class WtrDeviceConfigImportSettings extends ConfigImportSettings {

    public WtrDeviceConfigImportSettings() {
        super();
        this.addSettingType(SettingType.OPERATION_SETTINGS, SettingState.ENABLED);
        this.addSettingType(SettingType.COMMUNICATION_SETTINGS, SettingState.NOT_ALLOWED);
    }

}
