package com.callenex.mytoollib.models.network;

import logging.Logger;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.Brand;
import com.callenex.mytoollib.models.network.brands.BackendConfiguration;
import com.callenex.mytoollib.models.network.brands.GreystoneBackendConfiguration;
import com.callenex.mytoollib.models.network.brands.CallenexBackendConfiguration;
import com.callenex.mytoollib.models.network.replies.listeners.volley.VolleyRequestListener;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;

import com.android.volley.toolbox.HttpHeaderParser;

import app.device.util.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpStatus;

/**
 * Base for typed requests. Subclasses give the method, URL, body and auth. buildRequest wraps them
 * in a Volley Request whose JSON response is parsed into responseClass and handed to
 * responseListener.
 */
public abstract class AbstractVolleyRequest<RESULT>
{

    /**
     * Cached backend configuration, chosen once by the current brand.
     */
    static BackendConfiguration backendConfiguration;

    /**
     * Specify that this request should only be tried one time
     */
    protected static final RetryPolicy RETRYPOLICY_ONCE_ONLY = new DefaultRetryPolicy(8000, 0, 1.0f);

    /**
     * Specify that this request should be allowed to retries
     */
    protected static final RetryPolicy RETRYPOLICY_ALLOW_RETRIES = new DefaultRetryPolicy(3000, 3, 1.5f);

    // The class the response is deserialized into
    Class<RESULT> responseClass;

    VolleyRequestListener<RESULT> responseListener;

    public AbstractVolleyRequest(Class<RESULT> responseClass, VolleyRequestListener<RESULT> responseListener)
    {
        this.responseClass = responseClass;
        this.responseListener = responseListener;
    }

    /**
     * Fetches the current active backend though the app singleton
     */
    private BackendConfiguration getCurrentConfiguration()
    {
        // Cached in a static field, so it is shared by all subclasses for the whole process. A
        // brand change after the first call is not picked up.
        if (backendConfiguration != null)
        {
            return backendConfiguration;
        }

        Brand brand = App.getInstance().getBrand();

        // Any brand other than GREYSTONE_BRAND, including a null brand, gets the Callenex
        // configuration.
        if (brand == Brand.GREYSTONE_BRAND)
        {
            backendConfiguration = new GreystoneBackendConfiguration();
        }
        else
        {
            backendConfiguration = new CallenexBackendConfiguration();
        }

        return backendConfiguration;
    }

    /**
     * Builds a new request from the mix of generic types and individual request functions.
     */
    public VolleyRequest buildRequest()
    {
        // getRequestMethod and getRequestUrl are read once here, so later changes do not affect an
        // already built request.
        VolleyErrorListener errorListener = new VolleyErrorListener();
        VolleyRequest request = new VolleyRequest(getRequestMethod(), getRequestUrl(), errorListener);

        request.setShouldCache(false); // prevent caching of responses
        // Read on every build, so an overriding subclass can vary the policy per request.
        request.setRetryPolicy(getRetryPolicy());

        return request;
    }

    /**
     * Fetches the active backend API base URL from the current backend configuration
     */
    protected String getBaseURL()
    {
        BackendConfiguration currentConfig = getCurrentConfiguration();

        StringBuilder result = new StringBuilder();
        // The system property backend.url (e.g. "https://127.0.0.1:8443/") points the app at
        // another server, such as the local stand-in; the brand's host is the default.
        String backendUrl = System.getProperty("backend.url");
        if (backendUrl != null)
        {
            result.append(backendUrl);
        }
        else
        {
            // No separator is added between protocol and host. E.g. host "h", port 443 and prefix
            // "api" give protocol + "h:443/api".
            result.append(currentConfig.getProtocol());
            result.append(currentConfig.getHost());
            result.append(":");
            result.append(currentConfig.getPort());
            result.append("/");
        }
        result.append(currentConfig.getPathPrefix());

        return result.toString();
    }

    /**
     * Returns the current retry policy to use for the upcoming request.
     */
    protected RetryPolicy getRetryPolicy()
    {
        // Default is one attempt with an 8000 ms timeout. RETRYPOLICY_ALLOW_RETRIES allows up to 3
        // retries, and Volley grows each timeout by 1.5 times itself: 3000, 7500, 18750, 46875 ms.
        return RETRYPOLICY_ONCE_ONLY;
    }

    /**
     * Returns the authentication for the request, or null if none is needed
     */
    public abstract HttpAuthentication getAuthenticationHeaders();

    /**
     * Returns a custom request body, or null to use the default body.
     */
    public abstract String getCustomRequestBody();

