/*
 * The concrete catalog picker, which adds view creation and binding to AlnoMexFragment. onCreate
 * reads the "type" argument and registers with AccountStore while this fragment's own store is
 * installed as AccountStore.currentInstance. onCreateView keeps the base view or inflates
 * fragment_danh_muc. onViewCreated notifies the fragment's store with this fragment. bindViews
 * finds views through the given ViewFinder, which here resolves against rootView, and wires the
 * back icon and live search filtering. onDestroyView drops every view reference.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class CatalogListFragment extends AlnoMexFragment implements ViewFinder, ViewBinder {

	public static final int DEFAULT_TYPE = 0;
	public final AccountStore viewInjector;
	public View rootView;
	
	public CatalogListFragment() {
		this.viewInjector = new AccountStore(7);
		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Install this fragment's notifier while registering, then restore the previous one.
		AccountStore tmpInstance = this.viewInjector;
		// The previous currentInstance is kept so it can be put back at the end, after
		// super.onCreate has run with this fragment's store installed.
		AccountStore lInstance = AccountStore.currentInstance;
		AccountStore.currentInstance = tmpInstance;
		AccountStore.addListener(this);
		Bundle data = getArguments();
		// Without a "type" argument the field stays 0, which selects the province list in onResume
		// and onCatalogClick.
		if (data != null && data.containsKey("type")) {
			this.type = data.getInt("type");
		}
		super.onCreate(savedInstanceState);
		AccountStore.currentInstance = lInstance;
	}

	@Override
	public final <T extends View> T findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, which makes the null checks in
		// bindViews skip wiring.
		return this.rootView == null ? null : this.rootView.findViewById(id);
	}

	@Override
	public final void bindViews(ViewFinder finder) {
		View findViewById = finder.findViewById(R.id.tvTenChucNang);
		this.titleView = (TextView) findViewById;
		View findViewById2 = finder.findViewById(R.id.lvDsDanhMuc);
		this.listView = (ListView) findViewById2;
		View findViewById3 = finder.findViewById(R.id.edtSearch);
		this.searchEdit = (MaterialEditText) findViewById3;
		View view = finder.findViewById(R.id.ivBack);
		if (null != view) {
			view.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					CatalogListFragment.this.activity.getSupportFragmentManager().popBackStack();
				}
			});
		}
		// The same edtSearch view is looked up a second time, as a TextView, to attach the
		// watcher.
		TextView searchEdit = finder.findViewById(R.id.edtSearch);
		if (null != searchEdit) {
			searchEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public final void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				}
				
				@Override
				public final void afterTextChanged(Editable s) {
					if (CatalogListFragment.this.searchEdit != null && CatalogListFragment.this.searchEdit.getEditableText() != null) {
						// Passes the whole current text on every edit; it relies on catalogAdapter
						// having been created in onViewReady.
						CatalogListFragment.this.catalogAdapter.filter(CatalogListFragment.this.searchEdit.getEditableText().toString());
					}
					
				}
			});
		}
		setupViews();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// A view from the base class wins; the layout is inflated without attaching only when the
		// base returns null.
		this.rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_danh_muc, viewGroup, false);
		}
		return this.rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// After this, findViewById returns null, so nothing keeps the destroyed view tree.
		this.rootView = null;
		this.titleView = null;
		this.listView = null;
		this.searchEdit = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notification happens after the base setup, with this fragment as the argument.
		this.viewInjector.notifyListeners(this);
	}
}
