/*
 * Holds one version row: the version and its full display name. The firmware field holds the
 * detail text the presenter builds from the firmware requirement. The presenter's sort reads the
 * raw requirement again through getVersion.
 */
package app.deviceselect;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;

public class VersionItem
{
    CallenexDeviceVersion version;
    String firmware;
    String fullName;


    public VersionItem(String fullName, String firmware, CallenexDeviceVersion version)
    {
        this.fullName = fullName;
        this.firmware = firmware;
        this.version = version;
    }

    public CallenexDeviceVersion getVersion()
    {
        return version;
    }

    public String getFirmware()
    {
        return firmware;
    }

    public String getFullName()
    {
        return fullName;
    }



}