    /**
     * Interface method for the individual request subtype generator
     * Returns the Volley type request method (GET, POST etc) of this request. This information needs to be provided
     * by the implementing sub class.
     */
    public abstract int getRequestMethod();

    /**
     * Interface method for the individual request subtype generator
     * Returns the URL of the request.
     */
    public abstract String getRequestUrl();

    // Request Internal Class =======================

    private class VolleyRequest extends Request<RESULT>
    {
        public VolleyRequest(int method, String url, Response.ErrorListener listener)
        {
            super(method, url, listener);
        }

        @Override
        protected void deliverResponse(RESULT response)
        {
            responseListener.onRequestSuccess(response);
        }

        /**
         * Returns the custom request body if one is given, otherwise the default body.
         */
        @Override
        public byte[] getBody() throws AuthFailureError
        {
            // getCustomRequestBody is called twice, so it must return the same value both times.
            // Null falls back to Volley's default body, built from getParams.
            if(getCustomRequestBody() == null)
            {
                return super.getBody();
            }

            // getBytes() uses the platform default charset, which is UTF-8 on Android and matches
            // the content type declared below.
            return getCustomRequestBody().getBytes();
        }

        /**
         * Volley method override to explicitly specify the body type of the generated requests
         */
        @Override
        public String getBodyContentType()
        {
            // Explicitly set the charset for volley so that we can send UTF-8
            return "application/json; charset=utf-8";
        }

        /**
         * Adds the brand namespace and authorization headers to this request
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError
        {
            // Copied into a mutable map because Volley's default getHeaders returns an empty
            // immutable map.
            HashMap<String, String> headers = new HashMap<>(super.getHeaders());

            // include the brand ID header for all requests
            Brand brand = App.getInstance().getBrand();
            // Without a brand the namespace header is left out rather than sent empty.
            if(brand != null)
            {
                headers.put("X-Api-Client-Namespace", brand.brandId);
            }

            // If wanted append the authorization header
            if (getAuthenticationHeaders() != null)
            {
                // getAuthenticationHeaders is called twice, so it must keep returning a non-null
                // value once the first call did.
                headers.put("Authorization", getAuthenticationHeaders().getHeaderValue());
            }

            return headers;
        }

        /**
         * Intercepts all incoming Volley network responses and reads
         * the content as strings before deserializing them into the response class.
         */
        @Override
        protected Response<RESULT> parseNetworkResponse(NetworkResponse response)
        {
            Response<RESULT> resultResponse = null;

            try
            {
                String json = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

                RESULT responseObject = GsonFactory.createGson().fromJson(json, responseClass);
                resultResponse = Response.success(responseObject, HttpHeaderParser.parseCacheHeaders(response));

            }
            catch (UnsupportedEncodingException e)
            {
                // Only an unsupported charset ends here. It becomes a ParseError, which Volley
                // routes to VolleyErrorListener.
                Logger.error(e, "Could not handle JSON response from server!");
                ParseError parseError = new ParseError(e);
                resultResponse = Response.error(parseError);
            }

            return resultResponse;
        }
    }

    // Error Handling =========================

    /**
     * Internal class which handles network errors and passes them to the listener
     */
    private class VolleyErrorListener implements Response.ErrorListener
    {

        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            Logger.error(volleyError, "Volley error response");

            // Only requests that deserialize into LoginReplyObject get the 401 remapping; all
            // other errors pass through unchanged.
            boolean isLoginCall = responseClass.equals(LoginReplyObject.class);
            // isUnauthorized already requires a non-null networkResponse, so the fields copied
            // below are present.
            boolean isUnauthorized = isLoginCall
                    && volleyError.networkResponse != null
                    && volleyError.networkResponse.statusCode == HttpStatus.UNAUTHORIZED.value();

            // An unauthorized login request is reported as "not acceptable", so that it
            // is not handled like an invalid login token
            if (isLoginCall && isUnauthorized)
            {
                // Keeps body, headers and timing and only changes the status to 406.
                // VolleyTokenAuthRequestListener then sends it to onNormalRequestFailure instead
                // of onInvalidLoginTokenError.
                NetworkResponse notAcceptableResponse = new NetworkResponse(
                        HttpStatus.NOT_ACCEPTABLE.value(),
                        volleyError.networkResponse.data,
                        volleyError.networkResponse.notModified,
                        volleyError.networkResponse.networkTimeMs,
                        volleyError.networkResponse.allHeaders);

                responseListener.onRequestError(new VolleyError(notAcceptableResponse));
            }
            else
            {
                responseListener.onRequestError(volleyError);
            }


        }
    }


}
