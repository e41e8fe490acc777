/*
 * Drives the profile screen. onViewReady fills in the name, avatar, biometric switch, last-login
 * line and status dots from AccountManager, AuthManager and PrefsManager, and the on...Result
 * methods show the outcome of requests made through the ProfileView presenter. onResume creates a
 * ProfilePresenter when view is null and then calls view.start(); onResult is what sets view.
 * patientId keys the same comma-separated preference list that BiometricToggleListener edits:
 * onSucceeded adds to it and onDeleteAccountResult removes from it. As BiometricHelper's callback,
 * the fragment restarts authentication when biometrics become available or locked out.
 */
package app.profile.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseFragment;
import app.callbacks3.ActionHandler2;
import app.callbacks3.TaskDispatcher2;
import app.alnomex.DeviceRemoveHandler;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.DoctorRequests;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.image.DefaultImageOptions;
import app.callbacks3.ErrorHandler;
import reactive.ApiSingle;
import app.patient.ActionHandler;
import app.rx.internal.CallbackSingleObserver;
import reactive.disposable.DisposableBag;
import io.reactivex.schedulers.Schedulers;
import app.ui2.BiometricHelper;
import app.ui3.StatusMessageRunnable;
import app.util.errors.ServiceFactory;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.patient.CheckCoDangKyKham;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.doisodienthoai.DoiSoDienThoaiActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.ThongTinHoSoActivity_;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileFragment extends BaseFragment implements ProfileViewRef, BiometricHelper.BiometricCallback {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Presenter set only through onResult; it is null until then, which is why
     * MultiActionClickListener and onDestroy check it.
     */
    public ProfileView view;
    public ImageView avatarImage;
    public TextView btnDangXuat;
    public TextView userNameText;
    public TextView nameText;
    public SwitchCompat biometricSwitch;
    public TextView lastLoginText;
    public androidx.appcompat.app.AlertDialog dialog;
    public LinearLayout layout1, layout2, layout3;
    public ImageView indicator1, indicator2, indicator3;
    public LinearLayout layout4;
    /**
     * Starts as ""; every edit of the biometric id list here and in BiometricToggleListener treats
     * "" as no patient and leaves the list alone.
     */
    public String patientId = "";
    public String displayName = "";
    /**
     * Created in onCreate. It holds the subscription started in onDeleteAccountResult and is
     * cleared there before each new request and again in onDestroy.
     */
    public DisposableBag disposables;

    public ProfileFragment() {
        new HoSoCaNhan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        disposables = new DisposableBag();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        // The bundled logo is shown first; the account branch below may replace it with the
        // account's avatar.
        Glide.with(this)
                .load(R.drawable.logo_vncare)
                .apply(DefaultImageOptions.defaultOptions())
                .into(avatarImage);
        Account account = AccountManager.getInstance().getAccount();
        Boolean isOnlyHssSession = AuthManager.getInstance().isOnlyHssWorkingSession();
        String userName = AuthManager.getInstance().getUserName();
        Token t = AuthManager.getInstance().getToken();
        String maDinhDanh = t != null ? t.getMaDinhDanh() : "";
        // Three cases. If isOnlyHssWorkingSession is true and a user name exists, that name is
        // shown and the token's id becomes patientId. Otherwise, with no account, the
        // not-signed-in text is shown and patientId stays "". Otherwise the account's full name,
        // or its login when the name is empty, is shown and saved to prefs.
        if (isOnlyHssSession && !TextUtils.isEmpty(userName)) {
            userNameText.setText(userName);
            this.displayName = userName;
            this.patientId = maDinhDanh;
        } else if (account == null) {
            userNameText.setText(getString(R.string.chua_danhnhap));
        } else {
            userNameText.setText(FormatUtils.isNullOrEmpty(account.getHoTen()) ? account.getTaiKhoan() : account.getHoTen());
            this.displayName = FormatUtils.isNullOrEmpty(account.getHoTen()) ? account.getTaiKhoan() : account.getHoTen();
            this.patientId = !FormatUtils.isNullOrEmpty(account.getBenhNhanId()) ? account.getBenhNhanId() : "";
            PrefsManager.getInstance().put(displayName, "ncovi_doctor_user_name");

            if (!FormatUtils.isNullOrEmpty(account.getAvatar())) {
                Glide.with(this)
                        .load(account.getAvatar())
                        .centerInside()
                        .apply(DefaultImageOptions.defaultOptions())
                        .into(avatarImage);
            }
        }

        // The stored flag is the default. It is forced to true, and written back, when patientId
        // appears in the saved id list; for example, list "a,b" with patientId "b" turns it on. A
        // user who is not in the list keeps whatever flag is stored.
        boolean biometricChoose = (Boolean) PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc");
        String biometricUlserList = (String) PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac");
        if (!Objects.equals(patientId, "") && !Objects.equals(biometricUlserList, "") && Arrays.asList(biometricUlserList.split(",")).contains(patientId)) {
            biometricChoose = true;
            PrefsManager.getInstance().put(true, "ncovi_doctor_sinh_trac_hoc");
        }
        // Detaching the listener before setChecked keeps this programmatic change from reaching
        // BiometricToggleListener, which would start enrollment or remove the id.
        biometricSwitch.setOnCheckedChangeListener(null);
        biometricSwitch.setChecked(biometricChoose);
        biometricSwitch.setOnCheckedChangeListener(new BiometricToggleListener(this));

        // Both parts come from the same saved timestamp, read as dd/MM/yyyy HH:mm:ss. The line is
        // set only when both conversions return text, formatted as the label followed by "HH:mm,
        // dd/MM/yyyy"; otherwise lastLoginText keeps its previous content.
        String lastLoginTextHours = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "HH:mm",
                (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_date_last_login"));
        String lastLoginTextDate = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy",
                (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_date_last_login"));
        if (!FormatUtils.isNullOrEmpty(lastLoginTextHours) && !FormatUtils.isNullOrEmpty(lastLoginTextDate)) {
            lastLoginText.setText(getResources().getString(R.string.dang_nhap_gan_day) + lastLoginTextHours + ", " + lastLoginTextDate);
        }
        int indicatorBackground;
        // All three indicators share one background: grey when isOnlyHssWorkingSession is true,
        // green otherwise.
        if (AuthManager.getInstance().isOnlyHssWorkingSession()) {
            indicatorBackground = R.drawable.circle_bg_gray;
        } else {
            indicatorBackground = R.drawable.circle_bg_green;
        }
        indicator1.setBackground(getResources().getDrawable(indicatorBackground, null));
        indicator2.setBackground(getResources().getDrawable(indicatorBackground, null));
        indicator3.setBackground(getResources().getDrawable(indicatorBackground, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * setLoaderState2(1, null) runs on every call; the loader with the loading text is shown only
     * afterwards, and only when isShow is true.
     */
    public final void showLoading(boolean isShow) {
        setLoaderState2(1, null);
        if (isShow) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }

    /**
     * Errors go to handleNetworkError2. On success, the dialog is closed if open, the
     * remember-login flag is cleared, and a non-cancelable notice is shown.
     */
    public final void onChangePasswordResult(Constants.NetworkError error) {
        setLoaderState2(2, null);
        if (error != null) {
            handleNetworkError2(error, true);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            // hủy ghi nhớ đăng nhập
            PrefsManager.getInstance().put(false, "ncovi_doctor_remember_login");
            DialogUtils.showNoticeDialogNonCancelable(context,
                    context.getResources().getString(R.string.thong_bao),
                    context.getResources().getString(R.string.change_pass_success),
                    context.getResources().getString(R.string.dongy), null);
        }
    }

    /**
     * Unlike the other result handlers, success here passes 1 to setLoaderState2 while an error
     * passes 2.
     */
    public final void onRatingSubmitted(Constants.NetworkError error) {
        if (error != null) {
            setLoaderState2(2, null);
            handleNetworkError2(error, true);
        } else {
            setLoaderState2(1, null);
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.showNoticeDialogNonCancelable(context,
                    getResources().getString(R.string.gui_danh_gia_thanh_cong),
                    getResources().getString(R.string.gui_danh_gia_thanh_cong_detail),
                    getResources().getString(R.string.dongy), null);
        }
    }

    /**
     * On success, the dialog is closed and a notice shown; then remember-login is cleared,
     * patientId is taken out of the biometric list and the flag, and a new DOCTOR_SERVICE request
     * is started.
     */
    public final void onDeleteAccountResult(Constants.NetworkError error) {
        setLoaderState2(2, null);
        if (error != null) {
            handleNetworkError2(error, true);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.showNoticeDialogNonCancelable(context,
                    context.getResources().getString(R.string.thong_bao),
                    getString(R.string.xoa_taikhoan_thanhcong),
                    context.getResources().getString(R.string.dongy), null);
            PrefsManager.getInstance().put(false, "ncovi_doctor_remember_login");
            String biometricUlserList =
                    (String)PrefsManager
                            .getInstance()
                            .getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac");
            // The flag is cleared only for a known patient; with patientId "" neither preference
            // changes.
            if (!Objects.equals(patientId, "")) {
                if (Arrays.asList(biometricUlserList.split(",")).contains(patientId)) {
                    biometricUlserList = withoutId(biometricUlserList, patientId);
                    PrefsManager.getInstance().put(biometricUlserList, "ncovi_doctor_list_id_user_bat_sinh_trac");
                }
                PrefsManager.getInstance().put(false, "ncovi_doctor_sinh_trac_hoc");
            }

            // Clearing first means this request's observer is the only entry left in the bag.
            disposables.clear();
            DoctorRequests.getInstance();
            // The request runs on the io scheduler and its result arrives on the Android main
            // thread, so ResultCallback code 13 and ErrorHandler 10 can touch views.
            ApiSingle single = ServiceFactory.create(ModuleServiceType.DOCTOR_SERVICE)
                    .flatMap(new TaskDispatcher2(7))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            CallbackSingleObserver observer = new CallbackSingleObserver<>(new app.iot.ResultCallback(this, 13), new ErrorHandler(10));
            single.subscribe(observer);
            disposables.add(observer);
        }
    }

    /**
     * On success, a patient with a booked exam gets a confirm dialog whose second button runs
     * ActionHandler with this fragment. Otherwise DoiSoDienThoaiActivity_ opens directly.
     */
    public final void onCheckCoDangKyKhamResult(CheckCoDangKyKham checkCoDangKyKham, Constants.NetworkError error) {
        if (error != null) {
            setLoaderState2(2, null);
            handleNetworkError2(error, true);
        } else {
            setLoaderState2(1, null);
            if (checkCoDangKyKham.coDangKyKham()) {
                DialogUtils.showConfirmDialogNonCancelable(context,
                        getString(R.string.thong_bao),
                        getString(R.string.profile_thong_bao_co_dang_ky_kham),
                        getString(R.string.dong),
                        new ActionHandler2(25),
                        getString(R.string.profile_di_den_lich_hen_kham),
                        new ActionHandler(this, 9));
            } else {
                // A negative request code asks Android for no result, so onActivityResult is not
                // called for this launch.
                startActivityForResult(new Intent(getActivity(), DoiSoDienThoaiActivity_.class), -1);
            }
        }
    }

    /**
     * On success, the loaded HoSoCaNhan is passed to ThongTinHoSoActivity_ as an extra, with flow
     * XEM_HOSO; this launch also uses request code -1.
     */
    public final void onHoSoCaNhanResult(HoSoCaNhan hoSoCaNhan, Constants.NetworkError error) {
        if (error != null) {
            setLoaderState2(2, null);
            handleNetworkError2(error, true);
        } else {
            setLoaderState2(1, null);
            Intent intent = new Intent(getActivity(), ThongTinHoSoActivity_.class);
            intent.putExtra("hoSoCaNhan", hoSoCaNhan);
            intent.putExtra("isChonBenhNhanContinue", Boolean.FALSE);
            intent.putExtra("flow", "XEM_HOSO");
            startActivityForResult(intent, -1);
        }
    }

    /**
     * Each call builds a fresh helper with this fragment as callback and calls
     * authenticate(false).
     */
    @Override
    public void onAvailable() {
        new BiometricHelper(activity, this).authenticate(false);
    }

    /**
     * Stores the presenter that onResume, onDestroy and the feedback click rely on.
     */
    @Override
    public void onResult(ProfileView presenterObject) {
        view = (ProfileView) presenterObject;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** The comma-separated id list without the entries equal to id, e.g. "a,b,c" without "b" gives "a,c". */
    static String withoutId(String ids, String id) {
        ArrayList<String> kept = new ArrayList<>(Arrays.asList(ids.split(",")));
        kept.removeAll(Arrays.asList(id, ""));
        return TextUtils.join(",", kept);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (view != null) {
            ((ProfilePresenter) view).disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view == null) {
            // prv is not stored; the view.start() call below works only if view has been set
            // through onResult by the time this line finishes.
            ProfilePresenter prv = new ProfilePresenter(
                    this
            );
        }
        view.start();
    }

    // Yêu cầu hệ thống quét lại tệp để tệp hiện trong thư viện media.
    public final void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
    /**
     * Enrollment changes have no effect on this screen.
     */
    @Override
    public void onEnrollmentChanged() {
    }

    @Override
    public void onSucceeded() {
        if (getActivity() != null) {
            // A confirmed check turns biometric sign-in on for this user: the reverse of
            // BiometricToggleListener's off path.
            getActivity().runOnUiThread(() -> {
                // No duplicate is appended, and an empty list gets the bare id; for example, ""
                // plus "b" gives "b", and "a" plus "b" gives "a,b".
                String biometricUserList = PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac");
                if (!Objects.equals(patientId, "") && !Arrays.asList(biometricUserList.split(",")).contains(patientId)) {
                    PrefsManager.getInstance().put(biometricUserList.isEmpty() ? patientId : biometricUserList + "," + patientId, "ncovi_doctor_list_id_user_bat_sinh_trac");
                }
                // The flag becomes true even when patientId is "" and the list is left unchanged.
                PrefsManager.getInstance().put(true, "ncovi_doctor_sinh_trac_hoc");
            });
        }
    }

    @Override
    public void onFailed(String statusMessage) {
        // Nothing is shown once the fragment has no activity; otherwise StatusMessageRunnable kind
        // 2 shows the message on the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new StatusMessageRunnable(2, this, statusMessage));
        }
    }

    @Override
    public void onUnavailable(String status) {
        if (getActivity() != null) {
            // Same pattern as onFailed, but with StatusMessageRunnable kind 4 for the unavailable
            // status.
            getActivity().runOnUiThread(new StatusMessageRunnable(4, this, status));
        }
    }

    // For BiometricHelper.BiometricCallback
    @Override
    public void onLockedOut() {
        // Lockout retries authentication with a new helper, just as onAvailable does.
        new BiometricHelper(activity, this).authenticate(false);
    }

}
