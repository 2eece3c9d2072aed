/*
 * Carries the email and password sent to create an account; Gson writes each final field under the
 * key in its SerializedName annotation.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the registration request.
 */
public class CreateAccountParameters
{
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    public CreateAccountParameters(String email, String password)
    {
        this.email = email;
        this.password = password;
    }
}
