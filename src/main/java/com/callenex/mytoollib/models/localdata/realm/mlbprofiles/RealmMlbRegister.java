/*
 * Persistent form of one Modbus register from a profile: its address, register type, data type,
 * scale, unit, bit count and per-language name and description texts. Enum values are kept as
 * serialization id strings and decoded by the getters through LocalDbEnumHelper. The register type
 * comes from the dictionary list the register was parsed into, not from the register's own reply
 * data. isSignatureMatch checks a register against a function code, address, data type and bit
 * count.
 */
package com.callenex.mytoollib.models.localdata.realm.mlbprofiles;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileRegisterDto;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileTranslationObjectDto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;
import java.util.UUID;

import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class RealmMlbRegister extends RealmObject {

    @PrimaryKey
    private String uuid;
    private RealmList<RealmMlbTranslation> name;
    private RealmList<RealmMlbTranslation> description;
    private String registerType;
    private String datatype;
    private String scale;
    private String unit;
    private Integer address;
    private Integer bitCount;

    /**
     * Returns the requested language's name text, else the English one, else null; for example a
     * register holding only an English name returns that English text for any requested language.
     */
    public String getName(LanguageCode preferredLang) {
        // Try first to find a translation in the language that has been requested:
        String searchResult = null;
        RealmMlbTranslation translation = findFromLanguageList(name, preferredLang);
        if(translation!=null) {
            searchResult = translation.getText();
        } else {
            // If there is no translation in the requested language, try again with the fallback language:
            translation = findFromLanguageList(name, LanguageCode.ENGLISH);
            if(translation!=null) {
                searchResult = translation.getText();
            }
        }
        return searchResult;
    }

    /**
     * Linear scan returning the first translation whose code matches, so with duplicate languages
     * the earlier list entry wins. Each stored code is decoded with valueOf, which throws for a
     * code that is not a LanguageCode constant.
     */
    private RealmMlbTranslation findFromLanguageList(RealmList<RealmMlbTranslation> translations,
                                                            LanguageCode languageToFind) {
        for (RealmMlbTranslation translation : translations) {
            if (translation.getLanguageCode().equals(languageToFind)) {
                return translation;
            }
        }
        return null;
    }

    public RealmList<RealmMlbTranslation> getNameTranslations() {
        return name;
    }

    public RealmList<RealmMlbTranslation> getDescriptionTranslations() {
        return description;
    }

    public UUID getUuid() {
        // UUID.fromString throws IllegalArgumentException if the stored string is not a valid
        // UUID.
        return UUID.fromString(uuid);
    }

    public ProtocolAddress getModbusAddress() { return new ProtocolAddress(address); }

    public ModbusType getModbusFunctionCode() {
        return LocalDbEnumHelper.getDeserializer(ModbusType.class).getInstanceFromDbId(registerType);
    }

    public ValueDataType getDataType() {
        return LocalDbEnumHelper.getDeserializer(ValueDataType.class).getInstanceFromDbId(datatype);
    }

    public ValueScale getValueScale() {
        ValueScale.Type scaleType = LocalDbEnumHelper.getDeserializer(ValueScale.Type.class).getInstanceFromDbId(scale);
        return new ValueScale(scaleType);
    }

    public ValueUnit getValueUnit() {
        ValueUnit.Type unitType = LocalDbEnumHelper.getDeserializer(ValueUnit.Type.class).getInstanceFromDbId(unit);
        return new ValueUnit(unitType);
    }

    public UInt8 getBitCount() {
        // A register stored without a bit count reads as 0.
        return UInt8.clamped(bitCount!=null ? bitCount : 0);
    }

    /**
     * All four values must match; the bit count is compared with getBitCount, so a register stored
     * without one matches only when the passed UInt8 equals the value clamped from 0.
     */
    public boolean isSignatureMatch(ModbusType modbusFunctionCode, int modbusAddress,
                                    ValueDataType datatype, UInt8 bitCount) {
        boolean ofSameFunctionCode = modbusFunctionCode.equals(getModbusFunctionCode());
        boolean ofSameModbusAddress = modbusAddress==getModbusAddress().getAddress();
        boolean ofSameDatatype = datatype.equals(getDataType());
        boolean ofSameBitCount = bitCount.equals(getBitCount());
        return ofSameFunctionCode && ofSameModbusAddress && ofSameDatatype && ofSameBitCount;
    }

    // Removes the translation objects owned by this register.
    public void cascadeDelete() {
        // Only the translations are deleted; the register object itself is removed by the
        // dictionary afterwards.
        name.deleteAllFromRealm();
        description.deleteAllFromRealm();
    }

    public RealmMlbRegister() {
        name = new RealmList<>();
        description = new RealmList<>();
    }

    /**
     * registerEndpointTypeParsedFromJson sets the stored register type; uuid, data type and Modbus
     * address are taken from the dto, and the data type and address must be non-null.
     */
    public RealmMlbRegister(MlbProfileRegisterDto networkRegisterDto, ModbusType registerEndpointTypeParsedFromJson) {
        name = new RealmList<>();
        description = new RealmList<>();
        this.uuid = networkRegisterDto.getUuid();
        this.name = parseRegisterTranslations(networkRegisterDto.getNameTranslationAssetsList());
        this.description = parseRegisterTranslations(networkRegisterDto.getDescriptionTranslationAssetsList());
        registerType = registerEndpointTypeParsedFromJson.getLocalDbSerializationId();
        datatype = networkRegisterDto.getDataType().getLocalDbSerializationId();
        address = networkRegisterDto.getModbusAddress().intValue();
        // Unit and scale are optional in the reply; an absent one is stored as unitless or 1 per 1.
        unit = (networkRegisterDto.getUnit() != null ? networkRegisterDto.getUnit().getType() : ValueUnit.Type.UNITLESS).getLocalDbSerializationId();
        scale = (networkRegisterDto.getScale() != null ? networkRegisterDto.getScale().getType() : ValueScale.Type.SCALE_1_PER_1).getLocalDbSerializationId();
        // May be null; getBitCount then reports 0.
        bitCount = networkRegisterDto.getBitCount();
    }

    /**
     * Builds an unmanaged list with one translation per dto entry, in reply order; the dto list
     * must not be null.
     */
    private RealmList<RealmMlbTranslation> parseRegisterTranslations(List<MlbProfileTranslationObjectDto> networkTranslationList) {
        RealmList<RealmMlbTranslation> translations = new RealmList<>();
        for(MlbProfileTranslationObjectDto translationObjectFromNetwork: networkTranslationList) {
            translations.add(new RealmMlbTranslation(translationObjectFromNetwork));
        }
        return translations;
    }

}
