/*
 * Hospital selection screen built on HospitalSelectFragment. It inflates fragment_chon_benh_vien2
 * unless the superclass supplies a view, keeps that view in rootView, and resolves ids against it
 * through findView. bindViews takes views through a ViewFinder, stores the list and search field,
 * wires the back icon to a confirmation dialog and re-filters the adapter by name on every edit,
 * then calls setupViews. A per-instance AccountStore is made current during onCreate and notified
 * with this fragment once the view exists.
 */
package app.booking6;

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

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.dispatch2.CallbackDispatcher3;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * @noinspection NonConstantResourceId
 */
@SuppressLint("NonConstantResourceId")
public final class HospitalPickerFragment
        extends HospitalSelectFragment
        implements ViewFinder, ViewBinder
{

    /**
     * Read into a local by RegistrationActivity.showStep case 2 before this fragment is created.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Built once per fragment with the argument 7; it is installed as AccountStore.currentInstance
     * only for the length of onCreate.
     */
    public final AccountStore lifecycle;
    public View rootView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Make this fragment's store the active one while it registers and the superclass is created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycle;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the saved store afterwards means a store set by the caller is current again
        // once this fragment has been created.
        AccountStore.currentInstance = previous;
    }

    public HospitalPickerFragment() {
        super();
        lifecycle = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final void onDestroyView() {
        // Clearing the view references lets the destroyed hierarchy be released, and findView
        // returns null from then until the next onCreateView.
        super.onDestroyView();
        rootView     = null;
        listView     = null;
        searchInput  = null;
    }

    @Override
    public final <T extends View> T findView(final int i) {
        View view1 = rootView;
        return (T)((view1 == null) ? null : view1.findViewById(i));
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        listView = (ListView) viewFinder.findView(R.id.lvDsBenhVien);
        searchInput = (MaterialEditText) viewFinder.findView(R.id.edtSearch);
        // The back icon and the search field are both null-checked, so a layout without them still
        // binds without listener setup.
        View view = viewFinder.findView(R.id.ivBack);
        if (view != null) {
            view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The dialog gets a CallbackDispatcher3 built from this fragment and 9, which
                    // handles the dialog's result.
                    DialogUtils.showCloseConfirmDialog(context,"Thông báo","Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher3(HospitalPickerFragment.this,9));

                }
            });
        }
        // This is the same edtSearch view stored in searchInput, fetched again as a plain TextView
        // only to attach the watcher.
        TextView searchInput1 = (TextView) viewFinder.findView(R.id.edtSearch);
        if (searchInput1 != null) {
            searchInput1.addTextChangedListener((TextWatcher)new TextWatcher() {
                public final void afterTextChanged(final Editable editable) {
                    // Reads the searchInput field on each edit, so after onDestroyView has nulled
                    // it the watcher does nothing instead of failing.
                    if (searchInput != null && searchInput.getEditableText() != null) {
                        adapter.filterByName(searchInput.getEditableText().toString());
                    }
                }

                public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }

                public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
            });
        }
        // Called last, so setupViews can rely on listView and searchInput already being assigned.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(R.layout.fragment_chon_benh_vien2, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so store listeners see the fragment with its view
        // already in place.
        lifecycle.notifyListeners(this);
    }
}
