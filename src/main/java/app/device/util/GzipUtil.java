package app.device.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtil
{
    public static byte[] compress(String str) throws IOException {
        // Null or empty input returns null, not an empty gzip stream.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes("UTF-8"));
        gzip.flush();
        // Closing writes the gzip trailer, so the bytes must be taken after close.
        gzip.close();
        return out.toByteArray();
    }

    public static String decompress(byte[] bytes) throws IOException {
        StringBuilder outStr = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // Input without the gzip header is decoded as plain UTF-8.
        if (isGzipped(bytes)) {
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gis, "UTF-8"));

            int c;
            // Read a character at a time, so line terminators come back as they were compressed.
            while ((c=bufferedReader.read())!=-1) {
                outStr.append((char) c);
            }
            bufferedReader.close();
        } else {
            outStr.append(new String(bytes, "UTF-8"));
        }
        return outStr.toString();
    }

    public static boolean isGzipped(byte[] bytes) {
        // Fewer than two bytes are not gzip. GZIP_MAGIC is 0x8b1f with the low byte first, so a
        // stream starts 0x1f 0x8b.
        return bytes.length >= 2 && (bytes[0] == (byte) (GZIPInputStream.GZIP_MAGIC))
                && (bytes[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }
}
