/*
 * Declares storage for a single email and password pair that can be set, read and cleared.
 */
package app.device.util;

public interface CredentialStore {
    void setEmail(String email);
    void clearCredentials();
    void clearPassword();
    String getPassword();
    String getEmail();
    void setPassword(String password);
}
