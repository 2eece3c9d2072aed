/*
 * Contract for listing the wireless transmitters attached to a device, read from the given device
 * description.
 */
package com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities;

import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.util.List;

public interface DeviceWirelessCapabilitiesComponent {

    List<WirelessTransmitterData> getInstalledWirelessTransmitterData(CallenexDeviceDescription deviceDescription);
}
