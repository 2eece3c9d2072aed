/*
 * One register entry in the configuration JSON, pairing a register address with its data value
 * under "address" and "data". The address is the key JSONRegisterContainer sorts by.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration;

import com.google.gson.annotations.SerializedName;

public class JSONRegisterData {

    @SerializedName("address")
    Integer address;

    @SerializedName("data")
    Integer data;

    public JSONRegisterData(Integer address, Integer data) {
        this.address = address;
        this.data = data;
    }

    public Integer getAddress() {
        return address;
    }

    public Integer getData() {
        return data;
    }
}
