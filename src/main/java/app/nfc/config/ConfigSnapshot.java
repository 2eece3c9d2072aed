/*
 * Pairs a device's resource table with the config record read from it, and turns that record's
 * TLVs into a map keyed by tag byte. Outside production mode, buildTlvMap also patches the tag-17
 * entry. If its 8-byte value begins with four zero bytes, that header is replaced in place with
 * fixed bytes.
 */
package app.nfc.config;

import app.env.AppChecks;

import java.util.HashMap;
import java.util.Set;

public class ConfigSnapshot {
    private ResourceTable deviceDescription;
    private NdefConfigRecord connectedDeviceConf;

    public ConfigSnapshot(ResourceTable deviceDescription, NdefConfigRecord connectedDeviceConf) {
        this.deviceDescription = deviceDescription;
        this.connectedDeviceConf = connectedDeviceConf;
    }

    /**
     * Each TLV goes into the map under its tag, so a later TLV with the same tag overwrites an
     * earlier one. Since the record holds a set, that iteration order is unspecified. With no
     * record, an empty map is returned.
     */
    public HashMap<Byte, Tlv> buildTlvMap() {
        if (getRecord() == null) return new HashMap<>();
        Set<Tlv> connectedTlvs = getRecord().getTlvs();
        HashMap<Byte, Tlv> tlvMap = new HashMap<>();

        for (Tlv tlv : connectedTlvs) {
            tlvMap.put(tlv.getType().getTagByte(), tlv);
        }

        if (AppChecks.isNotProductionMode()) {
            Tlv devTypeTlv = tlvMap.get((byte) 17);
            if (devTypeTlv != null) {
                // getValue hands back the TLV's own array, so writing to it also changes the TLV
                // still held in the record. The map then gets a new Tlv wrapping that same array.
                byte[] valueBytes = devTypeTlv.getValue();
                // In non-production mode, any other length aborts the whole map build with a
                // RuntimeException.
                if (valueBytes.length != 8) {
                    throw new RuntimeException("Expecting 8 bytes for DEVTYPE and serial number");
                }
                // An all-zero header is replaced with fixed default bytes
                if (valueBytes[0] == 0
                        && valueBytes[1] == 0
                        && valueBytes[2] == 0
                        && valueBytes[3] == 0
                ) {
                    valueBytes[0] = 11;
                    valueBytes[1] = 0;
                    valueBytes[2] = 1;
                    valueBytes[3] = 1;
                    tlvMap.put((byte) 17, new Tlv(devTypeTlv.getType(), devTypeTlv.getLengthField(), valueBytes));
                }
            }
        }
        return tlvMap;
    }

    public NdefConfigRecord getRecord() {
        return this.connectedDeviceConf;
    }

    public ResourceTable getDeviceDescription() {
        return this.deviceDescription;
    }

    public boolean hasRecord() {
        return this.connectedDeviceConf != null;
    }

    public boolean hasDeviceDescription() {
        return this.deviceDescription != null;
    }


}
