/*
 * Routes many unrelated UI, network and Play services callbacks through one class. Each instance
 * pairs a target object with an integer tag, and each callback method casts target to the type
 * that tag implies and acts on it. accept, apply and onConfirm switch on tag, and any tag they do
 * not list falls into their default branch. onDateSelected, onRefresh and onComplete ignore tag
 * and always treat target as one fixed type. Both fields are final, so an instance's role is fixed
 * at construction, and a tag paired with a target of the wrong type fails with ClassCastException
 * when the callback fires.
 */
package app.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accountlink.AccountLinkPresenterImpl;
import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;
import app.appointment3.AppointmentFormFragment;
import app.auth.AuthPresenterImpl;
import app.base.BaseActivity;
import app.chat.ChatFragment;
import app.clinic.MedicalHistoryTabsFragment;
import app.clinic.PatientRecordPresenter;
import app.clinic.RecordActivity;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.danhmuc.AlnoMexFragment;
import app.dialog.PatientInfoFragment;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import pritevel.BillDetailCallback;
import pritevel.BillHostActivity;
import pritevel.HospitalFeePresenter;
import com.google.gson.GsonBuilder;
import app.listeners.MainActivity;
import app.listeners.DialogDismissListener;
import app.listeners.PasswordVisibilityClickListener;
import app.listeners.PasswordVisibilityListener;
import app.listeners.RegisterClickListener;
import app.listeners.ToggleClickListener;
import app.location.LocationActivity;
import logging.AppLogger;
import app.options.OptionListener;
import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import app.dispatch2.ThemGiayToPresenter;
import patient.info.PatientInfoBaseFragment;
import app.patientinfo.PatientInfoViewFragment;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListCallback;
import app.prescription2.PrescriptionPresenter;
import exam.registration.ExamRegistrationPresenter;
import app.reminder.MedicineReminderFragment;
import app.reminder.ReminderHostActivity;
import app.data.calls.AuthManager;
import app.data.calls.FileUploadRepository;
import app.resource.StringResources;
import session.SessionHost;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.ShareDeleteListener;
import app.sharehistory.SharingPresenter;
import app.username.UsernamePresenterImpl;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import dorrinex.ErrorResponse2;
import dorrinex.NumberParser;
import widget.CalendarViewWidget;
import widget.ValueCallback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameFragment;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.auth.ConfirmAccountBody;
import com.briveren.it3.ralvaza.data.model.auth.ConfirmAccountParam;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CallbackDispatcher implements CalendarViewWidget.OnDateSelectedListener, ValueCallback, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, OptionListener {
    /**
     * Selects the branch in accept, apply and onConfirm. A value none of them lists, for example
     * 10 in accept, runs that method's default branch rather than doing nothing.
     */
    public final int tag;
    /**
     * The object the chosen branch casts and works on. Its runtime type must match the cast in the
     * branch for this tag, or the callback throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(final Object target, final int tag) {
        this.tag = tag;
        this.target = target;
    }


    /**
     * Treats target as PatientInfoFragment whatever the tag is. The label argument is not read,
     * and option values outside 0 to 3 do nothing.
     */
    @Override
    public void onDateSelected(int option, String label) {
        PatientInfoFragment patientInfoFragment = (PatientInfoFragment)target;
        switch (option) {
            case 0:
                // getActivity returns null once the fragment is detached, and then option 0 does
                // nothing at all. Otherwise the host activity is finished first, and the edit
                // screen is then started from the fragment with the same profile and flow.
                if (patientInfoFragment.getActivity() != null) {
                    patientInfoFragment.getActivity().finish();
                    Intent editIntent = new Intent(patientInfoFragment.getActivity(), ThemHoSoActivity_.class);
                    // The screen opens in edit mode with the existing profile. Both the continue
                    // flag and the covid flag are explicitly false.
                    editIntent.putExtra("infoHSCN", patientInfoFragment.infoHSCN);
                    editIntent.putExtra("isChonBenhNhanContinue", Boolean.FALSE);
                    editIntent.putExtra("khamCovid", Boolean.FALSE);
                    editIntent.putExtra("flow", patientInfoFragment.flow);
                    editIntent.putExtra("isEdit", true);
                    // As with Activity.startActivityForResult, a negative request code asks for no
                    // result to be delivered back.
                    patientInfoFragment.startActivityForResult(editIntent, -1);
                }
                break;
            case 1:
                // scanMode records which of the two options led to the shared call below.
                // Option 1 stores 0 and option 2 stores 1.
                patientInfoFragment.scanMode = 0;
                // The value is stored before the permission request starts, so it is already in
                // place whatever runs once the request completes.
                patientInfoFragment.requestCameraPermission();
                break;
            case 2:
                patientInfoFragment.scanMode = 1;
                patientInfoFragment.requestCameraPermission();
                break;
            case 3:
                // Unlike option 0, this opens the main screen without finishing the current
                // activity.
                patientInfoFragment.startActivityForResult(new Intent(patientInfoFragment.getActivity(), MainActivity_.class), -1);
                break;
        }
    }

    @Override
    public void accept(Object object) {
        switch (tag) {
            case 2:
                // In this branch the target is the Exception itself, and the incoming object is
                // what receives it.
                Exception exception = (Exception)target;
                ((com.google.android.exoplayer2.drm.e_2.a_2)object).e(exception);
                break;

            case 4:
                AuthPresenterImpl module2 = (AuthPresenterImpl)target;
                Throwable throwable = (Throwable)object;
                // The full stack trace goes to logcat under this tag before the user sees
                // anything.
                Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
                throwable.getMessage();
                // A duration of -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays on
                // screen until it is dismissed or replaced.
                Snackbar.make(((DorriNexAuthenticationFragment)module2.view).llBackgroudAuthentication, StringResources.dorrinex_str_error_connect_server, -2).show();
                break;
            case 5:
                UsernamePresenterImpl module3 = (UsernamePresenterImpl)target;
                ErrorResponse2 response = (ErrorResponse2)object;
                DorriNexNewUsernameFragment usernameFragment = (DorriNexNewUsernameFragment)module3.view;
                LinearLayout llBackgroudNewUsername = usernameFragment.llBackgroudNewUsername;
                // A duration of -1 is Snackbar.LENGTH_SHORT. The message comes straight from the
                // error response, with no fallback text.
                Snackbar.make(llBackgroudNewUsername, response.message, -1).show();
                break;
            case 3:
                AccountLinkPresenterImpl accountLinkPresenterImpl = (AccountLinkPresenterImpl)target;
                List data = (List)object;
                ((DorriNexAccountLinkListFragment)accountLinkPresenterImpl.view).onListLoaded(data);
                break;
            case 16:
                OtpPresenterImpl otpPresenterImpl = (OtpPresenterImpl)target;
                Throwable t = (Throwable)object;
                t.printStackTrace();
                // The static flag keeps the UI untouched once the OTP screen has left the
                // foreground, but the stack trace is printed either way.
                if (OtpActivity.isForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
                    BaseActivity module = (OtpActivity)otpPresenterImpl.view;
                    // The loader state is changed before the error is handled. The second argument
                    // here is true, whereas the contact form in case 24 passes false.
                    module.setLoaderState(2, null);
                    module.handleNetworkError(networkError, true);
                }
                break;
            case 18:
                PrescriptionPresenter prescriptionPresenter = (PrescriptionPresenter)target;
                BaseResponse prescriptionResponse = (BaseResponse)object;
                // Every attached fragment that implements PrescriptionListCallback gets the same
                // list. If none implements it, the data is dropped silently.
                if (PrescriptionHostActivity.isInForeground) {
                    ArrayList prescriptions = ((ListResponse)prescriptionResponse.getObject()).getData();
                    for (Fragment fragment : ((PrescriptionHostActivity)prescriptionPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PrescriptionListCallback) {
                            ((PrescriptionListCallback)fragment).showPrescriptions(prescriptions);
                        }
                    }
                }
                break;
            case 21:
                ExamRegistrationPresenter examlivemodule = (ExamRegistrationPresenter)target;
                Throwable t2 = (Throwable)object;
                t2.printStackTrace();
                // The mapped network error is shown only while the view reports its form as valid.
                // Otherwise the failure is only printed.
                if(examlivemodule.view.isFormValid()) {
                    examlivemodule.view.showError(ApiErrors.getNetworkError(t2));
                }
                break;
            case 24:
                ContactUpdatePresenterImpl contactUpdatePresenterImpl = (ContactUpdatePresenterImpl)target;
                Throwable throwable2 = (Throwable)object;
                throwable2.printStackTrace();
                // isAdded guards against touching a fragment that has already been detached from
                // its activity.
                if (((ContactInfoFormFragment)contactUpdatePresenterImpl.view).isAdded()) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable2);
                    ContactInfoFormFragment formFragment = (ContactInfoFormFragment)contactUpdatePresenterImpl.view;
                    formFragment.setLoaderState2(2, null);
                    formFragment.handleNetworkError2(networkError, false);
                }
                break;
            case 27:
                PatientRecordPresenter module9 = (PatientRecordPresenter)target;
                // When the record screen is not started, the uploaded URLs are not added to the
                // record at all.
                if (RecordActivity.isStarted) {
                    // For each uploaded file's reply: with no MaBA, the URL goes straight into the
                    // XetNghiem image list. Otherwise it is wrapped in an AnhDinhKem and added to
                    // getAnhXetNghiem().
                    for (Object reply : (List<?>)object) {
                        BaseResponse uploadResponse = (BaseResponse)reply;
                        // The MaBA check runs again for each reply. Each reply's payload must be
                        // an UrlFileResponse, or the cast fails partway through the list.
                        if (FormatUtils.isNullOrEmpty(((PatientRecordPresenter)module9).medicalRecord.getMaBA())) {
                            ((PatientRecordPresenter)module9).medicalRecord.getXetNghiem().getDanhSachHinhAnh().add(((UrlFileResponse)uploadResponse.getObject()).getUrl());
                        } else {
                            ((PatientRecordPresenter)module9).medicalRecord.getAnhXetNghiem().add(new AnhDinhKem(null, ((UrlFileResponse)uploadResponse.getObject()).getUrl()));
                        }
                    }
                }
                break;
            case 28:
                SharingPresenter module6 = (SharingPresenter)target;
                BaseResponseQLHK response1 = (BaseResponseQLHK)object;
                // Nothing is delivered while the detail screen is inactive.
                if (PatientDetailActivity.isActive) {
                    int errorCode = response1.getErrorCode();
                    // The result text is read before the error code is checked; an empty text
                    // stands in when there is no result.
                    String result = response1.getResult() != null ? response1.getResult().toString() : "";
                    PatientDetailActivity act = (PatientDetailActivity)module6.view;
                    // Example: errorCode 0 with a null result calls onDeleteSuccess("") on every
                    // ShareDeleteListener fragment. Any other code, such as 5, sends the same text
                    // to notifyError instead.
                    if (errorCode == 0) {
                        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ShareDeleteListener) {
                                ((ShareDeleteListener)fragment).onDeleteSuccess(result);
                            }
                        }
                    } else {
                        act.notifyError(result);
                    }
                }
                break;
            case 15:
                // the response needs no handling
                break;
            default:
                // Covers tag 0, 1 and every other tag not listed above, all of which must carry a
                // HospitalFeePresenter target and a BaseResponse whose object is a ListResponse.
                HospitalFeePresenter probuilder = (HospitalFeePresenter)target;
                BaseResponse baseResponse = (BaseResponse)object;
                if (BillHostActivity.isActive) {
                    // The list is read only while BillHostActivity is active, and each attached
                    // BillDetailCallback fragment receives the same list.
                    ArrayList details = ((ListResponse)baseResponse.getObject()).getData();
                    for (Fragment fragment : ((BillHostActivity)probuilder.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BillDetailCallback) {
                            ((BillDetailCallback)fragment).onDetailsLoaded(details);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public Object apply(Object object) {
        Object object2 = null;
        switch (tag) {
            case 6:
                AddPatientParam pregnancyItem = (AddPatientParam)target;
                object2 = ((PatientService)object).editPatient(pregnancyItem);
                break;
            case 7:
                ChiaSeBody consentBody = (ChiaSeBody)target;
                object2 = ((PatientService)object).xacNhanChiaSe(consentBody);
                break;
            case 8:
                ConfirmAccountBody permParam = (ConfirmAccountBody)target;
                // The token is read from the AuthManager singleton when apply runs, not when the
                // body was built, so it reflects the session at call time.
                String accessToken = AuthManager.getInstance().getAccessToken();
                // Only the email, OTP token and terms flag are taken from the stored body. The
                // token is the one just read.
                object2 = ((AuthService)object).confirmAccount(new ConfirmAccountParam(permParam.getEmail(),
                        permParam.getTokenOtp(), accessToken, permParam.isAcceptTerms()));
                break;
            default:
                // The default branch expects the incoming object to be a finished upload response.
                // Its URL is stored as the back-side image before the back file upload is started
                // and returned.
                ThemGiayToPresenter module5 = (ThemGiayToPresenter)target;
                BaseResponse uploadResponse = (BaseResponse)object;
                ((ThemGiayToPresenter)module5).paperParam.setAnhMatSau(((UrlFileResponse)uploadResponse.getObject()).getUrl());
                object2 = FileUploadRepository.getInstance().uploadFile(((ThemGiayToPresenter)module5).backFile);
                break;
        }

        return object2;
    }

    @Override
    public void onConfirm() {
        switch (tag) {
            case 9:
                BaseActivity baseActivity = (BaseActivity)target;
                Intent loginIntent = new Intent(baseActivity, DangNhapActivity_.class);
                // Starts the login screen through ActivityLauncher with request code 10002 and no
                // options bundle.
                ActivityLauncher.ActivityStarter.start(baseActivity, loginIntent, 10002, null);
                break;
            case 11:
                SessionHost module = (SessionHost)target;
                module.startSessionFromOutside();
                break;
            case 12:
                // Builds the password change dialog. The old, new and confirm fields each get
                // their own visibility toggle, and the change button gets a listener that receives
                // all three fields.
                AlertDialog.Builder builder = new AlertDialog.Builder((MainActivity) target);
                View inflate = LayoutInflater.from((MainActivity)target).inflate(R.layout.dialog_doi_matkhau, null);
                ImageView imageView = inflate.findViewById(R.id.imgClose);
                Button button = (Button) inflate.findViewById(R.id.btnDoiMatKhau);
                MaterialEditText materialEditText = (MaterialEditText) inflate.findViewById(R.id.edtMatKhauCu);
                MaterialEditText materialEditText2 = (MaterialEditText) inflate.findViewById(R.id.edtMatKhauMoi);
                MaterialEditText materialEditText3 = (MaterialEditText) inflate.findViewById(R.id.edtXNMatKhauMoi);
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btnShowPasswordOld);
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.btnShowPassword);
                ImageView imageView4 = (ImageView) inflate.findViewById(R.id.btnShowRePassword);
                // Each single-element array is a mutable flag handed to one listener and starts
                // out false, so each password field begins hidden.
                boolean[] oldPasswordShown = new boolean[]{false};
                boolean[] newPasswordShown = {false};
                boolean[] confirmPasswordShown = {false};
                builder.setView(inflate);
                ((MainActivity)target).dialog = builder.show();
                // Throws NullPointerException if the shown dialog has no window, before any
                // background is applied.
                Objects.requireNonNull(((MainActivity)target).dialog.getWindow());
                (((MainActivity)target).dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                button.setOnClickListener(new RegisterClickListener((MainActivity) target, materialEditText, materialEditText2, materialEditText3));
                imageView2.setOnClickListener(new ToggleClickListener(oldPasswordShown, materialEditText, imageView2, 0));
                imageView3.setOnClickListener(new PasswordVisibilityListener(newPasswordShown, materialEditText2, imageView3, 0));
                imageView4.setOnClickListener(new PasswordVisibilityClickListener(confirmPasswordShown, materialEditText3, imageView4));
                imageView.setOnClickListener(new DialogDismissListener((MainActivity) (target), 0));
                break;
            case 14:
                PatientInfoViewFragment fragment = (PatientInfoViewFragment)target;
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                // A result code of 0 is Activity.RESULT_CANCELED. Case 23 does the same but sets
                // ACTIVITY_ACTION_CLOSE to true instead of false.
                fragment.activity.setResult(0, intent);
                fragment.activity.finish();
                break;
            case 17:
                AlnoMexFragment hospitalListBaseFragment = (AlnoMexFragment)target;
                hospitalListBaseFragment.finishWithResult();
                break;
            case 20:
                MedicineReminderFragment medicineReminderFragment = (MedicineReminderFragment)target;
                // Nothing happens unless the fragment is hosted in ReminderHostActivity. With no
                // prescription details, only the top back-stack entry is popped; otherwise the
                // whole host activity is finished.
                if (medicineReminderFragment.getActivity() instanceof ReminderHostActivity) {
                    ArrayList<ChiTietDonThuocParam> arrayList = medicineReminderFragment.prescriptionDetails;
                    FragmentActivity hostActivity = medicineReminderFragment.activity;
                    if (arrayList == null) {
                        hostActivity.getSupportFragmentManager().popBackStack();
                    } else {
                        hostActivity.finish();
                    }
                }
                break;
            case 22:
                AppointmentFormFragment facilitiesActivity = (AppointmentFormFragment)target;
                // A fresh list is built on each run, so it holds only the currently selected
                // conditions.
                ArrayList<Integer> benhNenArr = new ArrayList<>();
                // Each selected question's catalog id is parsed by NumberParser, one entry per
                // question and in the same order.
                for (PatientQuestion patQuest : (ArrayList<PatientQuestion>)facilitiesActivity.selectedQuestions) {
                    benhNenArr.add(NumberParser.parseInt(patQuest.getDanhMucHoiBenhId()));
                }
                // The loader is shown on the book button before serialization and navigation
                // begin.
                facilitiesActivity.showLoader2(facilitiesActivity.bookButton, "đang đặt lịch...");
                ArrayList<PatientQuestion> arrQuest = (ArrayList<PatientQuestion>)facilitiesActivity.selectedQuestions;
                String listbenhNen = "";
                try {
                    // If Gson throws, the trace is printed and the variable keeps its initial
                    // value, which is still stored below.
                    listbenhNen = new GsonBuilder().create().toJson(arrQuest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both the JSON text and the id list are set on the registration param before it
                // is put into the payment intent.
                facilitiesActivity.registrationParam.setListBenhNen(listbenhNen);
                facilitiesActivity.registrationParam.setBenhNen(benhNenArr);
                Intent intent1 = new Intent(facilitiesActivity.context, ThanhToanActivity_.class);
                intent1.putExtra("dangKyKhamBenhParam", facilitiesActivity.registrationParam);
                intent1.putExtra("thanhToan", false);
                intent1.putExtra("khamOnline", true);
                Context context = facilitiesActivity.context;
                // An Activity context launches through ActivityLauncher with request code -1. Any
                // other context uses Context.startActivity directly.
                if (context instanceof Activity) {
                    ActivityLauncher.ActivityStarter.start((Activity) context, intent1, -1, null);
                } else {
                    context.startActivity(intent1, null);
                }
                break;
            case 23:
                PatientInfoBaseFragment patientInfoBaseFragment = (PatientInfoBaseFragment)target;
                Intent intent2 = new Intent();
                intent2.putExtra("ACTIVITY_ACTION_CLOSE", true);
                patientInfoBaseFragment.activity.setResult(0, intent2);
                patientInfoBaseFragment.activity.finish();
                break;
            default:
                ((MedicalHistoryTabsFragment)target).viewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        ChatFragment fragment = (ChatFragment)target;
        ArrayList<Posts> arrayList = fragment.messageAdapter.posts;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // The loader is shown before the request is made.
        fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
        String groupId = fragment.groupMessage.getId();
        String postId = "";
        if (arrayList.size() > 0) {
            postId = arrayList.get(0).getId();
        }

        fragment.presenter.requestChannel(false, groupId, postId);
    }

    @Override
    public void onComplete(Task task) {
        LocationActivity module2 = (LocationActivity)target;
        try {
            // getResult rethrows a failed task's exception as ApiException, which moves control to
            // the catch block.
            LocationSettingsResponse response = ((Task<LocationSettingsResponse>)task).getResult(ApiException.class);
            AppLogger.log.i("showDialog Permissions onComplete", new Object[0]);
            String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            module2.permissionLauncher.launch(permissions);
        } catch (ApiException localException) {
            AppLogger.log.w(localException, "checkLocationSettings throw exception", new Object[0]);
            // Status 6 is the Play services RESOLUTION_REQUIRED code. Every other status is only
            // logged.
            switch (localException.getStatusCode()) {
                case 6:
                    try {
                        ResolvableApiException rae = (ResolvableApiException)localException;
                        // The system resolution dialog is started with request code 100, so its
                        // outcome returns to the activity under that code. If it cannot be sent,
                        // or the exception is not resolvable, nothing more happens.
                        rae.startResolutionForResult(module2, 100);
                    } catch (IntentSender.SendIntentException sendEx) {

                    } catch (ClassCastException cce) {

                    }
                    break;
            }
        }
    }

    @Override
    public void invoke(Object object) {
        // nothing to notify
    }
}
