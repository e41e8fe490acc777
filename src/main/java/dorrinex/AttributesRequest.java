/*
 * Request body for saving attributes; Gson writes the list under the JSON key "attrs".
 */
package dorrinex;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexAttributes;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AttributesRequest {
	@SerializedName("attrs")
	public List<DorriNexAttributes> attributes;
}
