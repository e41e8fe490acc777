package app.patient;

import app.base.ResultCallback;

/**
 * A result callback typed to DialogView. It declares nothing of its own.
 */
public interface ViewContract extends ResultCallback<DialogView> {}
