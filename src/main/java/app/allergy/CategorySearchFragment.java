/*
 * Gives CategoryListFragment its concrete layout, view lookup and text search. onCreate reads the
 * "type" argument into selectedType while this fragment's AccountStore is installed as the current
 * one. onCreateView keeps the root view so findViewById can serve bindViews, and onViewCreated
 * then notifies the helper's listeners. Typing in the search box rebuilds the adapter's visible
 * list from its original snapshot.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class CategorySearchFragment extends CategoryListFragment implements ViewFinder, ViewBinder {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this fragment's helper the current one while creating, then restore the previous one
		AccountStore currentHelper = bindingHelper;
		AccountStore previousHelper = AccountStore.currentInstance;
		AccountStore.currentInstance = currentHelper;
		AccountStore.addListener(this);
		Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("type")) {
			// Only set when the key is present, so without it selectedType keeps its int default
			// of 0.
			selectedType = arguments.getInt("type");
		}

		super.onCreate(savedInstanceState);
		// Restored after super.onCreate, so the swap covers only this fragment's creation.
		AccountStore.currentInstance = previousHelper;
	}

	public CategorySearchFragment() {
		new HashMap<>();
	}


	public View rootView;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the view references cleared after the view is destroyed, findViewById returns null
		// until onCreateView runs again.
		rootView = null;
		titleView = null;
		listView = null;
		searchEdit = null;

	}

	@Override
	public <T extends View> T findViewById(int id) {

		if (rootView == null) return null;

		return rootView.findViewById(id);

	}

	@Override
	public void bindViews(ViewFinder finder) {

		titleView = finder.findViewById(R.id.tvTenChucNang);
		listView = finder.findViewById(R.id.lvDsDanhMuc);
		searchEdit = finder.findViewById(R.id.edtSearch);

		View ivBack = finder.findViewById(R.id.ivBack);
		if (ivBack != null)
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popBackStack();
				}
			});

		TextView edtSearch = finder.findViewById(R.id.edtSearch);
		if (edtSearch != null) {
			edtSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public final void afterTextChanged(Editable editable) {
					CategoryListFragment fragment = CategorySearchFragment.this;
					MaterialEditText searchEdit = fragment.searchEdit;
					if (searchEdit != null && searchEdit.getEditableText() != null) {
						CategoryListAdapter adapter = fragment.adapter;
						String s = fragment.searchEdit.getEditableText().toString();
						// The key is trimmed, lowercased and passed through removeAccents; each
						// original item is lowercased and passed through the same method, so both
						// sides are compared in one form.
						String key = FormatUtils.removeAccents(s.trim().toLowerCase());
						adapter.items.clear();
						// A key that is empty after trimming, such as three spaces, restores every
						// original item.
						if (key.isEmpty()) {
							adapter.items.addAll(adapter.originalItems);
						} else {
							ArrayList<String> listSearch = new ArrayList<>();
							for (String o : adapter.originalItems) {
								final String filterItem = FormatUtils.removeAccents(o.toLowerCase());
								if (filterItem.contains(key)) {
									listSearch.add(o);
								}
							}
							// With no match the visible list stays empty, since it was cleared
							// above.
							if (listSearch.size() > 0) {
								ArrayList<String> items = adapter.items;
								items.addAll(listSearch);
							}
						}

						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}
			});
		}

		setupViews();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindingHelper.notifyListeners(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is used when it returns one; otherwise fragment_danh_muc is inflated.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
		}
		return rootView;
	}

	/**
	 * Created at construction, so it is non-null when onCreate installs it as
	 * AccountStore.currentInstance.
	 */
	public final AccountStore bindingHelper = new AccountStore(7);


}
