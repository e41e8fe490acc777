/*
 * Shows the summary of a vaccination booking using values held by the shared presenter, and
 * returns to the main screen on back. onViewReady takes the presenter from the host activity,
 * fills the date-and-time, name and code texts, and attaches an empty vaccine adapter. onResume
 * then fills that adapter with the presenter's chosen vaccines and resizes the list so every row
 * is visible, so it uses the adapter and presenter that onViewReady sets.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.base.BaseActivity;
import app.base.BaseFragment;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import androidx.core.app.ActivityCompat;
import app.dialog2.FormatUtils;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class VaccineSummaryFragment extends BaseFragment
        implements BaseActivity.BackPressedListener, VaccineListAdapter.DeleteListener {
    public TextView dateText;
    public ListView vaccineListView;
    public VaccineListAdapter vaccineAdapter;
    public VaccineRegistrationPresenter vaccineRegistrationState;
    public TextView contentText;
    public TextView nameText;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        FragmentActivity hostActivity = this.activity;
        if (hostActivity != null) {
            this.vaccineRegistrationState = ((VaccineRegistrationActivity) hostActivity).presenter;
        }
        // The stored date is reformatted from "dd/MM/yyyy" to "EEEE, dd/MM/yyyy", which puts the
        // weekday name in front, then a space and the stored time are appended.
        dateText.setText(FormatUtils.convertDateFormat("dd/MM/yyyy", "EEEE, dd/MM/yyyy", vaccineRegistrationState.selectedDate) + " " + vaccineRegistrationState.selectedTime);
        //set adapter data source
        this.vaccineAdapter = new VaccineListAdapter(this.context, new ArrayList<>(), this, false);
        this.vaccineListView.setAdapter(this.vaccineAdapter);
        // Name and code texts are set only when the presenter holds a value, so a null keeps
        // whatever text the layout already shows.
        if (vaccineRegistrationState.selectedName != null) {
            nameText.setText(vaccineRegistrationState.selectedName);
        }
        if (vaccineRegistrationState.selectedCode != null) {
            contentText.setText(vaccineRegistrationState.selectedCode);
        }
        if (vaccineRegistrationState.selectedName != null) {
            nameText.setText(vaccineRegistrationState.selectedName);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null or empty vaccine list leaves the adapter and list height as they were.
        if (vaccineRegistrationState.vaccineParams != null && vaccineRegistrationState.vaccineParams.size() > 0) {
            this.vaccineAdapter.replaceAll(vaccineRegistrationState.vaccineParams);
            ListView listView = this.vaccineListView;
            if (this.vaccineAdapter != null) {
                // Resize the list so that all of its rows are shown
                int totalHeight = VaccineListAdapter.getListHeight(listView);
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                int dividerHeight = listView.getDividerHeight();
                // The height is the rows' total plus one divider between each pair, e.g. 3 rows
                // totalling 300 px with 2 px dividers give 2 × 2 + 300 = 304.
                layoutParams.height = (this.vaccineAdapter.getCount() - 1) * dividerHeight + totalHeight;
                listView.setLayoutParams(layoutParams);
                listView.requestLayout();
            }
        }

    }

    /**
     * Delete callbacks from the adapter do nothing on this summary page.
     */
    @Override
    public final void onDelete(VaccineParam vaccineParam) {

    }

    @Override
    public final void onBackPressed() {
        if (getActivity() != null) {
            Context context = this.context;
            Intent intent = new Intent(context, MainActivity_.class);
            // With an Activity context, startActivityForResult is called with request code -1,
            // which the platform treats like a plain start with no result returned.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
            } else {
                context.startActivity(intent, null);
            }
        }
    }
}
