/*
 * Stand-in for the KuaiYou SDK's signed-in user.
 */
package xinkuai.mobile.framework.object;

public class User {
	private final String userId, userName, accessToken;

	public User(String userId, String userName, String accessToken) {
		this.userId = userId;
		this.userName = userName;
		this.accessToken = accessToken;
	}

	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getAccessToken() { return accessToken; }
}
