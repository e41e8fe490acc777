/*
 * Operations the declaration screen can ask of its presenter. These cover starting the catalog and
 * address loads, holding the captured image files and exposing the AddPatientParam being filled.
 * They also cover uploading the images and releasing subscriptions through dispose. Through
 * Startable, the implementer also provides start.
 */
package app.patientinfo;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import java.io.File;

public interface DeclarationContract extends Startable {
    void uploadPatientImages();

    void loadCatalog();

    void loadRelations();

    void loadDocumentTypes();

    void loadNationalities();

    void loadEthnicities();

    void loadOccupations();

    void loadProvinces();

    void loadDistricts(String provinceId);

    void loadAddressData();

    boolean canSubmit();

    void setPhotoFile(File photoFile);

    void setFrontFile(File frontFile);

    void setBackFile(File backFile);

    File getPhotoFile();

    File getFrontFile();

    File getBackFile();

    AddPatientParam getPatientParam();

    void dispose();

    void setBhytFile(File bhytFile);

    File getBhytFile();

}
