/*
 * Holds the raw bytes of a device description along with string key/value pairs added through put.
 * get scans the pairs in order and returns the value of the first matching key, or null if no key
 * matches.
 */
package app.nfc.config;

import app.mvp.DeviceFirmwarePair;

import java.util.HashSet;
import java.util.Set;

public class ResourceTable {
    private Set<DeviceFirmwarePair> entries = new HashSet<>();
    private byte[] bytes;

    public ResourceTable(byte[] bytes) {
        this.bytes = bytes;
    }

    public void put(String key, String value) {
        entries.add(new DeviceFirmwarePair(key, value));
    }

    public String get(String key) {
        for (DeviceFirmwarePair entry : entries) {
            if (((String) entry.first).equals(key)) {
                return (String) entry.second;
            }
        }
        return null;
    }

    public byte[] getBytes() {
        return this.bytes;
    }
}
