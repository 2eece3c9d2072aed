/*
 * Builds, for one device version constant at a time, a fully configured CallenexDeviceVersion that
 * describes which Modbus register maps and which English display name belong to that version.
 * createDevice switches on the constant and first asks StaticCallenexDeviceVariantFactory for the
 * variant that groups the version. It then passes that variant, the constant and a four-part
 * UInt32 features value to createDeviceImplementation, and registers the version's Modbus maps and
 * its English full name from string resources on the result. No state is kept between calls, and
 * every branch returns its own object. The cases run in families: control units, light-hardware
 * control units with and without BACnet, gateways, transmitters, IM transmitters, MLB, and two HK
 * Instruments devices.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet.ProximaCUBACNetModbusMap_Aug2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet.ProximaCUBACNetModbusMap_May2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet.ProximaCUBACNetModbusMap_Nov2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet.ProximaCUBACNetModbusMap_Orig;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Apr2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Aug2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Aug2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Feb2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Feb2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Feb2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Jul2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_May2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu.ProximaControlUnitModbusMap_Orig;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh.CuLhBACNetModbusMap_May2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh.CuLhWithoutBACnetModbusMap_May2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh.ProximaCuLightHardwareModbusMap_Aug2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh.ProximaCuLightHardwareModbusMap_Dec2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments.CommonDeviceInformationModbusMap_Sep2022;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments.avt.AVTModbusMap_Sep2022;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments.dpi.DPIModbusMap_Sep2022;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbModbusMap_Jun2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump.PumpDeviceInformationModbusMapForNfc_Jun2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump.PumpDeviceInformationModbusMap_Feb2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump.PumpDeviceInformationModbusMap_Orig;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.ProximaWirelessGatewayModBusMap_Jun2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.ProximaWirelessGatewayModbusMap_Feb2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.ProximaWirelessGatewayModbusMap_June2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.WirelessGatewayCommunicationsModbusMap_Feb2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.WirelessGatewayCommunicationsModbusMap_Jun2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.WirelessGatewayInputsOutputsModbusMap_Jun2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.WirelessGatewayRelease15FunctionsModbusMap_Nov2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu.WirelessGatewayRelease20FunctionsModbusMap_Sep2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterFeatureBitModbusMap_Oct2019;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterModbusMap_Feb2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterModbusMap_Feb2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterModbusMap_July2020;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterModbusMap_Jun2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr.WirelessTransmitterModbusMap_June2018;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im.WtrImSeparatedBatteryResetBitModbusMap_Feb2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im.WtrImSpecificModbusMap_Mar2021;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im.WtrImSpecificModbusMap_Oct2019;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.strings.AppUtils;

import app.device.util.DeviceDataUtils;

import app.util.bits.UInt32;

/**
 * Maps each StaticCallenexDeviceVersion constant to a configured CallenexDeviceVersion: its variant,
 * a UInt32 features value, the Modbus maps it uses and an English full name. Every call builds a
 * new device with new map instances, so no two devices built here share a map object.
 */
public class StaticCallenexDeviceVersionFactory {

