package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.notifications.NotificationItem:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_notifications_NotificationItemRealmProxyInterface {
    Date realmGet$endDate();
    String realmGet$identification();
    Date realmGet$startDate();
    String realmGet$state();
    String realmGet$title();
    void realmSet$endDate(Date value);
    void realmSet$identification(String value);
    void realmSet$startDate(Date value);
    void realmSet$state(String value);
    void realmSet$title(String value);
}
