/*
 * Sends the app's Volley requests for account creation, sign-in, password reset and the MLB
 * manufacturer and profile lists through the app's request queue to a BackendServer, and checks
 * which callback each listener invokes. Calls turns any callback interface into a proxy that
 * records the method names and the first argument of the last call. send() queues a request and
 * runs the Robolectric main looper until a callback has been recorded. session() chains account
 * creation and sign-in into a LoginSession for the authenticated requests. Each test starts its
 * own server and stops it afterwards.
 */
package com.callenex.mytoollib.models.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.callbacks.CreateAccountCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.LoginRequestCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.MlbDeviceManufacturerListCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.MlbProfileDataCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.MlbProfileListCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.ResetPasswordCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.CreateAccountParameters;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.parameters.ResetPasswordParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.CreateAccountVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.LoginRequestVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbDeviceManufacturerListVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileDataVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileListVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ResetPasswordVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.CreateAccountReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerListReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileListReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.CreateAccountVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.LoginVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceManufacturerListVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceProfileDataVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceProfileListVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.ResetPasswordVolleyRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import auth.session.AuthToken;
import auth.session.LoginSession;
import backend.BackendHost;
import backend.BackendServer;

/**
 * The cloud requests, sent through the app's request queue to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRequestsTest
{
    /**
     * Set up before each test; tests also use it to insert documents directly, without going
     * through a request.
     */
    private BackendServer server;

    /** The callbacks a listener made: method names, and the argument of the last one. */
    static class Calls
    {
        /**
         * Names are kept in call order; send() returns the first one and then clears the list, so
         * each send waits for a new callback.
         */
        final List<String> names = new ArrayList<>();
        /**
         * Overwritten by every callback and left in place by send(), so after a send it holds the
         * argument of the callback that reply caused.
         */
        Object result;

        <T> T as(Class<T> callbackType)
        {
            // One proxy handler serves every method of the interface: it records the call and
            // returns null, so any callback can be observed without writing an implementation.
            return callbackType.cast(Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType}, (proxy, method, args) -> {
                names.add(method.getName());
                // Java passes null for args when the method takes no parameters, and result then
                // becomes null.
                result = args == null ? null : args[0];
                return null;
            }));
        }
    }

    @Before
    public void startBackend() throws Exception
    {
        server = BackendHost.start();
    }

    @After
    public void stopBackend()
    {
        server.stop();
    }

    /**
     * Sends a request and runs the main looper until its listener has called back; returns the
     * name of the callback.
     */
    private static String send(AbstractVolleyRequest<?> request, Calls calls) throws InterruptedException
    {
        // buildRequest() turns the app's request wrapper into the request the queue accepts.
        App.getInstance().getRequestQueue().add(request.buildRequest());
        // Allows 20 seconds of wall-clock time for the round trip to the backend.
        long deadline = System.currentTimeMillis() + 20000;
        while (calls.names.isEmpty())
        {
            if (System.currentTimeMillis() > deadline)
            {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("No reply to " + request.getRequestUrl());
            }
            // Callbacks posted to the main looper run only when Robolectric idles it; idleFor
            // advances its clock by 100 ms and runs the tasks that are due, and the short sleep
            // gives the network work real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        String name = calls.names.get(0);
        // The result is not cleared, so the caller can still read the reply object of this
        // callback.
        calls.names.clear();
        return name;
    }

    private static String createAccount(String email, String password, Calls calls) throws InterruptedException
    {
        return send(new CreateAccountVolleyRequest(new CreateAccountParameters(email, password),
                new CreateAccountVolleyListener(calls.as(CreateAccountCallbackInterface.class))), calls);
    }

    private static String signIn(String email, String password, Calls calls) throws InterruptedException
    {
        return send(new LoginVolleyRequest(new LoginParameters(email, password),
                new LoginRequestVolleyListener(calls.as(LoginRequestCallbackInterface.class))), calls);
    }

    /**
     * The outcome of createAccount is ignored, so this works whether or not the account already
     * exists; only the sign-in has to succeed.
     */
    private static LoginSession session(String email, String password) throws InterruptedException
    {
        Calls calls = new Calls();
        createAccount(email, password, calls);
        assertEquals("onSuccess", signIn(email, password, calls));
        LoginReplyObject reply = (LoginReplyObject) calls.result;
        // The token and its expiry from the reply form the AuthToken that the authenticated
        // requests carry.
        return new LoginSession(email, password, new AuthToken(reply.getToken(), reply.getTokenExpiry()),
                reply.getUserID(), reply.getName(), reply.getCompany(), reply.getPhone());
    }

    private static JsonObject json(String text)
    {
        // Single quotes turn into double quotes so JSON can be written in Java literals without
        // escapes; an apostrophe inside a value would be converted too.
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    @Test
    public void accountSignsInWithItsOwnPasswordOnly() throws Exception
    {
        Calls calls = new Calls();
        assertEquals("onSuccess", createAccount("ann@example.org", "secret-one", calls));
        String userId = ((CreateAccountReplyObject) calls.result).getUserID();
        // A second account with the same email gets onUsernameTaken, and an address without an @
        // gets onInvalidUsername.
        assertEquals("onUsernameTaken", createAccount("ann@example.org", "other-pass", calls));
        assertEquals("onInvalidUsername", createAccount("not-an-email", "secret-one", calls));

        // A wrong password for a known account and any password for an unknown account lead to
        // different callbacks.
        assertEquals("onInvalidPassword", signIn("ann@example.org", "secret-two", calls));
        assertEquals("onInvalidUsername", signIn("bob@example.org", "secret-one", calls));
        assertEquals("onSuccess", signIn("ann@example.org", "secret-one", calls));
        LoginReplyObject reply = (LoginReplyObject) calls.result;
        // The ID from creation must match the one from sign-in, which shows both replies refer to
        // the same account.
        assertEquals(userId, reply.getUserID());
        assertTrue(reply.isValidated());
        // A newly issued token must not be due to expire within a day.
        assertFalse(new AuthToken(reply.getToken(), reply.getTokenExpiry()).isExpiringWithinDay());
    }

    @Test
    public void passwordResetIsTakenOncePerAccount() throws Exception
    {
        Calls calls = new Calls();
        createAccount("ann@example.org", "secret-one", calls);
        // Each request gets its own listener, but all of them record into the same Calls.
        ResetPasswordVolleyListener listener = new ResetPasswordVolleyListener(calls.as(ResetPasswordCallbackInterface.class));
        assertEquals("onSuccess", send(new ResetPasswordVolleyRequest(new ResetPasswordParameters("ann@example.org"), listener), calls));
        listener = new ResetPasswordVolleyListener(calls.as(ResetPasswordCallbackInterface.class));
        // A second reset for the same account is refused, and a reset for an account that was
        // never created gets onForbidden.
        assertEquals("onOnlyOneResetRequestAllowed", send(new ResetPasswordVolleyRequest(new ResetPasswordParameters("ann@example.org"), listener), calls));
        listener = new ResetPasswordVolleyListener(calls.as(ResetPasswordCallbackInterface.class));
        assertEquals("onForbidden", send(new ResetPasswordVolleyRequest(new ResetPasswordParameters("bob@example.org"), listener), calls));
    }

    @Test
    public void mlbProfilesComeWithTheirManufacturer() throws Exception
    {
        // insert returns the stored document with its generated _id, which the profile below uses
        // as its manufacturer_id.
        JsonObject maker = server.insert("devicemanufacturers", json("{'name':'Acme','id_num':7}"));
        server.insert("devicemanufacturers", json("{'name':'Other','id_num':8}"));
        JsonObject profile = server.insert("mlbdevices", json("{'name':'Meter','creator_id':'x','device_category':'energy_meter',"
                + "'device_pool':'3rdparty','manufacturer_id':'" + maker.get("_id").getAsString() + "',"
                + "'registers':{'discrete':[],'coil':[],'input':[],'holding':[]}}"));
        // A second profile with another pool and no manufacturer, so the list below must hold both
        // kinds.
        server.insert("mlbdevices", json("{'name':'Valve','creator_id':'x','device_category':'valve','device_pool':'user',"
                + "'registers':{'discrete':[],'coil':[],'input':[],'holding':[]}}"));
        LoginSession session = session("ann@example.org", "secret-one");

        Calls calls = new Calls();
        assertEquals("onSuccess", send(new MlbDeviceManufacturerListVolleyRequest(session,
                new MlbDeviceManufacturerListVolleyListener(calls.as(MlbDeviceManufacturerListCallbackInterface.class))), calls));
        // Both inserted manufacturers come back, Acme and Other.
        assertEquals(2, ((MlbDeviceManufacturerListReplyObject) calls.result).getList().size());

        assertEquals("onSuccess", send(new MlbDeviceProfileListVolleyRequest(session,
                new MlbProfileListVolleyListener(calls.as(MlbProfileListCallbackInterface.class))), calls));
        assertEquals(2, ((MlbProfileListReplyObject) calls.result).getList().size());

        // Asks for the Meter profile by the _id the server gave it on insert.
        assertEquals("onSuccess", send(new MlbDeviceProfileDataVolleyRequest(session, profile.get("_id").getAsString(),
                new MlbProfileDataVolleyListener(calls.as(MlbProfileDataCallbackInterface.class))), calls));
        MlbProfileDataReplyObject data = (MlbProfileDataReplyObject) calls.result;
        assertEquals("Meter", data.getName());
        // The profile data keeps its link to the manufacturer inserted first.
        assertEquals(maker.get("_id").getAsString(), data.getManufacturerId());
    }
}
