/*
 * Wraps the list of ServicesItem entries; services is private with only a getter, so it can be set
 * only by reflection.
 */
package accountlink;

import java.util.List;

public final class ListServiceAccountLinkWrapper {

	private List<ServicesItem> services;

	public List<ServicesItem> getServices(){
		return services;
	}

	@Override
 	public String toString(){
		return 
			"DorriNexListServiceAccountLinkWrapper{" + 
			"services = 'null'" + 
			",message = 'null'" + 
			",status = 'null'" + 
			"}";
		}
}
