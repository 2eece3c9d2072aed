/*
 * Pairs a device identity with a checked flag and a stats slot that starts empty and is filled by
 * addSample().
 */
package devicelist;

import device.types.DeviceIdentity;
import profile.ProfileValue;
import optional.OptionalValue;

public class DeviceRow {
	
	OptionalValue stats;
	DeviceIdentity project;
	boolean checked;

	public DeviceRow(DeviceIdentity project, boolean checked) {
		this.checked = checked;
		this.project = project;
		this.stats = new OptionalValue();
	}
	
	public DeviceIdentity getProject(){
		return project;
	}
	
	public OptionalValue getStats(){
		return stats;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Each call replaces any earlier sample rather than keeping several.
	 */
	public void addSample(ProfileValue v) {
		stats.set(v);
	}
}
