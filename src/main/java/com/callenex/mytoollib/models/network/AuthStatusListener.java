package com.callenex.mytoollib.models.network;

/**
 * Listener interface for being informed about authentication failures!
 *
 */
public interface AuthStatusListener
{
    /**
     * Listener method which is invoked when a request failed because the login token is invalid
     */
    void onInvalidLoginTokenError();

    /**
     * Listener method which is invoked when the login request failed due to an incompatible API version
     */
    void onInvalidAPIVersion();
}
