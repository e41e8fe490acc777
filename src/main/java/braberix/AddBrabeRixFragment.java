/*
 * Collects a new person's details (name, birth date, insurance number, gender, address and three
 * dropdowns) into the view fields declared by BrabeRixFormBase. onCreateView sets rootView,
 * findView resolves ids against it, and bindViews assigns the view fields, wires click and text
 * listeners, then calls setupViews. Saving checks the name and insurance fields, then passes the
 * values to the presenter, but only when one is attached. onDestroyView drops every view
 * reference, so findView returns null until a new view is created.
 */
package braberix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.KeyboardHelper;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import views.ViewBinder;
import views.ViewFinder;

public final class AddBrabeRixFragment extends BrabeRixFormBase implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set by onCreateView and cleared in onDestroyView; while it is null, findView returns null
     * for every id.
     */
    public View rootView;
    /**
     * Per-fragment AccountStore that is made the current instance during super.onCreate and later
     * notified with this fragment in onViewCreated.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saves the current instance first, so that anything reading AccountStore.currentInstance
        // during the base onCreate sees this fragment's tracker.
        AccountStore accountStore = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleTracker;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring it afterwards keeps the swap local to this call, so other code sees the
        // previous instance again.
        AccountStore.currentInstance = accountStore;
    }

    public AddBrabeRixFragment() {
        new HashMap();
    }

    /**
     * The result is cast to whatever T the caller's variable declares, so a wrong id or view type
     * fails at the assignment with a ClassCastException, not here.
     */
    @Override
    public final <T extends View> T findView(int viewId) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Any lookup can return null when rootView is not set yet, which is why each listener
        // below is attached only after a null check.
        ImageView ivBack = viewFinder.findView(R.id.ivBack);
        documentTypeSpinner = viewFinder.findView(R.id.spnLoaiGiayTo);
        fullNameField = viewFinder.findView(R.id.edtHoTen);
        birthDateField = viewFinder.findView(R.id.edNgaySinh);
        insuranceField = viewFinder.findView(R.id.edtSoBHYT);
        maleButton = viewFinder.findView(R.id.imgNam);
        maleLabel = viewFinder.findView(R.id.tvMoiQuanHe);
        femaleButton = viewFinder.findView(R.id.imgNu);
        femaleLabel = viewFinder.findView(R.id.tvNotiCount);
        otherButton = viewFinder.findView(R.id.imgKhac);
        otherLabel = viewFinder.findView(R.id.tvKetLuan);
        birthPlaceSpinner = viewFinder.findView(R.id.spnNoiKhaiSinh);
        provinceSpinner = viewFinder.findView(R.id.spnThoiGian3);
        addressField = viewFinder.findView(R.id.edtSoNha);
        birthDatePickerButton = viewFinder.findView(R.id.imgLich);
        saveButton = viewFinder.findView(R.id.btnLuu);
        View backBtn = viewFinder.findView(R.id.backButton);
        if (birthDatePickerButton != null) {
            birthDatePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is seeded with the current date and given birthDateField as its
                    // target, with no callback.
                    DialogUtils.showDatePickerWithCallback(getContext(), birthDateField, Calendar.getInstance(),
                            getResources().getString(R.string.chon_ngay_sinh),
                            null);
                }
            });
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = AddBrabeRixFragment.this.activity;
                    // Hides the keyboard before validating, using the focused view's window token;
                    // when nothing has focus there is no token and the step is skipped.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && activity.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }

                    // Checks run name first, then insurance number, and stop at the first empty
                    // one, so at most one error shows per tap; birth date and address are not
                    // checked here.
                    if (TextUtils.isEmpty(fullNameField.getText())) {
                        fullNameField.setError(getResources().getString(R.string.ban_chua_nhap_hoten));
                        return;
                    }

                    if (TextUtils.isEmpty(insuranceField.getText())) {
                        insuranceField.setError(getResources().getString(R.string.chua_nhap_BHYT));
                        return;
                    }

                    // Without an attached presenter the tap does nothing past validation: no
                    // loader and no request.
                    if (presenter != null) {
                        // The loader goes on the save button before the request starts; the
                        // presenter's success handler later sets the loader state on that same
                        // button.
                        showLoader2(saveButton, "Đang thêm...");
                        // The birth date is converted by FormatUtils.convertDateFormat between the
                        // two given patterns, and genderIndex is sent as its decimal string, e.g.
                        // 2 becomes "2", which submitForm parses back to an Integer.
                        presenter.submitForm(fullNameField.getEditableText().toString(),
                                FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", birthDateField.getEditableText().toString()),
                                String.valueOf(genderIndex),
                                addressField.getEditableText().toString(),
                                insuranceField.getEditableText().toString());
                    }
                }
            });
        }
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    activity.finish();
                }
            });
        }

        if (maleButton != null) {
            maleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three gender buttons act as one radio group: genderIndex becomes 1, 2 or
                    // 3, the chosen label turns bold and the others normal, and the chosen button
                    // gets its _w icon with the checked background while the other two get their
                    // _b icon with the unchecked one. Changing one handler means changing the
                    // other two, so that exactly one option stays styled as selected.
                    genderIndex = 1;
                    maleLabel.setTypeface(null, Typeface.BOLD);
                    femaleLabel.setTypeface(null, Typeface.NORMAL);
                    otherLabel.setTypeface(null, Typeface.NORMAL);
                    styleRadioButton(maleButton, R.mipmap.male_icon_w, R.drawable.check_radio_bg);
                    styleRadioButton(femaleButton, R.mipmap.female_icon_b, R.drawable.uncheck_radio_bg);
                    styleRadioButton(otherButton, R.mipmap.help_outline_b, R.drawable.uncheck_radio_bg);
                }
            });
        }
        if (femaleButton != null) {
            femaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option 2; genderIndex set here is what the save handler sends.
                    genderIndex = 2;
                    femaleLabel.setTypeface(null, Typeface.BOLD);
                    maleLabel.setTypeface(null, Typeface.NORMAL);
                    otherLabel.setTypeface(null, Typeface.NORMAL);
                    styleRadioButton(femaleButton, R.mipmap.female_icon_w, R.drawable.check_radio_bg);
                    styleRadioButton(maleButton, R.mipmap.male_icon_b, R.drawable.uncheck_radio_bg);
                    styleRadioButton(otherButton, R.mipmap.help_outline_b, R.drawable.uncheck_radio_bg);
                }
            });
        }
        if (otherButton != null) {
            otherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option 3 uses the help_outline icons.
                    genderIndex = 3;
                    otherLabel.setTypeface(null, Typeface.BOLD);
                    femaleLabel.setTypeface(null, Typeface.NORMAL);
                    maleLabel.setTypeface(null, Typeface.NORMAL);
                    styleRadioButton(otherButton, R.mipmap.help_outline_w, R.drawable.check_radio_bg);
                    styleRadioButton(maleButton, R.mipmap.male_icon_b, R.drawable.uncheck_radio_bg);
                    styleRadioButton(femaleButton, R.mipmap.female_icon_b, R.drawable.uncheck_radio_bg);
                }
            });
        }

        if (documentTypeSpinner != null) {
            documentTypeSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hide is posted 500 ms later instead of running at once, so it runs after
                    // the tap has been handled; Handler() binds to the calling thread's Looper,
                    // which is the main thread in a click callback.
                    new Handler().postDelayed(() -> KeyboardHelper.hideKeyboard(activity), 500);
                }
            });
        }

        // Same delayed keyboard hide as the document-type dropdown.
        if (provinceSpinner != null) {
            provinceSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(() -> KeyboardHelper.hideKeyboard(activity), 500);
                }
            });
        }

        if (birthPlaceSpinner != null) {
            birthPlaceSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(() -> KeyboardHelper.hideKeyboard(activity), 500);
                }
            });
        }

        // Looks up the edtHoTen id again; the watcher validates fullNameField after every edit, so
        // the empty-name error appears and clears while typing, not only on save.
        TextView edtHoTen = viewFinder.findView(R.id.edtHoTen);
        if (edtHoTen != null) {
            edtHoTen.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    if (DrmHelper.isTextEmpty(fullNameField)) {
                        fullNameField.setError(getResources().getString(R.string.ban_chua_nhap_hoten));
                    } else {
                        fullNameField.setError(null);
                    }
                }
            });
        }

        TextView edNgaySinh = viewFinder.findView(R.id.edNgaySinh);
        if (edNgaySinh != null) {
            edNgaySinh.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // Text that still holds an uppercase Y is reported as badly formatted, and
                    // parsing is skipped.
                    if (birthDateField.getText().toString().contains("Y")) {
                        birthDateField.setError(getResources().getString(R.string.ngaysinh_khongdung_dindang));
                        return;
                    }

                    // isValid stays false for empty text and for text that fails to parse, so both
                    // cases show the must-be-earlier error.
                    boolean isValid = false;
                    String date = birthDateField.getEditableText().toString();
                    if (!TextUtils.isEmpty(date)) {
                        // SimpleDateFormat is lenient by default, so out-of-range parts roll over:
                        // 31/02/2000 parses as 2 March 2000 and passes.
                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        try {
                            Date temp = dateFormat.parse(date);
                            // The parsed value is midnight of that day, so today's date counts as
                            // valid because now is already past midnight; only a future date
                            // fails.
                            isValid = new Date().after(temp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (isValid) {
                        birthDateField.setError(null);
                    } else {
                        birthDateField.setError(getResources().getString(R.string.ngaysinh_phainho_hon_ngay_hientai));
                    }
                }
            });
        }

        // setupViews runs last, after every field and listener is in place.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated here only when that
        // returns null, with attachToRoot false because the fragment manager attaches it.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        rootView = onCreateView;
        if (onCreateView == null) {
            rootView = inflater.inflate(R.layout.fragment_them_nguoi_can_tu_van, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so the fragment, which can outlive its view, holds none of
        // the old hierarchy; findView returns null from here on until a new view is created and
        // bound.
        rootView = null;
        documentTypeSpinner = null;
        fullNameField = null;
        birthDateField = null;
        insuranceField = null;
        maleButton = null;
        maleLabel = null;
        femaleButton = null;
        femaleLabel = null;
        otherButton = null;
        otherLabel = null;
        birthPlaceSpinner = null;
        provinceSpinner = null;
        addressField = null;
        birthDatePickerButton = null;
        saveButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and after onCreateView has already set rootView, so
        // anything it triggers can resolve views through findView.
        lifecycleTracker.notifyListeners(this);
    }
}
