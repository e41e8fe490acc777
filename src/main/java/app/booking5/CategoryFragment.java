/*
 * Concrete list-and-search screen built on CatalogSelectFragment. It reads the booking parameter,
 * service data and suggestion lists from its arguments into inherited fields, inflates a category
 * layout, binds the title, list and search box, and filters the inherited adapter as the user
 * types. Creation runs with this fragment's AccountStore installed as the current instance. After
 * onViewCreated, that store's listeners are notified with this fragment as the ViewFinder. View
 * references are dropped again when the view is destroyed.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class CategoryFragment
extends CatalogSelectFragment
implements ViewFinder, ViewBinder {
    /**
     * Per-instance store, made the current one during onCreate and notified in onViewCreated.
     */
    public final AccountStore injector = new AccountStore(7);
    /**
     * Set by the inflating onCreateView and nulled in onDestroyView; findView returns null
     * whenever it is null.
     */
    public View rootView;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's notifier is the current one while it is being created
        AccountStore accountStore = injector;
        // Saved so the earlier current instance is put back after super.onCreate, limiting the
        // swap to this creation.
        AccountStore previousStore = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);
        // Every key is optional: a missing key leaves the inherited field as it was, and a null
        // bundle skips them all.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                dangKyKhamBenhParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
            if (arguments.containsKey("enableBlock")) {
                // The key names differ from the fields: "enableBlock" fills serviceId and
                // "khoangCachDatLichTVTX" fills serviceTitle, so senders must use exactly these
                // keys.
                serviceId = arguments.getString("enableBlock");
            }
            if (arguments.containsKey("khoangCachDatLichTVTX")) {
                serviceTitle = arguments.getString("khoangCachDatLichTVTX");
            }
            if (arguments.containsKey("type")) {
                identity = arguments.getInt("type");
            }
            if (arguments.containsKey("anhDinhKem")) {
                // Raw ArrayList casts check no element type, so a list holding the wrong type only
                // fails later, where its elements are read.
                imgServices = (ArrayList) arguments.getSerializable("anhDinhKem");
            }
            if (arguments.containsKey("flowTuVan")) {
                suggestedTitle = arguments.getString("flowTuVan");
            }
            if (arguments.containsKey("textSearchTuVan")) {
                suggestedId = arguments.getString("textSearchTuVan");
            }
            if (arguments.containsKey("listBacSyTuVan")) {
                suggestedServices = (ArrayList) arguments.getSerializable("listBacSyTuVan");
            }
            if (arguments.containsKey("listBenhVienTuVan")) {
                specialistList = (ArrayList) arguments.getSerializable("listBenhVienTuVan");
            }
        }
        // The fields are filled before super.onCreate, so any use of them in the parent's onCreate
        // sees the argument values.
        super.onCreate(bundle);
        AccountStore.currentInstance = previousStore;
        return;
    }

    public CategoryFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void onCreateView(ViewFinder viewFinder) {
        // Any lookup may yield null if the layout lacks the id; only the back and search views are
        // checked before a listener is attached.
        tvTitle = (TextView) viewFinder.findView(R.id.tvTenChucNang);
        lvDanhMuc = (ListView) viewFinder.findView(R.id.lvDsDanhMuc);
        etSearchText = (MaterialEditText) viewFinder.findView(R.id.edtSearch);
        View view = viewFinder.findView(R.id.ivBack);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The back button delegates to the inherited onViewClick.
                    onViewClick();
                }
            });
        }
        // Same id as etSearchText, looked up again as a plain TextView to attach the watcher.
        TextView searchView = (TextView) viewFinder.findView(R.id.edtSearch);
        if (searchView != null) {
            searchView.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    // etSearchText is cleared in onDestroyView, so a late text event is ignored.
                    if (etSearchText != null) {
                        if (etSearchText.getEditableText() != null) {
                            // Filters with the whole current text on each change, so clearing the
                            // box passes an empty string to the adapter.
                            adapter.filter(etSearchText.getEditableText().toString());
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        // Runs after the bindings above so setupViews sees the bound fields.
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent's view is preferred; fragment_danh_muc is inflated only when the parent
        // returns null, unattached, since the fragment framework adds the returned view to the
        // container itself.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_danh_muc, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // The parent is torn down first, then this fragment drops its view references so none
        // outlive the view.
        super.onDestroyView();
        rootView = null;
        tvTitle = null;
        lvDanhMuc = null;
        etSearchText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the parent has finished its own view setup.
        injector.notifyListeners(this);
    }
}
