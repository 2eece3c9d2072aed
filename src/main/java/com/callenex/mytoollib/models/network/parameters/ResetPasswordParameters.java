/*
 * Carries only the account email, written by Gson under the email key.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password reset request.
 */
public class ResetPasswordParameters
{
    @SerializedName("email")
    private final String email;

    public ResetPasswordParameters(String email)
    {
        this.email = email;
    }
}
