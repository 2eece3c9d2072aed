/*
 * Catalogues the DPI device models as enum constants, each pairing five hardware-feature filters
 * (display, relay, RS485, autozero, measuring range) with a string resource id and a device
 * variant. Code that has read a device's features can ask a constant whether it fits through the
 * five isHardwareFeature…Match methods, each of which hands the value to the matching nested
 * filter object. A filter built with STRICT_MATCH accepts only the values it was given, and one
 * built with ANY accepts every value. UNSUPPORTED and UNDETERMINED use ANY for all five features,
 * so they fit any device; getAllValidModels and isValidModel are how the code sets them apart from
 * the real models. All state is fixed when the enum class initialises and is not changed
 * afterwards.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import static com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI;

import b3.DeviceModelStrings;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.strings.AppUtils;

/**
 * The list of all models.
 *
 */
public enum DPIModel {
    /**
     * Placeholder with every filter set to ANY and no feature values, so all five match methods
     * return true for it whatever they are passed, null included. Because it accepts every device,
     * it cannot be used to identify one; both placeholders are removed by getAllValidModels and
     * rejected by isValidModel.
     */
    UNSUPPORTED(
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.ANY),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.ANY),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.ANY),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.ANY),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.ANY),
            DeviceModelStrings.L6,
            HK_INSTRUMENTS_DPI),
    /**
     * Built exactly like UNSUPPORTED apart from the resource id used by getDisplayName, so no
     * match method can tell the two apart; only an identity comparison, as in isValidModel,
     * separates them.
     */
    UNDETERMINED(//unknown Model
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.ANY),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.ANY),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.ANY),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.ANY),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.ANY),
            DeviceModelStrings.K6,
            HK_INSTRUMENTS_DPI),
    /**
     * First of the strict models. Each strict filter is given a single value, so its set holds one
     * element and filterMatches reduces to an equality test against that value. For example, a
     * device reporting RELAYS_2 fails this constant at the relay check even if the other four
     * features agree. The 24 strict constants all use RS485 NO and otherwise cover each
     * combination of display NO/YES, relays 1/2, autozero NO/YES and the three ranges exactly
     * once, so for any five feature values at most one of them passes all five checks.
     */
    DPI_R_MT_500(//Display=No, Relay=1, RS485=No, AutoZero=No, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.T2,
            HK_INSTRUMENTS_DPI),
    /**
     * Differs from DPI_R_MT_500 only in the measuring range value. The constants come in runs of
     * three that step through MINUS500TO500, ZEROTO2500 and ZEROTO7000 while the other four
     * filters stay the same.
     */
    DPI_R_MT_2500(//	Display=No, Relay=1, RS485=No, AutoZero=No, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.S2,
            HK_INSTRUMENTS_DPI),
    DPI_R_MT_7000(//	Display=No, Relay=1, RS485=No, AutoZero=No, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.U2,
            HK_INSTRUMENTS_DPI),
    /**
     * Start of the two-relay run: the display, RS485 and autozero filters match the run above, but
     * RELAYS_2 replaces RELAYS_1. A device reporting one relay therefore never matches this run.
     */
    DPI_2R_MT_500(//	Display=No, Relay=2, RS485=No, AutoZero=No, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.H2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_2500(//	Display=No, Relay=2, RS485=No, AutoZero=No, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.G2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_7000(//	Display=No, Relay=2, RS485=No, AutoZero=No, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.I2,
            HK_INSTRUMENTS_DPI),
    /**
     * From here the display filter holds YES instead of NO. The relay, RS485, autozero and range
     * pattern of the first six strict constants repeats unchanged.
     */
    DPI_R_MT_D_500(//	Display=Yes, Relay=1, RS485=No, AutoZero=No, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.Z2,
            HK_INSTRUMENTS_DPI),
    DPI_R_MT_D_2500(//	Display=Yes, Relay=1, RS485=No, AutoZero=No, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.Y2,
            HK_INSTRUMENTS_DPI),
    DPI_R_MT_D_7000(//	Display=Yes, Relay=1, RS485=No, AutoZero=No, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.a3,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_D_500(//	Display=Yes, Relay=2, RS485=No, AutoZero=No, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.N2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_D_2500(//	Display=Yes, Relay=2, RS485=No, AutoZero=No, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.M2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_D_7000(//	Display=Yes, Relay=2, RS485=No, AutoZero=No, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.NO),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.O2,
            HK_INSTRUMENTS_DPI),
    /**
     * From here on the autozero filter holds YES instead of NO. The display and relay sequence of
     * the first twelve strict constants is repeated with only that change.
     */
    DPI_R_AZ_MT_500(//	Display=No, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.Q2,
            HK_INSTRUMENTS_DPI),
    DPI_R_AZ_MT_2500(//	Display=No, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.P2,
            HK_INSTRUMENTS_DPI),
    DPI_R_AZ_MT_7000(//	Display=No, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.R2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_AZ_MT_500(//	Display=No, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.E2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_AZ_MT_2500(//	Display=No, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.D2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_AZ_MT_7000(//	Display=No, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.NO),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.F2,
            HK_INSTRUMENTS_DPI),
    /**
     * The last eight constants combine display YES with autozero YES. Their position in this list
     * is also their position in values() and getAllValidModels. Moving a constant therefore
     * changes the order callers iterate in, and the ordinal() of every constant after it.
     */
    DPI_R_MT_AZ_D_500(//	Display=Yes, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.W2,
            HK_INSTRUMENTS_DPI),
    DPI_R_MT_AZ_D_2500(//	Display=Yes, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.V2,
            HK_INSTRUMENTS_DPI),
    DPI_R_MT_AZ_D_7000(//	Display=Yes, Relay=1, RS485=No, AutoZero=Yes, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_1),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.X2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_AZ_D_500(//	Display=Yes, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=-500 to +500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.MINUS500TO500),
            DeviceModelStrings.K2,
            HK_INSTRUMENTS_DPI),
    DPI_2R_MT_AZ_D_2500(//	Display=Yes, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=0 to 2500
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO2500),
            DeviceModelStrings.J2,
            HK_INSTRUMENTS_DPI),
    /**
     * Final constant; the semicolon ends the constant list. All 26 constants, placeholders
     * included, pass HK_INSTRUMENTS_DPI as the variant, so getVariant cannot tell them apart.
     */
    DPI_2R_MT_AZ_D_7000(//	Display=Yes, Relay=2, RS485=No, AutoZero=Yes, MeasuringRange=0 to 7000
            new DPIHardwareFeatureDisplayFilter(DPIHardwareFeatureDisplayFilter.Type.STRICT_MATCH, HKIHardwareFeatureDisplay.YES),
            new DPIHardwareFeatureRelayFilter(DPIHardwareFeatureRelayFilter.Type.STRICT_MATCH, HKIHardwareFeatureRelay.RELAYS_2),
            new DPIHardwareFeatureRS485Filter(DPIHardwareFeatureRS485Filter.Type.STRICT_MATCH, HKIHardwareFeatureRS485.NO),
            new DPIHardwareFeatureAutozeroFilter(DPIHardwareFeatureAutozeroFilter.Type.STRICT_MATCH, HKIHardwareFeatureAutozero.YES),
            new DPIHardwareFeatureMeasuringRangeFilter(DPIHardwareFeatureMeasuringRangeFilter.Type.STRICT_MATCH, HKIHardwareFeatureMeasuringRange.ZEROTO7000),
            DeviceModelStrings.L2,
            HK_INSTRUMENTS_DPI);

    /**
     * One filter per hardware feature. Each constant holds its own filter instances, built once at
     * class initialisation and never reassigned.
     */
    private final DPIHardwareFeatureDisplayFilter hardwareFeatureDisplayFilter;
    private final DPIHardwareFeatureRelayFilter hardwareFeatureRelayFilter;
    private final DPIHardwareFeatureRS485Filter hardwareFeatureRS485Filter;
    private final DPIHardwareFeatureAutozeroFilter hardwareFeatureAutozeroFilter;
    private final DPIHardwareFeatureMeasuringRangeFilter hardwareFeatureMeasuringRangeFilter;
    /**
     * Resource id handed to AppUtils.getResString by getDisplayName. It is stored as given, and no
     * lookup happens at construction time.
     */
    private final int translationAssetId;
    /**
     * Returned unchanged by getVariant; every constant in this enum stores the same value here.
     */
    private final StaticCallenexDeviceVariant variantType;

    /**
     * Produces the 24 real models in declaration order. values() returns a fresh array on each
     * call, and wrapping it in a new LinkedList gives each caller its own list. Callers may add to
     * or remove from it without affecting the enum or later calls.
     */
    public static List<DPIModel> getAllValidModels() {
        // The LinkedList copy is needed because the fixed-size list from Arrays.asList throws
        // UnsupportedOperationException on remove.
        List<DPIModel> list = new LinkedList<>(Arrays.asList(DPIModel.values()));
        // remove(Object) drops the first equal element. Each constant appears once in values(), so
        // these two calls leave exactly the 24 strict models.
        list.remove(DPIModel.UNSUPPORTED);
        list.remove(DPIModel.UNDETERMINED);
        return list;
    }

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances.
     * Arguments are stored without checks; a null filter would only show up as a
     * NullPointerException when the matching isHardwareFeature…Match method runs.
     */
    DPIModel(
            DPIHardwareFeatureDisplayFilter hfDisplayFilter,
            DPIHardwareFeatureRelayFilter hffRelayFilter,
            DPIHardwareFeatureRS485Filter RS485Filter,
            DPIHardwareFeatureAutozeroFilter hffAutozeroFilter,
            DPIHardwareFeatureMeasuringRangeFilter hfInputFilter,
            int translationAssetId,
            StaticCallenexDeviceVariant variantType) {
        // Fields are filled in the same order as the constant arguments: display, relay, RS485,
        // autozero, then measuring range.
        this.hardwareFeatureDisplayFilter = hfDisplayFilter;
        this.hardwareFeatureRelayFilter = hffRelayFilter;
        this.hardwareFeatureRS485Filter = RS485Filter;
        this.hardwareFeatureAutozeroFilter = hffAutozeroFilter;
        this.hardwareFeatureMeasuringRangeFilter = hfInputFilter;
        this.translationAssetId = translationAssetId;
        this.variantType = variantType;
    }

    /**
     * The name is looked up through AppUtils.getResString from translationAssetId on every call, and nothing is
     * cached in the enum.
     */
    public String getDisplayName() {
        return AppUtils.getResString(this.translationAssetId);
    }

    public StaticCallenexDeviceVariant getVariant() {
        return variantType;
    }

    /**
     * Delegates to the autozero filter. For strict models the result is true only when the
     * argument equals the one value given in that constant, and false for null, since the set
     * never holds null. The two placeholders return true for any argument.
     */
    public boolean isHardwareFeatureAutozeroMatch(HKIHardwareFeatureAutozero autozero) {
        return this.hardwareFeatureAutozeroFilter.filterMatches(autozero);
    }

    /**
     * Same delegation for the display feature. For example, DPI_R_MT_500 returns true for NO and
     * false for YES, while DPI_R_MT_D_500 does the reverse.
     */
    public boolean isHardwareFeatureDisplayMatch(HKIHardwareFeatureDisplay display) {
        return this.hardwareFeatureDisplayFilter.filterMatches(display);
    }

    /**
     * Checks the measuring range against this constant's filter. In the strict models exactly one
     * of MINUS500TO500, ZEROTO2500 or ZEROTO7000 is accepted, and any other range value is
     * rejected.
     */
    public boolean isHardwareFeatureMeasuringRangeMatch(HKIHardwareFeatureMeasuringRange range) {
        return this.hardwareFeatureMeasuringRangeFilter.filterMatches(range);
    }

    /**
     * Every strict model accepts only HKIHardwareFeatureRS485.NO. Any other RS485 value is
     * accepted only by UNSUPPORTED and UNDETERMINED.
     */
    public boolean isHardwareFeatureRS485Match(HKIHardwareFeatureRS485 RS485) {
        return this.hardwareFeatureRS485Filter.filterMatches(RS485);
    }

    /**
     * Relay check through the relay filter. For example, DPI_2R_MT_500 accepts RELAYS_2 and
     * rejects RELAYS_1.
     */
    public boolean isHardwareFeatureRelayMatch(HKIHardwareFeatureRelay relay) {
        return this.hardwareFeatureRelayFilter.filterMatches(relay);
    }

    /**
     * Identity test against the two placeholders. It gives the same answer as checking membership
     * in getAllValidModels without building a list.
     */
    public boolean isValidModel() {
        return this != UNSUPPORTED && this != UNDETERMINED;
    }

    /**
     * Decides whether a measuring range value is acceptable for one model. Feature values are
     * added into a private HashSet at construction, so later writes to a varargs array passed by a
     * caller do not reach it, and duplicate values collapse to one entry.
     */
    static class DPIHardwareFeatureMeasuringRangeFilter {

        /**
         * STRICT_MATCH accepts only values held in the set; ANY accepts everything and ignores the
         * set. A third constant added here without a case in filterMatches makes that method
         * throw.
         */
        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        private final Set<HKIHardwareFeatureMeasuringRange> featureSet = new HashSet<>();

        /**
         * With ANY, the varargs are empty in this enum and the set is never read. With
         * STRICT_MATCH and no values, the set stays empty and filterMatches returns false for
         * every input.
         */
        DPIHardwareFeatureMeasuringRangeFilter(Type filterType, HKIHardwareFeatureMeasuringRange... features) {
            this.filterType = filterType;
            this.featureSet.addAll(Arrays.asList(features));
        }

        /**
         * Each construction in this enum passes a non-null Type. A null filterType would make the
         * switch throw NullPointerException before any case runs.
         */
        boolean filterMatches(HKIHardwareFeatureMeasuringRange feature) {
            switch (filterType) {
                case STRICT_MATCH: {
                    // HashSet.contains relies on the feature type's equals and hashCode. A value
                    // not in the set gives false rather than an exception.
                    return featureSet.contains(feature);
                }
                case ANY: {
                    return true;
                }
            }
            // Reached only when filterType is a Type constant with no case above. Java does not
            // treat a switch statement over an enum as exhaustive, so the method needs a statement
            // after the switch to compile.
            throw new RuntimeException("Unhandled DPIHardwareFeatureMeasuringRangeFilter filterType!");
        }
    }

    /**
     * Autozero counterpart of the measuring range filter, with the same STRICT_MATCH and ANY
     * rules. Each strict model gives it exactly one value, NO or YES.
     */
    static class DPIHardwareFeatureAutozeroFilter {

        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        private final Set<HKIHardwareFeatureAutozero> featureSet = new HashSet<>();

        /**
         * Values go into the set once at construction. The set is private and never exposed, so
         * the accepted values cannot change later.
         */
        DPIHardwareFeatureAutozeroFilter(Type filterType, HKIHardwareFeatureAutozero... features) {
            this.filterType = filterType;
            this.featureSet.addAll(Arrays.asList(features));
        }

        /**
         * For a strict model holding {YES}, passing YES returns true and passing NO returns false.
         * A placeholder built with ANY returns true for both.
         */
        boolean filterMatches(HKIHardwareFeatureAutozero feature) {
            switch (filterType) {
                case STRICT_MATCH: {
                    return featureSet.contains(feature);
                }
                case ANY: {
                    return true;
                }
            }
            // Like the other filters, this throw is hit only for a Type constant the switch does
            // not handle; the message names the autozero filter.
            throw new RuntimeException("Unhandled DPIHardwareFeatureAutozeroFilter filterType!");
        }
    }

    /**
     * RS485 counterpart. Every strict model holds only NO here, so any other RS485 value makes
     * filterMatches return false for all of them.
     */
    static class DPIHardwareFeatureRS485Filter {

        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        private final Set<HKIHardwareFeatureRS485> featureSet = new HashSet<>();

        /**
         * Same construction rules as the other filters: the set is empty for ANY, and holds the
         * single value NO for every strict model.
         */
        DPIHardwareFeatureRS485Filter(Type filterType, HKIHardwareFeatureRS485... features) {
            this.filterType = filterType;
            this.featureSet.addAll(Arrays.asList(features));
        }

        /**
         * Returns set membership for STRICT_MATCH and true for ANY; the outcome does not depend on
         * how many times the method is called or in what order.
         */
        boolean filterMatches(HKIHardwareFeatureRS485 feature) {
            switch (filterType) {
                case STRICT_MATCH: {
                    return featureSet.contains(feature);
                }
                case ANY: {
                    return true;
                }
            }
            // Reached only if Type gains a constant without a case; the message identifies the
            // RS485 filter.
            throw new RuntimeException("Unhandled DPIHardwareFeatureRS485Filter filterType!");
        }
    }

    /**
     * Relay counterpart. Its set field is named relaySet but serves the same role as featureSet in
     * the other filters.
     */
    static class DPIHardwareFeatureRelayFilter {

        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        private final Set<HKIHardwareFeatureRelay> relaySet = new HashSet<>();

        /**
         * Strict models pass exactly one of RELAYS_1 or RELAYS_2; placeholders pass no values.
         */
        DPIHardwareFeatureRelayFilter(Type filterType, HKIHardwareFeatureRelay... features) {
            this.filterType = filterType;
            this.relaySet.addAll(Arrays.asList(features));
        }

        /**
         * For DPI_2R_MT_500, which holds {RELAYS_2}, passing RELAYS_1 returns false and passing
         * RELAYS_2 returns true. UNSUPPORTED returns true for both.
         */
        boolean filterMatches(HKIHardwareFeatureRelay relay) {
            switch (filterType) {
                case STRICT_MATCH: {
                    return relaySet.contains(relay);
                }
                case ANY: {
                    return true;
                }
            }
            // Hit only for an unhandled Type constant; the message names the relay filter.
            throw new RuntimeException("Unhandled DPIHardwareFeatureRelayFilter filterType!");
        }
    }

    /**
     * Display counterpart. Its set is named avtdisplaySet but plays the same role as featureSet in
     * the other filters.
     */
    static class DPIHardwareFeatureDisplayFilter {

        enum Type {
            STRICT_MATCH,
            ANY
        }

        private final Type filterType;
        private final Set<HKIHardwareFeatureDisplay> avtdisplaySet = new HashSet<>();

        /**
         * Strict models pass exactly one of NO or YES; placeholders pass no values, so the set
         * stays empty.
         */
        DPIHardwareFeatureDisplayFilter(Type filterType, HKIHardwareFeatureDisplay... features) {
            this.filterType = filterType;
            this.avtdisplaySet.addAll(Arrays.asList(features));
        }

        /**
         * For DPI_R_MT_D_500, which holds {YES}, passing YES returns true and passing NO returns
         * false. With ANY the argument is not examined at all.
         */
        boolean filterMatches(HKIHardwareFeatureDisplay display) {
            switch (filterType) {
                case STRICT_MATCH: {
                    return avtdisplaySet.contains(display);
                }
                case ANY: {
                    return true;
                }
            }
            // Hit only for an unhandled Type constant; the message names the display filter.
            throw new RuntimeException("Unhandled DPIHardwareFeatureDisplayFilter filterType!");
        }
    }


}
