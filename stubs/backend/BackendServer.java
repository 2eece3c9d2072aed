/*
 * STAND-IN for the maker's cloud backend (the REST API under api/v1/ that
 * com.callenex.mytoollib.models.network.requests call), which can't be had. A small HTTPS server
 * on 127.0.0.1 and a free port, on the JDK's com.sun.net.httpserver. It keeps the accounts it
 * created, checks passwords and issues tokens, and stores and returns what it is given:
 * configurations, backups, MLB profile lists. Firmwares, release notes, app versions, device
 * types, MLB profiles, translations and notifications are what the start or a test put into it
 * (insert, putFile). Errors are answered with the statuses the app's reply listeners read.
 * The app is pointed at it by the system property backend.url (see getUrl()).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer
{
    static final String PREFIX = "/api/v1/";
    /**
     * Wrong passwords in a row after which an account is refused with 503 for a minute. Volley
     * tries a refused sign-in four times, so this is five sign-ins.
     */
    static final int RATE_LIMIT = 20;
    private static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(7);

    private final HttpsServer server;
    private final SSLContext clientContext;
    private final Documents documents = new Documents();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, int[]> failedSignIns = new ConcurrentHashMap<>();
    private final Map<String, Long> refusedUntil = new ConcurrentHashMap<>();
    /** The API version this stand-in speaks: by default the one the app's sign-in checks for. */
    private volatile String serviceVersion = "0.10";

    private static class Session
    {
        final String userId;
        long expires;

        Session(String userId, long expires)
        {
            this.userId = userId;
            this.expires = expires;
        }
    }

    /** An error reply: its status and body. */
    private static class Failure extends Exception
    {
        final int status;
        final JsonObject body;

        Failure(int status, String message)
        {
            this(status, error(status, message));
        }

        Failure(int status, JsonObject body)
        {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private BackendServer() throws Exception
    {
        // A fresh self-signed certificate for 127.0.0.1, made with the JDK's keytool.
        Path dir = Files.createTempDirectory("backend");
        File keys = dir.resolve("backend.p12").toFile();
        char[] secret = "stand-in".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "30", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "stand-in", "-keypass", "stand-in")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0)
        {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys))
        {
            keyStore.load(in, secret);
        }
        keys.delete();
        dir.toFile().delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keyStore, secret);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        Certificate certificate = keyStore.getCertificate("backend");
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", certificate);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(trusted);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
    }

    /**
     * Starts a new, empty server on 127.0.0.1 and a free port.
     */
    public static BackendServer start() throws Exception
    {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public void stop()
    {
        server.stop(0);
    }

    /**
     * The value for the system property backend.url, e.g. "https://127.0.0.1:40123/".
     */
    public String getUrl()
    {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * An SSL context that trusts this server's certificate, for the client that talks to it.
     */
    public SSLContext getClientContext()
    {
        return clientContext;
    }

    /**
     * Stores a document in a collection (firmwares, mytool_versions, notifications,
     * devicetranslation, device_types, devicemanufacturers, mlbdevices, users ...). A firmware
     * document naming a stored "file" gets its "url" and "size".
     */
    public JsonObject insert(String collection, JsonObject document)
    {
        JsonObject stored = document.deepCopy();
        if (collection.equals("firmwares") && stored.has("file") && files.containsKey(stored.get("file").getAsString()))
        {
            String name = stored.get("file").getAsString();
            stored.addProperty("url", getUrl() + "files/" + name);
            stored.addProperty("size", files.get(name).length);
            if (!stored.has("file_unique_id"))
            {
                stored.addProperty("file_unique_id", name);
            }
        }
        return documents.insert(collection, stored);
    }

    /**
     * Stores a file, served at getUrl() + "files/" + name.
     */
    public void putFile(String name, byte[] data)
    {
        files.put(name, data.clone());
    }

    /**
     * Makes every token issued so far expire now, as a session does after its lifetime.
     */
    public void expireTokens()
    {
        for (Session session : sessions.values())
        {
            session.expires = 0;
        }
    }

    /** The API version that api-version reports from now on. */
    public void setServiceVersion(String version)
    {
        serviceVersion = version;
    }

    // Requests ======================

    private void handle(HttpExchange exchange) throws IOException
    {
        int status;
        byte[] reply;
        String contentType = "application/json";
        try
        {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7)))
            {
                status = 200;
                reply = files.get(path.substring(7));
                contentType = "application/octet-stream";
            }
            else if (path.startsWith(PREFIX))
            {
                JsonElement body = route(exchange, path.substring(PREFIX.length()));
                status = body == null ? 204 : exchange.getRequestMethod().equals("POST") ? 201 : 200;
                reply = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            }
            else
            {
                throw new Failure(404, "Not found");
            }
        }
        catch (Failure failure)
        {
            status = failure.status;
            reply = failure.body.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (RuntimeException e)
        {
            status = 400;
            reply = error(400, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(reply);
        }
    }

    private JsonElement route(HttpExchange exchange, String path) throws Failure, IOException
    {
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        String resource = parts[0];
        String id = parts.length > 1 ? parts[1] : null;

        // Endpoints open without a token
        switch (method + " " + path)
        {
            case "GET api-version":
                JsonObject version = new JsonObject();
                version.addProperty("api-version", "v1");
                version.addProperty("service_version", serviceVersion);
                return version;
            case "POST authentication":
                return signIn(body(exchange));
            case "POST registration":
                return register(body(exchange));
            case "POST reset":
                return resetPassword(body(exchange));
            default:
                break;
        }

        String userId = authenticate(exchange);
        switch (method + " " + resource)
        {
            case "POST authentication":
                if ("password".equals(id))
                {
                    return changePassword(userId, body(exchange));
                }
                break;
            case "PATCH users":
                return editProfile(userId, id, body(exchange));
            case "GET configs":
                return documents.list("configs", query);
            case "POST configs":
                return store("configs", userId, body(exchange));
            case "GET config":
                return ownedDocument("configs", id, userId);
            case "DELETE config":
                ownedDocument("configs", id, userId);
                documents.remove("configs", id);
                return null;
            case "POST backups":
                return store("backups", userId, body(exchange));
            case "GET backup_restore":
                return backups(userId, query);
            case "POST device_ownership_request":
                return requestAccess(userId, body(exchange));
            case "GET update_request":
                return firmwareUpdate(query);
            case "GET mlbdevicelist":
                return documents.list("mlbdevices", query, "registers");
            case "GET mlbdevices":
                return mlbProfile(id, query);
            case "POST mlbprofilestore":
                return storeProfileList(userId, body(exchange));
            case "GET mlbprofilestore":
                return profileList(id);
            case "GET devicetranslation":
                return id == null ? documents.list("devicetranslation", query, "data") : document("devicetranslation", id);
            case "GET firmwares":
            case "GET mytool_versions":
            case "GET notifications":
            case "GET device_types":
            case "GET devicemanufacturers":
                return id == null ? documents.list(resource, query) : document(resource, id);
            default:
                break;
        }
        throw new Failure(404, "No resource " + method + " " + path);
    }

    // Accounts ======================

    private JsonObject user(String email)
    {
        List<JsonObject> found = documents.select("users", where("email", email));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject register(JsonObject account) throws Failure
    {
        String email = string(account, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
        {
            throw new Failure(403, "Invalid email");
        }
        if (string(account, "password") == null || string(account, "password").isEmpty())
        {
            throw new Failure(422, "Password required");
        }
        if (user(email) != null)
        {
            throw new Failure(422, "Email is already registered");
        }
        JsonObject stored = documents.insert("users", account);
        return saved(stored);
    }

    private JsonObject signIn(JsonObject credentials) throws Failure
    {
        String email = string(credentials, "email");
        JsonObject user = email == null ? null : user(email);
        if (user == null)
        {
            throw new Failure(403, "Unknown user");
        }
        if (refusedUntil.getOrDefault(email, 0L) > System.currentTimeMillis())
        {
            throw new Failure(503, "Too many failed sign-ins");
        }
        if (!user.get("password").getAsString().equals(string(credentials, "password")))
        {
            int[] failed = failedSignIns.computeIfAbsent(email, e -> new int[1]);
            if (++failed[0] >= RATE_LIMIT)
            {
                failed[0] = 0;
                refusedUntil.put(email, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1));
            }
            throw new Failure(401, "Wrong password");
        }
        failedSignIns.remove(email);

        String token = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        String userId = user.get("_id").getAsString();
        sessions.put(token, new Session(userId, expires));

        JsonObject reply = new JsonObject();
        reply.addProperty("id", userId);
        for (String field : new String[]{"name", "company", "phone", "status", "validation", "_created", "_updated", "_etag"})
        {
            if (user.has(field))
            {
                reply.add(field, user.get(field));
            }
        }
        reply.addProperty("token", token);
        reply.addProperty("expires", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'").format(new Date(expires)));
        return reply;
    }

    /**
     * The user of the request's token ("Basic" with the token as user name, or "Bearer"); 401
     * when there is none or it has expired.
     */
    private String authenticate(HttpExchange exchange) throws Failure
    {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = null;
        if (header != null && header.startsWith("Bearer "))
        {
            token = header.substring(7);
        }
        else if (header != null && header.startsWith("Basic "))
        {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            token = decoded.split(":", 2)[0];
        }
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expires <= System.currentTimeMillis())
        {
            throw new Failure(401, "Invalid or expired token");
        }
        return session.userId;
    }

    private JsonObject resetPassword(JsonObject request) throws Failure
    {
        JsonObject user = user(string(request, "email"));
        if (user == null)
        {
            throw new Failure(403, "Unknown user");
        }
        String userId = user.get("_id").getAsString();
        if (!documents.select("password_resets", where("user_id", userId)).isEmpty())
        {
            throw new Failure(422, "A password reset is already pending");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("user_id", userId);
        documents.insert("password_resets", reset);
        JsonObject reply = saved(user);
        reply.addProperty("_id", userId);
        return reply;
    }

    private JsonObject changePassword(String userId, JsonObject request) throws Failure
    {
        if (documents.find("users", userId) == null)
        {
            throw new Failure(404, "Unknown user");
        }
        if (string(request, "password") == null || string(request, "password").isEmpty())
        {
            throw new Failure(422, "Password required");
        }
        JsonObject change = new JsonObject();
        change.add("password", request.get("password"));
        documents.update("users", userId, change);
        for (JsonObject reset : documents.select("password_resets", where("user_id", userId)))
        {
            documents.remove("password_resets", reset.get("_id").getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "changed");
        return reply;
    }

    private JsonObject editProfile(String userId, String id, JsonObject changes) throws Failure
    {
        if (documents.find("users", id) == null)
        {
            throw new Failure(404, "Unknown user");
        }
        if (!id.equals(userId))
        {
            throw new Failure(403, "Not your account");
        }
        JsonObject allowed = new JsonObject();
        for (String field : new String[]{"name", "company", "phone"})
        {
            if (changes.has(field))
            {
                allowed.add(field, changes.get(field));
            }
        }
        return saved(documents.update("users", id, allowed));
    }

    // Configurations and backups ======================

    private JsonObject store(String collection, String userId, JsonObject document) throws Failure
    {
        for (String field : new String[]{"file_name", "unit_type", "unit_ser_no", "compability_number", "firmware_versions", "version", "config", "owner_id"})
        {
            if (!document.has(field) || document.get(field).isJsonNull())
            {
                throw new Failure(422, field + " is required");
            }
        }
        if (!userId.equals(string(document, "owner_id")))
        {
            throw new Failure(403, "owner_id is not the signed-in user");
        }
        JsonObject stored = document.deepCopy();
        stored.addProperty("file_unique_id", UUID.randomUUID().toString());
        JsonObject reply = saved(documents.insert(collection, stored));
        reply.add("file_unique_id", stored.get("file_unique_id"));
        return reply;
    }

    private JsonObject ownedDocument(String collection, String id, String userId) throws Failure
    {
        JsonObject document = document(collection, id);
        if (!userId.equals(string(document, "owner_id")))
        {
            throw new Failure(403, "Not your document");
        }
        return document;
    }

    private JsonObject document(String collection, String id) throws Failure
    {
        JsonObject document = id == null ? null : documents.find(collection, id);
        if (document == null)
        {
            throw new Failure(404, "Not found");
        }
        return document;
    }

    private JsonObject deviceQuery(JsonElement unitType, JsonElement serialNumber)
    {
        JsonObject where = new JsonObject();
        where.add("unit_type", unitType);
        where.add("unit_ser_no", serialNumber);
        return where;
    }

    /**
     * The backups of one device. Access to them belongs to the users who stored any of them.
     */
    private JsonObject backups(String userId, Map<String, String> query)
    {
        JsonObject device = deviceQuery(JsonParser.parseString(query.get("unit_type")), JsonParser.parseString(query.get("unit_ser_no")));
        List<JsonObject> found = documents.select("backups", device);
        boolean access = false;
        for (JsonObject backup : found)
        {
            access |= userId.equals(string(backup, "owner_id"));
        }

        JsonObject reply = new JsonObject();
        reply.addProperty("found", found.isEmpty() ? 0 : 1);
        reply.addProperty("access", access ? 1 : 0);
        if (!found.isEmpty())
        {
            JsonObject first = found.get(0);
            JsonObject entry = device.deepCopy();
            entry.add("_id", first.get("_id"));
            entry.add("_created", first.get("_created"));
            entry.add("_updated", found.get(found.size() - 1).get("_updated"));
            reply.add("device", entry);
        }
        if (access && "1".equals(query.get("include_backup_data")))
        {
            JsonArray backups = new JsonArray();
            found.forEach(backups::add);
            reply.add("backups", backups);
        }
        return reply;
    }

    private JsonObject requestAccess(String userId, JsonObject request) throws Failure
    {
        JsonObject device = deviceQuery(request.get("unit_type"), request.get("unit_ser_no"));
        if (documents.select("backups", device).isEmpty())
        {
            throw new Failure(404, result("NO_DEVICE_WITH_SERIAL"));
        }
        JsonObject own = device.deepCopy();
        own.addProperty("user_id", userId);
        if (!documents.select("device_ownership_requests", own).isEmpty())
        {
            throw new Failure(409, result("OLD_REQUEST_EXISTS"));
        }
        return saved(documents.insert("device_ownership_requests", own));
    }

    // Firmware and MLB profiles ======================

    /**
     * The newest firmware of a firmware type that is newer than the given version, and released
     * to the device type when the firmware names the types it is released to.
     */
    private JsonObject firmwareUpdate(Map<String, String> query)
    {
        long type = Long.parseLong(query.get("fw_type"));
        long version = Long.parseLong(query.get("fw_version"));
        String deviceType = query.get("device_type");
        JsonObject newest = null;
        for (JsonObject firmware : documents.select("firmwares", where("unit_type", type)))
        {
            JsonArray releasedTo = firmware.has("devices_released_to") ? firmware.getAsJsonArray("devices_released_to") : new JsonArray();
            boolean released = releasedTo.size() == 0 || releasedTo.contains(JsonParser.parseString("\"" + deviceType + "\""));
            long firmwareVersion = firmware.get("firmware_version").getAsLong();
            if (released && firmwareVersion > version && (newest == null || firmwareVersion > newest.get("firmware_version").getAsLong()))
            {
                newest = firmware;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("available", newest == null ? 0 : 1);
        if (newest != null)
        {
            JsonObject details = new JsonObject();
            details.add("unit_type", newest.get("unit_type"));
            details.add("firmware_version", newest.get("firmware_version"));
            details.add("size", newest.get("size"));
            details.add("location", newest.get("url"));
            details.add("name", newest.get("firmware"));
            details.add("compatibility", newest.get("compatibility"));
            reply.add("details", details);
        }
        return reply;
    }

    private JsonObject mlbProfile(String id, Map<String, String> query) throws Failure
    {
        JsonObject profile = document("mlbdevices", id).deepCopy();
        JsonObject embedded = query.containsKey("embedded") ? JsonParser.parseString(query.get("embedded")).getAsJsonObject() : new JsonObject();
        if (embedded.has("manufacturer_id") && profile.has("manufacturer_id"))
        {
            profile.add("manufacturer_id", documents.find("devicemanufacturers", profile.get("manufacturer_id").getAsString()));
        }
        return profile;
    }

    /**
     * One profile list per device EUI; a new one replaces the old.
     */
    private JsonObject storeProfileList(String userId, JsonObject list) throws Failure
    {
        if (string(list, "device_eui") == null || !list.has("profiles"))
        {
            throw new Failure(422, "device_eui and profiles are required");
        }
        for (JsonObject old : documents.select("mlbprofilestore", where("device_eui", string(list, "device_eui"))))
        {
            documents.remove("mlbprofilestore", old.get("_id").getAsString());
        }
        JsonObject stored = list.deepCopy();
        stored.addProperty("owner_id", userId);
        return saved(documents.insert("mlbprofilestore", stored));
    }

    private JsonObject profileList(String deviceEui) throws Failure
    {
        List<JsonObject> found = documents.select("mlbprofilestore", where("device_eui", deviceEui));
        if (found.isEmpty())
        {
            throw new Failure(404, "No profile list for " + deviceEui);
        }
        return found.get(0);
    }

    // Helpers ======================

    private static JsonObject body(HttpExchange exchange) throws IOException
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(data);
        String text = data.toString(StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Query parameters, percent-decoded only ("+" stays a plus, as the app's URLs encode it).
     */
    private static Map<String, String> query(String rawQuery)
    {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null)
        {
            for (String pair : rawQuery.split("&"))
            {
                String[] keyValue = pair.split("=", 2);
                parameters.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
            }
        }
        return parameters;
    }

    private static String decode(String text)
    {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject where(String field, Object value)
    {
        JsonObject where = new JsonObject();
        if (value instanceof Number)
        {
            where.addProperty(field, (Number) value);
        }
        else
        {
            where.addProperty(field, (String) value);
        }
        return where;
    }

    private static String string(JsonObject document, String field)
    {
        return document.has(field) && !document.get(field).isJsonNull() ? document.get(field).getAsString() : null;
    }

    /** The reply to a write: status, id and the stored timestamps. */
    private static JsonObject saved(JsonObject stored)
    {
        JsonObject reply = new JsonObject();
        reply.addProperty("_status", "OK");
        for (String field : new String[]{"_id", "_created", "_updated", "_etag"})
        {
            reply.add(field, stored.get(field));
        }
        return reply;
    }

    private static JsonObject result(String result)
    {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        return reply;
    }

    private static JsonObject error(int status, String message)
    {
        JsonObject details = new JsonObject();
        details.addProperty("code", status);
        details.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("_status", "ERR");
        reply.add("_error", details);
        return reply;
    }
}
