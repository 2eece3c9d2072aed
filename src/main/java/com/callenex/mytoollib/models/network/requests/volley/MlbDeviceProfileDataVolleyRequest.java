package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileDataVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a Volley request which returns data about a single MLB profile stored in the web service.
 * 
 */
public class MlbDeviceProfileDataVolleyRequest extends AbstractVolleyRequest<MlbProfileDataReplyObject> {

	/**
	 * The session is used only for the authentication header.
	 */
	private LoginSession user;
	/**
	 * The id is appended as-is after "mlbdevices/". A null id gives "mlbdevices/null", and "p1"
	 * gives "mlbdevices/p1".
	 */
	private String mlbProfileId;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param mlbProfileId How the profile is identified in the web service.
	 * @param listener Volley listener to handle the response.
	 */
	public MlbDeviceProfileDataVolleyRequest(LoginSession user, String mlbProfileId, MlbProfileDataVolleyListener listener) {
		super(MlbProfileDataReplyObject.class, listener);
		this.user = user;
		this.mlbProfileId = mlbProfileId;
	}

	@Override
	public HttpAuthentication getAuthenticationHeaders() {
		// Retrieve the login parameters from the login session.
		LoginParameters loginParameters = this.user.toLoginParameters();

		// Use the HTTP authentication from the current login session.
		return loginParameters.generateHttpAuthHeader();
	}

	@Override
	public String getRequestUrl() {
		String requestPath = "mlbdevices/" + mlbProfileId;

		// The embedded value is a fixed JSON object that sets manufacturer_id to 1, and it is the
		// same for every profile.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("embedded", "{\"manufacturer_id\": 1 }")
				.build().encode().toString();
	}

	@Override
	public String getCustomRequestBody() {
		return null;
	}

	@Override
	public int getRequestMethod() {
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}
}
