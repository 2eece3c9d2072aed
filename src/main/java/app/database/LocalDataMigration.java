package app.database;

import com.callenex.mytoollib.models.device.TransmitterWizardIdAssignMode;

import app.transmitter.wizard.TransmitterSetupWizardPresenter;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Upgrades the stored schema one version at a time. Each private method below is the step for one
 * version and is called only from migrate.
 */
public class LocalDataMigration implements RealmMigration {
    /**
     * Last step in the chain, reached only from version 10.
     */
    private void migrateNotificationItem(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        if (schema.c("NotificationItem")) return;

        schema.d("NotificationItem")
            .a("identification", String.class)
            .b("identification")
            .p("identification", true)
            .a("state", String.class)
            .p("state", true)
            .a("title", String.class)
            .a("startDate", Date.class)
            .a("endDate", Date.class);

    }


    /**
     * Step from version 2. Besides extending the project schema, it adds the three FOTA types,
     * each behind its own guard.
     */
    private void migrateWirelessInstallationProject(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        RealmObjectSchema wirelessProjectSchema = schema.f("WirelessInstallationProject");

        // Older schemas still use the WirelessProject name, so rename it
        if (wirelessProjectSchema == null) {
            realm.t().f("WirelessProject").o("WirelessInstallationProject");
            // Read again after the rename, because the earlier lookup returned null and the chain
            // below needs a schema to call on.
            wirelessProjectSchema = schema.f("WirelessInstallationProject");
        }

        wirelessProjectSchema
            .a("wizardIdAssignMode", String.class)
            .a("transmitterNamePattern", String.class)
            .b("uniqueId")
            .p("uniqueId", true)
            .q(new RealmObjectSchema.Function() {
                // Each object passed in gets MANUAL_ID in its string form and the helper's default
                // name pattern, so neither new field starts out empty.
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.g("wizardIdAssignMode", TransmitterWizardIdAssignMode.MANUAL_ID.toString());
                    obj.g("transmitterNamePattern", new TransmitterSetupWizardPresenter.NamePatternHelper().defaultNamePattern());
                }
            });

        // Add the FOTA data container as well
        if (!schema.c("FotaTransmitterInformation")) {
            schema.d("FotaTransmitterInformation")
                .a("name", String.class)
                .a("transmitterId", Integer.class)
                .a("transmitterMac", String.class)
                .a("originalFirmwareId", Long.class)
                .a("originalFirmwareVersion", Long.class);
        }

        // Must stay after the FotaTransmitterInformation block, because this type refers to that
        // schema.
        if (!schema.c("OngoingFotaUpdate")) {
            schema.d("OngoingFotaUpdate")
                .a("uniqueId", String.class)
                .a("networkName", String.class)
                .a("gatewayMacString", String.class)
                .a("startDate", Date.class)
                .a("updateFwId", Long.class)
                .a("updateFwVersion", Long.class)
                .c("transmittersToUpdateList", schema.f("FotaTransmitterInformation"));
        }

