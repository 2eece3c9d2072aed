package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.CredentialsParameters;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.LoginRequestVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;

import org.springframework.http.HttpAuthentication;

/**
 * This is a volley request which requests the login from the web service.
 * 
 * It returns a @LoginReplyObject with the reply of the web service.
 * 
 */
public class LoginVolleyRequest extends AbstractVolleyRequest<LoginReplyObject>
{
	/**
	 * Only the credentials are kept from the login parameters, and they are fetched once, in the
	 * constructor.
	 */
	private final CredentialsParameters credentials;

	/**
	 * Class constructor
	 * 
	 * @param params Login details required to request a login to the web service.
	 * @param listener Listener class to handle the response.
	 */
	public LoginVolleyRequest(LoginParameters params, LoginRequestVolleyListener listener)
	{
		// Call the super class' constructor to set the response object and listener.
		super(LoginReplyObject.class, listener);

		// Store the credentials for the request.
		this.credentials = params.getCredentials();
	}

	@Override
	public HttpAuthentication getAuthenticationHeaders()
	{
		// No authentication header is used for the login request.
		return null;
	}

	/**
	 * The credentials object is serialised as the whole POST body.
	 */
	@Override
	public String getCustomRequestBody()
	{
		// Create a JSON parameter string by using GSON.
		return GsonFactory.createGson().toJson(this.credentials);
	}

	/**
	 * getBaseURL() must end with a slash because the path is appended directly. A base of
	 * ".../api/" gives ".../api/authentication".
	 */
	@Override
	public String getRequestUrl()
	{
		// Append the authentication to the web service.
		return getBaseURL() + "authentication";
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the POST method.
		return Request.Method.POST;
	}

	@Override
	protected RetryPolicy getRetryPolicy()
	{
		// Allow the request to retry in case of a failure.
		return RETRYPOLICY_ALLOW_RETRIES;
	}
}
