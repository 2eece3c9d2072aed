/*
 * Abstract per-brand backend settings: the build type is read once at construction, and subclasses
 * choose protocol, host, port and path prefix from it.
 */
package com.callenex.mytoollib.models.network.brands;

import com.callenex.mytoollib.logic.App;

import app.build.BuildType;

public abstract class BackendConfiguration {

    BuildType currentEnvironment;

    public BackendConfiguration() {
        currentEnvironment = App.getInstance().getBuildType();
    }

    public abstract String getProtocol();

    public abstract String getHost();

    public abstract String getPort();

    public abstract String getPathPrefix();
}
