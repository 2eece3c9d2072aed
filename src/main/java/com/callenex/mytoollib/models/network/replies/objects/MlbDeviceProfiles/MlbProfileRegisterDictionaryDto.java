/*
 * Groups a profile's register definitions into four lists, read from the reply's discrete, coil,
 * input and holding keys, which are the four Modbus data tables. Each list holds
 * MlbProfileRegisterDto entries.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MlbProfileRegisterDictionaryDto
{
	/**
	 * A missing key leaves its list null rather than empty.
	 */
	@SerializedName("discrete")
	List<MlbProfileRegisterDto> discreteRegistersList;
	@SerializedName("coil")
	List<MlbProfileRegisterDto> coilRegistersList;
	@SerializedName("input")
	List<MlbProfileRegisterDto> inputRegistersList;
	@SerializedName("holding")
	List<MlbProfileRegisterDto> holdingRegistersList;

	public List<MlbProfileRegisterDto> getCoilRegistersList() {return coilRegistersList;}

	public List<MlbProfileRegisterDto> getDiscreteRegistersList() {return discreteRegistersList;}

	public List<MlbProfileRegisterDto> getHoldingRegistersList() {return holdingRegistersList;}

	public List<MlbProfileRegisterDto> getInputRegistersList() {return inputRegistersList;}
}
