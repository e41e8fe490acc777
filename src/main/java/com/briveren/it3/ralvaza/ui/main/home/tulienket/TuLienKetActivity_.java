/*
 * Hosts a screen built on DanhMucActivity with the activity_dang_ky_kham_csyt layout. The static
 * AccountStore.currentInstance is swapped to this activity's injector around the base onCreate and
 * then restored. After that the layout is set, and each setContentView overload notifies the
 * injector's listeners.
 */
package com.briveren.it3.ralvaza.ui.main.home.tulienket;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.danhmuc.DanhMucActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class TuLienKetActivity_
	extends DanhMucActivity
	implements ViewFinder, ViewBinder
{
	public final AccountStore injector = new AccountStore(7);

	public TuLienKetActivity_()
	{
		super();

		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		AccountStore previousInstance = AccountStore.currentInstance;
		AccountStore.currentInstance = injector;

		AccountStore.addListener(this);

		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_dang_ky_kham_csyt);
	}

	@Override
	public final void onViewChanged(ViewFinder viewFinder)
	{
		// Binds no fields before handing off to onAfterView.
		onAfterView();
	}

	@Override
	public final void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);

		// Called after the base class installs the layout, so listeners can find its views.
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
	public final <T extends View> T findView(int id)
	{
		return findViewById(id);
	}
}
