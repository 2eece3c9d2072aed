/*
 * Supplies one brand's backend endpoint parts. The host is chosen by the build type stored in the
 * base class, while protocol, port and path prefix stay the same for every environment.
 */
package com.callenex.mytoollib.models.network.brands;

public class CallenexBackendConfiguration extends BackendConfiguration {
    @Override
    public String getProtocol() {
        return "https://";
    }

    @Override
    public String getHost() {
        switch (currentEnvironment) {
            // Build types without their own case get the development host.
            default:
                return "app.development.backend-qa.example";
            case TESTING:
                return "app.testing.backend-qa.example";
            case STAGING:
                return "app.staging.backend-qa.example";
            case PRODUCTION:
                return "app.vendor.example";
        }
    }

    @Override
    public String getPort() {
        switch (currentEnvironment) {
            // Every build type, default included, falls through to the same return, so the port is
            // fixed at 443.
            default:
            case TESTING:
            case STAGING:
            case PRODUCTION:
                return "443";
        }
    }

    @Override
    public String getPathPrefix() {
        switch (currentEnvironment) {
            default:
            case TESTING:
            case STAGING:
            case PRODUCTION:
                return "api/v1/";
        }
    }
}
