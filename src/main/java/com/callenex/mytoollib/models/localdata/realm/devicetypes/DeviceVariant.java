/*
 * Stores one device variant: its database ID, type ID, variant key, name, primary firmware ID and
 * list of versions. addVersionData turns a network version entry into a DeviceVersion, fills in
 * its translation and Modbus map IDs, copies it into Realm and appends the managed copy.
 * getVariant maps the stored key to a CallenexDeviceVariant through
 * StaticCallenexDeviceVariantFactory. DeviceTypeContainer builds these objects, adds their
 * versions and then copies them into Realm.
 */
package com.callenex.mytoollib.models.localdata.realm.devicetypes;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVariantRealmProxyInterface;

import java.util.List;

public class DeviceVariant extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVariantRealmProxyInterface {

	/**
	 * Starts with an empty versions list, so addVersionData works on a new unmanaged instance.
	 */
	public DeviceVariant() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$versions(new RealmList());
	}

	/**
	 * deviceTypeId and primaryFirmwareId are stored as links to other Realm objects. When the
	 * variant is later copied with copyToRealm, those linked objects are copied along with it.
	 */
	public DeviceVariant(final String id, final DeviceTypeId deviceTypeId, final String variantKey, final String fullName, final FirmwareId primaryFirmwareId) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// The list must exist before addVersionData appends to it on this unmanaged object.
		this.realmSet$versions(new RealmList());
		this.realmSet$databaseId(id);
		this.realmSet$typeId(deviceTypeId);
		this.realmSet$variantKey(variantKey);
		this.realmSet$name(fullName);
		this.realmSet$primary_firmware_id(primaryFirmwareId);
	}

	/**
	 * The translation and map IDs are added to the unmanaged dv before copyToRealm, so the managed
	 * copy includes them; changes to dv after the copy would not reach the database. This needs an
	 * open write transaction.
	 */
	public void addVersionData(final Realm realm, final DeviceVersionEntry versionEntry) {
		final DeviceVersion dv = new DeviceVersion(versionEntry.getId(), versionEntry.getFirmwareRequirement(), versionEntry.getFullName(), versionEntry.isReleased());

		dv.addTranslationIds(versionEntry.getTranslationIds());
		dv.addMobusMapIds(versionEntry.getModbusMapIds());

		final DeviceVersion managedVersion = realm.copyToRealm(dv);
		realmGet$versions().add(managedVersion);
	}

	public String getId() {
		return realmGet$databaseId();
	}

	public String getName() {
		return realmGet$name();
	}

	public FirmwareId getPrimaryFirmwareId() {
		return realmGet$primary_firmware_id();
	}

	public DeviceTypeId getTypeId() {
		return realmGet$typeId();
	}

	public CallenexDeviceVariant getVariant() {
		// A null key returns null without calling the factory.
		return realmGet$variantKey() != null ? StaticCallenexDeviceVariantFactory.fromDatabaseIdentifier(realmGet$variantKey()) : null;
	}

	public String getVariantKey() {
		return realmGet$variantKey();
	}

	public List<DeviceVersion> getVersions() {
		// Returns the stored RealmList itself, not a copy, so changes made through it alter this
		// variant's versions. On a managed object, such changes need a write transaction.
		return realmGet$versions();
	}

	private String databaseId;
	private DeviceTypeId typeId;
	private String variantKey;

	private RealmList<DeviceVersion> versions;

	private String name;
	private FirmwareId primary_firmware_id;

	@Override
	public String realmGet$databaseId() {
		return databaseId;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public FirmwareId realmGet$primary_firmware_id() {
		return primary_firmware_id;
	}

	@Override
	public DeviceTypeId realmGet$typeId() {
		return typeId;
	}

	@Override
	public String realmGet$variantKey() {
		return variantKey;
	}

	@Override
	public RealmList<DeviceVersion> realmGet$versions() {
		return versions;
	}

	@Override
	public void realmSet$databaseId(final String value) {
		databaseId = value;
	}

	@Override
	public void realmSet$name(final String value) {
		name = value;
	}

	@Override
	public void realmSet$primary_firmware_id(final FirmwareId value) {
		primary_firmware_id = value;
	}

	@Override
	public void realmSet$typeId(final DeviceTypeId value) {
		typeId = value;
	}

	@Override
	public void realmSet$variantKey(final String value) {
		variantKey = value;
	}

	@Override
	public void realmSet$versions(final RealmList<DeviceVersion> value) {
		versions = value;
	}
}
