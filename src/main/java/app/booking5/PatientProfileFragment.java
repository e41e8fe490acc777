/*
 * Base screen that shows a patient's personal profile read-only and refills it on every resume.
 * Subclasses bind the inherited view fields and set profile; onViewReady takes the presenter from
 * the hosting BookingActivity. onResume copies the profile's names, dates, identity, insurance and
 * address values into those views and picks the default document. It also shows or hides the
 * contact rows based on the presenter's add-patient parameter. Back press finishes the activity.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity.BackPressedListener;
import app.base.BaseFragment;
import app.booking4.BookingActivity;

import com.briveren.it3.ralvaza.data.model.patient.GiayTo;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

@SuppressLint("NonConstantResourceId")
public class PatientProfileFragment
extends BaseFragment implements BackPressedListener {
    public static final int DEFAULT_CODE = 0;
    public TextView nameText;
    public TextView genderText;
    public TextView idCardText;
    public TextView insuranceNumberText;
    public TextView idIssueDateText;
    public TextView idIssuePlaceText;
    public TextView birthDateText;
    public TextView birthPlaceText;
    public TextView nationalityText;
    public TextView provinceText;
    public TextView districtText;
    public CheckBox agreeCheckBox;
    public Button saveButton;
    /**
     * Profile to display, set by subclasses; while it is null, onResume shows nothing.
     */
    public HoSoCaNhan profile;
    public TextView contactNameText;
    public TextView contactPhoneText;
    public LinearLayout contactNameLayout;
    public LinearLayout contactPhoneLayout;
    public TextView idNumberText;
    public TextView wardText;
    public TextView houseNumberText;
    public TextView documentTypeText;
    /**
     * Presenter of the hosting BookingActivity, set in onViewReady; it stays null if there was no
     * activity then.
     */
    public BookingPresenter viewModel;
    public View dividerView;
    public TextView ethnicityText;
    public TextView occupationText;
    public RelativeLayout insuranceLayout;
    public TextView relativeNameText;
    public TextView relativePhoneText;
    public TextView cancelText;
    public ImageView backButton;
    public ImageView insuranceImage;

    @Override
    public final void onViewReady() {
        // The cast assumes the host is a BookingActivity and throws ClassCastException for any
        // other activity.
        if (this.activity != null) {
            this.viewModel = ((BookingActivity)this.activity).presenter;
        }
    }

    @Override
    public final void onBackPressed() {
        this.activity.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both guards return before any view is touched, so the views keep their layout text until
        // profile and presenter are set.
        if (this.profile == null) return;
        if (this.viewModel == null) return;
        // Every view used below must be bound by now, as none of these calls checks for null.
        this.nationalityText.setText(this.profile.getQuoctich());
        this.ethnicityText.setText(this.profile.getDantoc());
        this.occupationText.setText(this.profile.getNghenghiep());
        this.nameText.setText(this.profile.getHoTen());
        this.birthDateText.setText(this.profile.getNgaySinh());
        this.genderText.setText(this.profile.getGioiTinh());
        this.birthPlaceText.setText(this.profile.getTinhKhaiSinh());
        this.idCardText.setText(this.profile.getSoCMND());
        this.insuranceNumberText.setText(this.profile.getSoBHYT());
        this.idIssueDateText.setText(this.profile.getNgayCapCMND());
        this.idIssuePlaceText.setText(this.profile.getNoiCapCMND());
        this.relativeNameText.setText(this.profile.getHoTenLienLac());
        this.relativePhoneText.setText(this.profile.getSdtLienLac());
        // The default document, or an empty one when none is marked as default
        GiayTo giayTo = new GiayTo();
        // The first document whose isMacDinh is 1 wins; with flags 0, 1, 1 the second document is
        // used, and an empty list keeps the blank GiayTo.
        for (GiayTo document : this.profile.getDsGiayTo()) {
            if (document.getIsMacDinh() == 1) {
                giayTo = document;
                break;
            }
        }
        this.documentTypeText.setText(giayTo.getLoaiGiayTo());
        this.provinceText.setText(this.profile.getTenTinhThanh());
        // The district row is always hidden.
        this.districtText.setVisibility(View.GONE);
        this.wardText.setText(this.profile.getTenPhuongXa());
        this.houseNumberText.setText(this.profile.getSoNha());
        BookingActivity bookingActivity = (BookingActivity)this.activity;
        this.profile.getIdBenhNhan();
        // An empty or null contact name hides the whole row, otherwise its text is set; this code
        // only ever hides the row, so showing it depends on the layout's initial visibility.
        if (TextUtils.isEmpty(this.viewModel.getAddPatientParam().getNguoiLienHe())) {
            this.contactNameLayout.setVisibility(View.GONE);
        } else {
            this.contactNameText.setText(this.viewModel.getAddPatientParam().getNguoiLienHe());
        }
        // Same rule for the contact phone row.
        if (TextUtils.isEmpty(this.viewModel.getAddPatientParam().getSdtNguoiLienHe())) {
            this.contactPhoneLayout.setVisibility(View.GONE);
        } else {
            this.contactPhoneText.setText(this.viewModel.getAddPatientParam().getSdtNguoiLienHe());
        }
        // With an insurance image, Glide loads it with full disk caching and fit-center scaling
        // into insuranceImage; without one the whole insurance section is hidden.
        if (this.profile.getAnhBHYT() != null) {
            com.bumptech.glide.Glide.with(this.context)
                    .load(this.profile.getAnhBHYT()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().into(this.insuranceImage);
            return;
        } else {
            this.insuranceLayout.setVisibility(View.GONE);
        }
    }
}
