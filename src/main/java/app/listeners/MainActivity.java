/*
 * Runs the app's main screen. Four tab fragments sit in a ViewPager kept in step with a bottom
 * navigation bar, under a header that holds a greeting, a QR image and a terms link. initData
 * builds the notification channels, the tab lists and the pager adapter, then reads the public
 * extras fields to open at most one follow-up screen. onResume re-syncs the selected tab and calls
 * refreshUserInfo, which cancels medicine alarms saved for another patient, shows version-update
 * and locked-account dialogs, and fills the header. onActivityResult reruns setup for request
 * codes 10001 and 10002, forwards 10020 to a visible fragment and turns QR scan text into a
 * profile-editing screen. Back presses walk the overlay fragments tracked in currentFragment, and
 * RxJava requests started here share one DisposableBag.
 */
package app.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.AlarmReceiver;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.Schedule;
import com.briveren.it3.ralvaza.data.model.ThongBao;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.account.AndroidVersion;
import com.briveren.it3.ralvaza.data.model.iot.ThongBaoTuVan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua.ChiTietKetQuaKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietThanhToanHisActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler;
import app.callbacks3.DetailMapper;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.ServiceCallMapper;
import app.callbacks3.SkipCallback;
import app.callbacks3.UiCallbackHandler;
import app.actions.ConfirmAction;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.DetailOrAcceptCall;
import app.dialog.PatientInfoFragment;
import app.dialog.ProfileFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.dispatch.ActivityLauncher;
import app.dispatch.CallbackDispatcher;
import app.home.HomeFragment;
import app.image.DefaultImageOptions;
import app.inputcontent.DispatchCallback;
import app.logging.AppLogger;
import app.profile.ui.ProfileFragment2;
import responses.ResponseUnwrapper;
import io.reactivex.schedulers.Schedulers;
import app.rx.internal.CallbackSingleObserver;
import reactive.disposable.DisposableBag;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui5.ActionSheetDialog;
import app.util.errors.ServiceFactory;

import ui.examination.ExaminationInfoFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * initData reads the public extras fields declared below when it runs, so they must hold their
 * values by then to route the user to a screen.
 */
@SuppressLint({"Registered", "NonConstantResourceId"})
public class MainActivity extends BaseActivity {

    public static final String TAG = "MainActivity";

    // Static, so it is shared by every instance and outlives this activity within the process;
    // startScan overwrites it and the QR branch of onActivityResult passes it on as the flow
    // extra.
    public static String flow = "HO_SO_TRANG_CHU";

    public ViewPager viewPager;
    public BottomNavigationView bottomNav;

    public LinearLayout homeHeader;
    public TextView headerTextView;

    public MenuItem selectedMenuItem;

    // Raw list of pager pages. Index i must match bottom-nav menu item i and tabTitles entry i,
    // because onPageSelected casts entry i to BaseFragment and checks menu item i. initData
    // replaces it with a new list.
    public ArrayList pageFragments = new ArrayList<>(4);

    // Titles for the four tabs in page order, rebuilt on each initData call.
    public ArrayList<String> tabTitles;

    // JSON text parsed with Gson into a ThongBaoTuVan in initData, only when monitorType is also
    // non-null and the text is not blank.
    public String iotMessageJson;

    // Maps the four bottom-nav menu item ids to tab indexes 0 to 3, filled in initData.
    public SparseIntArray menuIdToTab;

    // Obtained when the activity is constructed; replaceFragment uses this one, while pushFragment
    // asks getSupportFragmentManager() each time.
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    // Gets a greeting with the user's name, or the not-logged-in text, in refreshUserInfo.
    public TextView greetingText;

    public TextView secondaryText;

    public TextView tertiaryText;

    // Shows the QR icon when a user is known and the logo otherwise; loaded with Glide in
    // refreshUserInfo.
    public ImageView qrImage;

    // Receives the clickable terms link again on every onResume.
    public TextView termsText;

