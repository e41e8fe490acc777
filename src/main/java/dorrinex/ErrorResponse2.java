package dorrinex;

public final class ErrorResponse2 {
	@Override
	public String toString() {
		// Constant text; message and status always print as null.
		return "DorriNexResponse{message = 'null',status = 'null'}";
	}
}
