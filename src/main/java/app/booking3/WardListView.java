package app.booking3;

import java.util.ArrayList;

/**
 * Told of the wards loaded for the chosen district.
 */
public interface WardListView {
	
	void showWards(ArrayList wards);
}
