/*
 * Holds one backup row for a selectable list: a backup id, its last update time and a selection
 * flag, and carries them across an Android Parcel. writeToParcel and the protected Parcel
 * constructor are a matched pair, and CREATOR rebuilds items through that constructor.
 */
package app.backup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

public class BackupListItem implements Parcelable {

    private String backupId;

    private Date dateUpdated;

    /**
     * Starts false. It is set only through setSelected, and the presenter sets it on every item it
     * builds.
     */
    private boolean selected;

    public BackupListItem(String backupId, Date dateUpdated) {
        this.backupId = backupId;
        this.dateUpdated = dateUpdated;
    }

    public String getBackupId() {
        return backupId;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The selection flag takes part in equality and hashing, so two items with the same id and
     * date are unequal when only one of them is selected.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BackupListItem that = (BackupListItem) o;
        return selected == that.selected && Objects.equals(backupId, that.backupId) && Objects.equals(dateUpdated, that.dateUpdated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backupId, dateUpdated, selected);
    }

    /**
     * A null date is written as -1 because a long field cannot hold null. Field order here must
     * match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backupId);
        dest.writeLong(this.dateUpdated != null ? this.dateUpdated.getTime() : -1);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, turning the -1 marker back into a
     * null date and any non-zero byte into true.
     */
    protected BackupListItem(Parcel in) {
        this.backupId = in.readString();
        long tmpDateUpdated = in.readLong();
        this.dateUpdated = tmpDateUpdated == -1 ? null : new Date(tmpDateUpdated);
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BackupListItem> CREATOR = new Parcelable.Creator<BackupListItem>() {
        @Override
        public BackupListItem createFromParcel(Parcel source) {return new BackupListItem(source);}

        @Override
        public BackupListItem[] newArray(int size) {return new BackupListItem[size];}
    };
}
