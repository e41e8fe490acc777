/*
 * Shows the follow-up registrations held by the IoT device presenter, or an empty-state view when
 * none arrive. onViewReady takes the presenter from IotDeviceActivity, shows a loader and calls
 * loadHospitalRegistrations. onListLoaded, the ListResultCallback entry, clears the loader and
 * switches between the list and the empty view. Back presses and the close action either finish
 * the activity with RESULT_OK when fromNotification is true, or pop this fragment.
 */
package app.followup;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.iot.IotDevicePresenter;
import app.iot.IotDeviceActivity;
import app.iot.ListResultCallback;
import app.iot.QrScanFragment;

@SuppressLint({"NonConstantResourceId"})
public class FollowUpListFragment extends QrScanFragment implements BaseActivity.BackPressedListener, ListResultCallback, FollowUpAdapter.AdapterCallback {
    public static final int INITIAL_STATE = 0;
    public LinearLayout emptyView;
    public TextView titleView;
    public ListView listView;
    // This is a boxed Boolean that closeScreen unboxes, so it must be non-null before the screen
    // is closed.
    public Boolean fromNotification;
    // RejectClickListener dismisses this dialog after sending a reason, so it must be assigned
    // before that listener fires.
    public androidx.appcompat.app.AlertDialog dialog;
    public IotDeviceActivity parentActivity;
    public IotDevicePresenter presenter7;

    @Override
    public void onViewReady() {
        super.onViewReady();
        this.titleView.setText(getString(R.string.danh_sach_dang_ky_theo_doi));
        if (this.activity != null) {
            IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) this.activity;
            parentActivity = iotDeviceActivity;
            iotDeviceActivity.prepareScreen();
            this.presenter7 = parentActivity.presenter;
        }
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        // presenter7 is assigned only when activity is non-null, and this call relies on it.
        presenter7.loadHospitalRegistrations();
    }

    @Override
    public void onListLoaded(ArrayList items) {
        setLoaderState2(1, null);
        // A null or empty list hides the list, shows emptyView and sets no adapter.
        if (items == null || items.size() <= 0) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        FollowUpAdapter adapter = new FollowUpAdapter(items, getContext(), this);
        this.listView.setAdapter(adapter);
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    public void closeScreen() {
        if (this.activity == null) {
            return;
        }
        // When opened from a notification, the whole activity finishes with an empty RESULT_OK
        // intent instead of popping the fragment.
        if (this.fromNotification) {
            Intent i = new Intent();
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
            return;
        }
        this.activity.getSupportFragmentManager().popBackStack();
    }
}
