/*
 * One service entry, read by Gson from the code and name keys.
 */
package accountlink;

import com.google.gson.annotations.SerializedName;

public final class ServicesItem {
	@SerializedName("code")
	public String code;

	@SerializedName("name")
	public String name;


	@Override
 	public String toString(){
		return 
			"ServicesItem{" + 
			"code = 'null'" + 
			",name = 'null'" + 
			"}";
		}
}
