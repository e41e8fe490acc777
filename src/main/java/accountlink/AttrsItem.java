/*
 * One attribute of a linked service, read by Gson from the attrs list of the link-check answer;
 * every value except id and selected is kept as a string.
 */
package accountlink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AttrsItem implements Serializable {
	@SerializedName("visible")
	public String visible;

	@SerializedName("level")
	public String level;

	@SerializedName("src")
	public String src;

	@SerializedName("validDate")
	public String validDate;

	@SerializedName("expiredDate")
	public String expiredDate;

	@SerializedName("label")
	public String label;

	@SerializedName("type")
	public String type;

	@SerializedName("name")
	public String name;

	@SerializedName("claim")
	public String claim;

	/**
	 * Boxed, so a missing id stays null instead of becoming 0.
	 */
	@SerializedName("id")
	public Integer id;

	@SerializedName("value")
	public String value;

	/**
	 * A primitive boolean, so when the key is absent the field keeps its default of false.
	 */
	@SerializedName("selected")
	public boolean selected;

	@SerializedName("loa")
	public String loa;

	/**
	 * Lists all thirteen fields in declaration order, each value wrapped in quotes.
	 */
	@Override
 	public String toString(){
		return 
			"AttrsItem{" + 
			"visible = '" + visible + '\'' + 
			",level = '" + level + '\'' + 
			",src = '" + src + '\'' + 
			",validDate = '" + validDate + '\'' + 
			",expiredDate = '" + expiredDate + '\'' + 
			",label = '" + label + '\'' + 
			",type = '" + type + '\'' + 
			",name = '" + name + '\'' + 
			",claim = '" + claim + '\'' +
			",id = '" + id + '\'' + 
			",value = '" + value + '\'' + 
			",selected = '" + selected + '\'' + 
			",loa = '" + loa + '\'' + 
			"}";
		}
}
