/*
 * A symptom-selection step used when changing an existing appointment, built on SymptomFragment's
 * list handling. During onCreate it swaps in its own AccountStore as the current instance,
 * registers itself, reads the registration parameters and the appointment from its arguments, and
 * only then runs the base onCreate. The base's onViewReady therefore already sees them. Once the
 * view exists it notifies the store's listeners, and initViews binds the buttons through this
 * fragment's own findViewById. Continue writes the chosen symptoms back into the registration
 * parameters and moves the registration activity on to step 9.
 */
package app.symptom2;

import dorrinex.NumberParser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog2.DialogUtils;

import app.callbacks3.UiCallbackHandler;

import app.ralvaza.core.AccountStore;

import com.google.gson.GsonBuilder;

import exam.registration.ExamRegistrationActivity;

import views.ViewBinder;
import views.ViewFinder;

public final class ChangeSymptomFragment extends SymptomFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;

    public final AccountStore injector = new AccountStore(7);
    public View rootView;

    public ChangeSymptomFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current instance is saved so it can be restored after super.onCreate. Code
        // that reads AccountStore.currentInstance during creation sees this fragment's injector,
        // and code that reads it afterwards sees the earlier one.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                registerParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }

            if (arguments.containsKey("infoData")) {
                appointment = (LichHenKham) arguments.getSerializable("infoData");
            }
        }
        // The arguments are read before this call, so registerParam and appointment are set by the
        // time the base class starts using them.
        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's view is kept when it supplies one, and this fragment's layout is
        // inflated only as a fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thay_doi_trieu_chung, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped after the view is destroyed, so the fragment holds no
        // views that are no longer shown.
        rootView = null;
        backButton = null;
        symptomList = null;
        continueButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, and the null checks in
        // initViews then skip binding those buttons.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void initViews(ViewFinder finder) {
        backButton = finder.findViewById(R.id.btnQuayLui);
        symptomList = finder.findViewById(R.id.lv_dsTrieuChung);
        continueButton = finder.findViewById(R.id.btnTiepTucBuoc2);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the same non-cancelable exit confirmation as onBackPressed, answered
                    // through UiCallbackHandler with code 27.
                    DialogUtils.showConfirmDialogNonCancelable(context, "Cảnh báo", "Th\u00f4ng tin ch\u01b0a \u0111\u01b0\u1ee3c l\u01b0u, b\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t?", "B\u1ecf qua",
                            null, "Thoát", new UiCallbackHandler(ChangeSymptomFragment.this, 27));
                }
            });
        }

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an appointment, only a toast is shown and the registration
                    // parameters stay unchanged.
                    if (appointment != null) {
                        String symptoms;
                        try {
                            // The selected questions are stored as a JSON string. If serialization
                            // fails, an empty string is stored instead.
                            symptoms = new GsonBuilder().create().toJson(selectedQuestions);
                        } catch (Exception e) {
                            e.printStackTrace();
                            symptoms = "";
                        }
                        registerParam.setListTrieuChung(symptoms);
                        ArrayList<Integer> codes = new ArrayList<>();
                        // Each selected question's id is turned into an integer through
                        // NumberParser, and the codes keep the order in which the questions were
                        // selected.
                        for (PatientQuestion question : (ArrayList<PatientQuestion>) selectedQuestions) {
                            codes.add(NumberParser.parse(question.getDanhMucHoiBenhId()));
                        }
                        registerParam.setBenhNen(codes);

                        // Navigation happens only inside ExamRegistrationActivity. In any other
                        // host the parameters are updated but the screen stays.
                        if (getActivity() instanceof ExamRegistrationActivity) {
            		    ((ExamRegistrationActivity) getActivity()).navigateToStep(9, true, false, registerParam);
                         }
                    } else {
                        Toast.makeText(context, "Không tìm thấy lịch hẹn", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // setupViews runs after both listeners are attached.
        setupViews();
    }
}
