package com.callenex.mytoollib.models.network.requests.volley;

import app.device.util.GsonFactory;
import app.mvp.DeviceFirmwarePair;
import app.util.bits.UInt32;
import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.parameters.SaveMlbProfileListParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.SaveMlbProfileListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.SaveMlbProfileListBackupReplyObject;

import java.util.List;

import org.springframework.http.HttpAuthentication;

/**
 * This is a volley request which saves an MLB profile list backup to the web service.
 * 
 */
public class SaveMlbProfileListBackupRequest extends AbstractVolleyRequest<SaveMlbProfileListBackupReplyObject>
{
	/**
	 * The session supplies both the owner id in the body and the authentication header.
	 */
	private LoginSession user; // Contains the user id and login details
	private SaveMlbProfileListParameters parameters;

	/**
	 * Class constructor
	 * 
	 * @param user Login session which carries the login details and user information.
	 * @param listener Volley listener to handle the response.
	 * @param devices Devices to store in the backup.
	 * @param serialNumber Serial number of the device.
	 * @param deviceEui EUI of the device.
	 */
	public SaveMlbProfileListBackupRequest(LoginSession user,
										   SaveMlbProfileListVolleyListener listener,
										   List<DeviceFirmwarePair> devices,
										   UInt32 serialNumber,
										   String deviceEui)
	{
		super(SaveMlbProfileListBackupReplyObject.class, listener);

		this.user = user;
		// The owner is always the session's user, and the caller supplies only the devices, serial
		// number and EUI. A null user throws here.
		this.parameters = new SaveMlbProfileListParameters(devices, user.getUserId(), serialNumber, deviceEui);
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
	 * The parameters built in the constructor form the whole POST body.
	 */
	@Override
	public String getCustomRequestBody()
	{
		// Create a JSON parameter string by using GSON.
		return GsonFactory.createGson().toJson(this.parameters);
	}

	@Override
	public String getRequestUrl(){
		// This is the same mlbprofilestore path that GetMlbProfileListBackupRequest reads by EUI.
		// The URL is used as a format string, so a '%' in the base URL would be read as a
		// conversion.
		return String.format(getBaseURL() + "mlbprofilestore/");
	}

	@Override
	public int getRequestMethod()
	{
		// Return the request method. In this request we use the POST method.
		return Request.Method.POST;
	}
}
