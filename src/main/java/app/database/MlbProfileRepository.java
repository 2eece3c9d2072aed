package app.database;

import app.mlb.MlbProfileCache;
import app.util.bits.UInt8;
import app.util.bits.UInt16;

import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileListItemDto;

import device.types.DeviceIdentity;
import device.types.DevicePool;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Callenex devices are matched by their 16-bit SW id. User and third-party devices are matched by
 * manufacturer id and device id, which are split out of the SW id's two bytes.
 */
public class MlbProfileRepository implements DbRepository {

    /**
     * Deletes a profile from realm in its own transaction.
     *
     * @param realm         the realm to delete from
     * @param profileToKill realm object, which we wish to delete
     */
    private void deleteProfile(Realm realm, RealmMlbProfile profileToKill) {
        realm.beginTransaction();
        profileToKill.cascadeDelete();
        realm.commitTransaction();
    }

    private RealmMlbProfile findThirdPartyProfile(Realm realm, UInt8 manufacturerId, UInt8 thirdPartyDeviceId) {
        return realm
                .where(RealmMlbProfile.class)
                .equalTo("devicePool", DevicePool.THIRD_PARTY_DEVICE.getLocalDbSerializationId())
                .equalTo("manufacturer.manufacturerIdNumber", manufacturerId.intValue())
                .equalTo("thirdPartyDeviceId", thirdPartyDeviceId.intValue())
                .findFirst();
    }

    private RealmMlbProfile findUserProfile(Realm realm, UInt8 manufacturerId, UInt8 userDeviceId) {
        return realm
                .where(RealmMlbProfile.class)
                .equalTo("devicePool", DevicePool.USER_DEVICE.getLocalDbSerializationId())
                .equalTo("manufacturer.manufacturerIdNumber", manufacturerId.intValue())
                .equalTo("userDeviceId", userDeviceId.intValue())
                .findFirst();
    }

    /**
     * Low byte of the SW id: 0x1234 gives 0x34. The mask keeps the value within 0..255, so clamped
     * never changes it.
     */
    private UInt8 extractLowByte(UInt16 swId) {
        return UInt8.clamped(swId.intValue() & 0xff);
    }

    /**
     * High byte of the SW id: 0x1234 >> 8 gives 0x12. The mask drops any bits above the low byte.
     */
    private UInt8 extractHighByte(UInt16 swId) {
        int val = swId.intValue();
        val = val >> 8;
        val = val & 0xFF;
        return UInt8.clamped(val);
    }

    @Override
    public void init() {
    }

