package app.configsave;

/**
 * Enumeration of where the save operation stores data.
 */
public enum ConfigSaveTarget
{
    /**
     * Configuration should be saved to cloud storage.
     */
    MYCLOUD,
    
    /**
     * Configuration should be saved to the local filesystem.
     */
    LOCAL;
}
