/*
 * Builds an authenticated GET request for the list of translations, typed as
 * TranslationListReplyObject and handed with the listener to AbstractVolleyRequest. The URL asks
 * for a single fixed page, and the header comes from the stored login session.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.replies.listeners.volley.TranslationListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class TranslationListVolleyRequest extends AbstractVolleyRequest<TranslationListReplyObject> {
    private final LoginSession user;

    public TranslationListVolleyRequest(LoginSession user, final TranslationListVolleyListener listener) {
        super(TranslationListReplyObject.class, listener);
        this.user = user;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders() {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getRequestUrl() {

        // The trailing slash is kept, unlike the single-entry request, which appends an id
        // instead.
        final String requestUrl = "devicetranslation/";

        // The result ends in "devicetranslation/?max_results=1000&page=1", so only the first page
        // of at most 1000 entries is requested and later pages are never fetched here.
        return UriComponentsBuilder.fromHttpUrl(getBaseURL())
                .path(requestUrl)
                .queryParam("max_results", 1000)
                .queryParam("page", 1)
                .build()
                .encode().toString();
    }

    @Override
    public String getCustomRequestBody() {
        // No body is built for this GET request.
        return null;
    }
}
