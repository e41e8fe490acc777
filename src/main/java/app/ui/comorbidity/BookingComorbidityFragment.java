/*
 * Booking screen for underlying conditions. It reads the registration parameter from the fragment
 * arguments, then binds the back button, condition list and booking button once the view exists.
 * On booking it merges the chosen condition ids into the parameter and opens ThanhToanActivity_
 * with it. onCreate makes this fragment's own AccountStore current only while arguments are read
 * and the parent's onCreate runs, and onViewCreated hands the fragment to that helper's listeners.
 * View lookups go through rootView, which is set only between onCreateView and onDestroyView.
 */
package app.ui.comorbidity;

import dorrinex.NumberParser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import com.google.gson.GsonBuilder;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class BookingComorbidityFragment extends ComorbidityListFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_STATE = 0;

    public final AccountStore lifecycleHelper = new AccountStore(7);

    /** The ids registrationParam held before the first tap on the booking button. */
    public ArrayList<Integer> symptomIds;

    public BookingComorbidityFragment() {
        new HashMap<>();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // Each lookup returns null once there is no view, so the listeners below are attached only
        // to views that were found, and setupViews runs after both listeners are in place.
        backButton = (ImageView)

                finder.findViewByIdSafe(R.id.btnQuayLui);
        diseaseListView = (ListView)

                finder.findViewByIdSafe(R.id.lv_dsBenhLyNen);
        statusLayout = (LinearLayout)

                finder.findViewByIdSafe(R.id.btnDatLich);
        if (backButton != null) {
            backButton.setOnClickListener(

                    new View.OnClickListener() {
                        public void onClick(View view) {
                            navigateBack();
                        }
                    }
            );
        }
        if (statusLayout != null) {
            statusLayout.setOnClickListener(

                    new View.OnClickListener() {
                        public void onClick(View view) {
                            // A new list of the symptom ids this screen was given, then the selected
                            // condition ids, so a second tap does not add them again.
                            if (symptomIds == null) symptomIds = registrationParam.getBenhNen();
                            // Example: given ids [3, 5] and selected questions with ids 7 and 9,
                            // the list becomes [3, 5, 7, 9], and the next tap starts again from
                            // the cached [3, 5] rather than the stored [3, 5, 7, 9].
                            ArrayList<Integer> list_text_ids = new ArrayList<>(symptomIds);
                            // selectedQuestions is a raw list, so it is cast here to read each
                            // item as a PatientQuestion, and each id goes through
                            // NumberParser.toInteger.
                            for (PatientQuestion patientQuestion : (ArrayList<PatientQuestion>) selectedQuestions) {

                                list_text_ids.add(NumberParser.toInteger(patientQuestion.getDanhMucHoiBenhId()));
                            }
                            showLoader2(statusLayout, "đang đặt lịch...");
                            String lstBenhNen = "";
                            try {
                                lstBenhNen = new GsonBuilder().create().toJson(selectedQuestions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Both forms of the selection, the JSON of the questions and the
                            // merged id list, are written onto the parameter before it goes into
                            // the Intent.
                            registrationParam.setListBenhNen(lstBenhNen);
                            registrationParam.setBenhNen(list_text_ids);

                            Intent intent = new Intent(context, ThanhToanActivity_.class)
                                    .putExtra("dangKyKhamBenhParam", registrationParam)
                                    .putExtra("thanhToan", true)
                                    .putExtra("khamOnline", true)
                                    .putExtra("maCSYT", registrationParam.getMA_CSYT());
                            if (context instanceof Activity) {
                                // A negative request code asks for no result, so from an Activity
                                // this acts as a plain start, and any other context falls back to
                                // startActivity.
                                androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
                            } else {
                                context.startActivity(intent, null);
                            }
                        }
                    }
            );
        }
        setupViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper current while arguments are injected
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        if (args != null) {
            // registrationParam keeps its earlier value when there are no arguments or the key is
            // missing.
            if (args.containsKey("dangKyKhamBenhParam"))
                registrationParam = (DangKyKhamBenhParam) args.getSerializable("dangKyKhamBenhParam");
        }
        super.onCreate(savedInstanceState);
        // The previous instance is restored only after super.onCreate, so the parent's creation
        // also sees this fragment's helper as current.
        AccountStore.currentInstance = previous;
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent supplies no view, and whichever view is
        // returned becomes rootView for findViewByIdSafe.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_benh_ly_nen, container, false);
        }
        rootView = view;
        return view;
    }

    @Override
    public final <T extends View> T findViewByIdSafe(int id) {
        // Returns null rather than throwing when there is no view, which the null checks in
        // bindViews rely on.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With these references dropped after teardown, later lookups return null and the fragment
        // keeps no destroyed view alive.
        rootView = null;
        backButton = null;
        diseaseListView = null;
        statusLayout = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's view setup, so listeners added in onCreate are notified once a
        // view exists.
        lifecycleHelper.notifyListeners(this);
    }
}
