package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password change request; the user is the one the bearer token belongs to.
 */
public class ChangePasswordParameters
{
    @SerializedName("password")
    private final String password;

    public ChangePasswordParameters(String password)
    {
        this.password = password;
    }
}
