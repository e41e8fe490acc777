package accountlink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The SSO's answer to a link check: the linked account (profile) and the attributes its service
 * holds (attrs), which the update screen offers; sent back with the chosen ones to update.
 */
public final class AccountLinkDataInfo implements Serializable {
	@SerializedName("level")
	public int level;

	@SerializedName("profile")
	public DataItem profile;

	@SerializedName("message")
	public String message;

	@SerializedName("attrs")
	public List<AttrsItem> attrs;

	@SerializedName("status")
	public Integer status;

	@Override
 	public String toString(){
		return 
			"DorriNexAccountLinkDataInfo{" + 
			"level = '" + level + '\'' + 
			",profile = '" + profile + '\'' + 
			",message = '" + message + '\'' + 
			",attrs = '" + attrs + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
