package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileListReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests a list of MLB profiles from the web service.
 * 
 */
public class MlbDeviceProfileListVolleyRequest extends AbstractVolleyRequest<MlbProfileListReplyObject>
{
	/**
	 * The session is used only for the authentication header, and the list URL is the same for
	 * every user.
	 */
	private LoginSession user; // Contains the user id and login details

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 */
	public MlbDeviceProfileListVolleyRequest(LoginSession user, MlbProfileListVolleyListener listener)
	{
		super(MlbProfileListReplyObject.class, listener);

		this.user = user;
	}

	@Override
	public HttpAuthentication getAuthenticationHeaders()
	{
		// Retrieve the login parameters from the login session.
		LoginParameters loginParameters = this.user.toLoginParameters();

		// Use the HTTP authentication from the current login session.
		return loginParameters.generateHttpAuthHeader();
	}

	@Override
	public String getRequestUrl()
	{
		String requestPath = "mlbdevicelist/";

		// list_registers is sent as the int 0. No max_results or page is given, unlike the
		// manufacturer and notification lists.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("list_registers", 0)
				.build().encode().toString();
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}


	@Override
	public String getCustomRequestBody() {
		// No body is sent with this GET.
		return null;
	}
}