    /**
     * Every case follows the same four steps in the same order: look up the variant, construct the
     * device with a features value, register its Modbus maps, and register an English name. A new
     * version can be added by copying the nearest case of the same family and changing only what
     * differs. Look-alike cases often share map classes, so editing a map class changes every
     * version that registers it, not just the newest one.
     */
    public static CallenexDeviceVersion createDevice(StaticCallenexDeviceVersion type) {
        // Switching on a null enum reference throws NullPointerException before any case is
        // reached, so a null type never reaches the default branch or its RuntimeException.
        switch(type) {

            // This is one of nine cases that pass 0, 0, 0, 0 as the features value. The others are
            // PROXIMA_CU_LH_DEC_2019, PROXIMA_CU_LH_BAC_MAY_2020, PROXIMA_GW_JUN_2018,
            // PROXIMA_WTR_MAR_2018, PROXIMA_WTR_IM_MAR_2018, PROXIMA_MLB_BASELINE and both HK
            // Instruments cases.
            case PROXIMA_CU_OLD: {
                // The arguments go in the order variant, version constant, features. Passing type
                // itself as the version ties the built object back to the constant that selected
                // this branch.
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(0, 0, 0, 0));
                // No other case uses ProximaControlUnitModbusMap_Orig or
                // PumpDeviceInformationModbusMap_Orig, so changes to those two classes affect only
                // PROXIMA_CU_OLD.
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Orig());
                // The pump information map takes an int argument; the control-unit, light-hardware
                // and gateway cases pass 2, while the transmitter and MLB cases pass 1.
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Orig(2));
                // Only an ENGLISH entry is registered here and in every other case, so any other
                // language code gets no translation from this factory. The text comes from the
                // string resource named by the StringIds2 id at the moment the device is built.
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuOldName));
                // Returning from inside the braced block ends the switch, so no case falls through
                // into the next. The braces also scope the local device variable, which lets every
                // case reuse the same name.
                return device;
            }

            // From this case on, every control-unit, light-hardware and gateway case uses
            // PumpDeviceInformationModbusMap_Feb2018 with argument 2. Compared with
            // PROXIMA_CU_OLD, both maps and the features value change.
            case PROXIMA_CU_FEB_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(0, 9, 1, 24));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Feb2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuFeb2018Name));
                return device;
            }

            // Differs from PROXIMA_CU_FEB_2018 only in the control-unit map, the features value
            // and the name; the pump map stays the same.
            case PROXIMA_CU_APR_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 0, 1, 7));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Apr2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuApr2018Name));
                return device;
            }

            // This is the first control-unit case with a third, BACnet map, and every later
            // PROXIMA_CONTROL_UNIT case registers exactly three maps.
            // ProximaCUBACNetModbusMap_Orig appears only here.
            case PROXIMA_CU_JUL_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 2, 0, 0));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Jul2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_Orig());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuJul2018Name));
                return device;
            }

            // Keeps the Jul2018 control-unit map from PROXIMA_CU_JUL_2018 and swaps only the
            // BACnet map for the Nov2018 one, so edits to ProximaControlUnitModbusMap_Jul2018
            // affect both of these versions.
            case PROXIMA_CU_NOV_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 2, 3, 32));
                // This reuses the Jul2018 control-unit class. The difference from
                // PROXIMA_CU_JUL_2018 comes only from the BACnet map on the line after the pump
                // map and from the features value.
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Jul2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_Nov2018());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuNov2018Name));
                return device;
            }

            // Replaces the control-unit map with the Feb2019 one but keeps
            // ProximaCUBACNetModbusMap_Nov2018, which is therefore shared with
            // PROXIMA_CU_NOV_2018.
            case PROXIMA_CU_FEB_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 2, 4, 0));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Feb2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_Nov2018());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuFeb2019Name));
                return device;
            }

            // Both version-specific maps change here: the control-unit map becomes May2019 and the
            // BACnet map becomes May2019. The pump map stays the same.
            case PROXIMA_CU_MAY_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 3, 0, 1));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_May2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_May2019());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuMay2019Name));
                return device;
            }

            // Only the control-unit map moves on to Feb2020. The May2019 BACnet map is kept, so
            // PROXIMA_CU_MAY_2019 and this case share it.
            case PROXIMA_CU_FEB_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 4, 4, 9));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Feb2020());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_May2019());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuFeb2020Name));
                return device;
            }

            // Both version-specific maps move to Aug2020, as in PROXIMA_CU_MAY_2019 where both
            // changed together.
            case PROXIMA_CU_AUG_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 4, 8, 0));
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Aug2020());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_Aug2020());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuAug2020Name));
                return device;
            }

            // The features value 1, 5, 1, 0 is also used by PROXIMA_CU_LH_AUG_2021 and
            // PROXIMA_CU_LH_BAC_AUG_2021, so a value alone cannot tell these three versions apart;
            // the variant and maps differ.
            case PROXIMA_CU_AUG_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 5, 1, 0));
                // Only the control-unit map is new here. ProximaCUBACNetModbusMap_Aug2020 is
                // carried over from PROXIMA_CU_AUG_2020.
                device.addModbusMapToUse(new ProximaControlUnitModbusMap_Aug2021());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new ProximaCUBACNetModbusMap_Aug2020());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuAug2021Name));
                return device;
            }

            // Light-hardware cases register the pump map last, after a hardware map and a
            // BACnet-related map. In the plain control-unit cases, the pump map comes second.
            case PROXIMA_CU_LH_DEC_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE
                        ), type, DeviceDataUtils.newUInt32Value(0, 0, 0, 0));
                device.addModbusMapToUse((new ProximaCuLightHardwareModbusMap_Dec2019()));
                // All light-hardware cases without BACnet use CuLhWithoutBACnetModbusMap_May2020,
                // whatever the hardware map version.
                device.addModbusMapToUse((new CuLhWithoutBACnetModbusMap_May2020()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuLhDec2019Name));
                return device;
            }

            // Differs from PROXIMA_CU_LH_DEC_2019 only in the hardware map (Aug2021), the features
            // value and the name.
            case PROXIMA_CU_LH_AUG_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE
                        ), type, DeviceDataUtils.newUInt32Value(1, 5, 1, 0));
                device.addModbusMapToUse((new ProximaCuLightHardwareModbusMap_Aug2021()));
                device.addModbusMapToUse((new CuLhWithoutBACnetModbusMap_May2020()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuLhAug2021Name));
                return device;
            }

            // Same hardware map and features value as PROXIMA_CU_LH_DEC_2019. It differs only in
            // the BACNET variant, the CuLhBACNetModbusMap_May2020 map in place of the
            // without-BACnet one, and the name.
            case PROXIMA_CU_LH_BAC_MAY_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET
                        ), type, DeviceDataUtils.newUInt32Value(0, 0, 0, 0));
                device.addModbusMapToUse((new ProximaCuLightHardwareModbusMap_Dec2019()));
                device.addModbusMapToUse((new CuLhBACNetModbusMap_May2020()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuLhBacMay2020Name));
                return device;
            }

            // This is the BACnet counterpart of PROXIMA_CU_LH_AUG_2021: the hardware map and
            // features value are the same, and only the variant, the BACnet map and the name
            // differ.
            case PROXIMA_CU_LH_BAC_AUG_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET
                        ), type, DeviceDataUtils.newUInt32Value(1, 5, 1, 0));
                device.addModbusMapToUse((new ProximaCuLightHardwareModbusMap_Aug2021()));
                device.addModbusMapToUse((new CuLhBACNetModbusMap_May2020()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaCuLhBacAug2021Name));
                return device;
            }

            // The first gateway case registers three maps: a base gateway map, the pump map with
            // argument 2, and a communications map.
            case PROXIMA_GW_JUN_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(0, 0, 0, 0));
                device.addModbusMapToUse(new ProximaWirelessGatewayModbusMap_June2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Jun2018());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwJun2018Name));
                return device;
            }

            // All three maps of PROXIMA_GW_JUN_2018 are replaced. The base and communications maps
            // move to Feb2019, and the pump map stays the same class and argument.
            case PROXIMA_GW_FEB_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 2, 4, 1));
                device.addModbusMapToUse(new ProximaWirelessGatewayModbusMap_Feb2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Feb2019());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwFeb2019Name));
                return device;
            }

            // From here on, each gateway case keeps every map of the case before it. This one adds
            // WirelessGatewayInputsOutputsModbusMap_Jun2019, for four maps in total.
            case PROXIMA_GW_JUN_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 3, 0, 12));
                // The base gateway map stays at Feb2019 for this case and the next two. Only
                // PROXIMA_GW_JUN_2021 replaces it.
                device.addModbusMapToUse(new ProximaWirelessGatewayModbusMap_Feb2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Feb2019());
                device.addModbusMapToUse(new WirelessGatewayInputsOutputsModbusMap_Jun2019());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwJun2019Name));
                return device;
            }

            // Adds WirelessGatewayRelease15FunctionsModbusMap_Nov2019 on top of the four maps of
            // PROXIMA_GW_JUN_2019, for five in total.
            case PROXIMA_GW_NOV_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 3, 1, 4));
                device.addModbusMapToUse(new ProximaWirelessGatewayModbusMap_Feb2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Feb2019());
                device.addModbusMapToUse(new WirelessGatewayInputsOutputsModbusMap_Jun2019());
                device.addModbusMapToUse(new WirelessGatewayRelease15FunctionsModbusMap_Nov2019());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwNov2019Name));
                return device;
            }

            // Adds WirelessGatewayRelease20FunctionsModbusMap_Sep2020 as a sixth map. All earlier
            // gateway maps stay in place.
            case PROXIMA_GW_SEP_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 4, 12, 0));
                device.addModbusMapToUse(new ProximaWirelessGatewayModbusMap_Feb2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Feb2019());
                device.addModbusMapToUse(new WirelessGatewayInputsOutputsModbusMap_Jun2019());
                device.addModbusMapToUse(new WirelessGatewayRelease15FunctionsModbusMap_Nov2019());
                device.addModbusMapToUse(new WirelessGatewayRelease20FunctionsModbusMap_Sep2020());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwSep2020Name));
                return device;
            }

            // Keeps six maps like PROXIMA_GW_SEP_2020. Only the base map changes, to
            // ProximaWirelessGatewayModBusMap_Jun2021, together with the features value and the
            // name.
            case PROXIMA_GW_JUN_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT), type,
                        DeviceDataUtils.newUInt32Value(1, 4, 25, 0));
                device.addModbusMapToUse(new ProximaWirelessGatewayModBusMap_Jun2021());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(2));
                device.addModbusMapToUse(new WirelessGatewayCommunicationsModbusMap_Feb2019());
                device.addModbusMapToUse(new WirelessGatewayInputsOutputsModbusMap_Jun2019());
                device.addModbusMapToUse(new WirelessGatewayRelease15FunctionsModbusMap_Nov2019());
                device.addModbusMapToUse(new WirelessGatewayRelease20FunctionsModbusMap_Sep2020());
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaGwJun2021Name));
                return device;
            }

            // The simplest transmitter case has two maps: the June2018 transmitter map and the
            // pump map with argument 1. Unlike the later transmitter cases, it has no feature-bit
            // map.
            case PROXIMA_WTR_MAR_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(0, 0, 0, 0));
                device.addModbusMapToUse(new WirelessTransmitterModbusMap_June2018());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrMar2018Name));
                return device;
            }

            // Adds WirelessTransmitterFeatureBitModbusMap_Oct2019, which every later transmitter
            // and IM transmitter case also registers. The features value 1, 1, 7, 0 is shared with
            // PROXIMA_WTR_IM_OCT_2019.
            case PROXIMA_WTR_OCT_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(1, 1, 7, 0));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_June2018()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrOct2019Name));
                return device;
            }

            // Keeps the June2018 map and adds the Feb2020 transmitter map, giving four maps. Its
            // features value 1, 2, 3, 5 is also used by PROXIMA_WTR_IM_FEB_2020.
            case PROXIMA_WTR_FEB_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(1, 2, 3, 5));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_June2018()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrFeb2020Name));
                return device;
            }

            // Drops the June2018 map used by earlier transmitters. The WTR20 and WTR30 cases all
            // pair the Feb2020 map with exactly one newer transmitter map, then the feature-bit
            // and pump maps.
            case PROXIMA_WTR20_JUL_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(1, 3, 0, 0));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_July2020()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtr20Jul2020Name));
                return device;
            }

            // Same layout as PROXIMA_WTR20_JUL_2020, with the Feb2021 transmitter map in place of
            // July2020, a new features value and a new name.
            case PROXIMA_WTR20_FEB_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(1, 3, 37, 0));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2021()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtr20Feb2021Name));
                return device;
            }

            // Follows the WTR20 layout with the Jun2021 transmitter map. It is built on the same
            // PROXIMA_WIRELESS_TRANSMITTER variant as the WTR and WTR20 cases.
            case PROXIMA_WTR30_JUN_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                        ), type, DeviceDataUtils.newUInt32Value(1, 4, 6, 4));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Jun2021()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtr30Jun2021Name));
                return device;
            }

            // Unlike PROXIMA_WTR_MAR_2018, this IM case already registers the feature-bit map even
            // though its features value is all zeros. Every IM case includes that map.
            case PROXIMA_WTR_IM_MAR_2018: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM
                        ), type, DeviceDataUtils.newUInt32Value(0,0,0,0));
                device.addModbusMapToUse(new WirelessTransmitterModbusMap_June2018());
                device.addModbusMapToUse(new WirelessTransmitterFeatureBitModbusMap_Oct2019());
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrImMar2018Name));
                return device;
            }

            // Matches PROXIMA_WTR_OCT_2019 in maps and features value and adds
            // WtrImSpecificModbusMap_Oct2019. What separates the two is the IM variant, this extra
            // map and the name.
            case PROXIMA_WTR_IM_OCT_2019: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM
                        ), type, DeviceDataUtils.newUInt32Value(1, 1, 7, 0));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_June2018()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse((new WtrImSpecificModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrImOct2019Name));
                return device;
            }

            // Mirrors PROXIMA_WTR_FEB_2020, with the same maps and features value 1, 2, 3, 5, plus
            // the IM-specific Oct2019 map, which keeps this family on the IM variant.
            case PROXIMA_WTR_IM_FEB_2020: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM
                        ), type, DeviceDataUtils.newUInt32Value(1, 2, 3, 5));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_June2018()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse((new WtrImSpecificModbusMap_Oct2019()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrImFeb2020Name));
                return device;
            }

            // The largest case, with seven maps. It adds the separated battery reset map and
            // WtrImSpecificModbusMap_Mar2021 while keeping the Oct2019 IM-specific map, so both
            // IM-specific maps are registered together.
            case PROXIMA_WTR_IM_MAR_2021: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM
                        ), type, DeviceDataUtils.newUInt32Value(1, 4, 2, 0));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_June2018()));
                device.addModbusMapToUse((new WirelessTransmitterModbusMap_Feb2020()));
                // The battery reset map is registered between the Feb2020 transmitter map and the
                // feature-bit map. No other case uses this class.
                device.addModbusMapToUse((new WtrImSeparatedBatteryResetBitModbusMap_Feb2021()));
                device.addModbusMapToUse((new WirelessTransmitterFeatureBitModbusMap_Oct2019()));
                device.addModbusMapToUse((new WtrImSpecificModbusMap_Oct2019()));
                device.addModbusMapToUse((new WtrImSpecificModbusMap_Mar2021()));
                device.addModbusMapToUse(new PumpDeviceInformationModbusMap_Feb2018(1));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaWtrImMar2021Name));
                return device;
            }

            // This is the only case that uses PumpDeviceInformationModbusMapForNfc_Jun2020 in
            // place of the Feb2018 pump map, passing it argument 1.
            case PROXIMA_MLB_BASELINE: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.PROXIMA_MLB
                        ), type, DeviceDataUtils.newUInt32Value(0,0,0,0));
                device.addModbusMapToUse((new MlbModbusMap_Jun2020()));
                device.addModbusMapToUse((new PumpDeviceInformationModbusMapForNfc_Jun2020(1)));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.proximaMlbBaselineName));
                return device;
            }

            // Both HK Instruments cases use CommonDeviceInformationModbusMap_Sep2022 with argument
            // 2 where other families use a pump information map. Each adds one device-specific map
            // first.
            case HK_INSTRUMENTS_DPI_SEP_2022: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI
                        ), type, DeviceDataUtils.newUInt32Value(0,0,0,0));
                device.addModbusMapToUse((new DPIModbusMap_Sep2022()));
                device.addModbusMapToUse((new CommonDeviceInformationModbusMap_Sep2022(2)));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.hkInstrumentsDpiSep2022Name));
                return device;
            }

            // Identical to HK_INSTRUMENTS_DPI_SEP_2022 except for the variant, the device map
            // (AVTModbusMap_Sep2022) and the name; the features value is all zeros in both.
            case HK_INSTRUMENTS_AVT_SEP_2022: {
                CallenexDeviceVersion device = createDeviceImplementation(
                        StaticCallenexDeviceVariantFactory.getVariant(
                                StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT
                        ), type, DeviceDataUtils.newUInt32Value(0,0,0,0));
                device.addModbusMapToUse((new AVTModbusMap_Sep2022()));
                device.addModbusMapToUse((new CommonDeviceInformationModbusMap_Sep2022(2)));
                device.addFullNameTranslation(LanguageCode.ENGLISH, AppUtils.getResString(StringIds2.hkInstrumentsAvtSep2022Name));
                return device;
            }

            //add new versions here

            default:
                // Java does not require this switch to cover every enum constant. A constant added
                // to StaticCallenexDeviceVersion without a case here therefore compiles, but makes
                // createDevice throw RuntimeException at runtime.
                throw new RuntimeException("Cannot instantiate a device with unknown device type.");
        }
    }

    /**
     * Passes variant, version and features straight to the constructor in that order. The result
     * is stored as CallenexDeviceVersion in createDevice, so only methods of that supertype are
     * called on it in this class.
     */
    private static StaticCallenexDeviceVersionImplementation createDeviceImplementation(
            CallenexDeviceVariant variant, StaticCallenexDeviceVersion version, UInt32 features) {

        // A new object is returned on every call and nothing is cached, so each createDevice
        // branch receives its own instance to configure.
        return new StaticCallenexDeviceVersionImplementation(variant, version, features);
    }


}
