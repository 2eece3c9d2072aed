/*
 * Accepts only the communications configuration parameter and wireless network information
 * specifiers; the communication and WBU network id types use it, and the operation filter accepts
 * exactly the other specifiers.
 */
package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * Communications settings filter allowing  wireless network information and communications configuration
 */
public class CommunicationSettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        if(specifierType.equals(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)) return true;
        if(specifierType.equals(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)) return true;
        return false;
    }
}
