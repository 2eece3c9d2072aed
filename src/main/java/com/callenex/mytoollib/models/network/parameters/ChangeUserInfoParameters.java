package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the profile edit request, with the fields the login reply returns.
 */
public class ChangeUserInfoParameters
{
    @SerializedName("name")
    private final String name;

    @SerializedName("company")
    private final String company;

    @SerializedName("phone")
    private final String phone;

    public ChangeUserInfoParameters(String name, String company, String phone)
    {
        this.name = name;
        this.company = company;
        this.phone = phone;
    }
}
