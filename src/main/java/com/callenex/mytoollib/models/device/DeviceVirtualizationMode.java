/*
 * The two modes DeviceVirtualizationSetup switches on to choose a physical or virtual component.
 */
package com.callenex.mytoollib.models.device;

public enum DeviceVirtualizationMode {

    PHYSICAL_DEVICE,
    VIRTUAL_DEVICE
}
