/*
 * Multi-role callback whose behaviour depends on kind and on the entry point. apply asks the IoT
 * service for danhSachBenhVienIot, using arg and owner as strings; it is meant for instances built
 * by the two-string constructor, which fixes kind at 1. accept handles server responses. Kind 2
 * redraws map markers and results for ATM or pharmacy searches. Kind 5 opens
 * NhacDungThuocActivity_ with a prescription's details. Other kinds notify insurance views of an
 * update. onConfirm chooses by kind: 3 calls xoaHoSoNguoiThan, 4 calls xoaYBa, and the rest store
 * a profile on a vaccine fragment and request camera permission.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.ui.main.bando.LocationType;
import com.briveren.it3.ralvaza.ui.main.bando.MarkerType;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;

import java.io.Serializable;
import java.util.Iterator;

import app.booking3.InsuranceView;
import app.booking3.OfflineBookingPresenter;
import app.booking3.RegisterExamActivity;

import app.dialog.ProfileListFragment;

import app.location.LocationMapFragment;
import app.location.MapPresenter;

import app.prescription.PrescriptionListBase;

import app.sharehistory.SharedExamHistoryFragment;

import app.dialog2.DialogUtils.ConfirmCallback;

import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

import widget.CalendarViewWidget.OnDateSelectedListener;

import app.vaccine.VaccineRegistrationFragment;

public final class LocationListHandler implements OnDateSelectedListener, ThrowingFunction, ThrowingConsumer, ConfirmCallback {
    public final int kind;
    public final Object owner;
    public final Serializable arg;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final Object apply(Object ioTService) {

        Object arg = this.arg;
        Object owner = this.owner;
        // arg is passed first and owner second, matching the two-string constructor, which stores
        // its first parameter in arg.
        return ((IoTService) ioTService).danhSachBenhVienIot((String)arg, (String)owner);
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            // Default covers every kind other than 2 and 5, including 0 and 1.
            default: {
                OfflineBookingPresenter presenter = (OfflineBookingPresenter) this.owner;
                CapNhatTTBaoHiemParam capNhatTTBaoHiemParam = (CapNhatTTBaoHiemParam) this.arg;

                BaseResponse baseResponse = (BaseResponse) value;
                ((RegisterExamActivity) presenter.view).getClass();
                // Insurance views are notified, and the parameter is kept, only while the
                // registration activity's static started flag is set. Otherwise the response is
                // dropped.
                if (RegisterExamActivity.isStarted) {
                    Iterator iterator = app.lottie.StringBuilderFactory.fragmentsOf((RegisterExamActivity) presenter.view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (!(fragment instanceof InsuranceView)) continue;
                        ((InsuranceView)fragment).onInsuranceUpdated();
                    }
                    // The parameter is stored after the views are notified. A view that reads
                    // insuranceUpdateParam inside onInsuranceUpdated therefore still sees the
                    // previous value.
                    presenter.insuranceUpdateParam = capNhatTTBaoHiemParam;
                }
                break;
            }
            case 2: {
                MapPresenter presenter = (MapPresenter) this.owner;
                String locationType = (String) this.arg;

                BaseResponse baseResponse = (BaseResponse) value;
                ((LocationMapFragment) presenter.view).showLoading(false);
                LocationPaging locationPaging = (LocationPaging) baseResponse.getObject();
                ((LocationMapFragment) presenter.view).selectLocation(null, false);
                ((LocationMapFragment) presenter.view).loadingView.setVisibility(View.VISIBLE);
                ((LocationMapFragment) presenter.view).clearMarkers();
                ((LocationMapFragment) presenter.view).selectedMarker = null;
                ((LocationMapFragment) presenter.view).selectedLocation = null;
                // Only the ATM and pharmacy types get markers. Any other type still lists its
                // results and moves the camera, but draws no markers.
                if (LocationType.ATM.getValue().equals(locationType)) {
                    ((LocationMapFragment) presenter.view).addMarkers(locationPaging.getData(), MarkerType.ATM);
                } else if (LocationType.NHATHUOC.getValue().equals(locationType)) {
                    ((LocationMapFragment) presenter.view).addMarkers(locationPaging.getData(), MarkerType.NHATHUOC);
                }
                ((LocationMapFragment) presenter.view).showSearchResults(locationPaging.getData());
                // With no current location, moveCameraToLocation receives null instead of a
                // LatLng.
                android.location.Location current = ((LocationMapFragment) presenter.view).getCurrentLocation();
                ((LocationMapFragment) presenter.view).moveCameraToLocation(current == null ? null
                        : new com.briveren.mapsdk.geometry.LatLng(current.getLatitude(), current.getLongitude()));
                break;
            }
            case 5: {
                PrescriptionListBase fragment = (PrescriptionListBase) this.owner;
                String maCSYT = (String) this.arg;

                BaseResponse baseResponse = (BaseResponse) value;
                int DEFAULT_PAGE = PrescriptionListBase.DEFAULT_PAGE;
                fragment.setLoaderState2(1, null);
                int UNSET = NhacDungThuocActivity_.UNSET;
                FragmentActivity activity = fragment.getActivity();

                Intent intent = new Intent(activity, NhacDungThuocActivity_.class);
                // The response object must be a ListResponse. Its data list goes in as a
                // Serializable extra, along with the selected prescription code, the facility code
                // and the patient record id.
                intent.putExtra("chiTietDonThuocParam", (Serializable) ((ListResponse)baseResponse.getObject()).getData());
                intent.putExtra("maDonThuoc", fragment.selectedCode);
                intent.putExtra("maCSYT", maCSYT);
                BenhAnRespone benhAnRespone = fragment.host.selectedRecord;
                // With no selected record, the patient id extra is an empty string.
                intent.putExtra("maBenhNhan", benhAnRespone != null ? benhAnRespone.getHoSoBenhAnId().toString() : "");
                // A negative request code means no result comes back, so this behaves like
                // startActivity.
                fragment.startActivityForResult(intent, -1);
            }

        }
    }

    @Override
    public final void onConfirm() {

        switch (this.kind) {
            // Shows the loader, then asks the presenter to delete by the profile's patient id.
            case 3: {
                ProfileListFragment fragment =  (ProfileListFragment) this.owner;
                HoSoCaNhan hoSoCaNhan = (HoSoCaNhan) this.arg;

                int NO_SELECTION = ProfileListFragment.NO_SELECTION;
                fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
                fragment.presenter.xoaHoSoNguoiThan(hoSoCaNhan.getIdBenhNhan());
                break;
            }
            // The Long arg is sent to xoaYBa as its decimal string, so 42 becomes "42".
            case 4: {
                SharedExamHistoryFragment fragment  =  (SharedExamHistoryFragment) this.owner;

                Long l = (Long) this.arg;
                int defaultIndex = SharedExamHistoryFragment.DEFAULT_INDEX;
                fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
                fragment.presenter.xoaYBa(l.toString());
                break;
            }
            // Every kind other than 3 and 4 lands here.
            default: {
                VaccineRegistrationFragment fragment =  (VaccineRegistrationFragment) this.owner;

                // The profile is stored before the permission request, so it is set when
                // permission handling continues.
                fragment.selectedProfile = (HoSoCaNhan)this.arg;
                fragment.requestCameraPermission();
                break;
            }

        }

    }

    /**
     * Fixes kind at 1 for the service-call role. The first argument is stored in arg and the
     * second in owner.
     */
    public LocationListHandler(String arg, String owner) {
        this.kind = 1;
        this.arg = arg;
        this.owner = owner;
    }

    /**
     * Used by the accept and onConfirm roles, where kind selects the branch and owner and arg are
     * cast to match it.
     */
    public LocationListHandler(Object owner, Serializable arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
