/*
 * Mutable record of one wireless transmitter. The constructor sets its name, ID and MAC address,
 * and setters fill in the online state, battery level and alarm, and the firmware ID and version
 * later. The MAC is stored as raw value data and converted to a UInt48 or MacAddress on each read.
 */
package com.callenex.mytoollib.models.device;

import app.util.bits.UInt32;
import app.util.bits.UInt48;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import network.MacAddress;

public class WirelessTransmitterData {

    private String transmitterName;
    private UInt8 transmitter_id;
    private ValueRawData macAddress;  // 6 bytes = 48 bits
    private boolean online = false;
    /**
     * Stays null until setBatteryLevel is called, so callers must handle a missing level.
     */
    private UInt8 batteryLevel = null;
    private boolean batteryAlarm = false;
    private UInt32 firmwareId;
    private UInt32 firmwareVersion;


    public WirelessTransmitterData(String name, UInt8 id, ValueRawData macAddress){
        transmitterName = name;
        transmitter_id = id;
        this.macAddress = macAddress;
    }

    public boolean getBatteryAlarm() {
        return batteryAlarm;
    }

    public UInt8 getBatteryLevel(){
        return batteryLevel;
    }

    public UInt32 getFirmwareId() {
        return firmwareId;
    }

    public UInt32 getFirmwareVersion() { return firmwareVersion; }

    public UInt8 getId(){
        return transmitter_id;
    }

    public MacAddress getMacAddress() {
        return new MacAddress(getMacAddressInt());
    }

    public UInt48 getMacAddressInt() {
        // The cast throws ClassCastException if the raw data's numeric form is not a UInt48.
        return (UInt48)macAddress.getNumericData();
    }

    public String getName(){
        return transmitterName;
    }

    public boolean isOnline(){
        return online;
    }

    public void setBatteryAlarm(boolean state){
        batteryAlarm = state;
    }

    public void setBatteryLevel(UInt8 batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Both firmware fields stay null until this runs, and they are always set together.
     */
    public void setFirmwareInfo(UInt32 id, UInt32 version) {
        firmwareId = id;
        firmwareVersion = version;
    }

    public void setOnline(boolean status){
        online = status;
    }
}
