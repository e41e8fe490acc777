/*
 * Operations the home screen's view calls on its presenter, on top of Startable. They cover
 * linking to a facility by id and province, accepting terms, sending a link request, looking up
 * facility settings, loading featured facilities and releasing resources with dispose.
 */
package app.home;

import app.base.Startable;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

public interface LinkProfileContract extends Startable {

    void linkFacility(String id,String tinh);

    void acceptTerms();

    void setDistance(Float distance);

    void getCurrentUser();

    void onLinkCompleted();

    void showTermsDialog();

    void hideLoadingIndicator();

    void guiLienKet(TuLienKetParam lienKetParam); // gửi yêu cầu liên kết tới CSYT

    void traCuuCauHinhCsyt(ListCsytParam listCsytParam);

    void loadCSYTNoiBat();

    void dispose();


}
