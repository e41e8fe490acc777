/*
 * Concrete bill-list screen. It reads the account parameter from the fragment arguments, inflates
 * fragment_vien_phi when the parent gives no view, and binds the empty view, list and two date
 * fields into the inherited fields. Tapping either calendar icon opens a date picker for the
 * matching field. Text watchers on both fields call the inherited fetchBills after every change,
 * and fetchBills drops the call when its input check fails or the range equals the last loaded
 * one. Back finishes the host activity. As on the detail screen, it swaps its AccountStore binder
 * in for super.onCreate, notifies the binder once the view is created, and looks views up through
 * rootView.
 */
package pritevel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.Calendar;
import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;

/**
 * Lớp View triển khai cho màn hình DS viện phí: nạp layout, gắn các view vào
 * các trường của {@link BillListBaseFragment}, mở hộp chọn ngày và tải lại
 * danh sách khi ngày thay đổi.
 */
@SuppressLint("NonConstantResourceId")
public final class BillListFragment extends BillListBaseFragment implements ViewFinder, ViewBinder {

    public static final int LIST_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Đặt binder của fragment làm binder hiện tại trong lúc onCreate
        AccountStore previous = AccountStore.currentInstance;
        // super.onCreate runs with this fragment's binder as AccountStore.currentInstance, and the
        // previous binder is restored at the end.
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);

        // Nhận tham số tài khoản từ Activity
        Bundle arguments = getArguments();
        // BillHostActivity stores the account under this key; without it, accountParam keeps its
        // current value.
        if (arguments != null && arguments.containsKey("taiKhoanParam")) {
            this.accountParam = (ListTaiKhoanParam) arguments.getSerializable("taiKhoanParam");
        }

        // The account is read before super.onCreate so it is already in place for the inherited
        // lifecycle code.
        super.onCreate(savedInstanceState);
        // Puts back whichever binder was current before this fragment's onCreate.
        AccountStore.currentInstance = previous;
    }

    public BillListFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vien_phi, container, false);
        }//end if
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binder.notifyListeners(this);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.emptyView = viewFinder.findViewById(R.id.llChuaCoThongTin);
        this.listView = viewFinder.findViewById(R.id.lvVienPhi);
        this.fromDateInput = viewFinder.findViewById(R.id.edtTuNgay);
        this.toDateInput = viewFinder.findViewById(R.id.edtDenNgay);

        View fromDateIcon = viewFinder.findViewById(R.id.imgTuNgay);
        View toDateIcon = viewFinder.findViewById(R.id.imgDenNgay);
        View back = viewFinder.findViewById(R.id.btnBack);

        // The icons and the back button may be absent from the layout, hence the null checks.
        if (fromDateIcon != null) {
            fromDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the picker from the current time; the picker is handed the field
                    // itself, and any text it writes there reaches the watcher below.
                    Calendar cal = Calendar.getInstance();
                    DialogUtils.showDatePickerWithCallback(getContext(),
                            fromDateInput, cal, getString(R.string.khambenh_chonngay), null);
                }
            });
        }

        if (toDateIcon != null) {
            toDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar cal = Calendar.getInstance();
                    DialogUtils.showDatePickerWithCallback(getContext(),
                            toDateInput, cal, getString(R.string.khambenh_chonngay), null);
                }
            });
        }

        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same effect as the inherited onBackPressed, which also finishes the
                    // activity.
                    activity.finish();
                }
            });
        }

        // field listening on date
        TextView startDateInputField = viewFinder.findViewById(R.id.edtTuNgay);
        // Same view as fromDateInput, looked up again to attach the watcher.
        if (startDateInputField != null) {
            // Every change, including one made by setText, runs fetchBills, which only loads when
            // the range differs from the last one.
            startDateInputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) { fetchBills(); }
            });
        }

        TextView endDateInputField = viewFinder.findViewById(R.id.edtDenNgay);
        if (endDateInputField != null) {
            // Mirrors the start-date watcher, so changing either end of the range can reload the
            // list.
            endDateInputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) { fetchBills(); }
            });
        }

        setupViews();
    }

    public final AccountStore binder = new AccountStore(7);
    public View rootView;

    @Override
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view references are cleared. Once a load has run, fromDate, toDate and bills stay
        // set, so a later onViewReady neither rewrites the default dates nor starts its initial
        // fetch.
        rootView = null;
        emptyView = null;
        listView = null;
        fromDateInput = null;
        toDateInput = null;
    }
}
