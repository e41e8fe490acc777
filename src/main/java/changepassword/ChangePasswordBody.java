package changepassword;

import com.google.gson.annotations.SerializedName;

/**
 * Body passed to DorriNexService.changePassword by PasswordChangerImpl; both fields are public and
 * set once in the constructor.
 */
public final class ChangePasswordBody {
	@SerializedName("newPassword")
	public String newPassword;
	@SerializedName("oldPassword")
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
