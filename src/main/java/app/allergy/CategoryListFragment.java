/*
 * Shows a category picker whose contents depend on selectedType, using CategoryListAdapter both as
 * the display list and as the source for later filtering. onViewReady builds the empty adapter and
 * hides the search box; onResume then fills it, so the adapter must already exist when onResume
 * runs. Back navigation pops the host's fragment back stack.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class CategoryListFragment extends BaseFragment implements BaseActivity.BackPressedListener,
		CategoryListAdapter.OnCategoryClickListener {

	public ListView listView;
	public MaterialEditText searchEdit;
	public TextView titleView;

	public CategoryListAdapter adapter;
	public int selectedType;
	public PatientRecordPresenter viewModel;

	@Override
	public final void onViewReady() {
		if (viewModel == null && getActivity() != null) {
			// Only fetched when not already set; the cast assumes the host is a
			// FragmentHostActivity.
			viewModel = ((FragmentHostActivity) getActivity()).recordPresenter;
		}

		adapter = new CategoryListAdapter(this.context, new ArrayList<>(), this);
		listView.setAdapter(adapter);
		searchEdit.setVisibility(View.GONE);

		setLoaderState2(1, listView);
	}

	@Override
	public final void onBackPressed() {
		popBackStack();
	}

	@Override
	public final void onResume() {
		super.onResume();
		String strLoadData = this.getResources().getString(R.string.dang_tai_du_lieu);
		showLoader2(listView, strLoadData);
		// Only the zero type has data here. For it, the two fixed labels replace both the visible
		// and the original lists, so a later search filters exactly these two.
		if (selectedType == Constants.SingleOption.zero.intValue()) {
			setLoaderState2(1, listView);
			ArrayList<String> danhSachKy = new ArrayList<>();
			danhSachKy.add("Chắc chắn");
			danhSachKy.add("Nghi ngờ");
			final CategoryListAdapter adapter = (CategoryListAdapter) this.adapter;
			adapter.items.clear();
			adapter.items.addAll(danhSachKy);
			adapter.originalItems.clear();
			adapter.originalItems.addAll(adapter.items);
			adapter.notifyDataSetChanged();
			titleView.setText(R.string.app_bar_khang_dinh);
		}
	}

	public CategoryListFragment() {
		new ArrayList<>();
	}

	public final void popBackStack() {
		if (getActivity() != null) {
			((FragmentHostActivity) getActivity()).getSupportFragmentManager().popBackStack();
		}
	}
}
