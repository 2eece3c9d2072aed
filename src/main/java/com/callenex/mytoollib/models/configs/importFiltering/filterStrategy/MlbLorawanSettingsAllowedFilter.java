/*
 * Accepts only the MLM_LORAWAN_SETTINGS specifier and returns false for all others;
 * MLB_LORAWAN_SETTINGS uses it to decide which imported values qualify.
 */
package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * MLB Lorawan settings filter allowing Lorawan configuration
 */
public class MlbLorawanSettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        if(specifierType.equals(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS)) return true;
        return false;
    }
}
