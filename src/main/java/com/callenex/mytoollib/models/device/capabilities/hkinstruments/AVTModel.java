/*
 * Maps AVT hardware feature combinations to named models. Each constant holds one display filter,
 * one relay filter and one RS485 filter, plus a string resource id for its name. The three
 * is...Match methods pass a device's reported feature to the matching filter's filterMatches, so a
 * caller must run all three to decide whether a constant fits. UNSUPPORTED is the one non-model
 * entry: getAllValidModels leaves it out and isValidModel returns false for it. Every constant
 * reports the same HK_INSTRUMENTS_AVT variant.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import static com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT;

import com.callenex.mytoollib.R;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.DPIModel.DPIHardwareFeatureDisplayFilter;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.DPIModel.DPIHardwareFeatureRS485Filter;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.DPIModel.DPIHardwareFeatureRelayFilter;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.strings.AppUtils;

/**
 * The list of all AVT models, matched like DPIModel on the display, relay and RS485 features
 * (with DPIModel's filters).
 */
public enum AVTModel {
    /**
     * UNSUPPORTED is the only constant built with ANY filters for all three features; the four
     * models below use STRICT_MATCH with one fixed value per feature.
     */
    UNSUPPORTED(
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.ANY),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.ANY),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.ANY),
            R.string.AVT_UNSUPPORTED),
    /**
     * All four valid models also require RS485 NO, which the trailing Display/Relay notes do not
     * mention.
     */
    AVT_MT(//Display=No, Relay=No
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.NO),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            R.string.AVT_MT),
    AVT_MT_D(//Display=Yes, Relay=No
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.NO),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            R.string.AVT_MT_D),
    AVT_MT_R(//Display=No, Relay=1
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            R.string.AVT_MT_R),
    AVT_MT_D_R(//Display=Yes, Relay=1
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            R.string.AVT_MT_D_R);

    /**
     * Set once in the constructor and never reassigned, so a constant's feature rules are fixed
     * for the life of the app.
     */
    private final DPIHardwareFeatureDisplayFilter hardwareFeatureDisplayFilter;
    private final DPIHardwareFeatureRelayFilter hardwareFeatureRelayFilter;
    private final DPIHardwareFeatureRS485Filter hardwareFeatureRS485Filter;
    private final int translationAssetId;

    /**
     * Copies values() into a new LinkedList because the fixed-size list from Arrays.asList would
     * throw on remove. The caller also gets its own list, in declaration order: AVT_MT, AVT_MT_D,
     * AVT_MT_R, AVT_MT_D_R.
     */
    public static List<AVTModel> getAllValidModels() {
        List<AVTModel> list = new LinkedList<>(Arrays.asList(AVTModel.values()));
        list.remove(AVTModel.UNSUPPORTED);
        return list;
    }

    /**
     * Arguments come in the order display, relay, RS485, resource id, as each constant declaration
     * above passes them.
     */
    AVTModel(
            DPIHardwareFeatureDisplayFilter hfDisplayFilter,
            DPIHardwareFeatureRelayFilter hfRelayFilter,
            DPIHardwareFeatureRS485Filter RS485Filter,
            int translationAssetId) {
        this.hardwareFeatureDisplayFilter = hfDisplayFilter;
        this.hardwareFeatureRelayFilter = hfRelayFilter;
        this.hardwareFeatureRS485Filter = RS485Filter;
        this.translationAssetId = translationAssetId;
    }

    /**
     * The stored value is a resource id, not text; it is turned into a string through
     * AppUtils.getResString on every call.
     */
    public String getDisplayName() {
        return AppUtils.getResString(this.translationAssetId);
    }

    /**
     * Returns the same variant for every constant, UNSUPPORTED included.
     */
    public StaticCallenexDeviceVariant getVariant() {
        return HK_INSTRUMENTS_AVT;
    }

    public boolean isHardwareFeatureDisplayMatch(HKIHardwareFeatureDisplay display) {
        return this.hardwareFeatureDisplayFilter.filterMatches(display);
    }

    public boolean isHardwareFeatureRS485Match(HKIHardwareFeatureRS485 RS485) {
        return this.hardwareFeatureRS485Filter.filterMatches(RS485);
    }

    public boolean isHardwareFeatureRelayMatch(HKIHardwareFeatureRelay relay) {
        return this.hardwareFeatureRelayFilter.filterMatches(relay);
    }

    /**
     * Agrees with getAllValidModels: only UNSUPPORTED gives false.
     */
    public boolean isValidModel() {
        return this != UNSUPPORTED;
    }
}
