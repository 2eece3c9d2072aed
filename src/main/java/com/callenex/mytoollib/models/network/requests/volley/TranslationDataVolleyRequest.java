/*
 * Builds an authenticated GET request for one translation entry, chosen by the id given at
 * construction, whose reply is typed as TranslationDataReplyObject and passed with the listener to
 * AbstractVolleyRequest. The overrides supply the method, URL, authentication header and an empty
 * body, each built from the two fields.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.replies.listeners.volley.TranslationDataVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class TranslationDataVolleyRequest extends AbstractVolleyRequest<TranslationDataReplyObject> {
    private LoginSession user;
    private String translationId;

    public TranslationDataVolleyRequest(final LoginSession user, final String requestedTranslation, final TranslationDataVolleyListener listener){
        super(TranslationDataReplyObject.class, listener);
        this.user = user;
        this.translationId = requestedTranslation;
    }

    @Override
    public int getRequestMethod() {
        // The same method as TranslationListVolleyRequest.
        return Request.Method.GET;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders() {
        // The header is built from the session's login parameters each time this method is called.
        return user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getRequestUrl() {
        // The id becomes the final path segment; a null id would give the text "null" here.
        final String requestUrl = "devicetranslation/" + this.translationId;

        // fromHttpUrl rejects a base that is not an http or https URL, and encode()
        // percent-encodes the id, so "a b" is sent as "a%20b".
        return UriComponentsBuilder.fromHttpUrl(getBaseURL())
                .path(requestUrl)
                .build()
                .encode().toString();
    }

    @Override
    public String getCustomRequestBody() {
        // No body is built for this GET request.
        return null;
    }

}
