package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.NotificationListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests the notifications from the web service.
 * 
 */
public class NotificationListVolleyRequest extends AbstractVolleyRequest<NotificationListReplyObject>
{
	/**
	 * The session is used only for the authentication header, and the URL is the same for every
	 * user.
	 */
	private LoginSession user; // Contains the user id and login details

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 */
	public NotificationListVolleyRequest(LoginSession user, NotificationListVolleyListener listener)
	{
		super(NotificationListReplyObject.class, listener);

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
		String requestPath = "notifications/";

		// Anything past the first 1000 notifications is left out, because no later page is ever
		// requested here.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("max_results", 1000) // Query maximum 1000 items.
				.queryParam("page", 1) // Get only the first page of 1000.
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
		// No body is sent with this GET.
		return null;
	}
}
