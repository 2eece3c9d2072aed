/*
 * Models one wireless installation project stored in Realm. Each project is keyed by a unique id
 * and holds its network settings, the installed transmitters, the wizard's id assign mode, a
 * transmitter name pattern and three timestamps. addTransmitter, removeTransmitter,
 * setTransmitterNamingPattern and setWizardIdAssignMode all stamp modificationDate, and the two
 * transmitter methods also stamp installationDate. Lookups scan the transmitter list in order and
 * return the first match or null. The list getter returns a copy, so callers cannot change the
 * stored list through it. The assign mode is kept as a string and parsed back on read.
 */
package com.callenex.mytoollib.models.localdata.realm.cyrilin;

import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.TransmitterWizardIdAssignMode;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessInstallationProjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import network.MacAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WirelessInstallationProject extends RealmObject
        implements com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessInstallationProjectRealmProxyInterface {
    /**
     * This is Realm's primary key, so each stored project needs a distinct uniqueId.
     */
    @PrimaryKey
    private String uniqueId;
    private String projectName;
    private NetworkInformation networkInfo;
    /**
     * This holds the enum's string form, which getWizardIdAssignMode parses back.
     */
    private String wizardIdAssignMode;
    private String transmitterNamePattern;
    private RealmList<TransmitterInformation> installedTorleFen;
    private Date creationDate;
    private Date modificationDate;
    private Date installationDate;

    public WirelessInstallationProject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The list is created here so that add, remove and lookup calls never meet a null list.
        // The other fields get placeholders until real values are set.
        this.realmSet$installedTorleFen(new RealmList<TransmitterInformation>());
        this.realmSet$uniqueId("N/A");
        this.realmSet$projectName("N/A");
        this.realmSet$networkInfo(null);
        // This goes through the setter, which also stamps modificationDate. The
        // realmSet$modificationDate call two lines down then sets it again.
        this.setWizardIdAssignMode(TransmitterWizardIdAssignMode.MANUAL_ID);
        this.realmSet$creationDate(new Date());
        this.realmSet$modificationDate(new Date());
        this.realmSet$installationDate(null);
    }

    public WirelessInstallationProject(String uniqueId, String projectName,
                                       NetworkInformation networkInfo) {
        // Delegates to the four-argument constructor, using the current time as creationDate.
        this(uniqueId, projectName, networkInfo, new Date());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public WirelessInstallationProject(String uniqueId, String projectName,
                                       NetworkInformation networkInfo, Date creationDate) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Unlike the no-arg constructor, modificationDate is set here only by the
        // setWizardIdAssignMode call below. installationDate stays null until a transmitter is
        // added or removed, or until setInstallationDate is called.
        this.realmSet$installedTorleFen(new RealmList<TransmitterInformation>());
        this.realmSet$uniqueId(uniqueId);
        this.realmSet$projectName(projectName);
        this.realmSet$networkInfo(networkInfo);
        this.setWizardIdAssignMode(TransmitterWizardIdAssignMode.MANUAL_ID);
        this.realmSet$creationDate(creationDate);
    }

    //region Getters and Setters

    public void addTransmitter(TransmitterInformation transmitterInstalled) {
        // There is no duplicate check, so adding the same transmitter twice puts it in the list
        // twice.
        this.realmGet$installedTorleFen().add(transmitterInstalled);
        this.realmSet$modificationDate(new Date());
        this.realmSet$installationDate(new Date());
    }

    /**
     * Builds the default transmitter name for the given id.
     */
    public String getDefaultTransmitterNameForId(UInt8 forId) {
        // Reads no project state. The result depends only on forId's int value and the format
        // resource.
        return AppUtils.getFormattedString(StringIds2.transmitterNameFormat, forId.intValue());
    }

    public MacAddress getGatewayMac() {
        // networkInfo must be set first. On a project built with the no-arg constructor it is
        // null, and this call throws NullPointerException.
        return getNetworkInfo().getGatewayMAC();
    }

    public Date getInstallationDate() {
        return realmGet$installationDate();
    }

    public List<TransmitterInformation> getInstalledTransmitters() {
        // This is a fresh ArrayList, so adding to or removing from it leaves the stored list
        // unchanged. The transmitter objects themselves are shared, not copied.
        List<TransmitterInformation> listContents = new ArrayList<>();
        listContents.addAll(this.realmGet$installedTorleFen());

        return listContents;
    }

    public Date getCreationDate() {
        return realmGet$creationDate();
    }

    public Date getModificationDate() {
        return realmGet$modificationDate();
    }

    public String getName() {
        return realmGet$projectName();
    }

    public NetworkInformation getNetworkInfo() {
        return realmGet$networkInfo();
    }

    public String getTransmitterNamePattern() {
        return realmGet$transmitterNamePattern();
    }

    public TransmitterInformation getTransmitterWithId(UInt8 id) {
        for (TransmitterInformation t3Transmitter : this.realmGet$installedTorleFen()) {
            // Matching uses only the low byte of each assigned id, and the first transmitter that
            // matches is returned.
            if (t3Transmitter.getAssignedIdLowBytes().equals(id)) {
                return t3Transmitter;
            }
        }

        return null;
    }

    public TransmitterInformation getTransmitterWithMac(MacAddress mac) {
        for (TransmitterInformation t3Transmitter : this.realmGet$installedTorleFen()) {
            // MacAddress equality decides the match, and the first transmitter found is returned.
            if (t3Transmitter.getMac().equals(mac))
                return t3Transmitter;
        }

        return null;
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }


    /**
     * Returns the id assign mode
     */
    public TransmitterWizardIdAssignMode getWizardIdAssignMode() {
        // MANUAL_ID is the fallback when the stored mode is null.
        TransmitterWizardIdAssignMode id = TransmitterWizardIdAssignMode.MANUAL_ID;
        if(this.realmGet$wizardIdAssignMode() != null){
            // valueOf throws IllegalArgumentException if the stored text is not a constant name.
            return TransmitterWizardIdAssignMode.valueOf(this.realmGet$wizardIdAssignMode());
        }else{
            return id;
        }
    }

    public void removeTransmitter(TransmitterInformation transmitterRemoved) {
        // Removes the first equal element only. Both dates are updated even when nothing was
        // removed.
        this.realmGet$installedTorleFen().remove(transmitterRemoved);
        this.realmSet$modificationDate(new Date());
        this.realmSet$installationDate(new Date());
    }

    public void setInstallationDate() {
        // Sets the installation time without touching the transmitter list or modificationDate.
        this.realmSet$installationDate(new Date());
    }

    /**
     * Sets the naming pattern for the transmitter
     */
    public void setTransmitterNamingPattern(String namePattern) {
        this.realmSet$transmitterNamePattern(namePattern);
        this.realmSet$modificationDate(new Date());
    }

    /**
     * Sets the id assignation mode.
     */
    public void setWizardIdAssignMode(TransmitterWizardIdAssignMode mode) {
        // mode must not be null, since toString is called on it. Each call also moves
        // modificationDate to the current time.
        this.realmSet$wizardIdAssignMode(mode.toString());
        this.realmSet$modificationDate(new Date());
    }

    //endregion

    //region Realm Compatibility

    @Override
    public RealmList<TransmitterInformation> realmGet$installedTorleFen() {
        return installedTorleFen;
    }

    @Override
    public void realmSet$installedTorleFen(RealmList<TransmitterInformation> installedTorleFen) {
        this.installedTorleFen = installedTorleFen;
    }

    @Override
    public String realmGet$projectName() {
        return projectName;
    }

    @Override
    public void realmSet$projectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public NetworkInformation realmGet$networkInfo() {
        return networkInfo;
    }

    @Override
    public void realmSet$networkInfo(NetworkInformation networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public String realmGet$wizardIdAssignMode() {
        return wizardIdAssignMode;
    }

    @Override
    public void realmSet$wizardIdAssignMode(String wizardIdAssignMode) {
        this.wizardIdAssignMode = wizardIdAssignMode;
    }

    @Override
    public String realmGet$transmitterNamePattern() {
        return transmitterNamePattern;
    }

    @Override
    public void realmSet$transmitterNamePattern(String transmitterNamePattern) {
        this.transmitterNamePattern = transmitterNamePattern;
    }

    @Override
    public Date realmGet$creationDate() {
        return creationDate;
    }

    @Override
    public void realmSet$creationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public Date realmGet$modificationDate() {
        return modificationDate;
    }

    @Override
    public void realmSet$modificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    @Override
    public Date realmGet$installationDate() {
        return installationDate;
    }

    @Override
    public void realmSet$installationDate(Date installationDate) {
        this.installationDate = installationDate;
    }

    //endregion
}
