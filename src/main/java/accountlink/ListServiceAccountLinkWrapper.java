package accountlink;

public final class ListServiceAccountLinkWrapper {

	/**
	 * Constant text: services, message and status always print as null.
	 */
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
