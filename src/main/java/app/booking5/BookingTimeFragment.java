/*
 * Concrete time-selection screen built on the base fragment. onCreate reads the booking fields
 * from the arguments, with this fragment's binder installed as the static current instance, and
 * then restores the previous binder. onCreateView inflates the layout if the superclass gave none.
 * onViewCreated passes this fragment to the binder's listeners. setViewValues looks the views up
 * through this fragment as a ViewFinder, wires the save and back buttons and then calls
 * setupViews. onDestroyView drops every view reference.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.booking4.BookingActivity;
import app.dialog2.DialogUtils;
import die.utils.internal.ModuleFragmentViewBinder;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class BookingTimeFragment extends BookingTimeBaseFragment implements ViewFinder, ViewBinder {
    /**
     * Swapped in as ModuleFragmentViewBinder.currentInstance only during onCreate, and notified
     * again from onViewCreated.
     */
    public final ModuleFragmentViewBinder viewBinder = new ModuleFragmentViewBinder(7);
    public View rootView;
    public static final int flagDefault2 = 0;

    public BookingTimeFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null for every id, so lookups
        // made at those times yield null views.
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public final void setViewValues(ViewFinder bf) {
        // These three fields are the views the base fragment's onViewReady and display methods
        // use.
        calendarView = bf.findViewById(R.id.cvNgayKham);
        timeGrid = bf.findViewById(R.id.gvGioKham);
        remainingSlotsText = bf.findViewById(R.id.tvSoChoConTrong);

        View btnSave = bf.findViewById(R.id.btnLuu);
        View btnBack = bf.findViewById(R.id.btnBack);

        // Each button is wired only if the layout has it; a missing button simply gets no
        // listener.
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedSlot is null until a slot is tapped and after every new slot list,
                    // so save is refused in those states.
                    if (selectedSlot == null) {
                        Toast.makeText(getContext(), "Vui lòng chọn giờ khám", Toast.LENGTH_LONG).show();
                    } else {
                        // The proposed time is selectedDate, a space, then the slot's time text; a
                        // slot time T gives "selectedDate T".
                        registrationParam.setThoiGianDeNghi(selectedDate + " " + selectedSlot.getTHOIGIANKHAM());
                        registrationParam.setIdBlock(selectedSlot.getIDBLOCK());
                        // The block name is the same time text used in the proposed time.
                        registrationParam.setTenBlock(selectedSlot.getTHOIGIANKHAM());
                        if (getActivity() != null) {
                            ((BookingActivity) getActivity()).openBookingForm(registrationParam, enableBlock, bookingInterval, attachedImages, consultFlow, consultSearchText, consultDoctors, consultHospitals);
                        }
                    }
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the same confirmation as onBackPressed; confirming reopens the booking
                    // form without the picked slot.
                    BaseFragment fragment = BookingTimeFragment.this;
                    DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", () -> submitBooking(BookingTimeFragment.this));
                }
            });
        }
        // setupViews runs only after the view fields above have been assigned.
        setupViews();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Route view-change registration to this fragment's binder while creating
        ModuleFragmentViewBinder savedBinder = ModuleFragmentViewBinder.currentInstance;
        ModuleFragmentViewBinder.currentInstance = viewBinder;
        ModuleFragmentViewBinder.bindViewHelper(this);
        // Each key is read only if present, and a missing key leaves its field at its previous
        // value, which is null on a new instance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("dangKyKhamBenhParam")) {
                registrationParam = (DangKyKhamBenhParam) bundle.getSerializable("dangKyKhamBenhParam");
            }
            if (bundle.containsKey("enableBlock")) {
                enableBlock = bundle.getString("enableBlock");
            }
            if (bundle.containsKey("khoangCachDatLichTVTX")) {
                bookingInterval = bundle.getString("khoangCachDatLichTVTX");
            }
            if (bundle.containsKey("anhDinhKem")) {
                attachedImages = (ArrayList<File>) bundle.getSerializable("anhDinhKem");
            }
            if (bundle.containsKey("flowTuVan")) {
                consultFlow = bundle.getString("flowTuVan");
            }
            if (bundle.containsKey("textSearchTuVan")) {
                consultSearchText = bundle.getString("textSearchTuVan");
            }
            if (bundle.containsKey("listBacSyTuVan")) {
                consultDoctors = (ArrayList<BacSyTuVan>) bundle.getSerializable("listBacSyTuVan");
            }
            if (bundle.containsKey("listBenhVienTuVan")) {
                consultHospitals = (ArrayList<BenhVienTuVan>) bundle.getSerializable("listBenhVienTuVan");
            }
        }
        // super.onCreate runs after the arguments are stored and while this fragment's binder is
        // still current.
        super.onCreate(savedInstanceState);
        // Putting the saved binder back limits the swap to this onCreate call, including
        // super.onCreate.
        ModuleFragmentViewBinder.currentInstance = savedBinder;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view; otherwise fragment_chon_thoi_gian is inflated
        // without attaching, as a fragment's view is attached by the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_thoi_gian, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding a destroyed view hierarchy; findViewById
        // returns null from now on.
        rootView = null;
        this.calendarView = null;
        this.timeGrid = null;
        this.remainingSlotsText = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, with this fragment given as the ViewFinder.
        viewBinder.notifyListeners(this);
    }

}
