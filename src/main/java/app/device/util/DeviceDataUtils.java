/*
 * Collects stateless helpers for device data: byte and integer conversion, hex parsing, subarray
 * search, min, max and median over ValueRawData, a boolean rule evaluator, MD5 digests, JSON
 * output through GsonFactory, chunked logging and display-name lookup. evaluateBooleanExpression
 * substitutes atom values into the text and hands it to parseBooleanExpression, a
 * recursive-descent parser. getDisplayName falls back to getFallbackDisplayName whenever no valid
 * model is resolved.
 */
package app.device.util;

import app.config.save.DeviceValueRegistry;
import app.device.wireless.DeviceIdentifier;
import databuffer.ByteArrayWriter;
import logging.Logger;
import app.mvp.DeviceVariantCodes;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.wtr.AvtModelResolver;
import app.wtr.DpiModelResolver;
import app.wtr.WtrModelResolver;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.AVTModel;
import com.callenex.mytoollib.models.device.capabilities.hkinstruments.DPIModel;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public abstract class DeviceDataUtils {
    /**
     * Any mismatch throws an EOFException with no message; equal values return silently.
     */
    public static void checkEqual(int expected, int got) throws EOFException {
        if (expected!=got) {
            throw new EOFException();
        }
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException.
     */
    public static int boxedBoolToInt(Boolean boolVal) { return boolToInt(boolVal); }
    public static int boolToInt(boolean boolVal) {
        return boolVal ? 1 : 0;
    }

    public static byte[] toUtf8Bytes(String str) {
       return str.getBytes(DeviceVariantCodes.charset);
    }

    public static int bytesToInt(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            throw new RuntimeException("Invalid byte array to convert to integer");
        }
        // Big-endian: {0x01, 0x02, 0x03, 0x04} gives 0x01020304. bytes[0] needs no mask because <<
        // 24 shifts its sign bits out; intToBytes produces the same order in reverse.
        return (bytes[0] << 24) | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }

    /**
     * If lower exceeds upper, lower wins: clamp(5, 10, 0) returns 10. Example clamp(15, 0, 10):
     * min(10, 15) = 10, then max(0, 10) = 10.
     */
    public static int clamp(int in, int lower, int upper) {
        return Math.max(lower, Math.min(upper, in));
    }

    public static ValueRawData median(ValueRawData low, ValueRawData in, ValueRawData high) {
        if (low.getDataType() != in.getDataType()) {
            throw new RuntimeException("ValueRawData type mismatch");
        }

        if (low.getDataType() != high.getDataType()) {
            throw new RuntimeException("ValueRawData type mismatch");
        }

        // Limits in to the range low to high. Example with low 1, in 5, high 3: min(1,5)=1,
        // max(1,5)=5, min(5,3)=3, max(1,3)=3.
        return max(min(low, in), min(max(low, in), high));
    }

    /**
     * The first pass sizes the result and the second copies each array at its running offset;
     * {1,2} and {3} give {1,2,3}. A null element throws NullPointerException.
     */
    public static byte[] concatBytes(byte[]... arrs) {
        int totalLength = 0;
        for (byte[] b : arrs) {
            totalLength += b.length;
        }
        byte[] retVal = new byte[totalLength];
        int offset = 0;
        for (byte[] b : arrs) {
            System.arraycopy(b, 0, retVal, offset, b.length);
            offset += b.length;
        }

        return retVal;
    }

    /**
     * Evaluates a rule written as a set of atoms separated with && for and, or ||, and also
     * supports negation of an atom by adding ! in front. Parentheses group sub-expressions.
     *
     * An atom is represented as a single number starting from index 1; each number is replaced
     * by the matching entry of {@code atoms} before the expression is evaluated.
     *
     * Example: "4 && (!5 || 3)"
     */
    public static boolean evaluateBooleanExpression(String expr, List<Boolean> atoms) {

        for (int i = 0; i < atoms.size(); ++i) {
            // The lookbehind and the (\D|$) group keep a number from matching inside a longer one,
            // so atom 1 leaves 12 untouched, and $1 restores the character after it. Numbers above
            // atoms.size() stay as digits and make parsing throw. Example: atoms 3 and 4 true, 5
            // false turn "4 && (!5 || 3)" into "T && (!F || T)", which is true.
            expr = expr.replaceAll("(?<!\\d)" + (i+1) + "(\\D|$)" , (atoms.get(i) ? "T" : "F") + "$1");
        }

        return parseBooleanExpression(expr);
    }

    public static UInt32 newUInt32Value(int oct1, int oct2, int oct3, int oct4) {
        return UInt32.fromOctets(oct1, oct2, oct3, oct4);
    }

    private static String getFallbackDisplayName(CallenexDeviceDescription description) {
        DeviceValueRegistry reg = description.getDeviceValueHandler().getValueStore();
        DeviceValue majorVal = reg.getDeviceTypeMajor();
        DeviceValue revisionVal = reg.getDeviceTypeRevision();

        // The device type major and revision values must hold UInt16 numeric data, otherwise these
        // casts throw ClassCastException.
        DeviceIdentifier id = DeviceIdentifier.fromCodes((UInt16)majorVal.getPhysicalDataInstance().getCurrentData().getNumericData(),
                (UInt16)revisionVal.getPhysicalDataInstance().getCurrentData().getNumericData());
        return App.getInstance().getDeviceConnectionManager().getDisplayNameFor(id, App.getDefaultLanguage());
    }

    public static String getDisplayName(CallenexDeviceDescription description) {
        String deviceName;

        // Transmitters, AVT and DPI devices each try their own model resolver first; an invalid
        // model, or any other kind of device, falls back to the name registered for the major and
        // revision codes.
        if (description.isWirelessTransmitter()) {
            WtrModelResolver resolver = new WtrModelResolver(description);
            WtrModel model = resolver.resolveModel();

            deviceName = model.isValidModel() ? model.getDisplayName() : getFallbackDisplayName(description);
        }
        else if (description.isHKIAvt()) {
            AvtModelResolver resolver = new AvtModelResolver(description);
            AVTModel model = resolver.resolveModel();

            deviceName = model.isValidModel() ? model.getDisplayName() : getFallbackDisplayName(description);
        }
        else if (description.isHKIDpi()) {
            DpiModelResolver resolver = new DpiModelResolver(description);
            DPIModel model = resolver.resolveModel();

            deviceName = model.isValidModel() ? model.getDisplayName() : getFallbackDisplayName(description);
        }
        else {
            deviceName = getFallbackDisplayName(description);
        }

        return deviceName;
    }

    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len/2];
        for (int i = 0; i < len; i+=2) {
            // Expects an even number of hex digits, two per byte: "0aFF" gives {0x0A, (byte)
            // 0xFF}.
            data[i/2] = (byte)((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    public static int indexOfSubarray(byte[] array, byte[] target){
        if (null == array) {
            throw new NullPointerException("Array must not be null!");
        }
        if (null == target) {
            throw new NullPointerException("Target must not be null");
        }
        if (target.length==0) {
            return 0; //nothing to search for
        }

        //search
        outer:
        for (int i = 0; i < array.length - target.length+1; i++) {
            // Each start position i is tried, and the first mismatch jumps to the next i through
            // the outer label. The loop bound keeps i + j inside array, so a target longer than
            // array yields -1. Example: {2, 3} in {1, 2, 3} returns 1.
            for (int j = 0; j < target.length; j++) {
                if (array[i+j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static byte[] intToBytes(int myIntValue) {
        return new byte[] {
                (byte)((myIntValue >> 24) & 0xFF),
                (byte)((myIntValue >> 16) & 0xFF),
                (byte)((myIntValue >> 8) & 0xFF),
                (byte)(myIntValue & 0xFF),
        };
    }

    public static boolean isPositive(int x) {
        return x > 0;
    }

    public static void logChunked(String tag, String message) {
        // Recursion splits the message into 2048-character pieces, so 5000 characters log as 2048,
        // 2048 and 904.
        if (message.length() > 2048) {
            Logger.d(message.substring(0, 2048));
            logChunked(tag, message.substring(2048));
        }
        else
            Logger.d(message);
    }

    public static ValueRawData max(ValueRawData a, ValueRawData b) {
        return a.isGreaterThan(b) ? a : b;
    }

    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(StandardCharsets.UTF_8.encode(str));
            // BigInteger drops leading zero bytes, so %032x pads back to the full 32 hex digits of
            // the 16-byte digest. Without MD5 an empty string is returned.
            return String.format("%032x", new BigInteger(1, md.digest()));
        }
        catch (NoSuchAlgorithmException e) {
            Logger.f("No MD5 hashing algorithm? This shouldn't happen!");
            return "";
        }
    }

    public static ValueRawData min(ValueRawData a, ValueRawData b) {
        return a.isLessThan(b) ? a : b;
    }

    private static boolean parseBooleanExpression(final String expression) {
        // Parses the T/F text built by evaluateBooleanExpression, kept in an anonymous object so
        // pos is shared by all its methods. Precedence from loosest to tightest is ||, &&, ! and
        // then a primary: T, F or a parenthesised sub-expression.
        return new Object() {
            int pos = 0, length = expression.length();

            // ! applies to a single primary, so "!!T" is rejected while "!(!T)" parses.
            boolean parseNot() {
                if (consume("!")) {
                    return !parsePrimary();
                }
                return parsePrimary();
            }

            // Any text left after the top-level expression, such as an unmatched ')', raises an
            // exception.
            boolean parseAll() {
                boolean retVal = parseOr();
                if (pos < length) {
                    throw new RuntimeException("extra string '" + expression.substring(pos)+"'");
                }
                return retVal;
            }

            boolean parseAnd() {
                // &= and |= still call the right-hand parser for every operand, which is needed so
                // pos moves past each one; short-circuit operators would leave tokens unread.
                boolean retVal = parseNot();
                while (true)
                    if      (consume("&&")) retVal &= parseNot();
                    else return retVal;
            }

            boolean parseOr()
            {
                boolean retVal = parseAnd();
                while (true)
                    if      (consume("||")) retVal |= parseAnd();
                    else return retVal;
            }

            boolean consume(String substr) {
                // Whitespace before each token is skipped; at the end of input nothing matches and
                // false is returned.
                while (pos < length && Character.isWhitespace(expression.charAt(pos)))
                    ++pos;

                if (pos >= length )
                    return false;

                if (expression.startsWith(substr, pos)){
                    pos += substr.length();
                    return true;
                }
                else {
                    return false;
                }
            }

            boolean parsePrimary() {

                if (consume("T")) {
                    return true;
                }

                if (consume("F")) {
                    return false;
                }

                if (consume("(")) {
                    boolean retVal = parseOr();
                    if (!consume(")"))
                        throw new RuntimeException("')' expected");
                    return retVal;
                }

                // Reached for a digit, a letter other than T or F, a stray operator, or end of
                // input where an operand is expected.
                throw new RuntimeException("unknown token");
            }
        }.parseAll();
    }

    /**
     * Convert the contents of a POJO into a JSON-String.
     * @param contents the object to serialize
     * @throws JsonSerializationFailedException if writing the JSON fails
     */
    public static String toJson(Object contents) throws JsonSerializationFailedException {
        ByteArrayWriter outputStream = new ByteArrayWriter();
        // Try-with-resources closes the writer before the bytes are read below, which flushes
        // OutputStreamWriter's buffer; reading inside the block could give truncated JSON.
        try (Writer wr =
                     new OutputStreamWriter(
                             outputStream,
                             StandardCharsets.UTF_8)) {
            GsonFactory.createGson().toJson(contents, wr);
        } catch (IOException exception) {
            throw new JsonSerializationFailedException("IOException when serializing");
        }

        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String nullTerminatedString(byte[] value)
    {
        if (value == null) {
            return "";
        }

        // Bytes up to the first zero are decoded with DeviceVariantCodes.charset, or the whole
        // array when there is no zero. Example: {'O','K',0,'X'} gives "OK".
        int idx = -1;
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == 0)
            {
                idx = i;
                break;
            }
        }

        if (idx == -1)
        {
            idx = value.length;
        }

        byte[] subarray = ArrayUtils.subarray(value, 0, idx);
        return new String(subarray, DeviceVariantCodes.charset);
    }
}
