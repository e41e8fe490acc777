/*
 * Shows the antigen catalog. onViewReady sets the title, attaches an empty AntigenAdapter, shows a
 * loader and asks the presenter to load the catalog, and showHistory puts the result into the
 * adapter. Back pops the stack.
 */
package app.patient.antigen;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.HistoryListView;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class AntigenListFragment extends BaseFragment implements BaseActivity.BackPressedListener, AntigenAdapter.AntigenSelectListener, HistoryListView {

  public TextView titleView;
  public ListView listView;
  public MaterialEditText searchField;
  public AntigenAdapter adapter;
  public ShareHealthPresenter presenter;

  @Override
  public final void onViewReady() {
    titleView.setText(R.string.khang_nguyen);
    // The adapter starts empty, so its allItems copy has nothing until showHistory adds to it.
    this.adapter = new AntigenAdapter(this.context, new ArrayList(), this);
    this.listView.setAdapter(this.adapter);
    if (this.activity != null) {
      this.presenter = ((HomeActivity) this.activity).presenter;
    }
    String l = getString(R.string.dang_tai_du_lieu);
    this.showLoader2(this.listView, l);
    this.presenter.loadAntigenCatalog();
  }

  @Override
  public final void showHistory(ArrayList items) {
    this.setLoaderState2(1, this.listView);
    AntigenAdapter adapter = this.adapter;
    // items is replaced while allItems is only appended to, and allItems is the list the search
    // filter in AntigenSearchFragment rebuilds from.
    adapter.items.clear();
    adapter.items.addAll(items);
    adapter.allItems.addAll(adapter.items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onBackPressed() {
    if (this.getActivity() != null) {
      this.getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
  }
}
