/*
 * Gson request body that the presenter passes to checkAccountLink; its three fields are serialized
 * under the keys login, password and key.
 */
package accountlink;

import com.google.gson.annotations.SerializedName;

public final class AccountLinkRequest {

	@SerializedName("password")
	public String password;

	@SerializedName("login")
	public String login;

	@SerializedName("key")
	public String key;

	@Override
 	public String toString(){
		return 
			"DorriNexCheckAccountRequest{" + 
			"password = '" + password + '\'' + 
			",login = '" + login + '\'' + 
			",key = '" + key + '\'' + 
			"}";
		}
}
