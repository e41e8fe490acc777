/*
 * Base fragment that holds the menu-row fields its subclass fills in bindViews and clears in
 * onDestroyView. It opts into the options menu before base creation and makes onViewReady and
 * onCreateOptionsMenu final.
 */
package ui.examination;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import app.base.BaseFragment;

@SuppressLint({"NonConstantResourceId"})
public class MenuBaseFragment extends BaseFragment {

    public LinearLayout appointmentLayout;
    public LinearLayout medicalHistoryLayout;
    public LinearLayout transactionHistoryLayout;
    public LinearLayout prescriptionLookupLayout;
    public LinearLayout testResultLookupLayout;
    public LinearLayout imagingLookupLayout;
    public LinearLayout accountLinkLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class is
        // created.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public final void onViewReady() {
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }
}
