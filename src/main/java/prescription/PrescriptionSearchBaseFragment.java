/*
 * Base for the prescription search screen, with a province spinner and a hospital spinner filled
 * by catalog loads. onViewReady takes the presenter from the PrescriptionActivity host and gives
 * each spinner an ArrayAdapter over a list of Catalog. It then attaches the selection listeners
 * and starts the province load. showProvinces maps the result into Catalog items, selects the
 * remembered province position and requests that province's hospitals. showHospitals fills the
 * hospital list and selects its first entry. Errors reset the search button's loader state and go
 * to the shared network-error handling.
 */
package prescription;

import android.widget.ArrayAdapter;
import android.widget.Button;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class PrescriptionSearchBaseFragment extends BaseFragment implements CatalogView, BaseActivity.BackPressedListener {

    public SmartMaterialSpinner<Catalog> provinceSpinner;
    public SmartMaterialSpinner<Catalog> hospitalSpinner;
    public Button searchButton;

    /**
     * Backing list of provinceAdapter, cleared and refilled in showProvinces.
     */
    public ArrayList<Catalog>   provinces;
    public ArrayAdapter<Catalog>   provinceAdapter;

    public ArrayList<Catalog>   hospitals;
    /**
     * Backing list of hospitalAdapter; showHospitals clears and refills it.
     */
    public ArrayList<Catalog>   hospitalCatalogs;
    public ArrayAdapter<Catalog> hospitalAdapter;

    public PrescriptionPresenter presenter;
    public PrescriptionActivity hostActivity;

    @Override
    public final void onViewReady() {
        // The subclass must have bound both spinners before this runs, since they are used without
        // checks.
        hostActivity = (PrescriptionActivity) getActivity();

        if (hostActivity != null) {
            presenter = hostActivity.presenter;
        }

        provinces        = new ArrayList<>();
        provinceAdapter  = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, provinces);
        provinceSpinner.setAdapter(provinceAdapter);

        hospitals        = new ArrayList<>();
        ArrayAdapter<Catalog> adapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, hospitals);
        hospitalSpinner.setAdapter(adapter);

        hospitalCatalogs = new ArrayList<>();
        hospitalAdapter  = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, hospitalCatalogs);
        hospitalSpinner.setAdapter(hospitalAdapter);

        // Choosing a province records it in the presenter's AddPatientParam and loads its
        // hospitals; choosing a hospital stores its id as the spinner tag.
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        hospitalSpinner.setOnItemSelectedListener(new HospitalSelectedListener(this));

        // presenter is used without a null check, so the host must have created it in initData
        // before this fragment's view is ready.
        presenter.loadProvinces();
    }

    @Override
    public void showProvinces(ArrayList<Province> provinceList) {
        // A null or empty list changes nothing and leaves the previous provinces in place.
        if (provinceList != null && provinceList.size() > 0) {
            ArrayList<Catalog> items = new ArrayList<>();
            for (Province province: provinceList) {
                Catalog catalog = new Catalog();
                // Each Province becomes a Catalog carrying its id and name, so both spinners share
                // one item type.
                catalog.setId(province.getTinhThanhId());
                catalog.setName(province.getTenTinh());
                items.add(catalog);
            }

            provinces.clear();
            // Both clears empty the same list, because ArrayAdapter keeps the list it was given;
            // one notifyDataSetChanged after addAll redraws it.
            provinceAdapter.clear();
            provinces.addAll(items);
            provinceAdapter.notifyDataSetChanged();

            provinceSpinner.setItem(items);
            // The saved position must be below items.size(); with 5 provinces, for example, a
            // saved position of 5 makes items.get throw IndexOutOfBoundsException.
            provinceSpinner.setSelection(presenter.getAddPatientParam().getPosition_tinh());
            provinceSpinner.setTag(items.get(presenter.getAddPatientParam().getPosition_tinh()).getId());

            // Requests hospitals for the province at the saved position, using that province's id.
            presenter.loadHospitals(items.get(presenter.getAddPatientParam().getPosition_tinh()).getId());
        }
    }

    @Override
    public void showHospitals(ArrayList<BenhVien> hospitalList) {
        if (hospitalList != null && hospitalList.size() > 0) {
            ArrayList<Catalog> items = new ArrayList<>();
            for (BenhVien hospital: hospitalList) {
                items.add(new Catalog(hospital.getID_BENHVIEN(), hospital.getTEN_BENHVIEN(), hospital.getMA_CSYT()));
            }
            // clear and addAll reuse the list object the adapter holds, so a single
            // notifyDataSetChanged redraws it.
            hospitalCatalogs.clear();
            hospitalCatalogs.addAll(items);
            hospitalAdapter.notifyDataSetChanged();
            hospitalSpinner.setItem(hospitalCatalogs);
            // After each non-empty load, the first hospital is selected and the error text is set
            // to empty.
            hospitalSpinner.setSelection(0);
            hospitalSpinner.setErrorText("");
        } else {
            // A null or empty result gives the spinner an empty item list, while hospitalCatalogs
            // keeps its earlier entries.
            hospitalSpinner.setItem(new ArrayList<>());
        }
    }

    @Override
    public void showError(Constants.NetworkError error) {
        // Sets the search button's loader state to 2, then passes the error on with false as the
        // second argument.
        setLoaderState2(2, searchButton);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Back on the search screen closes the whole activity rather than switching fragments.
        if (activity != null) {
            activity.finish();
        }
    }
}
