/*
 * Enumerates device classes. Each constant pairs a string id used for local database storage with
 * a string resource for its display name. getLocalDbSerializationId writes the string id, and
 * getInstanceFromDbId maps a stored id back by scanning all constants through LocalDbEnumHelper.
 */
package device.types;

import app.res.ids.StringIds2;
import app.strings.AppUtils;

import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;

/**
 * Main device class.
 *
 * <p>Describes the device's primary function.</p>
 */
public enum DeviceClass implements LocalDbEnumSerializable
{
    /**
     * The first argument is the stored id and must stay unchanged once records exist, or stored
     * rows no longer match any constant. The second argument is the display-name resource.
     */
    NONE("none", StringIds2.device_class_none),
    TEMP_TRANSMITTER("temp_transmitter", StringIds2.device_class_temp_transmitter),
    HUMIDITY_TRANSMITTER("humidity_transmitter", StringIds2.device_class_humidity_transmitter),
    CO2_TRANSMITTER("co2_transmitter", StringIds2.device_class_co2_transmitter),
    CONCENTRATION_TRANSMITTER("concentration_transmitter", StringIds2.device_class_concentration_transmitter),
    PM_TRANSMITTER("pm_transmitter", StringIds2.device_class_pm_transmitter),
    VOC_TRANSMITTER("voc_transmitter", StringIds2.device_class_voc_transmitter),
    AIR_PRESSURE_TRANSMITTER("air_pressure_transmitter", StringIds2.device_class_air_pressure_transmitter),
    AIR_VELOCITY_TRANSMITTER("air_velocity_transmitter", StringIds2.device_class_air_velocity_transmitter),
    WATER_PRESSURE_TRANSMITTER("water_pressure_transmitter", StringIds2.device_class_water_pressure_transmitter),
    SMOKE_TRANSMITTER("smoke_transmitter", StringIds2.device_class_smoke_transmitter),
    WIND_TRANSMITTER("wind_transmitter", StringIds2.device_class_wind_transmitter),
    RAIN_TRANSMITTER("rain_transmitter", StringIds2.device_class_rain_transmitter),
    ENERGY_METER("energy_meter", StringIds2.device_class_energy_meter),
    WATER_METER("water_meter", StringIds2.device_class_water_meter),
    WIRELESS_GATEWAY("wireless_gateway", StringIds2.device_class_wireless_gateway),
    IO_UNIT("io_unit", StringIds2.device_class_io_unit),
    CONTROLLER("controller", StringIds2.device_class_controller),
    ROOM_CONTROLLER("room_controller", StringIds2.device_class_room_controller),
    VALVE("valve", StringIds2.device_class_valve),
    ACTUATOR("actuator", StringIds2.device_class_actuator),
    CONVERTER("converter", StringIds2.device_class_converter),
    DRIVER("driver", StringIds2.device_class_driver),
    TRANSMITTER("transmitter", StringIds2.device_class_transmitter);

    /**
     * This resource id is passed to AppUtils.getResString each time getDisplayName is called, so
     * the text is looked up at call time rather than held in the constant.
     */
    private int nameResId;
    private String dbId;

    /**
     * Both values are fixed per constant at class load and have no setters.
     */
    DeviceClass(String dbId, int nameResId)
    {
        this.dbId = dbId;
        this.nameResId = nameResId;
    }

    public CharSequence getDisplayName()
    {
        return AppUtils.getResString(nameResId);
    }

    @Override
    public DeviceClass getInstanceFromDbId(String dbId)
    {
        // Although this is an instance method, it ignores the constant it is called on and
        // searches values(), so any constant can serve as the receiver.
        return LocalDbEnumHelper.findInstanceForId(DeviceClass.values(), dbId);
    }

    @Override
    public String getLocalDbSerializationId()
    {
        return dbId;
    }
}
