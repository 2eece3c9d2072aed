package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.util.bits.UInt16;

import java.util.List;

import app.serial.annotations.c_2;

/**
 * MLB Profile Register DTO - these objects are included as list elements
 * in the wrapping class {@link MlbProfileRegisterDictionaryDto}.
 */
public class MlbProfileRegisterDto
{
	// Core fields present in all register sets
	@c_2("uuid")
	String uuid;
	@c_2("address")
	UInt16 modbusAddress;
	@c_2("datatype")
	MlbRegisterDataTypeDto dataType;
	@c_2("name")
	List<MlbProfileTranslationObjectDto> nameTranslationAssetsList;
	@c_2("desc")
	List<MlbProfileTranslationObjectDto> descriptionTranslationAssetsList;

	// Optional fields sometimes present
	@JsonOptional
	@c_2("scale")
	MlbRegisterScaleDto scale;
	@JsonOptional
	@c_2("unit")
	MlbRegisterUnitDto unit;
	@JsonOptional
	@c_2("num_bits")
	Integer numBits;

	/**
	 * Unlike scale and unit, a missing num_bits simply returns null here.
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
	 * Scale is optional. When the reply has none, this throws NullPointerException instead of
	 * returning null.
	 */
	public ValueScale getScale() {return this.scale.getMatchingValueScale();}

	/**
	 * Same for unit: an absent unit throws NullPointerException.
	 */
	public ValueUnit getUnit() {return this.unit.getMatchingValueUnit();}

	public String getUuid() {return this.uuid;}
}
