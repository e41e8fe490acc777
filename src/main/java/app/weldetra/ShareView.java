package app.weldetra;

import app.base.ResultCallback;

/**
 * Type of IotSharePresenter.view. The response consumers cast that view to WeldeTraActivity.
 */
public interface ShareView
    extends ResultCallback<SharePresenter> {
}
