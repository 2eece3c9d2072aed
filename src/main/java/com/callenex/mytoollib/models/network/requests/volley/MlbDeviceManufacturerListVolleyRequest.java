package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbDeviceManufacturerListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerListReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests a list of MLB device manufacturers from the web service.
 * 
 */
public class MlbDeviceManufacturerListVolleyRequest extends AbstractVolleyRequest<MlbDeviceManufacturerListReplyObject>
{
	/**
	 * The session is used only for the authentication header, and the URL does not depend on the
	 * user.
	 */
	private LoginSession user; // Contains the user id and login details

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 */
	public MlbDeviceManufacturerListVolleyRequest(LoginSession user, MlbDeviceManufacturerListVolleyListener listener)
	{
		super(MlbDeviceManufacturerListReplyObject.class, listener);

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
		String requestPath = "devicemanufacturers/";

		// Only page 1 with up to 1000 manufacturers is asked for, so any beyond that are not
		// fetched. Here the numbers go in as ints, unlike the string "1000" in the configuration
		// list.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("max_results", 1000)
				.queryParam("page", 1)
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
