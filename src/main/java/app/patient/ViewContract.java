package app.patient;

import app.base.ResultCallback;

/**
 * A result callback typed to BenhAnPresenter. It declares nothing of its own.
 */
public interface ViewContract extends ResultCallback<BenhAnPresenter> {}
