/*
 * Maps a transmitter's reported hardware features, net-rate scan speed and enclosure color onto
 * model constants. Each constant keeps one instance of each of three small nested filter classes.
 * Each filter has a Type that chooses between accepting any input and comparing the input with
 * values captured when the constant was built. The public is...Match methods pass the caller's
 * value straight to the matching filter. Two placeholder entries, UNSUPPORTED and UNDETERMINED,
 * are set apart by isValidModel and left out of getAllValidModels. Every constant also exposes a
 * device variant and a localized name looked up through AppUtils.
 */
package com.callenex.mytoollib.models.device.capabilities;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import app.wtr.ScanSpeed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.strings.AppUtils;
import b3.TranslationAssets;

/**
 * Catalogue of transmitter models. Each constant holds three filters, an int stored as
 * translationAssetId and a device variant. The enum only answers each check (features, net rate,
 * enclosure color) on its own and never combines them; a model fits a device when all three checks
 * are called with that device's values and all return true. Across the entries, WTR24 names always
 * use ScanSpeed.FAST and WTR names ScanSpeed.SLOW. A B after the prefix means BLACK, NOCOLOR means
 * UNKNOWN, and no color letter means WHITE. D always stands for the pair DISPLAY and RIGHT_BUTTON.
 * Declaration order sets ordinal(), the order of values() and the order of getAllValidModels, so
 * inserting a constant mid-list shifts the ordinal of every constant after it. All constants are
 * built once, during class initialization. If any constructor argument throws, for example a
 * strict net-rate filter given null, the class fails to initialize and every later use of WtrModel
 * fails as well.
 */
public enum WtrModel {

