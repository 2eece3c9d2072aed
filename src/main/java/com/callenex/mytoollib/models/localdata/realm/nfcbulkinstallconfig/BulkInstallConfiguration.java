/*
 * Stores one saved bulk-install configuration in a Realm database: four copy flags that choose
 * which groups of settings get copied, text fields for name, location, path and comment, a JSON
 * string, and a modification timestamp. The public getters and setters go through the realmGet$
 * and realmSet$ accessors, which a Realm proxy subclass overrides to read and write the stored
 * row; the plain fields only hold values while the object is unmanaged. Every public setter also
 * stamps modificationDate with the current time. Neither constructor sets that date, so it stays
 * null until the first public setter call.
 */
package com.callenex.mytoollib.models.localdata.realm.nfcbulkinstallconfig;

import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_nfcbulkinstallconfig_BulkInstallConfigurationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class BulkInstallConfiguration extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_nfcbulkinstallconfig_BulkInstallConfigurationRealmProxyInterface {
    /**
     * Copy payload settings
     */
    private Boolean copyPayloadSettings;
    /**
     * Copy serial settings
     */
    private Boolean copySerialSettings;
    /**
     * copy lorawan settings
     */
    private Boolean copyLorawanSettings;
    /**
     * copy communication setings
     */
    private Boolean copyCommunicationSettings;
    /**
     * Configration name
     */
    private String configName;
    /**
     * Configuration location
     */
    private String configLocation;
    /**
     * Configuratio file path
     */
    private String configPath;
    /**
     * Configuration comment
     */
    private String configComment;
    /**
     * Configuration json object
     */
    private String configJson;
    /**
     * Modificateion date
     */
    private Date modificationDate;

    public String getConfigComment() {
        return realmGet$configComment();
    }

    public String getConfigJson() {
        return realmGet$configJson();
    }

    public String getConfigLocation() {
        return realmGet$configLocation();
    }

    public String getConfigName() {
        return realmGet$configName();
    }

    public String getConfigPath() {
        return realmGet$configPath();
    }

    public Boolean getCopyCommunicationSettings() {
        return realmGet$copyCommunicationSettings();
    }

    public Boolean getCopyLorawanSettings() {
        return realmGet$copyLorawanSettings();
    }

    public Boolean getCopyPayloadSettings() {
        return realmGet$copyPayloadSettings();
    }

    public Boolean getCopySerialSettings() {
        return realmGet$copySerialSettings();
    }

    /**
     * Returns null for an object built by either constructor until one of the public setters has
     * run, because no public setter exists for the date itself.
     */
    public Date getModificationDate() {
        return realmGet$modificationDate();
    }

    /**
     * Each public setter writes its value first and then replaces modificationDate with a new
     * Date, so after several setter calls in a row the date reflects the last one. On a managed
     * object Realm allows these writes only inside a write transaction.
     */
    public void setConfigComment(String configComment) {
        realmSet$configComment(configComment);
        realmSet$modificationDate(new Date());
    }

    public void setConfigJson(String configJson) {
        realmSet$configJson(configJson);
        realmSet$modificationDate(new Date());
    }

    public void setConfigLocation(String configLocation) {
        realmSet$configLocation(configLocation);
        realmSet$modificationDate(new Date());
    }

    public void setConfigName(String configName) {
        realmSet$configName(configName);
        realmSet$modificationDate(new Date());
    }

    public void setConfigPath(String configPath) {
        realmSet$configPath(configPath);
        realmSet$modificationDate(new Date());
    }

    /**
     * The copy flags are boxed Boolean, so null can be stored here and returned by the getter; a
     * caller that unboxes the result to boolean gets a NullPointerException in that case.
     */
    public void setCopyCommunicationSettings(Boolean copyCommunicationSettings) {
        realmSet$copyCommunicationSettings(copyCommunicationSettings);
        realmSet$modificationDate(new Date());
    }

    public void setCopyLorawanSettings(Boolean copyLorawanSettings) {
        realmSet$copyLorawanSettings(copyLorawanSettings);
        realmSet$modificationDate(new Date());
    }

    public void setCopyPayloadSettings(Boolean copyPayloadSettings) {
        realmSet$copyPayloadSettings(copyPayloadSettings);
        realmSet$modificationDate(new Date());
    }

    public void setCopySerialSettings(Boolean copySerialSettings) {
        realmSet$copySerialSettings(copySerialSettings);
        realmSet$modificationDate(new Date());
    }

    /**
     * The proxy check gives a Realm proxy instance its object context before the realmSet$ calls
     * below run, because those calls are dispatched to the proxy's overrides and need that context
     * to reach the stored row.
     */
    public BulkInstallConfiguration() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The text fields start as null and all four copy flags start as true, so a configuration
        // built this way copies every settings group until a flag is turned off.
        realmSet$configName(null);
        realmSet$configLocation(null);
        realmSet$configPath(null);
        realmSet$configComment(null);
        realmSet$configJson(null);
        realmSet$copyPayloadSettings(true);
        realmSet$copySerialSettings(true);
        realmSet$copyLorawanSettings(true);
        realmSet$copyCommunicationSettings(true);
    }

    /**
     * Stores every argument as given, with no null checks, through realmSet$ rather than the
     * public setters, so modificationDate is left null here.
     */
    public BulkInstallConfiguration(String configName, String configLocation, String configPath, String configComment, String configJson, Boolean copyPayloadSettings, Boolean copySerialSettings, Boolean copyLorawanSettings, Boolean copyCommunicationSettings) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$configName(configName);
        realmSet$configLocation(configLocation);
        realmSet$configPath(configPath);
        realmSet$configComment(configComment);
        realmSet$configJson(configJson);
        realmSet$copyPayloadSettings(copyPayloadSettings);
        realmSet$copySerialSettings(copySerialSettings);
        realmSet$copyLorawanSettings(copyLorawanSettings);
        realmSet$copyCommunicationSettings(copyCommunicationSettings);
    }

    /**
     * The realmGet$ and realmSet$ methods only touch the plain fields; for a managed object the
     * proxy subclass replaces them, which is why the public methods call these instead of reading
     * the fields directly.
     */
    @Override
    public String realmGet$configComment() {
        return configComment;
    }

    @Override
    public String realmGet$configJson() {
        return configJson;
    }

    @Override
    public String realmGet$configLocation() {
        return configLocation;
    }

    @Override
    public String realmGet$configName() {
        return configName;
    }

    @Override
    public String realmGet$configPath() {
        return configPath;
    }

    @Override
    public Boolean realmGet$copyCommunicationSettings() {
        return copyCommunicationSettings;
    }

    @Override
    public Boolean realmGet$copyLorawanSettings() {
        return copyLorawanSettings;
    }

    @Override
    public Boolean realmGet$copyPayloadSettings() {
        return copyPayloadSettings;
    }

    @Override
    public Boolean realmGet$copySerialSettings() {
        return copySerialSettings;
    }

    @Override
    public Date realmGet$modificationDate() {
        return modificationDate;
    }

    @Override
    public void realmSet$configComment(String value) {
        configComment = value;
    }

    @Override
    public void realmSet$configJson(String value) {
        configJson = value;
    }

    @Override
    public void realmSet$configLocation(String value) {
        configLocation = value;
    }

    @Override
    public void realmSet$configName(String value) {
        configName = value;
    }

    @Override
    public void realmSet$configPath(String value) {
        configPath = value;
    }

    @Override
    public void realmSet$copyCommunicationSettings(Boolean value) {
        copyCommunicationSettings = value;
    }

    @Override
    public void realmSet$copyLorawanSettings(Boolean value) {
        copyLorawanSettings = value;
    }

    @Override
    public void realmSet$copyPayloadSettings(Boolean value) {
        copyPayloadSettings = value;
    }

    @Override
    public void realmSet$copySerialSettings(Boolean value) {
        copySerialSettings = value;
    }

    /**
     * The only write path for modificationDate; the public setters call it with the current time
     * after each change.
     */
    @Override
    public void realmSet$modificationDate(Date value) {
        modificationDate = value;
    }
}
