/*
 * Upgrades the on-device Realm schema from an older stored version to the current one, one version
 * at a time. migrate is the entry point Realm calls: it runs the private step that matches the
 * stored version, advances its local copy of oldVersion, and falls through to the next check, so
 * an old database passes through every later step in order. Most steps create a class or add
 * fields through the dynamic schema. Several steps guard on contains or on a null lookup so that
 * an existing class is left alone. Later steps rely on earlier ones, such as the WirelessProject
 * rename done in the version 2 step.
 */
package app.database;

import com.callenex.mytoollib.models.device.TransmitterWizardIdAssignMode;

import app.transmitter.wizard.TransmitterSetupWizardPresenter;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class LocalDataMigration implements RealmMigration {
    /**
     * Step for version 10. Adds NotificationItem keyed by a required identification string; state
     * is also required, while title and both dates may be null. Returns early when the class
     * already exists.
     */
    private void migrateNotificationItem(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        if (schema.contains("NotificationItem")) return;

        schema.create("NotificationItem")
            .addField("identification", String.class)
            .addPrimaryKey("identification")
            .setRequired("identification", true)
            .addField("state", String.class)
            .setRequired("state", true)
            .addField("title", String.class)
            .addField("startDate", Date.class)
            .addField("endDate", Date.class);

    }


    /**
     * Step for version 2. Adds the id-assign mode and name pattern fields to the wireless project
     * class, makes its existing uniqueId field the primary key, then creates the three FOTA
     * classes.
     */
    private void migrateWirelessInstallationProject(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema wirelessProjectSchema = schema.get("WirelessInstallationProject");

        // Older schemas still use the WirelessProject name, so rename it
        if (wirelessProjectSchema == null) {
            // Realm's get returns null for an absent class, so the rename assumes the old
            // WirelessProject class is present; the lookup is then repeated so the following calls
            // act on the renamed schema.
            realm.getSchema().get("WirelessProject").setClassName("WirelessInstallationProject");
            wirelessProjectSchema = schema.get("WirelessInstallationProject");
        }

        // addPrimaryKey needs uniqueId to already be a field of the class, and setRequired makes
        // it non-null from here on.
        wirelessProjectSchema
            .addField("wizardIdAssignMode", String.class)
            .addField("transmitterNamePattern", String.class)
            .addPrimaryKey("uniqueId")
            .setRequired("uniqueId", true)
            .transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    // transform runs once for each existing project row, so projects saved before
                    // this version get MANUAL_ID and the presenter's default name pattern instead
                    // of null in the two new fields.
                    obj.setString("wizardIdAssignMode", TransmitterWizardIdAssignMode.MANUAL_ID.toString());
                    obj.setString("transmitterNamePattern", new TransmitterSetupWizardPresenter.NamePatternHelper().defaultNamePattern());
                }
            });

        // Add the FOTA data container as well
        if (!schema.contains("FotaTransmitterInformation")) {
            // The FOTA classes are created in dependency order because addRealmListField needs the
            // target schema: OngoingFotaUpdate lists FotaTransmitterInformation, and
            // OngoingUpdatesContainer lists OngoingFotaUpdate. Each block is guarded separately,
            // so a class already present is kept while the missing ones are still created.
            schema.create("FotaTransmitterInformation")
                .addField("name", String.class)
                .addField("transmitterId", Integer.class)
                .addField("transmitterMac", String.class)
                .addField("originalFirmwareId", Long.class)
                .addField("originalFirmwareVersion", Long.class);
        }

        if (!schema.contains("OngoingFotaUpdate")) {
            schema.create("OngoingFotaUpdate")
                .addField("uniqueId", String.class)
                .addField("networkName", String.class)
                .addField("gatewayMacString", String.class)
                .addField("startDate", Date.class)
                .addField("updateFwId", Long.class)
                .addField("updateFwVersion", Long.class)
                .addRealmListField("transmittersToUpdateList", schema.get("FotaTransmitterInformation"));
        }

        if (!schema.contains("OngoingUpdatesContainer")) {
            schema.create("OngoingUpdatesContainer")
                .addRealmListField("ongoingFotaUpdates", schema.get("OngoingFotaUpdate"))
                .addField("currentActiveFotaUpdateId", String.class);
        }
    }

    /**
     * Step for version 3. Adds a list of TranslationGroup links to TranslationData; both classes
     * must already exist, since get returns null for an absent class and the call would then fail.
     */
    private void migrateTranslationGroupHeaders(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema translationDataSchema = schema.get("TranslationData");
        translationDataSchema.addRealmListField("groupHeaderTranslations", schema.get("TranslationGroup"));
    }

    /**
     * Step for version 4. Looks the class up by its new name, so it relies on the version 2
     * rename; existing projects get a null creationDate.
     */
    private void addWirelessProjectCreationDate(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema wirelessProjectSchema = schema.get("WirelessInstallationProject");
        wirelessProjectSchema.addField("creationDate", Date.class);
    }

    /**
     * Step for version 5. Creates five classes with no contains checks, so it assumes none of them
     * exist yet. They are built from the leaves up because each later class links to schemas
     * returned by earlier create calls: registers hold lists of translations, the dictionary holds
     * four register lists, and the profile links one dictionary and one manufacturer.
     */
    private void migrateRealmMlbProfile(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema translationSchema = schema.create("RealmMlbTranslation")
            .addField("languageCode", String.class)
            .addField("text", String.class);

        RealmObjectSchema mlbRegisterSchema = schema.create("RealmMlbRegister")
            .addField("uuid", String.class)
            .addPrimaryKey("uuid")
            .setRequired("uuid", true)
            .addRealmListField("name", translationSchema)
            .addRealmListField("description", translationSchema)
            .addField("datatype", String.class)
            .addField("address", Integer.class)
            .addField("unit", String.class)
            .addField("scale", String.class)
            .addField("bitCount", Integer.class)
            .addField("registerType", String.class);

        RealmObjectSchema registerDictionarySchema = schema.create("RealmMlbRegistersDictionary")
            .addRealmListField("holdingRegisters", mlbRegisterSchema)
            .addRealmListField("inputRegisters", mlbRegisterSchema)
            .addRealmListField("coils", mlbRegisterSchema)
            .addRealmListField("discreteInputs", mlbRegisterSchema);

        RealmObjectSchema deviceManufacturerSchema = schema.create("RealmMlbDeviceManufacturer")
            .addField("databaseId", String.class)
            .addField("manufacturerIdNumber", Integer.class)
            .addField("name", String.class);

        schema.create("RealmMlbProfile")
            .addField("databaseId", String.class)
            .addPrimaryKey("databaseId")
            .setRequired("databaseId", true)
            .addField("creatorId", String.class)
            .addField("name", String.class)
            .addField("devicePool", String.class)
            .addField("deviceCategory", String.class)
            .addRealmObjectField("registersDictionary", registerDictionarySchema)
            .addField("firmwareVersion", Long.class)
            .addField("callenexDeviceTypeId", Integer.class)
            .addRealmObjectField("manufacturer", deviceManufacturerSchema)
            .addField("thirdPartyDeviceId", Integer.class)
            .addField("userDeviceId", Integer.class)
            .addField("eTag", String.class)
            .addField("creationDate", Date.class)
            .addField("lastUpdate", Date.class);
    }

    /**
     * Step for version 6. Unlike the creationDate step, it checks the lookup for null and skips
     * quietly when the project class is missing; both new dates start as null on existing rows.
     */
    private void addWirelessProjectDates(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema wirelessProjectSchema = schema.get("WirelessInstallationProject");

        if (wirelessProjectSchema != null) {
            wirelessProjectSchema
                .addField("modificationDate", Date.class)
                .addField("installationDate", Date.class);
        }
    }

    /**
     * Step for version 7. Creates the bulk install configuration class with no primary key and
     * only optional fields, skipping when it already exists.
     */
    private void migrateBulkInstallConfiguration(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        if (schema.contains("BulkInstallConfiguration")) return;

        schema.create("BulkInstallConfiguration")
            .addField("configName", String.class)
            .addField("configLocation", String.class)
            .addField("configPath", String.class)
            .addField("configComment", String.class)
            .addField("modificationDate", Date.class)
            .addField("configJson", String.class);

    }

    /**
     * Step for version 8. The flags use the boxed Boolean type without setRequired, so they are
     * nullable, and existing configurations read them as null rather than false.
     */
    private void addBulkInstallCopyFlags(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema bulkInstallConfig = schema.get("BulkInstallConfiguration");

        if (bulkInstallConfig != null) {
            bulkInstallConfig
                .addField("copyPayloadSettings", Boolean.class)
                .addField("copySerialSettings", Boolean.class)
                .addField("copyLorawanSettings", Boolean.class)
                .addField("copyCommunicationSettings", Boolean.class);
        }
    }

    /**
     * Step for version 9. setRequired on the boxed Long and Boolean fields makes them non-null,
     * while the URL, name, byte array and two dates stay nullable.
     */
    private void migrateFirmwareItem(DynamicRealm realm) {
        RealmSchema s = realm.getSchema();
        if (s.contains("FirmwareItem")) return;

        s.create("FirmwareItem")
            .addField("deviceType", Long.class).setRequired("deviceType", true)
            .addField("deviceMajor", Long.class).setRequired("deviceMajor", true)
            .addField("deviceMinor", Long.class).setRequired("deviceMinor", true)
            .addField("downloadUrl", String.class)
            .addField("myToolCompatibility", Boolean.class).setRequired("myToolCompatibility", true)
            .addField("firmwareVersion", Long.class).setRequired("firmwareVersion", true)
            .addField("originalName", String.class)
            .addField("size", Long.class).setRequired("size", true)
            .addField("unitType", Long.class).setRequired("unitType", true)
            .addField("firmwareBytes", byte[].class)
            .addField("downloadedAt", Date.class)
            .addField("expiresAt", Date.class);
    }

    /**
     * Each block both runs its step and advances oldVersion, so the checks cascade. Starting from
     * 7, the blocks for 7, 8, 9 and 10 all run: they create BulkInstallConfiguration, add its copy
     * flags, then create FirmwareItem and NotificationItem. A value below 2 or above 10 matches no
     * block and leaves the schema unchanged.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Each step upgrades the schema by one version, so the steps run in sequence
        if (oldVersion == 2) {
            migrateWirelessInstallationProject(realm);
            oldVersion += 1;
        }
        if (oldVersion == 3) {
            migrateTranslationGroupHeaders(realm);
            oldVersion += 1;
        }
        if (oldVersion == 4) {
            addWirelessProjectCreationDate(realm);
            oldVersion += 1;
        }
        if (oldVersion == 5) {
            migrateRealmMlbProfile(realm);
            oldVersion += 1;
        }
        if (oldVersion == 6) {
            addWirelessProjectDates(realm);
            oldVersion += 1;
        }
        if (oldVersion == 7) {
            migrateBulkInstallConfiguration(realm);
            oldVersion += 1;
        }
        if (oldVersion == 8) {
            addBulkInstallCopyFlags(realm);
            oldVersion += 1;
        }
        if (oldVersion == 9) {
            migrateFirmwareItem(realm);
            oldVersion += 1;
        }
        if (oldVersion == 10) {
            migrateNotificationItem(realm);
        }
    }
}
