package dorrinex;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexAttributes;

import java.util.List;

import json.JsonName;

public final class AttributesRequest {
	/**
	 * Serialized under the key "attrs", not under the field name.
	 */
	@JsonName(name = "attrs")
	public List<DorriNexAttributes> attributes;
}
