/*
 * Reply to a login. It holds the session token and its expiry, plus user details, all marked
 * @JsonOptional. isValidated turns the optional validation string into a yes/no answer.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class LoginReplyObject extends AbstractReplyObject
{

    @JsonOptional
    @SerializedName("id")
    private String userID;

    @JsonOptional
    @SerializedName("name")
    private String name;

    @JsonOptional
    @SerializedName("company")
    private String company;

    @JsonOptional
    @SerializedName("phone")
    private String phone;

    @JsonOptional
    @SerializedName("status")
    private Integer userStatus;

    @JsonOptional
    @SerializedName("validation")
    private String validationStatus;

    @SerializedName("token")
    private String token;

    /**
     * Kept as the raw string; unlike the inherited timestamps, it is not run through
     * parseDbDateString.
     */
    @SerializedName("expires")
    private String tokenExpires;

    public LoginReplyObject()
    {
    }

    public String getCompany()
    {
        return company;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getToken()
    {
        return token;
    }

    public String getTokenExpiry()
    {
        return tokenExpires;
    }

    public String getUserID()
    {
        return userID;
    }

    public Integer getUserStatus()
    {
        return userStatus;
    }

    public boolean isValidated()
    {
        // a missing validation field counts as validated
        if (validationStatus == null)
        {
            return true;
        }
        else
        {
            // The comparison is exact and case-sensitive, so values such as "pending" or
            // "Validated" return false.
            return validationStatus.equals("validated");
        }
    }
}
