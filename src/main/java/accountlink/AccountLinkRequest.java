package accountlink;

public final class AccountLinkRequest {

	@gi.k_2(name = "password")
	public String password;

	@gi.k_2(name = "login")
	public String login;

	@gi.k_2(name = "key")
	public String key;

	/**
	 * Unlike the other models here, this toString prints the actual field values.
	 */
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
