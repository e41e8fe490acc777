/*
 * Serves as one click listener shared by several lists, choosing its action from the type code
 * given at construction. The target and data are plain Objects that each branch casts to the
 * holder, adapter and model class it expects, so a caller must pair a type with matching objects
 * or the click ends in a ClassCastException. Type 0 checks location coordinates before notifying,
 * types 1 and 3 forward the item to a holder's listener, type 2 opens a
 * MedicalHistoryDetailFragment, type 4 reports a time slot with its position, and every other
 * value marks a clinic time slot as selected.
 */
package app.location;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.booking3.TimeSlotAdapter;
import app.booking6.ClinicTimeAdapter;
import app.booking6.TimeSlotFragment;
import app.history.LichSuKcbAdapter;
import app.history.MedicalHistoryDetailFragment;
import app.history.PatientSearchFragment;
import app.labtest.LabResultAdapter;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.HomeFunctionAdapter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.map.Location;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.data.model.patient.LichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import app.logging.AppLogger;
import androidx.fragment.app.FragmentTransaction;

public final class LocationClickHandler implements View.OnClickListener {
    public final Object data;
    /**
     * Row index captured when the handler was built; only type 4 and the default branch read it,
     * and if rows move without a rebind it keeps the old index.
     */
    public final int position;
    public final Object target;
    public final int type;

    public LocationClickHandler(int position, int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LocationAdapter.ViewHolder viewHolder = (LocationAdapter.ViewHolder) this.target;
                Location location = (Location) this.data;
                if (viewHolder.listener != null) {
                    try {
                        // Coordinates arrive as strings; a null or non-numeric value makes
                        // parseDouble throw, and the catch below logs it instead of letting the
                        // click crash.
                        double lat = Double.parseDouble(location.getLat());
                        double lon = Double.parseDouble(location.getLong());
                        // Inclusive range check: lat 90.0 with lon -180.0 passes, while lat 90.5
                        // is logged as a warning and the listener is not called.
                        if (lat < -90.0d || lat > 90.0d || lon < -180.0d || lon > 180.0d) {
                            AppLogger.logger.w("User clicked location with invalid coordinates: lat=%s, lon=%s", Double.valueOf(lat), Double.valueOf(lon));
                            return;
                        } else if (viewHolder.listener != null) {
                            viewHolder.listener.onLocationClick(location);
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger.logger.e(e, "Invalid lat/lon format on click", new Object[0]);
                        return;
                    }
                }
                return;
            case 1:
                HomeFunctionAdapter.FunctionViewHolder functionViewHolder = (HomeFunctionAdapter.FunctionViewHolder) this.target;
                HomeChucNang homeChucNang = (HomeChucNang) this.data;
                // The holder's clickListener is called without a null check, so it must be set
                // before rows can be clicked.
                functionViewHolder.clickListener.onItemClick(homeChucNang);
                return;
            case 2:
                LichSuKcbAdapter lichSuKcbAdapter = (LichSuKcbAdapter) this.target;
                LichSuKCB lichSuKCB = (LichSuKCB) this.data;
                // The adapter's listener must be the PatientSearchFragment and its activity a
                // HomeActivity; the facility code sent to the detail screen is read from that
                // fragment.
                PatientSearchFragment patientSearchFragment = (PatientSearchFragment) lichSuKcbAdapter.listener;
                if (patientSearchFragment.getActivity() != null) {
                    HomeActivity activity = (HomeActivity) patientSearchFragment.getActivity();
                    String maDinhDanh = patientSearchFragment.facilityCode;
                    // The detail screen is opened only when popping back to its tag finds nothing.
                    if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagChiTietLichSuKcb, 0)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lichSuKCBParam", lichSuKCB);
                        bundle.putString("maDinhDanh", maDinhDanh);
                        Fragment fragment = new MedicalHistoryDetailFragment();
                        fragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                        // The new fragment carries the tag tagChiTietLichSuKcb;
                        // addToBackStack(null) records the transaction so Back reverses the
                        // replace using the pop_enter and pop_exit animations.
                        transaction.replace(R.id.container, fragment, activity.tagChiTietLichSuKcb);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
                return;
            case 3:
                LabResultAdapter.LabResultViewHolder labResultViewHolder = (LabResultAdapter.LabResultViewHolder) this.target;
                ThongTinDichVuKyThuat thongTinDichVuKyThuat = (ThongTinDichVuKyThuat) this.data;
                // As with type 1, detailListener is called directly, so it must be set on the
                // holder before any click.
                labResultViewHolder.detailListener.onDetailClick(thongTinDichVuKyThuat);
                return;
            case 4:
                TimeSlotAdapter timeSlotAdapter = (TimeSlotAdapter) this.target;
                GioKham gioKham = (GioKham) this.data;
                // The index passed to onTimeSlotSelected is the one captured when this handler was
                // created, not a fresh adapter position.
                int i = this.position;
                TimeSlotAdapter.TimeSlotSelectListener timeSlotSelectListener = timeSlotAdapter.listener;
                if (timeSlotSelectListener != null) {
                    timeSlotSelectListener.onTimeSlotSelected(gioKham, i);
                    return;
                }
                return;
            default:
                ClinicTimeAdapter clinicTimeAdapter = (ClinicTimeAdapter) this.target;
                GioKham gioKham2 = (GioKham) this.data;
                int i2 = this.position;
                ClinicTimeAdapter.TimeSlotListener timeSlotListener = clinicTimeAdapter.listener;
                if (timeSlotListener != null) {
                    // The adapter's listener must be a TimeSlotFragment; the selection is written
                    // to that fragment's slotAdapter, which need not be the adapter the click came
                    // from.
                    TimeSlotFragment timeSlotFragment = (TimeSlotFragment) timeSlotListener;
                    ClinicTimeAdapter clinicTimeAdapter2 = timeSlotFragment.slotAdapter;
                    if (clinicTimeAdapter2 != null) {
                        clinicTimeAdapter2.selectedIndex = i2;
                        // notifyDataSetChanged rebinds every row, so all rows are drawn again
                        // after selectedIndex changes.
                        clinicTimeAdapter2.notifyDataSetChanged();
                        // The chosen GioKham is stored on the fragment only when slotAdapter
                        // exists; with a null slotAdapter the click changes nothing.
                        timeSlotFragment.selectedSlot = gioKham2;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
