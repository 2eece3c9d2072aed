/*
 * Reply to an API version query, holding a required "api-version" string plus an optional
 * "service_version" and "config" value.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class ApiVersionReplyObject extends AbstractReplyObject
{

    @SerializedName("api-version")
    private String apiVersion;

    @JsonOptional
    @SerializedName("service_version")
    private String serviceVersion ;

    @JsonOptional
    @SerializedName("config")
    private Integer config;

    public String getApiVersion()
    {
        return apiVersion;
    }

    public String getServiceVersion()
    {
        // A missing "service_version" key leaves the field null, so callers get "0.000" instead.
        return serviceVersion==null?"0.000":serviceVersion;
    }

}
