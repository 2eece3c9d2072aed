/*
 * Holds the locally stored list of device variants and fills it from network reply entries.
 * addDeviceVariant builds a DeviceVariant, has it copy each version into Realm, then copies the
 * variant itself and appends the managed copy. clearVariantList deletes the listed variants, and
 * getDeviceTypeIterator walks them. The write methods use copyToRealm and deleteAllFromRealm, so
 * they must run inside a Realm write transaction.
 */
package com.callenex.mytoollib.models.localdata.realm.devicetypes;

import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVariantEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceTypeContainerRealmProxyInterface;

import java.util.ListIterator;

public class DeviceTypeContainer extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceTypeContainerRealmProxyInterface {

	private RealmList<DeviceVariant> knownDeviceTypes = new RealmList<>();

	public DeviceTypeContainer() {
		// Lets Realm's managed proxy subclass attach its object context before any field is used.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override public RealmList<DeviceVariant> realmGet$knownDeviceTypes() {
		return knownDeviceTypes;
	}

	@Override public void realmSet$knownDeviceTypes(final RealmList<DeviceVariant> value) {
		knownDeviceTypes = value;
	}

	/**
	 * Versions are copied into Realm before the variant, so the variant's list already holds
	 * managed versions when the variant is copied. Only the managed copy returned by copyToRealm
	 * is linked; the local dv is discarded.
	 */
	public void addDeviceVariant(final Realm realm, final DeviceVariantEntry variantEntry) {
		final DeviceVariant dv = new DeviceVariant(variantEntry.getId(), variantEntry.getDeviceTypeId(), variantEntry.getDeviceDbIdentifier(), variantEntry.getFullName(), variantEntry.getPrimaryFirmwareId());

		for (final DeviceVersionEntry version : variantEntry.getVersions()) {
			dv.addVersionData(realm, version);
		}

		realmGet$knownDeviceTypes().add(realm.copyToRealm(dv));
	}

	public void clearVariantList() {
		// Removes the variant objects from the database, not just their links from this list.
		realmGet$knownDeviceTypes().deleteAllFromRealm();
	}

	public ListIterator<DeviceVariant> getDeviceTypeIterator() {
		return realmGet$knownDeviceTypes().listIterator();
	}

}
