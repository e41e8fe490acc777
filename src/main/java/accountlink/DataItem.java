/*
 * One linked account as Gson reads it, both as the profile of a link-check answer and as each
 * entry of ItemListAccountLinkWrapper.data; id and userID are primitive ints, so a missing value
 * reads as 0.
 */
package accountlink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DataItem implements Serializable {
	@SerializedName("createBy")
	public String createBy;

	@SerializedName("id")
	public int id;

	@SerializedName("serviceCode")
	public String serviceCode;

	@SerializedName("serviceName")
	public String serviceName;

	@SerializedName("userID")
	public int userID;

	@SerializedName("createDate")
	public String createDate;

	@SerializedName("username")
	public String username;

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"createBy = '" + createBy + '\'' + 
			",id = '" + id + '\'' + 
			",serviceCode = '" + serviceCode + '\'' + 
			",serviceName = '" + serviceName + '\'' + 
			",userID = '" + userID + '\'' + 
			",createDate = '" + createDate + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
