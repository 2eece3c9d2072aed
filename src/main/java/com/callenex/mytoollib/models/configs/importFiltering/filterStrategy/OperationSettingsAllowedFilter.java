package com.callenex.mytoollib.models.configs.importFiltering.filterStrategy;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/** Operation settings filter allowing values for all other than communication configuration related settings
 */
public class OperationSettingsAllowedFilter implements SettingFilter {
    @Override
    public boolean isSupportedSpecifier(ValueIOSpecifierType specifierType) {
        // Accepts every specifier the communication filter rejects, including the MLM ones.
        return !(new CommunicationSettingsAllowedFilter().isSupportedSpecifier(specifierType));
    }
}
