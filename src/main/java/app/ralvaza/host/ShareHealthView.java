package app.ralvaza.host;

import app.base.ResultCallback;

/**
 * A result callback typed to ShareHealthPresenter that adds no methods.
 */
public interface ShareHealthView extends ResultCallback<ShareHealthPresenter> {
}
