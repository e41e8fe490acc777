/*
 * Callback through which the fragment receives a TransactionHistoryPresenter.
 */
package app.callbacks2;

import app.base.ResultCallback;

public interface TransactionHistoryContract extends ResultCallback<TransactionHistoryPresenter> {
}
