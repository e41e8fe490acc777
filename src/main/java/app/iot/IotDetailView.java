package app.iot;

import app.base.ResultCallback;

/**
 * Adds nothing beyond the result callback for IotDevicePresenter.
 */
public interface IotDetailView extends ResultCallback<IotDevicePresenter> {
}
