/*
 * Hosts a screen built on GpsSettingsActivity with the activity_hssk layout. onCreate points the
 * static AccountStore.currentInstance at this activity's injector only while the base onCreate
 * runs and restores the prior value afterwards. Setting the layout then calls
 * injector.notifyListeners(this) through each setContentView overload, and onViewChanged passes on
 * to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.goicapcuu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.galbemex.GpsSettingsActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class GoiCapCuuActivity_
	extends GpsSettingsActivity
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
	public GoiCapCuuActivity_()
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

		// The base onCreate runs with this activity's injector as the current instance, after this
		// activity has been added as a listener.
		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_hssk);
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
		// Looks the id up in the current content view through findViewById; the result is cast to
		// whatever view type the caller expects.
		return findViewById(id);
	}
	// endregion
}
