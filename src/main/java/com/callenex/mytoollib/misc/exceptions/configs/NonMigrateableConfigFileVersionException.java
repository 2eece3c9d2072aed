package com.callenex.mytoollib.misc.exceptions.configs;

/**
 * Gets thrown if the user tries to load a config file with a version which cannot be migrated
 */
public class NonMigrateableConfigFileVersionException extends Exception{

    /**
     * Checked exception; the rejected version number is not stored as a field.
     */
    public NonMigrateableConfigFileVersionException(String message) {
        super(message);
    }
}
