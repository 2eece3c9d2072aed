/*
 * Holds a fixed table that maps StaticCallenexDeviceVariant values to 16-bit codes, plus a
 * separate code of 2 and the ISO-8859-1 charset, all as public static constants for other code to
 * read.
 */
package app.mvp;

import app.util.bits.UInt16;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class DeviceVariantCodes {
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    /**
     * A value distinct from the 0x0000 and 0x0001 that appear in the table below.
     */
    public static final UInt16 defaultCode = UInt16.clamped(2);
    /**
     * Built once when the class loads; the map is raw-typed and a plain HashMap, so entries carry
     * no type checks and a put by any caller is seen by all.
     */
    public static final Map variantCodes = buildVariantCodes();

    private static Map buildVariantCodes() {
        Map codes = new HashMap<>();
        codes.put(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT,                       UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT,                 UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER,               UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM,            UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE,        UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET, UInt16.clamped(0x0001));
        // PROXIMA_MLB is the only variant listed with 0x0000; every other listed variant maps to
        // 0x0001.
        codes.put(StaticCallenexDeviceVariant.PROXIMA_MLB,                                UInt16.clamped(0x0000));
        codes.put(StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI,                         UInt16.clamped(0x0001));
        codes.put(StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT,                         UInt16.clamped(0x0001));

        return codes;
    }
}
