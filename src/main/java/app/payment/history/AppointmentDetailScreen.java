/*
 * Concrete appointment-detail fragment that supplies the layout, view lookup and view binding for
 * AppointmentDetailFragment. onCreate reads the appointment and registration parameter from the
 * arguments, with its AccountStore set as the current instance only while the base onCreate runs.
 * onCreateView keeps the root view so that findViewById can search it. bindViews fills the
 * parent's view fields and wires the home button, and onDestroyView drops those references again.
 */
package app.payment.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Appointment;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;

import views.ViewBinder;
import views.ViewFinder;

public final class AppointmentDetailScreen extends AppointmentDetailFragment
        implements ViewFinder, ViewBinder {

    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    /**
     * Set as AccountStore.currentInstance during onCreate and notified with this fragment in
     * onViewCreated.
     */
    public final AccountStore fragmentHelper = new AccountStore(7);

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * findViewById then returns null.
     */
    public View rootView;

    public AppointmentDetailScreen() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this screen's helper is the current one while the base class is created
        AccountStore helper = fragmentHelper;
        // The previous instance is saved and put back after super.onCreate, so the swap lasts only
        // for this call.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        // Arguments are read before super.onCreate, so the fields are set by the time the base
        // class runs; a missing key leaves its field unchanged.
        if (arguments != null) {
            if (arguments.containsKey("midLichHen")) {
                Appointment app = (Appointment) arguments.getSerializable("midLichHen");
            }
            if (arguments.containsKey("chiTietLichHen"))
                this.appointment = (ChiTietLichHen) arguments.getSerializable("chiTietLichHen");
            if (arguments.containsKey("lichSuDangKyParam"))
                this.registrationParam = (LichSuDangKyParam) arguments.getSerializable("lichSuDangKyParam");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T findViewById(int i) {
        View view = rootView;
        // Returns null instead of throwing when no view exists yet; because the cast is unchecked,
        // a wrong type fails where the caller assigns the result.
        return view == null ? null : (T) view.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the base class returned no view; attachToRoot is false
        // because the container attaches it.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_chi_tiet_lich_hen, container, false);
        return rootView;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        titleView = finder.findViewById(R.id.tvTitle);
        successView = finder.findViewById(R.id.tvThanhCong);
        infoView = finder.findViewById(R.id.tvThongTin);
        nameView = finder.findViewById(R.id.tvHoTen);
        hospitalView = finder.findViewById(R.id.tvBenhVien);
        reasonView = finder.findViewById(R.id.tvYeuCauKham);
        dateView = finder.findViewById(R.id.tvNgayDatLich);
        queueNumberView = finder.findViewById(R.id.tvSttKham);
        queueLayout = finder.findViewById(R.id.llSttKham);
        roomView = finder.findViewById(R.id.tvPhongKham);
        barcodeView = finder.findViewById(R.id.imgBarcode);
        barcodeTextView = finder.findViewById(R.id.tvBarcodeData);
        visitCodeView = finder.findViewById(R.id.txtMaLuotKham);
        noteView = finder.findViewById(R.id.tvGhiChu);
        barcodeLayout = finder.findViewById(R.id.llmaLuotKhamBarcode);
        View homeBtn = finder.findViewById(R.id.btnQuayVeHome);
        homeButton = (Button) homeBtn;

        // Without a home button no click handler is set, but setupViews still runs.
        if (homeButton != null) {
            homeButton.setOnClickListener(v -> {
                // With a registration parameter and an attached activity, the screen just closes.
                // Otherwise it reports RESULT_OK, finishes and opens the main activity.
                if (registrationParam != null && getActivity() != null) {
                    getActivity().finish();
                } else {
                    Intent data = new Intent();
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                    navigateToMain();
                }
            });

        }
        setupViews();
    }

    private void navigateToMain() {
        int unset = MainActivity_.UNSET;
        FragmentActivity host = getActivity();
        // A negative request code makes startActivityForResult act as a plain start, so no result
        // comes back.
        startActivityForResult(new Intent(host, MainActivity_.class), -1);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference lets the old view hierarchy be freed while the fragment
        // object itself stays alive.
        rootView = null;
        infoView = null;
        nameView = null;
        hospitalView = null;
        reasonView = null;
        dateView = null;
        queueNumberView = null;
        queueLayout = null;
        roomView = null;
        barcodeView = null;
        barcodeTextView = null;
        visitCodeView = null;
        noteView = null;
        barcodeLayout = null;
        homeButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base onViewCreated has run.
        fragmentHelper.notifyListeners(this);
    }

}
