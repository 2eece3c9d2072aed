/*
 * Holds a config kept as a URL-safe Base64 string. Its config JSON is produced on demand by
 * decoding that string as UTF-8. Firmware data is read through the device header held by the base
 * class.
 */
package com.callenex.mytoollib.models.configs;

import android.util.Base64;

import configs.ConfigIdentity;

import java.nio.charset.StandardCharsets;

public class CloudConfig extends CallenexConfig {

    private String base64ConfigString;
    public CloudConfig(ConfigIdentity deviceDetails, String base64ConfigString, String name, String comment) {
        super(deviceDetails, name, comment);
        this.base64ConfigString = base64ConfigString;
    }

    public String getSerialized() {
        return base64ConfigString;
    }

    @Override
    public String getConfigJson() {
        // Needs the URL_SAFE flag because the stored text uses the URL-safe alphabet; plain Base64
        // flags would not decode it the same way.
        byte[] jsonData = Base64.decode(getSerialized(), Base64.URL_SAFE);
        return new String(jsonData, StandardCharsets.UTF_8);
    }

    public FirmwareVersions getFirmwareVersions() {
        // Requires a non-null device header.
        return getDeviceHeader().getFirmwareVersions();
    }
}
