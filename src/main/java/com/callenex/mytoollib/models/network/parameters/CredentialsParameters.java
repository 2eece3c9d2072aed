/*
 * LoginParameters.getCredentials builds one of these from its stored email and password. Gson
 * writes them under the email and password keys.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the authentication request.
 */
public class CredentialsParameters
{
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    public CredentialsParameters(String email, String password)
    {
        this.email = email;
        this.password = password;
    }
}
