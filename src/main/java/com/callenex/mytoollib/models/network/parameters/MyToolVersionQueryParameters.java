package com.callenex.mytoollib.models.network.parameters;

/**
 * The app's own version code; newer versions are asked for. The request is the same whether or not
 * the caller wants the change log shown.
 */
public class MyToolVersionQueryParameters
{
    private final long currentVersion;

    public MyToolVersionQueryParameters(long currentVersion, boolean withChangeLog)
    {
        this.currentVersion = currentVersion;
    }

    public long getCurrentVersion()
    {
        return currentVersion;
    }
}
