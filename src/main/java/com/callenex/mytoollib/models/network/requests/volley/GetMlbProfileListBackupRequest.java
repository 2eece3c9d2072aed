package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.GetMlbProfileListBackupVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.GetMlbProfileListBackupReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests the stored MLB profile list backup for a specific device.
 * 
 */
public class GetMlbProfileListBackupRequest extends AbstractVolleyRequest<GetMlbProfileListBackupReplyObject>
{
	private LoginSession user; // Contains the user id and login details
	/**
	 * The EUI is used only as the last path segment, and a null EUI produces
	 * "mlbprofilestore/null".
	 */
	private String deviceEui;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 * @param deviceEui EUI of the device.
	 */
	public GetMlbProfileListBackupRequest(LoginSession user, GetMlbProfileListBackupVolleyListener listener, String deviceEui)
	{
		super(GetMlbProfileListBackupReplyObject.class, listener);

		this.user = user;
		this.deviceEui = deviceEui;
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
		// This reads from the same mlbprofilestore path that SaveMlbProfileListBackupRequest posts
		// to, addressed by EUI. An EUI of "E1" gives "mlbprofilestore/E1".
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path("mlbprofilestore" + "/" + deviceEui)
				.build(false).encode().toString();
	}

	@Override
	public String getCustomRequestBody() {
		// A GET carries no body, so null is returned.
		return null;
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}
}
