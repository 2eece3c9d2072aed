/*
 * Supplies a second brand's backend endpoint parts. The host varies by the stored build type,
 * while protocol, port and path prefix stay constant across environments.
 */
package com.callenex.mytoollib.models.network.brands;

public class GreystoneBackendConfiguration extends BackendConfiguration {
    @Override
    public String getProtocol() {
        return "https://";
    }

    @Override
    public String getHost() {
        switch (currentEnvironment) {
            // Build types without their own case fall back to the development host.
            default:
                return "brand1.development.backend-qa.example";
            case TESTING:
                return "brand1.testing.backend-qa.example";
            case STAGING:
                // Staging uses a host outside the brand1 naming that development and testing
                // follow.
                return "partner.staging.backend-qa.example";
            case PRODUCTION:
                return "configtool.partner-brand.example";
        }
    }

    @Override
    public String getPort() {
        switch (currentEnvironment) {
            default:
            case TESTING:
            case STAGING:
            case PRODUCTION:
                return "443";
        }
    }

    @Override
    public String getPathPrefix() {
        // All cases, default included, fall through to one return, so the prefix never varies.
        switch (currentEnvironment) {
            default:
            case TESTING:
            case STAGING:
            case PRODUCTION:
                return "api/v1/";
        }
    }
}
