package app.medicalrecord;

/**
 * A fragment of ServiceDetailActivity that is told when the service details have changed.
 */
public interface ServiceDetailListener {
    void onServiceUpdated();
}
