/*
 * Returns fixed counts of one CPU, no Pbus devices and no wireless devices, without consulting any
 * stored value or the device description.
 */
package app.devicevalues;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class StubDeviceValues extends DeviceValueStore {

    public StubDeviceValues(CallenexDeviceDescription description) {
        super(description);
    }

    @Override
    public Integer getCpuCount() {
        return 1;
    }

    @Override
    public Integer getPbusDeviceCount() {
        return 0;
    }

    @Override
    public Integer getWirelessDeviceCount() {
        return 0;
    }

}
