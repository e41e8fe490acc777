/*
 * View contract: receives its presenter through ResultCallback's onResult.
 */
package app.galbemex;

import app.base.ResultCallback;

public interface HospitalListPresenterView extends ResultCallback<HospitalListView> {
}
