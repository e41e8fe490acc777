/*
 * Supplies view binding for BookingConfirmBase. onCreate reads the serialized registration from
 * the arguments. onCreateView inflates the confirmation layout only when the parent returns no
 * view. bindViews looks up the five views through a ViewFinder, which can be this fragment, and
 * wires the row click to the back action. onDestroyView drops every view reference. During
 * onCreate, this fragment's own AccountStore is installed as AccountStore.currentInstance and the
 * previous one is restored after super.onCreate. onViewCreated then passes this fragment to
 * notifyListeners on that store.
 */
package booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Binds the views of BookingConfirmBase.
 */

public final class BookingConfirmFragment extends BookingConfirmBase implements ViewFinder, ViewBinder {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView. findViewById returns null while it is
     * null.
     */
    public View rootView;

    /**
     * Per-fragment store. It is current only during onCreate and is notified once the view exists.
     */
    public final AccountStore viewBinder = new AccountStore(7);

    public BookingConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // The unchecked cast means a mismatch between id and view type only fails at the caller's
        // assignment, with a ClassCastException.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(final ViewFinder finder) {
        tvTenBenhNhan = (TextView) finder.findViewById(R.id.tvTenBenhNhan);
        tvBenhVien = (TextView) finder.findViewById(R.id.tvBenhVien);
        tvNgayKham = (TextView) finder.findViewById(R.id.tvNgayKham);
        dongKhamBenh = (LinearLayout) finder.findViewById(R.id.dongKhamBenh);
        tvLoaiKhamBenh = (TextView) finder.findViewById(R.id.tvLoaiKhamBenh);

        // The row may be absent from the layout. When it is present, tapping it runs the same
        // handling as system back, which finishes the activity with RESULT_OK.
        if (dongKhamBenh != null) {
            dongKhamBenh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookingConfirmFragment.this.onBackPressed();
                }
            });
        }

        // Runs after every field is assigned, so setup code sees bound views.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous instance is kept so it can be restored once super.onCreate returns. The
        // arguments are read before super.onCreate, so the registration is already set during the
        // base class's creation.
        AccountStore oldBinder = AccountStore.currentInstance;
        AccountStore.currentInstance = viewBinder;
        AccountStore.addListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("dangKyKhamBenhParam")) {
                dangKyKhamBenhParam = (DangKyKhamBenhParam) bundle.getSerializable("dangKyKhamBenhParam");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldBinder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_xacnhan_khambenh, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyListeners(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from keeping the destroyed view tree alive, for
        // example while it sits on the back stack.
        rootView = null;
        tvTenBenhNhan = null;
        tvBenhVien = null;
        tvNgayKham = null;
        dongKhamBenh = null;
        tvLoaiKhamBenh = null;
    }
}
