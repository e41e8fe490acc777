/*
 * Startable contract that loads history for a from date and a to date.
 */
package app.history2;

import app.base.Startable;

public interface HistoryView extends Startable {
    void loadHistory(String fromDate, String toDate);
}
