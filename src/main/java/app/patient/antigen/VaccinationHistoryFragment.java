/*
 * Shows a patient's vaccination history filtered by antigen and date range, using the filter state
 * and presenter from AntigenFilterFragment. onCreate copies the optional arguments into the
 * inherited filter fields while lifecycleSupport is briefly installed as
 * AccountStore.currentInstance. onCreateView stores the root view that findView searches, and
 * onViewCreated calls notifyListeners on lifecycleSupport. bindViews looks up the form widgets and
 * wires their click and text listeners so that date or antigen changes rerun search, then calls
 * setupViews. onDestroyView drops every widget reference.
 */
package app.patient.antigen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.util.Calendar;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class VaccinationHistoryFragment extends AntigenFilterFragment implements ViewFinder, ViewBinder {
    /**
     * Kept for the fragment's lifetime; it is made current only inside onCreate and is told about
     * this fragment again once the view exists.
     */
    public final AccountStore lifecycleSupport = new AccountStore(7);

    @Override
    @CallSuper
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        // The previous current instance is saved first and restored at the end of onCreate, so the
        // swap, including the addListener registration, stays limited to this call.
        final AccountStore oldInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleSupport;
        AccountStore.addListener(this);

        // Arguments are read before super.onCreate so the inherited filter fields already hold
        // them when the base class runs; an absent key leaves its field unchanged.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("khangNguyenParam")) {
                selected = (KhangNguyen) bundle.getSerializable("khangNguyenParam");
            }
            if (bundle.containsKey("tuNgay")) {
                fromDate = bundle.getString("tuNgay");
            }
            if (bundle.containsKey("denNgay")) {
                toDate = bundle.getString("denNgay");
            }
            if (bundle.containsKey("maDinhDanh")) {
                patientCode = bundle.getString("maDinhDanh");
            }
            if (bundle.containsKey("thongTinHanhChinhParam")) {
                personalInfo = (ThongTinHanhChinh) bundle.getSerializable("thongTinHanhChinhParam");
            }
        }

        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = oldInstance;
    }

    public VaccinationHistoryFragment() {
        // the map is created but not kept
        new HashMap<>();
    }

    @Nullable
    @Override
    public <T extends View> T findView(@IdRes final int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups at those times
        // return null. The result type is whatever the caller asks for, unchecked.
        final View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void bindViews(final ViewFinder view) {
        // Any widget may be missing from the layout, so each listener below is attached only when
        // its view was found.
        fromDateField = view.findView(R.id.edtTuNgay);
        toDateField = view.findView(R.id.edtDenNgay);
        resultList = view.findView(R.id.lvTiemChung);
        emptyView = view.findView(R.id.llNoData);
        nameField = view.findView(R.id.edtKhangNguyen);
        clearIcon = view.findView(R.id.ivDsKhangNguyen);

        final View backButton = view.findView(R.id.ivBack);
        final View fromIcon = view.findView(R.id.imgTuNgay);
        final View toIcon = view.findView(R.id.imgDenNgay);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicks while detached are ignored; otherwise the chosen antigen is cleared
                    // in the presenter before the back stack is popped immediately.
                    if (getActivity() != null) {
                        presenter.saveImmunity(null);
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }

        if (fromIcon != null) {
            fromIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The picker is given fromDateField as its target field; any text change there
                    // reruns search through the watcher below.
                    DialogUtils.showDatePickerWithCallback(getContext(),
                                                           fromDateField,
                                                           Calendar.getInstance(),
                                                           getString(R.string.khambenh_chonngay),
                                                           null);
                }
            });
        }

        if (toIcon != null) {
            toIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Same as the start-date picker, but targeting toDateField.
                    DialogUtils.showDatePickerWithCallback(getContext(),
                                                           toDateField,
                                                           Calendar.getInstance(),
                                                           getString(R.string.khambenh_chonngay),
                                                           null);
                }
            });
        }

        if (nameField != null) {
            nameField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openDetail();
                }
            });
        }

        if (clearIcon != null) {
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Acts as a toggle. With no antigen chosen, it opens the picker like the name
                    // field. With one chosen, it restores the arrow icon, blanks the name, clears
                    // the presenter and antigenCode, then searches again without the antigen
                    // filter.
                    if (presenter.getImmunity() == null) {
                        openDetail();
                    }
                    else {
                        clearIcon.setImageResource(R.drawable.ic_arrow_down);
                        nameField.setText("");
                        presenter.saveImmunity(null);
                        antigenCode = "";
                        search();
                    }
                }
            });
        }

        // Each edit of either date field, whether typed or set by a picker, reruns search after
        // the text has changed.
        TextView theInput = view.findView(R.id.edtTuNgay);
        if (theInput != null) {
            theInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    search();
                }
            });
        }

        theInput = view.findView(R.id.edtDenNgay);
        if (theInput != null) {
            theInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    search();
                }
            });
        }

        // Called last, once every field and listener above is in place.
        setupViews();
    }

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The base class's view is used when it makes one; only a null result falls back to
        // inflating this fragment's own layout.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_thong_tin_tiem_chung, container, false);
        }
        rootView = contentView;
        return rootView;
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();

        // Clears every widget reference so nothing touches views after they are gone; the next
        // view needs bindViews again to restore them.
        rootView = null;
        fromDateField = null;
        toDateField = null;
        resultList = null;
        emptyView = null;
        nameField = null;
        clearIcon = null;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view hierarchy already exists when listeners are notified.
        lifecycleSupport.notifyListeners(this);
    }
}
