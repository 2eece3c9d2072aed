/*
 * Generic contract with one method that takes a parsed RESULT on success and one that takes the
 * VolleyError on failure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;

/**
 * Interface for VolleyListeners
 */
public interface VolleyRequestListener<RESULT> {
    void onRequestSuccess(RESULT result);
    void onRequestError(VolleyError error);
}
