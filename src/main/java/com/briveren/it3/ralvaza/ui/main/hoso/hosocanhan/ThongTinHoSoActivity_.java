/*
 * Hosts a profile screen on ProfileHostActivity, copying up to nineteen optional intent extras
 * into inherited fields. readIntentExtras runs in onCreate before the base onCreate, while the
 * static AccountStore.currentInstance points at this activity's injector. It runs again from
 * setIntent whenever the intent is replaced. After the prior currentInstance is restored, the
 * activity_thong_tin_ho_so layout is set, and each setContentView overload notifies the injector's
 * listeners.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.ProfileHostActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ThongTinHoSoActivity_
	extends ProfileHostActivity
	implements ViewFinder, ViewBinder
{
	// region -> Static fields
	public static final int defaultIndex;

	static
	{
		defaultIndex = 0;
	}
	// endregion

	// region -> Injection
	public final AccountStore injector = new AccountStore(7);
	// endregion

	// region -> LifeCycle Methods
	public ThongTinHoSoActivity_()
	{
		super();
		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		AccountStore previousInstance = AccountStore.currentInstance;

		AccountStore.currentInstance = injector;

		// Extras are copied before super.onCreate so the base class sees them when it runs.
		readIntentExtras();
		AccountStore.addListener(this);

		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_thong_tin_ho_so);
	}

	@Override
	public final void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);

		injector.notifyListeners(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);

		injector.notifyListeners(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);

		injector.notifyListeners(this);
	}

	@Override
	public final void setIntent(Intent newIntent)
	{
		super.setIntent(newIntent);

		// Re-reading after super.setIntent makes getIntent return newIntent; fields whose keys the
		// new intent lacks keep their earlier values.
		readIntentExtras();
	}
	// endregion

	// region -> Intent extras
	public final void readIntentExtras()
	{
		// Each key is checked with containsKey, so extras the intent lacks never overwrite a
		// field.
		Bundle bundle = getIntent().getExtras();

		// Without extras nothing is changed and every field keeps its current value.
		if (bundle == null)
			return;

		if (bundle.containsKey("hoSoCaNhan"))
			this.profile = (HoSoCaNhan) bundle.getSerializable("hoSoCaNhan");

		// Boolean extras are fetched with getSerializable and cast, so a stored value of another
		// type throws ClassCastException.
		if (bundle.containsKey("isChonBenhNhanContinue"))
			this.isChonBenhNhanContinueFlag = (Boolean) bundle.getSerializable("isChonBenhNhanContinue");

		if (bundle.containsKey("isKhamOnline"))
			this.isKhamOnline = (Boolean) bundle.getSerializable("isKhamOnline");

		if (bundle.containsKey("isEdit"))
			this.isEditFlag = (Boolean) bundle.getSerializable("isEdit");

		if (bundle.containsKey("hoSoParam"))
			this.addPatientParam = (AddPatientParam) bundle.getSerializable("hoSoParam");

		if (bundle.containsKey("flow"))
			this.flow = bundle.getString("flow");

		if (bundle.containsKey("tinhTT"))
			this.permanentProvince = bundle.getString("tinhTT");

		if (bundle.containsKey("huyenTT"))
			this.permanentDistrict = bundle.getString("huyenTT");

		if (bundle.containsKey("xaTT"))
			this.permanentWard = bundle.getString("xaTT");

		if (bundle.containsKey("dcTT"))
			this.permanentAddress = bundle.getString("dcTT");

		if (bundle.containsKey("dangKyKhamBenhParam"))
			this.examRegistrationParam = (DangKyKhamBenhParam) bundle.getSerializable("dangKyKhamBenhParam");

		// The list is taken as a raw ArrayList, so its element type is not checked here.
		if (bundle.containsKey("anhDinhKem"))
			this.attachments = (ArrayList) bundle.getSerializable("anhDinhKem");

		if (bundle.containsKey("dangKyKhamOfflineParam"))
			this.offlineExamParam = (DangKyKhamOfflineParam) bundle.getSerializable("dangKyKhamOfflineParam");

		if (bundle.containsKey("tenTinh"))
			this.provinceName = bundle.getString("tenTinh");

		if (bundle.containsKey("idTinh"))
			this.provinceId = bundle.getString("idTinh");

		// Unlike the other flags this uses getBoolean, which yields false when the stored value is
		// not a boolean.
		if (bundle.containsKey("isChangeData"))
			this.isChangeData = bundle.getBoolean("isChangeData");

		// getIntegerArrayList returns null when the stored value is not an ArrayList.
		if (bundle.containsKey("listDoiTuong"))
			this.subjectTypes = bundle.getIntegerArrayList("listDoiTuong");

		if (bundle.containsKey("isTheoDoiChiSo"))
			this.isTrackingIndicators = (Boolean) bundle.getSerializable("isTheoDoiChiSo");

		if (bundle.containsKey("dangKyTiemVaccineParam"))
			this.vaccineRegistrationParam = (DangKyTiemVaccineParam) bundle.getSerializable("dangKyTiemVaccineParam");
	}
	// endregion

	// region -> Overrides
	@Override
	public final void onViewChanged(ViewFinder viewFinder)
	{
		onAfterView();
	}

	@Override
	public final <T extends View> T findView(int id)
	{
		return findViewById(id);
	}
	// endregion
}
