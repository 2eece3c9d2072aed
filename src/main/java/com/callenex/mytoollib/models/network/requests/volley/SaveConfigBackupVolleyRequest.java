package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;
import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.parameters.SaveConfigBackupParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.SaveConfigBackupVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigBackupReplyObject;

import org.springframework.http.HttpAuthentication;

/**
 * This is a volley request which saves a configuration backup to the web service.
 * 
 */
public class SaveConfigBackupVolleyRequest extends AbstractVolleyRequest<SaveConfigBackupReplyObject>
{
	private LoginSession user; // Contains the user id and login details
	private SaveConfigBackupParameters confParameters;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param confParameters Pre-filled object with necessary parameters to save a configuration backup.
	 * @param listener Volley listener to handle the response.
	 */
	public SaveConfigBackupVolleyRequest(LoginSession user,
										 SaveConfigBackupParameters confParameters,
			SaveConfigBackupVolleyListener listener) {
		super(SaveConfigBackupReplyObject.class, listener);

		this.user = user;
		// The caller's object is stored, not copied, and the next step overwrites its owner id
		// with the session's user id. A null user throws here.
		this.confParameters = confParameters;

		// Set the owner
		this.confParameters.setOwnerId(user.getUserId());
	}

	@Override
	public HttpAuthentication getAuthenticationHeaders()
	{
		// Retrieve the login parameters from the login session.
		LoginParameters loginParameters = this.user.toLoginParameters();

		// Use the HTTP authentication from the current login session.
		return loginParameters.generateHttpAuthHeader();
	}

	/**
	 * The body is serialised at call time, so changes made to the parameters after construction
	 * still reach it.
	 */
	@Override
	public String getCustomRequestBody()
	{
		// Create a JSON parameter string by using GSON.
		return GsonFactory.createGson().toJson(this.confParameters);
	}

	@Override
	public String getRequestUrl(){
		// The joined URL is used as a format string, so a '%' in the base URL would be read as a
		// conversion. The base must also end with a slash.
		return String.format(getBaseURL() + "backups/");
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the POST method.
		return Request.Method.POST;
	}
}
