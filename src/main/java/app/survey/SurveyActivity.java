/*
 * Activity that hosts the survey screens. initData creates a SurveyListPresenter and places a
 * SurveyListFragment in the container with custom animations. The presenter reports back through
 * showSurveys and showMessage, which pass the data to every attached fragment that implements
 * ExamStatusView. A back press goes to the first visible fragment that implements
 * BackPressedListener, and onDestroy disposes the presenter's disposables.
 */
package app.survey;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.ArrayList;
import java.util.List;

import pelsalor.ExamStatusContract;
import pelsalor.ExamStatusView;

public class SurveyActivity extends BaseActivity implements ExamStatusContract {
    /**
     * True only between onStart and onStop.
     */
    public boolean isStarted = false;
    public ListTaiKhoanParam accountParam;

    public SurveyListPresenter surveyPresenter;

    @Override
    public final void initViews() {

    }

    @Override
    public final void onResult(Object result) {
        // Replaces the presenter created in initData with the delivered object, which must be a
        // SurveyListPresenter or the cast fails.
        this.surveyPresenter = (SurveyListPresenter) result;
    }

    @Override
    public final void initData() {
        surveyPresenter = new SurveyListPresenter(this);
        Bundle bundle = new Bundle();
        Fragment fragment = new SurveyListFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, null);
        // Even the first fragment goes on the back stack, so popping it leaves no fragments, and
        // the next back press reaches finish().
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // surveyPresenter is created in initData; its disposables are disposed before
        // super.onDestroy runs.
        surveyPresenter.disposables.dispose();
        super.onDestroy();
    }

    public final void showSurveys(ArrayList<KhaoSatBenhAn> list) {
        // Every matching attached fragment receives the list, not only the visible one.
        List<Fragment> arr = getSupportFragmentManager().getFragments();
        for (Fragment f : arr) {
            if (f instanceof ExamStatusView) {
                ((ExamStatusView) f).showExams(list);
            }
        }
    }

    public final void showMessage(String msg) {
        List<Fragment> arr = getSupportFragmentManager().getFragments();
        for (Fragment f : arr) {
            if (f instanceof ExamStatusView) {
                ((ExamStatusView) f).showMessage(msg);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // If fragments are attached but none of them is a visible BackPressedListener, the press
        // is ignored.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            List<Fragment> arr = getSupportFragmentManager().getFragments();
            for (Fragment f : arr) {
                if (f instanceof BackPressedListener && f.isVisible()) {
                    ((BackPressedListener) f).onBackPressed();
                    break;
                }
            }
        }
    }
}
