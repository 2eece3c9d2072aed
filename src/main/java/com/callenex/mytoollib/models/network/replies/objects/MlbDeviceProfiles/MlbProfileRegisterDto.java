package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.util.bits.UInt16;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * MLB Profile Register DTO - these objects are included as list elements
 * in the wrapping class {@link MlbProfileRegisterDictionaryDto}.
 */
public class MlbProfileRegisterDto
{
	// Core fields present in all register sets
	@SerializedName("uuid")
	String uuid;
	@SerializedName("address")
	UInt16 modbusAddress;
	@SerializedName("datatype")
	MlbRegisterDataTypeDto dataType;
	@SerializedName("name")
	List<MlbProfileTranslationObjectDto> nameTranslationAssetsList;
	@SerializedName("desc")
	List<MlbProfileTranslationObjectDto> descriptionTranslationAssetsList;

	// Optional fields sometimes present
	@JsonOptional
	@SerializedName("scale")
	MlbRegisterScaleDto scale;
	@JsonOptional
	@SerializedName("unit")
	MlbRegisterUnitDto unit;
	@JsonOptional
	@SerializedName("num_bits")
	Integer numBits;

	/**
	 * Like scale and unit, a missing num_bits simply returns null here.
	 */
	public Integer getBitCount() {return this.numBits;}

	/**
	 * A null datatype throws NullPointerException here.
	 */
	public ValueDataType getDataType() {return this.dataType.getMatchingValueDataType();}

	public List<MlbProfileTranslationObjectDto> getDescriptionTranslationAssetsList() {return this.descriptionTranslationAssetsList;}

	public UInt16 getModbusAddress() {return this.modbusAddress;}

	public List<MlbProfileTranslationObjectDto> getNameTranslationAssetsList() {return this.nameTranslationAssetsList;}

	/**
	 * Scale is optional. When the reply has none, this returns null.
	 */
	public ValueScale getScale() {return this.scale == null ? null : this.scale.getMatchingValueScale();}

	/**
	 * Same for unit: an absent unit returns null.
	 */
	public ValueUnit getUnit() {return this.unit == null ? null : this.unit.getMatchingValueUnit();}

	public String getUuid() {return this.uuid;}
}
