/*
 * Handles clicks for two kinds of list rows, chosen by type: 0 means a banner row and any other
 * value means a patient survey row. For a banner it opens the banner's redirect URL through the
 * owning HomeFragment, but only when that fragment has a context and the URL is not blank. For a
 * survey row that has both a record code and an exam type, it asks the survey list fragment's
 * presenter to look up patient records. That lookup gets the hospital code and patient id from the
 * hosting activity's account parameters, plus the treatment text URL-encoded.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FormatUtils;
import app.survey.SurveyListBaseFragment;
import pelsalor.SurveyAdapter;
import app.files.FileUtils;

import com.briveren.it3.ralvaza.data.model.patient.Banner;
import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; holder and item are cast to the matching kind, so a mismatched
     * pair throws ClassCastException on click.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final Serializable item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BannerAdapter.BannerViewHolder bannerViewHolder = (BannerAdapter.BannerViewHolder) this.holder;
                Banner banner = (Banner) this.item;
                // The holder's listener is cast, so banner holders must be built with a
                // HomeFragment as listener.
                HomeFragment homeFragment = (HomeFragment) bannerViewHolder.listener;
                // A detached fragment (null context) or a blank URL makes the click a no-op.
                if (homeFragment.getContext() != null && FormatUtils.isNotBlank(banner.getRedirectUrl())) {
                    FileUtils.openUrl(homeFragment.getContext(), banner.getRedirectUrl());
                    return;
                }
                return;
            default:
                SurveyAdapter.SurveyViewHolder surveyViewHolder = (SurveyAdapter.SurveyViewHolder) this.holder;
                KhaoSatBenhAn khaoSatBenhAn = (KhaoSatBenhAn) this.item;
                SurveyListBaseFragment surveyListBaseFragment = (SurveyListBaseFragment) surveyViewHolder.listener;
                // If either the record code or the exam type is null, nothing is sent.
                if (khaoSatBenhAn.getMahosobenhan() != null && khaoSatBenhAn.getLoaiKham() != null) {
                    try {
                        // The treatment text is encoded as UTF-8 form data, so "a b" is sent as
                        // "a+b"; UTF-8 is always available in Java, and the catch only satisfies
                        // the checked exception.
                        surveyListBaseFragment.presenter.queryPatientRecords(surveyListBaseFragment.surveyActivity.accountParam.getHospitalCode(), khaoSatBenhAn.getMahosobenhan(), surveyListBaseFragment.surveyActivity.accountParam.getPatientId(), khaoSatBenhAn.getLoaiKham(), khaoSatBenhAn.getMATRANGTHAI(), URLEncoder.encode(khaoSatBenhAn.getDIEUTRI(), "utf-8"), khaoSatBenhAn.getHosobenhanid(), khaoSatBenhAn.getTrangthaikhaosat());
                        return;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, Serializable serializable, int i, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.item = serializable;
    }
}
