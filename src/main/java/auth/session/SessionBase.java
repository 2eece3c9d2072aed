package auth.session;

/**
 * Common base of the cloud sessions (LoginSession and the password and token forms). Its
 * subclasses call none of its members.
 */
public abstract class SessionBase {
}
