/*
 * Abstract source of FirmwareData. One getter takes a device description and the other takes no
 * arguments; FirmwareVersionDataFactory supplies the implementation.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

public abstract class FirmwareVersionData {

    public abstract FirmwareData getNordicVersionData(CallenexDeviceDescription deviceDescription);

    public abstract FirmwareData getSTVersionData();

}
