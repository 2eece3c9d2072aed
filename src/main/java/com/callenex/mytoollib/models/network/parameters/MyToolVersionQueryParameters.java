package com.callenex.mytoollib.models.network.parameters;

/**
 * The app's own version code; newer versions are asked for. The flag tells whether the query is
 * the full one that also shows the change log.
 */
public class MyToolVersionQueryParameters
{
    private final long currentVersion;
    private final boolean withChangeLog;

    public MyToolVersionQueryParameters(long currentVersion, boolean withChangeLog)
    {
        this.currentVersion = currentVersion;
        this.withChangeLog = withChangeLog;
    }

    public long getCurrentVersion()
    {
        return currentVersion;
    }
}
