/*
 * Accepts only the communications configuration parameter specifier and rejects every other one,
 * including wireless network information, which the communication filter still takes.
 */
package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * MLB device name filter allowing communications configuration parameters
 */
public class MlbDeviceNameSettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        if(specifierType.equals(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)) return true;
        return false;
    }
}
