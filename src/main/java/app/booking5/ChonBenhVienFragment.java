/*
 * Concrete hospital-choice screen. It copies the patient profile, booking params and consultation
 * fields from its arguments into BenhVienListBaseFragment. It inflates fragment_chon_benh_vien
 * when the base class supplies no view. It then binds the list, search field, district field,
 * arrow icon and district row. Tapping the arrow either opens the location picker or, when a
 * district is shown, clears it and reloads the province. Search text filters the local list and is
 * also stored in the presenter, and the base onResume reads it back to refill the field.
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
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.booking.EditTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ChonBenhVienFragment extends BenhVienListBaseFragment
        implements ViewFinder, ViewBinder {
    /**
     * Per-fragment AccountStore built with 7. It is current only during onCreate and is notified
     * after the view is created.
     */
    private final AccountStore helper;
    /**
     * Cleared in onDestroyView, after which findView returns null.
     */
    private View rootView;

    public ChonBenhVienFragment() {
        helper = new AccountStore(7);
        new HashMap<>();
    }

    // <editor-fold desc="Constructor & Lifecycle">
    @Override
        public final void onCreate(Bundle savedInstanceState) {
            // helper stays current while the arguments are read and super.onCreate runs, and the
            // earlier instance is put back afterwards. Keep that order when adding steps.
            AccountStore previous = AccountStore.currentInstance;
            AccountStore.currentInstance = helper;
            AccountStore.addListener(this);

            Bundle data = getArguments();

            if (data != null) {
                // When this key is absent, hoSoCaNhan stays null and the base onResume never uses
                // a profile district.
                if (data.containsKey("hoSoCaNhan")) {
                    Serializable s2;
                    s2 = data.getSerializable("hoSoCaNhan");
                    hoSoCaNhan = (HoSoCaNhan) s2;
                }

                // params must be supplied, because the base onResume, the arrow handler and the
                // return methods all use it.
                if (data.containsKey("dangKyKhamBenhParam")) {
                    Serializable paramsSerializable;
                    paramsSerializable = data.getSerializable("dangKyKhamBenhParam");
                    params = (DangKyKhamBenhParam) paramsSerializable;
                }

                if (data.containsKey("flowTuVan")) flowTuVan = data.getString("flowTuVan");

                if (data.containsKey("textSearchTuVan")) textSearch = data.getString("textSearchTuVan");

                if (data.containsKey("listBacSyTuVan")) {
                    Serializable s3;
                    s3 = data.getSerializable("listBacSyTuVan");
                    listBacSyTuVan = (ArrayList) s3;
                }

                if (data.containsKey("listBenhVienTuVan")) {
                    Serializable s4;
                    s4 = data.getSerializable("listBenhVienTuVan");
                    listBenhVienTuVan = (ArrayList) s4;
                }
            }

            super.onCreate(savedInstanceState);
            AccountStore.currentInstance = previous;
    }

    @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            // A non-null view from the base class wins; the layout is only inflated when it
            // returns null.
            rootView = super.onCreateView(inflater, container, savedInstanceState);

            if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_chon_benh_vien, container, false);

            return rootView;
    }

    @Override
        public final void onDestroyView() {
        super.onDestroyView();
            // rootView and all five view fields set in bindViews are cleared here; adapter and
            // presenter keep their values.
            rootView = null;
            listView = null;
            searchEdit = null;
            quanHuyenEdit = null;
            arrowIcon = null;
            quanHuyenLayout = null;
    }

    @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Notifies through the helper captured at construction, after super.onViewCreated,
            // passing this fragment.
            helper.notifyListeners(this);
    }
    // </editor-fold>

    // <editor-fold desc="ViewFinder">
    @Override
    public final <T extends View> T findView(@IdRes int viewId) {
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        listView = finder.findView(R.id.lvDsBenhVien);
        searchEdit = finder.findView(R.id.edtSearch);
        quanHuyenEdit = finder.findView(R.id.edtQuanHuyen);
        arrowIcon = finder.findView(R.id.ivDsHuyen);
        quanHuyenLayout = finder.findView(R.id.llChonQuan);

        // The back, arrow and search listeners below are attached only when their views are found.
        final View icBack = finder.findView(R.id.ivBack);
        if (icBack != null) {
            icBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnWithoutHospital();
                }
            });
        }

        if (arrowIcon != null)
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty district field opens the picker. Otherwise a tap clears the
                    // district's id and name in params and reloads hospitals by province id alone.
                    if (EditTextUtils.isTextEmpty(quanHuyenEdit)) {
                        openLocationPicker();
                    } else {
                        quanHuyenEdit.setText("");
                        params.setIdQuanHuyen("");
                        params.setTenQuanHuyen("");
                        arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                        presenter.loadHospitalsByProvince(params.getIdTinhThanh());
                    }
                }
            });

        // The same view as searchEdit, fetched again as a TextView for the watcher.
        final TextView view2 = finder.findView(R.id.edtSearch);
        if (view2 != null)
                view2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // no-op
                    }

                    // Tìm hospital sau text change của edit view
                    @Override
                    public final void afterTextChanged(Editable editable) {
                        if (searchEdit != null && searchEdit.getEditableText() != null) {
                            // This local textSearch shadows the consultation field of the same
                            // name, and that field is not changed here.
                            String textSearch = searchEdit.getEditableText().toString();
                            adapter.filterByName(textSearch);
                            // Each text change filters the local list and also passes the text to
                            // presenter.setHospitalSearchText.
                            presenter.setHospitalSearchText(textSearch);
                        }
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                        // no-op
                    }
                });
        // Called once all fields are bound and the listeners are attached.
        setupViews();
    }
    // </editor-fold>
}
