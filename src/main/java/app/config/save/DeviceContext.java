package app.config.save;

import com.callenex.mytoollib.models.device.descriptions.DeviceFeatureChannelCountInfo;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

/**
 * Provides a context for a device. It keeps track of modbus registers, screen combinations and
 * measurement screen rules.
 */
public class DeviceContext {
    private CallenexDeviceDescription description;

    protected ModbusRegisterClusterer modbusRegisters;
    protected ParameterScreenCombinations screenCombinations;
    protected MeasurementVisibilityRules measurementRules;


    /**
     * Constructs a device context for the device description {@code description}
     *
     * @param description Device description to create context for
     */
    public DeviceContext(CallenexDeviceDescription description) {
        // The description must be assigned first, because ParameterScreenCombinations is built
        // from it.
        this.description = description;

        this.modbusRegisters = new ModbusRegisterClusterer();
        this.screenCombinations = new ParameterScreenCombinations(this.description);
        // The rules only store this reference while being built. They read channel counts and the
        // description later, when measurements are requested, by which point the context is fully
        // built.
        this.measurementRules = new MeasurementVisibilityRules(this);
    }


    /**
     * Nothing is cached here; every call walks the device type variant to its channel count info.
     */
    public DeviceFeatureChannelCountInfo getChannelCountInfo() {
        DeviceFeatureChannelCountInfo channelCountInfo = description
                .getDeviceTypeVariant()
                .getType()
                .getFeatureChannelCountInfo();

        return channelCountInfo;
    }

    /**
     * Returns the visibility rules for measurement inside this context
     *
     * @return visibility rules for measurements
     */
    public MeasurementVisibilityRules getMeasurementRules() {
        return measurementRules;
    }

    /**
     * Returns the shared device description for this context
     *
     * @return device description
     */
    public CallenexDeviceDescription getDescription() {
        return description;
    }

    /**
     * Returns the shared modbus register clusterer for this context
     *
     * @return register clusterer
     */
    public ModbusRegisterClusterer getModbusRegisters() {
        return modbusRegisters;
    }

    /**
     * Returns the shared screen combinations for this context
     *
     * @return screen combinations
     */
    public ParameterScreenCombinations getScreenCombinations() {
        return screenCombinations;
    }

    /**
     * Returns the amount of cascade controller channels for this device context
     *
     * @return cascade controller channel count
     */
    public int getCascadeControllerCount() {
        // MeasurementVisibilityRules treats each of these counts as the highest channel number,
        // scanning channels 1 to count.
        return getChannelCountInfo().getCascadeControllerCount();
    }

    /**
     * Returns the amount of controllers channels for this device context
     *
     * @return controller channel count
     */
    public int getControllerChannelCount() {
        return getChannelCountInfo().getControllerChannelCount();
    }

    /**
     * Returns the amount of input channels for this device context
     *
     * @return input channel count
     */
    public int getInputChannelCount() {
        return getChannelCountInfo().getInputChannelCount();
    }

    /**
     * Returns the amount of output channels for this device context
     *
     * @return output channel count
     */
    public int getOutputChannelCount() {
        return getChannelCountInfo().getOutputChannelCount();
    }

    /**
     * Returns the amount of room unit channels for this device context
     *
     * @return room unit channel count
     */
    public int getRoomUnitCount() {
        return getChannelCountInfo().getRoomUnitCount();
    }
}
