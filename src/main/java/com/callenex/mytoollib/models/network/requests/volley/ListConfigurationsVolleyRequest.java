package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListConfigurationsVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests a list of configurations stored in MyCloud from the web service.
 * 
 */
public class ListConfigurationsVolleyRequest extends AbstractVolleyRequest<ListConfigurationsReplyObject>
{
	/**
	 * The session supplies both the owner id in the filter and the authentication header.
	 */
	private LoginSession user; // Contains the user id and login details

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 */
	public ListConfigurationsVolleyRequest(LoginSession user, ListConfigurationsVolleyListener listener)
	{
		super(ListConfigurationsReplyObject.class, listener);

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
		// This is the same collection SaveConfigMyCloudVolleyRequest posts to, and that request
		// sets the owner id this filter matches.
		String requestPath = "configs/";

		// Query the owner in the configuration:
		String conditionString = "{\"owner_id\":\"" + user.getUserId() + "\"}";

		// At most 1000 configurations are asked for, with no page given. In this Mongo-style sort,
		// 1 is ascending and -1 descending, so the most recently updated config of each unit type
		// comes first.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("where", conditionString)
				.queryParam("max_results", "1000")
				.queryParam("sort", "[(\"unit_type\", 1), (\"_updated\", -1)]")
				.build().encode().toString();
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}

	@Override
	protected RetryPolicy getRetryPolicy()
	{
		// Allow the request to retry in case of a failure.
		return RETRYPOLICY_ALLOW_RETRIES;
	}

	@Override
	public String getCustomRequestBody() {
		return null;
	}
}
