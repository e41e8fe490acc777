/*
 * Presenter contract for a medical record: uploads per file kind, record and patient identity, tab
 * selection, reloading and access to the loaded patient information.
 */
package app.clinic;

import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.io.File;

import app.base.Startable;

public interface RecordPresenter extends Startable {
    void uploadImage(File file);

    void uploadPhoto(File file);

    void uploadAudio(File file);

    void uploadVideo(File file);

    void uploadPdf(File file);

    void uploadScan(File file);

    void setRecordCode(String recordCode);

    Long getPatientId();

    void setPatientId(Long id);

    int getTabIndex();

    void selectTab(int index);

    void reload();

    void loadHoSo(int i);

    ThongTinYBa getPatientInfo();
}
