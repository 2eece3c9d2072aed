package backend;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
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
}
