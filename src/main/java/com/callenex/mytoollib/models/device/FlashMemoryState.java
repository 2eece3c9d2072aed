/*
 * Names the flash memory activities and gives each a fixed integer code from 0 to 6, returned by
 * intValue.
 */
package com.callenex.mytoollib.models.device;

public enum FlashMemoryState {

    IDLE(0),
    LOADING_LATEST_CONFIG(1),
    SAVING_LATEST_CONFIG(2),
    LOADING_DEFAULT_CONFIG(3),
    SAVING_DEFAULT_CONFIG(4),
    LOADING_CALIBRATION(5),
    SAVING_CALIBRATION(6);

    private int stateInteger;

    FlashMemoryState(int stateInteger) { this.stateInteger=stateInteger; }

    public int intValue() { return stateInteger; }
}
