package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.ResetPasswordParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ResetPasswordVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ResetPasswordReplyObject;

import org.springframework.http.HttpAuthentication;

/**
 * This is a volley request which requests a password reset from the web service.
 * 
 * It returns a @ResetPasswordReplyObject with details of the request.
 * 
 */
public class ResetPasswordVolleyRequest extends AbstractVolleyRequest<ResetPasswordReplyObject>
{
	/**
	 * The parameters are serialised whole as the POST body. No LoginSession is needed because no
	 * authentication header is sent.
	 */
	private final ResetPasswordParameters requestParameters;

	/**
	 * Class constructor
	 * 
	 * @param requestParameters Request parameters required to request a reset password to the web service.
	 * @param listener Listener class to handle the response.
	 */
	public ResetPasswordVolleyRequest(ResetPasswordParameters requestParameters, ResetPasswordVolleyListener listener)
	{
		// Call the super class' constructor to set the response object and listener.
		super(ResetPasswordReplyObject.class, listener);

		// Store the parameters for the request.
		this.requestParameters = requestParameters;
	}

	@Override
	public String getCustomRequestBody()
	{
		// Create a JSON parameter string by using GSON.
		return GsonFactory.createGson().toJson(this.requestParameters);
	}

	/**
	 * getBaseURL() must end with a slash because the path is appended directly. A base of
	 * ".../api/" gives ".../api/reset".
	 */
	@Override
	public String getRequestUrl()
	{
		// Append the reset path to the web service.
		return getBaseURL() + "reset";
	}

	@Override
	public HttpAuthentication getAuthenticationHeaders()
	{
		// No authentication header is used for this request.
		return null;
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the POST method.
		return Request.Method.POST;
	}

}
