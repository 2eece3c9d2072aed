/*
 * Capability strategy for devices without wireless transmitters: it returns a fresh, empty,
 * modifiable list on each call, so callers can iterate or add without null checks.
 */
package com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities;

import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.util.ArrayList;
import java.util.List;

public class NoWirelessCapabilitiesComponent implements DeviceWirelessCapabilitiesComponent {

    @Override
    public List<WirelessTransmitterData> getInstalledWirelessTransmitterData(CallenexDeviceDescription deviceDescription) {
        return new ArrayList<>();
    }
}
