package auth.session;

/**
 * Base of the sign-in sessions (login, password and token). It holds nothing of its own.
 */
public abstract class SessionBase {
}
