package accountlink;

import java.io.Serializable;

/**
 * toString returns constant text and reads no state of this object.
 */
public final class AccountLinkDataInfo implements Serializable {

	@Override
 	public String toString(){
		return 
			"DorriNexAccountLinkDataInfo{" + 
			"level = '0'" + 
			",profile = 'null'" + 
			",message = 'null'" + 
			",attrs = 'null'" + 
			",status = 'null'" + 
			"}";
		}
}
