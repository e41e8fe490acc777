/*
 * Step-one registration screen used as a base class. It takes the presenter that the hosting
 * RegistrationActivity owns. On resume it shows the presenter's province selection and the exam
 * parameters' facility name. It moves the activity to step 2 once the province field is filled.
 * The field views are public and are assigned outside this class
 * (RegistrationStep1Fragment.bindViews sets them), so onViewReady, onResume and
 * validateAndContinue must run only after binding.
 */
package app.booking6;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.HostTouchListener;
import app.alnomex.OnTouchDispatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.diagnosis.RxCallbackDispatcher;
import app.drm.DrmHelper;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

@SuppressLint("NonConstantResourceId")
public class BaseRegistrationStep1Fragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public static final int BASE_STEP_INDEX = 0;
    public Button continueButton;
    public MaterialEditText provinceField;
    public RegistrationPresenter presenter;
    public MaterialEditText hospitalField;
    public ScrollView scrollView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is picked up only when the fragment has an activity; otherwise it stays
        // null, and onResume dereferences it without a check.
        FragmentActivity activity = this.activity;
        if (activity != null) {
            this.presenter = ((RegistrationActivity) activity).controller;
        }
    }

    @Override
    public final void onViewReady() {
        // Touches on each field go to a listener built with this fragment and a case number, and
        // that listener class decides the action.
        this.hospitalField.setOnTouchListener(new HostTouchListener(this, 1));
        this.provinceField.setOnTouchListener(new OnTouchDispatcher(this, 4));
    }

    public final void validateAndContinue() {
        // A filled province clears the hospital field's error and shows step 2. An empty one
        // scrolls the province field's top into view and sets the province-required error instead.
        if (!DrmHelper.isTextEmpty(this.provinceField)) {
            this.hospitalField.setError(null);
            ((RegistrationActivity) this.activity).showStep(2);
            return;
        }
        this.scrollView.smoothScrollTo(0, this.provinceField.getTop());
        this.provinceField.setError("Vui l\u00f2ng ch\u1ecdn t\u1ec9nh th\u00e0nh");
    }

    @Override
    public final void onResume() {
        super.onResume();
        RegistrationPresenter registrationPresenter = this.presenter;
        // The presenter's shared selection is shown here only when it was made as catalog type 1.
        // No selection or any other type blanks the field, so a service, clinic or doctor pick
        // never appears as a province.
        if (registrationPresenter.selectedCatalog == null || registrationPresenter.catalogType != 1) {
            this.provinceField.setText(null);
        } else {
            this.provinceField.setText(registrationPresenter.selectedCatalog.getName());
        }
        // A null or empty facility name in the exam parameters blanks the field instead of showing
        // stale text.
        if (FormatUtils.isNullOrEmpty(this.presenter.examParam.getTenCoSoYTe())) {
            this.hospitalField.setText(null);
        } else {
            this.hospitalField.setText(this.presenter.examParam.getTenCoSoYTe());
        }
    }

    public final void showSaveConfirmDialog() {
        // The confirmation cannot be dismissed by touching outside it. Its result goes to an
        // RxCallbackDispatcher built with this fragment and case 6.
        DialogUtils.showConfirmDialogNonCancelable(this.context, getString(R.string.thong_bao), getString(R.string.thong_bao_xac_nhan_luu), getString(R.string.huy), null, getString(R.string.dongy), new RxCallbackDispatcher(this, 6));
    }

    @Override
    public final void onBackPressed() {
        // Handling back only shows the save confirmation dialog; nothing is popped here.
        showSaveConfirmDialog();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A canceled result is never passed on to the base class.
        if (resultCode != Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
