/*
 * Shows a list of catalog entries in a WeldeTraActivity and picks what to load by the integer
 * type. onResume takes the activity's SharePresenter and, for types 4 to 7, starts a load; the
 * presenter then calls back onHoSoLoaded, onCatalogsLoaded, onNetworkError or onMessage. A tap on
 * an entry hands it to the presenter and switches the host to the matching tab. The subclass must
 * set type, titleView and listView before these calls.
 */
package category;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.CatalogAdapter;
import app.weldetra.WeldeTraActivity;
import app.weldetra.HoSoIotResultCallback;
import app.weldetra.SharePresenter;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.HoSoIOT;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId") public class BaseCategoryFragment extends BaseFragment implements HoSoIotResultCallback, CatalogAdapter.OnCatalogClickListener, BaseActivity.BackPressedListener {

	public WeldeTraActivity host;
	/**
	 * Null or any value outside 4 to 7 means onResume loads nothing and taps are ignored.
	 */
	public Integer type;
	public CatalogAdapter adapter;
	public SharePresenter presenter;
	public TextView titleView;
	public MaterialEditText searchView;
	public ListView listView;

	@Override
	public final void onResume() {
		super.onResume();
		// The activity must be a WeldeTraActivity. presenter is only assigned while an activity
		// is attached, and the calls below need it.
		if(activity != null) {
			host = (WeldeTraActivity) activity;
			presenter = host.presenter;
		}

		// Types 4 and 7 both load share history with the info-page title. They differ only in how
		// a tap is handled and in whether the "Tất cả" entry is added.
		if(type != null && (type == 4 || type == 7)) {
			String msg = getResources().getString(R.string.dang_tai_du_lieu);
			showLoader2(listView, msg);
			titleView.setText(R.string.title_fragment_info_page);
			presenter.loadShareHistory();
		}
		else if(type != null && type == 5) {
			String msg = getResources().getString(R.string.dang_tai_du_lieu);
			showLoader2(listView, msg);
			titleView.setText(R.string.title_fragment_info_page);
			presenter.loadHoSoDuocChiaSeIOT();
		}
		else if(type != null && type == 6) {
			String msg = getResources().getString(R.string.dang_tai_du_lieu);
			showLoader2(listView, msg);
			titleView.setText(R.string.quan_he);
			presenter.loadRelationships();
		}
	}

	@Override
	public final void onViewReady() {
		if(activity != null) {
			host = (WeldeTraActivity) activity;
		}
		// Starts empty; the list fills when the presenter reports results through onHoSoLoaded or
		// onCatalogsLoaded.
		adapter = new CatalogAdapter(context, new ArrayList<>(), this);
		listView.setAdapter(adapter);
		setLoaderState2(1, listView);
	}

	@Override
	public final void onCatalogClick(Catalog catalog) {

		// Taps do nothing until onResume has set presenter. Types 4 and 5 both set the default
		// catalog but open tabs 0 and 1, while 6 and 7 both open tab 2 through different setters.
		if(presenter != null && type != null && type == 4) {
			presenter.setDefaultCatalog(catalog);
			host.tabIndex = 0;
		}

		else if(presenter != null && type != null && type == 5) {
			presenter.setDefaultCatalog(catalog);
			host.tabIndex = 1;
		}

		else if(presenter != null && type != null && type == 6) {
			presenter.setSelectedCatalog(catalog);
			host.tabIndex = 2;
		}

		else if(presenter != null && type != null && type == 7) {
			presenter.setSecondaryCatalog(catalog);
			host.tabIndex = 2;
		}

		else return;
		host.showTabFragment();
	}

	@Override
	public final void onNetworkError(final Constants.NetworkError networkError) {
		setLoaderState2(2, listView);
		handleNetworkError2(networkError, false);
	}

	@Override public final void onMessage(String message) {
		// Passes null instead of listView, unlike the other loader calls.
		setLoaderState2(2, null);
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onHoSoLoaded(ArrayList<HoSoIOT> hs)
	{
		setLoaderState2(1, listView);
		ArrayList<Catalog> catalogs = new ArrayList<>();
		// Every type except 7 gets a leading "Tất cả" entry with an empty id. A null type gets
		// none, because the null check fails first.
		if(type != null && type != 7) {
			catalogs.add(new Catalog("", "Tất cả", ""));
		}
		if(hs != null && hs.size() > 0)
		{
			for(HoSoIOT h : hs)
			{
				catalogs.add(new Catalog(h.getPatientId(), h.getFullName(), ""));
			}
		}
		adapter.replaceItems(catalogs);
	}

	@Override
	public final void onBackPressed() {
		activity.getSupportFragmentManager().popBackStack();
	}

	@Override
	public final void onCatalogsLoaded(ArrayList<Catalog> items) {
		setLoaderState2(1, listView);
		adapter.replaceItems(items);
	}
}
