/*
 * Second booking step, which collects the city, requested time and consultation text. Clicking the
 * continue view validates the form and writes the time and fixed Covid consultation values into
 * the presenter's param. When validation passes and the host is CovidRegistrationActivity, it
 * sends that param to the patient service off the main thread. onCreate reads the patient
 * arguments while AccountStore.currentInstance is swapped, onCreateView stores rootView,
 * onViewCreated notifies viewBinder, and onDestroyView drops every view reference.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.booking.EditTextUtils;
import app.callbacks3.ActionHandler;
import app.data.calls.PatientRequests;
import app.drm.DrmHelper;
import app.util.errors.ServiceFactory;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;

@SuppressLint({"NonConstantResourceId"})
public final class CovidStep2Fragment extends MiroVelFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public final AccountStore viewBinder = new AccountStore(7);

    public CovidStep2Fragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(final int resId) {
        final View view = this.rootView;
        if (view == null) return null;
        return (T) view.findViewById(resId);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The static AccountStore.currentInstance points at this fragment's binder only while super.onCreate runs, and
        // the previous value is restored afterwards. Keep the swap around that call.
        final AccountStore currentInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = this.viewBinder;
        AccountStore.addListener(this);
        // Arguments are copied before super.onCreate, so patientId and patientName are already set
        // when it runs; a missing key leaves the current value.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("idBenhNhan")) {
                this.patientId = arguments.getString("idBenhNhan");
            }
            if (arguments.containsKey("tenBenhNhan")) {
                this.patientName = arguments.getString("tenBenhNhan");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInstance;
    }

    @Override
    public final void bindViews(final ViewFinder req) {
        // Every lookup goes through the given ViewFinder, and a view that is not found stays null;
        // click listeners are attached only to views that were found.
        this.citySpinner = (SmartMaterialSpinner) req.findViewById(R.id.spnTinhThanh);
        this.dateEdit = (MaterialEditText) req.findViewById(R.id.edtNgayDangKy);
        this.doctorEdit = (MaterialEditText) req.findViewById(R.id.edtBacSi);
        this.actionButton = (ImageButton) req.findViewById(R.id.imgLich);
        this.loadingContainer = (LinearLayout) req.findViewById(R.id.btnTiepTucBuoc1);
        this.scrollView = (ScrollView) req.findViewById(R.id.scThongTin);
        this.infoText = (TextView) req.findViewById(R.id.tvSoLuongCharNoiDung);
        this.hospitalEdit = (MaterialEditText) req.findViewById(R.id.edtNoiDungKham);
        this.timeLabel = (TextView) req.findViewById(R.id.tvNgayDangKy);
        final View findViewById = req.findViewById(R.id.imgLayDanhSach);
        final View findViewById2 = req.findViewById(R.id.btnQuayLui);
        final View findViewById3 = req.findViewById(R.id.tvHuy);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep2Fragment.this.goToHospitalSelect();
                }
            });
        }
        final LinearLayout linearLayout = this.loadingContainer;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // b records whether the form is valid. Later checks can still clear it, and
                    // param is filled in either way; only the request waits on b.
                    boolean b;
                    final CovidStep2Fragment fragment = CovidStep2Fragment.this;
                    if (fragment.selectedCity == null) {
                        fragment.citySpinner.setErrorText("Chưa chọn tỉnh thành");
                        fragment.scrollView.smoothScrollTo(0, fragment.citySpinner.getTop());
                        b = false;
                    }
                    else if (fragment.timeMode.equals("1") && EnumHelper.isValidText(fragment.dateEdit)) {
                        fragment.dateEdit.setError("Chưa chọn thời gian đến khám");
                        b = false;
                    }
                    else {
                        b = true;
                    }
                    Date date2 = null;
                    Date date = null;
                    // A typed date is checked and stored only when timeMode is "0" and
                    // validateDate passes. With any other mode, the typed text is neither checked
                    // nor written to param.
                    if (!String.valueOf(fragment.dateEdit.getText()).trim().isEmpty()) {
                        if (fragment.timeMode.equals("0") && fragment.validateDate()) {
                            final String text = EditTextUtils.getText(fragment.dateEdit);
                            final Date parse;
                            try {
                                parse = fragment.formatDate.parse(text);
                                date2 = new Date();
                                // Formatting now and parsing it back with formatDate drops any
                                // fields that format lacks, so the "not before today" check works
                                // at that format's precision.
                                date = fragment.formatDate.parse(fragment.formatDate.format(date2));
                            }
                            catch (ParseException th) {
                                th.printStackTrace();
                                // A parse failure here leaves the click handler at once, with no
                                // param update and no request.
                                return;
                            }
                            if (parse != null) {
                                try {
                                    if (parse.before(date)) {
                                        fragment.dateEdit.setError(fragment.getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
                                        fragment.scrollView.smoothScrollTo(0, fragment.dateEdit.getTop());
                                        b = false;
                                    }
                                    else if (!DrmHelper.isTextEmpty(fragment.doctorEdit) && !TextUtils.isEmpty(fragment.dateEdit.getText())) {
                                        // Builds the threshold from now plus 3 hours at
                                        // formatDateTime precision. For example, at 09:00 the
                                        // threshold is 12:00: 11:30 gets the error, and 12:00 is
                                        // not before it, so it passes.
                                        final Calendar instance = Calendar.getInstance();
                                        instance.add(Calendar.HOUR, 3);
                                        final Date parse2 = fragment.formatDateTime.parse(fragment.formatDateTime.format(instance.getTime()));
                                        final Date parse3 = fragment.formatDateTime.parse(text);
                                        if (parse3 != null && parse3.before(parse2)) {
                                            fragment.dateEdit.setError("Thời gian đăng ký phải lớn hơn thời điểm hiện tại 3 giờ");
                                            b = false;
                                        }
                                        else {
                                            fragment.dateEdit.setError(null);
                                        }
                                    }
                                }
                                catch (ParseException th2) {
                                    th2.printStackTrace();
                                }
                            }
                            // Stored as the trimmed text after convertDate, even when one of the
                            // checks above failed.
                            fragment.presenter.param.setThoiGianDeNghi(fragment.convertDate(String.valueOf(fragment.dateEdit.getText()).trim()));
                        }
                    }
                    else {
                        try {
                            // With no date typed, a time is suggested. date3 is now plus
                            // getKhoangCachDatLichTVTX minutes, and each timeParam time is parsed
                            // with formatIsoDateTime after the CalendarDay.c().g prefix.
                            final Date date3 = new Date();
                            final CalendarDay c = CalendarDay.c();
                            final Date parse4 = fragment.formatIsoDateTime.parse(c.g.toString() + " " + fragment.timeParam.getGioBatDauChieuTVTX());
                            final Date parse5 = fragment.formatIsoDateTime.parse(c.g.toString() + " " + fragment.timeParam.getGioBatDauSangTVTX());
                            final Date parse6 = fragment.formatIsoDateTime.parse(c.g.toString() + " " + fragment.timeParam.getGioKetThucSangTVTX());
                            final Date parse7 = fragment.formatIsoDateTime.parse(c.g.toString() + " " + fragment.timeParam.getGioKetThucChieuTVTX());
                            date3.setMinutes(date3.getMinutes() + Integer.parseInt(fragment.timeParam.getKhoangCachDatLichTVTX()));
                            // Picks the time: if date3 is later than getGioKetThucChieuTVTX, use
                            // getGioBatDauSangTVTX moved one day ahead; if it is at or before
                            // getGioKetThucSangTVTX, or at or after getGioBatDauChieuTVTX, use
                            // date3; otherwise use getGioBatDauChieuTVTX. With times 07:00, 11:30,
                            // 13:30 and 17:00 and a 30-minute gap, now 12:00 gives 12:30, so 13:30
                            // is chosen; now 17:00 gives 17:30, so 07:00 of the next day.
                            if (date3.compareTo(parse7) > 0) {
                                parse5.setDate(parse5.getDate() + 1);
                                date = parse5;
                            }
                            else if (date3.compareTo(parse6) <= 0 || date3.compareTo(parse4) >= 0) {
                                date = date3;
                            }
                            else {
                                date = parse4;
                            }
                            fragment.presenter.param.setThoiGianDeNghi(fragment.convertDate(fragment.formatDateTime.format(date)));
                        }
                        catch (ParseException | NullPointerException th3) {
                            th3.printStackTrace();
                            b = false;
                        }
                    }
                    // These fixed consultation values are written on every click, whether or not
                    // validation passed.
                    fragment.presenter.param.setTenPhongKham("Tư vấn Covid-19");
                    fragment.presenter.param.setIdPhongKham("KHAMCOVID");
                    fragment.presenter.param.setHinhThucThanhToan(-1);
                    fragment.presenter.param.setMaYeuCauKham("KHAMCOVID");
                    fragment.presenter.param.setYeuCauKham("Tư vấn Covid-19");
                    // The content is copied only when hospitalEdit has text, so an empty field
                    // keeps any content set earlier.
                    if (!DrmHelper.isTextEmpty(fragment.hospitalEdit)) {
                        fragment.presenter.param.setNoiDungKham(fragment.hospitalEdit.getEditableText().toString());
                    }
                    if (b) {
                        if (fragment.getActivity() instanceof CovidRegistrationActivity) {
                            final String string = fragment.getString(R.string.dang_tai_du_lieu);
                            // The loader is shown on the continue view itself while the request
                            // runs.
                            fragment.showLoader2(fragment.loadingContainer, string);
                            final BookingPresenter presenter = fragment.presenter;
                            final DangKyKhamBenhParam param = presenter.param;
                            PatientRequests.getInstance();
                            // The request is made on the io scheduler, and its result is handled
                            // on the main thread by the presenter's ResponseConsumer or
                            // ErrorConsumer.
                            final ApiSingle request = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ActionHandler(param, 10)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            final ConsumerObserver consumerObserver = new ConsumerObserver<>(new ResponseConsumer(presenter, 0), new ErrorConsumer(presenter, 0));
                            request.subscribe(consumerObserver);
                            // Adding the observer to presenter.disposables lets the presenter
                            // dispose of the request together with its other subscriptions.
                            presenter.disposables.add(consumerObserver);
                        }
                    }
                }
            });
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep2Fragment.this.onNextClicked();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // The back view and the cancel view both go through confirmExit.
                    CovidStep2Fragment.this.confirmExit();
                }
            });
        }
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep2Fragment.this.confirmExit();
                }
            });
        }
        final TextView textView = (TextView) req.findViewById(R.id.edtNgayDangKy);
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable s) {
                    // Re-runs validateDate on each edit, but only while the field has text and
                    // timeMode is "0", the same mode the continue click checks.
                    if (!DrmHelper.isTextEmpty(CovidStep2Fragment.this.dateEdit) && CovidStep2Fragment.this.timeMode.equals("0")) {
                        CovidStep2Fragment.this.validateDate();
                    }
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }
            });
        }
        final TextView textView2 = (TextView) req.findViewById(R.id.edtNoiDungKham);
        if (textView2 != null) {
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable s) {
                    // Shows the count against the resource value, e.g. 25 characters gives "25/"
                    // followed by that string; the count is only shown, not enforced.
                    final int length = String.valueOf(CovidStep2Fragment.this.hospitalEdit.getText()).length();
                    CovidStep2Fragment.this.infoText.setText(length + "/" + CovidStep2Fragment.this.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }
            });
        }
        // setupViews runs after all listeners are attached.
        setupViews();
    }

    // Uses the superclass view when there is one and inflates the layout otherwise. Both paths
    // store rootView for findViewById.
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (onCreateView != null) {
            final View rootView = this.rootView = onCreateView;
            return rootView;
        }
        return this.rootView = inflater.inflate(R.layout.fragment_covid_step2, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The fragment can outlive its view, so every view reference is cleared here; until the
        // next onCreateView, findViewById returns null.
        super.onDestroyView();
        this.rootView = null;
        this.citySpinner = null;
        this.dateEdit = null;
        this.doctorEdit = null;
        this.actionButton = null;
        this.loadingContainer = null;
        this.scrollView = null;
        this.infoText = null;
        this.hospitalEdit = null;
        this.timeLabel = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated so that rootView is set when viewBinder notifies its
        // listeners, passing this fragment, whose findViewById reads rootView.
        this.viewBinder.notifyListeners(this);
    }
}
