/*
 * Concrete screen shown after a booking is sent, filling the info views it inherits from
 * AppointmentInfoFragment. onCreate reads the request objects from the fragment arguments, and
 * onCreateView keeps the root view. After onViewCreated the binder is notified with this fragment,
 * which is both the ViewFinder that looks up views under rootView and the ViewBinder that stores
 * them. onDestroyView drops every view reference so none outlives the view.
 */
package app.payment.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class WaitingConfirmFragment extends AppointmentInfoFragment implements ViewFinder, ViewBinder {
    public View rootView;
    /**
     * Binder built with the fixed value 7; it is made current during onCreate and notified in
     * onViewCreated.
     */
    public final AccountStore binder = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's binder is made current while it registers and the base class is created
        AccountStore viewBinder = this.binder;
        // The previous current instance is saved and put back at the end, so this binder is
        // current only for the length of this onCreate.
        AccountStore viewBinderOld = AccountStore.currentInstance;
        AccountStore.currentInstance = viewBinder;
        AccountStore.addListener(this);
        // Each key is optional, and a missing key leaves its field null. onViewReady shows the
        // first non-null kind in its own order, which differs from the order read here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("dangKyKhamNgayParam")) {
                this.dangKyKhamNgayParam = (DangKyKhamNgayParam) arguments.getSerializable("dangKyKhamNgayParam");
            }
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                this.dangKyKhamBenhParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
            if (arguments.containsKey("dangKyKhamOfflineParam")) {
                this.dangKyKhamOfflineParam = (DangKyKhamOfflineParam) arguments.getSerializable("dangKyKhamOfflineParam");
            }
            if (arguments.containsKey("datLichTaiKhamParam")) {
                this.datLichTaiKhamParam = (DatLichTaiKhamParam) arguments.getSerializable("datLichTaiKhamParam");
            }
            if (arguments.containsKey("lichTaiKhamParam")) {
                this.lichTaiKhamParam = (LichTaiKhamParam) arguments.getSerializable("lichTaiKhamParam");
            }
        }
        // Runs after the fields are filled, so anything the base class does during creation
        // already sees the request objects.
        super.onCreate(bundle);
        AccountStore.currentInstance = viewBinderOld;
    }

    public WaitingConfirmFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because rootView is null then;
     * callers must handle a missing view.
     */
    @Override
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Each lookup may return null once the root is gone. The TextViews are stored as they
        // come, and only the button is checked before use.
        this.tvNgayDatLich = (TextView) viewFinder.findView(R.id.tvNgayDatLich);
        this.tvHoTen = (TextView) viewFinder.findView(R.id.tvHoTen);
        this.tvBenhVien = (TextView) viewFinder.findView(R.id.tvBenhVien);
        this.tvYeuCauKham = (TextView) viewFinder.findView(R.id.tvYeuCauKham);
        this.tvPhongKham = (TextView) viewFinder.findView(R.id.tvPhongKham);
        Button button = (Button) viewFinder.findView(R.id.btnQuayVeHome);
        this.btnQuayVeHome = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Makes the same choice as onBackPressed: with dangKyKhamNgayParam set, the
                    // task is cleared and DangNhapActivity_ starts; otherwise MainActivity_ opens.
                    if (WaitingConfirmFragment.this.dangKyKhamNgayParam != null) {
                        Intent intent = new Intent(WaitingConfirmFragment.this.getActivity(), DangNhapActivity_.class);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        intent.setFlags(268468224);
                        WaitingConfirmFragment.this.startActivityForResult(intent, -1);
                    } else {
                        WaitingConfirmFragment.this.startActivityForResult(new Intent(WaitingConfirmFragment.this.getActivity(), MainActivity_.class), -1);
                    }
                }
            });
        }
        // Called after every field and the click listener are set, so setupViews runs against
        // bound views.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A root view from the base class takes precedence. fragment_cho_xac_nhan is inflated only
        // when that is null, and it is not attached to the container.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_cho_xac_nhan, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // rootView is cleared after super, so findView returns null from here until the next
        // onCreateView.
        super.onDestroyView();
        this.rootView = null;
        this.tvNgayDatLich = null;
        this.tvHoTen = null;
        this.tvBenhVien = null;
        this.tvYeuCauKham = null;
        this.tvPhongKham = null;
        this.btnQuayVeHome = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, when rootView is already set, so lookups through this
        // fragment as ViewFinder can find their views.
        this.binder.notifyListeners(this);
    }
}
