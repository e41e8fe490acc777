/*
 * Drives the second booking step of a vaccination registration: it binds the form's fields and
 * wires their listeners to switch the host activity's page, open date and time pickers, and
 * validate and submit the booking. Every view lookup goes through rootView, which onCreateView
 * sets and onDestroyView clears along with each bound field, so binding only finds views while the
 * view exists. On save, field text and the presenter's current selections are copied into the
 * presenter's registration parameter. Depending on the selected profile's flags, either a
 * confirmation dialog is shown or the request is sent on an IO thread, with its result handled on
 * the main thread by presenter-bound handlers.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import views.ViewBinder;
import views.ViewFinder;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import app.callbacks2.ResponseHandler;
import app.booking.EditTextUtils;
import notify.ViewChangeNotifier;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.patient.RequestResultHandler;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import threading.UiSchedulers;
import app.dialog2.DialogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class VaccineBookingStep2Fragment extends VaccinationFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public VaccineBookingStep2Fragment() {
        new HashMap<>();
    }

    /**
     * Resolves ids against this fragment's own root view, so any lookup before onCreateView or
     * after onDestroyView returns null and the null checks in bindViews then skip wiring that
     * view.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        edtHoTen = (MaterialEditText) viewFinder.findViewById(R.id.edtHoTen);
        locationInput = (MaterialEditText) viewFinder.findViewById(R.id.txtTrungTam);
        txtDotTiem = (MaterialEditText) viewFinder.findViewById(R.id.txtDotTiem);
        edtNgay = (MaterialEditText) viewFinder.findViewById(R.id.edtNgay);
        edtGio = (MaterialEditText) viewFinder.findViewById(R.id.edtGio);
        edtGhiChu = (MaterialEditText) viewFinder.findViewById(R.id.edtGhiChu);
        scrollView = (ScrollView) viewFinder.findViewById(R.id.scThongTin);
        btnLuu = (Button) viewFinder.findViewById(R.id.btnLuu);
        lstVaccine = (ListView) viewFinder.findViewById(R.id.exVaccine);
        tvSoLuongChar = (TextView) viewFinder.findViewById(R.id.tvSoLuongCharNoiDung);
        imgPickProfile = (ImageView) viewFinder.findViewById(R.id.imgLayDanhSach);
        View img_them = viewFinder.findViewById(R.id.imgThem);
        View img_danhsachdangky = viewFinder.findViewById(R.id.imgHistory);
        View img_ngay = viewFinder.findViewById(R.id.imgNgay);
        View img_gio = viewFinder.findViewById(R.id.imgGio);
        View back = viewFinder.findViewById(R.id.ivBack);
        // Touches on the centre field are handled by a shared listener object given this fragment,
        // rather than by a picker built here.
        if (locationInput != null)
            locationInput.setOnTouchListener(new app.prescription2.ActionTouchListener(this, 5));
        if (txtDotTiem != null)
            txtDotTiem.setOnTouchListener((v, event) -> {
                // The doses of the chosen province: the dose list page.
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    registrationActivity.currentPage = registrationActivity.catalogPage2;
                    registrationActivity.showCurrentPage();
                }
                // Returning false leaves the touch unconsumed, so the field still gets its normal
                // touch handling after the page switch.
                return false;
            });
        if (img_them != null)
            img_them.setOnClickListener(v -> {
                // The add icon moves the activity to its confirmationPage, where the selectable
                // vaccine list is shown.
                registrationActivity.currentPage = registrationActivity.confirmationPage;
                registrationActivity.showCurrentPage();
            });
        if (img_danhsachdangky != null)
            img_danhsachdangky.setOnClickListener(v -> {
                // The history icon selects page index 0 directly instead of a named page field.
                registrationActivity.currentPage = 0;
                registrationActivity.showCurrentPage();
            });
        if (img_ngay != null) {
            img_ngay.setOnClickListener(v -> {
                // The picker opens only when the date field already holds text that dateFormat can
                // parse; an empty or malformed field throws ParseException, leaves seleted null,
                // and nothing is shown.
                String selectedDate = edtNgay.getEditableText().toString();
                Calendar seleted = Calendar.getInstance();
                Date endDate = null;
                try {
                    Date parsed = dateFormat.parse(selectedDate);
                    if (parsed != null) {
                        seleted.setTime(parsed);
                    } else {
                        seleted = null;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    seleted = null;
                }
                if (seleted != null) {

                    // With a dose chosen, the range ends at the dose's getNgayTiemDen and starts
                    // at parseDateAfterOneDay of its getNgayTiemTu; if the end date cannot be
                    // parsed, endDate stays null and only the start bound applies.
                    if (viewModel.selectedDose != null) {
                        Calendar now = Calendar.getInstance();
                        String title = getResources().getString(R.string.khambenh_chonngay);
                        try {
                            endDate = dateFormat.parse(viewModel.selectedDose.getNgayTiemDen());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DialogUtils.showDateRangePicker(context, edtNgay, now, title, seleted, endDate, parseDateAfterOneDay(viewModel.selectedDose.getNgayTiemTu()));
                    } else {
                        // Without a chosen dose, endDate stays null and the earliest pickable day
                        // is tomorrow, i.e. the current date plus one calendar day.
                        Calendar now = Calendar.getInstance();
                        String title = getResources().getString(R.string.khambenh_chonngay);
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);

                        DialogUtils.showDateRangePicker(context, edtNgay, now, title, seleted, endDate, tomorrow
                                .getTime());
                    }

                }

            });
        }
        if (img_gio != null) {
            img_gio.setOnClickListener(v -> {

                String selectedTime = edtGio.getEditableText().toString();

                // "hour:minute" text in the field seeds the time picker; otherwise the current time does.
                String[] partsOfString = selectedTime.split(":");
                Calendar nowTime = Calendar.getInstance();
                int hourOfDay = nowTime.get(Calendar.HOUR_OF_DAY);
                int minute = nowTime.get(Calendar.MINUTE);
                try {
                    // Both parts must parse before either value is replaced: "08:30" seeds hour 8
                    // and minute 30, while "8" alone throws ArrayIndexOutOfBoundsException at
                    // index 1 and the current hour and minute are kept.
                    int parsedHour = Integer.parseInt(partsOfString[0]);
                    int parsedMinute = Integer.parseInt(partsOfString[1]);
                    hourOfDay = parsedHour;
                    minute = parsedMinute;
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                DialogUtils.showTimePicker(context, edtGio, Calendar.getInstance(), hourOfDay, minute, getString(R.string.chongio_dangky));
            });

        }
        if (btnLuu != null)
            btnLuu.setOnClickListener(v -> {
                // Each check only clears valid instead of returning, so every empty required field
                // gets its error set in one tap; the scroll calls run in check order, ending at
                // the last failing field.
                boolean valid = true;

                if (EditTextUtils.isTextEmpty(edtHoTen)) {
                    scrollView.smoothScrollTo(0, edtHoTen.getTop());
                    edtHoTen.setError("Vui l\u00f2ng nh\u1eadp h\u1ecd t\u00ean");
                    valid = false;
                } else {
                    edtHoTen.setError(null);
                }
                if (EditTextUtils.isTextEmpty(locationInput)) {
                    locationInput.setError("Ch\u01b0a ch\u1ecdn trung t\u00e2m ti\u00eam ch\u1ee7ng");
                    scrollView.smoothScrollTo(0, locationInput.getTop());
                    valid = false;
                }
                if (EditTextUtils.isTextEmpty(edtNgay)) {
                    edtNgay.setError("Ch\u01b0a ch\u1ecdn ng\u00e0y \u0111\u0103ng k\u00fd");
                    scrollView.smoothScrollTo(0, edtNgay.getTop());
                    valid = false;
                }
                // Only a non-empty note is written, and it is written before validation finishes,
                // so an emptied note field leaves whatever note the parameter already held.
                if (edtGhiChu.getEditableText() != null) {
                    if (!EditTextUtils.isTextEmpty(edtGhiChu)) {
                        viewModel.registrationParam.setGhiChu(edtGhiChu.getEditableText().toString());
                    }
                }
                // The vaccine list is checked on the presenter, not on a view; a null or empty
                // list shows a toast and blocks submission.
                if (viewModel.vaccineParams == null || viewModel.vaccineParams.size() == 0) {
                    Toast.makeText(getContext(), "Chưa chọn vắc xin", Toast.LENGTH_LONG).show();
                    valid = false;
                }

                // Submission also needs a selected profile; with none, a fully valid form does
                // nothing on this tap.
                if (valid && getActivity() instanceof VaccineRegistrationActivity) {
                    if (viewModel.selectedProfile != null) {
                        viewModel.selectedDate = edtNgay.getEditableText().toString();
                        viewModel.selectedTime = edtGio.getEditableText().toString();
                        viewModel.registrationParam.setIdBenhNhan(viewModel.selectedProfile.getIdBenhNhan());
                        viewModel.selectedName = viewModel.selectedProfile.getHoTen();
                        // When the time field has text it is appended after a space to the
                        // converted date, e.g. converted date + " 08:30"; otherwise the converted
                        // date is sent alone.
                        if (!EditTextUtils.isTextEmpty(edtGio) && !EditTextUtils.isTextEmpty(edtGio)) {
                            viewModel.registrationParam.setNgayDangKy(convertDateToIso(edtNgay.getEditableText().toString()) + " " + edtGio.getEditableText().toString());
                        } else {
                            viewModel.registrationParam.setNgayDangKy(convertDateToIso(edtNgay.getEditableText().toString()));
                        }
                        // Vaccine ids are sent as their string forms, in the same order as the
                        // presenter's vaccineParams.
                        ArrayList<String> vaccineIds = new ArrayList<>();
                        for (VaccineParam vaccineParam : viewModel.vaccineParams) {
                            String vaccineId = vaccineParam.getVacXinId().toString();
                            vaccineIds.add(vaccineId);

                        }
                        viewModel.registrationParam.setListVaccines(vaccineIds);
                        viewModel.registrationParam.setVaccineParams(viewModel.vaccineParams);
                        // A missing dose is replaced by an empty DotTiem, so the parameter never
                        // carries a null dose.
                        viewModel.registrationParam.setDotTiem(viewModel.selectedDose == null ? new DotTiem() : viewModel.selectedDose);
                        viewModel.registrationParam.setTtTiemChung(locationInput.getEditableText().toString());
                        viewModel.registrationParam.setTextNgay(viewModel.selectedDate == null ? "" : viewModel.selectedDate);
                        viewModel.registrationParam.setTextGio(viewModel.selectedTime == null ? "" : viewModel.selectedTime);
                        // The presenter's full dose and vaccine lists are stored alongside the
                        // chosen ones as the starting lists.
                        viewModel.registrationParam.setListDotTiemBanDau(viewModel.doseList);
                        viewModel.registrationParam.setListVaccineBanDau(viewModel.vaccineParamList);
                        viewModel.registrationParam.setTenCSYT(viewModel.selectedVaccine != null ? viewModel.selectedVaccine.getTenCSYT() : "");
                        //kiem tra xem benh nhan da co thong tin chua
                        if (viewModel.selectedProfile.getCoThongTin() == 0) {
                            // A profile with getCoThongTin of 0 only gets a non-cancelable dialog
                            // whose result goes to a RequestResultHandler bound to this fragment;
                            // no request is sent on this path.
                            DialogUtils.showConfirmDialogNonCancelable(activity, getString(R.string.thong_bao), getString(R.string.thongbao_hoso_chuadu_thongtin), getString(R.string.dong), null, getString(R.string.dongy), new RequestResultHandler(this, 3));
                        } else if (viewModel.selectedProfile.getDIAPHUONG_STATUS() != 1) {
                            // A complete profile whose DIAPHUONG_STATUS is anything but 1 gets a
                            // different dialog, handled by a ResponseHandler bound to this
                            // fragment.
                            DialogUtils.showConfirmDialogNonCancelable(activity, getString(R.string.thong_bao), getString(R.string.thongbao_hoso_thongtin_cu), getString(R.string.dong), null, getString(R.string.dongy), new ResponseHandler(this, 16));
                        } else {
                            // Only a profile passing both checks reaches the network call, with a
                            // loader shown on the save button.
                            String text = getString(R.string.dang_tai_du_lieu);
                            showLoader2(btnLuu, text);
                            VaccineRegistrationPresenter presenter = viewModel;
                            DangKyTiemVaccineParam param = presenter.registrationParam;
                            ApiSession.begin();
                            // Send the registration in the background and deliver the result on the main thread
                            ApiObservable request = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                                    .flatMap(new app.callbacks3.ActionDispatcher(param, 6))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(UiSchedulers.mainThread());
                            // The raw response passes through ConfigCheckRunnable before the
                            // observer sees it, so the handlers receive the mapped value.
                            ConfigCheckRunnable mapper = new ConfigCheckRunnable(7);
                            ApiSingle mapped = new MappedObservable<>(request, mapper);
                            RegistrationSuccessHandler successHandler = new RegistrationSuccessHandler(presenter, 1);
                            RegistrationErrorHandler errorHandler = new RegistrationErrorHandler(presenter, 1);
                            CallbackSingleObserver observer = new CallbackSingleObserver<>(successHandler, errorHandler);
                            mapped.subscribe(observer);
                            // Adding the observer to the presenter's disposables lets the request
                            // be disposed together with the presenter's other subscriptions.
                            presenter.disposables.add(observer);
                        }

                    }
                }
            });
        ImageView pickProfileButton = imgPickProfile;
        if (pickProfileButton != null)
            pickProfileButton.setOnClickListener(v -> showPatientPickerDialog());
        if (back != null)
            back.setOnClickListener(v -> navigateBack());
        // The note field is looked up again as a plain TextView so a watcher can be attached;
        // after each change the counter shows the current length, e.g. 12 characters give "12/"
        // followed by the maximum-length string resource.
        TextView noteView = (TextView) viewFinder.findViewById(R.id.edtGhiChu);
        if (noteView != null) noteView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String noiDung = String.valueOf(edtGhiChu.getText());
                int n = noiDung.length();
                String str = context.getResources().getString(R.string.kb_soluong_max_kytu_noidung);
                str = n + "/" + str;
                tvSoLuongChar.setText(str);
            }
        });
        // afterViews runs only once every listener above has been attached.
        afterViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the view exists, this fragment, as both finder and binder, is passed to its
        // notifier.
        lifecycleInjector.notifyViewChanged(this);
    }


    /**
     * Initialised with the instance, so the notifier already exists when onCreate makes it
     * current.
     */
    public final ViewChangeNotifier lifecycleInjector = new ViewChangeNotifier(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier notifier = lifecycleInjector;
        // Make this fragment's notifier current while it is being created
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.current;
        ViewChangeNotifier.current = notifier;
        ViewChangeNotifier.registerListener(this);
        // Arguments are read before super.onCreate; each key is optional, and a missing key leaves
        // patientProfile or registrationParam as it was.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("hoSoCaNhan")) {
                patientProfile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
            }
            if (arguments.containsKey("dangKyTiemVaccineParam")) {
                registrationParam = (DangKyTiemVaccineParam) arguments.getSerializable("dangKyTiemVaccineParam");
            }
        }
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier after super.onCreate keeps this fragment's notifier from
        // staying current for other fragments created later.
        ViewChangeNotifier.current = previousNotifier;
    }


    public android.view.View rootView;

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view from the superclass is preferred; the step-2 layout is inflated only when it
        // returns null, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_dang_ky_tiem_step2, container, false);
        }
        return rootView;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be released and
        // makes findViewById return null until the next onCreateView.
        rootView = null;
        edtHoTen = null;
        locationInput = null;
        txtDotTiem = null;
        edtNgay = null;
        edtGio = null;
        edtGhiChu = null;
        scrollView = null;
        btnLuu = null;
        lstVaccine = null;
        tvSoLuongChar = null;
        imgPickProfile = null;
    }


}
