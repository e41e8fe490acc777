/*
 * Shows and edits the general information of an examination on top of MedicalRecordFragment,
 * binding the form widgets itself. During onCreate it makes its own AccountStore the static
 * current instance and registers with it, then restores the previous instance after
 * super.onCreate. onCreateView keeps the root view, which findView searches, and onViewCreated
 * passes the fragment to that store's notifyListeners. bindViews looks up each widget, attaches
 * date pickers and text watchers, then calls setupViews. onDestroyView drops the root view and
 * every widget field.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;

import java.util.Calendar;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import app.lottie.EnumHelper;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ExaminationInfoFragment extends MedicalRecordFragment implements ViewFinder, ViewBinder {

    /**
     * Holds an AccountStore built with argument 7; onCreate registers with it and onViewCreated
     * notifies through it.
     */
    public final AccountStore viewBinder = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AccountStore notifier = viewBinder;
        // Kept so the static current instance can be put back once super.onCreate returns; the
        // static addListener call runs while currentInstance points at viewBinder.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        // Set before super.onCreate so that call already sees it; without the key, readOnly keeps
        // its prior value.
        if (arguments != null && arguments.containsKey("disableEdit"))
            readOnly = arguments.getBoolean("disableEdit");
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
    }

    public ExaminationInfoFragment() {
        new HashMap<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        // Gives null before onCreateView and after onDestroyView, because rootView is null then.
        View root = rootView;
        return (T) (root == null ? null : root.findViewById(viewId));
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Any lookup may give null if the layout lacks the id; only the three image buttons, the
        // scroll view and the two text fields fetched below are checked before listeners are
        // attached.
        patientNameInput = (MaterialEditText) viewFinder.findView(R.id.txtHoSo);
        hospitalInput = (MaterialEditText) viewFinder.findView(R.id.edtNoiKham);
        visitCodeInput = (MaterialEditText) viewFinder.findView(R.id.edtMaLuotKham);
        examDateInput = (MaterialEditText) viewFinder.findView(R.id.edtBatDau);
        followUpDateInput = (MaterialEditText) viewFinder.findView(R.id.edtKetThuc);
        doctorCodeInput = (MaterialEditText) viewFinder.findView(R.id.edtMaBacSi);
        doctorNameInput = (MaterialEditText) viewFinder.findView(R.id.edtTenBacSi);
        symptomInput = (MaterialEditText) viewFinder.findView(R.id.edtBenhSu);
        orderInput = (MaterialEditText) viewFinder.findView(R.id.edtChiDinhKham);
        diagnosisInput = (MaterialEditText) viewFinder.findView(R.id.edtChanDoanKetLuan);
        adviceInput = (MaterialEditText) viewFinder.findView(R.id.edtTuVan);
        resultDateInput = (MaterialEditText) viewFinder.findView(R.id.edtNgayKhamLai);
        cameraButton = (ImageButton) viewFinder.findView(R.id.imgBatDau);
        galleryButton = (ImageButton) viewFinder.findView(R.id.imgKetThuc);
        removeButton = (ImageButton) viewFinder.findView(R.id.imgNgayKhamLai);
        RelativeLayout addPhotoLayout = (RelativeLayout) viewFinder.findView(R.id.rlAnhDinhKem);
        titleView = (TextView) viewFinder.findView(R.id.tvChanDoanKetLuan);
        dateView = (TextView) viewFinder.findView(R.id.tvAnhDinhKem);
        photoGrid = (ExpandableHeightGridView) viewFinder.findView(R.id.gridAnhDinhKem);
        scrollView = (ScrollView) viewFinder.findView(R.id.svThongTin);
        nameView = (TextView) viewFinder.findView(R.id.tvSoLuongCharNoiDung);
        if (cameraButton != null) {
            cameraButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // readOnly is read at click time, so a change made after binding still takes
                    // effect.
                    if (!readOnly) {
                        hideKeyboard(activity);
                        DialogUtils.showDatePicker(context, examDateInput, Calendar.getInstance(), "Chọn ngày bắt đầu", 0, false);
                    }
                }
            });
        }
        if (galleryButton != null) {
            galleryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!readOnly) {
                        hideKeyboard(activity);
                        DialogUtils.showDatePicker(context, followUpDateInput, Calendar.getInstance(), "Chọn ngày kết thúc", 0, false);
                    }
                }
            });
        }
        if (removeButton != null) {
            removeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!readOnly) {
                        hideKeyboard(activity);
                        DialogUtils.showDatePicker(context, resultDateInput, Calendar.getInstance(), "Chọn ngày khám lại", 0, false);
                    }
                }
            });
        }
        if (scrollView != null) {
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View v, MotionEvent event) {
                    // Action 0 is ACTION_DOWN. Returning false leaves the touch to the scroll
                    // view, so it still scrolls.
                    if (event.getAction() == 0)
                        hideKeyboard(activity);
                    return false;
                }
            });
        }
        // Looks up the same id as diagnosisInput, so the watcher fires on diagnosis edits.
        TextView editText9 = (TextView) viewFinder.findView(R.id.edtChanDoanKetLuan);
        if (editText9 != null) {
            editText9.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Only hides titleView; nothing in this watcher shows it again.
                    if (!EnumHelper.isValidText(diagnosisInput))
                        titleView.setVisibility(View.GONE);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        TextView editText10 = (TextView) viewFinder.findView(R.id.edtTuVan);
        if (editText10 != null) {
            editText10.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Counts adviceInput's text, not the Editable passed in. Example: 12
                    // characters typed show "12/" followed by the maximum-length string resource.
                    int length = String.valueOf(adviceInput.getText()).length();
                    nameView.setText(length + "/" + context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Runs last, so onViewReady sees every field bound above.
        setupViews();
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the parent's view when it returns one; otherwise it inflates this fragment's
        // layout. Either way the result is stored for findView.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view == null)
            view = layoutInflater.inflate(R.layout.fragment_yba_thong_tin_chung, viewGroup, false);
        return rootView = view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here findView returns null, and no widget of the destroyed view is still
        // referenced.
        rootView = null;
        patientNameInput = null;
        hospitalInput = null;
        visitCodeInput = null;
        examDateInput = null;
        followUpDateInput = null;
        doctorCodeInput = null;
        doctorNameInput = null;
        symptomInput = null;
        orderInput = null;
        diagnosisInput = null;
        adviceInput = null;
        resultDateInput = null;
        cameraButton = null;
        galleryButton = null;
        removeButton = null;
        titleView = null;
        dateView = null;
        photoGrid = null;
        scrollView = null;
        nameView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is already set.
        viewBinder.notifyListeners(this);
    }
}
