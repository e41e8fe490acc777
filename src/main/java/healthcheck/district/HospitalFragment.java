/*
 * Concrete picker built on layout fragment_chon_benh_vien. onCreate runs the base creation with
 * its own AccountStore installed as current. bindViews wires the list, search box, district input,
 * arrow, empty view and district layout into BaseHospitalFragment's fields and attaches the back,
 * arrow and search handlers. The arrow either clears districtInput and reloads the list for the
 * presenter's area, or opens the district list. Views are found through rootView, from
 * onCreateView until onDestroyView.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import app.iot.DispatchCallback;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class HospitalFragment extends BaseHospitalFragment implements ViewFinder, ViewBinder {

    public View rootView;
    /**
     * This scope, built with argument 7, is current only while onCreate runs the base creation,
     * and it is notified from onViewCreated.
     */
    public final AccountStore scope = new AccountStore(7);
    public HospitalFragment() {
        new HashMap();
    }


    @Override
    public  <T extends View> T findView(int id) {
        // Returns null outside the view's lifetime, hence the null checks on the optional views in
        // bindViews.
        return rootView == null ? null : rootView.findViewById(id);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Install this fragment's scope while the base class is created, then restore the previous one.
        AccountStore old = AccountStore.currentInstance;
        AccountStore.currentInstance = scope;
        // The fragment is registered with AccountStore before the base creation runs under this
        // scope.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);


        AccountStore.currentInstance = old;
    }

    @Override
    public void bindViews(ViewFinder finder) {
        listView = (ListView) finder.findView(R.id.lvDsBenhVien);
        searchInput = (MaterialEditText) finder.findView(R.id.edtSearch);
        districtInput = (MaterialEditText) finder.findView(R.id.edtQuanHuyen);
        arrowIcon = (ImageView) finder.findView(R.id.ivDsHuyen);
        noDataLayout = (LinearLayout) finder.findView(R.id.llNoData);
        districtLayout = (LinearLayout) finder.findView(R.id.llChonQuan);

        View ivBack = finder.findView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the same confirmation as onBackPressed, answered by the same callback.
                    DialogUtils.showCloseConfirmDialog(HospitalFragment.this.context,
                        "Th\u00f4ng b\u00e1o",
                        "Th\u00f4ng tin ch\u01b0a \u0111\u01b0\u1ee3c l\u01b0u, b\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t?",
                        new DispatchCallback(HospitalFragment.this, 1));
                }
            });
        }


        if (arrowIcon != null) {
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With text in districtInput, the arrow clears it, resets the presenter's
                    // selection, shows the down-arrow icon and reloads the list. With an empty
                    // field it opens the district list instead.
                    if (!DrmHelper.isTextEmpty(districtInput)) {
                        HospitalFragment.this.districtInput.setText("");
                        // resetSelection runs before getDiaPhuong is read, so the reload uses
                        // whatever area the presenter holds after the reset.
                        HospitalFragment.this.presenter.resetSelection();
                        HospitalFragment.this.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                        // If no named area remains after the reset, the field is still cleared but
                        // no reload starts.
                        if (HospitalFragment.this.presenter.getDiaPhuong() != null && FormatUtils.isNotBlank(HospitalFragment.this.presenter.getDiaPhuong().getTenDiaPhuong())) {
                            String content = HospitalFragment.this.getResources().getString(R.string.dang_tai_du_lieu);
                            HospitalFragment.this.showLoader2(HospitalFragment.this.listView, content);
                            HospitalFragment.this.presenter.loadBenhVien(HospitalFragment.this.presenter.getDiaPhuong().getMaDiaPhuong());
                            return;
                        }
                    } else {
                        // loadHospitals opens DistrictFragment at level "2" under the presenter's
                        // area code.
                        HospitalFragment.this.loadHospitals();
                    }
                }
            });
        }

        TextView edtTextSearch = (TextView) finder.findView(R.id.edtSearch);
        if (edtTextSearch != null) {
            edtTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // searchInput is null after onDestroyView, so late text events do nothing;
                    // otherwise the full current text refilters the adapter.
                    if (HospitalFragment.this.searchInput != null && HospitalFragment.this.searchInput.getEditableText() != null) {
                        HospitalFragment.this.adapter.filter(HospitalFragment.this.searchInput.getEditableText().toString());
                    }
                }
            });
        }


        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view supplied by the base class is used when there is one; otherwise
        // fragment_chon_benh_vien is inflated.
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_benh_vien,container,false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Every view reference bound in bindViews is released, because the fragment can outlive
        // its view on the back stack.
        rootView = null;
        listView = null;
        searchInput = null;
        districtInput = null;
        arrowIcon = null;
        noDataLayout = null;
        districtLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // This fragment's scope is notified after the base class has handled the new view.
        scope.notifyListeners(this);
    }
}
