package accountlink;

public final class AttrsItem {

	/**
	 * Constant text: selected prints as false and every other entry as null.
	 */
	@Override
 	public String toString(){
		return 
			"AttrsItem{" + 
			"visible = 'null'" + 
			",level = 'null'" + 
			",src = 'null'" + 
			",validDate = 'null'" + 
			",expiredDate = 'null'" + 
			",label = 'null'" + 
			",type = 'null'" + 
			",name = 'null'" + 
			",claim = 'null'" +
			",id = 'null'" + 
			",value = 'null'" + 
			",selected = 'false'" + 
			",loa = 'null'" + 
			"}";
		}
}
