/*
 * Volley POST to "registration" that creates an account. CreateAccountParameters is serialized by
 * GsonFactory into the JSON body, and the reply is parsed into CreateAccountReplyObject. It takes
 * no session, and getAuthenticationHeaders returns null.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.CreateAccountParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.CreateAccountVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.CreateAccountReplyObject;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;

public class CreateAccountVolleyRequest extends AbstractVolleyRequest<CreateAccountReplyObject>
{
    /**
     * Final and set once in the constructor; the whole object becomes the request body.
     */
    private final CreateAccountParameters requestParameters;

    public CreateAccountVolleyRequest(CreateAccountParameters requestParameters, CreateAccountVolleyListener listener)
    {
        super(CreateAccountReplyObject.class, listener);
        this.requestParameters = requestParameters;
    }

    @Override
    public String getCustomRequestBody()
    {
        return GsonFactory.createGson().toJson(this.requestParameters);
    }

    @Override
    public String getRequestUrl()
    {
        return getBaseURL() + "registration";
    }


    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return null;
    }

    @Override
    public int getRequestMethod()
    {
        // Volley POST
        return Request.Method.POST;
    }
}
