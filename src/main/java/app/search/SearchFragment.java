/*
 * Search form with a date field and two linked spinners, one for provinces and one for hospitals.
 * When the view is ready, it sets both spinners over empty lists, puts today's date in the field,
 * attaches the selection listeners, takes the presenter from SearchActivity and starts loading
 * behind a loader. Provinces arriving in onProvincesLoaded become Catalog items, the first is
 * selected, and its hospitals are requested. onHospitalsLoaded maps hospitals the same way and
 * selects the first one. selectedProvince and selectedHospital hold the current choices and become
 * null when their list arrives empty.
 */
package app.search;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class SearchFragment extends BaseFragment implements ProvinceHospitalListener, BaseActivity.BackPressedListener {
    public static final int initialPosition = 0;
    public MaterialEditText dateInput;
    public SmartMaterialSpinner<Catalog> provinceSpinner, hospitalSpinner;
    public LinearLayout container;
    public ScrollView scrollView;
    public SearchPresenter presenter;
    public ArrayAdapter<Catalog> provinceAdapter, hospitalAdapter;
    public ArrayList<Catalog> provinces, hospitals;
    /**
     * Formats today's date for the field on first show, using the device locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    // currently selected province
    public Catalog selectedProvince = null;
    // currently selected hospital in dropdown menu
    public Catalog selectedHospital = null;

    public SearchFragment() {
    }

    @Override
    public final void onViewReady() {
        // The adapters wrap these exact list objects, so later loads refill the lists in place
        // instead of replacing them.
        this.provinces = new ArrayList();
        this.provinceAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, this.provinces);
        this.provinceSpinner.setAdapter(this.provinceAdapter);
        this.hospitals = new ArrayList();
        this.hospitalAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, this.hospitals);
        this.hospitalSpinner.setAdapter(this.hospitalAdapter);
        Calendar c = Calendar.getInstance();
        this.dateInput.setText(this.dateFormat.format(c.getTime()));
        this.provinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
        this.hospitalSpinner.setOnItemSelectedListener(new HospitalSpinnerListener(this));
        if (this.getActivity() != null) {
            // The presenter comes from the host activity, which creates it before adding this
            // fragment.
            this.presenter = ((SearchActivity) this.getActivity()).presenter;
        }

        // The loader covers container until a load callback sets its state to 1.
        this.showLoader2(this.container, "đang tải dữ liệu...");
        this.presenter.start2();
    }

    @Override
    public final void onProvincesLoaded(ArrayList<Province> provinces) {
        if (provinces != null && provinces.size() > 0) {
            ArrayList<Catalog> catalogItems = new ArrayList();
            Iterator iterator = provinces.iterator();

            while (iterator.hasNext()) {
                Province entry = (Province) iterator.next();
                // Provinces have no third value, so an empty string fills that slot; hospitals
                // fill it from getMA_CSYT.
                catalogItems.add(new Catalog(entry.getTinhThanhId(), entry.getTenTinh(), ""));
            }

            this.provinces.clear();
            this.provinces.addAll(catalogItems);
            this.provinceAdapter.notifyDataSetChanged();
            // The same list backs both the ArrayAdapter and the spinner's item list.
            this.provinceSpinner.setItem(this.provinces);
            // The first province is chosen in code and its hospitals are requested at once, so the
            // hospital list fills without a user tap.
            this.selectedProvince = this.provinces.get(0);
            this.provinceSpinner.setSelection(0);
            // An empty error text clears any error the spinner was showing.
            this.provinceSpinner.setErrorText("");
            this.presenter.loadHospitals(this.selectedProvince.getId());
        } else {
            this.provinceSpinner.setItem(new ArrayList());
            // A null or empty result leaves no province chosen.
            this.selectedProvince = null;
        }

        // The loader state is set on both branches, so an empty result also ends the loading view.
        this.setLoaderState2(1, this.container);
    }

    @Override
    public final void onHospitalsLoaded(ArrayList<BenhVien> hospitals) {
        if (hospitals != null && hospitals.size() > 0) {
            ArrayList<Catalog> catalogs = new ArrayList();
            Iterator iterator = hospitals.iterator();

            while (iterator.hasNext()) {
                BenhVien entry = (BenhVien) iterator.next();
                // Each hospital becomes a Catalog built from its id, its name and getMA_CSYT.
                catalogs.add(new Catalog(entry.getID_BENHVIEN(), entry.getTEN_BENHVIEN(), entry.getMA_CSYT()));
            }

            this.hospitals.clear();
            this.hospitals.addAll(catalogs);
            this.hospitalAdapter.notifyDataSetChanged();
            this.hospitalSpinner.setItem(this.hospitals);
            this.selectedHospital = this.hospitals.get(0);
            this.hospitalSpinner.setSelection(0);
            this.hospitalSpinner.setErrorText("");
        } else {
            this.hospitalSpinner.setItem(new ArrayList());
            // A null or empty result leaves no hospital chosen.
            this.selectedHospital = null;
        }

        this.setLoaderState2(1, this.container);
    }

    @Override
    public final void onBackPressed() {
    }
}
