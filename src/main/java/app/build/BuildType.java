package app.build;

/**
 * The kind of build the app runs as; App.getBuildType names it, and the backend host follows it.
 */
public enum BuildType {
    DEVELOPMENT,
    TESTING,
    STAGING,
    PRODUCTION
}
