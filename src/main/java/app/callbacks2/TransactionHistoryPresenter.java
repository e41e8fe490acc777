/*
 * Startable presenter whose showLoading the fragment calls on first display and on every refresh.
 */
package app.callbacks2;

import app.base.Startable;

public interface TransactionHistoryPresenter extends Startable {

    void showLoading();
}
