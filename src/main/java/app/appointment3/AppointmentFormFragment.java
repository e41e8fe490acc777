/*
 * Base form screen listing patient questions, where a user can tick questions and the ticked set
 * is kept in selectedQuestions. Of the catalog callbacks, only showList and showError do anything;
 * clinics, doctors, exam types and time slots are ignored. The presenter arrives through onResult.
 * onResume shows a loader on the book button and asks the presenter to load clinics, and the list
 * comes back through showList. The adapter built in onViewReady gets the questions there, with the
 * ones named in the appointment pre-ticked.
 */
package app.appointment3;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.callbacks3.ActionDispatcher;
import app.symptom.SymptomAdapter;
import exam.registration.CatalogView;
import exam.registration.ExamRegistrationView;

public class AppointmentFormFragment extends BaseFragment implements CatalogView, BaseActivity.BackPressedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * An ArrayList, so it allows duplicates. Ticking adds without a membership check, unticking
     * removes the first equal element, and showList rebuilds the whole list from scratch.
     */
    public ArrayList<PatientQuestion> selectedQuestions = new ArrayList<>();
    public LinearLayout bookButton;
    public ListView listView;
    public DangKyKhamBenhParam registrationParam;
    public LichHenKham appointment;
    public SymptomAdapter adapter;
    public ImageView backButton;
    /**
     * Null until onResult runs, and onResume dereferences it, so onResult must come first.
     */
    public ExamRegistrationView presenter;

    @Override
    public final void onViewReady() {
        // The adapter starts with an empty list, and showList later replaces its contents.
        // listView must already be bound here, because setAdapter is called on it directly.
        SymptomAdapter symptomAdapter = new SymptomAdapter(getContext(), new ArrayList<>(), new SymptomAdapter.SymptomSelectionListener() {

            @Override // app.symptom.SymptomAdapter.SymptomSelectionListener
            public final void onQuestionChecked(PatientQuestion patientQuestion) {
                AppointmentFormFragment.this.selectedQuestions.add(patientQuestion);
            }

            @Override // app.symptom.SymptomAdapter.SymptomSelectionListener
            public final void onQuestionUnchecked(PatientQuestion patientQuestion) {
                AppointmentFormFragment.this.selectedQuestions.remove(patientQuestion);
            }
        });
        this.adapter = symptomAdapter;
        this.listView.setAdapter(symptomAdapter);
    }

    @Override
    public final void showClinics(ArrayList<PhongKham> arrayList) {
    }

    @Override
    public final void showDoctors(ArrayList<BacSi> arrayList) {
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        // Passes every network error straight to the base class handler with false.
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void showExamTypes(ArrayList<LoaiKhamBenh> arrayList) {
    }

    @Override
    public final void showList(ArrayList arrayList) {
        // Resets the loader on the book button, which onResume started.
        setLoaderState2(1, this.bookButton);
        this.selectedQuestions.clear();
        // The appointment must be non-null, though its id array may be null or empty. Example: ids
        // {"a","c"} and questions a, b, c give a and c marked checked and added to
        // selectedQuestions, while b keeps whatever check state it already had.
        if (this.appointment.getBENH_NEN() != null) {
            List<String> asList = Arrays.asList(this.appointment.getBENH_NEN());
            if (asList.size() > 0) {
                Iterator<PatientQuestion> it = ((ArrayList<PatientQuestion>) arrayList).iterator();
                while (it.hasNext()) {
                    PatientQuestion next = it.next();
                    if (asList.contains(next.getDanhMucHoiBenhId())) {
                        next.setIsCheck(1);
                        this.selectedQuestions.add(next);
                    }
                }
            }
        }
        SymptomAdapter symptomAdapter = this.adapter;
        // The adapter gets its own shallow copy of the list, but the question objects, including
        // the check flags just set, are shared.
        symptomAdapter.questions = new ArrayList<>(arrayList);
        new ArrayList<>().addAll(arrayList);
        symptomAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showTimeSlots(ArrayList<GioKham> arrayList) {
    }

    @Override
    public final boolean isFormValid() {
        // The form counts as valid exactly when the fragment is attached to its activity.
        return isAdded();
    }

    @Override
    public final void onBackPressed() {
        // The hardware back button shows the same unsaved-changes warning as the on-screen back
        // button.
        DialogUtils.showConfirmDialogNonCancelable(this.context, "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát", new ActionDispatcher(this, 26));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // The loader is shown before the request so the book button shows the loading state until
        // showList or showError answers.
        showLoader2(this.bookButton, "đang tải...");
        this.presenter.loadClinics("1");
    }

    @Override
    public final void onResult(ExamRegistrationView obj) {
        this.presenter = (ExamRegistrationView) obj;
    }
}
