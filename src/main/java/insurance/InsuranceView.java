/*
 * Callback type through which a presenter hands itself to the form.
 */
package insurance;

import app.base.ResultCallback;

public interface InsuranceView extends ResultCallback<InsurancePresenter> {

}
