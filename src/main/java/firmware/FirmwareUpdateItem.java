/*
 * Holds one local or remote firmware update offer for a single CPU slot: its display name, CPU
 * index, current and offered firmware, how many devices it applies to, install priority, expiry
 * text and any firmware already stored locally. The two flags start false and can only be switched
 * on, through setBatteryAlarm and setIncompatible. The object is Parcelable so it can pass between
 * Android components, and writeToParcel and the Parcel constructor must read and write the fields
 * in the same order.
 */
package firmware;

import android.os.Parcel;
import android.os.Parcelable;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement.InstallPriority;

public class FirmwareUpdateItem implements Parcelable {

	/**
	 * Set by the presenter only for remote updates whose requirement reports a battery alarm; no
	 * method clears it again.
	 */
	private boolean batteryAlarm;
	private String name;

	private int cpuIndex;

	private FirmwareData oldFirmware;

	private FirmwareData newFirmware;
	private int updateableDeviceCount;
	private InstallPriority priority;
	private String expiresAt;
	private FirmwareData locallyStoredFirmware;
	/**
	 * Set when the requirement's isMyToolCompatible check fails, for local and remote updates
	 * alike.
	 */
	private boolean incompatible;

	public FirmwareUpdateItem(String name, int cpuIndex, FirmwareData oldFirmware, FirmwareData newFirmware,
							  int updateableDeviceCount, InstallPriority priority, String expiresAt,
							  FirmwareData locallyStoredFirmware) {
		this.name = name;
		this.cpuIndex = cpuIndex;
		this.oldFirmware = oldFirmware;
		this.newFirmware = newFirmware;
		this.updateableDeviceCount = updateableDeviceCount;
		this.priority = priority;
		// Both flags start false whatever the requirement says; callers raise them afterwards
		// through the setters.
		this.batteryAlarm = false;
		this.incompatible = false;
		this.expiresAt = expiresAt;
		this.locallyStoredFirmware = locallyStoredFirmware;
	}

	public FirmwareData getOldFirmware() {
		return oldFirmware;
	}

	public int getCpuIndex() {
		return cpuIndex;
	}

	public String getExpiresAt() {
		return expiresAt;
	}

	public InstallPriority getPriority() {
		return priority;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public FirmwareData getLocallyStoredFirmware() {
		return locallyStoredFirmware;
	}

	public int getUpdateableDeviceCount() {
		return updateableDeviceCount;
	}

	public String getName() {
		return name;
	}

	public FirmwareData getNewFirmware() {
		return newFirmware;
	}

	public boolean isBatteryAlarm() {
		return batteryAlarm;
	}

	public boolean isIncompatible() {
		return incompatible;
	}

	public void setBatteryAlarm() {
		this.batteryAlarm = true;
	}

	public void setIncompatible() {
		this.incompatible = true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeInt(this.cpuIndex);
		dest.writeParcelable(this.oldFirmware, flags);
		dest.writeParcelable(this.newFirmware, flags);
		dest.writeInt(this.updateableDeviceCount);
		dest.writeByte(this.batteryAlarm ? (byte) 1 : (byte) 0);
		dest.writeByte(this.incompatible ? (byte) 1 : (byte) 0);
		// The priority travels as its enum ordinal, with -1 standing for null, so both sides must
		// use the same InstallPriority constant order.
		dest.writeInt(this.priority == null ? -1 : this.priority.ordinal());
		dest.writeString(this.expiresAt);
		dest.writeParcelable(this.locallyStoredFirmware, flags);
	}

	protected FirmwareUpdateItem(Parcel in) {
		this.name = in.readString();
		this.cpuIndex = in.readInt();
		this.oldFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
		this.newFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
		this.updateableDeviceCount = in.readInt();
		this.batteryAlarm = in.readByte() != 0;
		this.incompatible = in.readByte() != 0;
		int tmpPriority = in.readInt();
		// The reverse of the write: -1 becomes null, any other value indexes values(), so ordinal
		// 0 gives the first declared constant.
		this.priority = tmpPriority == -1 ? null : InstallPriority.values()[tmpPriority];
		this.expiresAt = in.readString();
		this.locallyStoredFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
	}

	public static final Creator<FirmwareUpdateItem> CREATOR = new Creator<FirmwareUpdateItem>() {
		@Override
		public FirmwareUpdateItem createFromParcel(Parcel source) {
			return new FirmwareUpdateItem(source);
		}

		@Override
		public FirmwareUpdateItem[] newArray(int size) {
			return new FirmwareUpdateItem[size];
		}
	};
}
