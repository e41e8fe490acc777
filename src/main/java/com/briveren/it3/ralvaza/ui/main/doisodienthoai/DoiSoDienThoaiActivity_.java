/*
 * Hosts a screen built on OtpActivity that takes its fragment choice from the "fragmentIndex"
 * intent extra and binds the flContainer frame once the layout is set. onCreate reads the extra
 * and swaps the static AccountStore.currentInstance to this activity's injector around the base
 * onCreate, then sets activity_dang_ky. Every setContentView overload notifies the injector's
 * listeners after the base class installs the views.
 */
package com.briveren.it3.ralvaza.ui.main.doisodienthoai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.otp2.OtpActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class DoiSoDienThoaiActivity_
	extends OtpActivity
	implements ViewFinder, ViewBinder
{
	public final AccountStore injector = new AccountStore(7);

	public static final int defaultIndex;

	static
	{
		defaultIndex = 0;
	}

	public DoiSoDienThoaiActivity_()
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

		{
			// The extra is read before super.onCreate so the base class already sees
			// fragmentIndex; with no extras or no such key the field keeps its existing value.
			Bundle bundle = getIntent().getExtras();

			if (bundle != null
					&& bundle.containsKey("fragmentIndex"))
				this.fragmentIndex = bundle.getInt("fragmentIndex");
		}

		super.onCreate(savedInstanceState);

		AccountStore.currentInstance = previousInstance;

		setContentView(R.layout.activity_dang_ky);
	}

	@Override
	public final void onViewChanged(ViewFinder viewFinder)
	{
		// container is assigned before onAfterView runs; the cast throws ClassCastException if the
		// view under that id is not a FrameLayout.
		this.container = (FrameLayout) viewFinder.findView(R.id.flContainer);

		onAfterView();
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

		// getIntent now returns newIntent, so fragmentIndex follows the latest intent, but only
		// when that intent carries the key.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null
				&& bundle.containsKey("fragmentIndex"))
			this.fragmentIndex = bundle.getInt("fragmentIndex");
	}

	@Override
	public final <T extends View> T findView(int id)
	{
		return findViewById(id);
	}
}
