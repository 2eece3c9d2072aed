/*
 * Volley DELETE for one stored configuration, authenticated with the session's generated header.
 * The config id given to the constructor is wrapped in a RequestBody object. That object supplies
 * the last URL segment in "config/<id>" and, serialized by GsonFactory, the request body as well.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeleteConfigVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.DeleteConfigReplyObject;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;

public class DeleteConfigVolleyRequest extends AbstractVolleyRequest<DeleteConfigReplyObject>
{
    private LoginSession user;
    private RequestBody requestBody;

    public DeleteConfigVolleyRequest(LoginSession user, String configId, DeleteConfigVolleyListener listener)
    {
        super(DeleteConfigReplyObject.class, listener);
        this.user = user;
        this.requestBody = new RequestBody(configId);
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getCustomRequestBody()
    {
        return GsonFactory.createGson().toJson(this.requestBody);
    }

    @Override
    public String getRequestUrl()
    {
        // For example, config id 42 gives the base URL followed by config/42.
        return String.format(getBaseURL() + "config/" + this.requestBody.configId);
    }

    @Override
    public int getRequestMethod()
    {
        // Volley DELETE
        return Request.Method.DELETE;
    }

    /**
     * Holds the config id so the same value serves as the serialized body and as the URL segment.
     */
    private class RequestBody
    {
        public String configId;
        public RequestBody(String configId)
        {
            this.configId = configId;
        }
    }

}
