package app.alnomex;

import app.base.ResultCallback;

/**
 * Adds nothing of its own. Implementers receive their AddHoSoView through the inherited onResult.
 */
public interface AddHoSoPresenter extends ResultCallback<AddHoSoView> {
}
