package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import java.util.List;

import app.serial.annotations.c_2;

/**
 * Groups a profile's Modbus registers by table: discrete inputs, coils, input registers and
 * holding registers, each kept as a separate list and returned as held.
 */
public class MlbProfileRegisterDictionaryDto
{
	@c_2("discrete")
	List<MlbProfileRegisterDto> discreteRegistersList;
	@c_2("coil")
	List<MlbProfileRegisterDto> coilRegistersList;
	@c_2("input")
	List<MlbProfileRegisterDto> inputRegistersList;
	@c_2("holding")
	List<MlbProfileRegisterDto> holdingRegistersList;

	public List<MlbProfileRegisterDto> getCoilRegistersList() {return coilRegistersList;}

	public List<MlbProfileRegisterDto> getDiscreteRegistersList() {return discreteRegistersList;}

	public List<MlbProfileRegisterDto> getHoldingRegistersList() {return holdingRegistersList;}

	public List<MlbProfileRegisterDto> getInputRegistersList() {return inputRegistersList;}
}
