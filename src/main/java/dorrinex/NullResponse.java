/*
 * Empty response type whose toString always returns the text "null".
 */
package dorrinex;

public final class NullResponse {

	@Override
	public String toString() {
		return "null";
	}
}
