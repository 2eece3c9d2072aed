/*
 * Keeps an ordered, parcelable collection of update requirements and answers questions about it:
 * filtered sub-lists, counts by local or remote type and install priority, and whether any item is
 * incompatible or has a battery alarm. Both sort methods reorder the backing list in place, and
 * getItems returns that same list, so callers see the new order directly. Filters build new lists
 * that share the same requirement objects. Parceling writes the list as generic values and reads
 * it back with the requirement class's loader.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import device.firmware.UpdateType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FirmwareUpdateRequirementList implements Parcelable {
    /**
     * Both callbacks required by Android's Parcelable contract just hand off to the Parcel
     * constructor and to plain array allocation.
     */
    public static final Creator<FirmwareUpdateRequirementList> CREATOR =
            new Creator<FirmwareUpdateRequirementList>() {
                @Override
                public FirmwareUpdateRequirementList createFromParcel(Parcel in) {
                    return new FirmwareUpdateRequirementList(in);
                }

                @Override
                public FirmwareUpdateRequirementList[] newArray(int size) {
                    return new FirmwareUpdateRequirementList[size];
                }
            };

    /**
     * This initializer matters because the List constructor below adds into it rather than
     * creating its own list.
     */
    private ArrayList<FirmwareUpdateRequirement> updateRequirements = new ArrayList<>();

    public FirmwareUpdateRequirementList() {
        updateRequirements = new ArrayList<>();
    }

    public void add(FirmwareUpdateRequirement fur) {
        updateRequirements.add(fur);
    }

    public void clear() {
        updateRequirements.clear();
    }

    public FirmwareUpdateRequirementList filterWithFirmwareData(FirmwareData fd) {
        List<FirmwareUpdateRequirement> result = new ArrayList<>();
        for (FirmwareUpdateRequirement item : updateRequirements) {
            // Matches using equals on the FirmwareData built from each item's new firmware
            // details, so the match follows that class's definition of equality.
            if (!item.getNewFirmwareDetails().getAsFirmwareData().equals(fd)) continue;

            result.add(item);
        }
        return new FirmwareUpdateRequirementList(result);
    }

    public FirmwareUpdateRequirementList filterWithInstallPriority(FirmwareUpdateRequirement.InstallPriority ip) {
        List<FirmwareUpdateRequirement> result = new ArrayList<>();
        for (FirmwareUpdateRequirement item : updateRequirements) {
            if (item.getInstallPriority() != ip) continue;

            result.add(item);
        }
        return new FirmwareUpdateRequirementList(result);
    }

    public FirmwareUpdateRequirementList filterWithPurpose(UpdateType p) {
        List<FirmwareUpdateRequirement> result = new ArrayList<>();
        for (FirmwareUpdateRequirement item : updateRequirements) {
            if (item.getUpdateType() != p) continue;

            result.add(item);
        }
        return new FirmwareUpdateRequirementList(result);
    }

    public List<FirmwareUpdateRequirement> getItems() {
        // Returns the backing list itself rather than a copy, so adding or removing through it
        // changes this object.
        return updateRequirements;
    }

    // True if at least one remote update is to be installed now
    public boolean hasInstallableRemoteUpdates() {
        return numInstallableRemoteUpdates() > 0;
    }

    public boolean hasLocalUpdates() {
        return numLocalUpdates() > 0;
    }

    public boolean hasRemoteUpdates() {
        return numRemoteUpdates() > 0;
    }

    public boolean isEmpty() {
        return updateRequirements.isEmpty();
    }

    public boolean isMyToolIncompatibilityDetected() {
        for (FirmwareUpdateRequirement item : updateRequirements) {
            if (!item.isMyToolCompatible()) return true;
        }
        return false;
    }

    public boolean isTransmitterBatteryAlarms() {
        boolean batteryAlarms = false;
        for (FirmwareUpdateRequirement item : updateRequirements) {
            // Any one alarmed item makes the result true, and the loop still visits every item.
            if (item.isBatteryAlarm()) batteryAlarms = true;
        }
        return batteryAlarms;
    }

    public int numInstallableRemoteUpdates() {
        int count = 0;
        for (FirmwareUpdateRequirement item : updateRequirements) {
            // Both conditions must hold, so a remote item set to INSTALL_LATER is counted by
            // numRemoteUpdates but not here.
            if (item.getUpdateType() == UpdateType.REMOTE_UPDATE
                    && item.getInstallPriority() == FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW) count++;
        }
        return count;
    }

    public int numLocalUpdates() {
        int count = 0;
        for (FirmwareUpdateRequirement item : updateRequirements) {
            if (item.getUpdateType() == UpdateType.LOCAL_UPDATE) count++;
        }
        return count;
    }

    public int numRemoteUpdates() {
        int count = 0;
        for (FirmwareUpdateRequirement item : updateRequirements) {
            if (item.getUpdateType() == UpdateType.REMOTE_UPDATE) count++;
        }
        return count;
    }

    public int numTotalUpdates() {
        int count = 0;
        for (FirmwareUpdateRequirement item : updateRequirements) {
            // Counts only items whose locally stored firmware data is still null.
            if (item.isAlreadyDownloaded()) continue;
            count++;
        }
        return count;
    }

    public void sortToBestUpdateOrder() {
        Collections.sort(updateRequirements, new Comparator<FirmwareUpdateRequirement>() {
            @Override // Local updates first, otherwise order by CPU index
            public int compare(FirmwareUpdateRequirement lhs, FirmwareUpdateRequirement rhs) {
                UpdateType lhsPurpose = lhs.getUpdateType();
                UpdateType rhsPurpose = rhs.getUpdateType();
                // Example: a local item on CPU index 3 sorts before a remote one on index 0. Two
                // local items fall through to the CPU index comparison, just as two remote ones
                // do.
                if (lhsPurpose == UpdateType.LOCAL_UPDATE && rhsPurpose != UpdateType.LOCAL_UPDATE) return -1;
                else if (rhsPurpose == UpdateType.LOCAL_UPDATE && lhsPurpose != UpdateType.LOCAL_UPDATE) return 1;

                // Integer.compare gives the sign without the overflow that subtracting two ints
                // could hit.
                return Integer.compare(lhs.getSlot().getCpuIndex().getInt(),
                        rhs.getSlot().getCpuIndex().getInt());
            }
        });
    }

    /**
     * Sorts by device count, highest first. Ties put items with old data first, by ascending old
     * firmware id. Items without old data stay at 0 among themselves and the stable sort keeps
     * their current order.
     */
    public void sortToMostDevicesOrder() {
        Collections.sort(updateRequirements, new Comparator<FirmwareUpdateRequirement>() {
            @Override // Most updateable devices first, then by old firmware id
            public int compare(FirmwareUpdateRequirement lhs, FirmwareUpdateRequirement rhs) {
                // Example: counts of 5 and 3 put the 5 first, and equal counts fall through to the
                // old-data checks.
                int lhsNumEffectedDevices = lhs.getUpdateableDeviceCount();
                int rhsNumEffectedDevices = rhs.getUpdateableDeviceCount();
                if (lhsNumEffectedDevices > rhsNumEffectedDevices) return -1;
                else if (rhsNumEffectedDevices > lhsNumEffectedDevices) return 1;

                if (lhs.hasOldFirmwareData() != rhs.hasOldFirmwareData()) {
                    return lhs.hasOldFirmwareData() ? -1 : 1;
                }
                if (lhs.hasOldFirmwareData() && rhs.hasOldFirmwareData()) {
                    // Example: with equal counts, old ids 7 and 4 put the item with 4 before the
                    // one with 7.
                    return Long.compare(lhs.getOldFirmwareData().getId().longValue(),
                            rhs.getOldFirmwareData().getId().longValue());
                }
                return 0;
            }
        });
    }

    public FirmwareUpdateRequirementList(List<FirmwareUpdateRequirement> updateRequirements) {
        // Copies the given elements, so later changes to the passed list do not affect this one,
        // though the items are shared.
        this.updateRequirements.addAll(updateRequirements);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents flags.
        return 0;
    }

    protected FirmwareUpdateRequirementList(Parcel in) {
        updateRequirements = new ArrayList<>();
        // Reads back what writeToParcel wrote; the requirement class's loader is needed to resolve
        // the concrete subclass types.
        in.readList(updateRequirements, FirmwareUpdateRequirement.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Items go through Parcel's generic value writing, where FirmwareUpdateRequirement being
        // Serializable lets each subclass be written.
        dest.writeList(updateRequirements);
    }
}
