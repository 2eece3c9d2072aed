package com.callenex.mytoollib.models.network.requests;

import org.springframework.http.HttpAuthentication;

/**
 * Authorization header carrying a login token as a bearer token.
 */
public class HttpBearerAuthentication extends HttpAuthentication
{
    private final String token;

    public HttpBearerAuthentication(String token)
    {
        this.token = token;
    }

    @Override
    public String getHeaderValue()
    {
        return "Bearer " + token;
    }
}
