package accountlink;

public final class ItemListAccountLinkWrapper {

	/**
	 * Constant text: data, message and status always print as null.
	 */
	@Override
 	public String toString(){
		return 
			"DorriNexItemListAccountLinkWrapper{" + 
			"data = 'null'" + 
			",message = 'null'" + 
			",status = 'null'" + 
			"}";
		}
}
