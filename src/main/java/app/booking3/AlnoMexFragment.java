/*
 * A pick-one list screen for exam registration, where the int type chooses the catalog (provinces,
 * districts, exam requests, clinics or doctors). onViewReady takes the presenter from the host
 * RegisterExamActivity and attaches an empty CatalogAdapter. onResume sets the title and asks that
 * presenter to load the list for the current type. The presenter's loaded callbacks turn each
 * model into Catalog rows for the adapter. onCatalogClick writes the chosen entry back into the
 * shared presenter and then pops the back stack, or for type 0 moves to the next screen, so the
 * choice outlives this fragment.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.CatalogAdapter;

@SuppressLint("NonConstantResourceId")
public class AlnoMexFragment extends BaseFragment
		implements CatalogDataView, CatalogAdapter.OnCatalogClickListener, BaseActivity.BackPressedListener {
	
	public ListView listView;
	public TextView titleView;
	public MaterialEditText searchEdit;
	public int type;
	public CatalogAdapter catalogAdapter;
	public RegisterExamPresenter presenter;
	
	@Override
	public final void onViewReady() {
		if (this.activity != null) {
			// The cast needs the host to be a RegisterExamActivity; if activity is null the
			// presenter stays null, and onResume and onCatalogClick use it without a check.
			this.presenter = ((RegisterExamActivity) this.activity).presenter;
		}
		// The adapter starts empty; rows only arrive through replaceItems in the loaded callbacks.
		this.catalogAdapter = new CatalogAdapter(this.context, new ArrayList<>(), this);
		this.listView.setAdapter(this.catalogAdapter);
		setLoaderState2(1, this.listView);
	}
	
	@Override
	public final void onCatalogClick(Catalog catalogItem) {
		// Types 4, 5 and 6 each fill one id/name pair in the offline param (request, clinic,
		// doctor) and return to the previous screen; a null item stores "" in both fields.
		if (this.type == 4) {
			this.presenter.getOfflineParam().setMaYeuCauKham(catalogItem == null ? "" : catalogItem.getId());
			this.presenter.getOfflineParam().setYeuCauKham(catalogItem != null ? catalogItem.getName() : "");
			this.activity.getSupportFragmentManager().popBackStack();
		} else if (this.type == 5) {
			this.presenter.getOfflineParam().setIdPhongKham(catalogItem == null ? "" : catalogItem.getId());
			this.presenter.getOfflineParam().setTenPhongKham(catalogItem != null ? catalogItem.getName() : "");
			this.activity.getSupportFragmentManager().popBackStack();
		} else if (this.type == 6) {
			this.presenter.getOfflineParam().setIdBacSy(catalogItem == null ? "" : catalogItem.getId());
			this.presenter.getOfflineParam().setTenBacSy(catalogItem != null ? catalogItem.getName() : "");
			this.activity.getSupportFragmentManager().popBackStack();
		} else if (this.type != 1) {
			if (this.type == 0) {
				// The item id goes to setPhone and the name to setAddress, and the hospital chosen
				// earlier in the offline param is reset to id 0 with an empty name.
				this.presenter.setPhone(catalogItem == null ? "" : catalogItem.getId());
				this.presenter.setAddress(catalogItem == null ? "" : catalogItem.getName());
				this.presenter.getOfflineParam().setIdBenhVien(0);
				this.presenter.getOfflineParam().setTenBenhVien("");
				// type is changed before the call below, so setType at the end reports 2, not 0.
				this.type = 2;
				((RegisterExamActivity) this.activity).openScreenByType(2);
			}
		} else {
			// Type 1 stores the item id as the hospital code (or "" for null), then
			// refreshRegistration runs before the screen is popped.
			this.presenter.setHospitalCode(catalogItem != null ? catalogItem.getId() : "");
			if (catalogItem != null) {
				catalogItem.getName();
			}
			this.presenter.refreshRegistration();
			this.activity.getSupportFragmentManager().popBackStack();
		}
		// Runs after every branch and passes the item as is, even when it is null.
		this.presenter.setCatalog(catalogItem);
		this.presenter.setType(this.type);
	}
	
	@Override
	public final void onNetworkError(Constants.NetworkError networkError) {
		// Errors use loader state 2; both successful loads and onViewReady use state 1.
		setLoaderState2(2, this.listView);
		handleNetworkError2(networkError, false);
	}
	
	@Override
	public final void onProvincesLoaded(ArrayList<ProvinceHIS> provinceList) {
		setLoaderState2(1, this.listView);
		// A null or empty result leaves the previous rows in place and only resets the loader; the
		// other loaded callbacks below follow the same rule.
		if (provinceList != null && provinceList.size() > 0) {
			ArrayList<Catalog> catalog = new ArrayList<>();
			
			for (ProvinceHIS logic : provinceList) {
				// Province code becomes the row id and province name the row label; the third
				// Catalog field is always empty here.
				catalog.add(new Catalog(logic.getMaTinh(), logic.getTenTinh(), ""));
			}
			this.catalogAdapter.replaceItems(catalog);
		}
		
	}
	
	@Override
	public final void onDistrictsLoaded(ArrayList<District> districtList) {
		setLoaderState2(1, this.listView);
		if (districtList != null && districtList.size() > 0) {
			ArrayList<Catalog> catalog = new ArrayList<>();
			
			for (District logic : districtList) {
				// District code is the id and the district name is the label.
				catalog.add(new Catalog(logic.getMaQuan(), logic.getTenQuanHuyen(), ""));
			}
			this.catalogAdapter.replaceItems(catalog);
		}
		
	}
	
	@Override
	public final void onDoctorsLoaded(ArrayList<BacSi> doctorList) {
		setLoaderState2(1, this.listView);
		if (doctorList != null && doctorList.size() > 0) {
			ArrayList<Catalog> catalog = new ArrayList<>();
			
			for (BacSi logic : doctorList) {
				// Doctor id and doctor name become the row.
				catalog.add(new Catalog(logic.getID_BACSI(), logic.getTEN_BACSI(), ""));
			}
			this.catalogAdapter.replaceItems(catalog);
		}
		
	}
	
	@Override
	public final void onBackPressed() {
		// Leaving by back writes nothing, so the presenter keeps whatever was selected before.
		this.activity.getSupportFragmentManager().popBackStack();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		String dangTaiDuLieu = getResources().getString(R.string.dang_tai_du_lieu);
		// The loader is shown before each request; the loaded callbacks and onNetworkError replace
		// it.
		showLoader2(this.listView, dangTaiDuLieu);
		// onResume runs again on each return to this fragment, so the list is reloaded every time;
		// types 2 and 3 only show the loader and load nothing here.
		if (this.type == 0) {
			this.presenter.submitRegistration();
			this.titleView.setText(R.string.tinhthanh);
		} else if (this.type == 1) {
			this.presenter.selectTimeSlot(this.presenter.getRegistrationTime(), String.valueOf(1));
			this.titleView.setText(R.string.quanhuyen);
		} else if (this.type == 4) {
			this.titleView.setText(R.string.yeucaukham);
			// Each of types 4, 5 and 6 filters by the other two selections and never by its own:
			// requests use hospital, clinic and doctor; clinics use hospital, request and doctor;
			// doctors use hospital, clinic and request.
			this.presenter.updatePatientType(this.presenter.getOfflineParam().getIdBenhVien(),
					this.presenter.getOfflineParam().getIdPhongKham(),
					this.presenter.getOfflineParam().getIdBacSy());
		} else if (this.type == 5) {
			this.titleView.setText(R.string.phongkham);
			this.presenter.selectCategory(this.presenter.getOfflineParam().getIdBenhVien(),
					this.presenter.getOfflineParam().getMaYeuCauKham(),
					this.presenter.getOfflineParam().getIdBacSy());
		} else if (this.type == 6) {
			this.titleView.setText(R.string.khambenh_bacsi);
			this.presenter.loadDoctorSchedule(this.presenter.getOfflineParam().getIdBenhVien(),
					this.presenter.getOfflineParam().getIdPhongKham(),
					this.presenter.getOfflineParam().getMaYeuCauKham());
		}
		
	}
	
	@Override
	public final void onClinicsLoaded(ArrayList<PhongKham> clinicList) {
		setLoaderState2(1, this.listView);
		if (clinicList != null && clinicList.size() > 0) {
			ArrayList<Catalog> catalog = new ArrayList<>();
			
			for (PhongKham clinic : clinicList) {
				// Clinic code and name map to row id and label.
				catalog.add(new Catalog(clinic.getMA(), clinic.getTEN(), ""));
			}
			this.catalogAdapter.replaceItems(catalog);
		}
		
	}
	
	@Override
	public final void onRequestsLoaded(ArrayList<YeuCauKham> requestList) {
		setLoaderState2(1, this.listView);
		if (requestList != null && requestList.size() > 0) {
			ArrayList<Catalog> catalog = new ArrayList<>();
			
			for (YeuCauKham request : requestList) {
				// Request code and name map to row id and label.
				catalog.add(new Catalog(request.getMA(), request.getTEN(), ""));
			}
			this.catalogAdapter.replaceItems(catalog);
		}
		
	}
}
