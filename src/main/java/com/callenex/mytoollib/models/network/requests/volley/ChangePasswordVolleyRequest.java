/*
 * Volley POST to "authentication/password" that sends ChangePasswordParameters as a JSON body and
 * expects a ChangePasswordReplyObject. It authenticates with a bearer token taken from the
 * session's login parameters. The other session-based requests here use generateHttpAuthHeader
 * instead.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.ChangePasswordParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ChangePasswordVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ChangePasswordReplyObject;
import com.callenex.mytoollib.models.network.requests.HttpBearerAuthentication;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;

public class ChangePasswordVolleyRequest extends AbstractVolleyRequest<ChangePasswordReplyObject>
{
    private final LoginSession user;
    private final ChangePasswordParameters changePasswordParameters;


    public ChangePasswordVolleyRequest(LoginSession user, ChangePasswordParameters changePasswordParameters, ChangePasswordVolleyListener listener)
    {
        super(ChangePasswordReplyObject.class, listener);
        this.user = user;
        this.changePasswordParameters = changePasswordParameters;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        // The token is read from the constructor's session each time headers are built, so it
        // reflects the session's state at send time.
        return new HttpBearerAuthentication(user.toLoginParameters().getToken());
    }

    @Override
    public String getCustomRequestBody()
    {
        // Serialized with the project's GsonFactory, so field names in the body follow that Gson
        // configuration.
        return GsonFactory.createGson().toJson(this.changePasswordParameters);
    }

    @Override
    public String getRequestUrl()
    {
        return getBaseURL() + "authentication/password";
    }

    @Override
    public int getRequestMethod()
    {
        // Volley POST
        return Request.Method.POST;
    }


}
