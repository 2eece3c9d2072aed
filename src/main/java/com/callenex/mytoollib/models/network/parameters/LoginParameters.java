package com.callenex.mytoollib.models.network.parameters;

import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;

/**
 * The login details of one user: the email and password sent to sign in, and the token the
 * backend issued for them (null until signed in).
 */
public class LoginParameters
{
    private final String email;
    private final String password;
    private final String token;

    public LoginParameters(String email, String password, String token)
    {
        this.email = email;
        this.password = password;
        this.token = token;
    }

    public LoginParameters(String email, String password)
    {
        this(email, password, null);
    }

    public CredentialsParameters getCredentials()
    {
        return new CredentialsParameters(email, password);
    }

    /**
     * Token authentication: the token is sent as the basic auth user name, with an empty password.
     */
    public HttpAuthentication generateHttpAuthHeader()
    {
        return new HttpBasicAuthentication(token, "");
    }

    public String getEmail()
    {
        return email;
    }

    public String getPassword()
    {
        return password;
    }

    public String getToken()
    {
        return token;
    }
}
