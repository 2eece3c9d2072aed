package io.realm;

import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingFotaUpdateRealmProxyInterface {
    String realmGet$gatewayMacString();
    String realmGet$networkName();
    Date realmGet$startDate();
    RealmList<FotaTransmitterInformation> realmGet$transmittersToUpdateList();
    String realmGet$uniqueId();
    Long realmGet$updateFwId();
    Long realmGet$updateFwVersion();
    void realmSet$gatewayMacString(String gatewayMacString);
    void realmSet$networkName(String networkName);
    void realmSet$startDate(Date startDate);
    void realmSet$transmittersToUpdateList(RealmList<FotaTransmitterInformation> transmittersToUpdateList);
    void realmSet$uniqueId(String uniqueId);
    void realmSet$updateFwId(Long updateFwId);
    void realmSet$updateFwVersion(Long updateFwVersion);
}
