package accountlink;

public final class DataItem {

	/**
	 * Constant text: ids print as 0 and the other entries as null.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"createBy = 'null'" + 
			",id = '0'" + 
			",serviceCode = 'null'" + 
			",serviceName = 'null'" + 
			",userID = '0'" + 
			",createDate = 'null'" + 
			",username = 'null'" + 
			"}";
		}
}
