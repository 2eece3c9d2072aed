/*
 * Declares a SessionBase subtype that adds no fields or methods of its own.
 */
package auth.session;

public class TokenLoginSession extends SessionBase {
}
