/*
 * Builds the concrete catalog-list screen on BaseCategoryFragment: it inflates or reuses the
 * layout, binds the title, list, search box and back button, and filters the list as the user
 * types. type comes from the "type" argument in onCreate. onViewCreated asks this fragment's own
 * AccountStore to notify its listeners, with the fragment passed as the finder. The view fields
 * are cleared in onDestroyView, so they stay null until the view is rebuilt.
 */
package category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId") public final class CategoryFragment extends BaseCategoryFragment implements ViewFinder, ViewBinder {

	public View rootView;
	/**
	 * This fragment's own store, made current only while onCreate runs.
	 */
	public final AccountStore tracker = new AccountStore(7);

	public static final int DEFAULT_MODE = 0;

	public CategoryFragment() {
		final HashMap<String, Integer> availableLookupCategory = new HashMap<>();
	}

	@Override
	public final <T extends View> T findView(int viewId) {
		@SuppressWarnings("unchecked")
		T t = rootView == null? null : (T) rootView.findViewById(viewId);
		return t;
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		// Register this fragment with its own store while the superclass is created, then restore the previous one
		AccountStore previous = AccountStore.currentInstance;
		AccountStore.currentInstance = tracker;
		AccountStore.addListener(this);
		Bundle argument = getArguments();
		// type is read before super.onCreate, so it is already set when the superclass creation
		// runs.
		if(argument != null && argument.containsKey("type")) {
			type = (Integer) argument.getSerializable("type");
		}
		super.onCreate(savedInstanceState);
		AccountStore.currentInstance = previous;
	}

	@Override public final void bindViews(ViewFinder finder)
	{
		titleView = finder.findView(R.id.tvTenChucNang);
		listView = finder.findView(R.id.lvDsDanhMuc);
		// searchView and inputSearch below look up the same id, so the listener is attached to the
		// view whose text is filtered.
		searchView = finder.findView(R.id.edtSearch);

		View ivBack = finder.findView(R.id.ivBack);
		if(ivBack != null)
		{
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.getSupportFragmentManager().popBackStack();
				}
			});
		}

		TextView inputSearch = finder.findView(R.id.edtSearch);
		if(inputSearch != null)
		{
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence s, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable e) {
					// Filters the adapter with the whole current text after each edit. It needs
					// the adapter from onViewReady to exist first.
					if(searchView != null && searchView.getEditableText() != null)
						adapter.filter(searchView.getEditableText().toString());
				}
			});
		}
		
		setupViews();
	}

	@Override public final void onDestroyView() {
		super.onDestroyView();
		// Dropping these references makes findView return null and lets the old view be freed
		// while the fragment lives on.
		rootView = null;
		titleView = null;
		listView = null;
		searchView = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after the superclass setup, so listeners that bind through findView find the new
		// rootView.
		tracker.notifyListeners(this);
	}

	@Override public final View onCreateView(
			LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Uses the superclass view if it supplies one; otherwise it inflates fragment_danh_muc
		// without attaching it, because the fragment manager adds the returned view itself.
		rootView = super.onCreateView (inflater, container, savedInstanceState);
		if(rootView == null) {
			rootView = inflater.inflate (R.layout.fragment_danh_muc, container, false);
		}
		return rootView;
	}
}
