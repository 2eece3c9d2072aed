/*
 * Volley GET for the server's API version, parsed into ApiVersionReplyObject and delivered to the
 * given listener. It sends no body and no authentication headers. It is the only request here that
 * overrides getRetryPolicy, choosing the shared policy that allows retries.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ApiVersionRequestVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ApiVersionReplyObject;

import org.springframework.http.HttpAuthentication;

public class ApiVersionVolleyRequest extends AbstractVolleyRequest<ApiVersionReplyObject>
{
    public ApiVersionVolleyRequest(ApiVersionRequestVolleyListener listener)
    {
        super(ApiVersionReplyObject.class, listener);
    }

    @Override
    public String getRequestUrl()
    {
        // The path is appended to getBaseURL() with no separator added.
        return getBaseURL() + "api-version";
    }

    @Override
    public int getRequestMethod()
    {
        // Volley GET
        return Request.Method.GET;
    }

    @Override
    public String getCustomRequestBody()
    {
        return null;
    }

    /**
     * Returns the retry policy that lets a failed request be retried.
     * @return retry policy
     */
    @Override
    protected RetryPolicy getRetryPolicy()
    {
        return AbstractVolleyRequest.RETRYPOLICY_ALLOW_RETRIES;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return null;
    }
}
