/*
 * Plain data holder that pairs a firmware id and version with their release note objects; it has
 * only getters, so its values are fixed at construction.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;

import java.util.List;

/**
 * Holds the release notes of a firmware, identified by its firmware id and version.
 */
public class FirmwareChangeLog {

    private UInt32 firmwareId;
    private UInt32 firmwareVersion;
    private List<FirmwareReleaseNoteObject> releaseNotes;

    /**
     * The release note list is stored and returned as the same reference, so later changes the
     * caller makes to that list show through getReleaseNotes.
     */
    public FirmwareChangeLog(UInt32 firmwareId, UInt32 firmwareVersion, List<FirmwareReleaseNoteObject> releaseNotes) {
        this.firmwareId = firmwareId;
        this.firmwareVersion = firmwareVersion;
        this.releaseNotes = releaseNotes;
    }

    public UInt32 getFirmwareId() {
        return firmwareId;
    }

    public UInt32 getFirmwareVersion() {
        return firmwareVersion;
    }

    public List<FirmwareReleaseNoteObject> getReleaseNotes() {
        return releaseNotes;
    }
}
