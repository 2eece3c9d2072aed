/*
 * Keeps a logged-in user's credentials, user id, access token and contact details. It can turn the
 * credentials and the token's string into a LoginParameters object.
 */
package auth.session;

import com.callenex.mytoollib.models.network.parameters.LoginParameters;

/**
 * Username, password and user id are fixed at creation. Name, company and phone
 * can be replaced later, and the access token has no setter.
 */
public class LoginSession extends SessionBase {
	private final String username;
	private final String password;
	private AuthToken accessToken;
	private final String userId;
	private String name;
	private String company;
	private String phone;

	public LoginSession(String username, String password, AuthToken accessToken, String userId, String name, String company, String phone) {
		this.username = username;
		this.password = password;
		this.accessToken = accessToken;
		this.userId = userId;
		this.name = name;
		this.company = company;
		this.phone = phone;
	}

	public String getCompany() {
		return company;
	}

	public String getName() {
		return name;
	}

	/**
	 * The access token must be non-null here, since its value is read. Only the token string is
	 * passed on, and its expiry is not checked.
	 */
	public LoginParameters toLoginParameters() {
		return new LoginParameters(username, password, accessToken.getValue());
	}

	public String getPhone() {
		return phone;
	}

	public AuthToken getAccessToken() {
		return accessToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
