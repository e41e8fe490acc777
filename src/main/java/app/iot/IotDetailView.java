package app.iot;

import app.base.ResultCallback;

/**
 * Adds nothing beyond the result callback for ConsultationView.
 */
public interface IotDetailView extends ResultCallback<ConsultationView> {
}
