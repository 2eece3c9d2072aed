package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * Filtering to allow/disallow settings types
 */
public interface SettingFilter {

    /**
     * Check if a value specifier type belongs to the filtered value group
     *
     * @param specifierType value type specifier setting to check
     * @return true if belongs, otherwise false
     */
    boolean isSupportedSpecifier(ValueIOSpecifierType specifierType);

}
