/*
 * Holds, per device group, a map from each import setting type to its state, filled by subclass
 * constructors through addSettingType. Callers read the types sorted by UI order, switch states
 * with setSettingState, and ask isQualifyingValueSpecifier whether a value's specifier is accepted
 * by the filter of any enabled type. Each SettingType carries its specifier filter, a UI order and
 * a display string resource.
 */
package com.callenex.mytoollib.models.configs.importFiltering;

import logging.Logger;

import app.res.ids.StringIds2;

import androidx.annotation.StringRes;

import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.CommunicationSettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.MlbDeviceNameSettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.MlbLorawanSettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.MlbPayloadSettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.MlbRs485SettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.OperationSettingsAllowedFilter;
import com.callenex.mytoollib.models.configs.importFiltering.filterStrategy.SettingFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings for defining what data to import from a config file
 */
public abstract class ConfigImportSettings implements Serializable {

    /**
     * Keys are only the types a subclass added; a type missing from the map counts as not defined
     * for this group.
     */
    private Map<SettingType, SettingState> settingsMap;

    public ConfigImportSettings(){
        this.settingsMap = new HashMap<SettingType, SettingState>();
    }

    /**
     * Adding the same type twice overwrites the earlier state, because the map holds one state per
     * type.
     */
    protected void addSettingType(SettingType type, SettingState state) {
        this.settingsMap.put(type, state);
    }

    /**
     * Filters the sorted list, so the enabled types also come back in ascending uiOrder; an empty
     * map gives an empty list.
     */
    public List<SettingType> getEnabledSettingsList() {
        List<SettingType> enabledList = new ArrayList<>();
        for (SettingType setting : getSettingsList()) {
            if(this.isSettingEnabled(setting)) enabledList.add(setting);
        }
        return enabledList;
    }

    /**
     * Returns null for a type that was never added, rather than throwing as setSettingState does.
     */
    public SettingState getSettingState(SettingType settingType) {
        return this.settingsMap.get(settingType);
    }
    public List<SettingType> getSettingsList(){
        // HashMap key order is undefined, so sorting by uiOrder gives a stable UI order; types
        // with equal uiOrder keep whatever order the key set gave.
        List<SettingType> list = new ArrayList<>(this.settingsMap.keySet());
        Collections.sort(list, SettingType.comparator);
        return list;
    }

    public boolean hasSetting(SettingType settingType) {
        return this.settingsMap.containsKey(settingType);
    }

    /**
     * For WTR settings and COMMUNICATIONS_CONF_PARAMETER: OPERATION_SETTINGS is enabled but its
     * filter rejects communication specifiers, and COMMUNICATION_SETTINGS is NOT_ALLOWED so it is
     * not checked, giving false.
     */
    public boolean isQualifyingValueSpecifier(ValueIOSpecifierType specifier){
        for (SettingType setting : this.getEnabledSettingsList()) {
            if(setting.isSupportedSpecifier(specifier)) return true;
        }
        return false;
    }

    public boolean isSettingEnabled(SettingType settingType){
        // An unknown type logs a warning and reads as disabled instead of throwing.
        if(!this.settingsMap.containsKey(settingType)){
            Logger.warn("Setting %s not found from this settings map!", settingType);
            return false;
        }
        // Both DISABLED and NOT_ALLOWED read as not enabled.
        return (this.settingsMap.get(settingType) == SettingState.ENABLED);
    }

    public void setSettingState(SettingType settingType, SettingState state){
        if(this.settingsMap.containsKey(settingType)){
            // A NOT_ALLOWED type stays locked, but any other state may be set, including
            // NOT_ALLOWED, which then locks that type.
            if(this.settingsMap.get(settingType) != SettingState.NOT_ALLOWED) {
                this.settingsMap.put(settingType, state);
            } else {
                throw new RuntimeException("Setting type '" + settingType.toString() + "' is in NOT ALLOWED state, and cannot be modified!");
            }
        } else {
            throw new RuntimeException("Setting type '" + settingType.toString() + "' not defined for this import setting group and thus cannot be modified");
        }
    }

    public enum SettingState {
        DISABLED,
        ENABLED,
        NOT_ALLOWED
    }

    public enum SettingType {
        /**
         * Each constant owns one filter instance, so filter classes are shared through the enum
         * for the life of the program.
         */
        OPERATION_SETTINGS(new OperationSettingsAllowedFilter(), 1, StringIds2.import_settings_operation),
        COMMUNICATION_SETTINGS(new CommunicationSettingsAllowedFilter(), 2, StringIds2.import_settings_communication),
        /**
         * Uses the same filter as COMMUNICATION_SETTINGS, so it accepts exactly the same
         * specifiers.
         */
        WBU_NETWORK_ID_SETTINGS(new CommunicationSettingsAllowedFilter(),3, StringIds2.import_settings_wbu_network_id),
        /**
         * The MLB types reuse uiOrder 1 to 4; the order only matters among the types in one
         * settings map.
         */
        MLB_PAYLOAD_SETTINGS(new MlbPayloadSettingsAllowedFilter(), 1, StringIds2.import_settings_mlb_payload),
        MLB_RS485_SETTINGS(new MlbRs485SettingsAllowedFilter(), 2, StringIds2.import_settings_mlb_rs485),
        MLB_LORAWAN_SETTINGS(new MlbLorawanSettingsAllowedFilter(), 3, StringIds2.import_settings_mlb_lorawan),
        MLB_DEVICENAME_SETTINGS(new MlbDeviceNameSettingsAllowedFilter(), 4, StringIds2.import_settings_mlb_device_name),
        ;

        @StringRes
        private int displayNameResource;
        private int uiOrder;
        private SettingFilter settingFilter;
        SettingType(SettingFilter settingFilter, int uiOrder, @StringRes int displayNameResource) {
            this.settingFilter = settingFilter;
            this.uiOrder = uiOrder;
            this.displayNameResource = displayNameResource;
        }

        public boolean isSupportedSpecifier(ValueIOSpecifierType specifier) {
            return this.settingFilter.isSupportedSpecifier(specifier);
        }

        @StringRes
        public int getDisplayNameResource() {
            return this.displayNameResource;
        }

        /**
         * Sorts ascending by uiOrder, e.g. WBU types come out operation (1), communication (2),
         * network id (3).
         */
        public static Comparator<SettingType> comparator = new Comparator<SettingType>() {
            @Override
            public int compare(SettingType o1, SettingType o2) {
                return Integer.compare(o1.uiOrder, o2.uiOrder);
            }
        };
    }

}