    // Overlay fragment added by replaceFragment and consulted by onBackPressed. pushFragment
    // resets it to the primary navigation fragment, which may be null, and a null value makes back
    // show the exit confirmation.
    public Fragment currentFragment;
    // This field and those down to notificationType are read only by initData, which tests them in
    // a fixed order and acts on the first case that matches.
    public String patientCode;
    public String monitorType;
    public String facilityCode;
    public String paymentId;
    public String shareType;
    public String historyId;
    public String notificationType;
    // Chooses how QR text is handled: 0 checks the fields with isValidIdRecord and sends them as
    // infoBHYT, 1 checks them with isValidInsuranceRecord and sends them as infoCCCD, and any
    // other value drops the scan.
    public int scanMode;
    // Model
    public HoSoCaNhan healthProfile = new HoSoCaNhan();
    // Lich nhac thuoc
    public LichNhacThuoc medicineReminder;
    // Alert Dialog
    public AlertDialog dialog;
    // Set once the locked-account request and dialog have run, so later onResume calls do not
    // repeat them for this activity instance.
    public boolean lockedDialogShown;

    // Holds the Rx observers started here. initData replaces it, doGetPatient clears it before a
    // new patient request, and onDestroy clears it.
    public DisposableBag disposables;
    // When no earlier case in initData matches, a non-null value opens the chat screen together
    // with featureName.
    public String chatChannelId;
    public String featureName;

