/*
 * Accepts five specifiers, the MLM device list parameter plus the type selection and conf
 * parameter forms of both transmit and payload settings, and rejects everything else;
 * MLB_PAYLOAD_SETTINGS relies on it.
 */
package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * MLB payload settings filter allowing device list, transmit and payload configuration
 */
public class MlbPayloadSettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        if(specifierType.equals(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER)) return true;
        // The transmit and payload groups each match both their selection and parameter
        // specifiers, so one enabled setting lets both forms through together.
        if(specifierType.equals(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION)) return true;
        if(specifierType.equals(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER)) return true;
        if(specifierType.equals(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_TYPE_SELECTION)) return true;
        if(specifierType.equals(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER)) return true;
        return false;
    }
}
