package com.callenex.mytoollib.models.network;

import logging.Logger;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.replies.listeners.volley.VolleyRequestListener;

import org.springframework.http.HttpStatus;

/**
 * Base implementation of a Volley request listener, which handles invalid login token errors
 * and passes all other results on to subclasses
 */
public abstract class VolleyTokenAuthRequestListener<RESULT> implements VolleyRequestListener<RESULT>
{

    @Override
    public void onRequestError(VolleyError volleyError)
    {
        NetworkResponse nr = volleyError.networkResponse;

        // Errors without a network response, such as timeouts or no connection, become a generic
        // failure.
        if (nr == null)
        {
            Logger.warning("Could not get network error code from VolleyError! Cannot handle AuthRequest token errors!");
            onGenericFailure();
            return;
        }

        // HttpStatus.valueOf throws for a status code Spring does not know.
        HttpStatus errorCode;
        try
        {
            errorCode = HttpStatus.valueOf(nr.statusCode);
        }
        catch (IllegalArgumentException e)
        {
            Logger.warning("Unknown network error code " + nr.statusCode + " in VolleyError!");
            onGenericFailure();
            return;
        }

        switch (errorCode)
        {
            // A 401 goes to the app-wide callback only; this listener's own failure methods are
            // not called for it.
            case UNAUTHORIZED:
                App.getInstance().getCurrentActivity().onInvalidLoginTokenError();
                break;
            default:
                onNormalRequestFailure(volleyError, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(RESULT result)
    {
        // Forwarded unchanged; subclasses may add timing, as DelayableVolleyRequestListener does.
        onNormalRequestSuccess(result);
    }

    /**
     * Override this method to get access to a request result object which was delivered via the request
     */
    public abstract void onNormalRequestSuccess(RESULT result);

    /**
     * Override this method to be able to react to errors coming from the request
     * Request have ultimately failed if this method is being called!
     * <p/>
     * It will only be called for error codes <em>other</em> than those known and handled by the parent-class!
     */
    public abstract void onNormalRequestFailure(VolleyError volleyError, HttpStatus errorCode);

    /**
     * This method is to be called when the request ultimately failed and the implementor should react properly!
     */
    public abstract void onGenericFailure();
}