        // Must stay after the OngoingFotaUpdate block for the same reason.
        if (!schema.c("OngoingUpdatesContainer")) {
            schema.d("OngoingUpdatesContainer")
                .c("ongoingFotaUpdates", schema.f("OngoingFotaUpdate"))
                .a("currentActiveFotaUpdateId", String.class);
        }
    }

    /**
     * Step from version 3. Unlike addWirelessProjectDates it has no null check, so TranslationData
     * must already be in the schema or this throws NullPointerException.
     */
    private void migrateTranslationGroupHeaders(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        RealmObjectSchema translationDataSchema = schema.f("TranslationData");
        translationDataSchema.c("groupHeaderTranslations", schema.f("TranslationGroup"));
    }

    /**
     * Step from version 4. It needs WirelessInstallationProject, which the version 2 step renames
     * into place on older schemas.
     */
    private void addWirelessProjectCreationDate(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        RealmObjectSchema wirelessProjectSchema = schema.f("WirelessInstallationProject");
        wirelessProjectSchema.a("creationDate", Date.class);
    }

    /**
     * Step from version 5. It has no guard, so it must run only once. Types are built leaves first
     * because each later type refers to earlier ones. RealmMlbTranslation backs both name and
     * description, and RealmMlbRegister backs all four register groups.
     */
    private void migrateRealmMlbProfile(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        RealmObjectSchema translationSchema = schema.d("RealmMlbTranslation")
            .a("languageCode", String.class)
            .a("text", String.class);

        RealmObjectSchema mlbRegisterSchema = schema.d("RealmMlbRegister")
            .a("uuid", String.class)
            .b("uuid")
            .p("uuid", true)
            .c("name", translationSchema)
            .c("description", translationSchema)
            .a("datatype", String.class)
            .a("address", Integer.class)
            .a("unit", String.class)
            .a("scale", String.class)
            .a("bitCount", Integer.class)
            .a("registerType", String.class);

        RealmObjectSchema registerDictionarySchema = schema.d("RealmMlbRegistersDictionary")
            .c("holdingRegisters", mlbRegisterSchema)
            .c("inputRegisters", mlbRegisterSchema)
            .c("coils", mlbRegisterSchema)
            .c("discreteInputs", mlbRegisterSchema);

        RealmObjectSchema deviceManufacturerSchema = schema.d("RealmMlbDeviceManufacturer")
            .a("databaseId", String.class)
            .a("manufacturerIdNumber", Integer.class)
            .a("name", String.class);

        schema.d("RealmMlbProfile")
            .a("databaseId", String.class)
            .b("databaseId")
            .p("databaseId", true)
            .a("creatorId", String.class)
            .a("name", String.class)
            .a("devicePool", String.class)
            .a("deviceCategory", String.class)
            .d("registersDictionary", registerDictionarySchema)
            .a("firmwareVersion", Long.class)
            .a("callenexDeviceTypeId", Integer.class)
            .d("manufacturer", deviceManufacturerSchema)
            .a("thirdPartyDeviceId", Integer.class)
            .a("userDeviceId", Integer.class)
            .a("eTag", String.class)
            .a("creationDate", Date.class)
            .a("lastUpdate", Date.class);
    }

    /**
     * Step from version 6. It does nothing when there is no WirelessInstallationProject schema.
     */
    private void addWirelessProjectDates(DynamicRealm realm) {
        RealmSchema schema = realm.t();
        RealmObjectSchema wirelessProjectSchema = schema.f("WirelessInstallationProject");

        if (wirelessProjectSchema != null) {
            wirelessProjectSchema
                .a("modificationDate", Date.class)
                .a("installationDate", Date.class);
        }
    }

    /**
     * Step from version 7.
     */
    private void migrateBulkInstallConfiguration(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        if (schema.c("BulkInstallConfiguration")) return;

        schema.d("BulkInstallConfiguration")
            .a("configName", String.class)
            .a("configLocation", String.class)
            .a("configPath", String.class)
            .a("configComment", String.class)
            .a("modificationDate", Date.class)
            .a("configJson", String.class);

    }

    /**
     * Step from version 8. It does nothing when there is no BulkInstallConfiguration schema.
     */
    private void addBulkInstallCopyFlags(DynamicRealm realm) {
        RealmSchema schema = realm.t();

        RealmObjectSchema bulkInstallConfig = schema.f("BulkInstallConfiguration");

        if (bulkInstallConfig != null) {
            bulkInstallConfig
                .a("copyPayloadSettings", Boolean.class)
                .a("copySerialSettings", Boolean.class)
                .a("copyLorawanSettings", Boolean.class)
                .a("copyCommunicationSettings", Boolean.class);
        }
    }

    /**
     * Step from version 9.
     */
    private void migrateFirmwareItem(DynamicRealm realm) {
        RealmSchema s = realm.t();
        if (s.c("FirmwareItem")) return;

        s.d("FirmwareItem")
            .a("deviceType", Long.class).p("deviceType", true)
            .a("deviceMajor", Long.class).p("deviceMajor", true)
            .a("deviceMinor", Long.class).p("deviceMinor", true)
            .a("downloadUrl", String.class)
            .a("myToolCompatibility", Boolean.class).p("myToolCompatibility", true)
            .a("firmwareVersion", Long.class).p("firmwareVersion", true)
            .a("originalName", String.class)
            .a("size", Long.class).p("size", true)
            .a("unitType", Long.class).p("unitType", true)
            .a("firmwareBytes", byte[].class)
            .a("downloadedAt", Date.class)
            .a("expiresAt", Date.class);
    }

    /**
     * Versions below 2 match no step and leave the schema unchanged. Starting from 5, for example,
     * the steps for 5 through 10 run in that order within one call.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Each step upgrades the schema by one version, so the steps run in sequence
        if (oldVersion == 2) {
            migrateWirelessInstallationProject(realm);
            // Each bump lets the following block run in the same call. Dropping one would stop the
            // chain at that step.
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
        // The final step does not bump oldVersion. A new step for version 11 needs that bump added
        // here first.
        if (oldVersion == 10) {
            migrateNotificationItem(realm);
        }
    }
}
