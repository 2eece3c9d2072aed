package configs;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.configs.DeviceIdentifyingHeader;

/**
 * Mostly just used to supply a serialized and a header in a CloudConfig or LocalConfig
 *
 */
public class ConfigIdentity {
    //region private properties
    private UInt32 serialNumber;
    private UInt32 backupVersion;
    private DeviceIdentifyingHeader header;
    //endregion

    //region public interface
    public ConfigIdentity(UInt32 serialNumber, UInt32 backupVersion, DeviceIdentifyingHeader header){
        // Stored as given with no null checks. A null header fails only when
        // getCompatibilityNumber or getDeviceType is called.
        this.serialNumber = serialNumber;
        this.backupVersion = backupVersion;
        this.header = header;
    }

    public UInt32 getBackupVersion() {
        return backupVersion;
    }
    public UInt16 getCompatibilityNumber(){
        return header.getCompatibilityNumber();
    }
    public DeviceIdentifyingHeader getHeader(){ return header; }
    public UInt32 getDeviceType(){
        return header.getDeviceType();
    }
    public UInt32 getSerialNumber() {
        return serialNumber;
    }

    //endregion
}
