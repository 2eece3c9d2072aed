/*
 * Immutable record of five feature counts for a device: input channels, output channels,
 * controller channels, cascade controllers and room units. NO_CHANNELED_FEATURES is a shared
 * instance with every count zero.
 */
package com.callenex.mytoollib.models.device.descriptions;

public class DeviceFeatureChannelCountInfo {

    /**
     * Can be shared safely because every field is final and there are no setters.
     */
    public static final DeviceFeatureChannelCountInfo NO_CHANNELED_FEATURES =
            new DeviceFeatureChannelCountInfo(0, 0, 0, 0, 0);


    private final int inputChannelCount;
    private final int outputChannelCount;
    private final int controllerChannelCount;
    private final int cascadeControllerCount;
    private final int roomUnitCount;

    /**
     * No range checks: zero or negative counts are stored as given.
     */
    public DeviceFeatureChannelCountInfo(int inputChannelCount, int outputChannelCount,
                                         int controllerChannelCount, int cascadeControllerCount,
                                         int roomUnitCount) {
        this.inputChannelCount      = inputChannelCount;
        this.outputChannelCount     = outputChannelCount;
        this.controllerChannelCount = controllerChannelCount;
        this.cascadeControllerCount = cascadeControllerCount;
        this.roomUnitCount          = roomUnitCount;
    }

    public int getCascadeControllerCount() {
        return this.cascadeControllerCount;
    }

    public int getControllerChannelCount() {
        return this.controllerChannelCount;
    }

    public int getInputChannelCount() {
        return this.inputChannelCount;
    }

    public int getOutputChannelCount() {
        return this.outputChannelCount;
    }

    public int getRoomUnitCount() {
        return roomUnitCount;
    }

}
