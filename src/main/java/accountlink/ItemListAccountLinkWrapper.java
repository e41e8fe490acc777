/*
 * Holds the linked-account list as DataItem entries in the public data field.
 */
package accountlink;

public final class ItemListAccountLinkWrapper {

	public java.util.List<DataItem> data;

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
