package braberix;

import app.base.Startable;

/**
 * Requests the form can trigger; AddBrabeRixPresenter implements them.
 */
public interface BrabeRixView extends Startable {
    void loadBirthPlaces();

    void loadCatalogs();

    void loadDistricts(String provinceCode);

    void submitForm(String fullName, String dateOfBirth, String gender, String address, String soBHYT);
}
