/*
 * Accepts only the MLM_MODBUS_SETTINGS specifier and returns false for all others;
 * MLB_RS485_SETTINGS uses it to decide which imported values qualify.
 */
package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * MLB RS485 settings filter allowing Modbus configuration
 */
public class MlbRs485SettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        if(specifierType.equals(ValueIOSpecifierType.MLM_MODBUS_SETTINGS)) return true;
        return false;
    }
}