    /**
     * Look up a profile data in local database based on given databaseId
     *
     * @param databaseId the id the profile data
     * @return RealmMlbProfile or null
     */
    public RealmMlbProfile findProfileByDatabaseId(String databaseId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return copyOrNull(realm, findProfileById(realm, databaseId));
        }
    }

    private RealmMlbProfile copyOrNull(Realm realm, RealmMlbProfile profile) {
        return profile == null ? null : realm.copyFromRealm(profile);
    }

    public RealmMlbProfile findProfileById(Realm realm, String profileId) {
        return realm
                .where(RealmMlbProfile.class)
                .equalTo("databaseId", profileId)
                .findFirst();
    }

    public RealmMlbProfile findCallenexProfile(Realm realm, UInt16 deviceTypeId) {
        return realm
                .where(RealmMlbProfile.class)
                .equalTo("devicePool", DevicePool.CALLENEX_DEVICE.getLocalDbSerializationId())
                .equalTo("callenexDeviceTypeId", deviceTypeId.intValue())
                .findFirst();
    }

    /**
     * A null identity gives null, and GENERIC_MB_DEVICE never has a stored profile. Any pool not
     * listed throws RuntimeException.
     */
    public RealmMlbProfile findProfileFor(DeviceIdentity deviceIdentity) {
        if (deviceIdentity == null) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicePool pool = deviceIdentity.getPool();
            switch (pool) {
                case CALLENEX_DEVICE:
                    return copyOrNull(realm, findCallenexProfile(realm, deviceIdentity.getSwId()));
                case USER_DEVICE:
                    UInt16 swId = deviceIdentity.getSwId();
                    // The high byte is the manufacturer id and the low byte the device id. For
                    // example, SW id 0x0A05 looks up manufacturer 10, device 5.
                    return copyOrNull(realm, findUserProfile(realm, extractHighByte(swId), extractLowByte(swId)));
                case THIRD_PARTY_DEVICE:
                    UInt16 thirdPartySwId = deviceIdentity.getSwId();
                    return copyOrNull(realm, findThirdPartyProfile(realm, extractHighByte(thirdPartySwId), extractLowByte(thirdPartySwId)));
                case GENERIC_MB_DEVICE:
                    return null;
                default:
                    throw new RuntimeException("Not applicable.");
            }
        }
    }

    public List findProfilesByPool(Realm realm, DevicePool pool) {
        RealmResults<RealmMlbProfile> result = realm
                .where(RealmMlbProfile.class)
                .equalTo("devicePool", pool.getLocalDbSerializationId())
                .findAll();
        final List objects = new ArrayList();
        objects.addAll(realm.copyFromRealm(result));
        return objects;
    }

    /**
     * @param profileData profile data from web service
     */
    public void saveProfileData(final MlbProfileDataReplyObject profileData) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    RealmMlbProfile realmMlbProfile = new RealmMlbProfile(profileData);
                    transactionRealm.insertOrUpdate(realmMlbProfile);
                }
            });
        }
    }

    /**
     * A convenience setup aiming to synchronize local entries with network content.
     * Delete all profiles no longer present in a list of profiles,
     * and request profile data for profiles that are missing locally or whose eTag differs.
     *
     * @param remoteProfilesList the list of remote profiles
     * @param cache              the cache that receives the profile data requests
     */
    public void syncProfiles(List remoteProfilesList, MlbProfileCache cache) {
        deleteRemovedProfiles(remoteProfilesList);
        collectOutdatedProfiles(remoteProfilesList, cache);
    }

    private void deleteRemovedProfiles(List remoteProfilesList) {
        final HashSet emptySet = new HashSet();

        // profileIds and emptySet are the same set; it is filled from the remote list below.
        HashSet<String> profileIds = emptySet;

        // Duplicate remote ids collapse into one entry here.
        for (MlbProfileListItemDto profile : (List<MlbProfileListItemDto>) remoteProfilesList) {
            profileIds.add(profile.getId());
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmMlbProfile> presentProfiles = realm
                    .where(RealmMlbProfile.class)
                    .findAll();

            for (RealmMlbProfile entry : presentProfiles.createSnapshot()) {
                // If a profile ID present on mobile, is not contained by list from server; kill it.
                if (!profileIds.contains(entry.getDatabaseId())) {
                    // Each profile is removed in its own step, so a failure part-way keeps the
                    // deletions already done.
                    deleteProfile(realm, entry);
                }
            }
        }
    }

    private void collectOutdatedProfiles(List remoteProfilesList, MlbProfileCache cache) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A profile that appears twice in the remote list can be requested twice.
            for (MlbProfileListItemDto profile : (List<MlbProfileListItemDto>) remoteProfilesList) {
                String profileId = profile.getId();

                /**
                 * Check our local database for profiles with given ID.
                 */
                RealmMlbProfile local = realm
                        .where(RealmMlbProfile.class)
                        .equalTo("databaseId", profileId)
                        .findFirst();

                // Collect profile IDs + remote eTags where
                // a)) profile missing on mobile
                // b)) eTag mismatch
                if (local == null) {
                    cache.requestProfileData(profileId);
                } else if (!profile.getETag().equals(local.getETag())) {
                    cache.requestProfileData(profileId);
                }
            }
        }
    }
}