    @Override
    public void initViews() {
        // Item taps go to the ErrorHandler bound to this activity, while swipes go to the listener
        // below, so both paths depend on the same page-to-menu index mapping.
        bottomNav.setOnNavigationItemSelectedListener(new ErrorHandler(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Notifies the newly shown page. The cast throws ClassCastException if any entry
                // added in initData is not a BaseFragment.
                BaseFragment f = (BaseFragment) pageFragments.get(i);
                f.onVisibleHidden();
                // The home header is visible only while tab 0 is shown.
                if (i != 0)
                    homeHeader.setVisibility(View.GONE);
                else
                    homeHeader.setVisibility(View.VISIBLE);
                // Unchecks the previously checked item, or item 0 before any selection has been
                // recorded, then checks item i. For example, swiping from page 0 to page 2 hides
                // the header, unchecks item 0 and checks item 2.
                if (selectedMenuItem != null) {
                    selectedMenuItem.setChecked(false);
                } else {
                    bottomNav.getMenu().getItem(0).setChecked(false);
                }
                AppLogger.d("MainActivity::::::::::::::::: onPageSelected: %s", i);
                bottomNav.getMenu().getItem(i).setChecked(true);
                selectedMenuItem = bottomNav.getMenu().getItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The five runtime permissions are requested only while the auth session is still working,
        // and the outcome goes to OverlayPermissionListener.
        if (AuthManager.getInstance().isStillWorkingSession()) { //STILL WORKING
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .withListener(new OverlayPermissionListener(this)).check();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one, so repeated initData calls reuse the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.thong_bao);
            String description = getString(R.string.thong_bao);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("my_channel_id", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // The call channel uses high importance, vibration, lights, the default ringtone and
        // public lock-screen visibility. Once a channel exists Android keeps its sound and
        // importance, so later edits here do not reach devices that already created it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.briveren.it3.ralvaza_call_notification_videocall",
                    "Cuộc gọi",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setDescription("Kênh thông báo cho các cuộc gọi đến");
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            Uri soundUri =RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

            notificationChannel.setSound(soundUri,
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
            );

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        // initData can run again from onActivityResult, so observers in the previous bag are
        // cleared before the bag is replaced.
        if (disposables != null)
            disposables.clear();
        disposables = new DisposableBag();
        pageFragments = new ArrayList<>(4);
        tabTitles = new ArrayList<>(4);
        menuIdToTab = new SparseIntArray(4);

        // This order fixes the tab indexes 0 to 3 and must match the titles and the menuIdToTab
        // entries that follow.
        pageFragments.add(HomeFragment.newInstance());
        pageFragments.add(ExaminationInfoFragment.newInstance());
        pageFragments.add(ProfileFragment.newInstance());
        pageFragments.add(ProfileFragment2.newInstance());

        tabTitles.add(getResources().getString(R.string.title_fragment_homepage));
        tabTitles.add(getResources().getString(R.string.title_fragment_hoso_page));
        tabTitles.add(getResources().getString(R.string.quan_ly_ho_so));
        tabTitles.add(getResources().getString(R.string.title_fragment_profile_page));

        menuIdToTab.put(R.id.navigation_home, 0);
        menuIdToTab.put(R.id.navigation_info, 1);
        menuIdToTab.put(R.id.navigation_hoso, 2);
        menuIdToTab.put(R.id.navigation_profile, 3);

        // MainPager
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pageFragments));
        // Notification handler
        if (facilityCode != null && paymentId != null) {
            // Payment
            Intent intent = new Intent(MainActivity.this, ChiTietThanhToanHisActivity_.class);
            // Payment case, which needs both facilityCode and paymentId. Only the first matching
            // case in this chain runs; for example, with both patientCode and chatChannelId set,
            // only the patient lookup starts.
            intent.putExtra("maCSYT", facilityCode);
            intent.putExtra("maThanhToan", paymentId);
            ActivityLauncher.startActivityForResult(this, intent, -1, null);
        } else if (shareType != null) {
            // Shared HSSK
            Intent intent = new Intent(MainActivity.this, HSSKHomePageActivity_.class);
            intent.putExtra("loaiChiaSe", shareType);
            ActivityLauncher.startActivityForResult(this, intent, -1, null);
        } else if (monitorType != null && FormatUtils.isNotBlank(iotMessageJson)) {
            // IOT Monitoring
            ThongBaoTuVan thongBaoTuVan = new Gson().fromJson(iotMessageJson, ThongBaoTuVan.class);
            Intent intent = new Intent(this, BluetoothActivity_.class);
            intent.putExtra("loaiTheoDoi", monitorType);
            // The metric code and patient id come from the parsed JSON, while the monitor type
            // comes from the field.
            intent.putExtra("loaiChiSo", thongBaoTuVan.getMaChiSo());
            intent.putExtra("idBenhNhan", thongBaoTuVan.getIdBenhNhan());
            ActivityLauncher.startActivityForResult(this, intent, -1, null);
        } else if (FormatUtils.isNotBlank(patientCode)) {
            // Starts an asynchronous patient lookup instead of opening a screen directly; see
            // doGetPatient.
            doGetPatient(patientCode);
        } else if (medicineReminder != null) {
            Intent intent = new Intent(MainActivity.this, NhacDungThuocActivity_.class);
            intent.putExtra("lichNhacThuoc", medicineReminder);
            ActivityLauncher.startActivityForResult(this, intent, -1, null);
        } else if (chatChannelId != null) {
            Intent intent = new Intent(MainActivity.this, HomeChatActivity_.class);
            intent.putExtra("idChannel", chatChannelId);
            intent.putExtra("tenChucNang", featureName);
            ActivityLauncher.startActivityForResult(MainActivity.this, intent, -1, null);
        } else if (notificationType != null && (notificationType.equals("IOT_CHIASE") || notificationType.equals("IOT_CHIASE_VUOT_NGUONG"))) {
            Intent intent = new Intent(MainActivity.this, ThongBaoActivity_.class);
            ActivityLauncher.startActivityForResult(this, intent, -1, null);
        } else if (notificationType != null && notificationType.equals("KETQUA") && historyId != null) {
            // A result notification also needs historyId; without it no screen opens.
            Intent intent = new Intent(MainActivity.this, ChiTietKetQuaKhamActivity_.class);
            intent.putExtra("idHistory", historyId);
            ActivityLauncher.startActivityForResult(MainActivity.this, intent, -1, null);
        }
    }

    // Removes fm, rather than adding it, then asks the manager for its primary navigation fragment
    // as the new currentFragment. If the manager then reports no fragments, the same exit
    // confirmation as onBackPressed is shown. Any exception is printed and otherwise ignored.
    public void pushFragment(Fragment fm) {
        try {
            if (fm != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fm);
                transaction.commit();
                currentFragment =  getSupportFragmentManager().getPrimaryNavigationFragment();
            }
            if(getSupportFragmentManager().getFragments().size() == 0){
                DialogUtils.showConfirmDialogNonCancelable(this,
                        "Thông báo",
                        "Bạn chắc chắn muốn thoát khỏi ứng dụng?",
                        "Bỏ qua",
                        new SkipCallback(19),
                        "Đồng ý",
                        new UiCallbackHandler(this,11)
                );
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Adds fm over the drawer_layout container instead of replacing what is there, and records the
    // transaction on the back stack. currentFragment is set before the commit so that
    // onBackPressed can find it. Exceptions, such as an IllegalStateException from committing
    // after state is saved, are printed and swallowed.
    public void replaceFragment(Fragment fm) {
        try {
            currentFragment = fm;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.drawer_layout, fm);
            transaction.addToBackStack("tag");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs on every onResume and after results 10001 and 10002. It first cancels medicine alarms
    // saved for a different patient, then fills greetingText and qrImage for one of three states:
    // an HSS-only session with a user name, a logged-in account, or no account. Only the account
    // state checks for app updates and the locked flag.
    @SuppressLint("SetTextI18n")
    public void refreshUserInfo() {
        Account acc = AccountManager.getInstance().getAccount();
        ThongBao thongBao = PrefsManager.getInstance().getSavedPrescription(new ThongBao(), ThongBao.class);
        // The saved schedule is dropped only when an account with a patient id exists, a schedule
        // other than the default empty one is saved, and that schedule's owner differs from the
        // account's patient id.
        if (acc != null
                && !Objects.equals(thongBao, new ThongBao())
                && !FormatUtils.isNullOrEmpty(acc.getBenhNhanId())
                && !thongBao.getMaUser().equals(acc.getBenhNhanId())) {
            for (Schedule item : thongBao.getListSchedule()) {
                // hủy các lịch tại mỗi thời điểm truyền vào
                for (int time : item.getListMaGio()) {
                    // Each hour code serves as the request code of its PendingIntent, and cancel
                    // matches a PendingIntent with the same request code and an equal intent to
                    // AlarmReceiver. For example, listMaGio [8, 20] cancels the alarms registered
                    // with request codes 8 and 20.
                    Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), time, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    if (manager != null)
                        manager.cancel(alarmIntent);

                }
            }
            // Saves a default schedule and a zero time, so the next call sees the default value
            // and skips this block.
            PrefsManager.getInstance().put(new ThongBao(), "ncovi_doctor_id_don_thuoc_lich");
            PrefsManager.getInstance().put(0, "ncovi_doctor_id_gio_dat_thuoc");
        }


        Boolean isOnlyHssSession = AuthManager.getInstance().isOnlyHssWorkingSession();
        String name = AuthManager.getInstance().getUserName();
        // An HSS-only session with a known name is greeted by name and skips every account check
        // below.
        if (isOnlyHssSession && !TextUtils.isEmpty(name)) {
            greetingText.setText("Hi, " + name);
            Glide.with(this)
                    .load(R.mipmap.ic_qr_code)
                    .apply(DefaultImageOptions.defaultOptions())
                    .into(qrImage);
        } else if (acc != null) {
            //noinspection ConstantConditions
            greetingText.setText("Hi, " +
                    (FormatUtils.isNullOrEmpty(acc.getHoTen()) ? acc.getTaiKhoan() : acc.getHoTen())
            );
            Glide.with(this)
                    .load(R.mipmap.ic_qr_code)
                    .apply(DefaultImageOptions.defaultOptions())
                    .into(qrImage);

            // Both the AndroidVersion and its current version are dereferenced without null
            // checks, so the account must carry them.
            AndroidVersion androidVersion = acc.getAndroidVersion();
            String phienBanMoi = androidVersion.getCurrentVersion();
            // Versions are compared component by component as integers. For example, "1.50.1"
            // is below "1.51.0". A string with anything other than digits and
            // dots throws NumberFormatException.
            // The update is forced (1) when the server marks it required or the running version is
            // below the minimum. Otherwise it is optional (0).
            int isDialog;//0: update mem; 1: update forced
            // With no required flag and a minimum of 1.51.0, compareVersions("1.50.1", "1.51.0")
            // returns -1 and the update becomes forced. A minimum of 1.50.1 or lower gives 0 or 1,
            // and the update stays optional.
            if (androidVersion.isUpdateRequired())
                isDialog = 1;
            else
                isDialog = compareVersions("1.50.1", androidVersion.getMinVersion()) >= 0 ? 0 : 1;
            // A dialog appears only when the latest or the minimum version is above 1.50.1 and the
            // latest version's first character is not below '1'. For example, a latest version of
            // 1.52.0 passes, while a latest 1.50.1 with a minimum of 1.49.0 shows nothing even if
            // the server flags a required update.
            if ((compareVersions(phienBanMoi, "1.50.1") > 0 || compareVersions(androidVersion.getMinVersion(), "1.50.1") > 0)
                    && phienBanMoi.charAt(0) >= "1.50.1".charAt(0)) {

                // A forced update offers exit or update, while an optional one offers skip or
                // update; each button gets its own handler object.
                if (isDialog != 0) {
                    DialogUtils.showConfirmDialog(this,
                            "Phiên bản mới",
                            "Có phiên bản mới: v" + phienBanMoi + "\nBạn cần phải cập nhật phiên bản này" +
                                    " để tiếp tục sử dụng ứng dụng!",
                            "Thoát ứng dụng",
                            new ActionDispatcher2(this,14),
                            "Cập nhật",
                            new DispatchCallback(this,18)
                    );
                }else {

                    DialogUtils.showConfirmDialog(this,
                            "Phiên bản mới",
                            "Có phiên bản mới: v" + phienBanMoi + "\nBạn có muốn cập nhật phiên bản này?",
                            "Bỏ qua",
                            new ResponseUnwrapper(18),
                            "Cập nhật",
                            new ActionHandler(this,13)
                    );
                }
            }
            // An account with locked set to 1 starts one account-service request chained through
            // two flatMap steps. Its observer is kept in disposables, so onDestroy or a later
            // doGetPatient clears it. The change-password dialog is shown at once and does not
            // wait for the request.
            if (acc.getLocked() == 1 && !lockedDialogShown) {
                lockedDialogShown = true;
                CallbackSingleObserver observer = new CallbackSingleObserver<>(new DetailMapper(17), new ConfirmAction(15));
                ServiceFactory.create(ModuleServiceType.ACCOUNT_SERVICE)
                        .flatMap(new ServiceCallMapper(6))
                        .flatMap(new DetailMapper(3))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                disposables.add(observer);

                DialogUtils.showConfirmDialog(MainActivity.this,
                        "Thông báo",
                        "Tài khoản đăng nhập sau mở khóa. Vui lòng đổi mật khẩu",
                        "Bỏ qua",
                        new DetailMapper(16),
                        "Đổi mật khẩu",
                        new CallbackDispatcher(this,12)
                );
            }
        } else {
            // With no account and no named HSS session, the not-logged-in text and a logo replace
            // the greeting and the QR icon.
            greetingText.setText(getString(R.string.chua_danhnhap));
            Glide.with(this)
                    .load(R.drawable.logo_vncare)
                    .apply(DefaultImageOptions.defaultOptions())
                    .into(qrImage);
        }
    }

    // Returns a negative, zero or positive value like Integer.compare. Missing trailing parts
    // count as 0, so "1.5" equals "1.5.0", and "1.10" ranks above "1.9" even though it sorts lower
    // as text. String.split drops trailing empty parts, so "1.2." compares as "1.2", but an empty
    // inner part, as in "1..2", throws NumberFormatException.
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q)
                return Integer.compare(p, q);
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Clears the bag of in-flight observers before the activity is torn down by super.
        if (disposables != null)
            disposables.clear();
        super.onDestroy();
    }

    // Handles the result of the change-password request, setting loader state 2 in every case. An
    // error goes to handleNetworkError. On success the open dialog is dismissed, the
    // remember-login preference is set to false and a non-cancelable success notice follows.
    public void handleChangePasswordResult(Constants.NetworkError error) {
        this.setLoaderState(2, null);
        if (error != null) {
            handleNetworkError(error, true);
        } else {
            if (dialog != null)
                dialog.dismiss();
            PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_remember_login");
            DialogUtils.showNoticeDialogNonCancelable(
                    this,
                    getResources().getString(R.string.thong_bao),
                    getResources().getString(R.string.change_pass_success),
                    getResources().getString(R.string.dongy),
                    null
            );
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent ends handling, so every branch below, the QR cancel path included, needs
        // returned data, and only RESULT_OK results are handled.
        super.onActivityResult(requestCode, resultCode, intent);
        // Xử lý mã QR
        if (intent == null)
            return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002 ||
                    requestCode == 10001) {
                // A true ACTIVITY_ACTION_CLOSE extra skips the refresh. Otherwise the header, tabs
                // and pager are rebuilt through refreshUserInfo and initData, which also reruns
                // the extras routing with the fields still set, and the OTP flag is set.
                if (!intent.getBooleanExtra("ACTIVITY_ACTION_CLOSE", false)) {
                    refreshUserInfo();
                    initData();
                    AuthManager.getInstance().setAuthOtpCode(true);
                }
            }
            else if(requestCode == 10020){
                // The result is forwarded only when the tracked overlay is a visible
                // PatientInfoFragment; otherwise it is dropped.
                if(currentFragment instanceof PatientInfoFragment && currentFragment.isVisible()) {
                    currentFragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
            else if (requestCode == 49374) {
                IntentResult scanResult = QrScanIntegrator.parseActivityResult(requestCode, resultCode, intent);
                // A null parse result means the scanner did not produce this result, and handling
                // stops.
                if (scanResult == null) return;
                String resultContents = scanResult.getContents();
                if (resultContents != null) {
                    if (scanMode == 0) {
                        // Splits on the pipe character; for example, "a|b|c" yields three fields,
                        // which the validator for the current scanMode must accept before the
                        // profile screen opens.
                        String[] info = resultContents.split("\\|");
                        if (FormatUtils.isValidIdRecord(info)) {
                            Intent infoHSCNScanQR = new Intent(MainActivity.this, ThemHoSoActivity_.class);
                            // healthProfile and flow are the values stored by the most recent
                            // startScan call.
                            infoHSCNScanQR.putExtra("infoHSCN", healthProfile);
                            infoHSCNScanQR.putExtra("isEdit", true);
                            infoHSCNScanQR.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                            infoHSCNScanQR.putExtra("khamCovid", Boolean.FALSE);
                            infoHSCNScanQR.putExtra("flow", flow);
                            infoHSCNScanQR.putExtra("infoBHYT", info);
                            ActivityLauncher.startActivityForResult(this, infoHSCNScanQR, -1, null);
                        } else {
                            // show dialog thông báo lỗi
                            DialogUtils.showNoticeDialogNonCancelable(
                                    this,
                                    "Mã QR không hợp lệ",
                                    resultContents,
                                    "Đóng",
                                    null
                            );
                        }
                    } else if (scanMode == 1) {
                        String[] info = resultContents.split("\\|");
                        if (FormatUtils.isValidInsuranceRecord(info)) {
                            Intent infoBHYTScanQR = new Intent(MainActivity.this, ThemHoSoActivity_.class);
                            infoBHYTScanQR.putExtra("infoHSCN", healthProfile);
                            infoBHYTScanQR.putExtra("isEdit", true);
                            infoBHYTScanQR.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                            infoBHYTScanQR.putExtra("khamCovid", Boolean.FALSE);
                            infoBHYTScanQR.putExtra("flow", flow);
                            infoBHYTScanQR.putExtra("infoCCCD", info);
                        ActivityLauncher.startActivityForResult(this, infoBHYTScanQR, -1, null);
                        } else {
                            DialogUtils.showNoticeDialogNonCancelable(
                                    this,
                                    "Mã QR không hợp lệ",
                                    resultContents,
                                    "Đóng",
                                    null
                            );
                        }
                    }
                } else {
                    // Null contents mean the scan was cancelled. A toast appears when there is no
                    // original intent or when it carries MISSING_CAMERA_PERMISSION; any other
                    // cancel returns quietly.
                    String message = "Cancelled";
                    Intent originalIntent = scanResult.getOriginalIntent();
                    if (originalIntent != null) {
                        if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                            message = "Cancelled due to missing camera permission";
                        } else {
                            return;
                        }
                    }
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        // A visible overlay that implements BackPressedListener handles back itself. Any other
        // tracked overlay is removed through pushFragment, and with no overlay tracked the user is
        // asked to confirm leaving the app.
        if (currentFragment != null) {
            if ((currentFragment instanceof BackPressedListener) && currentFragment.isVisible()) {
                ((BackPressedListener) currentFragment).onBackPressed();
            } else {
                pushFragment(currentFragment);
            }
        } else {
            DialogUtils.showConfirmDialogNonCancelable(this,
                    "Thông báo",
                    "Bạn chắc chắn muốn thoát khỏi ứng dụng?",
                    "Bỏ qua",
                    new SkipCallback(19),
                    "Đồng ý",
                    new UiCallbackHandler(this,11)
            );
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means the options menu is not shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The span is rebuilt on each resume and covers the whole terms string, drawn white and
        // underlined. LinkMovementMethod is what lets taps reach the span and open the terms
        // screen.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.chinhsach_dieukhoan));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                MainActivity mainActivity = MainActivity.this;
                Intent intent = new Intent(mainActivity, DieuKhoanSuDungActivity_.class);
                ActivityLauncher.startActivityForResult(mainActivity, intent, -1, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Underline the text
                ds.setColor(Color.parseColor("#FFFFFF"));
            }
        };

        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(spannableString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());


        // Finds the index of the selected bottom-nav item, defaulting to 0 when no item has that
        // id, checks it and scrolls the pager there. If the page changes, the pager then calls
        // onPageSelected, which checks the same item again.
        int itemId = bottomNav.getSelectedItemId();
        int selected_index = 0;
        Menu menu = bottomNav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == itemId) {
                selected_index = i;
                break;
            }
        }
        bottomNav.getMenu().getItem(selected_index).setChecked(true);
        selectedMenuItem = bottomNav.getMenu().getItem(selected_index);
        viewPager.setCurrentItem(selected_index, true);
        // Because this runs on every resume, an update dialog can reappear each time, while
        // lockedDialogShown holds back a second locked-account dialog.
        this.refreshUserInfo();
    }

    // Shows a loader, then clears disposables, including any observer refreshUserInfo added,
    // before looking up personId through the patient service. Success goes to
    // LocationPermissionCallback and failure to ErrorConsumer, both bound to this activity.
    private void doGetPatient(@NonNull String personId) {
        showLoader(null, getString(R.string.dang_tai_du_lieu));
        disposables.clear();
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new LocationPermissionCallback(this, 14), new ErrorConsumer(this, 0));
        ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new DetailOrAcceptCall(personId, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    // Stores the profile and flow for the QR result handler, then asks for camera permission. Scan
    // options appear when permission is granted and also after a plain denial; only a permanent
    // denial while the app cannot draw overlays shows the settings dialog instead.
    public void startScan(HoSoCaNhan baseModel, String flow) {
        MainActivity.flow = flow;
        this.healthProfile = baseModel;
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showScanOptions(MainActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        boolean canDrawOverlays = Settings.canDrawOverlays(getApplicationContext());
                        if (response.isPermanentlyDenied() && !canDrawOverlays) {
                            showPermissionDialog(MainActivity.this);
                        } else {
                            showScanOptions(MainActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            PermissionRequest permission,
                            PermissionToken token
                    ) {
                        // Continues the request without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    // Lists three string resources in a fixed order in an action sheet; the user's choice goes to
    // a NavigationListener for this activity.
    public static void showScanOptions(MainActivity activity) {
        final ArrayList<String> list = new ArrayList<>();
        list.add(activity.getResources().getString(R.string.nhap_thong_tin_ho_so));
        list.add(activity.getResources().getString(R.string.quet_the_bhyt));
        list.add(activity.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(activity, list)
                .setHeaderColor(activity.getResources().getColor(R.color.blue_light))
                .setTitle(activity.getResources().getString(R.string.chon_thao_tac))
                .setItemColor(activity.getResources().getColor(R.color.gray_light))
                .setCancelText(activity.getResources().getString(R.string.button_dong))
                .setAccentColor(activity.getResources().getColor(R.color.blue_light))
                .setListener(new NavigationListener(activity)).show();

    }

    // The dialog cannot be cancelled, so the user must press one of its two buttons, each handled
    // by its own listener.
    public static void showPermissionDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Ứng dụng cần quyền");
        builder.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        builder.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new SettingsDialogClickListener(activity, 0));
        builder.setNegativeButton("Thoát ứng dụng", new FinishActivityClickListener(activity));
        builder.setCancelable(false);
        builder.show();

    }

    // A non-cancelable prompt whose close button has no callback and whose login button goes to a
    // NavigationListener for this activity.
    public void showLoginPrompt() {
        DialogUtils.showConfirmDialogNonCancelable(
                this,
                this.getString(R.string.thong_bao),
                this.getString(R.string.vuilong_dangnhap),
                this.getString(R.string.dong),
                null,
                this.getString(R.string.dangnhap),
                new NavigationListener(this)
        );

    }
}
