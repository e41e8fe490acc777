package app.booking3;

/**
 * Told that the hospital list could not be loaded.
 */
public interface HospitalLoadErrorListener {
	
	void onHospitalLoadError();
}
