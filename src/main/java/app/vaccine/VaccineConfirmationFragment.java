/*
 * Shows the selectable vaccine list inherited from VaccineSelectionFragment and returns the user
 * to the booking step-2 page. Both the back icon and the save button set loading on the shared
 * presenter and move the activity to bookingStep2Page, but only save publishes selectedVaccines as
 * the presenter's vaccineParams, so leaving by back keeps the previous selection. The view
 * lifecycle follows the same pattern as the step-2 fragment: lookups go through rootView, bound
 * views are cleared in onDestroyView, and the notifier is made current only while the superclass
 * runs onCreate.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import views.ViewBinder;
import views.ViewFinder;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import notify.ViewChangeNotifier;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class VaccineConfirmationFragment extends VaccineSelectionFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public VaccineConfirmationFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // The back icon is stored in loadingImagView, which the superclass's onViewReady also uses
        // as the anchor for its loader.
        this.loadingImagView = (ImageView) viewFinder.findViewById(R.id.ivBack);
        vaccineListView = (ListView) viewFinder.findViewById(R.id.expHoSo);
        swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) viewFinder.findViewById(R.id.swipeRefreshLayout);
        View btnLuu = viewFinder.findViewById(R.id.btnLuu);
        View back = this.loadingImagView;
        if (back != null)
            back.setOnClickListener(view -> {
                // Back marks the presenter as loading but does not copy the selection, so any
                // check changes made on this page are dropped.
                vaccineRegistrationState.loading = true;
                VaccineRegistrationActivity vaccineRegistrationActivity = registrationActivity;
                vaccineRegistrationActivity.currentPage = vaccineRegistrationActivity.bookingStep2Page;
                vaccineRegistrationActivity.showCurrentPage();
            });
        if (btnLuu != null)
            btnLuu.setOnClickListener(view -> {
                // The list object itself is assigned, not a copy, so the presenter and this
                // fragment share it until onViewReady next replaces selectedVaccines with a new
                // list.
                vaccineRegistrationState.vaccineParams = selectedVaccines;
                vaccineRegistrationState.loading = true;
                VaccineRegistrationActivity vaccineRegistrationActivity = registrationActivity;
                vaccineRegistrationActivity.currentPage = vaccineRegistrationActivity.bookingStep2Page;
                vaccineRegistrationActivity.showCurrentPage();
            });
        // setupViews runs only after both click listeners are attached.
        setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the view exists, this fragment is passed to its notifier as finder and binder.
        lifecycleInjector.notifyViewChanged(this);
    }


    public final ViewChangeNotifier lifecycleInjector = new ViewChangeNotifier(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier notifier = lifecycleInjector;
        // Make this fragment's notifier current while it is being created
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.current;
        // The previous current notifier is saved and restored after super.onCreate, so this
        // fragment's notifier is current only during its own creation.
        ViewChangeNotifier.current = notifier;
        ViewChangeNotifier.registerListener(this);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.current = previousNotifier;
    }


    public android.view.View rootView;

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            // The step-5 layout is inflated only when the superclass supplies no view, and it is
            // not attached to the container.
            rootView = inflater.inflate(R.layout.fragment_dang_ky_tiem_step5, container, false);
        }
        return rootView;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound views releases the destroyed hierarchy and makes lookups
        // return null until the view is recreated.
        rootView = null;
        loadingImagView = null;
        vaccineListView = null;
        swipeRefreshLayout = null;
    }


}
