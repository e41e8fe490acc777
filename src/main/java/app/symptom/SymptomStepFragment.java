/*
 * Concrete symptom step fragment. It takes the booking params from its arguments, inflates the
 * symptom layout unless the base class provides a view, and binds the back button, question list
 * and continue button into the SymptomListFragment fields. Continue writes the current selection
 * into params, both as JSON and as a list of integer ids, and then moves the host BookingActivity
 * to step 9. The fragment registers with an AccountStore scope during onCreate, notifies that
 * scope once the view exists, and clears its view fields when the view is destroyed.
 */
package app.symptom;

import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.booking4.BookingActivity;
import com.google.gson.GsonBuilder;
import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import java.util.ArrayList;
import java.util.HashMap;

import dorrinex.NumberParser;

@SuppressLint("NonConstantResourceId")
public final class SymptomStepFragment extends SymptomListFragment implements ViewFinder, ViewBinder {

    public final AccountStore scope = new AccountStore(7);

    public View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // AccountStore.currentInstance points at this scope only during creation. params is read before
        // super.onCreate so it is set before the base fragment runs.
        AccountStore previousScope = AccountStore.currentInstance;
        AccountStore.currentInstance = scope;
        AccountStore.addListener(this);
        if (getArguments() != null && getArguments().containsKey("dangKyKhamBenhParam")) {
            params = (DangKyKhamBenhParam) getArguments().getSerializable("dangKyKhamBenhParam");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousScope;
    }

    public SymptomStepFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is kept when it returns one; otherwise the symptom layout is
        // inflated.
        this.rootView = super.onCreateView(inflater, viewGroup, bundle);
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.fragment_trieu_chung, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the references to the destroyed views so they can be released while the fragment
        // itself stays alive.
        super.onDestroyView();
        rootView = null;
        backButton = null;
        questionList = null;
        continueButton = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null when no view exists; the unchecked cast fails at the caller if the view has
        // a different type.
        View rootView = this.rootView;
        View view = rootView == null ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.backButton = (ImageView) viewFinder.findViewById(R.id.btnQuayLui);
        // onViewReady in the base class calls setAdapter on this list without a null check, so the
        // id must be in the layout.
        this.questionList = (ListView) viewFinder.findViewById(R.id.lv_dsTrieuChung);
        this.continueButton = (LinearLayout) viewFinder.findViewById(R.id.btnTiepTucBuoc2);
        View view = this.backButton;
        if (view != null) {
            // Both the on-screen back button and the back key go through navigateBack.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateBack();
                }
            });
        }
        view = this.continueButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String str;
                    ArrayList<PatientQuestion> arrayList = selectedQuestions;
                    try {
                        // A serialization failure stores an empty string. The base class then
                        // reads "" as a selection: it does not contain "{}", so JSONArray throws,
                        // the error is caught, and the selection comes back empty.
                        str = new GsonBuilder().create().toJson(arrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "";
                    }
                    params.setListTrieuChung(str);
                    DangKyKhamBenhParam dangKyKhamBenhParam = params;
                    ArrayList<PatientQuestion> arrayList2 = selectedQuestions;
                    ArrayList<Integer> arrayList3 = new ArrayList<>();
                    // One integer per selected question, in the order the questions were selected.
                    for (PatientQuestion question : arrayList2) {
                        arrayList3.add(NumberParser.parseInteger(question.getDanhMucHoiBenhId()));
                    }
                    dangKyKhamBenhParam.setBenhNen(arrayList3);
                    // Moves on to step 9 only when the host is a BookingActivity; params is
                    // updated either way.
                    if (getActivity() instanceof BookingActivity) {
                        ((BookingActivity) getActivity()).navigateToStep(9, true, false, params, "", "", new ArrayList<>(), new ArrayList<>());
                    }
                }
            });
        }
        // Runs after every field above is assigned, so setup code sees the bound views.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This runs after super.onViewCreated, and by then rootView has been set by onCreateView,
        // so lookups through this fragment's findViewById return views instead of null.
        this.scope.notifyListeners(this);
    }
}
