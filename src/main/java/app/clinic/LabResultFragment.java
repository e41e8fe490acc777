/*
 * Form screen for one lab test result: test type, test name, result text and attached images, all
 * held in fields inherited from LabTestImagesFragment. In onCreate it registers with its own
 * AccountStore while that store is marked current, and it reads the "disableEdit" argument into
 * readOnly. When the view is created it notifies that store's listeners. bindViews then fills the
 * inherited view fields from whatever ViewFinder it is handed; this class's own findView answers
 * from rootView. Text watchers hide a field's error label once the field's text stops passing
 * EnumHelper.isValidText, and keep a character counter up to date.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import app.lottie.EnumHelper;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class LabResultFragment extends LabTestImagesFragment implements ViewFinder, ViewBinder {

    /**
     * Per-fragment store. It is swapped in as AccountStore.currentInstance only for the duration
     * of onCreate.
     */
    public final AccountStore tracker = new AccountStore(7);

    public View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's tracker current while registering, then restore the previous one
        AccountStore tracker__ = tracker;
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker__;
        AccountStore.addListener(this);

        Bundle bundle_ = getArguments();

        // Only an explicit "disableEdit" argument changes readOnly. RecordActivity always supplies
        // it, and without the key the inherited default is kept.
        if (bundle_ != null && bundle_.containsKey("disableEdit"))
            readOnly = bundle_.getBoolean("disableEdit");

        // The parent's onCreate runs after readOnly is set, so it already sees the final edit
        // mode.
        super.onCreate(bundle);

        // Puts back whichever store was current before, so the swap only lasts for this
        // registration.
        AccountStore.currentInstance = prev;
    }

    public LabResultFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Before onCreateView or after onDestroyView there is no root to search, so every lookup
        // yields null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder vf) {
        typeInput = vf.findView(R.id.edtLoaiXetNghiem);
        nameInput = vf.findView(R.id.edtTenXetNghiem);
        resultInput = vf.findView(R.id.edtKetQua);
        imageGrid = vf.findView(R.id.gridAnhDinhKem);
        noteView = vf.findView(R.id.tvKetQua);
        headerView = vf.findView(R.id.tvLoaiXetNghiem);
        totalView = vf.findView(R.id.tvTenXetNgiem);
        scrollView = vf.findView(R.id.svThongTin);
        dateView = vf.findView(R.id.tvSoLuongCharNoiDung);
        countView = vf.findView(R.id.tvAnhDinhKem);
        // Each lookup may return null, for example when the layout lacks the id. The listener
        // setup below checks for that.
        RelativeLayout imageChoose = vf.findView(R.id.imgChoose);

        if (scrollView != null)
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                // Hides the soft keyboard when the scroll area is touched
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Only the first touch of a gesture dismisses the keyboard. Returning false
                    // lets the scroll view handle the touch as usual.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null && activity.getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    return false;
                }
            });

        TextView textView;

        textView = vf.findView(R.id.edtKetQua);
        if (textView != null)
            textView.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!EnumHelper.isValidText(resultInput)) noteView.setVisibility(View.GONE);
                    // String.valueOf turns a null text into "null", so the count never throws. For
                    // example, 12 typed characters produce "12/" followed by the max-length string
                    // resource.
                    int count = String.valueOf(resultInput.getText()).length();
                    dateView.setText(count + "/" + context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }


            });

        textView = vf.findView(R.id.edtLoaiXetNghiem);
        if (textView != null)
            textView.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!EnumHelper.isValidText(typeInput)) headerView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }


            });

        textView = vf.findView(R.id.edtTenXetNghiem);
        if (textView != null)
            textView.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!EnumHelper.isValidText(nameInput)) totalView.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                }


            });

        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent's view takes priority. The lab-result layout is inflated only when the parent
        // returns none.
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null)
            rootView = layoutInflater.inflate(R.layout.fragment_yba_ket_qua_xet_nghiem, viewGroup, false);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing every view reference lets destroyed views be collected. It also makes findView
        // return null until the next onCreateView.
        rootView = null;

        typeInput = null;
        nameInput = null;
        resultInput = null;
        imageGrid = null;
        noteView = null;
        headerView = null;
        totalView = null;
        scrollView = null;
        dateView = null;
        countView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the view exists, so anything they bind can be resolved
        // through findView.
        tracker.notifyListeners(this);
    }
}
