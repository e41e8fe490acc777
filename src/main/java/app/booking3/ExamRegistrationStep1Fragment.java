/*
 * Drives the first step of an offline exam registration form. onCreate copies the profile, param,
 * province, attachment list and patient type list from the arguments into fields inherited from
 * AppointmentFormFragment2. onCreateView keeps the superclass view or inflates the step-one
 * layout. initViews then attaches handlers to the controls it finds. Those handlers write into
 * inherited state: the input fields, the flags isServicePatient and isInsuredPatient, and the
 * presenter's offline param. Clear icons empty a choice or open a picker step, radio buttons set
 * the patient type, text watchers copy the note and date into the param, and the save button
 * checks the profile and form before submitting.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.EditTextUtils;
import app.callback2.FragmentRefreshConsumer;
import app.callback2.PatientTaskCallback;
import app.clinic.DialogActionListener;
import app.dialog2.ActionClickListener;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch.ActivityLauncher;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky.LichSuDangKyActivity_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import views.ViewBinder;
import views.ViewFinder;

/**
 * The fragment is its own ViewFinder: findViewById resolves ids against rootView, and
 * onViewCreated hands the fragment itself to the binder's notifyListeners.
 */
@SuppressLint("NonConstantResourceId")
public final class ExamRegistrationStep1Fragment extends AppointmentFormFragment2 implements ViewFinder, ViewBinder {
    /**
     * Taken from the "checkThongTinHoSoFragment" argument. It stays false when that key is absent.
     */
    public boolean checkThongTin;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Outside that window, findViewById returns
     * null for every id.
     */
    public View rootView;
    /**
     * Each fragment gets its own AccountStore. onCreate makes it AccountStore.currentInstance
     * while this fragment is registered as a listener.
     */
    public final AccountStore viewBinder = new AccountStore(7);

