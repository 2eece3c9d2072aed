package app.analytics;

import auth.session.AuthToken;
import auth.session.LoginSession;

import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;

import logging.Logger;

/**
 * Keeps the cloud session of the signed-in user. startSession starts it after a successful sign in,
 * endSession ends it; requests that need the account take its LoginSession.
 */
public class Analytics
{
    /**
     * Null while nobody is signed in.
     */
    private LoginSession session = null;

    /**
     * Starts the session from the parameters that were sent and the server's reply, which also
     * holds the profile's name, company and phone.
     */
    public void startSession(LoginParameters parameters, LoginReplyObject reply)
    {
        AuthToken token = new AuthToken(reply.getToken(), reply.getTokenExpiry());
        session = new LoginSession(parameters.getEmail(), parameters.getPassword(), token, reply.getUserID(),
                reply.getName(), reply.getCompany(), reply.getPhone());
        Logger.debug("Signed in as user %s", reply.getUserID());
    }

    /**
     * After a password change: the same session, holding the new password.
     */
    public void refreshLoggedInUser(String password)
    {
        session = new LoginSession(session.toLoginParameters().getEmail(), password, session.getAccessToken(), session.getUserId(),
                session.getName(), session.getCompany(), session.getPhone());
    }

    public void endSession()
    {
        session = null;
    }

    public boolean isLoggedIn()
    {
        return session != null;
    }

    /**
     * Null while nobody is signed in.
     */
    public LoginSession getLoginSession()
    {
        return session;
    }

    public LoginSession requireToken() throws NotLoggedInException
    {
        if (session == null)
        {
            throw new NotLoggedInException("No user is signed in");
        }
        return session;
    }
}
