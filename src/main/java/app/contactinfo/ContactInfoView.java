/*
 * The form's view contract, receiving its presenter as the ResultCallback result.
 */
package app.contactinfo;

import app.base.ResultCallback;

public interface ContactInfoView
		extends ResultCallback<ContactInfoPresenter> {
}
