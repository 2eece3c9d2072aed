/*
 * Bundles the parameters of a firmware update lookup against the local database with the holder
 * that receives its response; only the parameters are exposed.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.firmware.FirmwareUpdateManager;

import com.callenex.mytoollib.models.network.parameters.FirmwareUpdateParameters;

public class FirmwareUpdateLocalDbRequest {

    private FirmwareUpdateParameters parameters;
    private FirmwareUpdateManager.LocalDbRequestHolder responseListener;

    public FirmwareUpdateLocalDbRequest(FirmwareUpdateParameters parameters, FirmwareUpdateManager.LocalDbRequestHolder responseListener) {
        this.parameters = parameters;
        this.responseListener = responseListener;
    }

    public FirmwareUpdateParameters getParameters() {
        return parameters;
    }
}
