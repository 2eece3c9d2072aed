/*
 * Describes one gateway transmitter for the update list: its 1-based ID, name, MAC address,
 * current firmware and, when an update applies, the offered firmware and its install priority. A
 * flag and a formatted battery level text are added after construction when the transmitter raises
 * a battery alarm. Parcelable support writes and reads the fields in one fixed order, with the
 * priority carried as its enum ordinal or as -1 for null.
 */
package firmware;

import android.os.Parcel;
import android.os.Parcelable;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement.InstallPriority;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import network.MacAddress;

public class TransmitterFirmwareUpdate implements Parcelable {

	/**
	 * 1-based as built by the presenter, so it is one more than the index used in the
	 * requirement's transmitter bit field.
	 */
	int transmitterId;

	MacAddress mac;

	FirmwareData oldFirmware;

	/**
	 * Null when no requirement matches this transmitter or its bit is cleared.
	 */
	FirmwareData newFirmware;

	/**
	 * Can be set while newFirmware is null, when a requirement matched but its bit field excluded
	 * this transmitter.
	 */
	InstallPriority priority;

	String transmitterName;

	private boolean flagged;

	/**
	 * Null until setValueText is called; it is written and read even when null.
	 */
	private String valueString;

	public TransmitterFirmwareUpdate(String name, int transmitterId, MacAddress mac, FirmwareData oldFirmware,
			FirmwareData newFirmware, InstallPriority priority) {
		this.transmitterName = name;
		this.transmitterId = transmitterId;
		this.mac = mac;
		this.oldFirmware = oldFirmware;
		this.newFirmware = newFirmware;
		this.priority = priority;
		this.flagged = false;
		this.valueString = null;
	}


	public String getValueText() {
		return this.valueString;
	}

	public FirmwareData getOldFirmware() {
		return oldFirmware;
	}

	public InstallPriority getPriority() {
		return priority;
	}

	public int getTransmitterId() {
		return transmitterId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public MacAddress getMac() {
		return mac;
	}

	public String getTransmitterName() {
		return transmitterName;
	}

	public FirmwareData getNewFirmware() {
		return newFirmware;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setValueText(DeviceValue value) {
		// The text is formatted once, at call time, in the default language, so it does not follow
		// later language changes.
		this.valueString = value.getDeviceValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.transmitterName);
		dest.writeParcelable(this.mac, flags);
		dest.writeInt(this.transmitterId);
		dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
		dest.writeString(this.valueString);
		dest.writeParcelable(this.oldFirmware, flags);
		dest.writeParcelable(this.newFirmware, flags);
		dest.writeInt(this.priority == null ? -1 : this.priority.ordinal());
	}

	protected TransmitterFirmwareUpdate(Parcel in) {
		this.transmitterName = in.readString();
		this.mac = in.readParcelable(MacAddress.class.getClassLoader());
		this.transmitterId = in.readInt();
		this.flagged = in.readByte() != 0;
		this.valueString = in.readString();
		this.oldFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
		this.newFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
		int tmpPriority = in.readInt();
		// -1 becomes null, and any other value indexes values(), matching the ordinal written by
		// writeToParcel.
		this.priority = tmpPriority == -1 ? null : InstallPriority.values()[tmpPriority];
	}

	public static final Creator<TransmitterFirmwareUpdate> CREATOR = new Creator<TransmitterFirmwareUpdate>() {
		@Override
		public TransmitterFirmwareUpdate createFromParcel(Parcel source) {
			return new TransmitterFirmwareUpdate(source);
		}

		@Override
		public TransmitterFirmwareUpdate[] newArray(int size) {
			return new TransmitterFirmwareUpdate[size];
		}
	};
}
