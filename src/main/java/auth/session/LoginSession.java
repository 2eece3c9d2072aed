package auth.session;

import com.callenex.mytoollib.models.network.parameters.LoginParameters;

/**
 * Username, password and user id are fixed at creation. Session id, refresh token and server URL
 * can be replaced later, and the access token has no setter.
 */
public class LoginSession extends SessionBase {
	private final String username;
	private final String password;
	private AuthToken accessToken;
	private final String userId;
	private String refreshToken;
	private String sessionId;
	private String serverUrl;

	public LoginSession(String username, String password, AuthToken accessToken, String userId, String refreshToken, String sessionId, String serverUrl) {
		this.username = username;
		this.password = password;
		this.accessToken = accessToken;
		this.userId = userId;
		this.refreshToken = refreshToken;
		this.sessionId = sessionId;
		this.serverUrl = serverUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * Requires a non-null access token. Its value is sent along with the username and password.
	 */
	public LoginParameters toLoginParameters() {
		return new LoginParameters(username, password, accessToken.getValue());
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public AuthToken getAccessToken() {
		return accessToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
