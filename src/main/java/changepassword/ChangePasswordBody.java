package changepassword;

import gi.k_2;

/**
 * Body passed to DorriNexService.changePassword by PasswordChangerImpl; both fields are public and
 * set once in the constructor.
 */
public final class ChangePasswordBody {
	@k_2(name = "newPassword")
	public String newPassword;
	@k_2(name = "oldPassword")
	public String oldPassword;
	
	@Override
	public final String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("DorriNexChangePassBody{");
		sb.append("newPassword = '").append(newPassword).append('\'');
		sb.append(",oldPassword = '").append(oldPassword).append('\'');
		sb.append("}");
		return sb.toString();
	}
	
	public ChangePasswordBody(String newPassword, String oldPassword){
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
	}
}
