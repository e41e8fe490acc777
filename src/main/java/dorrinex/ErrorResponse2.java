/*
 * Gson model for a message and status pair; toString gives, for example, DorriNexResponse{message
 * = 'x',status = '400'}.
 */
package dorrinex;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse2 {
	@SerializedName("message")
	public String message;

	@SerializedName("status")
	public Integer status;

	@Override
	public String toString() {
		return "DorriNexResponse{message = '" + message + "',status = '" + status + "'}";
	}
}
