/*
 * Base detail fragment for one advisory record. When the view is ready, it either binds the
 * advisory it was given or shows a loader and asks the presenter to load the record by history id.
 * Binding fills the text fields and shows the booking button based on the re-exam date. It then
 * shows either the prescription image or the expandable list, whose details the presenter loads.
 */
package app.patient.advisory;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.dialog2.DateUtils;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class HistoryAdvisoryInfoFragment  extends BaseFragment implements HistoryAdvisoryView {
    public HistoryAdvisoryPresenter presenter;
    public HistoryAdvisory advisory;
    public String historyId;
    public TextView txtBenhChinh, txtBenhPhu, txtHuongDieuTri, txtMaDonThuoc, txtNgayTaiKham;
    public LinearLayout btnDatLichKhamBenh;
    public ImageView ivAnhDonThuoc;
    public ExpandableListView exChiTietDonThuoc;
    public PrescriptionListAdapter adapter;
    
    @Override
    public void onViewReady() {
        // A fresh, empty adapter each time the view is ready, so the list starts blank until
        // details arrive.
        adapter = new PrescriptionListAdapter(context, new ArrayList<>());
        exChiTietDonThuoc.setAdapter(adapter);
        // With no history id, the advisory argument must be non-null, or bindAdvisory fails on its
        // first getter.
        if(historyId == null) {
            HistoryAdvisory bundle = this.advisory;
            bindAdvisory(bundle);
        } else {
            showLoader2(btnDatLichKhamBenh, "\u0111ang t\u1ea3i d\u1eef li\u1ec7u...");
            // The presenter must already be attached, normally by the presenter's constructor.
            presenter.loadThongTinKetQua(historyId);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindAdvisory(HistoryAdvisory data){
        txtBenhChinh.setText(data.getBenhChinh());
        // A null or empty secondary diagnosis shows fixed placeholder text.
        String benhPhu = FormatUtils.isNullOrEmpty(data.getBENH_PHU())? "Kh\u00f4ng c\u00f3" : data.getBENH_PHU();
        txtBenhPhu.setText(benhPhu);
        txtHuongDieuTri.setText(data.getHuongDieuTri());
        txtMaDonThuoc.setText(data.getHIS_MADON());
        txtNgayTaiKham.setText(data.getNGAY_TAIKHAM());

        // The button shows only when a re-exam date exists and DateUtils.isDateBefore(date, today)
        // is false, for example for a future date; a missing or past date hides it.
        if(!FormatUtils.isNullOrEmpty(data.getNGAY_TAIKHAM())) {
            String now = DateUtils.getCurrentDate();
            boolean isBefore = DateUtils.isDateBefore(data.getNGAY_TAIKHAM(), now);
            if (!isBefore) {
                btnDatLichKhamBenh.setVisibility(View.VISIBLE);
            } else {
                btnDatLichKhamBenh.setVisibility(View.GONE);
            }
        } else {
            btnDatLichKhamBenh.setVisibility(View.GONE);
        }


        // An attached prescription image takes precedence: the list is hidden and no details are
        // requested.
        if(!FormatUtils.isNullOrEmpty(data.getFILE_DONTHUOC())) {
            ivAnhDonThuoc.setVisibility(View.VISIBLE);
            exChiTietDonThuoc.setVisibility(View.GONE);
            requestLoadImage(data.getFILE_DONTHUOC());
        } else {
            ivAnhDonThuoc.setVisibility(View.GONE);
            exChiTietDonThuoc.setVisibility(View.VISIBLE);
            // Details are requested only when the prescription code contains a dot, so "A.1"
            // triggers a load and "A1" leaves the list empty.
            if(!FormatUtils.isNullOrEmpty(data.getHIS_MADON()) && data.getHIS_MADON().contains(".")){
                showLoader2(btnDatLichKhamBenh, "\u0111ang t\u1ea3i d\u1eef li\u1ec7u...");
                presenter.loadPrescriptionDetails(data.getMA_CSYT(), data.getHIS_MADON());
            }
        }
    }

    private void requestLoadImage(String url) {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide
                .with(this)
                .load(url)
                .into(ivAnhDonThuoc);
    }

    @Override
    public void onResult(HistoryAdvisoryPresenter result) {
        this.presenter = result;
    }
}
