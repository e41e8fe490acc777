/*
 * Provides the view layer of the hospital-selection screen on top of HospitalSelectBaseFragment.
 * onCreateView inflates fragment_chon_benh_vien unless the superclass already returned a view, and
 * keeps it in rootView, which findViewById searches. bindViews pulls the list, search field and
 * district controls out of a ViewFinder, wires their listeners and ends with setupViews. The
 * AccountStore helper is made current during onCreate and is notified with this fragment once the
 * view exists, and onDestroyView drops rootView and every bound view.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.base.BaseFragment;
import app.drm.DrmHelper;
import app.dialog2.DialogUtils;
import app.prescription.CallbackDispatcher;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"NonConstantResourceId"})
public final class HospitalSelectFragment extends HospitalSelectBaseFragment implements ViewFinder, ViewBinder {
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public static final int NO_VALUE2 = NO_VALUE;

    private View rootView;

    public HospitalSelectFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        View rootView = this.rootView;
        // Returns null before the view is created and after onDestroyView, so lookups in those
        // windows find nothing.
        return rootView == null ? null : rootView.findViewById(i);
    }

    @Override
    public final void bindViews(@NonNull ViewFinder finder) {
        this.hospitalList = finder.findViewById(R.id.lvDsBenhVien);
        this.searchEdit = finder.findViewById(R.id.edtSearch);
        this.districtEdit = finder.findViewById(R.id.edtQuanHuyen);
        this.districtArrow = finder.findViewById(R.id.ivDsHuyen);
        this.districtLayout = finder.findViewById(R.id.llChonQuan);
        View ivBack = finder.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseFragment fragment = HospitalSelectFragment.this;
                    // The back arrow opens a dialog with the same title and message as
                    // onBackPressed, answered by a CallbackDispatcher of kind 1.
                    DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher(fragment, 1));
                }
            });
        }
        ImageView ivDsHuyen = this.districtArrow;
        if (ivDsHuyen != null) {
            ivDsHuyen.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HospitalSelectFragment fragment = HospitalSelectFragment.this;
                    // The arrow toggles: with a district entered it clears it, resets the hospital
                    // code, refreshes the registration and reloads through setBirthDate; with the
                    // field empty it asks the activity to open screen type 1.
                    if (!DrmHelper.isTextEmpty(fragment.districtEdit)) {
                        fragment.districtEdit.setText("");
                        fragment.presenter.setHospitalCode("");
                        fragment.presenter.refreshRegistration();
                        fragment.districtArrow.setImageResource(R.drawable.ic_arrow_down);
                        fragment.presenter.setBirthDate(fragment.presenter.getRegistrationTime());
                    } else ((RegisterExamActivity) fragment.activity).openScreenByType(1);
                }
            });
        }
        // The search field is looked up again by the same id as searchEdit; the watcher reads
        // searchEdit and filters only when it and its text are non-null, so a change after
        // onDestroyView does nothing.
        TextView edtSearch = finder.findViewById(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    HospitalSelectBaseFragment fragment = HospitalSelectFragment.this;
                    if (fragment.searchEdit != null && fragment.searchEdit.getEditableText() != null) {
                        fragment.adapter.filterByName(fragment.searchEdit.getEditableText().toString());
                    }
                }
            });
        }
        // setupViews runs last, after every field and listener is in place.
        setupViews();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        // Make this fragment's helper current while it registers and the fragment is created
        AccountStore store = this.lifecycleHelper;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        AccountStore.addListener(this);
        super.onCreate(savedState);
        // The saved value is put back only after super.onCreate returns.
        AccountStore.currentInstance = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        this.rootView = super.onCreateView(inflater, container, savedState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chon_benh_vien, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Listeners are notified after super.onViewCreated, when rootView is already set so
        // findViewById can reach the views.
        this.lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and the bound fields stops the fragment from holding the destroyed
        // view tree while it waits on the back stack; they are set again on the next onCreateView
        // and bindViews.
        this.rootView = null;
        this.hospitalList = null;
        this.searchEdit = null;
        this.districtEdit = null;
        this.districtArrow = null;
        this.districtLayout = null;
    }
}
