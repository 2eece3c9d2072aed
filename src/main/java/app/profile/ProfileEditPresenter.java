/*
 * Backs the edit-profile screen. onResume copies email, name, company and phone from the logged-in
 * session into fields and the view, the setters record edits and enable saving, and onSaveClicked
 * validates the phone before sending a change request. A successful reply writes the edited fields
 * back into the session object and closes the screen, while any failure shows an info dialog.
 */
package app.profile;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.activities.accountManagement.editMyProfile.MyProfileEditActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.network.callbacks.ChangeUserInfoRequestCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.ChangeUserInfoParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ChangeUserInfoVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ChangeUserInfoReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ChangeUserInfoVolleyRequest;

import app.strings.AppUtils;

import app.mvp.MvpPresenter;

import auth.session.LoginSession;

import logging.Logger;

public class ProfileEditPresenter extends MvpPresenter
{
	private String email = "";
	private String name = "";
	private String company = "";
	private String phoneNumber = "";
	private boolean changed = false;

	/**
	 * Null until onResume finds a session, and submitProfileChanges does nothing while it is null.
	 */
	private LoginSession userProfile = null;

	@Override
	public void onCreate()
	{
	}

	@Override
	public void onStart()
	{

	}

	@Override
	public void onResume()
	{
		try
		{
			userProfile = App.getInstance().getAnalytics().requireToken();

			email = userProfile.toLoginParameters().getEmail();
			name = userProfile.getName();
			company = userProfile.getCompany();
			phoneNumber = userProfile.getPhone();
		}
		catch (NotLoggedInException e)
		{
			// The fields keep their previous values, which are empty strings on the first resume,
			// and those values are still pushed to the view below.
			Logger.logError(e);
			App.getInstance().showMessage("Not logged in?");
		}

		((MyProfileEditActivity)getView()).setEmail(email);
		((MyProfileEditActivity)getView()).setFirstName(name);
		((MyProfileEditActivity)getView()).setLastName(company);
		((MyProfileEditActivity)getView()).setPhone(phoneNumber);
		// Values just loaded count as unedited, so saving stays disabled until a setter runs.
		changed = false;
		((MyProfileEditActivity)getView()).setSaveEnabled(false);
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void stop()
	{

	}

	@Override
	public void destroy()
	{

	}

	public void refreshView()
	{
		getAppNavigator().openChangePassword();
	}


	public void setCompany(String company)
	{
		changed = true;
		((MyProfileEditActivity)getView()).setSaveEnabled(true);
		this.company = company;
	}

	public void setName(String name)
	{
		changed = true;
		((MyProfileEditActivity)getView()).setSaveEnabled(true);
		this.name = name;
	}


	public void setPhoneNumber(String phoneNumber)
	{
		changed = true;
		((MyProfileEditActivity)getView()).setSaveEnabled(true);
		this.phoneNumber = phoneNumber;
	}


	public void onSaveClicked()
	{
		// Optional country code, digit groups with separators and an optional extension
		final String regExPhoneNumber = "^(?:(?:\\(?(?:00|\\+)([1-4]\\d\\d|[1-9]\\d?)\\)?)?[\\-\\.\\ \\\\\\/]?)?((?:\\(?\\d{1,}\\)?[\\-\\.\\ \\\\\\/]?){0,})(?:[\\-\\.\\ \\\\\\/]?(?:#|ext\\.?|extension|x)[\\-\\.\\ \\\\\\/]?(\\d+))?$";

		// Every part of the pattern is optional, so an empty number passes. Example: "+49 30 123"
		// matches with 49 as the country code, a space separator and digit groups 30 and 123.
		// Letters outside an extension marker fail.
		if (!phoneNumber.matches(regExPhoneNumber))
		{
			String message = AppUtils.getResString(StringIds2.invalidPhoneNumber);
			((MyProfileEditActivity)getView()).showPhoneError(message);

			return;
		}

		submitProfileChanges();
	}


	private void submitProfileChanges()
	{
		if(userProfile == null)
		{
			return;
		}

		// Email is not part of the change; only name, company and phone are sent.
		ChangeUserInfoParameters cp = new ChangeUserInfoParameters(name, company, phoneNumber);

		ChangeUserInfoVolleyListener changeUserInfoVolleyListener = new ChangeUserInfoVolleyListener(new ProfileUpdateCallback());
		ChangeUserInfoVolleyRequest changeUsrPwRequest = new ChangeUserInfoVolleyRequest(userProfile, cp, changeUserInfoVolleyListener);
		// After enqueuing, the view shows progress and save stays disabled. Only a setter or the
		// next onResume enables it again, and that holds after a failure as well.
		enqueueRequest(changeUsrPwRequest.buildRequest());

		((MyProfileEditActivity)getView()).showProgress();
		((MyProfileEditActivity)getView()).setSaveEnabled(false);
	}


	private class ProfileUpdateCallback implements ChangeUserInfoRequestCallbackInterface
	{
		@Override
		public void onSuccess(ChangeUserInfoReplyObject replyObject)
		{

			// Reads the fields at reply time, so the session gets whatever values the presenter
			// holds then.
			userProfile.setName(name);
			userProfile.setCompany(company);
			userProfile.setPhone(phoneNumber);

			getAppNavigator().finishCurrentActivity();

		}

		@Override
		public void onAuthUserMismatch()
		{
			Logger.logMessage("onAuthUserMismatch() Profile edit failed.");
			handleFailure();
		}

		/**
		 * All three failure callbacks end here: each logs in the caller, then this shows the info
		 * dialog and hides progress while the screen stays open.
		 */
		private void handleFailure()
		{
			((MyProfileEditActivity)getView()).showInfoDialog();
			((MyProfileEditActivity)getView()).hideProgress();
		}

		@Override
		public void onGenericFailure()
		{
			Logger.logMessage("onGenericFailure() Profile edit failed.");
			handleFailure();
		}

		@Override
		public void onInvalidUsername()
		{
			Logger.logMessage("onInvalidUsername() Profile edit failed.");
			handleFailure();
		}
	}
}
