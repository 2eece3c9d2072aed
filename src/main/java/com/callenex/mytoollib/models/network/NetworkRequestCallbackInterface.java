package com.callenex.mytoollib.models.network;

/**
 * onGenericFailure carries no error details, unlike the Volley listeners in this package.
 */
public interface NetworkRequestCallbackInterface<T> {

    /**
     * Gives result to callback of a specific response type
     *
     * @param result response type
     */
    public void onSuccess(T result);

    /**
     * Calls back to listener when there has been a critical failure.
     */
    void onGenericFailure();

}
