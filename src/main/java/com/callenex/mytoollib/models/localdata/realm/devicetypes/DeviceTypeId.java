/*
 * Stores a three-part device type code (major, minor, revision) as a Realm object. The code can be
 * zeroed, given as plain ints, or taken from a DeviceIdentifier's main, high-sub and low-sub
 * codes. All reads and writes go through the realmGet$/realmSet$ accessors, so a managed proxy
 * that overrides them can redirect them to the database.
 */
package com.callenex.mytoollib.models.localdata.realm.devicetypes;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceTypeIdRealmProxyInterface;

import app.device.wireless.DeviceIdentifier;

public class DeviceTypeId extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceTypeIdRealmProxyInterface {

	/**
	 * Realm needs a public no-argument constructor; this one starts every part at 0.
	 */
	public DeviceTypeId() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Uses the setters rather than the fields so that, on a proxy, the values are written
		// through the overridden accessors.
		realmSet$major_version(0);
		realmSet$minor_version(0);
		realmSet$revision_version(0);
	}

	public DeviceTypeId(final int major, final int minor, final int revision) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$major_version(major);
		realmSet$minor_version(minor);
		realmSet$revision_version(revision);
	}

	/**
	 * identifierFromDevice and each of its three codes must be non-null, or the intValue() calls
	 * throw NullPointerException.
	 */
	public DeviceTypeId(final DeviceIdentifier identifierFromDevice) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$major_version(identifierFromDevice.getMainCode().intValue());
		realmSet$minor_version(identifierFromDevice.getHighSubCode().intValue());
		realmSet$revision_version(identifierFromDevice.getLowSubCode().intValue());
	}

	@Override public int realmGet$major_version() {
		return major_version;
	}

	@Override public int realmGet$minor_version() {
		return minor_version;
	}

	@Override public int realmGet$revision_version() {
		return revision_version;
	}

	@Override public void realmSet$major_version(final int value) {
		major_version = value;
	}

	@Override public void realmSet$minor_version(final int value) {
		minor_version = value;
	}

	@Override public void realmSet$revision_version(final int value) {
		revision_version = value;
	}

	/**
	 * By default, Realm uses the field names as column names, so renaming these fields changes the
	 * stored schema.
	 */
	private int major_version;

	private int minor_version;

	private int revision_version;


}
