package app.booking3;

/**
 * Told whether the health insurance number passed the check.
 */
public interface InsuranceCheckView {
	
	void onInsuranceChecked(boolean valid);
}
