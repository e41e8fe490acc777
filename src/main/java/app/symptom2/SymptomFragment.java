/*
 * Shows a checklist of patient questions for the exam registration flow and keeps track of which
 * ones are ticked. onViewReady restores earlier choices from the registration parameters' JSON and
 * attaches an adapter whose callbacks add or remove questions. onResume shows a loader and asks
 * the presenter for data. When showList receives the list, it copies the ticks from earlier
 * choices onto it, or, if there are none, ticks the questions listed as the appointment's
 * background conditions. The presenter arrives through onResult and must be set before onResume
 * runs.
 */
package app.symptom2;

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
import java.util.List;

import app.dialog2.DialogUtils;

import app.base.BaseActivity;

import app.base.BaseFragment;

import app.callbacks3.UiCallbackHandler;

import com.google.gson.Gson;

import app.symptom.SymptomAdapter;

import exam.registration.CatalogView;

import exam.registration.ExamRegistrationView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SymptomFragment extends BaseFragment implements CatalogView,BaseActivity.BackPressedListener {
    public static final int DEFAULT_TYPE = 0;

    public ImageView backButton;
    public ListView symptomList;
    public LinearLayout continueButton;
    public SymptomAdapter adapter;
    /**
     * A raw list of PatientQuestion. It is filled from stored JSON or the appointment's
     * conditions, then kept up to date by the adapter callbacks.
     */
    public ArrayList selectedQuestions = new ArrayList();
    public DangKyKhamBenhParam registerParam;
    public LichHenKham appointment;
    public ExamRegistrationView presenter;


    @Override
    public void showClinics(ArrayList<PhongKham> clinics) {

    }

    @Override
    public void showDoctors(ArrayList<BacSi> doctors) {

    }

    @Override
    public void showError(Constants.NetworkError error) {
        // Network errors go to the base handler with false as the second argument.
        handleNetworkError2(error, false);
    }

    @Override
    public void showExamTypes(ArrayList<LoaiKhamBenh> examTypes) {

    }

    @Override
    public void showTimeSlots(ArrayList<GioKham> timeSlots) {

    }

    @Override
    public boolean isFormValid() {
        // The form counts as valid only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showList(final ArrayList list) {
        // The loader on the list is switched off first, before the list is filled.
        setLoaderState2(1, symptomList);

        if (selectedQuestions != null && selectedQuestions.size() > 0) {
            // Questions are matched by id, and each matching incoming question takes the stored
            // isCheck value. The work grows with list size times selection size.
            for (int j = 0; j < list.size(); j++) {
                for (int k = 0; k < selectedQuestions.size(); k++) {
                    if (((PatientQuestion) selectedQuestions.get(k)).getDanhMucHoiBenhId()
                            .equals(((PatientQuestion) list.get(j)).getDanhMucHoiBenhId())) {
                        ((PatientQuestion) list.get(j)).setIsCheck(((PatientQuestion) selectedQuestions.get(k)).getIsCheck());
                    }
                }
            }
        } else {
            // This path needs a non-null appointment. Each question whose id appears in the
            // appointment's condition array is ticked and added to the selection.
            if (appointment.getBENH_NEN() != null) {
                List baseCatList = Arrays.asList(appointment.getBENH_NEN());
                if (baseCatList.size() > 0) {
                    for (PatientQuestion q : (ArrayList<PatientQuestion>) list) {
                        if (baseCatList.contains(q.getDanhMucHoiBenhId())) {
                            q.setIsCheck(1);
                            selectedQuestions.add(q);
                        }
                    }
                }
            }
        }

        // The adapter gets its own copy of the list, so the caller's list object is not shared
        // with it.
        adapter.questions = new ArrayList<>(list);
        new ArrayList<>().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ExamRegistrationView callbackObject) {
        // Stores the presenter. onResume calls it without a null check, so this must run first.
        presenter = (ExamRegistrationView) callbackObject;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoader2(symptomList, "Đang load dữ liệu...");
        presenter.loadClinics("2");
    }

    @Override
    public void onViewReady() {
        if (registerParam != null) {
            String list = registerParam.getListTrieuChung();
            // A stored value containing "{}" is skipped. Otherwise each array element is parsed
            // into a PatientQuestion with Gson, and the selection is replaced only if every
            // element parses.
            if (!list.contains("{}")) {
                try {
                    JSONArray arr = new JSONArray(list);
                    ArrayList questions = new ArrayList();
                    JSONObject obj;
                    for (int n = 0; n < arr.length(); ++n) {
                        obj = arr.getJSONObject(n);

                        final PatientQuestion question = new Gson().fromJson(
                                obj.toString(),
                                PatientQuestion.class
                        );
                        questions.add(question);
                    }

                    selectedQuestions = questions;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // The adapter starts empty until showList fills it. Unchecking removes a question by
        // equals, so it must match an object that is already in the selection.
        adapter = new SymptomAdapter(getContext(), new ArrayList(), new SymptomAdapter.SymptomSelectionListener() {
            @Override
            public void onQuestionChecked(PatientQuestion question) {
                selectedQuestions.add(question);
            }

            @Override
            public void onQuestionUnchecked(PatientQuestion question) {
                selectedQuestions.remove(question);
            }
        });
        symptomList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back presses ask for confirmation with a non-cancelable dialog handled by
        // UiCallbackHandler with code 27.
        DialogUtils.showConfirmDialogNonCancelable(context, "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua",
                null, "Thoát", new UiCallbackHandler(this, 27));
    }
}
