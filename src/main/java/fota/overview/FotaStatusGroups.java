/*
 * Sorts the transmitters of one ongoing firmware update into five lists, one for each
 * TransmitterUpdateStatus value. For each call to addEntry, the status picks the list, and a
 * TransmitterUpdateInfo row is built from the transmitter record and the update's target firmware
 * version. The date passed to the constructor is kept so the caller can show when the gateway
 * status was last refreshed. The getters return the live lists rather than copies, so entries
 * added later show up through lists already handed out.
 */
package fota.overview;

import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Groups the transmitters of an ongoing update by their update status.
 */
public class FotaStatusGroups {
    /**
     * Supplies the target firmware version that every entry in these lists shares.
     */
    private OngoingFotaUpdate ongoingUpdate;
    private List<TransmitterUpdateInfo> updateCompleteList = new ArrayList<>();
    private List<TransmitterUpdateInfo> readyForRebootList = new ArrayList<>();
    private List<TransmitterUpdateInfo> transferList = new ArrayList<>();
    private List<TransmitterUpdateInfo> waitingList = new ArrayList<>();
    private List<TransmitterUpdateInfo> notUpdatedList = new ArrayList<>();

    /**
     * The gateway's last update time for the status data this grouping was built from. It can be
     * null if the caller had none.
     */
    private Date date;

    public FotaStatusGroups(OngoingFotaUpdate ongoingUpdate, Date mtime) {
        this.ongoingUpdate = ongoingUpdate;
        this.date = mtime;
    }

    public void addEntry(TransmitterUpdateInfo.TransmitterUpdateStatus status, FotaTransmitterInformation transmitter) {
        // The shown index is one-based. A transmitter whose zero-indexed id is 0 is listed as 1,
        // and the adapter's rows and the diff callback both use this one-based value.
        TransmitterUpdateInfo update = new TransmitterUpdateInfo(
            status,
            transmitter.getTransmitterName(),
            transmitter.getZeroIndexedTransmitterId() + 1,
            transmitter.getTransmitterMac(),
            transmitter.getOriginalFwVersion(),
            ongoingUpdate.getUpdateFirmwareVersion()
        );
        // Each status goes into exactly one list, so a transmitter added once appears in a single
        // group.
        switch (status) {
            case NOT_BEING_UPDATED_ERROR:
                notUpdatedList.add(update);
                break;
            case WAITING_FOR_UPDATE:
                waitingList.add(update);
                break;
            case TRANSFER_IN_PROGRESS:
                transferList.add(update);
                break;
            case READY_AND_WAITING_FOR_REBOOT:
                readyForRebootList.add(update);
                break;
            case UPDATE_COMPLETE:
                updateCompleteList.add(update);
                break;
            default:
                throw new RuntimeException("Unhandled entry type!");
        }
    }

    public List getNotUpdatedList() {
        return notUpdatedList;
    }

    public List getReadyForRebootList() {
        return readyForRebootList;
    }

    public List getTransferList() {
        return transferList;
    }

    public List getUpdateCompleteList() {
        return updateCompleteList;
    }

    /**
     * Orders rows by ascending one-based index, returning -1, 1 or 0 rather than subtracting. For
     * example, indexes 3 and 7 compare as -1.
     */
    Comparator<TransmitterUpdateInfo> indexComparator = new Comparator<TransmitterUpdateInfo>() {
        @Override
        public int compare(TransmitterUpdateInfo o1, TransmitterUpdateInfo o2) {
            int thisIndex = o1.getIndex();
            int thatIndex = o2.getIndex();
            if (thisIndex < thatIndex) {
                return -1;
            } else if (thatIndex < thisIndex) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public Date getDate() {
        return date;
    }

    public List getWaitingList() {
        return waitingList;
    }
}
