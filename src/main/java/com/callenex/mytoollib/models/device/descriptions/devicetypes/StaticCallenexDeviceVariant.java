/*
 * Fixed catalog of device variants, where each constant binds a support flag, icon and
 * name-abbreviation resource IDs, a channel-count record, a connectivity type and a list of
 * offline translation folders. The single constructor stores these arguments unchanged, and every
 * getter returns its field as stored, with no computation. UNKNOWN_DEVICE_VARIANT is the only
 * constant with a false flag and no folders. Constants are built once when the enum class
 * initialises, so every caller sees the same field objects.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import b3.DeviceVariantIcons;
import b3.DeviceModelStrings;

import com.callenex.mytoollib.models.device.descriptions.DeviceFeatureChannelCountInfo;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.localization.OfflineTranslationFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum StaticCallenexDeviceVariant {

    /**
     * The channel counts are five positional values; this variant's 6, 6, 2, 1, 2 set appears on
     * no other constant.
     */
    PROXIMA_CONTROL_UNIT (true, DeviceVariantIcons.g, DeviceModelStrings.I1,
            new DeviceFeatureChannelCountInfo(6, 6, 2, 1, 2),
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<OfflineTranslationFolder>(Arrays.asList(OfflineTranslationFolder.FOLDER_CU))),

    /**
     * The two light-hardware variants share the same icon, channel counts, connectivity type and
     * folder, and differ only in their name-abbreviation resource.
     */
    PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE (true, DeviceVariantIcons.h, DeviceModelStrings.J1,
            new DeviceFeatureChannelCountInfo(3, 4, 2, 1, 2),
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_CU))),

    PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET(true, DeviceVariantIcons.h, DeviceModelStrings.K1,
            new DeviceFeatureChannelCountInfo(3, 4, 2, 1, 2),
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_CU))),

    /**
     * This is the only constant with two translation folders, so one folder can belong to several
     * variants; FOLDER_CU appears in four constants.
     */
    PROXIMA_WIRELESS_BASE_UNIT (true, DeviceVariantIcons.i, DeviceModelStrings.O1,
            new DeviceFeatureChannelCountInfo(6, 6, 0, 0, 0),
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(
            Arrays.asList(OfflineTranslationFolder.FOLDER_CU, OfflineTranslationFolder.FOLDER_WBU))),

    /**
     * Both transmitter variants use FOLDER_WTR and no channeled features, but they have different
     * icon and name resources.
     */
    PROXIMA_WIRELESS_TRANSMITTER (true, DeviceVariantIcons.m, DeviceModelStrings.P1,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_WTR))),

    PROXIMA_WIRELESS_TRANSMITTER_IM(true, DeviceVariantIcons.q, DeviceModelStrings.Q1,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_WTR))),

    /**
     * This is the only constant with NFC connectivity; all the others use BLUETOOTH. It shares its
     * icon constant with PROXIMA_WIRELESS_TRANSMITTER.
     */
    PROXIMA_MLB (true, DeviceVariantIcons.m, DeviceModelStrings.N1,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.NFC, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_MLB))),

    HK_INSTRUMENTS_DPI (true, DeviceVariantIcons.f, DeviceModelStrings.M1,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_HK_DPI))),

    HK_INSTRUMENTS_AVT (true, DeviceVariantIcons.e, DeviceModelStrings.L1,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<>(Arrays.asList(OfflineTranslationFolder.FOLDER_HK_AVT))),

    /**
     * The fallback variant gets an empty list rather than null, so iterating its folders simply
     * yields nothing.
     */
    UNKNOWN_DEVICE_VARIANT(false, DeviceVariantIcons.Q, DeviceModelStrings.R5,
            DeviceFeatureChannelCountInfo.NO_CHANNELED_FEATURES,
            CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH, new ArrayList<OfflineTranslationFolder>());

    /**
     * These fields are not final, but within the shown code they are assigned only by the
     * constructor.
     */
    private boolean hasMyToolSupport;
    @DrawableRes private int iconResource;
    @StringRes private int nameAbbreviationResource;
    private DeviceFeatureChannelCountInfo featureChannelCountInfo;
    private CallenexDeviceDescription.DeviceConnectivityType connectivityType;
    private List<OfflineTranslationFolder> associatedOfflineTranslationFolders;

    StaticCallenexDeviceVariant(boolean hasMyToolSupport, @DrawableRes int iconResource,
                               @StringRes int nameAbbreviationResource,
                               DeviceFeatureChannelCountInfo featureChannelCountInfo,
                               CallenexDeviceDescription.DeviceConnectivityType connectivityType,
                               List<OfflineTranslationFolder> associatedOfflineTranslationFolders) {

        this.hasMyToolSupport = hasMyToolSupport;
        this.iconResource = iconResource;
        this.nameAbbreviationResource = nameAbbreviationResource;
        this.featureChannelCountInfo = featureChannelCountInfo;
        this.connectivityType = connectivityType;
        this.associatedOfflineTranslationFolders = associatedOfflineTranslationFolders;
    }

    /**
     * Returns the first constructor flag, not a value derived from the connectivity type.
     * PROXIMA_MLB, which is NFC, still returns true, and only UNKNOWN_DEVICE_VARIANT returns
     * false.
     */
    public boolean isBluetoothConnectable() {
        return hasMyToolSupport;
    }

    @DrawableRes
    public int getIconResourceId() {
        return iconResource;
    }

    @StringRes
    public int getNameAbbreviationResourceId() {
        return nameAbbreviationResource;
    }

    public DeviceFeatureChannelCountInfo getFeatureChannelCountInfo() {
        return featureChannelCountInfo;
    }

    public CallenexDeviceDescription.DeviceConnectivityType getConnectivityType() {
        return connectivityType;
    }

    /**
     * Returns the stored mutable ArrayList itself, shared by all callers, so any change made
     * through it is seen by every later caller of this constant.
     */
    public List<OfflineTranslationFolder> getAssociatedOfflineTranslationFolders() {
        return associatedOfflineTranslationFolders;
    }
}
