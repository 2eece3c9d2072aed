/*
 * Static helpers that turn device values (unsigned integers, addresses, serials, bit flags) into
 * display text, read strings, plurals, colors and drawables from resources, and show, hide or fade
 * views and the soft keyboard. The formatters build on one another: serial text goes through
 * formatDeviceId and formatSerialId, and firmware text goes through formatVersion and formatIpv4.
 * Every resource reader except getContextColor uses App.getAppContext(). The class keeps no state
 * besides LINE_SEPARATOR, so calls can come in any order.
 */
package app.strings;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;
import app.util.bits.UInt8;

import bitfield.BitFieldFactory;
import logging.Logger;

import app.res.ids.DimenIds2;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;

import app.device.wireless.DeviceIdentifier;
import app.models.signal.NearbyDevice.SignalQuality;
import app.modbus2.ModbusAddress;

import app.mvp.DeviceFirmwarePair;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AppUtils {

    /**
     * Read once from the platform's line.separator system property when the class is loaded.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     *  ---------------------------------------------------------------------------
     *
     *      S t r i n g s
     *
     *  ---------------------------------------------------------------------------
     */

    /**
     * Delivers an instance of a string from resources. It is formatted with the provided parameters.
     */
    public static String getFormattedString(int res, Object... params) {
        // Params fill the resource's format placeholders in order, the same way String.format
        // does.
        return App.getAppContext().getResources().getString(res, params);
    }

    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        // Up to and including 60 whole minutes (3659 seconds, since 3659/60 = 60), the seconds
        // count goes to PluralIds.b. From 3660 seconds on, the whole-minute count goes to
        // PluralIds.a instead, so 7250 seconds gives 120. The int cast only chooses the plural
        // form; the long fills the placeholder.
        if (minutes <= 60) {
            return getQuantityFormatted(PluralIds.b, (int) seconds, seconds);
        } else {
            return getQuantityFormatted(PluralIds.a, (int) minutes, minutes);
        }
    }

    /**
     * Formats Ipv4 host and subnet address
     * Arguments: 32 bit value
     */
    public static String formatIpv4(UInt32 value) {
        long asLong = value.longValue();
        Long b1 = (asLong >> 24) & 0xFF;
        Long b2 = (asLong >> 16) & 0xFF;
        Long b3 = (asLong >> 8) & 0xFF;
        Long b4 = (asLong) & 0xFF;

        return b1 + "." + b2 + "." + b3 + "." + b4;
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus; the NullPointerException that
            // follows, like any other failure here, is caught and only logged.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception exception) {
            Logger.error("hideKeyboard(Activity) failed!");
        }
    }

    /**
     * The shared storage's Documents folder as a document URI, the form the file pickers'
     * initial-location extra takes.
     */
    public static Uri documentsFolderUri() {
        return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + Environment.DIRECTORY_DOCUMENTS);
    }

    public static void hideKeyboardFromView(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Any exception is caught and only logged, so callers never see a failure.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception exception) {
            Logger.error("hideKeyboard(View) failed!");
        }
    }

    public static String formatDateTime(Date value) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return formatter.format(value);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Unlike the two hide helpers, nothing is caught here.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String bytesToBinary(byte[] bytes) {
        return bytesToBinaryRange(bytes, 0, bytes.length);
    }

    public static final String bytesToBinaryRange(byte[] bytes, int startIndex, int length) {
        // Capacity covers 8 digits plus one space per byte, and no space follows the last byte, so
        // {0x05, (byte) 0xA0} gives "00000101 10100000".
        StringBuffer buffer = new StringBuffer(length * 9);

        for (int i = startIndex; i < startIndex + length; i++) {
            // Masking with 0xFF keeps a negative byte to its 8 low bits instead of a sign-extended
            // 32-bit string; indices outside the array throw ArrayIndexOutOfBoundsException.
            String bits = Integer.toBinaryString(bytes[i] & 0xFF);

            while (bits.length() < 8) {
                bits = "0" + bits;
            }
            buffer.append(bits);

            if (i < startIndex + length - 1) {
                buffer.append(" ");
            }
        }
        return buffer.toString();
    }

    public static String byteToHex(byte b) {
        // Wraps the single byte in an array so both hex helpers share the same uppercased text.
        return BitFieldFactory.toHexString(new byte[] {b}).toUpperCase();
    }

    public static String bytesToHex(byte[] data) {
        return BitFieldFactory.toHexString(data).toUpperCase();
    }

    public static void fadeVisibility(final View view, final int visibility, float alpha, int duration) {
        // When the target is VISIBLE, the view starts at alpha 0 and fades up to the given alpha;
        // for any other target it fades from its current alpha down to 0, and the alpha argument
        // is not used.
        boolean crossFade = visibility == View.VISIBLE;

        if (crossFade)
            view.setAlpha(0f);

        // The view is made visible first so the fade can be seen in both directions; the end
        // listener then applies the requested visibility, such as GONE after a fade-out.
        view.setVisibility(View.VISIBLE);
        view.animate()
                .setDuration(duration)
                .alpha(crossFade ? alpha : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(visibility);
                    }
                });
    }

    /**
     * Scans bits 0 to numberOfBits - 1 for runs of set flags and prints them 1-based and comma
     * separated, with "start - end" for runs longer than one bit. With numberOfBits 6 and bits 0,
     * 1, 2 and 5 set, bit 3 closes the pair (0, 2) and the last-bit check stores (5, 5), giving "1
     * - 3, 6". With no set bit, the StringIds2.cd string is returned.
     */
    public static String formatBitFlagRanges(ValueRawData rawData, int numberOfBits) {
        int startIndex = -1;
        boolean encounteredFlag = false;
        boolean storeRange = false;

        List<DeviceFirmwarePair<Integer, Integer>> validOutputs = new ArrayList<>();

        for (int i = 0; ; i++) {

            boolean isFlagSet = rawData.getBitFlag(i);

            // Computed before startIndex can change, so it fires only on the first clear bit after
            // a run.
            storeRange = !isFlagSet && startIndex != -1;    // If not set and range started, store range

            if (isFlagSet && startIndex == -1) {
                // There was a flag encountered and no startIndex set
                startIndex = i;
                encounteredFlag = true;
            }

            if (storeRange) {
                // This indicates that a range has ended
                validOutputs.add(new DeviceFirmwarePair<Integer, Integer>(startIndex, i - 1));
                encounteredFlag = false;
                startIndex = -1;
            }

            // A run still open at the last bit has no clear bit to end it, so it is stored here
            // with i as its end.
            if (i + 1 == numberOfBits) {
                // End of items reached
                if (encounteredFlag)
                    validOutputs.add(new DeviceFirmwarePair<Integer, Integer>(startIndex, i));

                break;
            }
        }

        StringBuilder output = new StringBuilder();
        boolean firstRange = true;
        for (DeviceFirmwarePair<Integer, Integer> range : validOutputs) {

            int start = range.a;
            int end = range.b;
            boolean isRange = end > start;

            // Shifts the 0-based bit indices to the 1-based numbers shown.
            start++;
            end++;

            if (!firstRange) {
                output.append(", ");
            }

            if (isRange) {
                output.append(start + " - " + end);
            }
            else {
                output.append(start);
            }
            firstRange = false;
        }

        if (validOutputs.size() == 0) {
            return getResString(StringIds2.cd);
        }

        return output.toString();
    }

    public static float dpToPx(float dp) {
        // Multiplies by the display density, so 16 dp on a density-2 screen gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getAppContext().getResources().getDisplayMetrics());
    }

    public static String formatBackupEntry(BackupEntry entry) {
        // Fills StringIds2.f0 with the serial text built from the unit type and serial number,
        // then the last-update time in formatDateTime's pattern.
        return getFormattedString(StringIds2.f0,
                formatDeviceSerialWithSuffix(entry.getUnitType(), entry.getSerialNumber()),
                formatDateTime(entry.getDateUpdated()));
    }

    public static String formatLevelOrNone(UInt8 level) {
        int levelAsInt = level.intValue();
        // The value 255 selects StringIds2.n0 with no number; any other level is formatted into
        // StringIds2.m0.
        return levelAsInt == 255 ? getResString(StringIds2.n0) : AppUtils.getFormattedString(StringIds2.m0, levelAsInt);

    }

    public static int getColor(int colorId) {
        return getContextColor(App.getAppContext(), colorId);
    }
    public static int getContextColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String formatFirmwareIdAndVersion(UInt32 firmwareId, UInt32 version) {
        String formattedId = AppUtils.formatVersion(firmwareId);
        String formattedVersion = AppUtils.formatIpv4(version);

        return formattedId + " - " + formattedVersion;
    }

    public static int getDeviceIconRes(DeviceIdentifier deviceIdentifier) {

        StaticCallenexDeviceVariant variant = StaticCallenexDeviceVariantFactory.getMatchingVariant(deviceIdentifier);

        // Both light control unit variants share one icon; any unlisted variant logs a warning and
        // falls back to the same resource as PROXIMA_CONTROL_UNIT.
        switch (variant) {
            case PROXIMA_WIRELESS_TRANSMITTER:
                return DimenIds2.m;
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                return DimenIds2.q;
            case PROXIMA_WIRELESS_BASE_UNIT:
                return DimenIds2.i;
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                return DimenIds2.h;
            case HK_INSTRUMENTS_AVT:
                return DimenIds2.e;
            case HK_INSTRUMENTS_DPI:
                return DimenIds2.f;
            case PROXIMA_CONTROL_UNIT:
                return DimenIds2.g;
            default:
                Logger.warning("Could not determine correct device icon for device variant '%s'", variant);
                return DimenIds2.g;
        }
    }

    public static final Drawable getDrawableRes(int resourceId) {
        return ContextCompat.getDrawable(App.getAppContext(), resourceId);
    }

    public static String formatVersion(UInt32 value) {
        // The high and low 16 bits become the two dotted parts, so 0x00030010 gives "3.16".
        long asLong = value.longValue();
        Long b1 = (asLong >> 16) & 0xFFFF;
        Long b2 = (asLong) & 0xFFFF;

        return b1 + "." + b2;
    }

    public static String formatMacAddress(long value) {

        // Takes the six low bytes of value, most significant first, so bits above 48 are ignored;
        // 0x001A2B3C4D5EL fills 00 1A 2B 3C 4D 5E. Any spaces in the hex text then become colons.
        byte[] bytes = new byte[6];
        int current = 5;
        int offset = 0;
        while (current >= 0) {
            byte currentByte = (byte) (value >> (8 * current));
            bytes[offset] = currentByte;
            current--;
            offset++;
        }

        return BitFieldFactory.toHexString(bytes).replace(" ", ":").toUpperCase();
    }

    public static String formatMacAddressValue(UInt48 mac) {
        return AppUtils.formatMacAddress(mac.longValue());
    }

    public static String formatDeviceLabel(ModbusAddress address, int valueCount) {
        if (valueCount > 1) {
            // With several values, the label spans the first through last absolute address, so
            // address 100 with 4 values gives a maximum of 103; a count of 0 or 1 takes the
            // single-address string.
            int maxAddress = address.getAbsoluteAddress() + (valueCount - 1);
            return AppUtils.getFormattedString(StringIds2.z4, address.getType().toString(), address.getAbsoluteAddress(), maxAddress );
        }
        else {
            return AppUtils.getFormattedString(StringIds2.A4, address.getType().toString(), address.getAbsoluteAddress());
        }
    }

    public static String formatHexBytes(byte[] bytes) {
        String result = BitFieldFactory.toHexString(bytes);
        result = result.replace(" ", " ").toUpperCase();
        return result;
    }

    /**
     * Returns e.g. "77%"
     */
    public static String formatPercent(float percent) {
        // Expects a fraction, so 0.77f gives "77%"; the int cast truncates toward zero, so 0.779f
        // also gives "77%".
        return (int) (percent * 100) + "%";
    }


    public static String formatSerialId(UInt16 deviceId, UInt8 serial1, UInt8 serial2) {
        Long id = deviceId.longValue();
        Long subId1 = serial1.longValue();
        Long subId2 = serial2.longValue();
        // Each part is zero-padded uppercase hex of fixed width, so device id 0x1A2 with serials 5
        // and 0xFF gives "01A2-05-FF".
        return String.format("%04X", id) + "-" + String.format("%02X", subId1) + "-" + String.format("%02X", subId2);
    }

    public static String formatDeviceId(DeviceIdentifier deviceIdentifier) {
        return formatSerialId(deviceIdentifier.getMainCode(), deviceIdentifier.getHighSubCode(), deviceIdentifier.getLowSubCode());
    }

    public static String formatHex8(UInt32 value) {
        Long asLong = value.longValue();
        // Zero-padded to eight uppercase hex digits, so 0xBEEF gives "0000BEEF".
        return String.format("%08X", asLong);
    }

    public static String formatDeviceSerial(UInt16 mainCode, UInt16 highSubCode, UInt32 rawBytes25To32) {
        // Builds the identifier from the two codes only, then appends the eight-digit hex of the
        // raw value, giving "XXXX-XX-XX-XXXXXXXX".
        String deviceId = formatDeviceId(DeviceIdentifier.fromCodes(mainCode, highSubCode));
        String serialId = formatHex8(rawBytes25To32);
        return deviceId + "-" + serialId;
    }

    public static String formatDeviceSerialWithSuffix(DeviceIdentifier identifier, UInt32 rawBytes25To32) {
        // Same layout as formatDeviceSerial, but from an identifier that already supplies all
        // three codes.
        String deviceId = formatDeviceId(identifier);
        String serialId = formatHex8(rawBytes25To32);
        return deviceId + "-" + serialId;
    }

    public static String getQuantityText(int id, int quantity) {
        // quantity only picks the plural form, so a form with a placeholder stays unfilled;
        // getQuantityFormatted passes arguments for that.
        return App.getAppContext().getResources().getQuantityString(id, quantity);
    }

    public static String getQuantityFormatted(int id, int quantity, Object... formatArgs) {
        return App.getAppContext().getResources().getQuantityString(id, quantity, formatArgs);
    }

    public static int getQualityIconRes(SignalQuality quality) {
        // NONE and VERY_POOR share DimenIds2.i0.
        switch (quality) {
            case EXCELLENT:
                return DimenIds2.f0;
            case VERY_POOR:
                return DimenIds2.i0;
            case AVERAGE:
                return DimenIds2.j0;
            case GOOD:
                return DimenIds2.g0;
            case POOR:
                return DimenIds2.h0;
            case NONE:
                return DimenIds2.i0;
        }

        // Covers any constant without a case above, using the same i0 resource.
        return DimenIds2.i0;
    }

    public static String getQualityText(SignalQuality quality) {
        switch (quality) {
            case NONE:
                return getResString(StringIds2.Gc);
            case EXCELLENT:
                return getResString(StringIds2.Ec);
            case GOOD:
                return getResString(StringIds2.Fc);
            case AVERAGE:
                return getResString(StringIds2.Dc);
            case POOR:
                return getResString(StringIds2.Hc);
            case VERY_POOR:
                return getResString(StringIds2.Ic);
        }

        // Reached only for a constant without a case above, which gets the StringIds2.V5 string.
        return getResString(StringIds2.V5);
    }

    public static String getResString(int strId) {
        return App.getAppContext().getResources().getString(strId);
    }
}
