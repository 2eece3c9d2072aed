/*
 * A class with only an empty no-argument constructor and no state.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

public class WirelessMeasurementChannel {


    public WirelessMeasurementChannel() {

    }


}
