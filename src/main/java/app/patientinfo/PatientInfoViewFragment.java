/*
 * Shows a read-only summary of the patient param held by the host's flowController. onViewReady
 * takes the host EkycActivity and its flowController and sets the first visibility of the image
 * containers. onResume fills the text views, hides optional rows whose values are empty, and shows
 * a placeholder for a missing ID or insurance number. It also loads the saved card image with
 * Glide. onResume uses patientViewModel without a null check, so onViewReady must have assigned it
 * first. Back press returns the host to TAB_INFO.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.R;

@SuppressLint("NonConstantResourceId")
public class PatientInfoViewFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned only in onViewReady from the host's flowController; stays null when the host
     * activity is null.
     */
    public DeclarationContract patientViewModel;
    public EkycActivity hostActivity;

    public TextView tvPatientRelation;

    public TextView tvPatientName;

    public TextView tvPatientDob;

    public TextView tvPatientGender;

    public TextView tvPatientAdministrative;


    public TextView tvPatientNation;

    public TextView tvPatientEthnic;

    public TextView tvPatientJob;

    public TextView tvPatientIdNumber;

    public TextView tvPatientIdDate;

    public TextView tvPatientIdPlace;

    public TextView tvPatientIdType;

    public TextView tvInsuranceNumber;

    public TextView tvPatientProvince;

    public TextView tvPatientDistrict;

    public TextView tvPatientWard;

    public TextView tvPatientAddress;

    public ImageView ivContactPaper;

    public CheckBox cbConfirm;

    public Button btnSubmit;

    public LinearLayout llIssuedPlace;

    public LinearLayout llIssuedDate;

    public RelativeLayout rlImageInsurance;

    public RelativeLayout rllImageInsurance;

    /**
     * ppncu shows getNguoiLienHe and ddttpncu shows getSdtNguoiLienHe. llncu and lldc are their
     * rows, each hidden in onResume when its value is empty.
     */
    public TextView ppncu;

    public TextView ddttpncu;

    public LinearLayout llncu;

    public LinearLayout lldc;

    public ImageView ivCccdScanner;

    public TextView tvPatientIdNumber2;

    public ImageView ivBackPreviewDeclaration;

    public TextView titleCCCD;

    @Override
    public final void onViewReady() {
        EkycActivity activity = (EkycActivity) getActivity();
        hostActivity = activity;
        if (activity != null) {
            patientViewModel = activity.flowController;
        }

        // Without paper, the contact-paper image is hidden from the start. The insurance image
        // container starts hidden and the other one visible until onResume decides.
        if (activity != null && !activity.hasPaper) {
            ivContactPaper.setVisibility(View.GONE);
        }
        rlImageInsurance.setVisibility(View.GONE);
        rllImageInsurance.setVisibility(View.VISIBLE);

        // The same string serves as both the text and the hint.
        tvPatientIdNumber2.setText(context.getResources().getString(R.string.so_giayto));
        tvPatientIdNumber2.setHint(context.getResources().getString(R.string.so_giayto));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the param is null nothing is refilled, so the views keep whatever they showed
        // before.
        if (patientViewModel.getPatientParam() != null) {
            tvPatientRelation.setText(patientViewModel.getPatientParam().getTenMoiQuanHe());
            tvPatientNation.setText(patientViewModel.getPatientParam().getTenquoctich());
            tvPatientEthnic.setText(patientViewModel.getPatientParam().getTendantoc());
            tvPatientJob.setText(patientViewModel.getPatientParam().getTennghenghiep());
            tvPatientName.setText(patientViewModel.getPatientParam().getFullName());
            // Converts from the stored pattern, the first argument, to the display pattern, the
            // second. The issue date below is formatted the same way.
            tvPatientDob.setText(FormatUtils.convertDateFormat("yyyy-mm-dd", "dd/mm/yyyy", patientViewModel.getPatientParam().getDateOfBirth()));
            tvPatientGender.setText(patientViewModel.getPatientParam().getTenGioiTinh());
            tvPatientAdministrative.setText(patientViewModel.getPatientParam().getTenTinhThanhKS());
            tvPatientIdType.setText(patientViewModel.getPatientParam().getLoaiGiayTo());

            // Issue date and issue place rows collapse when their value is empty, so no blank rows
            // show.
            if (TextUtils.isEmpty(patientViewModel.getPatientParam().getNgayCapCMND())) {
                llIssuedDate.setVisibility(View.GONE);
            } else {
                llIssuedDate.setVisibility(View.VISIBLE);
                tvPatientIdDate.setText(FormatUtils.convertDateFormat("yyyy-mm-dd", "dd/mm/yyyy", patientViewModel.getPatientParam().getNgayCapCMND()));
            }
            if (TextUtils.isEmpty(patientViewModel.getPatientParam().getNoiCapCMND())) {
                llIssuedPlace.setVisibility(View.GONE);
            } else {
                llIssuedPlace.setVisibility(View.VISIBLE);
                tvPatientIdPlace.setText(patientViewModel.getPatientParam().getNoiCapCMND());
            }
            // An empty ID or insurance number shows a placeholder string parsed as HTML instead of
            // a blank.
            tvPatientIdNumber.setText(TextUtils.isEmpty(patientViewModel.getPatientParam().getSoCMND()) ? Html.fromHtml(getString(R.string.khongco_thongtin)) : patientViewModel.getPatientParam().getSoCMND());
            tvInsuranceNumber.setText(TextUtils.isEmpty(patientViewModel.getPatientParam().getSoBHYT()) ? Html.fromHtml(getString(R.string.khongco_thongtin)) : patientViewModel.getPatientParam().getSoBHYT());
            tvPatientProvince.setText(patientViewModel.getPatientParam().getTenTinhThanh());
            tvPatientWard.setText(patientViewModel.getPatientParam().getTenPhuong());
            tvPatientAddress.setText(patientViewModel.getPatientParam().getAddress());

            if (TextUtils.isEmpty(patientViewModel.getPatientParam().getNguoiLienHe())) {
                llncu.setVisibility(View.GONE);
            } else {
                llncu.setVisibility(View.VISIBLE);
                ppncu.setText(patientViewModel.getPatientParam().getNguoiLienHe());
            }

            if (TextUtils.isEmpty(patientViewModel.getPatientParam().getSdtNguoiLienHe())) {
                lldc.setVisibility(View.GONE);
            } else {
                lldc.setVisibility(View.VISIBLE);
                ddttpncu.setText(patientViewModel.getPatientParam().getSdtNguoiLienHe());
            }

            // Glide skips both disk and memory caches, so the file is decoded fresh on each
            // resume, and a file replaced at the same path is not shown stale.
            if (patientViewModel.getBhytFile() != null) {

                // With paper, the image goes into ivContactPaper inside rlImageInsurance. Without
                // paper, both are hidden and the image goes into ivCccdScanner inside
                // rllImageInsurance.
                if (hostActivity.hasPaper) {
                    com.bumptech.glide.Glide.with(context)
                            .load(patientViewModel.getBhytFile())
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(ivContactPaper);
                    rlImageInsurance.setVisibility(View.VISIBLE);

                } else {
                    ivContactPaper.setVisibility(View.GONE);
                    rlImageInsurance.setVisibility(View.GONE);
                    rllImageInsurance.setVisibility(View.VISIBLE);
                    ivCccdScanner.setVisibility(View.VISIBLE);

                    com.bumptech.glide.Glide.with(context)
                            .load(patientViewModel.getBhytFile())
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(ivCccdScanner);
                }

            } else {
                // With no card file, both image containers are hidden whatever onViewReady set.
                rlImageInsurance.setVisibility(View.GONE);
                rllImageInsurance.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Assigns TAB_INFO to currentTab before showing it, so the two stay in step.
        hostActivity.showTab(hostActivity.currentTab = hostActivity.TAB_INFO);
    }
}
