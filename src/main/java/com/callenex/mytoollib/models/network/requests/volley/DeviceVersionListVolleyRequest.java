/*
 * Volley GET for the list of device types, authenticated with the session's generated header and
 * parsed into DeviceVersionListReplyObject. The session is its only input, and it sends no body.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceVersionListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionListReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class DeviceVersionListVolleyRequest extends AbstractVolleyRequest<DeviceVersionListReplyObject>
{
    private final LoginSession user;

    public DeviceVersionListVolleyRequest(LoginSession user, DeviceVersionListVolleyListener listener)
    {
        super(DeviceVersionListReplyObject.class, listener);
        this.user = user;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getRequestUrl()
    {
        // Only page 1 is requested, with max_results set to 1000. The query becomes
        // device_types/?max_results=1000&page=1 under the base URL.
        return UriComponentsBuilder.fromHttpUrl(getBaseURL())
                .path("device_types/")
                .queryParam("max_results", 1000)
                .queryParam("page", 1)
                .build()
                .encode().toString();
    }

    @Override
    public String getCustomRequestBody()
    {
        return null;
    }

    @Override
    public int getRequestMethod()
    {
        // Volley GET
        return Request.Method.GET;
    }


}
