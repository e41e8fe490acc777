/*
 * Hosts a login screen on top of LoginActivity and connects it to AccountStore. onCreate points
 * the static AccountStore.currentInstance at this activity's injector only while the base onCreate
 * runs, then sets the activity_dang_nhap layout. Each setContentView overload then calls
 * injector.notifyListeners(this), and onViewChanged continues with onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.dangnhap;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.login.LoginActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class DangNhapActivity_
	extends LoginActivity
	implements ViewFinder, ViewBinder
{
	// region -> Static fields
	public static final int defaultIndex;
	public static final int INITIAL_STATE = 0;
	public static final int DEFAULT_MODE = 0;
	public static final int defaultCode = 0;

	static
	{
		defaultIndex = 0;
	}
	// endregion

	// region -> Injection
	public final AccountStore injector = new AccountStore(7);
	// endregion

	// region -> LifeCycle Methods
	public DangNhapActivity_()
	{
		super();
		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The previous value is kept and restored after super.onCreate, so code run by the base
		// onCreate sees this activity's injector while any earlier current instance is put back
		// afterwards.
		AccountStore previousInstance = AccountStore.currentInstance;
		AccountStore.currentInstance = injector;

		AccountStore.addListener(this);

		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_dang_nhap);
	}

	@Override
	public final void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);

		// Notifying after super.setContentView means the layout's views already exist when
		// listeners look them up through findView.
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
