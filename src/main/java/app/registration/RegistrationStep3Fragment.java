/*
 * Fragment for the third registration step. It collects firstInput, secondInput, thirdInput,
 * dateField, a three-way choice kept in page, and the tag of firstSpinner, checks them, and passes
 * them to listener.register. The view comes from the superclass or is inflated here and kept in
 * rootView, which lookupView searches; bindViews wires every view and handler through any
 * ViewFinder. AccountStore links the steps: tracer is made current while super.onCreate runs, the
 * fragment registers as a listener, and tracer.notifyListeners receives the fragment once its view
 * exists.
 */
package app.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class RegistrationStep3Fragment extends SpinnerFormFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created per fragment in the constructor and used in both onCreate and onViewCreated.
     */
    public final AccountStore tracer;

    public RegistrationStep3Fragment() {
        tracer = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous current instance is saved and put back once super.onCreate returns, so
        // anything reading AccountStore.currentInstance during that call sees tracer.
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = tracer;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousInstance;
    }

    public View rootView;

    @Override
    public final <T extends View> T lookupView(int viewId) {
        // Returns null before onCreateView and after onDestroyView, which is why bindViews checks
        // each looked-up handler view for null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder view) {
        // These fields are declared in the superclass, and each stays null when lookupView finds
        // nothing.
        dateField = view.lookupView(R.id.edNgaySinh);
        dateButton = view.lookupView(R.id.imgNam);
        dateLabel = view.lookupView(R.id.tvNam);
        firstButton = view.lookupView(R.id.imgNu);
        firstLabel = view.lookupView(R.id.tvNu);
        secondButton = view.lookupView(R.id.imgKhac);
        secondLabel = view.lookupView(R.id.tvKhac);
        firstInput = view.lookupView(R.id.edtHoTen);
        secondInput = view.lookupView(R.id.edtSoNha);
        firstSpinner = view.lookupView(R.id.spnTinhThanh);
        secondSpinner = view.lookupView(R.id.spnQuanHuyen);
        thirdInput = view.lookupView(R.id.edtSoBaoHiem);
        submitButton = view.lookupView(R.id.btnLuu);
        View calendar = view.lookupView(R.id.imgLich);
        View back = view.lookupView(R.id.ivBack);
        if (calendar != null) {
            calendar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    // Opens a date picker, seeded with the current time, that writes the chosen
                    // date into dateField. The date watcher below then validates that text.
                    DialogUtils.showDatePickerWithCallback(RegistrationStep3Fragment.this.getContext(), dateField, calendar, "Chọn ngày sinh", null);
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FragmentActivity activity = RegistrationStep3Fragment.this.requireActivity();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard only when both the service and a focused view exist.
                    if (!(inputMethodManager == null || activity.getCurrentFocus() == null)) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // These checks only set errors on empty fields; the text watchers below also
                    // clear them.
                    if (DrmHelper.isTextEmpty(firstInput)) {
                        firstInput.setError("Bạn chưa nhập họ tên");
                    }
                    if (DrmHelper.isTextEmpty(secondInput)) {
                        secondInput.setError("Bạn chưa số nhà");
                    }
                    // The submit click sets no error on dateField itself, so it passes this check
                    // unless its watcher has flagged the text.
                    if (dateField.getError() == null && firstInput.getError() == null && secondInput.getError() == null) {
                        if (listener != null) {
                            // The date is converted from the dd/mm/yyyy pattern to yyyy-mm-dd,
                            // page is sent as text such as "2", and a missing firstSpinner tag
                            // becomes an empty string.
                            listener.register(firstInput.getEditableText().toString(), FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", dateField.getEditableText().toString()), String.valueOf(page), firstSpinner.getTag() == null ? "" : String.valueOf(firstSpinner.getTag()), secondInput.getEditableText().toString(), thirdInput.getEditableText().toString());
                        } else {
                            // Without a listener nothing is submitted; only a toast is shown.
                            Toast.makeText(getContext(), "Có lỗi cập nhật thông tin", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
        if (dateButton != null) {
            dateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The three buttons act as one radio group. Each sets page to its own value
                    // (1, 2 or 3), makes its label bold (style 1) and the other two normal (style
                    // 0), and gives itself its _w icon with check_radio_bg and the others their _b
                    // icons with uncheck_radio_bg.
                    page = 1;
                    dateLabel.setTypeface(null, 1);
                    firstLabel.setTypeface(null, 0);
                    secondLabel.setTypeface(null, 0);
                    setButtonIcon(dateButton, R.mipmap.male_icon_w, R.drawable.check_radio_bg);
                    setButtonIcon(firstButton, R.mipmap.female_icon_b, R.drawable.uncheck_radio_bg);
                    setButtonIcon(secondButton, R.mipmap.help_outline_b, R.drawable.uncheck_radio_bg);
                }
            });
        }
        if (firstButton != null) {
            firstButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    page = 2;
                    firstLabel.setTypeface(null, 1);
                    dateLabel.setTypeface(null, 0);
                    secondLabel.setTypeface(null, 0);
                    setButtonIcon(firstButton, R.mipmap.female_icon_w, R.drawable.check_radio_bg);
                    setButtonIcon(dateButton, R.mipmap.male_icon_b, R.drawable.uncheck_radio_bg);
                    setButtonIcon(secondButton, R.mipmap.help_outline_b, R.drawable.uncheck_radio_bg);
                }
            });
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    page = 3;
                    secondLabel.setTypeface(null, 1);
                    firstLabel.setTypeface(null, 0);
                    dateLabel.setTypeface(null, 0);
                    setButtonIcon(secondButton, R.mipmap.help_outline_w, R.drawable.check_radio_bg);
                    setButtonIcon(dateButton, R.mipmap.male_icon_b, R.drawable.uncheck_radio_bg);
                    setButtonIcon(firstButton, R.mipmap.female_icon_b, R.drawable.uncheck_radio_bg);
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Does nothing while hostActivity is null. pageIndex is stored before showPage,
                    // so the index always matches the page shown.
                    SmsOtpActivity smsOtpActivity = hostActivity;
                    if (smsOtpActivity != null) {
                        // Steps back one page: for example, pageIndex 3 becomes 2 and page 2 is
                        // shown.
                        int tmp = smsOtpActivity.pageIndex - 1;
                        smsOtpActivity.pageIndex = tmp;
                        smsOtpActivity.showPage(tmp);
                    }
                }
            });
        }
        // Looks up edtHoTen again. The watcher attaches to that view but validates through
        // firstInput, which is the same view when both lookups succeed.
        TextView findViewById = view.lookupView(R.id.edtHoTen);
        if (findViewById != null) {
            findViewById.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Unlike the submit check, this sets the error on every change and clears it
                    // once text is present.
                    firstInput.setError(DrmHelper.isTextEmpty(firstInput) ? "Bạn chưa nhập họ tên" : null);
                }
            });
        }
        TextView findViewById2 = view.lookupView(R.id.edtSoNha);
        if (findViewById2 != null) {
            findViewById2.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    secondInput.setError(DrmHelper.isTextEmpty(secondInput) ? "Bạn chưa nhập số nhà" : null);
                }
            });
        }
        TextView findViewById3 = view.lookupView(R.id.edNgaySinh);
        if (findViewById3 != null) {
            findViewById3.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    // Text containing an uppercase Y gets the format error. Otherwise the error is
                    // cleared when FormatUtils.isDatePassed accepts the text, and set to the
                    // past-date message when it does not.
                    dateField.setError(dateField.getEditableText().toString().contains("Y") ? "Ngày sinh nhập chưa đúng định dạng " : FormatUtils.isDatePassed(dateField.getEditableText().toString()) ? null : "Ngày sinh phải nhỏ hơn ngày hiện tại ");
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }
        // Runs after every field and handler above has been assigned.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass takes priority; the step 3 layout is inflated only when that
        // returns null.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        rootView = onCreateView;
        if (onCreateView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_dang_ky_step3, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping rootView and every bound field lets the destroyed view hierarchy go, and makes
        // lookupView return null until the next onCreateView.
        rootView = null;
        dateField = null;
        dateButton = null;
        dateLabel = null;
        firstButton = null;
        firstLabel = null;
        secondButton = null;
        secondLabel = null;
        firstInput = null;
        secondInput = null;
        firstSpinner = null;
        secondSpinner = null;
        thirdInput = null;
        submitButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super.onViewCreated, when rootView is set, so views looked up through this
        // fragment can be found.
        tracer.notifyListeners(this);
    }
}
