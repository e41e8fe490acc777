/*
 * Callbacks the presenter uses to push home-screen results into the view, extending ResultCallback
 * typed by LinkProfileContract. They deliver home data, the personal profile, account lists,
 * follow-up appointment counts, unread chat messages, featured facilities, banners and SMS
 * settings. Others report network errors, toasts, alerts and the end of progress. isAccountLinked
 * is the only method returning a value.
 */
package app.home;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;
import com.briveren.it3.ralvaza.data.model.home.CSYTNoiBat;
import com.briveren.it3.ralvaza.data.model.home.Home;
import com.briveren.it3.ralvaza.data.model.patient.Banner;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.SoLichHenTaiKhamParam;

import java.util.ArrayList;
import java.util.List;

import app.base.ResultCallback;

/**
 * Interface to communicate between view and presenter.
 */
public interface PatientView extends ResultCallback<LinkProfileContract> {

    boolean isAccountLinked();

    void showHome(Home homeData);

    void showProfile(HoSoCaNhan result);

    void showAccounts(ArrayList<ListTaiKhoanParam> listTaiKhoan);

    void showLinkedAccounts(ArrayList<ListTaiKhoanParam> listTaiKhoan);

    void showFollowUpSchedule(SoLichHenTaiKhamParam result);

    void showUnreadMessages(List<TinNhanChuaDoc> tinNhanChuaDocList);

    void showFeaturedFacilities(ArrayList<CSYTNoiBat> dsCsytNoiBat);

    void showBanners(ArrayList<Banner> bannerResult);

    void showSmsSettings(ArrayList<EnableSmsParam> enableSmsParams);

    /**
     * Two separate methods take a Constants.NetworkError, this one named for a dialog and
     * showNetworkFailure below.
     */
    void showNetworkErrorDialog(Constants.NetworkError error);

    void showToast(String message);

    void showAlert(String message);

    void showNetworkFailure(Constants.NetworkError networkError);

    void hideProgress();
}
