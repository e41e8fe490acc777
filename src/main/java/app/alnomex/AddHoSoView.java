package app.alnomex;

import app.base.ResultCallback;

/**
 * Adds nothing of its own. Implementers receive their AddHoSoPresenter through the inherited onResult.
 */
public interface AddHoSoView extends ResultCallback<AddHoSoPresenter> {
}
