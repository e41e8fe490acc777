/*
 * Shows a ChiTietLichSuKCB detail; ProfileUpdateConsumer passes the first list element, or null
 * when none exists.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;

public interface MedicalHistoryDetailView {
	void showHistoryDetail(ChiTietLichSuKCB detail);

	void onError(Constants.NetworkError error);
}
