/*
 * Stores a firmware version as a major/minor pair in a Realm object, and getAs32Bit packs the pair
 * into one unsigned 32-bit value.
 */
package com.callenex.mytoollib.models.localdata.realm.devicetypes;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_callenex_mytoollib_models_localdata_realm_devicetypes_FirmwareIdRealmProxyInterface;

public class FirmwareId extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_devicetypes_FirmwareIdRealmProxyInterface {
	/**
	 * Realm needs a public no-argument constructor; this one gives version 0.0.
	 */
	public FirmwareId() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$major_version(0);
		realmSet$minor_version(0);
	}

	public FirmwareId(final int major, final int minor) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$major_version(major);
		realmSet$minor_version(minor);
	}

	// Major version in the upper 16 bits, minor version in the lower 16 bits
	Long getAs32Bit() {
		// Both parts are widened to long and masked to 16 bits, so the result is never negative.
		// For example, major 2 and minor 5 give 0x00020005 = 131077. Higher bits are dropped:
		// minor -1 becomes 0xFFFF, and major 0x10001 packs as 1.
		return (((long) realmGet$major_version() & 0xFFFF) << 16) | ((long) realmGet$minor_version() & 0xFFFF);
	}

	@Override public int realmGet$major_version() {
		return major_version;
	}

	@Override public int realmGet$minor_version() {
		return minor_version;
	}

	@Override public void realmSet$major_version(final int value) {
		major_version = value;
	}

	@Override public void realmSet$minor_version(final int value) {
		minor_version = value;
	}

	/**
	 * By default, Realm uses the field names as column names, so renaming these fields changes the
	 * stored schema.
	 */
	private int major_version;

	private int minor_version;
}
