/*
 * Realm record for one notification, keyed by identification, that keeps its state as the name
 * string of a NotificationState constant next to start and end dates. getState and setState
 * convert between the enum and that string with valueOf and name(), so the stored text must match
 * a current constant exactly. identification and title have no public setters, so only the
 * four-argument constructor or direct realmSet$ calls give an item its id.
 */
package com.callenex.mytoollib.models.localdata.realm.notifications;

import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationState;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_callenex_mytoollib_models_localdata_realm_notifications_NotificationItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class NotificationItem extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_notifications_NotificationItemRealmProxyInterface {

    /**
     * As the primary key, identification identifies the item within its Realm table, so two items
     * with the same id cannot be stored side by side.
     */
    @PrimaryKey
    private String identification;
    private String title;
    private String state;
    private Date startDate;
    private Date endDate;

    public Date getEndDate() {
        return realmGet$endDate();
    }

    public String getId() {
        return realmGet$identification();
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    /**
     * valueOf throws IllegalArgumentException when the stored string names no constant, and
     * NullPointerException when state is null, as it is for an item built with the no-argument
     * constructor and never given a state.
     */
    public NotificationState getState() {
        return NotificationState.valueOf(realmGet$state());
    }

    public void setEndDate(Date value) {
        realmSet$endDate(value);
    }

    public void setStartDate(Date value) {
        realmSet$startDate(value);
    }

    /**
     * Calls name() on the argument, so passing null throws a NullPointerException before anything
     * is written.
     */
    public void setState(NotificationState value) {
        realmSet$state(value.name());
    }

    /**
     * Leaves every field null, so getState throws until setState has been called.
     */
    public NotificationItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The state argument must be non-null because its name() is stored; id and the dates are
     * stored as given.
     */
    public NotificationItem(String id, NotificationState state, Date startDate, Date endDate) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$identification(id);
        realmSet$state(state.name());
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$identification() {
        return identification;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$endDate(Date value) {
        endDate = value;
    }

    @Override
    public void realmSet$identification(String value) {
        identification = value;
    }

    @Override
    public void realmSet$startDate(Date value) {
        startDate = value;
    }

    @Override
    public void realmSet$state(String value) {
        state = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }
}
