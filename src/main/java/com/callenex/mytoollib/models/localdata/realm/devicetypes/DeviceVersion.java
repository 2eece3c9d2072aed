/*
 * Stores one version of a device variant: its ID, required firmware version, name, released flag,
 * translation asset IDs and Modbus map IDs. DeviceVariant.addVersionData fills it from a network
 * entry before copying it into Realm. getDynamicCallenexDeviceVersion then builds a
 * CallenexDeviceVersion for a given variant from the stored requirement, the English name and the
 * translation IDs.
 */
package com.callenex.mytoollib.models.localdata.realm.devicetypes;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.DynamicCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.localization.LanguageCode;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVersionRealmProxyInterface;

import java.util.List;

public class DeviceVersion extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVersionRealmProxyInterface {

	/**
	 * Both lists are created here so the add methods work before the object is managed.
	 */
	public DeviceVersion() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$translationIds(new RealmList());
		realmSet$modbusMapIds(new RealmList());
	}

	/**
	 * The boxed Long and Boolean let null values from the network entry be stored as they are.
	 */
	public DeviceVersion(final String id, final Long firmwareRequirement, final String fullName, final Boolean released) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$translationIds(new RealmList());
		realmSet$modbusMapIds(new RealmList());
		realmSet$databaseId(id);
		realmSet$firmwareVersionRequirement(firmwareRequirement);
		realmSet$name(fullName);
		realmSet$released(released);
	}

	/**
	 * A null list is ignored. addAll appends, so repeated calls or duplicate IDs accumulate rather
	 * than replace.
	 */
	public void addMobusMapIds(final List<String> mobusMapIds) {
		if (mobusMapIds != null) {
			realmGet$modbusMapIds().addAll(mobusMapIds);
		}
	}

	public void addTranslationIds(final List<String> translationIds) {
		if (translationIds != null) {
			realmGet$translationIds().addAll(translationIds);
		}
	}

	/**
	 * The stored requirement is passed through UInt32.clamped. Only an English full name is set,
	 * and translation IDs are registered in their stored order. The Modbus map IDs are not passed
	 * on.
	 */
	public CallenexDeviceVersion getDynamicCallenexDeviceVersion(final CallenexDeviceVariant variant) {
		final CallenexDeviceVersion version = new DynamicCallenexDeviceVersion(
				variant,
				UInt32.clamped(realmGet$firmwareVersionRequirement())
		);
		version.addFullNameTranslation(LanguageCode.ENGLISH, realmGet$name());

		for (final String translationId : realmGet$translationIds()) {
			version.addTranslationAssetToUse(translationId);
		}

		return version;
	}

	public String getId() {
		return realmGet$databaseId();
	}

	public String getName() {
		return realmGet$name();
	}

	public boolean isReleased() {
		// released is a Boolean, so a null stored value throws NullPointerException when it is
		// unboxed here.
		return realmGet$released();
	}

	private String databaseId;
	private Long firmwareVersionRequirement;
	private String name;
	private Boolean released;
	private RealmList<String> translationIds;
	private RealmList<String> modbusMapIds;

	@Override public String realmGet$databaseId() {
		return databaseId;
	}

	@Override public Long realmGet$firmwareVersionRequirement() {
		return firmwareVersionRequirement;
	}

	@Override public RealmList<String> realmGet$modbusMapIds() {
		return modbusMapIds;
	}

	@Override public String realmGet$name() {
		return name;
	}

	@Override public Boolean realmGet$released() {
		return released;
	}

	@Override public RealmList<String> realmGet$translationIds() {
		return translationIds;
	}

	@Override public void realmSet$databaseId(final String value) {
		databaseId = value;
	}

	@Override public void realmSet$firmwareVersionRequirement(final Long value) {
		firmwareVersionRequirement = value;
	}

	@Override public void realmSet$modbusMapIds(final RealmList<String> value) {
		modbusMapIds = value;
	}

	@Override public void realmSet$name(final String value) {
		name = value;
	}

	@Override public void realmSet$released(final Boolean value) {
		released = value;
	}

	@Override public void realmSet$translationIds(final RealmList<String> value) {
		translationIds = value;
	}
}
