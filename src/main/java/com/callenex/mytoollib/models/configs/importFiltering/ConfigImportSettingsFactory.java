package com.callenex.mytoollib.models.configs.importFiltering;

import com.callenex.mytoollib.models.configs.importFiltering.implementations.GenericDeviceConfigImportSettings;
import com.callenex.mytoollib.models.configs.importFiltering.implementations.MlbDeviceConfigImportSettings;
import com.callenex.mytoollib.models.configs.importFiltering.implementations.WbuDeviceConfigImportSettings;
import com.callenex.mytoollib.models.configs.importFiltering.implementations.WtrDeviceConfigImportSettings;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

/**
 * Check which configuration import settings applies to the device type
 */
public class ConfigImportSettingsFactory {

    /**
     * Check which configuration import settings applies to the device type
     *
     * @param deviceVariant device type to check which configuration import settings should it have.
     * @return configuration import settings for the device type as ConfigImportSettings -object
     */
    public static ConfigImportSettings createConfigImportSettingsForDevice(StaticCallenexDeviceVariant deviceVariant){
        // A null deviceVariant throws NullPointerException at the switch. Each call returns a new
        // instance, so state changes on one result never reach another.
        switch (deviceVariant){
            case PROXIMA_WIRELESS_BASE_UNIT:
                return new WbuDeviceConfigImportSettings();
            case PROXIMA_WIRELESS_TRANSMITTER:
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                return new WtrDeviceConfigImportSettings();
            case PROXIMA_MLB:
                return new MlbDeviceConfigImportSettings();
            // Any variant not listed gets operation and communication settings, both enabled.
            default:
                return new GenericDeviceConfigImportSettings();
        }
    }

}
