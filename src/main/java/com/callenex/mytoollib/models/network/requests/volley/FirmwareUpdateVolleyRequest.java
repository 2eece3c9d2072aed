package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;
import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.FirmwareUpdateParameters;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.FirmwareUpdateVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which checks if there is a firmware update available for the given parameters.
 * 
 */
public class FirmwareUpdateVolleyRequest extends AbstractVolleyRequest<FirmwareUpdateReplyObject>
{
	private LoginSession user; // Contains the user id and login details
	/**
	 * The same parameters object feeds both the query string and the JSON body, and it is read
	 * again each time either one is built.
	 */
	private FirmwareUpdateParameters parameters;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param parameters Parameters required for the firmware request.
	 * @param listener Volley listener to handle the response.
	 */
	public FirmwareUpdateVolleyRequest(LoginSession user, FirmwareUpdateParameters parameters,
			FirmwareUpdateVolleyListener listener)
	{
		super(FirmwareUpdateReplyObject.class, listener);

		this.user = user;
		this.parameters = parameters;
	}

	/**
	 * The header is derived from the session on every call, so the session must be non-null and
	 * its state at that moment is what counts.
	 */
	@Override
	public HttpAuthentication getAuthenticationHeaders()
	{
		// Retrieve the login parameters from the login session.
		LoginParameters loginParameters = this.user.toLoginParameters();

		// Use the HTTP authentication from the current login session.
		return loginParameters.generateHttpAuthHeader();
	}

	@Override
	public String getCustomRequestBody()
	{
		// Create a JSON parameter string by using GSON.
		return GsonFactory.createGson().toJson(this.parameters);
	}

	/**
	 * Returns the stored instance itself, so changes made through it show up in the next URL and
	 * body built.
	 */
	public FirmwareUpdateParameters getParameters()
	{
		return parameters;
	}

	@Override
	public String getRequestUrl()
	{
		// Device type, firmware type and version must all be non-null, or building the URL throws
		// a NullPointerException. Each value goes in as a long, so firmware version 12 is passed
		// as fw_version 12.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path("update_request/")
				.queryParam("device_type",	this.parameters.getDeviceType().getTypeId().longValue())
				.queryParam("fw_type",  		this.parameters.getFirmwareType().longValue())
				.queryParam("fw_version",  	this.parameters.getFirmwareVersion().longValue())
				.build(false).encode().toString();
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}
}
