/*
 * Concrete contact edit form. It copies the prefilled contact values from its arguments, inflates
 * the edit layout, and binds each widget into the fields inherited from ContactInfoFormFragment.
 * On save it validates every input before submitting through the presenter. Its AccountStore
 * helper is the current instance only while super.onCreate runs, and the helper is notified once
 * the view exists. findView resolves ids against rootView, which lives only between onCreateView
 * and onDestroyView. Text fields that pass validation are written into the update parameter as
 * they are checked, while spinner choices reach it through the select listeners.
 */
package app.contactinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.advisory.CallbackDispatcher;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ContactInfoEditFragment
		extends ContactInfoFormFragment
		implements ViewFinder, ViewBinder {
	/**
	 * Per-fragment helper that onCreate installs as AccountStore.currentInstance and onViewCreated
	 * notifies.
	 */
	public final AccountStore lifecycleHelper = new AccountStore(7);
	
	public static final int DEFAULT_VALUE4 = 0;
	/**
	 * Argument keys shared with ContactInfoActivity, which fills them from its fields before
	 * adding this fragment.
	 */
	public static final String M_ID = "mID";
	public static final String M_HO_TEN = "mHoTen";
	public static final String M_SO_DIEN_THOAI = "mSoDienThoai";
	public static final String M_MOI_QUAN_HE = "mMoiQuanHe";
	public static final String M_TINH_THANH = "mTinhThanh";
	public static final String M_QUAN_HUYEN = "mQuanHuyen";
	public static final String M_PHUONG_XA = "mPhuongXa";
	public static final String M_SO_NHA = "mSoNha";
	
	/**
	 * Null before onCreateView and again after onDestroyView; findView returns null in both
	 * windows.
	 */
	public View rootView;
	
	public ContactInfoEditFragment() {
		new HashMap<>();
	}
	
	@Override
	public final void onCreate(Bundle bundle) {
		AccountStore helper = lifecycleHelper;
		// The previous current instance is saved so it can be put back once super.onCreate
		// returns, leaving the global as it found it.
		AccountStore previousInstance = AccountStore.currentInstance;
		
		AccountStore.currentInstance = helper;
		
		// Registers this fragment with AccountStore before the base onCreate runs.
		AccountStore.addListener(this);
		
		// A value is copied only when its key is present, so a missing key keeps the inherited
		// empty-string default. onViewReady later writes these values into the edit texts.
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey(M_ID)) {
				// patientId becomes the row id on the update parameter when a valid form is
				// submitted.
				patientId = arguments.getString(M_ID);
			}
			if (arguments.containsKey(M_HO_TEN)) {
				fullNameValue = arguments.getString(M_HO_TEN);
			}
			if (arguments.containsKey(M_SO_DIEN_THOAI)) {
				phoneValue = arguments.getString(M_SO_DIEN_THOAI);
			}
			if (arguments.containsKey(M_MOI_QUAN_HE)) {
				relationValue = arguments.getString(M_MOI_QUAN_HE);
			}
			if (arguments.containsKey(M_TINH_THANH)) {
				provinceValue = arguments.getString(M_TINH_THANH);
			}
			if (arguments.containsKey(M_QUAN_HUYEN)) {
				arguments.getString(M_QUAN_HUYEN);
			}
			if (arguments.containsKey(M_PHUONG_XA)) {
				wardValue = arguments.getString(M_PHUONG_XA);
			}
			if (arguments.containsKey(M_SO_NHA)) {
				houseNumberValue = arguments.getString(M_SO_NHA);
			}
		}
		
		super.onCreate(bundle);
		
		// Restoring here limits this helper's time as the current instance to the base onCreate
		// call.
		AccountStore.currentInstance = previousInstance;
	}
	
	@Override
	public final <T extends View> T findView(int id) {
		View view = rootView;
		return view == null ? null : view.findViewById(id);
	}
	
	@Override
	public final void bindViews(ViewFinder finder) {
		// Lookups go through finder, so with this fragment as finder every view comes from
		// rootView. An id missing from the layout yields null, and the click wiring below skips a
		// null button.
		nameEdit = (EditText) finder.findView(R.id.edtHoTen);
		phoneEdit = (EditText) finder.findView(R.id.edtSoDienThoai);
		houseNumberEdit = (EditText) finder.findView(R.id.edtSoNha);
		relationSpinner = (SmartMaterialSpinner) finder.findView(R.id.spnMoiQuanHe);
		provinceSpinner = (SmartMaterialSpinner) finder.findView(R.id.spnTinhThanh);
		districtSpinner = (SmartMaterialSpinner) finder.findView(R.id.spnQuanHuyen);
		wardSpinner = (SmartMaterialSpinner) finder.findView(R.id.spnPhuongXa);
		backButton = (ImageView) finder.findView(R.id.btnBack);
		submitButton = (Button) finder.findView(R.id.btnLuu);
		scrollView = (ScrollView) finder.findView(R.id.scThongTin);
		View backView = backButton;
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BaseFragment fragment = ContactInfoEditFragment.this;
					// Back does not leave directly: it shows the unsaved-changes confirmation with
					// a CallbackDispatcher built for this fragment as its callback.
					DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo",
							"Thông tin chưa được lưu, bạn có muốn thoát?",
							new CallbackDispatcher(fragment, 4));
				}
			});
		}
		View saveView = submitButton;
		if (saveView != null) {
			saveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ContactInfoEditFragment fragment = ContactInfoEditFragment.this;
					FragmentActivity activity = fragment.activity;
					// Hides the soft keyboard first, but only when a focused view supplies a
					// window token.
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
					if (inputManager != null && activity.getCurrentFocus() != null) {
						inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
					}
					// isValid also marks whether an error has been seen, so only the first failing
					// field scrolls into view. With name and phone both empty, the name check
					// scrolls to nameEdit and clears isValid, so the phone check sets its error
					// without scrolling.
					boolean isValid = true;
					if (fragment.nameEdit.getEditableText().toString().isEmpty()) {
						fragment.nameEdit.setError(fragment.getString(R.string.chua_nhap_ho_ten));
						fragment.scrollToView(fragment.scrollView, fragment.nameEdit);
						isValid = false;
					} else {
						fragment.nameEdit.setError(null);
						// A passing field goes into the presenter's update parameter at once;
						// submission itself waits for the final check.
						fragment.presenter.getUpdateParam().setTenNguoiLienHe(fragment.nameEdit.getEditableText().toString());
					}
					if (fragment.phoneEdit.getEditableText().toString().isEmpty()) {
						fragment.phoneEdit.setError(fragment.getString(R.string.chua_nhap_sdt));
						if (isValid) {
							fragment.scrollToView(fragment.scrollView, fragment.phoneEdit);
						}
						isValid = false;
					} else if (FormatUtils.isValidPhone(fragment.phoneEdit.getEditableText().toString().trim())) {
						fragment.phoneEdit.setError(null);
						fragment.presenter.getUpdateParam().setSdtNguoiLienHe(
								FormatUtils.normalizePhone(fragment.phoneEdit.getEditableText().toString().trim()));
					} else {
						fragment.phoneEdit.setError("Số điện thoại không đúng định dạng");
						fragment.scrollView.smoothScrollTo(0, fragment.phoneEdit.getTop());
						isValid = false;
					}
					// Spinner tags mark a choice: select listeners store the catalog id, and the
					// province and district listeners reset the ward tag to "", so a reset ward
					// counts as not chosen.
					if (fragment.relationSpinner.getTag() != null && !String.valueOf(fragment.relationSpinner.getTag()).isEmpty()) {
						fragment.relationSpinner.setErrorText(null);
					} else {
						fragment.relationSpinner.setErrorText("Bạn chưa chọn Mối quan hệ");
						if (isValid) {
							fragment.scrollToView(fragment.scrollView, fragment.relationSpinner);
						}
						isValid = false;
					}
					if (fragment.provinceSpinner.getTag() != null && !String.valueOf(fragment.provinceSpinner.getTag()).isEmpty()) {
						fragment.provinceSpinner.setErrorText(null);
					} else {
						fragment.provinceSpinner.setErrorText("Bạn chưa chọn Tỉnh thành");
						if (isValid) {
							fragment.scrollToView(fragment.scrollView, fragment.provinceSpinner);
						}
						isValid = false;
					}
					if (fragment.wardSpinner.getTag() != null && !String.valueOf(fragment.wardSpinner.getTag()).isEmpty()) {
						fragment.wardSpinner.setErrorText(null);
					} else {
						fragment.wardSpinner.setErrorText("Bạn chưa chọn Phường xã");
						if (isValid) {
							fragment.scrollToView(fragment.scrollView, fragment.wardSpinner);
						}
						isValid = false;
					}
					if (fragment.houseNumberEdit.getEditableText().toString().isEmpty()) {
						fragment.houseNumberEdit.setError(fragment.getString(R.string.chua_nhap_so_nha));
						if (isValid) {
							fragment.scrollToView(fragment.scrollView, fragment.houseNumberEdit);
						}
						isValid = false;
					} else {
						fragment.houseNumberEdit.setError(null);
						fragment.presenter.getUpdateParam().setDiaChi(fragment.houseNumberEdit.getEditableText().toString());
					}
					// Submission needs every check to pass; the row id is the mID argument.
					if (isValid) {
						fragment.presenter.getUpdateParam().setRowIdBenhNhan(fragment.patientId);
						fragment.presenter.submitUpdate();
					}
				}
			});
		}
		setupViews();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// The base class gets the first chance to supply a view. The contact layout is inflated
		// only when that returns null, and the result is kept for findView.
		if ((rootView = super.onCreateView(inflater, group, bundle)) == null) {
			rootView = inflater.inflate(R.layout.fragment_thay_doi_thong_tin_lien_lac, group, false);
		}
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		// Widget references are dropped after the base teardown so nothing holds the destroyed
		// hierarchy; a new view needs bindViews again.
		super.onDestroyView();
		rootView = null;
		nameEdit = null;
		phoneEdit = null;
		houseNumberEdit = null;
		relationSpinner = null;
		provinceSpinner = null;
		districtSpinner = null;
		wardSpinner = null;
		backButton = null;
		submitButton = null;
		scrollView = null;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Runs after super.onViewCreated, when rootView is already set, so findView calls made
		// then return real views.
		lifecycleHelper.notifyListeners(this);
	}
}
