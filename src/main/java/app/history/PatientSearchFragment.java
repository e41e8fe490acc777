/*
 * A search screen that looks up visit history by birth date, visit date and keyword, and lists the
 * matches with LichSuKcbAdapter. onViewReady takes the presenter from HomeActivity, attaches the
 * adapter to the shared results list and pre-fills both date fields. search() sends the request
 * through the presenter and shows a loader on the action button. The answer arrives in
 * onMembersLoaded or onNetworkError, and each one sets the loader state. SearchTask copies
 * keywordInput into keyword on the UI thread and then calls search.
 */
package app.history;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.MembersLoadListener;
import app.ralvaza.host.ShareHealthPresenter;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

@SuppressLint("NonConstantResourceId")
public class PatientSearchFragment extends BaseFragment implements BaseActivity.BackPressedListener, LichSuKcbAdapter.OnHistoryItemListener, MembersLoadListener {
    public LinearLayout emptyView;

    public ImageButton actionButton;

    public ListView resultList;

    public MaterialEditText keywordInput;

    public MaterialEditText birthDateInput;

    public MaterialEditText visitDateInput;

    public ImageView iconView;
    public LichSuKcbAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so changing adapter.historyList in
     * onMembersLoaded also changes this list.
     */
    public ArrayList results;
    public ShareHealthPresenter searchPresenter;
    public String keyword = "";

    public String initialDate;
    public String initialVisitDate;
    public String facilityCode;
    public ThongTinHanhChinh patientInfo;

    /**
     * Formats today's date as "dd/MM/yyyy" to pre-fill both date fields.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public Timer searchTimer;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        if (activity != null) {
            // The cast requires the host to be HomeActivity, and the presenter is only taken when
            // activity is non-null.
            searchPresenter = ((HomeActivity) activity).presenter;
        }
        results = new ArrayList();
        adapter = new LichSuKcbAdapter(results, getContext(), this);
        resultList.setAdapter(adapter);

        birthDateInput.setClickable(false);
        visitDateInput.setClickable(false);

        // The birth date is chosen in order of precedence: today, then initialDate if non-empty,
        // then the patient's birth date if present. For example, with a non-empty initialDate and
        // a patientInfo that has a birth date, the field ends up showing the patient's date. The
        // visit date is today unless initialVisitDate is non-empty.
        Calendar c = Calendar.getInstance();
        visitDateInput.setText(dateFormat.format(c.getTime()));

        if (!FormatUtils.isNullOrEmpty(initialDate)) {
            birthDateInput.setText(initialDate);
        } else {
            birthDateInput.setText(dateFormat.format(c.getTime()));
        }
        if (patientInfo != null && !FormatUtils.isNullOrEmpty(patientInfo.getNgay_sinh())) {
            birthDateInput.setText(patientInfo.getNgay_sinh());
        }
        if (!FormatUtils.isNullOrEmpty(initialVisitDate)) {
            visitDateInput.setText(initialVisitDate);
        }
    }

    public final void search() {
        // The request is sent only when isValidText returns false for both date fields. Otherwise
        // search() does nothing and no loader is shown.
        if (!EnumHelper.isValidText(birthDateInput) && !EnumHelper.isValidText(visitDateInput)) {
            // Both values are trimmed. The birth date and the visit date (held in account) are
            // passed as the second and third arguments, followed by the current keyword.
            String date = birthDateInput.getEditableText().toString().trim();
            String account = visitDateInput.getEditableText().toString().trim();
            String loadingText = getString(R.string.dang_tai_du_lieu);
            showLoader2(actionButton, loadingText);
            searchPresenter.createShareRequest(facilityCode == null ? null : facilityCode , date, account, keyword);
        }
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onNetworkError(Constants.NetworkError error) {
        // State 2 on failure and state 1 in onMembersLoaded tell the action button which outcome
        // ended the search.
        setLoaderState2(2, actionButton);
        handleNetworkError2(error, false);
    }

    @Override
    public void onMembersLoaded(ArrayList data) {
        setLoaderState2(1, actionButton);
        // A null or empty result shows the empty view and hides the list. It does not clear the
        // adapter, so older rows stay in the hidden list.
        if (data != null && data.size() > 0) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place, not replaced, because the adapter and
            // results share this instance.
            adapter.historyList.clear();
            adapter.historyList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        }
    }
}
