/*
 * Volley PATCH that updates the logged-in user's record at "users/<userId>". It sends
 * ChangeUserInfoParameters as the JSON body and authenticates with the header generated from the
 * session's login parameters. The reply is parsed into ChangeUserInfoReplyObject and passed to the
 * given listener.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.ChangeUserInfoParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ChangeUserInfoVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ChangeUserInfoReplyObject;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;

public class ChangeUserInfoVolleyRequest extends AbstractVolleyRequest<ChangeUserInfoReplyObject>
{
    private LoginSession user;
    private ChangeUserInfoParameters changeUserInfoParameters;

    public ChangeUserInfoVolleyRequest(LoginSession user, ChangeUserInfoParameters changeUserInfoParameters, ChangeUserInfoVolleyListener listener)
    {
        super(ChangeUserInfoReplyObject.class, listener);
        this.user = user;
        this.changeUserInfoParameters = changeUserInfoParameters;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getCustomRequestBody()
    {
        return GsonFactory.createGson().toJson(this.changeUserInfoParameters);
    }

    @Override
    public String getRequestUrl()
    {
        // The user id is read from the session when the URL is built; for example, id abc gives
        // the base URL followed by users/abc.
        return String.format(getBaseURL() + "users/" + this.user.getUserId());
    }

    @Override
    public int getRequestMethod()
    {
        // Volley PATCH
        return Request.Method.PATCH;
    }




}
