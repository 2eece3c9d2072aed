package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;
import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.GetConfigVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.GetConfigReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests the configuration for a given unit from the web service.
 * 
 */
public class GetConfigVolleyRequest extends AbstractVolleyRequest<GetConfigReplyObject>
{
	private LoginSession user; 			// Contains the user id and login details
	/**
	 * The unit id is kept here so that the JSON body and the URL path always carry the same value.
	 */
	private RequestBody requestBody;    // Request body with unit

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param id The unit's id.
	 * @param listener Volley listener to handle the response.
	 */
	public GetConfigVolleyRequest(LoginSession user, String id, GetConfigVolleyListener listener)
	{
		super(GetConfigReplyObject.class, listener);

		this.user = user;

		this.requestBody = new RequestBody(id);
	}

	/**
	 * The session must be non-null, and the header is rebuilt from it on every call.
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
		return GsonFactory.createGson().toJson(this.requestBody);
	}

	@Override
	public String getRequestUrl()
	{
		// The id is read back from the body. A null id yields the path "config/null", and "A1"
		// gives "config/A1".
		String requestId = this.requestBody.unitId;
		String requestPath = "config/" + requestId;
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.build().encode().toString();
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}

	/**
	 * A class which represents the parameters for the request.
	 */
	private class RequestBody
	{
		/**
		 * Gson writes this field into the JSON body, so renaming it changes the key the service
		 * receives.
		 */
		public String unitId;

		public RequestBody(String id)
		{
			this.unitId = id;
		}
	}
}
