/*
 * Concrete doctor-choice screen. It reads the booking state from its arguments into the fields of
 * BacSiListBaseFragment. It inflates fragment_chon_bac_sy when the base class returns no view, and
 * binds the list, the search field and the back button. The fragment registers itself with
 * AccountStore during onCreate and calls notifyListeners on its own helper from onViewCreated.
 * Each edit in the search field filters the adapter's doctors.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ChonBacSiFragment extends BacSiListBaseFragment
        implements ViewFinder, ViewBinder {
    // <editor-fold desc="View Properties">
    private final AccountStore helper;

    /**
     * Root view returned by onCreateView. findView searches it and returns null once onDestroyView
     * has cleared it.
     */
    private View rootView;

    // </editor-fold>

    // <editor-fold desc="Constructor & Lifecycle">
    public ChonBacSiFragment() {
        helper = new AccountStore(7);
        new HashMap<>();
    }

    //</editor-fold>

    // <editor-fold desc="Lifecycle">
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's store is made AccountStore.currentInstance only while the arguments are read and
        // super.onCreate runs. The previous value is restored afterwards, so the order of these
        // steps matters.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        AccountStore.addListener(this);

        // Each key is read only when present, so a missing key leaves its field at its current
        // value, which is null for a fresh fragment.
        Bundle data = getArguments();

        if (data != null) {
            if (data.containsKey("bacsi")) {
                ArrayList bacSiList = (ArrayList) data.getSerializable("bacsi");
            }

            if (data.containsKey("chonBacSi")) {
                BacSi chonBacSi = (BacSi) data.getSerializable("chonBacSi");
            }

            if (data.containsKey("dangKyKhamBenhParam")) {
                // params must be supplied here, because the base onResume and onDoctorSelected
                // read it without a null check.
                params = (DangKyKhamBenhParam) data.getSerializable("dangKyKhamBenhParam");
            }

            if (data.containsKey("enableBlock")) {
                enableBlock = data.getString("enableBlock");
            }

            if (data.containsKey("khoangCachDatLichTVTX")) {
                // The argument key khoangCachDatLichTVTX fills the field khoangCachDatLich, so the
                // key and field names differ.
                khoangCachDatLich = data.getString("khoangCachDatLichTVTX");
            }

            if (data.containsKey("anhDinhKem")) {
                anhDinhKem = (ArrayList) data.getSerializable("anhDinhKem");
            }

            if (data.containsKey("flowTuVan")) {
                flowTuVan = data.getString("flowTuVan");
            }

            if (data.containsKey("textSearchTuVan")) {
                // The key textSearchTuVan fills textSearch; ChonBenhVienFragment reads the same
                // key.
                textSearch = data.getString("textSearchTuVan");
            }

            if (data.containsKey("listBacSyTuVan")) {
                listBacSyTuVan = (ArrayList) data.getSerializable("listBacSyTuVan");
            }

            if (data.containsKey("listBenhVienTuVan")) {
                listBenhVienTuVan = (ArrayList) data.getSerializable("listBenhVienTuVan");
            }
        }

        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class is used as is; the layout is inflated only as a
        // fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_chon_bac_sy, container, false);

        return rootView;
    }

    /*(ViewFinder và ViewBinder): bind các views, assign các values */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the helper captured at construction, not AccountStore.currentInstance, which
        // onCreate has already restored to its earlier value.
        helper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        // Only the view fields are cleared; adapter, presenter and params keep their values.
        super.onDestroyView();
        rootView = null;
        listView = null;
        searchEdit = null;
    }
    // </editor-fold>

    // <editor-fold desc="ViewFinder">
    @Override
    public final <T extends View> T findView(@IdRes int viewId) {
        return rootView == null ? null : rootView.findViewById(viewId);
    }
    // </editor-fold>

    // <editor-fold desc="ViewBinder">
    @Override
    public final void bindViews(ViewFinder finder) {
        // edtSearch is looked up twice: once into searchEdit and once as the TextView that
        // receives the watcher below.
        listView = finder.findView(R.id.lvDanhSachBacSi);
        searchEdit = finder.findView(R.id.edtSearch);

        final View icBack = finder.findView(R.id.ivBack);
        if (icBack != null) {
            icBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // throw npe nếu điều sau là đúng: getActivity() == null
                    returnResult();
                }
            });
        }

        final TextView edtSearch = finder.findView(R.id.edtSearch);
        if (edtSearch != null)
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // no-op
                }

                // Tìm doctor sau text change của edit view
                @Override
                public final void afterTextChanged(Editable editable) {
                    // Runs on every edit and reads the text from searchEdit rather than from the
                    // editable passed in. adapter must be set by then.
                    if (searchEdit != null && searchEdit.getEditableText() != null)
                        adapter.filterDoctors(searchEdit.getEditableText().toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // no-op
                }
            });
        // setupViews runs last, after every view field is bound and both listeners are attached.
        setupViews();
    }
    // </editor-fold>
}
