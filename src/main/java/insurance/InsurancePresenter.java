/*
 * Contract the form uses to hand over the patient id, card number and image, and submit them.
 */
package insurance;

import java.io.File;

import app.base.Startable;

public interface InsurancePresenter extends Startable {

    void setPatientId(String value);

    File getImageFile();

    void setImageFile(File file);

    void submit();

    void setInsuranceNumber(String insuranceNumber);
}