    /**
     * Placeholder for which isValidModel returns false. Its feature and color filters accept
     * anything, so a device reporting ScanSpeed.SLOW passes all three checks here. Only the strict
     * SLOW rate filter can reject a device, and ScanSpeed.FAST is rejected. getAllValidModels
     * strips this entry, which keeps it out of any search run over that list.
     */
    UNSUPPORTED(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.ANY),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ANY),
            TranslationAssets.pe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Built from the same filter settings as UNSUPPORTED, so the two give identical answers to
     * every match call. Only identity, ordinal and translationAssetId tell them apart. It is the
     * second placeholder that isValidModel rejects and getAllValidModels removes.
     */
    UNDETERMINED(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.ANY),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ANY),
            TranslationAssets.oe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * No features are passed, so the strict set is empty and isHardwareFeatureMatch is true only
     * for an empty set; a device reporting {RH} fails. The color check passes only for
     * TransmitterEnclosureColor.UNKNOWN. A null color fails because the stored set holds no null.
     */
    WTR_NOCOLOR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ag,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Same empty feature set and SLOW rate as WTR_NOCOLOR, but only WHITE passes the color check.
     * A featureless, SLOW, WHITE device also passes all three checks on UNSUPPORTED, UNDETERMINED
     * and WTR_IM, because their filters accept more.
     */
    WTR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.qe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK member of the featureless SLOW trio. A device reporting WHITE or UNKNOWN fails the
     * color check here and passes the one on WTR or WTR_NOCOLOR instead.
     */
    WTRB(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.yh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * The strict set is {RH}. A device reporting {RH, CO2} fails here, because Set.equals also
     * compares size; that two-element set equals the one held by WTR_NOCOLOR_RH_CO2.
     */
    WTR_NOCOLOR_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Zg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Accepts exactly {RH}, ScanSpeed.SLOW and WHITE. With ScanSpeed.FAST, the same features and
     * color pass WTR24_RH instead.
     */
    WTR_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ph,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Accepts {RH}, SLOW and BLACK only. Dropping RH from the device set moves the feature match
     * to WTRB. Adding DISPLAY and RIGHT_BUTTON moves it to WTRB_D_RH.
     */
    WTRB_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Xh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * The strict set is {DISPLAY, RIGHT_BUTTON}. A device reporting only DISPLAY has a set of size
     * 1 against 2 and fails, so both features must be reported together.
     */
    WTR_NOCOLOR_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Jg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Requires exactly {DISPLAY, RIGHT_BUTTON}, SLOW and WHITE. The caller's set may be any Set
     * implementation in any insertion order, because equals compares contents only.
     */
    WTR_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.rg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK entry for {DISPLAY, RIGHT_BUTTON} at SLOW. With FAST instead, the same device values
     * satisfy WTR24B_D.
     */
    WTRB_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Hh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Three elements in the strict set: DISPLAY, RIGHT_BUTTON and RH. A device with those three
     * plus CO2 has four elements and matches WTR_NOCOLOR_D_RH_CO2, not this entry.
     */
    WTR_NOCOLOR_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ng,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {DISPLAY, RIGHT_BUTTON, RH}. The order in which the features are passed to the
     * filter has no effect, since they are stored in a HashSet.
     */
    WTR_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.vg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {DISPLAY, RIGHT_BUTTON, RH}. It is the last SLOW entry before the first FAST
     * one, so in values() it sits directly ahead of WTR24_NOCOLOR.
     */
    WTRB_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Lh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * First ScanSpeed.FAST entry. Its empty strict set and UNKNOWN color repeat WTR_NOCOLOR, so of
     * the three checks only the net-rate check tells the two apart: SLOW passes there, FAST passes
     * here.
     */
    WTR24_NOCOLOR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.He,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Featureless, FAST and WHITE. isNetRateMatch(null) returns false here, because under
     * STRICT_MATCH the stored rate is never null and the comparison is by reference.
     */
    WTR24(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.re,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Featureless, FAST and BLACK. A BLACK, featureless device reporting SLOW fails here and
     * passes WTRB instead.
     */
    WTR24B(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Df,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {CO2, RH} at FAST with UNKNOWN color. A SLOW device with the same two features
     * meets WTR_NOCOLOR_RH_CO2, whose name lists them in the other order; names play no part in
     * matching.
     */
    WTR24_NOCOLOR_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Oe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE version of {CO2, RH} at FAST. Removing RH from the device set gives a feature match on
     * WTR24_CO2 instead.
     */
    WTR24_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ye,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK version of {CO2, RH} at FAST. The CO2-and-RH group is declared ahead of the CO2-only
     * group, so declaration order here does not follow feature count.
     */
    WTR24B_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Kf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {CO2}, FAST, UNKNOWN. A device reporting {CO2, PIR} fails here; that pair is the
     * set held by WTR24_NOCOLOR_PIR_CO2.
     */
    WTR24_NOCOLOR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ne,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Exactly {CO2} with FAST and WHITE. Its SLOW twin is WTR_CO2, which differs from it only in
     * the stored ScanSpeed and translationAssetId.
     */
    WTR24_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.xe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {CO2}. An empty device feature set fails here because the sizes differ, 0
     * against 1.
     */
    WTR24B_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Jf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH}, FAST, UNKNOWN. Its SLOW counterpart is WTR_NOCOLOR_RH.
     */
    WTR24_NOCOLOR_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.ff,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {RH}. A device set holding null alongside RH has two elements and fails.
     */
    WTR24_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.vf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {RH}. The color check calls contains on a one-element set, so BLACK passes and
     * every other color, including UNKNOWN, fails.
     */
    WTR24B_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.bg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON} at FAST with UNKNOWN color. A device reporting only
     * RIGHT_BUTTON fails because the set sizes are 1 and 2.
     */
    WTR24_NOCOLOR_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Pe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {DISPLAY, RIGHT_BUTTON}. The SLOW equivalent is WTR_D.
     */
    WTR24_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ze,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {DISPLAY, RIGHT_BUTTON}. A device set with ACTIVE_KNOB added equals the set
     * held by WTR24B_D_AK.
     */
    WTR24B_D(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Lf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Four-element strict set {DISPLAY, RIGHT_BUTTON, CO2, RH}, FAST, UNKNOWN. All four must be
     * reported and nothing else.
     */
    WTR24_NOCOLOR_D_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Re,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE version of the four-feature FAST set. A device that also reports PIR has five features
     * and meets WTR24_D_RH_PIR_CO2 instead.
     */
    WTR24_D_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Be,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK version. Dropping CO2 from the device set leaves {DISPLAY, RIGHT_BUTTON, RH}, the set
     * WTR24B_D_RH holds.
     */
    WTR24B_D_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Nf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, CO2} at FAST with UNKNOWN color. Adding ACTIVE_KNOB to
     * the device set gives the set of WTR24_NOCOLOR_D_AK_CO2.
     */
    WTR24_NOCOLOR_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Qe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. With SLOW, the same features and color match WTR_D_CO2.
     */
    WTR24_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Ae,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {DISPLAY, RIGHT_BUTTON, CO2}. An UNKNOWN color fails here; of these three
     * entries, only WTR24_NOCOLOR_D_CO2 accepts it.
     */
    WTR24B_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Mf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH}, FAST, UNKNOWN. It is the FAST partner of
     * WTR_NOCOLOR_D_RH.
     */
    WTR24_NOCOLOR_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ue,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {DISPLAY, RIGHT_BUTTON, RH}. Adding PIR to the device set gives the set held by
     * WTR24_D_RH_PIR.
     */
    WTR24_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Ee,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST. After this entry the list goes back to ScanSpeed.SLOW, so the rate does not
     * split values() into two contiguous blocks.
     */
    WTR24B_D_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Qf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {CO2}, SLOW again, UNKNOWN color. A device reporting FAST with the same features
     * and color passes WTR24_NOCOLOR_CO2 instead.
     */
    WTR_NOCOLOR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Gg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {CO2}. A device reporting FAST fails only the rate check here, and passes all
     * three on WTR24_CO2.
     */
    WTR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.og,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {CO2}. A device set {CO2, RH} fails here and equals the set of WTRB_RH_CO2.
     */
    WTRB_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Eh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, CO2} at SLOW, UNKNOWN color. Adding ACTIVE_KNOB to the
     * device set gives the set of WTR_NOCOLOR_D_AK_CO2.
     */
    WTR_NOCOLOR_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Kg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {DISPLAY, RIGHT_BUTTON, CO2}. The FAST counterpart is WTR24_D_CO2.
     */
    WTR_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.sg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW. Dropping DISPLAY alone leaves {RIGHT_BUTTON, CO2}, a set no strict entry holds.
     * Only the entries with an ANY feature filter still pass the feature check for it.
     */
    WTRB_D_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ih,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, CO2}, SLOW, UNKNOWN. The FAST entry with the same features and color is
     * WTR24_NOCOLOR_CO2_RH.
     */
    WTR_NOCOLOR_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.dh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {RH, CO2}. Adding PIR gives a set held by both WTR_RH_PIR_CO2 and
     * WTR_CO2_RH_PIR.
     */
    WTR_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.th,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {RH, CO2}. With PASSIVE_KNOB added, the set equals the one in WTRB__PK_CO2_RH.
     */
    WTRB_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.bi,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH, CO2}, SLOW, UNKNOWN. The FAST entry with the same
     * features and color is WTR24_NOCOLOR_D_CO2_RH.
     */
    WTR_NOCOLOR_D_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Og,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Adding ACTIVE_KNOB gives the five-element set of
     * WTR_D_RH_AK_CO2.
     */
    WTR_D_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.wg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. Adding PIR gives the set of WTRB_D_RH_PIR_CO2.
     */
    WTRB_D_RH_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Mh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PIR, CO2}, SLOW, UNKNOWN. A device reporting only PIR fails here and matches
     * WTR_NOCOLOR_PIR.
     */
    WTR_NOCOLOR_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Hg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {PIR, CO2}. The FAST version is WTR24_PIR_CO2.
     */
    WTR_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.pg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PIR, CO2}. Adding RH gives the set shared by WTRB_RH_PIR_CO2 and
     * WTRB_CO2_RH_PIR.
     */
    WTRB_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Fh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, PIR, CO2}, SLOW, UNKNOWN. The FAST entry with the same
     * features and color is WTR24_NOCOLOR_D_PIR_CO2.
     */
    WTR_NOCOLOR_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Mg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Adding ACTIVE_KNOB gives the set of WTR_D_AK_CO2_PIR.
     */
    WTR_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ug,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. The FAST version is WTR24B_D_PIR_CO2.
     */
    WTRB_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Kh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PIR, CO2}, SLOW, UNKNOWN. WTR_NOCOLOR_CO2_RH_PIR is built from the same
     * three features, rate and color, so the two pass or fail together on every check. Of the two,
     * this one comes first in values() and in getAllValidModels.
     */
    WTR_NOCOLOR_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.fh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {RH, PIR, CO2}. Its filters give the same answers as those of WTR_CO2_RH_PIR
     * for every input.
     */
    WTR_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.vh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {RH, PIR, CO2}. WTRB_CO2_RH_PIR holds equal filters and differs only in
     * translationAssetId and position.
     */
    WTRB_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.di,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five-element strict set {DISPLAY, RIGHT_BUTTON, RH, PIR, CO2}, SLOW, UNKNOWN. A device
     * missing any one of them fails on size.
     */
    WTR_NOCOLOR_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Qg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, five features. Adding ACTIVE_KNOB gives the six-element set of
     * WTR_D_RH_AK_CO2_PIR.
     */
    WTR_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.yg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, five features. The FAST version is WTR24B_D_RH_PIR_CO2.
     */
    WTRB_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Oh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, CO2}, SLOW, UNKNOWN. Every entry with
     * ACTIVE_KNOB also lists DISPLAY and RIGHT_BUTTON, so a device reporting ACTIVE_KNOB without
     * them passes no strict feature filter.
     */
    WTR_NOCOLOR_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Cg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Without CO2, the device set equals that of WTR_D_AK.
     */
    WTR_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.kg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, CO2}. PASSIVE_KNOB in place of ACTIVE_KNOB
     * fails here, since the elements differ.
     */
    WTRB_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ah,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, RH, ACTIVE_KNOB, CO2}, SLOW, UNKNOWN. The FAST entry
     * with the same features and color is WTR24_NOCOLOR_D_RH_AK_CO2.
     */
    WTR_NOCOLOR_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.bh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, five features. Adding PIR gives the set of WTR_D_RH_AK_CO2_PIR.
     */
    WTR_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.rh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, five features. The FAST version is WTR24B_D_RH_AK_CO2.
     */
    WTRB_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Zh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PIR}, SLOW, UNKNOWN. It is the one-element PIR case, so {PIR, CO2} fails here
     * and passes WTR_NOCOLOR_PIR_CO2.
     */
    WTR_NOCOLOR_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Sg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {PIR}. With FAST, the same values pass WTR24_PIR.
     */
    WTR_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ih,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PIR}. Adding PASSIVE_KNOB gives the set of WTRB_PK_PIR.
     */
    WTRB_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Qh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, PIR}, SLOW, UNKNOWN. The FAST entry with the same
     * features and color is WTR24_NOCOLOR_D_PIR.
     */
    WTR_NOCOLOR_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Lg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, three features. Adding ACTIVE_KNOB gives the set of WTR_D_AK_PIR.
     */
    WTR_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.tg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, three features. Adding RH gives the set of WTRB_D_RH_PIR.
     */
    WTRB_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Jh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PIR}, SLOW, UNKNOWN. The FAST entry with the same features and color is
     * WTR24_NOCOLOR_RH_PIR.
     */
    WTR_NOCOLOR_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.eh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {RH, PIR}. Adding PASSIVE_KNOB gives the set of WTR_RH_PK_PIR.
     */
    WTR_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.uh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {RH, PIR}. The FAST version is WTR24B_RH_PIR.
     */
    WTRB_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.ci,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Its feature set {CO2, RH, PIR} equals that of WTR_NOCOLOR_RH_PIR_CO2, because a HashSet
     * ignores argument order, and its rate and color match too. A search over values() that stops
     * at the first hit therefore returns that earlier entry.
     */
    WTR_NOCOLOR_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ig,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Same filters as WTR_RH_PIR_CO2, declared later. Only translationAssetId, and so
     * getDisplayName, differs.
     */
    WTR_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.qg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Same filters as WTRB_RH_PIR_CO2. isValidModel and getVariant also give the same results for
     * both.
     */
    WTRB_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Gh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH, PIR}, SLOW, UNKNOWN. The FAST entry with the same
     * features and color is WTR24_NOCOLOR_D_RH_PIR.
     */
    WTR_NOCOLOR_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Pg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Adding CO2 gives the set of WTR_D_RH_PIR_CO2; adding ACTIVE_KNOB
     * instead gives that of WTR_D_AK_RH_PIR.
     */
    WTR_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.xg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. The FAST version is WTR24B_D_RH_PIR.
     */
    WTRB_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Nh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, CO2, PIR}, SLOW, UNKNOWN. The FAST entry
     * with the same features and color is WTR24_NOCOLOR_D_AK_CO2_PIR.
     */
    WTR_NOCOLOR_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Dg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, five features. With RH added, the set matches WTR_D_RH_AK_CO2_PIR.
     */
    WTR_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.lg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, five features. The FAST version is WTR24B_D_AK_CO2_PIR.
     */
    WTRB_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Bh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Six features: DISPLAY, RIGHT_BUTTON, RH, ACTIVE_KNOB, CO2 and PIR, at SLOW with UNKNOWN
     * color. No strict set in the enum has more elements.
     */
    WTR_NOCOLOR_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.ch,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, six features. A device set with all six plus PASSIVE_KNOB has seven elements,
     * which no strict entry holds.
     */
    WTR_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.sh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, six features. The FAST version is WTR24B_D_RH_AK_CO2_PIR.
     */
    WTRB_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.ai,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB}, SLOW, UNKNOWN. The FAST entry with the same
     * features and color is WTR24_NOCOLOR_D_AK.
     */
    WTR_NOCOLOR_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Bg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, three features. The FAST counterpart is WTR24_D_AK.
     */
    WTR_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.jg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, three features. Adding PIR gives the set of WTRB_D_AK_PIR.
     */
    WTRB_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.zh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, PIR}, SLOW, UNKNOWN. The FAST entry with the
     * same features and color is WTR24_NOCOLOR_D_AK_PIR.
     */
    WTR_NOCOLOR_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Eg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Adding RH gives the set of WTR_D_AK_RH_PIR.
     */
    WTR_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.mg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. Adding CO2 gives the set of WTRB_D_AK_CO2_PIR.
     */
    WTRB_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ch,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH, ACTIVE_KNOB}, SLOW, UNKNOWN. The FAST entry with the
     * same features and color is WTR24_NOCOLOR_D_RH_AK.
     */
    WTR_NOCOLOR_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.ah,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Adding CO2 gives the set of WTR_D_RH_AK_CO2.
     */
    WTR_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.qh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. The FAST version is WTR24B_D_RH_AK.
     */
    WTRB_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Yh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB}, SLOW, UNKNOWN. No PASSIVE_KNOB entry also lists DISPLAY or
     * ACTIVE_KNOB, so a device set mixing PASSIVE_KNOB with either passes no strict feature
     * filter.
     */
    WTR_NOCOLOR_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Tg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {PASSIVE_KNOB}. The FAST version is WTR24_PK.
     */
    WTR_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.jh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PASSIVE_KNOB}. Adding RH gives the set of WTRB_RH_PK.
     */
    WTRB_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Rh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PASSIVE_KNOB}, SLOW, UNKNOWN. The FAST entry with the same features and
     * color is WTR24_NOCOLOR_RH_PK.
     */
    WTR_NOCOLOR_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.gh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {RH, PASSIVE_KNOB}. Adding PIR gives the set of WTR_RH_PK_PIR.
     */
    WTR_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.wh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {RH, PASSIVE_KNOB}. Adding CO2 gives the set of WTRB__PK_CO2_RH.
     */
    WTRB_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.ei,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, PIR}, SLOW, UNKNOWN. The FAST entry with the same features and
     * color is WTR24_NOCOLOR_PK_PIR.
     */
    WTR_NOCOLOR_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Wg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {PASSIVE_KNOB, PIR}. The FAST version is WTR24_PK_PIR.
     */
    WTR_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.mh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PASSIVE_KNOB, PIR}. Adding CO2 gives the set of WTRB__PK_CO2_PIR.
     */
    WTRB_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Uh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, CO2}, SLOW, UNKNOWN. The FAST entry with the same features and
     * color is WTR24_NOCOLOR_PK_CO2.
     */
    WTR_NOCOLOR_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ug,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {PASSIVE_KNOB, CO2}. Adding RH gives the set of WTR_PK_CO2_RH.
     */
    WTR_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.kh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PASSIVE_KNOB, CO2}. The FAST version is WTR24B_PK_CO2.
     */
    WTRB_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Sh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PASSIVE_KNOB, PIR}, SLOW, UNKNOWN. The FAST entry with the same features and
     * color is WTR24_NOCOLOR_RH_PK_PIR.
     */
    WTR_NOCOLOR_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.hh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, three features. Adding CO2 gives the set of WTR_PK_CO2_RH_PIR.
     */
    WTR_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.xh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, three features. The FAST version is WTR24B_RH_PK_PIR.
     */
    WTRB_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.fi,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PASSIVE_KNOB, CO2}, SLOW, UNKNOWN. The features are passed in a different
     * order than the name lists them, which makes no difference to the HashSet.
     */
    WTR_NOCOLOR_PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Yg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, {RH, PASSIVE_KNOB, CO2}. The FAST version is WTR24_PK_CO2_RH.
     */
    WTR_PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.oh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {RH, PASSIVE_KNOB, CO2}. valueOf and name() use the identifier exactly as
     * written here, including both underscores.
     */
    WTRB__PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Wh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PIR, PASSIVE_KNOB, CO2}, SLOW, UNKNOWN. The FAST entry with the same features
     * and color is WTR24_NOCOLOR_PK_CO2_PIR.
     */
    WTR_NOCOLOR_PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Xg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, three features. The FAST version is WTR24_PK_CO2_PIR.
     */
    WTR_PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.nh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, {PIR, PASSIVE_KNOB, CO2}. As with WTRB__PK_CO2_RH, valueOf needs the double
     * underscore to find it.
     */
    WTRB__PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Vh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Four features {PIR, PASSIVE_KNOB, RH, CO2}, SLOW, UNKNOWN. No PASSIVE_KNOB entry holds more
     * features.
     */
    WTR_NOCOLOR_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Vg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, four features. Dropping PIR from the device set gives the set of WTR_PK_CO2_RH.
     */
    WTR_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.lh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, four features. The FAST version is WTR24B_PK_CO2_RH_PIR.
     */
    WTRB_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Th,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, RH, PIR}, SLOW, UNKNOWN. It is distinct
     * from WTR_NOCOLOR_D_RH_AK, which lacks PIR and so fails on size.
     */
    WTR_NOCOLOR_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Fg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, SLOW, five features. Adding CO2 gives the six-element set of WTR_D_RH_AK_CO2_PIR.
     */
    WTR_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ng,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, SLOW, five features. It is the last SLOW strict entry before the FAST block that runs
     * through WTR24B_RH_PK_PIR.
     */
    WTRB_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.SLOW),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Dh,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PIR, CO2}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_PIR_CO2.
     */
    WTR24_NOCOLOR_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ye,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {PIR, CO2}. Adding RH gives the set of WTR24_RH_PIR_CO2.
     */
    WTR24_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.of,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {PIR, CO2}. Adding DISPLAY and RIGHT_BUTTON gives the set of WTR24B_D_PIR_CO2.
     */
    WTR24B_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Uf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, PIR, CO2}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_PIR_CO2.
     */
    WTR24_NOCOLOR_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Te,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Adding RH gives the set of WTR24_D_RH_PIR_CO2.
     */
    WTR24_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.De,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. Adding ACTIVE_KNOB gives the set of WTR24B_D_AK_CO2_PIR.
     */
    WTR24B_D_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Pf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PIR, CO2}, FAST, UNKNOWN. Unlike on the SLOW side, only one FAST entry holds
     * this set with this color.
     */
    WTR24_NOCOLOR_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.kf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {RH, PIR, CO2}. The SLOW version is WTR_RH_PIR_CO2.
     */
    WTR24_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Af,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {RH, PIR, CO2}. Dropping CO2 gives the set of WTR24B_RH_PIR.
     */
    WTR24B_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.gg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, RH, PIR, CO2}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_RH_PIR_CO2.
     */
    WTR24_NOCOLOR_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.We,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, five features. Adding ACTIVE_KNOB gives the set of WTR24_D_RH_AK_CO2_PIR.
     */
    WTR24_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Ge,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, five features. The SLOW version is WTRB_D_RH_PIR_CO2.
     */
    WTR24B_D_RH_PIR_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Sf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, CO2}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_AK_CO2.
     */
    WTR24_NOCOLOR_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Je,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Adding RH gives the set of WTR24_D_RH_AK_CO2.
     */
    WTR24_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.te,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. The SLOW version is WTRB_D_AK_CO2.
     */
    WTR24B_D_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ff,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, RH, ACTIVE_KNOB, CO2}, FAST, UNKNOWN. The SLOW version
     * is WTR_NOCOLOR_D_RH_AK_CO2.
     */
    WTR24_NOCOLOR_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.hf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, five features. Adding PIR gives the set of WTR24_D_RH_AK_CO2_PIR.
     */
    WTR24_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.xf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, five features. Dropping RH gives the set of WTR24B_D_AK_CO2.
     */
    WTR24B_D_RH_AK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.dg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PIR}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_PIR.
     */
    WTR24_NOCOLOR_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Xe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {PIR}. The SLOW version is WTR_PIR.
     */
    WTR24_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.nf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {PIR}. Adding PASSIVE_KNOB gives the set of WTR24B_PK_PIR.
     */
    WTR24B_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Tf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_PIR.
     */
    WTR24_NOCOLOR_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Se,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. Adding CO2 gives the set of WTR24_D_PIR_CO2.
     */
    WTR24_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Ce,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, three features. Adding RH gives the set of WTR24B_D_RH_PIR.
     */
    WTR24B_D_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Of,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PIR}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_RH_PIR.
     */
    WTR24_NOCOLOR_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.jf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {RH, PIR}. Adding PASSIVE_KNOB gives the set of WTR24_RH_PK_PIR.
     */
    WTR24_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.zf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {RH, PIR}. The SLOW version is WTRB_RH_PIR.
     */
    WTR24B_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.fg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_RH_PIR.
     */
    WTR24_NOCOLOR_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ve,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Adding ACTIVE_KNOB gives the set of WTR24_D_AK_RH_PIR.
     */
    WTR24_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Fe,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. Adding CO2 gives the set of WTR24B_D_RH_PIR_CO2.
     */
    WTR24B_D_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Rf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, CO2, PIR}, FAST, UNKNOWN. The SLOW
     * version is WTR_NOCOLOR_D_AK_CO2_PIR.
     */
    WTR24_NOCOLOR_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ke,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, five features. The SLOW version is WTR_D_AK_CO2_PIR.
     */
    WTR24_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ue,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, five features. Adding RH gives the set of WTR24B_D_RH_AK_CO2_PIR.
     */
    WTR24B_D_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Gf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Six features at FAST with UNKNOWN color. It is the FAST twin of WTR_NOCOLOR_D_RH_AK_CO2_PIR
     * and differs from it only in the stored rate and translationAssetId.
     */
    WTR24_NOCOLOR_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.if_,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, six features. Dropping PIR gives the set of WTR24_D_RH_AK_CO2.
     */
    WTR24_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.yf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, six features. A device missing any one of the six fails here on size.
     */
    WTR24B_D_RH_AK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.eg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_AK.
     */
    WTR24_NOCOLOR_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ie,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. Adding PIR gives the set of WTR24_D_AK_PIR.
     */
    WTR24_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.se,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, three features. The SLOW version is WTRB_D_AK.
     */
    WTR24B_D_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ef,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_AK_PIR.
     */
    WTR24_NOCOLOR_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Le,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Adding RH gives the set of WTR24_D_AK_RH_PIR.
     */
    WTR24_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.ve,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. Adding CO2 gives the set of WTR24B_D_AK_CO2_PIR.
     */
    WTR24B_D_AK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Hf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Five features {DISPLAY, RIGHT_BUTTON, ACTIVE_KNOB, RH, PIR}, FAST, UNKNOWN. The SLOW version
     * is WTR_NOCOLOR_D_AK_RH_PIR.
     */
    WTR24_NOCOLOR_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Me,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, five features. The SLOW version is WTR_D_AK_RH_PIR.
     */
    WTR24_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.we,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, five features. Dropping PIR gives the set of WTR24B_D_RH_AK.
     */
    WTR24B_D_AK_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.ACTIVE_KNOB, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.If,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {DISPLAY, RIGHT_BUTTON, RH, ACTIVE_KNOB}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_D_RH_AK.
     */
    WTR24_NOCOLOR_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.gf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Adding CO2 gives the set of WTR24_D_RH_AK_CO2.
     */
    WTR24_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.wf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. The SLOW version is WTRB_D_RH_AK.
     */
    WTR24B_D_RH_AK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeature.RIGHT_BUTTON, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.ACTIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.cg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_PK.
     */
    WTR24_NOCOLOR_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Ze,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {PASSIVE_KNOB}. Adding CO2 gives the set of WTR24_PK_CO2.
     */
    WTR24_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.pf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {PASSIVE_KNOB}. The SLOW version is WTRB_PK.
     */
    WTR24B_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Vf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, CO2}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_PK_CO2.
     */
    WTR24_NOCOLOR_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.af,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {PASSIVE_KNOB, CO2}. Adding PIR gives the set of WTR24_PK_CO2_PIR.
     */
    WTR24_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.qf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {PASSIVE_KNOB, CO2}. Adding RH gives the set of WTR24B_PK_CO2_RH.
     */
    WTR24B_PK_CO2(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Wf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PASSIVE_KNOB}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_RH_PK.
     */
    WTR24_NOCOLOR_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.lf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {RH, PASSIVE_KNOB}. Adding PIR gives the set of WTR24_RH_PK_PIR.
     */
    WTR24_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Bf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {RH, PASSIVE_KNOB}. The SLOW version is WTRB_RH_PK.
     */
    WTR24B_RH_PK(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.hg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, PIR}, FAST, UNKNOWN. The SLOW version is WTR_NOCOLOR_PK_PIR.
     */
    WTR24_NOCOLOR_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.ef,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, {PASSIVE_KNOB, PIR}. The SLOW version is WTR_PK_PIR.
     */
    WTR24_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.uf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, {PASSIVE_KNOB, PIR}. Adding CO2 gives the set of WTR24B_PK_CO2_PIR.
     */
    WTR24B_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.ag,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, CO2, RH}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_PK_CO2_RH, whose features are passed in another order to the same effect.
     */
    WTR24_NOCOLOR_PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.cf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. Adding PIR gives the set of WTR24_PK_CO2_RH_PIR.
     */
    WTR24_PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.sf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, three features. The SLOW version is WTRB__PK_CO2_RH.
     */
    WTR24B_PK_CO2_RH(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Yf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {PASSIVE_KNOB, CO2, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_PK_CO2_PIR.
     */
    WTR24_NOCOLOR_PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.bf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. The SLOW version is WTR_PK_CO2_PIR.
     */
    WTR24_PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.rf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, three features. Adding RH gives the set of WTR24B_PK_CO2_RH_PIR.
     */
    WTR24B_PK_CO2_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Xf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Four features {PASSIVE_KNOB, CO2, RH, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_PK_CO2_RH_PIR.
     */
    WTR24_NOCOLOR_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.df,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, four features. Dropping CO2 gives the set of WTR24_RH_PK_PIR.
     */
    WTR24_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.tf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, four features. The SLOW version is WTRB_PK_CO2_RH_PIR.
     */
    WTR24B_PK_CO2_RH_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.CO2, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Zf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Strict set {RH, PASSIVE_KNOB, PIR}, FAST, UNKNOWN. The SLOW version is
     * WTR_NOCOLOR_RH_PK_PIR.
     */
    WTR24_NOCOLOR_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.mf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * WHITE, FAST, three features. The SLOW version is WTR_RH_PK_PIR.
     */
    WTR24_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.Cf,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * BLACK, FAST, three features. It is the last entry in declaration order with a strict feature
     * filter.
     */
    WTR24B_RH_PK_PIR(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.STRICT_MATCH, TransmitterHardwareFeature.RH, TransmitterHardwareFeature.PASSIVE_KNOB, TransmitterHardwareFeature.PIR),
            new MiraNetRateFilter(MiraNetRateFilter.Type.STRICT_MATCH, ScanSpeed.FAST),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.ig,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER),

    /**
     * Only the color is checked here: features and net rate both use ANY. Null is a legal rate
     * because the constructor rejects null only for a non-ANY type. Any feature set and any rate,
     * including null, pass, so UNKNOWN color alone separates this entry from the other two IM
     * entries.
     */
    WTR_NOCOLOR_IM(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.ANY),
            new MiraNetRateFilter(MiraNetRateFilter.Type.ANY, null),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.UNKNOWN),
            TranslationAssets.Rg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM),

    /**
     * WHITE with any features and rate. A device that passes all three checks on WTR or WTR_D_RH
     * also passes them here. This entry, WTR_NOCOLOR_IM and WTRB_IM are the only constants whose
     * getVariant returns PROXIMA_WIRELESS_TRANSMITTER_IM.
     */
    WTR_IM(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.ANY),
            new MiraNetRateFilter(MiraNetRateFilter.Type.ANY, null),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.WHITE),
            TranslationAssets.zg,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM),

    /**
     * BLACK with any features and rate. The semicolon after this entry ends the constant list, so
     * a new constant must go before it.
     */
    WTRB_IM(
            new TransmitterHardwareFeatureFilter(TransmitterHardwareFeatureFilter.Type.ANY),
            new MiraNetRateFilter(MiraNetRateFilter.Type.ANY, null),
            new EnclosureColorFilter(EnclosureColorFilter.Type.ONE, TransmitterEnclosureColor.BLACK),
            TranslationAssets.Ph,
    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM);


    /**
     * Holds the rate a model requires, or no requirement at all. WtrModel.isNetRateMatch is its
     * only caller in this enum.
     */
    static class MiraNetRateFilter {

        /**
         * STRICT_MATCH compares the caller's rate with the stored one. ANY accepts every input
         * without looking at it.
         */
        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        /**
         * Non-null whenever filterType is STRICT_MATCH, because the constructor throws otherwise.
         * Under ANY it may be null and is never read.
         */
        private final ScanSpeed netRate;

        /**
         * The fields are assigned before the null check, but on a throw the half-built object is
         * dropped, so this order has no visible effect.
         */
        MiraNetRateFilter(Type filterType, ScanSpeed netRate) {
            this.filterType = filterType;
            this.netRate = netRate;
            // A null filterType with a null rate also throws here, since null is not Type.ANY. A
            // null filterType with a non-null rate is accepted and fails later, in filterMatches.
            if (netRate == null && filterType != Type.ANY) {
                throw new NullPointerException("Net rate cannot be null when using strict filters!");
            }
        }

        /**
         * Returns true for ANY whatever the argument. For STRICT_MATCH, a null argument yields
         * false, since the stored rate is never null.
         */
        boolean filterMatches(ScanSpeed netRate) {
            if (filterType == Type.ANY) {
                return true;
            } else if (filterType == Type.STRICT_MATCH) {
                // This compares references, not equals(). A match needs the very object stored at
                // construction, here ScanSpeed.SLOW or ScanSpeed.FAST.
                if (this.netRate != netRate) {
                    // For example, a SLOW entry asked about ScanSpeed.FAST returns false here, so
                    // the two rate groups never overlap on this check.
                    return false;
                } else {
                    return true;
                }
            }
            // Reached only when filterType is null, which the constructor allows as long as
            // netRate is non-null; both enum values return earlier.
            throw new RuntimeException("Unhandled MiraNetRate filterType!");
        }

    }

    /**
     * Holds the exact feature set a model requires, or no requirement under ANY.
     * WtrModel.isHardwareFeatureMatch is its only caller in this enum.
     */
    static class TransmitterHardwareFeatureFilter {
        enum Type {
            STRICT_MATCH,
            ANY
        }

        private Type filterType;
        /**
         * Created empty at declaration, so addAll in the constructor always has a target. With no
         * varargs it stays empty, and under STRICT_MATCH it then matches only an empty device set.
         */
        private Set<TransmitterHardwareFeature> hardwareFeatureSet = new HashSet<>();

        /**
         * The varargs arrive as an array that Arrays.asList wraps; addAll copies the elements into
         * the HashSet, and repeated features collapse into one element.
         */
        TransmitterHardwareFeatureFilter(Type filterType, TransmitterHardwareFeature... hwFeatures) {
            this.filterType = filterType;
            this.hardwareFeatureSet.addAll(Arrays.asList(hwFeatures));
        }

        /**
         * STRICT_MATCH uses Set.equals, so both sets need the same size and the same elements. For
         * example, stored {DISPLAY, RIGHT_BUTTON} against {DISPLAY} fails on size, and against
         * {RIGHT_BUTTON, DISPLAY} passes. A null argument gives false, because a Set never equals
         * null.
         */
        boolean filterMatches(Set<TransmitterHardwareFeature> featureSet) {
            if (filterType == Type.ANY) {
                return true;
            } else if (filterType == Type.STRICT_MATCH) {
                return hardwareFeatureSet.equals(featureSet);
            }
            // Only a null filterType gets here; the constructor does not check for it.
            throw new RuntimeException("Unhandled HardwareFeature filterType!");
        }
    }

    /**
     * Holds the colors a model accepts, or no restriction under ANY. The set can hold several
     * colors, though every ONE entry above passes exactly one.
     */
    static class EnclosureColorFilter {
        /**
         * ONE checks membership in the stored set and ANY ignores the argument. Despite its name,
         * ONE would accept any of several stored colors.
         */
        enum Type {
            ONE,
            ANY
        }

        private Type filterType;
        /**
         * Stays empty for ANY entries, which never read it, and holds one element for each ONE
         * entry above.
         */
        private Set<TransmitterEnclosureColor> enclosureColorSet = new HashSet<>();

        /**
         * Copies the varargs into the set. With ONE and no colors, the set stays empty and every
         * filterMatches call returns false.
         */
        EnclosureColorFilter(Type filterType, TransmitterEnclosureColor... enclosureColor) {
            this.filterType = filterType;
            enclosureColorSet.addAll(Arrays.asList(enclosureColor));
        }

        /**
         * Under ONE a null color returns false, since HashSet.contains(null) is true only if null
         * was stored, and no entry stores null.
         */
        boolean filterMatches(TransmitterEnclosureColor enclosureColor) {
            if (filterType == Type.ANY) {
                return true;
            } else if (filterType == Type.ONE) {
                return enclosureColorSet.contains(enclosureColor);
            } else {
                // Only a null filterType reaches this branch.
                throw new RuntimeException("Unhandled enclosure color filterType!");
            }
        }
    }

    /**
     * Set only by the constructor. Each constant builds its own filter instances with new, so no
     * two constants share a filter object.
     */
    private TransmitterHardwareFeatureFilter hardwareFeatureFilter;
    private final MiraNetRateFilter miraNetRateFilter;
    private final EnclosureColorFilter enclosureColorFilter;
    /**
     * Used only by getDisplayName, which hands it to AppUtils.getResString. The enum itself does not check
     * whether the value is unique.
     */
    private final int translationAssetId;
    /**
     * PROXIMA_WIRELESS_TRANSMITTER for the first 197 constants, placeholders included, and
     * PROXIMA_WIRELESS_TRANSMITTER_IM for the last three.
     */
    private final StaticCallenexDeviceVariant variantType;

    /**
     * Runs once per constant during class initialization, in declaration order. It stores the
     * references it is given without copying or validating them, so a null filter would surface
     * only later, as a NullPointerException in the matching is...Match method.
     */
    WtrModel(TransmitterHardwareFeatureFilter hardwareFeatureFilter, MiraNetRateFilter miraNetRateFilter, EnclosureColorFilter enclosureColorFilter, int translationAssetId, StaticCallenexDeviceVariant variantType) {
        this.hardwareFeatureFilter = hardwareFeatureFilter;
        this.miraNetRateFilter = miraNetRateFilter;
        this.enclosureColorFilter = enclosureColorFilter;
        this.translationAssetId = translationAssetId;
        this.variantType = variantType;
    }

    /**
     * Builds a new list on every call, so callers may change it without affecting WtrModel or each
     * other. With the current constants it holds 198 entries in declaration order, starting at
     * WTR_NOCOLOR.
     */
    public static List<WtrModel> getAllValidModels() {
        // values() returns a fresh array and the LinkedList constructor copies its elements. A
        // LinkedList makes the two removals cheap, but get(i) walks the list, so iterating is the
        // cheap way to read it.
        List<WtrModel> allModels = new LinkedList<>(Arrays.asList(WtrModel.values()));
        // remove(Object) drops the first element equal to the argument. Each constant appears once
        // in values(), so these two calls shrink the list from 200 to 198.
        allModels.remove(UNSUPPORTED);
        allModels.remove(UNDETERMINED);
        return allModels;
    }

    /**
     * For the five entries with an ANY feature filter, the two placeholders and the three IM
     * models, this is true for any argument, including null.
     */
    public boolean isHardwareFeatureMatch(Set<TransmitterHardwareFeature> hardwareFeatureSet) {
        return hardwareFeatureFilter.filterMatches(hardwareFeatureSet);
    }

    /**
     * True for the three IM entries whatever is passed. Every other entry compares the argument by
     * reference with ScanSpeed.SLOW or ScanSpeed.FAST.
     */
    public boolean isNetRateMatch(ScanSpeed netRateToCheck) {
        return miraNetRateFilter.filterMatches(netRateToCheck);
    }

    /**
     * True for any color, null included, only on UNSUPPORTED and UNDETERMINED. Every other entry
     * accepts just the single color given at construction.
     */
    public boolean isEnclosureColorMatch(TransmitterEnclosureColor enclosureColor) {
        return enclosureColorFilter.filterMatches(enclosureColor);
    }

    /**
     * Identity comparison is enough for enum constants. It returns true for the other 198
     * constants, exactly the contents of getAllValidModels.
     */
    public boolean isValidModel() {
        return !(this == UNSUPPORTED || this == UNDETERMINED);
    }

    /**
     * Returns the variant fixed at construction, which is never reassigned afterwards.
     */
    public StaticCallenexDeviceVariant getVariant() {
        return variantType;
    }

    /**
     * Nothing is cached. Each call passes the stored int to AppUtils.getResString and returns its result
     * directly.
     */
    public String getDisplayName() {
        return AppUtils.getResString(translationAssetId);
    }
}
