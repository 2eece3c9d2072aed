/*
 * Volley POST to "device_ownership_request/" that sends DeviceAccessRightsRequestParameters as
 * JSON and authenticates with the session's generated header. The reply is parsed into
 * DeviceAccessRightsReplyObject, whose optional "result" field may name an error status.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.DeviceAccessRightsRequestParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceAccessRightsVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.deviceAccessRights.DeviceAccessRightsReplyObject;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;

public class DeviceAccessRightsVolleyRequest extends AbstractVolleyRequest<DeviceAccessRightsReplyObject>
{
    private LoginSession user;
    private DeviceAccessRightsRequestParameters parameters;

    public DeviceAccessRightsVolleyRequest(LoginSession user, DeviceAccessRightsRequestParameters parameters, DeviceAccessRightsVolleyListener listener)
    {
        super(DeviceAccessRightsReplyObject.class, listener);
        this.user = user;
        this.parameters = parameters;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getCustomRequestBody()
    {
        return GsonFactory.createGson().toJson(this.parameters);
    }

    @Override
    public String getRequestUrl()
    {
        // The URL is fixed; everything specific to the request travels in the body built from the
        // parameters.
        return String.format(getBaseURL() + "device_ownership_request/");
    }

    @Override
    public int getRequestMethod()
    {
        // Volley POST
        return Request.Method.POST;
    }




}
