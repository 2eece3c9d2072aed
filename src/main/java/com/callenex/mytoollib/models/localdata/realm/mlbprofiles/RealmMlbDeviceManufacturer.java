/*
 * Persistent record of the manufacturer attached to one profile: it is built from a DeviceEntry
 * when a profile is stored, and RealmMlbProfile turns its three fields back into a DeviceEntry on
 * read.
 */
package com.callenex.mytoollib.models.localdata.realm.mlbprofiles;

import io.realm.RealmObject;

import device.types.DeviceEntry;

public class RealmMlbDeviceManufacturer extends RealmObject {

    private String databaseId;
    private Integer manufacturerIdNumber;
    private String name;

    public String getDatabaseId() {
        return databaseId;
    }

    public Integer getManufacturerIdNumber() {
        return manufacturerIdNumber;
    }

    public String getName() {
        return name;
    }

    public RealmMlbDeviceManufacturer() { }

    /**
     * Takes databaseId from the entry's name and name from its code; getKind must be non-null,
     * since intValue is called on it.
     */
    public RealmMlbDeviceManufacturer(DeviceEntry manufacturer) {
        databaseId = manufacturer.getName();
        manufacturerIdNumber = manufacturer.getKind().intValue();
        name = manufacturer.getCode();
    }

}
