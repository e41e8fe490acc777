/*
 * Drives the first step of exam registration. It reads the booking state passed in through its
 * arguments, binds the form's views and wires click, touch and text listeners, leaving lookups and
 * submission to the presenter and BookingActivity. Arguments are read in onCreate while the
 * fragment's AccountStore is current, and onViewCreated later notifies that store's listeners. The
 * form edits a shared DangKyKhamBenhParam in place: arrows clear a field or open its chooser, and
 * watchers copy the date and note into the param. The continue button runs the profile, field,
 * date and attachment checks before upload or submission, and view references live only between
 * onCreateView and onDestroyView.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.advisory.CallbackDispatcher;
import app.advisory.PatientHistoryFragment;
import app.appointment.DialogDismissClickListener;
import app.booking.EditTextUtils;
import app.booking4.BookingActivity;
import app.callbacks2.ResponseHandler;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public final class ExamRegistrationFragment extends BookingFormFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null whenever it is
     * null.
     */
    public View rootView;
    /**
     * One store per fragment instance; it is made current during onCreate and notified in
     * onViewCreated.
     */
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's store current while its arguments are read and the base class initializes.
        AccountStore store = this.injector;
        // The previous current store is kept so it can be put back after super.onCreate, which
        // limits the swap to this call.
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        // The fragment registers itself as a listener here; the same store's notifyListeners is
        // called with it once the view exists.
        AccountStore.addListener(this);

        Bundle args = this.getArguments();
        // Each key is read only when present, so fields keep their existing values for any absent
        // key, and a null bundle skips all of them.
        if (args != null) {
            if (args.containsKey("hoSoCaNhan")) {
                // Serializable extras are cast directly, so a key holding a different type throws
                // ClassCastException here.
                this.profile = (HoSoCaNhan) args.getSerializable("hoSoCaNhan");
            }
            
            if (args.containsKey("dangKyKhamBenhParam")) {
                this.registrationParam = (DangKyKhamBenhParam) args.getSerializable("dangKyKhamBenhParam");
            }
            
            if (args.containsKey("idBenhNhan")) {
                args.getString("idBenhNhan");
            }
            
            if (args.containsKey("ngayTaiKham")) {
                this.defaultDate = args.getString("ngayTaiKham");
            }
            
            if (args.containsKey("bacsi")) {
                ArrayList list = (ArrayList) args.getSerializable("bacsi");
            }
            
            if (args.containsKey("chonBacSi")) {
                this.selectedDoctor = (BacSis) args.getSerializable("chonBacSi");
            }
            
            if (args.containsKey("chonBenhVien")) {
                this.selectedHospital = (BenhVien) args.getSerializable("chonBenhVien");
            }
            
            if (args.containsKey("catalog")) {
                this.selectedCatalog = (Catalog) args.getSerializable("catalog");
            }
            
            if (args.containsKey("type")) {
                this.pendingCatalogType = args.getInt("type");
            }
            
            if (args.containsKey("checkEnableBlock")) {
                this.savedBlockTvtx = args.getString("checkEnableBlock");
            }
            
            if (args.containsKey("checkKhoangCachDatLichTVTX")) {
                args.getString("checkKhoangCachDatLichTVTX");
            }
            
            if (args.containsKey("checkAnhDinhKem")) {
                // The list from the arguments is assigned to imageFiles as returned; no copy is
                // made here.
                ArrayList imageList = (ArrayList) args.getSerializable("checkAnhDinhKem");
                this.imageFiles = imageList;
            }
            
            if (args.containsKey("checkThongTinHoSoFragment")) {
                this.profileChecked = args.getBoolean("checkThongTinHoSoFragment");
            }
            
            if (args.containsKey("isLoadNearInfo")) {
                this.useLastBooking = args.getBoolean("isLoadNearInfo");
            }
            
            if (args.containsKey("isChangeData")) {
                this.dataChanged = args.getBoolean("isChangeData");
            }

            if (args.containsKey("benhVienTuVan")) {
                this.suggestedHospital = (BenhVienTuVan) args.getSerializable("benhVienTuVan");
            }

            if (args.containsKey("bacSyTuVan")) {
                this.suggestedDoctor = (BacSyTuVan) args.getSerializable("bacSyTuVan");
            }

            if (args.containsKey("flowTuVan")) {
                this.selectedSpecialty = args.getString("flowTuVan");
            }

            if (args.containsKey("textSearchTuVan")) {
                this.selectedService = args.getString("textSearchTuVan");
            }

            if (args.containsKey("listBacSyTuVan")) {
                this.suggestedDoctors = (ArrayList) args.getSerializable("listBacSyTuVan");
            }

            if (args.containsKey("listBenhVienTuVan")) {
                this.suggestedHospitals = (ArrayList) args.getSerializable("listBenhVienTuVan");
            }

            if (args.containsKey("historyAdvisory")) {
                this.historyAdvisory = (HistoryAdvisory) args.getSerializable("historyAdvisory");
            }
        }

        // super.onCreate runs after the fields are filled, so base-class setup can see the
        // argument values, and it still runs before the previous store is restored.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prev;
    }

    public ExamRegistrationFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no hierarchy, so lookups return null
        // instead of throwing.
        if (this.rootView == null) {
            return null;
        }
        View view = (View) this.rootView.findViewById(id);
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        T result = (T) view;
        return result;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Each lookup result is stored in an inherited field, and the listeners below are attached
        // only to views that came back non-null.
        ImageView backButton = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.btnQuayLui);
        this.ivUnusedOne = backButton;
        ImageView historyButton = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.btnLichSu);
        this.ivUnusedTwo = historyButton;
        MaterialEditText etPlaceField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtNoiKham);
        this.etPlace = etPlaceField;
        MaterialEditText etPatientField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtHoTen);
        this.etPatient = etPatientField;
        MaterialEditText etRoomField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtPhongKham);
        this.etRoom = etRoomField;
        MaterialEditText etServiceField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtLoaiKhamBenh);
        this.etService = etServiceField;
        MaterialEditText etDateField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtNgayDangKy);
        this.etDate = etDateField;
        MaterialEditText etDoctorField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtBacSi);
        this.etDoctor = etDoctorField;
        ImageView calendarButton = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.imgLich);
        this.ivUnusedThree = calendarButton;
        MaterialEditText etNoteField = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtNoiDungKham);
        this.etNote = etNoteField;

        LinearLayout continueButton = (LinearLayout) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.btnTiepTucBuoc1);
        // The continue button is held in loadingLayout, and its click listener below runs the
        // submission checks.
        this.loadingLayout = continueButton;
        TextView noteCountTextView = (TextView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.tvSoLuongCharNoiDung);
        this.infoText = noteCountTextView;
        ScrollView scrollView = (ScrollView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.scThongTin);
        this.scrollView = scrollView;
        ImageView doctorArrowIcon = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.ivBacSi);
        this.arrowDoctor = doctorArrowIcon;
        ImageView serviceArrowIcon = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.ivLoaiKhamBenh);
        this.arrowService = serviceArrowIcon;
        ImageView roomArrowIcon = (ImageView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.ivPhongKham);
        this.arrowRoom = roomArrowIcon;
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.gridAnhDinhKem);
        this.imageGrid = gridView;
        this.labelDoctorSection = (TextView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.tvBacSi);
        this.doctorSection = (RelativeLayout) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.rlBacSi);
        MaterialEditText etConsultationType = (MaterialEditText) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtHinhThucTuVan);
        this.etConsultationType = etConsultationType;

        // These three views are used only to attach their click listeners, so they are not kept in
        // fields.
        View patientListButton = viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.imgLayDanhSach);
        View hospitalListButton = viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.ivDsBv);
        View placeListButton = viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.ivDsNoiKham);

        // The icon held in ivUnusedThree calls onSubmit when clicked.
        ImageView calendarClickTarget = this.ivUnusedThree;
        if (calendarClickTarget != null) {
            calendarClickTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment.this.onSubmit();
                }
            });
        }

        if (patientListButton != null) {
            patientListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment persons = ExamRegistrationFragment.this;
                    // A fresh dialog is built on every click, and it reuses the fragment's
                    // listAdapter for the patient list.
                    AlertDialog.Builder builder = new AlertDialog.Builder(persons.context);
                    View inflated = LayoutInflater.from(persons.context).inflate(com.briveren.it3.ralvaza.R.layout.fragment_dialog_ds_benh_nhan, null);
                    ImageView closeButton = (ImageView) inflated.findViewById(com.briveren.it3.ralvaza.R.id.imgClose);
                    MaterialEditText searchEditText = (MaterialEditText) inflated.findViewById(com.briveren.it3.ralvaza.R.id.edtSearch);
                    RecyclerView recyclerView = (RecyclerView) inflated.findViewById(com.briveren.it3.ralvaza.R.id.rvDanhSachBenhNhan);
                    RecyclerView.Adapter adapter = persons.listAdapter;
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(persons.context, LinearLayoutManager.VERTICAL, false));
                    builder.setView(inflated);
                    AlertDialog createdDialog = builder.create();
                    // The dialog is stored in the fragment's dialog field, so code holding the
                    // fragment can reach the open dialog.
                    persons.dialog = createdDialog;
                    Window window = createdDialog.getWindow();
                    // requireNonNull throws NullPointerException if the dialog has no window,
                    // before any background is set.
                    Objects.requireNonNull(window);
                    // Color 0 is fully transparent, so only the inflated layout's own background
                    // is drawn.
                    ColorDrawable transparentDrawable = new ColorDrawable(0);
                    window.setBackgroundDrawable(transparentDrawable);
                    DialogDismissClickListener callback = new DialogDismissClickListener(persons, 2);
                    closeButton.setOnClickListener(callback);
                    // Typing in the search box goes to a SearchTextWatcher built around this
                    // fragment.
                    SearchTextWatcher watcher = new SearchTextWatcher(persons);
                    searchEditText.addTextChangedListener((TextWatcher) watcher);
                    createdDialog.show();
                }
            });
        }

        View backButtonClickTarget = this.ivUnusedOne;
        if (backButtonClickTarget != null) {
            backButtonClickTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Back goes through showDiscardDialog instead of leaving the screen directly.
                    ExamRegistrationFragment.this.showDiscardDialog();
                }
            });
        }

        LinearLayout continueButtonTarget = this.loadingLayout;
        if (continueButtonTarget != null) {
            continueButtonTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // When EnumHelper.isValidText returns true for the name field, the form
                    // scrolls to that field and shows an error; otherwise any old error is
                    // cleared. This check does not return, so the profile checks below run either
                    // way.
                    boolean isPatientInvalid = EnumHelper.isValidText(frag.etPatient);
                    if (isPatientInvalid) {
                        ScrollView scroll = frag.scrollView;
                        int scrollY = frag.etPatient.getTop();
                        scroll.smoothScrollTo(0, scrollY);
                        String patientError = "Vui lòng nhập họ tên";
                        frag.etPatient.setError(patientError);
                    } else {
                        frag.etPatient.setError(null);
                    }

                    // A profile whose getCoThongTin() is 0 stops submission here. The current
                    // param is handed to the presenter and the profile is read again; if it is
                    // still not 1, a confirm dialog with ResponseHandler type 15 is shown. The
                    // method returns in both cases.
                    if (frag.presenter.getPersonalProfile().getCoThongTin() == 0) {
                        DangKyKhamBenhParam param = frag.registrationParam;
                        frag.presenter.setRegistrationParam(param);
                        HoSoCaNhan checkPatient = frag.presenter.getPersonalProfile();
                        boolean hasInfo = checkPatient.getCoThongTin() == 1;
                        if (!hasInfo) {
                            Activity act = frag.activity;
                            String title = frag.getString(com.briveren.it3.ralvaza.R.string.thong_bao);
                            String message = frag.getString(com.briveren.it3.ralvaza.R.string.thongbao_hoso_chuadu_thongtin);
                            String closeLabel = frag.getString(com.briveren.it3.ralvaza.R.string.dong);
                            String yesLabel = frag.getString(com.briveren.it3.ralvaza.R.string.dongy);
                            ResponseHandler callback = new ResponseHandler(frag, 15);
                            DialogUtils.showConfirmDialog(act, title, message, closeLabel, null, yesLabel, callback);
                        }
                        return;
                    }

                    HoSoCaNhan checkPatient2 = frag.presenter.getPersonalProfile();
                    Integer diaPhuongStatus = checkPatient2.getDIAPHUONG_STATUS();
                    // Only a DIAPHUONG_STATUS of 1 reaches validation and submission; any other
                    // value falls through to the confirm dialog at the end, which uses
                    // CallbackDispatcher type 10.
                    boolean isProfileValid = diaPhuongStatus.intValue() == 1;
                    if (isProfileValid) {
                        String dateStr;
                        // validateFields runs before the date checks, and when it returns false
                        // this handler stops without setting any message of its own.
                        if (!frag.validateFields()) {
                            return;
                        }
                        dateStr = EditTextUtils.getText(frag.etDate);
                        // An empty date sets its own error and scrolls to the field, so the user
                        // can see which field blocked submission.
                        if (FormatUtils.isNullOrEmpty(dateStr)) {
                            MaterialEditText dateField = frag.etDate;
                            String errorMsg = "Chưa chọn ngày đăng ký";
                            dateField.setError(errorMsg);
                            ScrollView scroll = frag.scrollView;
                            int scrollY = frag.etDate.getTop();
                            scroll.smoothScrollTo(0, scrollY);
                            return;
                        } else if (dateStr.contains("Y")) {
                            // A date still containing "Y" is treated as incomplete.
                            MaterialEditText dateField = frag.etDate;
                            String errorMsg = "Ngày đăng ký chưa đúng định dạng";
                            dateField.setError(errorMsg);
                            ScrollView scroll = frag.scrollView;
                            int scrollY = frag.etDate.getTop();
                            scroll.smoothScrollTo(0, scrollY);
                            return;
                        }

                        // With at least one attached image and presenter.hasEditedImages() true,
                        // the loader is shown and the upload starts, and submission is not called
                        // from this branch. With no images, or none edited, validateDateAndSubmit
                        // runs directly.
                        int attachCount = frag.presenter.getAttachedImages().size();
                        boolean hasAttachments = attachCount > 0;
                        if (hasAttachments) {
                            boolean hasUploads = frag.presenter.hasEditedImages();
                            if (hasUploads) {
                                frag.showLoader2(null, "\u0111ang tải ảnh...");
                                frag.presenter.uploadAttachedImages();
                                return;
                            }
                        }
                        frag.validateDateAndSubmit();
                        return;
                    }

                    // The param is pushed to the presenter before the dialog opens, so the
                    // presenter holds the form's latest values while the dialog is shown.
                    DangKyKhamBenhParam checkParam = frag.registrationParam;
                    frag.presenter.setRegistrationParam(checkParam);
                    HoSoCaNhan profile = frag.presenter.getPersonalProfile();
                    String profileStatus = frag.getString(com.briveren.it3.ralvaza.R.string.thongbao_hoso_thongtin_cu);
                    Activity act = frag.activity;
                    String title = frag.getString(com.briveren.it3.ralvaza.R.string.thong_bao);
                    String closeLabel = frag.getString(com.briveren.it3.ralvaza.R.string.dong);
                    String yesLabel = frag.getString(com.briveren.it3.ralvaza.R.string.dongy);
                    CallbackDispatcher callback = new CallbackDispatcher(frag, 10);
                    DialogUtils.showConfirmDialog(act, title, profileStatus, closeLabel, null, yesLabel, callback);
                }
            });
        }

        View historyButtonTarget = this.ivUnusedTwo;
        if (historyButtonTarget != null) {
            historyButtonTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // The history screen gets an empty bundle, so nothing from the form is passed
                    // to it.
                    Bundle bundle = new Bundle();
                    Fragment fragment = new PatientHistoryFragment();
                    fragment.setArguments(bundle);

                    Activity act = frag.getActivity();
                    // Only a BookingActivity host is used, because the transaction goes through
                    // its fm field.
                    if (act == null || !(act instanceof BookingActivity)) {
                        return;
                    }

                    BookingActivity booking = (BookingActivity) frag.getActivity();
                    try {
                        FragmentManager mgr = booking.fm;
                        FragmentTransaction transaction = mgr.beginTransaction();
                        int container = com.briveren.it3.ralvaza.R.id.container;
                        // add keeps the form underneath the history fragment, and the back-stack
                        // entry lets Back remove the history fragment and show the form again.
                        transaction.add(container, fragment);
                        transaction.addToBackStack("tag");
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        ImageView doctorArrowTarget = this.arrowDoctor;
        if (doctorArrowTarget != null) {
            doctorArrowTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // The arrow acts as a toggle. When DrmHelper.isTextEmpty returns false, the
                    // doctor text, id and name are cleared and the arrow resets to ic_arrow_down;
                    // when it returns true, onChooseDate is called.
                    boolean hasDoctorSelected = DrmHelper.isTextEmpty(frag.etDoctor);
                    if (!hasDoctorSelected) {
                        frag.etDoctor.setText(null);
                        DangKyKhamBenhParam reg = frag.registrationParam;
                        reg.setIdBacSy("");
                        reg.setTenBacSy("");
                        ImageView arrow = frag.arrowDoctor;
                        int downRes = com.briveren.it3.ralvaza.R.drawable.ic_arrow_down;
                        arrow.setImageResource(downRes);
                        return;
                    }

                    frag.onChooseDate();
                }
            });
        }

        View hospitalListTarget = hospitalListButton;
        View placeListTarget = placeListButton;

        if (hospitalListTarget != null) {
            hospitalListTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // When DrmHelper.isTextEmpty reports true for the place field, navigation is
                    // refused and the user is scrolled to an error on that field.
                    boolean hasHospital = DrmHelper.isTextEmpty(frag.etPlace);
                    if (hasHospital) {
                        frag.scrollView.smoothScrollTo(0, frag.etPlace.getTop());
                        MaterialEditText placeField = frag.etPlace;
                        String errorMsg = "Vui lòng chọn nơi khám";
                        placeField.setError(errorMsg);
                        return;
                    }

                    Activity activity = frag.getActivity();
                    // A detached fragment has no activity, so the click is ignored.
                    if (activity == null) {
                        return;
                    }

                    BookingActivity booking = (BookingActivity) frag.getActivity();
                    DangKyKhamBenhParam params = frag.registrationParam;
                    String specialty = frag.selectedSpecialty;
                    String service = frag.selectedService;
                    ArrayList doctors = frag.suggestedDoctors;
                    ArrayList hospitals = frag.suggestedHospitals;
                    int tab = 3;
                    boolean allowBack = true;
                    boolean animate = false;
                    // Opens step 3 with allowBack true and animate false, carrying the shared
                    // param plus the specialty, service text and suggested doctor and hospital
                    // lists read from the arguments.
                    booking.navigateToStep(tab, allowBack, animate, params, specialty, service, doctors, hospitals);
                }
            });
        }

        if (placeListTarget != null) {
            placeListTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The ivDsNoiKham icon calls onChoosePatient.
                    ExamRegistrationFragment.this.onChoosePatient();
                }
            });
        }

        ImageView serviceArrowTarget = this.arrowService;
        if (serviceArrowTarget != null) {
            serviceArrowTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // This works like the doctor arrow: a non-empty service field is cleared
                    // together with its code and text in the param, and otherwise onChooseService
                    // is called.
                    boolean hasService = DrmHelper.isTextEmpty(frag.etService);
                    if (!hasService) {
                        frag.etService.setText(null);
                        DangKyKhamBenhParam reg = frag.registrationParam;
                        reg.setMaYeuCauKham("");
                        reg.setYeuCauKham("");
                        ImageView arrow = frag.arrowService;
                        int downRes = com.briveren.it3.ralvaza.R.drawable.ic_arrow_down;
                        arrow.setImageResource(downRes);
                        return;
                    }

                    frag.onChooseService();
                }
            });
        }

        ImageView roomArrowTarget = this.arrowRoom;
        if (roomArrowTarget != null) {
            roomArrowTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    // The room arrow uses the same toggle: clearing blanks the room id and name in
                    // the param, and otherwise onChooseRoom is called.
                    boolean hasRoom = DrmHelper.isTextEmpty(frag.etRoom);
                    if (!hasRoom) {
                        frag.etRoom.setText(null);
                        DangKyKhamBenhParam reg = frag.registrationParam;
                        reg.setIdPhongKham("");
                        reg.setTenPhongKham("");
                        ImageView arrow = frag.arrowRoom;
                        int downRes = com.briveren.it3.ralvaza.R.drawable.ic_arrow_down;
                        arrow.setImageResource(downRes);
                        return;
                    }

                    frag.onChooseRoom();
                }
            });
        }

        ScrollView scrollViewTarget = this.scrollView;
        if (scrollViewTarget != null) {
            scrollViewTarget.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    int action = event.getAction();
                    // Action 0 is MotionEvent.ACTION_DOWN, so the note is committed only on a
                    // touch down while the note field has focus.
                    boolean needsKeyboardHide = (action == 0) && frag.etNote.isFocused();
                    if (needsKeyboardHide) {
                        MaterialEditText noteField = frag.etNote;
                        Editable noteText = noteField.getText();
                        String noteString = String.valueOf(noteText);
                        DangKyKhamBenhParam param = frag.registrationParam;
                        // The note is copied into the param here as well, before focus is cleared
                        // and the keyboard is hidden.
                        param.setNoiDungKham(noteString);
                        Activity activity = frag.activity;
                        frag.hideKeyboard(activity);
                        frag.etNote.clearFocus();
                        frag.presenter.setFormChanged(true);
                        frag.dataChanged = true;
                    }
                    // Returning false leaves the event unconsumed, so the ScrollView still
                    // scrolls.
                    return false;
                }
            });
        }

        // The date field is looked up again by the same id so the watcher can be attached to it.
        TextView etDateTarget = (TextView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtNgayDangKy);
        if (etDateTarget != null) {
            etDateTarget.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    String inputStr = String.valueOf(frag.etDate.getText());
                    String trimmed = inputStr.trim();
                    // Text typed as dd/MM/yyyy HH:mm is stored in the param as yyyy-MM-dd HH:mm.
                    // When convertDateFormat returns null or empty, the param keeps its previous
                    // time and the form is not marked as changed.
                    String dateFormat = "dd/MM/yyyy HH:mm";
                    String outputFormat = "yyyy-MM-dd HH:mm";
                    String converted = FormatUtils.convertDateFormat(dateFormat, outputFormat, trimmed);
                    boolean validDate = !FormatUtils.isNullOrEmpty(converted);
                    if (validDate) {
                        DangKyKhamBenhParam reg = frag.registrationParam;
                        reg.setThoiGianDeNghi(converted);
                        frag.presenter.setFormChanged(true);
                        frag.dataChanged = true;
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        TextView etNoteTarget = (TextView) viewFinder.findViewById(com.briveren.it3.ralvaza.R.id.edtNoiDungKham);
        if (etNoteTarget != null) {
            etNoteTarget.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    ExamRegistrationFragment frag = ExamRegistrationFragment.this;
                    MaterialEditText noteField = frag.etNote;
                    Editable noteText = noteField.getText();
                    String noteString = String.valueOf(noteText);
                    int length = noteString.length();

                    // The counter label shows the current length, a slash, then the
                    // kb_soluong_max_kytu_noidung string; with 12 characters it reads "12/"
                    // followed by that string.
                    StringBuilder charText = new StringBuilder();
                    charText.append(length);
                    charText.append('/');
                    Context ctx = frag.context;
                    android.content.res.Resources res = ctx.getResources();
                    int stringRes = com.briveren.it3.ralvaza.R.string.kb_soluong_max_kytu_noidung;
                    String charsMax = res.getString(stringRes);
                    charText.append(charsMax);
                    String charCountText = charText.toString();
                    TextView noteCountLabel = frag.infoText;
                    noteCountLabel.setText(charCountText);

                    // Only non-empty text marks the form as changed, but the param is updated on
                    // every change, so clearing the note stores an empty string.
                    boolean hasContent = length > 0;
                    if (hasContent) {
                        frag.presenter.setFormChanged(true);
                    }
                    DangKyKhamBenhParam param = frag.registrationParam;
                    String currentContent = String.valueOf(frag.etNote.getText());
                    param.setNoiDungKham(currentContent);
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        // setupViews runs last, after every view field and listener above is in place.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is used when it returns one; otherwise fragment_dangky_khambenh is
        // inflated with attachToRoot false, which leaves attaching to the fragment manager.
        View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = rootView;
        if (rootView == null) {
            this.rootView = layoutInflater.inflate(com.briveren.it3.ralvaza.R.layout.fragment_dangky_khambenh, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every bound view field is nulled so the fragment does not hold the destroyed hierarchy
        // while it lives on, for example on the back stack; findViewById then returns null.
        this.rootView = null;
        this.ivUnusedOne = null;
        this.ivUnusedTwo = null;
        this.etPlace = null;
        this.etPatient = null;
        this.etRoom = null;
        this.etService = null;
        this.etDate = null;
        this.etDoctor = null;
        this.ivUnusedThree = null;
        this.etNote = null;
        this.loadingLayout = null;
        this.infoText = null;
        this.scrollView = null;
        this.arrowDoctor = null;
        this.arrowService = null;
        this.arrowRoom = null;
        this.imageGrid = null;
        this.labelDoctorSection = null;
        this.doctorSection = null;
        this.etConsultationType = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // notifyListeners is called with this fragment once its view exists, pairing with the
        // addListener call in onCreate.
        AccountStore store = this.injector;
        store.notifyListeners(this);
    }
}
