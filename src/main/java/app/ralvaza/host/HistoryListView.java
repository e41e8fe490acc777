/*
 * Receives a history list as a raw ArrayList, so its element type is unchecked.
 */
package app.ralvaza.host;

import java.util.ArrayList;

public interface HistoryListView {
	void showHistory(ArrayList shares);
}
