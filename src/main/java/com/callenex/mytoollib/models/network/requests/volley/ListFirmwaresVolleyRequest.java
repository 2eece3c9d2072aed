package com.callenex.mytoollib.models.network.requests.volley;

import app.util.bits.UInt32;
import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.ListFirmwaresParameters;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListFirmwaresVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

import java.util.ArrayList;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This is a volley request which requests the available firmwares for the given unit types from the web service.
 * 
 */
public class ListFirmwaresVolleyRequest extends AbstractVolleyRequest<ListFirmwaresReplyObject>
{
	/**
	 * Both fields are final, but the list inside the parameters is read at URL build time, so its
	 * contents at that moment are what count.
	 */
	private final LoginSession user; // Contains the user id and login details
	private final ListFirmwaresParameters parameters;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param parameters Parameters with the unit types to query.
	 * @param listener Volley listener to handle the response.
	 */
	public ListFirmwaresVolleyRequest(LoginSession user, ListFirmwaresParameters parameters, ListFirmwaresVolleyListener listener)
	{
		super(ListFirmwaresReplyObject.class, listener);

		this.user = user;
		this.parameters = parameters;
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
		// Unit types are joined with ", ", so 3 and 7 become "3, 7".
		StringBuilder sbUnitTypes = new StringBuilder();
		// A null list throws on size(). An empty list gives "$in": [], which names no unit type.
		final ArrayList<UInt32> unitTypes = this.parameters.getUnitTypesList();

		for (int i = 0; i < unitTypes.size(); i++)
		{
			final UInt32 unitType = unitTypes.get(i);
			if (i > 0)
			{
				sbUnitTypes.append(", ");
			}

			sbUnitTypes.append(unitType.longValue());
		}

		String requestPath = "firmwares/";

		// Query the unit type in the configuration:
		String conditionString = "{\"unit_type\": {\"$in\": [" + sbUnitTypes.toString() + "]}}";

		// At most 1000 firmwares are asked for, and nothing past that is fetched by this request.
		return UriComponentsBuilder.fromHttpUrl(getBaseURL())
				.path(requestPath)
				.queryParam("where", conditionString)
				.queryParam("max_results", "1000")
				.build(false).encode().toString();
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the GET method.
		return Request.Method.GET;
	}

	@Override
	public String getCustomRequestBody() {
		return null;
	}
}
