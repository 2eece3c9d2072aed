package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

/**
 * The host's part for the backend stand-in, as a device's setup would do it: starts the server,
 * trusts its certificate, lets the JVM's HttpURLConnection send PATCH (Android's does; the JDK's
 * list of methods has TRACE in its place here) and points the app at it with backend.url.
 */
public final class BackendHost
{
    private BackendHost()
    {
    }

    public static BackendServer start() throws Exception
    {
        BackendServer server = BackendServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getClientContext().getSocketFactory());
        Field methods = HttpURLConnection.class.getDeclaredField("methods");
        methods.setAccessible(true);
        String[] names = (String[]) methods.get(null);
        if (!Arrays.asList(names).contains("PATCH"))
        {
            names[Arrays.asList(names).indexOf("TRACE")] = "PATCH";
        }
        System.setProperty("backend.url", server.getUrl());
        return server;
    }

    /** A firmware file: its header (check bytes, id, version, packets, length), then its packets. */
    public static byte[] image(long id, long version, int packets)
    {
        ByteBuffer file = ByteBuffer.allocate(256 + packets * 128);
        file.put(4, (byte) 'P').put(5, (byte) 'D').put(6, (byte) 'F').put(7, (byte) 'W');
        file.putInt(128, (int) id).putInt(132, (int) version).putShort(136, (short) packets).putInt(138, packets * 128);
        for (int i = 256; i < file.capacity(); i++)
        {
            file.put(i, (byte) i);
        }
        return file.array();
    }

    /** The server offers a firmware release (a file of 3 packets) with its notes, to every device or to the one named. */
    public static void offer(BackendServer server, String name, long id, long version, String notes, String releasedTo)
    {
        server.putFile(name, image(id, version, 3));
        JsonObject firmware = new JsonObject();
        firmware.addProperty("unit_type", id);
        firmware.addProperty("firmware_version", version);
        firmware.addProperty("firmware", name);
        firmware.addProperty("file", name);
        firmware.addProperty("compatibility", 1);
        JsonObject note = new JsonObject();
        note.addProperty("lang", "ENGLISH");
        note.addProperty("text", notes);
        JsonArray releaseNotes = new JsonArray();
        releaseNotes.add(note);
        firmware.add("release_notes", releaseNotes);
        if (releasedTo != null)
        {
            JsonArray devices = new JsonArray();
            devices.add(releasedTo);
            firmware.add("devices_released_to", devices);
        }
        server.insert("firmwares", firmware);
    }
}
