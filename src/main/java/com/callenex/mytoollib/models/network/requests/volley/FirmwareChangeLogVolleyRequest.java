/*
 * Volley GET that lists firmwares for one unit type within a version range, parsed into
 * ListFirmwaresReplyObject. The filter is sent as a JSON "where" query parameter built from
 * FirmwareChangeLogParameters. The request authenticates with the session's generated header and
 * sends no body.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.FirmwareChangeLogParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.FirmwareChangeLogVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class FirmwareChangeLogVolleyRequest extends AbstractVolleyRequest<ListFirmwaresReplyObject>
{
    private LoginSession user;
    private FirmwareChangeLogParameters parameters;

    public FirmwareChangeLogVolleyRequest(LoginSession user, FirmwareChangeLogParameters parameters, FirmwareChangeLogVolleyListener listener)
    {
        super(ListFirmwaresReplyObject.class, listener);
        this.user = user;
        this.parameters = parameters;
    }

    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }



    @Override
    public String getRequestUrl()
    {
        // Joins three conditions with $and: unit_type must be in a one-element list holding
        // getFirmwareId, and firmware_version must be above getVersionFrom (exclusive) and at or
        // below getVersionTo (inclusive). For example, from 3 and to 5 match versions 4 and 5
        // only.
        String where = "{" +
                        "\"$and\": [" +

                            "{\"unit_type\": {\"$in\": [" + parameters.getFirmwareId().longValue() + "]}}, " +
                            "{\"firmware_version\": {\"$gt\":" + parameters.getVersionFrom().longValue() +"}}, " +
                            "{\"firmware_version\": {\"$lte\":" + parameters.getVersionTo().longValue() + "}}" +
                        "]" +
                    "}";


         // Adds the filter as a single "where" parameter and asks for up to 100 results.
         UriComponentsBuilder url = UriComponentsBuilder
                 .fromHttpUrl(getBaseURL())
                 .path("firmwares/")
                 .queryParam("where", where)
                 .queryParam("max_results", 100);


         // encode() percent-escapes the characters of the JSON filter that are not allowed in a
         // query string.
         return url.build().encode().toString();
    }

    @Override
    public String getCustomRequestBody()
    {
        return null;
    }

    @Override
    public int getRequestMethod()
    {
        // Volley GET
        return Request.Method.GET;
    }




}
