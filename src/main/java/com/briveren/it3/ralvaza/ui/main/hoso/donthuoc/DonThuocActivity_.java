/*
 * Hosts a prescription screen on PrescriptionHostActivity, taking a ListTaiKhoanParam from the
 * "taiKhoanParam" intent extra. onCreate stores that extra, swaps the static
 * AccountStore.currentInstance to this activity's injector while the base onCreate runs, restores
 * it, and sets activity_don_thuoc. The setContentView overloads notify the injector's listeners,
 * and setIntent re-reads the extra for a replacement intent.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.donthuoc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import app.ralvaza.core.AccountStore;
import app.prescription2.PrescriptionHostActivity;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class DonThuocActivity_
	extends PrescriptionHostActivity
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
	public DonThuocActivity_()
	{
		super();
		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		AccountStore previousInstance = AccountStore.currentInstance;

		AccountStore.currentInstance = injector;

		{
			// accountParam is filled before super.onCreate so the base class can use it. A missing
			// bundle or key leaves the field untouched, and a stored value that is not a
			// ListTaiKhoanParam throws ClassCastException.
			Bundle bundle = getIntent().getExtras();

			if (bundle != null
					&& bundle.containsKey("taiKhoanParam"))
				this.accountParam = (ListTaiKhoanParam) bundle.getSerializable("taiKhoanParam");
		}

		AccountStore.addListener(this);

		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_don_thuoc);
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

		// getIntent now returns newIntent; an intent without the key keeps the previous
		// accountParam rather than clearing it.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null
				&& bundle.containsKey("taiKhoanParam"))
			this.accountParam = (ListTaiKhoanParam) bundle.getSerializable("taiKhoanParam");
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
