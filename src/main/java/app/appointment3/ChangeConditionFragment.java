/*
 * The fragment reads the registration and appointment from its arguments while the account store
 * points to its own injector. Once the view exists, it is handed to the injector's listeners.
 * bindViews wires the back and continue buttons, and the continue button starts saveConditions.
 */
package app.appointment3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import app.inputcontent.DispatchCallback;
import app.kyc.registry.ProviderRegistry;
import app.ralvaza.core.AccountStore;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import uischedulers.UiSchedulers;
import exam.registration.ExamRegistrationActivity;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Background-condition step for changing an existing registration: the picked conditions go into
 * the registration, the change is sent (capnhat_dangkyKham), then it moves on to its confirmation
 * (step 10).
 */
public final class ChangeConditionFragment extends AppointmentFormFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE2 = 0;

    public final AccountStore injector = new AccountStore(7);
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For all of onCreate, including super.onCreate, currentInstance is switched to this
        // fragment's injector, then restored at the end so the store set before is kept.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both arguments are optional. A missing one leaves the inherited field unchanged, and
            // saveConditions then stops with a toast if either is still null.
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                registrationParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
            if (arguments.containsKey("infoData")) {
                appointment = (LichHenKham) arguments.getSerializable("infoData");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only when the base class supplies no view is the fragment's own layout inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thay_doi_benh_nen, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped together with the view, so findViewById returns null
        // afterwards and no destroyed view is held.
        rootView = null;
        backButton = null;
        listView = null;
        bookButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Searches only inside this fragment's root view, which lets bindViews take the fragment
        // itself as finder. It returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        backButton = finder.findViewById(R.id.btnQuayLui);
        listView = finder.findViewById(R.id.lv_dsTrieuChung);
        bookButton = finder.findViewById(R.id.btnTiepTucBuoc2);
        // A button missing from the layout just gets no click listener.
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackPressed());
        }
        if (bookButton != null) {
            bookButton.setOnClickListener(v -> saveConditions());
        }
        setupViews();
    }

    /**
     * Stores the picked conditions (as JSON and as their codes), sends the change and, once kept,
     * opens the confirmation.
     */
    public void saveConditions() {
        if (appointment == null || registrationParam == null) {
            Toast.makeText(context, "Không tìm thấy lịch hẹn", Toast.LENGTH_LONG).show();
            return;
        }
        // The selection is stored in two forms: the full questions as JSON, and their ids as
        // integers.
        registrationParam.setListBenhNen(new GsonBuilder().create().toJson(selectedQuestions));
        ArrayList<Integer> codes = new ArrayList<>();
        for (PatientQuestion question : selectedQuestions) {
            // Ids are text parsed as double and then truncated, so "12.0" gives 12 and "7.9" gives
            // 7. Text that is not numeric throws NumberFormatException.
            codes.add((int) Double.parseDouble(question.getDanhMucHoiBenhId()));
        }
        registrationParam.setBenhNen(codes);
        showLoader2(bookButton, "đang cập nhật...");
        // The patient service is obtained, the update request (kind 11) runs on the registry
        // scheduler, and both outcomes are handled on the main thread.
        ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new DispatchCallback(registrationParam, 11))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(response -> {
                    // Loader state 1 marks success and state 2 failure. Navigation to step 10
                    // carries the updated registration and happens only when the host is an
                    // ExamRegistrationActivity.
                    setLoaderState2(1, bookButton);
                    if (getActivity() instanceof ExamRegistrationActivity) {
                        ((ExamRegistrationActivity) getActivity()).navigateToStep(10, true, false, registrationParam);
                    }
                }, error -> {
                    setLoaderState2(2, bookButton);
                    handleNetworkError2(ApiErrors.getNetworkError(error), false);
                });
    }
}
