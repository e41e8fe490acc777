package accountlink;

public final class ServicesItem {

	/**
	 * Constant text with code and name always shown as null.
	 */
	@Override
 	public String toString(){
		return 
			"ServicesItem{" + 
			"code = 'null'" + 
			",name = 'null'" + 
			"}";
		}
}