    public ExamRegistrationStep1Fragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Lookups before the view exists or after it is destroyed yield null rather than throwing.
        // Callers must handle null, as initViews does before wiring each control.
        if (rootView == null) {
            return null;
        }
        // The cast is unchecked. A caller that asks for the wrong view type gets a
        // ClassCastException only where the result is assigned.
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's binder current while it is created, then restore the previous one
        AccountStore accountStore = this.viewBinder;
        AccountStore accountStore2 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);

        // Every key is optional. A missing key leaves the inherited field at its previous value,
        // and a Serializable stored under a key with a different type fails at the cast.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("infoBHYT")) {
                arguments.getStringArray("infoBHYT");
            }
            if (arguments.containsKey("hoSoCaNhan")) {
                this.profile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
            }
            if (arguments.containsKey("infoCCCD")) {
                arguments.getStringArray("infoCCCD");
            }
            if (arguments.containsKey("param")) {
                this.registrationParam = (DangKyKhamOfflineParam) arguments.getSerializable("param");
            }
            if (arguments.containsKey("tenTinh")) {
                this.provinceName = arguments.getString("tenTinh");
            }
            if (arguments.containsKey("idTinh")) {
                this.provinceId = arguments.getString("idTinh");
            }
            if (arguments.containsKey("checkAnhDinhKem")) {
                this.pendingImageFiles = (ArrayList) arguments.getSerializable("checkAnhDinhKem");
            }
            if (arguments.containsKey("checkThongTinHoSoFragment")) {
                this.checkThongTin = arguments.getBoolean("checkThongTinHoSoFragment");
            }
            if (arguments.containsKey("listDoiTuong")) {
                this.patientTypes = arguments.getIntegerArrayList("listDoiTuong");
            }
        }
        // The superclass is created after the arguments are copied and while this fragment's
        // binder is still current. Its setup therefore already sees the profile, param and
        // province, and the previous binder is restored only once it returns.
        super.onCreate(bundle);
        AccountStore.currentInstance = accountStore2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass is used as is. Only a null result falls back to inflating the
        // step-one layout, with attachToRoot false because the fragment manager adds the view
        // itself.
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = viewOnCreateView;
        if (viewOnCreateView == null) {
            viewOnCreateView = layoutInflater.inflate(R.layout.fragment_dang_ky_kham_csyt_step1, viewGroup, false);
            this.rootView = viewOnCreateView;
        }
        return viewOnCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every field that referenced the view hierarchy is released here, so none keeps a
        // destroyed view alive. Handlers that use these fields are valid only until this point,
        // and initViews must run again for a new view.
        this.rootView = null;
        this.nameInput = null;
        this.dateInput = null;
        this.noteInput = null;
        this.summaryText = null;
        this.insuranceRadio = null;
        this.serviceRadio = null;
        this.otherRadio = null;
        this.hospitalInput = null;
        this.phongKhamInput = null;
        this.yeuCauInput = null;
        this.bacSyInput = null;
        this.formScroll = null;
        this.submitButton = null;
        this.bacSyClearIcon = null;
        this.actionIcon = null;
        this.yeuCauClearIcon = null;
        this.phongKhamClearIcon = null;
        this.imageGrid = null;
        this.doctorSelectLabel = null;
        this.doctorSelectLayout = null;
        this.leftIcon = null;
        this.rightIcon = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the superclass has seen the view, so rootView is set and findViewById works
        // for the binder's listeners.
        this.viewBinder.notifyListeners(this);
    }

    @Override
    public void initViews(ViewFinder finder) {
        // Get your view here
        nameInput = finder.findViewById(R.id.edtHoTen);
        dateInput = finder.findViewById(R.id.edtNgayDangKy);
        noteInput = finder.findViewById(R.id.edtNoiDungKham);
        summaryText = finder.findViewById(R.id.tvSoLuongCharNoiDung);
        insuranceRadio = finder.findViewById(R.id.rbDichVu);
        serviceRadio = finder.findViewById(R.id.rbBHYT);
        otherRadio = finder.findViewById(R.id.rbVienPhi);
        hospitalInput = finder.findViewById(R.id.edtNoiKham);
        phongKhamInput = finder.findViewById(R.id.edtPhongKham);
        yeuCauInput = finder.findViewById(R.id.edtYeuCauKham);
        bacSyInput = finder.findViewById(R.id.edtBacSi);
        MaterialEditText edtBenhVien = finder.findViewById(R.id.edtBenhVien);
        formScroll = finder.findViewById(R.id.scThongTin);
        submitButton = finder.findViewById(R.id.btnLuu);

        bacSyClearIcon = finder.findViewById(R.id.ivBacSi);
        actionIcon = finder.findViewById(R.id.ivDinhNghiDoiTuong);
        yeuCauClearIcon = finder.findViewById(R.id.ivYeuCauKham);
        phongKhamClearIcon = finder.findViewById(R.id.ivPhongKham);
        imageGrid = finder.findViewById(R.id.gridAnhDinhKem);
        doctorSelectLabel = (TextView) finder.findViewById(R.id.tvBacSi);
        doctorSelectLayout = (RelativeLayout) finder.findViewById(R.id.rlBacSi);

        leftIcon = (ImageView) finder.findViewById(R.id.ic_History);
        rightIcon = (ImageView) finder.findViewById(R.id.fab);
        View levelContainer = finder.findViewById(R.id.imgLayDanhSach);
        View cyclicContainer = finder.findViewById(R.id.imgLich);
        View backContainer = finder.findViewById(R.id.ivBack);
        // Each listener is attached only when its view exists in the layout. A layout without a
        // given control silently loses that action instead of failing.
        if (yeuCauClearIcon != null) {
            yeuCauClearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppointmentFormFragment2 baseFragment2 = ExamRegistrationStep1Fragment.this;
                    // The icon works as a toggle. If the field has text, a click clears it, blanks
                    // the request code, value and name in the presenter's param, and resets the
                    // icon to the down arrow. If the field is empty, a click calls
                    // proceedToDoctorStep instead.
                    if (!DrmHelper.isTextEmpty(baseFragment2.yeuCauInput)) {
                        baseFragment2.yeuCauInput.setText(null);
                        baseFragment2.presenter.getOfflineParam().setMaYeuCauKham("");
                        baseFragment2.presenter.getOfflineParam().setYeuCauKham("");
                        baseFragment2.presenter.getOfflineParam().setTenYeuCauKham("");
                        baseFragment2.yeuCauClearIcon.setImageResource(R.drawable.ic_arrow_down);
                        return;
                    }
                    baseFragment2.proceedToDoctorStep();
                }
            });
        }
        if (rightIcon != null) {
            this.rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Uses the inherited context field. An Activity context goes through
                    // ActivityLauncher with request code -1, so no result is expected; any other
                    // context starts the chat screen directly.
                    Context context = ExamRegistrationStep1Fragment.this.context;
                    Intent intent = new Intent(context, (Class<?>) HomeChatActivity_.class);
                    intent.putExtra("pos", (Serializable) 4);
                    if (context instanceof Activity) {
                        ActivityLauncher.ActivityStarter.startActivityForResult((Activity) context, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            });
        }


        if (phongKhamClearIcon != null) {
            phongKhamClearIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Same toggle as the request field. A filled clinic field is cleared together
                    // with the clinic id and name in the param, and an empty one leads to
                    // proceedToServiceStep.
                    if (!DrmHelper.isTextEmpty(phongKhamInput)) {
                        phongKhamInput.setText(null);
                        presenter.getOfflineParam().setIdPhongKham("");
                        presenter.getOfflineParam().setTenPhongKham("");
                        phongKhamClearIcon.setImageResource(R.drawable.ic_arrow_down);
                        return;
                    }
                    proceedToServiceStep();
                }
            });
        }
        if (bacSyClearIcon != null) {
            bacSyClearIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Same toggle for the doctor field. Clearing blanks the doctor id and name in
                    // the param, and an empty field leads to proceedToClinicStep.
                    if (!DrmHelper.isTextEmpty(bacSyInput)) {
                        bacSyInput.setText(null);
                        presenter.getOfflineParam().setIdBacSy("");
                        presenter.getOfflineParam().setTenBacSy("");
                        bacSyClearIcon.setImageResource(R.drawable.ic_arrow_down);
                        return;
                    }
                    proceedToClinicStep();
                }
            });
        }
        if (actionIcon != null) {
            actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no patient type list arrived in the arguments, types 1 and 2 are used.
                    // This default is stored back in patientTypes, so later clicks reuse it.
                    if (patientTypes == null || patientTypes.size() == 0) {
                        patientTypes = new ArrayList<>();

                        patientTypes.add(1);
                        patientTypes.add(2);
                    }
                    Context context = ExamRegistrationStep1Fragment.this.context;
                    ArrayList<Integer> listData = patientTypes;
                    // No dialog is shown when the context field is null.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View viewInflated = LayoutInflater.from(context).inflate(R.layout.custom_dialog_dn_doituong, (ViewGroup) null);
                        final Button btn_dongy = (Button) viewInflated.findViewById(R.id.btnDong);
                        TextView bhyt_text = viewInflated.findViewById(R.id.tvBHYT);
                        TextView dv_text = viewInflated.findViewById(R.id.tvDichVu);
                        TextView vp_text = viewInflated.findViewById(R.id.tvVienPhi);
                        // All three labels start hidden. The loop shows tvBHYT for 1, tvVienPhi
                        // for 2 and tvDichVu for 3, and ignores any other value. For example, the
                        // default list [1, 2] shows the BHYT and VienPhi labels only, and a
                        // repeated entry just shows the same label again.
                        bhyt_text.setVisibility(View.GONE);
                        dv_text.setVisibility(View.GONE);
                        vp_text.setVisibility(View.GONE);
                        for (int i = 0; i < listData.size(); i++) {
                            int z = listData.get(i);

                            switch (z) {
                                case 1:
                                    bhyt_text.setVisibility(View.VISIBLE);

                                    break;
                                case 2:
                                    vp_text.setVisibility(View.VISIBLE);

                                    break;
                                case 3:
                                    dv_text.setVisibility(View.VISIBLE);

                                    break;
                            }
                        }

                        builder.setView(viewInflated);
                        Dialog building = builder.create();
                        Window window = building.getWindow();
                        // Throws NullPointerException if the dialog has no window. The transparent
                        // ColorDrawable(0) lets the custom layout's own background show instead of
                        // the default dialog frame.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        btn_dongy.setOnClickListener(new ActionClickListener(1, building, null));
                        building.show();
                    }
                }
            });
        }
        if (levelContainer != null) {
            levelContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the patient type dialog, this one does not check the context for
                    // null. The dialog is stored in the inherited loadingDialog field, replacing
                    // whatever dialog that field held before.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context)
                            .inflate(R.layout.fragment_dialog_ds_benh_nhan, null);
                    ImageView imgClose = dialogView.findViewById(R.id.imgClose);
                    MaterialEditText edtSearch = dialogView.findViewById(R.id.edtSearch);
                    RecyclerView rvDsBenhNhan = dialogView.findViewById(R.id.rvDanhSachBenhNhan);

                    // The list reuses the fragment's shared hospitalAdapter, so whatever data it
                    // holds when the dialog opens is what appears.
                    rvDsBenhNhan.setAdapter(hospitalAdapter);
                    rvDsBenhNhan.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

                    builder.setView(dialogView);

                    loadingDialog = builder.create();
                    Window window = loadingDialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));

                    imgClose.setOnClickListener(new DialogActionListener(ExamRegistrationStep1Fragment.this, 2));
                    edtSearch.addTextChangedListener(new StepOneTextWatcher(ExamRegistrationStep1Fragment.this));
                    loadingDialog.show();
                }
            });
        }

        if (cyclicContainer != null) {
            cyclicContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    proceedWithPatientType();
                }
            });
        }
        if (leftIcon != null) {
            leftIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    // Request code -1 means no result is expected, so onActivityResult is not
                    // called when the history screen closes.
                    ExamRegistrationStep1Fragment.this.startActivityForResult(new Intent(activity, LichSuDangKyActivity_.class), -1);
                }
            });
        }
        if (serviceRadio != null) {
            serviceRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The BHYT check runs only when a profile has loaded and the patient is not
                    // already marked as a service patient. A loader is shown first, and the
                    // presenter checks using the profile's patient id.
                    if (presenter.getProfile() != null) {
                        if (!isServicePatient) {
                            ExamRegistrationStep1Fragment.this.showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                            presenter.checkBHYT(presenter.getProfile().getIdBenhNhan());
                        }
                    }
                }
            });
        }
        if (insuranceRadio != null) {
            insuranceRadio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // This radio sets patient type 3 and isInsuredPatient true. The other radio
                    // below sets type 2 and clears both flags. Both turn SMS off and call
                    // showLoadingDialog on the presenter.
                    presenter.getOfflineParam().setDoiTuongBenhNhan(3);
                    presenter.setSmsEnabled(false);
                    isInsuredPatient = true;
                    isServicePatient = false;
                    presenter.showLoadingDialog();
                }
            });
        }
        if (otherRadio != null) {
            otherRadio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    presenter.getOfflineParam().setDoiTuongBenhNhan(2);
                    presenter.setSmsEnabled(false);
                    isInsuredPatient = false;
                    isServicePatient = false;
                    presenter.showLoadingDialog();
                }
            });
        }
        if (backContainer != null) {
            backContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    confirmExit();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View target) {
                    // isValid records whether an earlier field already failed, so only the first
                    // failing field is scrolled to. For example, if the name and the date both
                    // fail, the form scrolls to the name, both fields show errors, and nothing is
                    // submitted.
                    boolean isValid = false;
                    // A true result from EnumHelper.isValidText is what puts the error on the name
                    // field and scrolls to it.
                    if (EnumHelper.isValidText(nameInput)) {
                        formScroll.smoothScrollTo(0, nameInput.getTop());
                        nameInput.setError("Vui lòng nhập họ tên");
                        isValid = false;
                    } else {
                        nameInput.setError(null);
                        isValid = true;
                    }
                    // Like the radio handler, nothing happens until a profile has loaded. A
                    // profile without details, or with an outdated local status, has the param
                    // handed to the presenter and is shown a blocking notice, and the form checks
                    // below are skipped.
                    if (presenter.getProfile() == null) {
                        return;
                    }
                    if (presenter.getProfile().getCoThongTin() == 0) {
                        presenter.submitOfflineRegistration(registrationParam);
                        final HoSoCaNhan hoSoSave = presenter.getProfile();

                        DialogUtils.showConfirmDialogNonCancelable(
                                ExamRegistrationStep1Fragment.this.getActivity(),
                                getString(R.string.thong_bao),
                                getString(R.string.thongbao_hoso_chuadu_thongtin),
                                getString(R.string.dong),
                                null,
                                getString(R.string.dongy),
                                new PatientTaskCallback(4, ExamRegistrationStep1Fragment.this, hoSoSave)

                        );
                        return;
                    } else if (presenter.getProfile().getDIAPHUONG_STATUS() != 1) {
                        presenter.submitOfflineRegistration(registrationParam);
                        final HoSoCaNhan hoSoSave = presenter.getProfile();

                        DialogUtils.showConfirmDialogNonCancelable(
                                ExamRegistrationStep1Fragment.this.getActivity(),
                                getString(R.string.thong_bao),
                                getString(R.string.thongbao_hoso_thongtin_cu),
                                getString(R.string.dong),
                                null,
                                getString(R.string.dongy),
                                new FragmentRefreshConsumer(2, ExamRegistrationStep1Fragment.this, hoSoSave)

                        );
                        return;
                    } else {

                        // When validateForm returns false, the click does nothing further.
                        if (validateForm()) {
                            // Nếu form ko hợp lệ thì ko thực hiện gì (submitData)
                            String noteText = EditTextUtils.getText(dateInput);
                            if (FormatUtils.isNullOrEmpty(noteText)) {
                                if (isValid) {
                                    formScroll.smoothScrollTo(0, dateInput.getTop());
                                }
                                dateInput.setError("Vui lòng chọn ngày đăng ký");
                                isValid = false;
                                if (noteText.contains("Y")) {
                                    isValid = false;
                                    dateInput.setError("Ngày đăng ký chưa đúng định dạng");
                                    formScroll.smoothScrollTo(0, dateInput.getTop());
                                    return;
                                }
                            } else {
                                dateInput.setError(null);
                            }

                            // Submission depends on attachments. If there are attachments, every
                            // earlier check passed and the presenter requires attachments, an
                            // upload loader is shown and clearAttachments is called instead of
                            // submitRegistration. Otherwise submitRegistration runs only when
                            // isValid is true; with zero attachments, valid input goes straight to
                            // submitRegistration.
                            if (presenter.getAttachments().size() > 0 && isValid && presenter.isAttachmentRequired()) {
                                showLoader2(null, "đang tải ảnh...");
                                presenter.clearAttachments();
                            } else {
                                if (isValid) {
                                    submitRegistration();
                                }
                            }
                        }
                    }
                }
            });
        }
        if (formScroll != null) {
            formScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    ExamRegistrationStep1Fragment baseFragment2 = ExamRegistrationStep1Fragment.this;
                    // Action 0 is MotionEvent.ACTION_DOWN. A touch that starts on the scroll area
                    // while the note has focus saves the note into the param, hides the keyboard
                    // and drops focus.
                    if (action == 0 && baseFragment2.noteInput.isFocused()) {
                        baseFragment2.presenter.getOfflineParam().setGhiChu(baseFragment2.noteInput.getEditableText().toString());
                        baseFragment2.hideKeyboard(baseFragment2.activity);
                        baseFragment2.noteInput.clearFocus();
                        baseFragment2.presenter.showLoadingDialog();
                    }
                    // Returning false leaves the event unconsumed, so the scroll view still
                    // scrolls.
                    return false;
                }
            });
        }
        TextView noteView = finder.findViewById(R.id.edtNoiDungKham);
        if (noteView != null) {
            noteView.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public final void afterTextChanged(Editable editable) {
                    ExamRegistrationStep1Fragment baseFragment2 = ExamRegistrationStep1Fragment.this;
                    // The counter shows the current length, then a slash, then the maximum taken
                    // from the string resource; twelve characters show "12/" followed by that
                    // text. The presenter's showLoadingDialog runs only while the note is
                    // non-empty.
                    int length = String.valueOf(baseFragment2.noteInput.getText()).length();
                    baseFragment2.summaryText.setText(length + "/" + baseFragment2.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                    if (length > 0) {
                        baseFragment2.presenter.showLoadingDialog();
                    }
                    // The note is saved on every change, including when it becomes empty, so the
                    // registrationParam always matches the field.
                    baseFragment2.presenter.getOfflineParam().setGhiChu(baseFragment2.noteInput.getEditableText().toString());
                }
            });
        }
        TextView dateView = finder.findViewById(R.id.edtNgayDangKy);
        if (dateView != null) {
            dateView.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public final void afterTextChanged(Editable editable) {
                    AppointmentFormFragment2 baseFragment2 = ExamRegistrationStep1Fragment.this;
                    // The field is shown as day/month/year with time but stored as year-month-day
                    // with time. The text is trimmed before conversion, so surrounding spaces do
                    // not stop a match.
                    String strConvertDateFormat = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm", String.valueOf(baseFragment2.dateInput.getText()).trim());
                    // Text that cannot be converted leaves the last stored time unchanged in both
                    // the fragment's registrationParam and the presenter's registrationParam.
                    if (!FormatUtils.isNullOrEmpty(strConvertDateFormat)) {
                        baseFragment2.registrationParam.setThoiGianDeNghi(strConvertDateFormat);
                        baseFragment2.presenter.getOfflineParam().setThoiGianDeNghi(strConvertDateFormat);
                        baseFragment2.presenter.showLoadingDialog();
                    }
                }
            });
        }
        // Inherited setup runs only after all listeners above are attached.
        setupViews();

    }

}
