/*
 * Wraps a firmware requirement list and puts it into best update order once, when the job is
 * created.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

public class FirmwareUpdateJob {

    FirmwareUpdateRequirementList requirementList;

    public FirmwareUpdateJob(FirmwareUpdateRequirementList requirementList) {
        this.requirementList = requirementList;
        this.requirementList.sortToBestUpdateOrder();
    }


    public FirmwareUpdateRequirementList getRequirementList() {
        return this.requirementList;
    }
}
