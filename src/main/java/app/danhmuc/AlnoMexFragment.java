/*
 * Lets the user pick one catalog entry for the hospital-record link form and returns the filled
 * link parameters to the calling activity. onViewReady wires the list and asks the presenter of
 * the hosting DanhMucActivity for provinces or hospitals. The presenter answers through
 * onProvincesLoaded and onBenhVienLoaded, which fill CatalogItemAdapter. A tap goes to
 * onItemPicked: a province pushes a DanhMucFragment of type 1 for that province, while a hospital
 * or gender ends the flow through finishWithResult. linkParam is handed to the presenter, so each
 * step writes into the same object.
 */
package app.danhmuc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;

/**
 * The catalog picker of the hospital-record link flow: pickerType 0 lists the provinces, 2 the
 * genders, any other type the hospitals of the province chosen before. Each pick is stored in
 * linkParam; a hospital or gender pick ends the flow with linkParam as the result.
 */
public class AlnoMexFragment extends BaseFragment
        implements ProvinceListener, BenhVienListener, BaseActivity.BackPressedListener {

    public static final int DEFAULT_CODE = 0;

    public int pickerType;
    public TuLienKetParam linkParam;
    public TextView catalogTitle;
    public ListView listView;
    public TextView searchField;
    public CatalogItemAdapter adapter;
    public DanhMucPresenter presenter;
    public Province selectedProvince;
    /**
     * Set only by a gender tap; finishWithResult needs it because a gender pick leaves csytId
     * untouched.
     */
    private boolean genderPicked;

    @Override
    public void onViewReady() {
        // presenter stays null unless the host is a DanhMucActivity, and each later use of it is
        // guarded for that case.
        if (activity instanceof DanhMucActivity) {
            presenter = ((DanhMucActivity) activity).presenter;
        }
        // A linkParam set before the view is ready is kept; otherwise the presenter's copy is
        // reused so picks from an earlier step carry over, or an empty one is made when there is
        // no presenter.
        if (linkParam == null) {
            linkParam = presenter != null ? presenter.getLinkParam() : new TuLienKetParam();
        }
        if (catalogTitle != null) {
            catalogTitle.setText(pickerType == 0 ? "Chọn tỉnh thành" : pickerType == 2 ? "Chọn giới tính" : "Chọn cơ sở y tế");
        }
        adapter = new CatalogItemAdapter(context);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItem reads the filtered list, so the position matches the row on screen.
                    onItemPicked(adapter.getItem(position));
                }
            });
        }
        // Without a presenter the list stays empty, even for genders, because the fill below is
        // skipped.
        if (presenter == null) {
            return;
        }
        presenter.setLinkParam(linkParam);
        if (pickerType == 2) {
            // The link dialog's gender field opens this screen with position 2.
            adapter.setItems(Arrays.asList("Nam", "Nữ"));
        } else if (pickerType == 0) {
            presenter.loadDanhMucs();
        } else {
            // Hospitals are requested for the province picked in the previous step, which sets
            // selectedProvince before this fragment is shown.
            presenter.loadDmBenhVien(new YeuCauHoTro("DS_CSYT_YC_HOTRO", selectedProvince));
        }
    }

    public void onItemPicked(Object item) {
        // Items are told apart by type, since one adapter holds provinces, hospitals or gender
        // strings.
        if (item instanceof Province) {
            Province province = (Province) item;
            linkParam.setTenTinh(province.getTenTinh());
            // The hospital list of this province replaces the province list on the back stack.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putSerializable("tuLienKetParam", linkParam);
            DanhMucFragment next = new DanhMucFragment();
            next.setArguments(bundle);
            next.selectedProvince = province;
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(com.briveren.it3.ralvaza.R.id.container, next)
                    .addToBackStack(null)
                    .commit();
        } else if (item instanceof BenhVien) {
            BenhVien hospital = (BenhVien) item;
            // A non-null csytId is what finishWithResult takes as a completed hospital pick.
            linkParam.setCsytId(hospital.getID_BENHVIEN());
            linkParam.setMaCSYT(hospital.getMA_CSYT());
            linkParam.setTenCSYT(hospital.getTEN_BENHVIEN());
            if (presenter != null) {
                presenter.setSelectedId(hospital.getID_BENHVIEN());
            }
            finishWithResult();
        } else if (item instanceof String) {
            linkParam.setTenGioiTinh((String) item);
            // Only the exact string "Nam" maps to code "1"; "Nữ" or any other string maps to "0".
            linkParam.setGioiTinh("Nam".equals(item) ? "1" : "0");
            genderPicked = true;
            finishWithResult();
        }
    }

    /** Ends the picker: with a chosen hospital or gender the caller gets linkParam back, else it is cancelled. */
    public void finishWithResult() {
        if (activity == null) {
            return;
        }
        // Example: a hospital tap sets csytId, so the caller gets RESULT_OK with linkParam in a
        // Bundle under "bundleKey". Backing out of the province list with no csytId and no gender
        // gives RESULT_CANCELED. A csytId already in the presenter's linkParam also counts as a
        // pick.
        if (linkParam != null && (genderPicked || linkParam.getCsytId() != null)) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("tuLienKetParam", linkParam);
            data.putExtra("bundleKey", bundle);
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // While more than one entry is on the back stack, back undoes the province-to-hospital
        // step. Only at the bottom does it close the picker through finishWithResult.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onProvincesLoaded(ArrayList<Province> provinces) {
        // The pickerType checks drop a list that does not match this screen's kind.
        if (pickerType == 0 && adapter != null) {
            adapter.setItems(provinces);
        }
    }

    @Override
    public void onBenhVienLoaded(ArrayList<BenhVien> hospitals) {
        if (pickerType != 0 && adapter != null) {
            adapter.setItems(hospitals);
        }
    }

    @Override
    public void onNetworkError(Constants.NetworkError networkError) {
        // The error is shown only as its string form, in a short toast.
        showMessage(String.valueOf(networkError));
    }

    @Override
    public void showMessage(String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The picker's rows, filtered by the text typed into the search field. */
    public static final class CatalogItemAdapter extends ArrayAdapter<Object> {
        /**
         * The full, unfiltered list; the ArrayAdapter's own list holds only the rows that pass
         * filter.
         */
        private final List<Object> allItems = new ArrayList<>();

        public CatalogItemAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        public void setItems(List<?> items) {
            allItems.clear();
            if (items != null) {
                allItems.addAll(items);
            }
            // An empty filter keeps every item, so a new list always starts unfiltered.
            filter("");
        }

        public void filter(String text) {
            // Matching is a case-insensitive substring test on the trimmed text. For example, "na"
            // keeps "Nam" and drops "Nữ", and null or blank text keeps everything.
            String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
            clear();
            for (Object item : allItems) {
                if (query.isEmpty() || label(item).toLowerCase(Locale.ROOT).contains(query)) {
                    add(item);
                }
            }
            notifyDataSetChanged();
        }

        private static String label(Object item) {
            if (item instanceof Province) {
                // String.valueOf turns a missing province name into "null", so the filter never
                // sees a null label.
                return String.valueOf(((Province) item).getTenTinh());
            }
            return String.valueOf(item);
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // simple_list_item_1 is a single TextView, so the cast holds. The text is replaced so
            // that provinces show their name instead of toString.
            View view = super.getView(position, convertView, parent);
            ((TextView) view).setText(label(getItem(position)));
            return view;
        }
    }
}
