/*
 * Result callback whose onResult receives a DoctorRatingView; it adds no methods.
 */
package app.advisory;

import app.base.ResultCallback;

public interface RatingCallback extends ResultCallback<DoctorRatingView> {
}
