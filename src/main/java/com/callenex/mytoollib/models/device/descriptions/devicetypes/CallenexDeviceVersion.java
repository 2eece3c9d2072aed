/*
 * Base for a device version description: a variant plus a firmware version requirement, with
 * per-language full names, translation asset ids and Modbus maps attached through the add methods.
 * The base constructor creates only the name map and the asset list, so subclasses must set
 * typeVariant, firmwareVersion and modbusMapDescriptions themselves. Until they do,
 * addModbusMapToUse, getDeviceVersionIdentifier and sortIdentifierString throw
 * NullPointerException.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CallenexDeviceVersion {
    protected HashMap<LanguageCode, String> fullNameTranslations;
    protected List<String> translationAssetIds;
    protected CallenexDeviceVariant typeVariant;
    protected UInt32 firmwareVersion;
    protected List<ModbusMapDescription> modbusMapDescriptions;

    public CallenexDeviceVersion()
    {
        fullNameTranslations = new HashMap<>();
        translationAssetIds = new ArrayList<>();
    }

    public void addFullNameTranslation(LanguageCode language, String fullName) {
        // Adding a second name for the same language replaces the first.
        fullNameTranslations.put(language, fullName);
    }

    public void addTranslationAssetToUse(String languageAssetId) {
        translationAssetIds.add(languageAssetId);
    }

    public void addModbusMapToUse(ModbusMapDescription modbusMapDescription) {
        modbusMapDescriptions.add(modbusMapDescription);
    }


    public CallenexDeviceVariant getTypeVariant() {
        return typeVariant;
    }

    public UInt32 getFirmwareVersionRequirement() {
        return firmwareVersion;
    }

    public DeviceVersionIdentifier getDeviceVersionIdentifier() {
        // Pairs the variant's bytes with the firmware requirement; DynamicCallenexDeviceVersion
        // passes this key to findBestVersion.
        return new DeviceVersionIdentifier( getTypeVariant().getVariantBytes(), getFirmwareVersionRequirement() );
    }

    public String getFullDisplayName(LanguageCode activeLanguage){
        // Returns null when no name was added for that language; there is no fallback language.
        return fullNameTranslations.get(activeLanguage);
    }

    public List<String> getTranslationAssetIds(){
        // Returns the live list, so changes made by a caller show up in this version.
        return translationAssetIds;
    }

    public List<ModbusMapDescription> getModbusMaps(){
        return modbusMapDescriptions;
    }

    public abstract boolean isDynamicDeviceType();

    public String sortIdentifierString() {
        // Example: database identifier "proxima_cu" and firmware 5 give "proxima_cu-5". For an
        // unknown variant this throws, because its getDatabaseIdentifier throws.
        return typeVariant.getDatabaseIdentifier() + "-" + firmwareVersion.longValue();
    }
}
