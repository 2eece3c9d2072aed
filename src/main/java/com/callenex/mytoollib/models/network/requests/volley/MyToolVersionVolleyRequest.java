/*
 * Builds an authenticated GET request that asks the web service for MyTool versions newer than the
 * caller's current version, with the reply decoded into a MyToolVersionReplyObject for the
 * listener. The login session supplies the auth header, and the query parameters supply the
 * version threshold placed in a "where" filter on the URL.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.parameters.MyToolVersionQueryParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MyToolVersionVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class MyToolVersionVolleyRequest extends AbstractVolleyRequest<MyToolVersionReplyObject>
{
    private final LoginSession user;
    private final MyToolVersionQueryParameters queryParameters;
    
    public MyToolVersionVolleyRequest(final LoginSession user, final MyToolVersionVolleyListener listener, final MyToolVersionQueryParameters queryParameters)
    {
        super(MyToolVersionReplyObject.class, listener);
        
        this.user = user;
        this.queryParameters = queryParameters;
    }
    
    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        // Retrieve the login parameters from the login session.
        LoginParameters loginParameters = user.toLoginParameters();
        
        // Use the HTTP authentication from the current login session.
        return loginParameters.generateHttpAuthHeader();
    }
    
    @Override
    public String getRequestUrl()
    {
        final String requestPath = "mytool_versions/";
        // Query only versions newer than the current one.
        final String conditionString = "{\"version\": {\"$gt\": " + queryParameters.getCurrentVersion() + "}}";
        
        // The current version is inserted without quotes, so a version of 12 gives
        // where={"version": {"$gt": 12}}. build(false) marks the parts as not yet encoded, so
        // encode() then percent-encodes the braces and quotes.
        return UriComponentsBuilder.fromHttpUrl(super.getBaseURL())
                .path(requestPath)
                .queryParam("where", conditionString)
                .build(false).encode().toString();
    }
    
    @Override
    public int getRequestMethod()
    {
        // GET method.
        return Request.Method.GET;
    }
    
    @Override
    public String getCustomRequestBody() {
        // The version filter travels in the URL, so no body is built.
        return null;
    }
}
