/*
 * The outcome of an insurance update: success, or a network error type.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.Constants;

public interface InsuranceView {
	
	void onInsuranceError(Constants.NetworkError type);
	
	void onInsuranceUpdated();
}
