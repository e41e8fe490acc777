/*
 * The home tab fragment draws the data that the presenter pushes through the PatientView show
 * callbacks: banners, linked patient accounts, appointments, featured facilities, badges and
 * survey settings. It sends user actions to other activities with startActivityForResult, and
 * onActivityResult dispatches their returns by request code: eKYC results (10006), added patient
 * (10007), picked profile (10023), OTP (10001), link form (100) and terms page (10025). Several
 * fields are shared between these paths: the accounts list, selectedIndex and selectedAccount, the
 * per-hospital smsParams, csytParam and the link-form linkParam. onViewReady builds the adapters,
 * the function list and the decorations that the show callbacks later dereference. onResume
 * creates and starts the presenter, offers biometric login and starts a pulsing emergency-button
 * loop on a HandlerThread, which onDestroy stops. Two nested item decorations draw dot page
 * indicators under the horizontal lists.
 */
package app.home;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.util.errors.ServiceFactory;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;
import com.briveren.it3.ralvaza.data.model.home.CSYTNoiBat;
import com.briveren.it3.ralvaza.data.model.home.Home;
import com.briveren.it3.ralvaza.data.model.home.HomeFunctionEnum;
import com.briveren.it3.ralvaza.data.model.patient.Banner;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.SoLichHenTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.home.tulienket.TuLienKetActivity_;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.benhnhan.ThemBenhNhanActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.DangKyKhamCSYTHiS.DangKyKhamCSYTActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamloi.DangKyKhamErrorActivity_;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.MaskedObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseFragment;
import app.callbacks3.CallbackDispatcher2;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.listeners.MainActivity;
import app.ui2.BiometricHelper;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment implements PatientView, HomeFunctionAdapter.HomeFunctionViewHolder.HomeFunctionListener, PatientAccountAdapter.PatientAccountViewHolder.PatientAccountListener, BannerAdapter.BannerListener, BiometricHelper.BiometricCallback {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Image views whose circle background switches between green and gray in setLoggedInState;
     * ivEmergencyButton also receives the repeating pulse animation started in onResume.
     */
    public ImageView ivEmergencyButton;
    public ImageView ivFunctionShortcut1;
    public ImageView ivFunctionShortcut2;
    public ImageView ivFunctionShortcut3;
    public ImageView ivFunctionShortcut4;
    public ImageView ivFunctionShortcut5;
    public ImageView ivSurveyButton;
    public ImageView ivNotificationIcon;

    public RelativeLayout rlAppointmentsSection;
    public RecyclerView rvAppointments;
    public LinearLayout llNoAppointments;
    public TextView tvAppointmentTitle;
    public RelativeLayout rlAccountsSection;
    public LinearLayout llBookingAction;
    public RelativeLayout rlHighlightsSection;
    public RecyclerView rvHighlights;
    public LinearLayout llSurveyAction;
    public RecyclerView rvAccounts;
    public LinearLayout llNoAccount;
    public TextView tvViewAll;
    public TextView tvContactLink;
    public RecyclerView rvFunctions;

    public RecyclerView rvBanners;
    public RelativeLayout rlBannerContainer;

    /**
     * Created in onResume only when still null, or replaced through onResult; the show callbacks
     * and onActivityResult call into it without a null check, so it must be set before they run.
     */
    public LinkProfileContract presenter;
    /**
     * Replaced wholesale by showAccounts and showLinkedAccounts; the account scroll listener
     * unchecks every entry, checks the one at the visible position and copies that position into
     * selectedIndex.
     */
    public ArrayList<ListTaiKhoanParam> accounts;
    public ArrayList<Banner> banners;
    public ArrayList<LichHenKham> appointments;
    public ArrayList<HomeChucNang> homeFunctions;
    public HomeFunctionAdapter homeFunctionAdapter;
    public PatientAccountAdapter accountAdapter;
    /**
     * The account at selectedIndex, refreshed by both account callbacks and by the scroll
     * listener; its hospital code is matched against smsParams to decide the survey button.
     */
    public ListTaiKhoanParam selectedAccount;
    /**
     * Per-hospital survey settings stored by showSmsSettings; the account scroll listener looks up
     * the selected account's hospital code here to enable or disable llSurveyAction.
     */
    public ArrayList<EnableSmsParam> smsParams = new ArrayList<>();
    public BannerAdapter bannerAdapter;
    public AppointmentAdapter appointmentAdapter;
    /**
     * Final, so the same list is cleared and refilled with hospital codes each time accounts
     * arrive; showLinkedAccounts then passes it to traCuuCauHinhCsyt.
     */
    public final ListCsytParam csytParam = new ListCsytParam();
    /**
     * Zero-padded year-month-day pattern used by showSmsSettings to format both ends of the window
     * it sends to linkFacility.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Index into accounts, written by the 10023 result and by the scroll listener; both account
     * callbacks read accounts.get(selectedIndex), so it must be below the size of the next list
     * they receive.
     */
    public int selectedIndex = 0;
    /**
     * Set after the terms notice opens from showHome, so that path shows it at most once for this
     * fragment instance.
     */
    public boolean termsShown = false;
    /**
     * Refreshed on every onResume from the HSS session token or the stored account; the biometric
     * offer runs only when it is non-empty and compares it against the stored comma-separated id
     * list.
     */
    public String patientId = "";
    public String patientName = "";
    /**
     * 1 means the biometric offer has not been evaluated yet; onResume sets it to 2 the first time
     * overlay permission is granted, and nothing in this class sets it back to 1.
     */
    public int overlayCheckState = 1;
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Handed to a new FeaturedHospitalAdapter on each onResume and replaced by
     * showFeaturedFacilities, so the latest received list survives a pause and resume.
     */
    public ArrayList<CSYTNoiBat> csytHighlights = new ArrayList<>();
    public FeaturedHospitalAdapter highlightAdapter;

    /**
     * Link-form state; it travels to TuLienKetActivity_ in a Bundle under "tuLienKetParam" and
     * returns through request 100, after which showLinkHistoryDialog rebuilds the form from it.
     */
    public TuLienKetParam linkParam;
    /**
     * csytLinkDialog keeps the most recent link dialog so that its close icon and showAlert can
     * dismiss it.
     */
    public AlertDialog progressDialog, csytLinkDialog;
    /**
     * The thread runs the repeating pulse tick; animationHandler posts onto its looper and
     * mainHandler forwards each tick's view work to the UI thread, the only thread allowed to
     * touch views.
     */
    public HandlerThread animationThread;
    public Handler animationHandler;
    public Handler mainHandler;
    /**
     * Created on demand in onResume with this fragment as its callback, so its outcome lands in
     * onAvailable, onFailed, onSucceeded and the empty callbacks at the end of the class.
     */
    public BiometricHelper biometricHelper;

    @Override
    public final void showBanners(ArrayList<Banner> banners) {
        // A null or empty list hides the whole banner strip; otherwise the adapter's list is
        // swapped and redrawn.
        if (banners != null && banners.size() > 0) {
            rlBannerContainer.setVisibility(View.VISIBLE);
            bannerAdapter.banners = banners;
            bannerAdapter.notifyDataSetChanged();
            // With a single banner, the first decoration is removed repeatedly while the strip still reports item
            // decorations.
            if (banners.size() <= 1) {
                while (rvBanners.getItemDecorationCount() > 0) {
                    rvBanners.removeItemDecorationAt(0);
                }
            }
        } else {
            rlBannerContainer.setVisibility(View.GONE);
        }
        // Stored even when null or empty; onResume calls setDistance only while this is a non-null
        // empty list, so a null here skips that call.
        this.banners = banners;
    }

    @Override
    public final void showAccounts(ArrayList<ListTaiKhoanParam> listTaiKhoanParamArrayList) {
        setLoaderState2(1, null);
        if (listTaiKhoanParamArrayList != null && listTaiKhoanParamArrayList.size() > 0) {
            accounts = listTaiKhoanParamArrayList;
            // The entry at selectedIndex is flagged as checked; with a shorter list than before, a
            // stale selectedIndex makes get throw IndexOutOfBoundsException.
            accounts.get(selectedIndex).setCheck(true);
            accountAdapter.notifyDataSetChanged();
            selectedAccount = accounts.get(selectedIndex);
            accountAdapter.accounts = accounts;
            accountAdapter.notifyDataSetChanged();
            setLoggedInState(true);
            tvViewAll.setVisibility(View.VISIBLE);
            // The label shows the total account count through a format string resource, e.g. 3
            // accounts gives the string filled with 3.
            tvViewAll.setText(getString(R.string.xem_tat_ca, listTaiKhoanParamArrayList.size()));
            // Collect each hospital code once
            csytParam.getListCsyt().clear();
            for (int i = 0; i < listTaiKhoanParamArrayList.size(); i++) {
                // index stays -1 unless an earlier entry has the same non-empty code; null and
                // empty codes never match, so each one is added. For codes [A, B, A, null, null]
                // the list becomes [A, B, null, null].
                int index = -1;
                for (int j = 0; j < i; j++) {
                    if (listTaiKhoanParamArrayList.get(i).getHospitalCode() != null &&
                            !listTaiKhoanParamArrayList.get(i).getHospitalCode().isEmpty() &&
                            listTaiKhoanParamArrayList.get(i).getHospitalCode().equals(listTaiKhoanParamArrayList.get(j).getHospitalCode())) {
                        index = j;
                        break;
                    }
                }
                if (index == -1) csytParam.getListCsyt().add(listTaiKhoanParamArrayList.get(i).getHospitalCode());
            }
        } else setLoggedInState(false);
    }

    @Override
    public final void showLinkedAccounts(ArrayList<ListTaiKhoanParam> listTaiKhoanParamArrayList) {
        if (listTaiKhoanParamArrayList != null && listTaiKhoanParamArrayList.size() > 0) {
            // Cleared before the dedup loop so codes from an earlier list are not carried over.
            csytParam.getListCsyt().clear();
            accounts = listTaiKhoanParamArrayList;
            accounts.get(selectedIndex).setCheck(true);
            accountAdapter.notifyDataSetChanged();
            selectedAccount = accounts.get(selectedIndex);
            accountAdapter.accounts = accounts;
            accountAdapter.notifyDataSetChanged();
            setLoggedInState(true);
            tvViewAll.setVisibility(View.VISIBLE);
            tvViewAll.setText(getString(R.string.xem_tat_ca, listTaiKhoanParamArrayList.size()));
            for (int i = 0; i < listTaiKhoanParamArrayList.size(); i++) {
                int index = -1;
                for (int j = 0; j < i; j++) {
                    if (listTaiKhoanParamArrayList.get(i).getHospitalCode() != null &&
                            !listTaiKhoanParamArrayList.get(i).getHospitalCode().isEmpty() &&
                            listTaiKhoanParamArrayList.get(i).getHospitalCode().equals(listTaiKhoanParamArrayList.get(j).getHospitalCode())) {
                        index = j;
                        break;
                    }
                }
                if (index == -1) csytParam.getListCsyt().add(listTaiKhoanParamArrayList.get(i).getHospitalCode());
            }
            // The facility configuration request needs the deduplicated codes, so it is sent only
            // after the loop has filled csytParam.
            if (isLoggedIn()) {
                presenter.traCuuCauHinhCsyt(csytParam);
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
            }
        } else setLoggedInState(false);
        // Runs on both branches, including a null or empty list, so onLinkCompleted is always
        // reported.
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.onLinkCompleted();
    }

    public final void showTermsDialog() {
        // Builds a non-cancelable notice with three choices: accept the terms, open the terms
        // page, or simply close.
        Context context = getContext();
        String title = getString(R.string.thong_bao);
        String textViewTerms = getString(R.string.xem_dieukhoan);
        Runnable viewTermsCallback = this::showTermsPage;
        String textAgree = getString(R.string.dongy);
        Runnable agreeCallback = this::agreeTerm;
        // Without an attached context nothing is shown and termsShown stays however the caller set
        // it.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_capnhat, null);
            Button btnCancel = v.findViewById(R.id.btnHuy);
            Button btnPositive = v.findViewById(R.id.btnXacNhan);
            ImageButton btnClose = v.findViewById(R.id.btnClose);
            TextView tvContent = v.findViewById(R.id.tvNoiDung);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            builder.setView(v);
            // Back presses cannot dismiss it; only the three buttons wired below close it.
            builder.setCancelable(false);
            AlertDialog dialog = builder.show();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Html.fromHtml turns the font tag into a colored span for the highlighted phrase.
            tvContent.setText(new SpannableString(Html.fromHtml("Bạn chưa đồng ý với <font color=\"#3BCCBB\">Điều khoản sử dụng</font>")));
            tvTitle.setText(title);
            btnCancel.setText(textViewTerms);
            btnPositive.setText(textAgree);
            btnClose.setVisibility(View.VISIBLE);
            // The dialog is dismissed before the callback runs, so agreeTerm's loader is not
            // covered by this dialog.
            btnPositive.setOnClickListener(view -> {
                dialog.dismiss();
                agreeCallback.run();
            });
            // Opens the terms page; its 10025 result reopens this notice unless the page reports
            // acceptance.
            btnCancel.setOnClickListener(view -> {
                dialog.dismiss();
                viewTermsCallback.run();
            });
            // Closing only dismisses; showHome has already set termsShown, so it will not reopen
            // the notice on its own.
            btnClose.setOnClickListener(view -> dialog.dismiss());
        }
    }

    /**
     * Sends acceptTerms first, then the presenter's showTermsDialog call, then shows the loader so
     * the screen waits for the presenter's response.
     */
    private void agreeTerm() {
        presenter.acceptTerms();
        presenter.showTermsDialog();
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
    }

    /**
     * Request 10025 brings the result back to onActivityResult, which shows the notice again
     * unless the terms were accepted.
     */
    private void showTermsPage() {
        startActivityForResult(new Intent(getActivity(), DieuKhoanSuDungActivity_.class), 10025);
    }

    /**
     * Launches DangKyKhamCSYTActivity_ with khamHis false under request 10019; onActivityResult
     * has no branch for 10019, so its return reaches only the 10025 check and super.
     */
    public final void openOfflineRegistration() {
        HoSoCaNhan benhNhan = new HoSoCaNhan();
        DangKyKhamOfflineParam param = new DangKyKhamOfflineParam(benhNhan.getIdBenhNhan());
        startActivityForResult(new Intent(getActivity(), DangKyKhamCSYTActivity_.class)
                        .putExtra("khamHis", false)
                        .putExtra("dangKyKhamOfflineParam", param),
                10019);
    }

    @Override
    public final void showFollowUpSchedule(SoLichHenTaiKhamParam soLichHenTaiKhamParam) {
        setLoaderState2(1, null);
        if (soLichHenTaiKhamParam != null && soLichHenTaiKhamParam.getTotal() > 0) {
            // Index 8 is the QLLICHTAIKHAM entry in both function lists built in onViewReady, so
            // reordering that list means changing this index.
            homeFunctions.get(8).setTaiKhamCount(soLichHenTaiKhamParam.getTotal());
            homeFunctionAdapter.items = homeFunctions;
            homeFunctionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showFeaturedFacilities(ArrayList<CSYTNoiBat> csytNoiBats) {
        // A null list hides the featured section; an empty list keeps it visible with no items.
        if (csytNoiBats != null) {
            csytHighlights = csytNoiBats;
            highlightAdapter.setCsytNoiBat(csytNoiBats);
        } else rlHighlightsSection.setVisibility(View.GONE);
    }

    @Override
    public final void showProfile(HoSoCaNhan hoSoCaNhan) {
        setLoaderState2(1, null);
        if (hoSoCaNhan.getCoThongTin() == 1) {
            // Request code -1 asks for no result, so onActivityResult is not called for this
            // screen.
            startActivityForResult(new Intent(getActivity(), HSSKHomePageActivity_.class), -1);
        } else if (hoSoCaNhan.getDIAPHUONG_STATUS() != 1) {
            DialogUtils.showConfirmDialogNonCancelable(context,
                    getString(R.string.thong_bao),
                    getString(R.string.thongbao_hoso_thongtin_cu),
                    getString(R.string.dong), null,
                    getString(R.string.dongy),
                    () -> startActivityForResult(new Intent(getActivity(), HSSKHomePageActivity_.class), -1));
        } else {
            DialogUtils.showConfirmDialogNonCancelable(context,
                    getString(R.string.thong_bao),
                    getString(R.string.thongbao_hoso_chuadu_thongtin),
                    getString(R.string.dong), null,
                    getString(R.string.dongy),
                    () -> startActivityForResult(new Intent(getActivity(), HSSKHomePageActivity_.class), -1));
        }
    }

    @Override
    public final void onAvailable() {
        Context currentContext = context;
        String title = getString(R.string.thong_bao);
        String textAccept = getString(R.string.dongy);
        // Storing true under this key makes the onResume check skip the offer on later resumes.
        Runnable positiveCallback = () -> PrefsManager.getInstance().put(true, "ncovi_doctor_sinh_trac_hoc");
        if (currentContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
            View v = LayoutInflater.from(currentContext).inflate(R.layout.dialog_xacnhan_lichhen, null);
            Button btnCancel = v.findViewById(R.id.btnHuy);
            Button btnPositive = v.findViewById(R.id.btnXacNhan);
            TextView tvContent = v.findViewById(R.id.tvNoiDung);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            CheckBox cbDongY = v.findViewById(R.id.cbDongY);
            builder.setView(v);
            // create plus setCanceledOnTouchOutside(false) blocks outside taps, but the back key
            // can still cancel it without storing anything.
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            tvContent.setText("Bạn có muốn bật chức năng đăng nhập nhanh bằng sinh trắc học không?");
            tvTitle.setText(title);
            btnCancel.setText("Huỷ");
            btnPositive.setText(textAccept);
            // Ticking or unticking the checkbox only closes the dialog; the preference is written
            // only by the positive button.
            cbDongY.setOnCheckedChangeListener((compoundButton, checked) -> dialog.dismiss());
            btnPositive.setOnClickListener(view -> {
                dialog.dismiss();
                positiveCallback.run();
            });
            btnCancel.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setLoggedInState(boolean isLoggedIn) {
        if (isLoggedIn) {
            rlAccountsSection.setVisibility(View.VISIBLE);
            llNoAccount.setVisibility(View.GONE);
            // Logged out, the booking row ignores taps because it is both non-clickable and
            // disabled.
            llBookingAction.setClickable(true);
            llBookingAction.setEnabled(true);
            ivEmergencyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_green));
        } else {
            rlAccountsSection.setVisibility(View.GONE);
            llNoAccount.setVisibility(View.VISIBLE);
            llBookingAction.setClickable(false);
            llBookingAction.setEnabled(false);
            ivEmergencyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_gray));
        }
        ivFunctionShortcut1.setBackground(getResources().getDrawable(isLoggedIn ? R.drawable.circle_bg_green : R.drawable.circle_bg_gray));
        ivFunctionShortcut2.setBackground(getResources().getDrawable(isLoggedIn ? R.drawable.circle_bg_green : R.drawable.circle_bg_gray));
        ivFunctionShortcut3.setBackground(getResources().getDrawable(isLoggedIn ? R.drawable.circle_bg_green : R.drawable.circle_bg_gray));
        ivFunctionShortcut4.setBackground(getResources().getDrawable(isLoggedIn ? R.drawable.circle_bg_green : R.drawable.circle_bg_gray));
        // Sets the survey button by login state alone; showSmsSettings and the account scroll
        // listener may later override it per hospital.
        ivSurveyButton.setBackground(getResources().getDrawable(isLoggedIn ? R.drawable.circle_bg_green : R.drawable.circle_bg_gray));
    }

    @Override
    public final void onResult(LinkProfileContract presenter) {
        // Replaces any presenter already held; onResume then keeps this one because it only
        // creates a PatientPresenter when the field is null.
        this.presenter = (LinkProfileContract) presenter;
    }

    @Override
    public final void onResume() {
        super.onResume();

        rvAppointments.setHasFixedSize(true);
        rvAppointments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvAppointments.setItemAnimator(new DefaultItemAnimator());
        rvAccounts.setHasFixedSize(true);
        rvAccounts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvAppointments.setItemAnimator(new DefaultItemAnimator());
        rvFunctions.setHasFixedSize(true);
        // A two-row horizontal grid for the function list; GridDotDecoration draws exactly two
        // page dots for it.
        rvFunctions.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
        rvFunctions.setItemAnimator(new DefaultItemAnimator());
        rvBanners.setHasFixedSize(true);
        rvBanners.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvBanners.setItemAnimator(new DefaultItemAnimator());
        rvHighlights.setHasFixedSize(true);
        rvHighlights.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvHighlights.setItemAnimator(new DefaultItemAnimator());
        // A new adapter wraps the current csytHighlights so facilities received before a pause are
        // shown again at once.
        highlightAdapter = new FeaturedHospitalAdapter(csytHighlights);
        rvHighlights.setAdapter(highlightAdapter);

        if (presenter == null) presenter = new PatientPresenter(this);
        // The presenter starts only for a logged-in session that is not HSS-only, the same
        // condition used for setLoggedInState below.
        if (isLoggedIn() && !AuthManager.getInstance().isOnlyHssWorkingSession()) presenter.start();
        // Only a non-null empty banner list, as left by onViewReady, triggers setDistance with the
        // screen density, for example 3.0 on a 3x screen.
        if (banners != null && banners.size() == 0) {
            LinkProfileContract presenter = this.presenter;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            presenter.setDistance(displayMetrics.density);
        }
        setLoggedInState(isLoggedIn() && !AuthManager.getInstance().isOnlyHssWorkingSession());

        // Brings a previously chosen account back into view, since the layout manager was replaced
        // above.
        if (selectedIndex != 0) {
            rvAccounts.scrollToPosition(selectedIndex);
        }

        Account account = AccountManager.getInstance().getAccount();
        Boolean isHss_session = AuthManager.getInstance().isOnlyHssWorkingSession();
        String pointcode = AuthManager.getInstance().getUserName();
        Token token = AuthManager.getInstance().getToken();
        // Without a token the id is empty, which later blocks the biometric offer.
        String MaDD = token != null ? token.getMaDinhDanh() : "";
        // In an HSS-only session the user name becomes the display name and the token's id becomes
        // patientId; otherwise both come from the stored account.
        if (isHss_session && pointcode != null && !TextUtils.isEmpty(pointcode)) {
            patientName = pointcode;
            patientId = MaDD;
        } else if (account != null) {
            // Falls back to the login name when the full name is null or empty.
            patientName = FormatUtils.isNullOrEmpty(account.getHoTen()) ? account.getTaiKhoan() : account.getHoTen();
            patientId = FormatUtils.isNullOrEmpty(account.getBenhNhanId()) ? "" : account.getBenhNhanId();
        }

        // Offer biometric login once per resume cycle
        if (Settings.canDrawOverlays(context) && overlayCheckState == 1) {
            overlayCheckState = 2;
            // The offer needs a known patient id, a logged-in session, the dialog flag (default
            // true) set, and quick login (default false) not yet turned on.
            if (!Objects.equals(patientId, "")) {
                Boolean batDialogSinhTrac = PrefsManager.getInstance().getOrDefault(true, Boolean.class, "ncovi_doctor_bat_dialog_sinh_trac");
                Boolean sinhTracHoc = PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc");
                if (isLoggedIn() && batDialogSinhTrac && !sinhTracHoc) {
                    String listIdUserBatSinhTrac = PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac");
                    if (!Objects.equals(patientId, "") && !Objects.equals(listIdUserBatSinhTrac, "")) {
                        // The stored list is split on commas and compared exactly: with "12,34"
                        // and patientId "34" quick login is turned on without asking; " 34" with a
                        // space would not match.
                        if (Arrays.asList(listIdUserBatSinhTrac.split(",")).contains(patientId))
                            PrefsManager.getInstance().put(true, "ncovi_doctor_sinh_trac_hoc");
                        else {
                            // Only an id that is not in the list gets the helper's status check,
                            // whose outcome arrives through this fragment's callbacks.
                            biometricHelper = new BiometricHelper(getActivity(), this);
                            biometricHelper.checkBiometricStatus();
                        }
                    } else {
                        biometricHelper = new BiometricHelper(getActivity(), this);
                        biometricHelper.checkBiometricStatus();
                    }
                }
            }
        }

        // Clears the old tick and quits the old thread first, so repeated resumes do not stack
        // several pulse loops.
        if (animationHandler != null) animationHandler.removeCallbacksAndMessages(null);
        if (animationThread != null) animationThread.quitSafely();
        animationThread = new HandlerThread("AnimationHandlerThread");
        animationThread.start();
        animationHandler = new Handler(animationThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // Each tick scales up and fades to half alpha over 1000 ms, then returns over 1000 ms. The
        // tick re-posts itself every 2000 ms, so pulses run back to back until the next onResume
        // or onDestroy clears the handler.
        animationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tick runs on the background looper, so all view work is posted to the main
                // thread.
                mainHandler.post(() -> {
                    // Thay đổi trạng thái của view (none once the tab's view is gone: the pager
                    // destroys an off-screen tab's view while its fragment stays)
                    if (ivEmergencyButton != null && ivEmergencyButton.getDrawable() != null) {
                        // Replaces the image with a fresh drawable from its constant state and
                        // sets explicit bounds before animating.
                        Drawable drawable = ivEmergencyButton.getDrawable().getConstantState().newDrawable();

                        // Nếu drawable là NinePatchDrawable, đảm bảo kích thước tối thiểu
                        if (drawable instanceof NinePatchDrawable) {
                            // Nine-patch drawables get twice their intrinsic size, e.g. 20x20
                            // becomes bounds 0..40 by 0..40.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
                        } else {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        ivEmergencyButton.setImageDrawable(drawable);

                        ivEmergencyButton.animate()
                                .scaleX(1.1f)
                                .scaleY(1.1f)
                                .alpha(0.5f)
                                .setDuration(1000)
                                .withEndAction(() -> {
                                    ivEmergencyButton.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .alpha(1f)
                                            .setDuration(1000)
                                            .start();
                                })
                                .start();
                    }
                });

                // Lặp lại sau 2 giây
                animationHandler.postDelayed(this, 2000);
            }
        }, 0);
        // Requested on every resume whatever the login state; the answer comes back through
        // showFeaturedFacilities.
        presenter.loadCSYTNoiBat();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10025) {
            // The notice reopens unless the page returned REQUEST_CODE true, including when no
            // Intent comes back at all.
            if ((data == null) || !data.getBooleanExtra("REQUEST_CODE", false)) {
                showTermsDialog();
            }
        }

        // Non-OK results return here and never reach super.onActivityResult at the end.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // So sánh mặt đăng ký
        if (requestCode == 10006 && data != null) {
            // Missing extras become empty strings; Gson returns null for empty input, so a missing
            // result falls through to the generic error screen below.
            String hashFont = data.getStringExtra("HASH_FRONT") == null ? "" : data.getStringExtra("HASH_FRONT");
            String hashBack = data.getStringExtra("HASH_REAR") == null ? "" : data.getStringExtra("HASH_REAR");
            String hashUser = data.getStringExtra("HASH_PORTRAIT") == null ? "" : data.getStringExtra("HASH_PORTRAIT");
            String imageFont = data.getStringExtra("FRONT_IMAGE") == null ? "" : data.getStringExtra("FRONT_IMAGE");
            String imageBack = data.getStringExtra("REAR_IMAGE") == null ? "" : data.getStringExtra("REAR_IMAGE");
            String imageUser = data.getStringExtra("PORTRAIT_IMAGE") == null ? "" : data.getStringExtra("PORTRAIT_IMAGE");
            String ekycInfo = data.getStringExtra("INFO_RESULT") == null ? "" : data.getStringExtra("INFO_RESULT");
            String ekycCompare = data.getStringExtra("COMPARE_RESULT") == null ? "" : data.getStringExtra("COMPARE_RESULT");
            String ekycLiveness = data.getStringExtra("LIVENESS_RESULT") == null ? "" : data.getStringExtra("LIVENESS_RESULT");
            String ekycMasked = data.getStringExtra("MASKED_FACE_RESULT") == null ? "" : data.getStringExtra("MASKED_FACE_RESULT");
            String ekycFrontLiveness = data.getStringExtra("LIVENESS_CARD_FRONT_RESULT") == null ? "" : data.getStringExtra("LIVENESS_CARD_FRONT_RESULT");
            String ekycBackLiveness = data.getStringExtra("LIVENESS_CARD_REAR_RESULT") == null ? "" : data.getStringExtra("LIVENESS_CARD_REAR_RESULT");

            BaseResultResponse<IdentityCard> eKycInfoResponse = ServiceFactory.gson().fromJson(ekycInfo, new IdentityCardResponseType().getType());
            BaseResultResponse<CompareFaceObject> eKycCompareResponse = ServiceFactory.gson().fromJson(ekycCompare, new CompareFaceResponseType().getType());
            BaseResultResponse<LivenessResult> eKycLivenessResponse = ServiceFactory.gson().fromJson(ekycLiveness, new LivenessResponseType().getType());
            BaseResultResponse<LivenessResult> eKycFrontLivenessResponse = ServiceFactory.gson().fromJson(ekycFrontLiveness, new CardFrontLivenessResponseType().getType());
            BaseResultResponse<LivenessResult> eKycBackLivenessResponse = ServiceFactory.gson().fromJson(ekycBackLiveness, new CardRearLivenessResponseType().getType());
            BaseResultResponse<MaskedObject> eKycMaskedResponse = ServiceFactory.gson().fromJson(ekycMasked, new MaskedFaceResponseType().getType());

            // The same INFO_RESULT JSON is parsed a second time into JsonInfoResponse and
            // forwarded whole as "infoData".
            JsonInfoResponse jsonInfoResponse = ServiceFactory.gson().fromJson(ekycInfo, JsonInfoResponse.class);
            Intent intent;
            // All five checked responses must parse and carry the message "IDG-00000000";
            // otherwise the error screen opens with only isDefaultPatient set.
            if (eKycInfoResponse != null && eKycCompareResponse != null && eKycLivenessResponse != null && eKycFrontLivenessResponse != null && eKycMaskedResponse != null
                    && eKycInfoResponse.getMessage().equals("IDG-00000000") && eKycCompareResponse.getMessage().equals("IDG-00000000") && eKycLivenessResponse.getMessage().equals("IDG-00000000")
                    && eKycFrontLivenessResponse.getMessage().equals("IDG-00000000") && eKycMaskedResponse.getMessage().equals("IDG-00000000")) {
                // The threshold is strict: a compare probability of 80.0 fails and 80.5 passes.
                boolean eKycPass = (eKycCompareResponse.getObject().getProb() > 80);
                // The first gate also needs no warning messages and both expiry warnings null or
                // "no"; failing it opens the error screen with check_hople false.
                if (eKycPass &&
                        (eKycInfoResponse.getObject().getWarning_msg() == null || eKycInfoResponse.getObject().getWarning_msg().size() == 0) &&
                        (eKycInfoResponse.getObject().getBack_expire_warning() == null || eKycInfoResponse.getObject().getBack_expire_warning().equals("no")) &&
                        (eKycInfoResponse.getObject().getExpire_warning() == null || eKycInfoResponse.getObject().getExpire_warning().equals("no"))) {
                    // The second gate adds name and birthday probabilities above 0.9, face and
                    // front-card liveness "success", eyes open "yes" and masked "no"; failing it
                    // still opens ThemBenhNhanActivity_, but with is_check_auth_ekyc false.
                    if (eKycInfoResponse.getObject() != null && eKycCompareResponse.getObject() != null && eKycLivenessResponse.getObject() != null && eKycFrontLivenessResponse.getObject() != null && eKycMaskedResponse.getObject() != null &&
                            ((eKycInfoResponse.getObject().getBirthDayProb() > 0.9 && eKycInfoResponse.getObject().getNameProb() > 0.9 &&
                                    (eKycInfoResponse.getObject().getWarning_msg() == null || eKycInfoResponse.getObject().getWarning_msg().size() == 0) &&
                                    (eKycInfoResponse.getObject().getBack_expire_warning() == null || eKycInfoResponse.getObject().getBack_expire_warning().equals("no")) &&
                                    (eKycInfoResponse.getObject().getExpire_warning() == null || eKycInfoResponse.getObject().getExpire_warning().equals("no")) &&
                                    eKycCompareResponse.getObject().getProb() > 80 &&
                                    eKycLivenessResponse.getObject().getLiveness().equals("success") && eKycLivenessResponse.getObject().getIs_eye_open().equals("yes") && eKycFrontLivenessResponse.getObject().getLiveness().equals("success") &&
                                    eKycMaskedResponse.getObject().getMasked().equals("no")))) {

                        // Count ID digits whose recognition probability is too low
                        Double idProb = 0.0;
                        int idProbNum = 0;
                        // The per-digit probabilities arrive as a JSON array of strings inside one
                        // field and are parsed with a separate Gson.
                        String[] idProbList = new Gson().fromJson(eKycInfoResponse.getObject().getIdProbs(), String[].class);
                        if (!TextUtils.isEmpty(eKycInfoResponse.getObject().getId())) {
                            for (int i = 0; i < idProbList.length; i++) {
                                try {
                                    // US locale reads a dot as the decimal separator; if that
                                    // parse fails Double.valueOf is tried, and an unreadable value
                                    // counts as 0.0, i.e. as a low digit.
                                    NumberFormat format = NumberFormat.getInstance(Locale.US);
                                    Number number = format.parse(idProbList[i]);
                                    Objects.requireNonNull(number);
                                    idProb = number.doubleValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        idProb = Double.valueOf(idProbList[i]);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        idProb = 0.0;
                                    }
                                }
                                // Any value at or below 0.9 counts: ["0.99", "0.91", "0.9"] gives
                                // idProbNum 1, which fails the check below.
                                if (idProb <= 0.9) {
                                    idProbNum++;
                                }
                            }
                        }
                        // Passing needs no low digit, a non-empty id, at least 9 characters when
                        // typeId is 0 and at least 12 when typeId is 1; other type ids have no
                        // length rule, e.g. typeId 1 with a 9-character id fails.
                        if (idProbNum == 0 && !TextUtils.isEmpty(eKycInfoResponse.getObject().getId()) &&
                                (eKycInfoResponse.getObject().getTypeId() != 0 || eKycInfoResponse.getObject().getId().length() >= 9) &&
                                (eKycInfoResponse.getObject().getTypeId() != 1 || eKycInfoResponse.getObject().getId().length() >= 12)) {
                            eKycPass = true;
                        } else {
                            eKycPass = false;
                        }
                    } else {
                        eKycPass = false;
                    }
                    // The result of the checks travels as is_check_auth_ekyc; isPassEKyc is always
                    // true on this path.
                    intent = new Intent(getActivity(), ThemBenhNhanActivity_.class);
                    intent.putExtra("selectedAIType", "CMND.CCCD");
                    intent.putExtra("infoData", jsonInfoResponse);
                    intent.putExtra("hashFront", hashFont);
                    intent.putExtra("hashBack", hashBack);
                    intent.putExtra("hashUser", hashUser);
                    intent.putExtra("imageFont", imageFont);
                    intent.putExtra("imageRear", imageBack);
                    intent.putExtra("imageUser", imageUser);
                    intent.putExtra("is_check_auth_ekyc", eKycPass);
                    intent.putExtra("isContinue", false);
                    intent.putExtra("isCoGiayTo", true);
                    intent.putExtra("isPassEKyc", true);
                    intent.putExtra("isDefaultPatient", true);
                    // Both this screen and the error screens return on 10007, which then opens
                    // offline registration.
                    startActivityForResult(intent, 10007);
                } else {
                    intent = new Intent(getActivity(), DangKyKhamErrorActivity_.class);
                    intent.putExtra("check_hople", false);
                    intent.putExtra("isDefaultPatient", true);
                    startActivityForResult(intent, 10007);
                }
            } else {
                intent = new Intent(getActivity(), DangKyKhamErrorActivity_.class);
                intent.putExtra("isDefaultPatient", true);
                startActivityForResult(intent, 10007);
            }
        }
        // Add benh nhan
        else if (requestCode == 10007) {
            // Opens offline registration, then after 500 ms shows the loader and reports link
            // completion; Handler() binds to the calling main looper.
            openOfflineRegistration();
            new Handler().postDelayed(() -> {
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                presenter.onLinkCompleted();
            }, 500);
        }
        // Chọn hồ sơ
        else if (requestCode == 10023 && data != null) {

            // The picked index defaults to 0; a reload request also shows the loader and calls the
            // presenter's showTermsDialog.
            selectedIndex = data.getIntExtra("SELECTED_PATIENT", 0);
            if (data.getBooleanExtra("RELOAD_LIST_PATIENT", false)) {
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                presenter.showTermsDialog();
            }
            rvAccounts.smoothScrollToPosition(selectedIndex);
        } else if (requestCode == 10001 && data != null) {
            // The OTP flag is set unless the screen reports it was closed.
            if (!data.getBooleanExtra("ACTIVITY_ACTION_CLOSE", false)) {
                AuthManager.getInstance().setAuthOtpCode(true);
            }
        } else if (requestCode == 100 && data != null) {
            // The link form returns its values in a Bundle; a new link dialog is built from them,
            // so name, facility, gender and birth date are filled again.
            Bundle bundle = data.getBundleExtra("bundleKey");
            if (bundle != null) {
                linkParam = (TuLienKetParam) bundle.getSerializable("tuLienKetParam");
                showLinkHistoryDialog();
            }
        }

        // Runs after every handled branch, but not after the early return for non-OK results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On confirm, the hosting context must be a MainActivity, otherwise the cast throws.
     */
    public final void showLoginRequired() {
        DialogUtils.showConfirmDialogNonCancelable(context,
                getString(R.string.thong_bao),
                getString(R.string.vuilong_dangnhap),
                getString(R.string.dong), null,
                getString(R.string.dangnhap),
                new app.listeners.NavigationListener((MainActivity) context));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void showHome(Home home) {
        // getActivity is null while detached, and then the badge update is skipped; a host that is
        // not a MainActivity throws ClassCastException.
        final MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            int soThongBao = home.getSO_THONGBAO();
            if (soThongBao > 0) {
                mainActivity.secondaryText.setVisibility(View.VISIBLE);
                mainActivity.secondaryText.setText(String.valueOf(soThongBao));
            } else {
                mainActivity.secondaryText.setVisibility(View.GONE);
                mainActivity.secondaryText.setText(null);
            }
        }

        // A null appointment list is handled like an empty one and shows the empty-state layout.
        appointments = home.getLIST_DANGKY();
        if (appointments != null && appointments.size() > 0) {
            llNoAppointments.setVisibility(View.GONE);
            rlAppointmentsSection.setVisibility(View.VISIBLE);

            appointmentAdapter.appointments = appointments;
            appointmentAdapter.notifyDataSetChanged();
            // The title gets the count in parentheses, e.g. 3 appointments adds " (3)".
            tvAppointmentTitle.setText(getString(R.string.lich_kham_sap_toi) + " (" + appointments.size() + ")");
            // With at most one appointment, the first decoration is removed repeatedly while the strip still reports
            // item decorations.
            if (appointments.size() <= 1) {
                while (rvAppointments.getItemDecorationCount() > 0) {
                    rvAppointments.removeItemDecorationAt(0);
                }
            }
        } else {
            llNoAppointments.setVisibility(View.VISIBLE);
            rlAppointmentsSection.setVisibility(View.GONE);
            tvAppointmentTitle.setText(getString(R.string.lich_kham_sap_toi));
        }

        // The notice opens only for a logged-in account whose acceptTerms value is not 1, and only
        // if it has not already been shown by this path.
        if (!termsShown && isLoggedIn()) {
            Account account = AccountManager.getInstance().getAccount();
            if (account != null && account.getAcceptTerms() != 1) {
                showTermsDialog();
                termsShown = true;
            }
        }
    }

    @Override
    public final void showNetworkFailure(Constants.NetworkError networkError) {
        // Passes false as the second argument of the base handler without touching dialogs or the
        // loader state.
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void showNetworkErrorDialog(Constants.NetworkError networkError) {
        // Unlike showNetworkFailure, this first dismisses any progress dialog and sets loader
        // state 2.
        if (progressDialog != null) progressDialog.dismiss();
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void showAlert(String message) {
        // After the toast, both dialogs are dismissed and MainActivity_ is started from the
        // fragment's context.
        setLoaderState2(1, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (progressDialog != null) progressDialog.dismiss();
        if (csytLinkDialog != null) csytLinkDialog.dismiss();
        context.startActivity(new Intent(context, MainActivity_.class));
    }

    @Override
    public final void showToast(String message) {
        // Dismisses any progress dialog and sets loader state 2 before the long toast.
        if (progressDialog != null) progressDialog.dismiss();
        setLoaderState2(2, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showUnreadMessages(List<TinNhanChuaDoc> list) {
        setLoaderState2(1, null);
        final MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            int unreadCount = 0;
            if (list != null && list.size() > 0) for (TinNhanChuaDoc item : list)
                unreadCount += item.getMsg_count();
            if (unreadCount > 0) {
                mainActivity.tertiaryText.setVisibility(View.VISIBLE);
                mainActivity.tertiaryText.setText(String.valueOf(unreadCount));
            } else {
                mainActivity.tertiaryText.setVisibility(View.GONE);
                mainActivity.tertiaryText.setText(null);
            }
        }
    }

    @Override
    public final void hideProgress() {
        rlHighlightsSection.setVisibility(View.GONE);
    }

    @Override
    public final boolean isAccountLinked() {
        // Reports whether the fragment is currently added to an activity.
        return isAdded();
    }

    public final boolean isLoggedIn() {
        return AuthManager.getInstance().isLoggedIn();
    }

    public final void hideKeyboard(Activity activity) {
        // Nothing happens when no view in the activity has focus, because there is no window token
        // to hide from.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declares the options menu before the base onCreate runs.
        HomeFragment.this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    // ============================= CREATE MENU ============================================= //
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroy() {
        // The presenter is disposed first, then the pulse handler is cleared before its thread
        // quits, so no pending tick can post itself again.
        if (presenter != null) presenter.dispose();
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();  // Huỷ bỏ tất cả các hiệu ứng đang chạy
            }
            animatorSet.removeAllListeners();  // Xoá tất cả các listener
            animatorSet = null;  // Giải phóng tài nguyên
        }
        // Dừng Handler và HandlerThread
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null); // Xóa tất cả các task còn lại trong Handler
        }
        if (animationThread != null) {
            animationThread.quitSafely(); // Dừng HandlerThread
            animationThread = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onViewReady() {
        appointments = new ArrayList<>();
        appointmentAdapter = new AppointmentAdapter(context, appointments);
        rvAppointments.setAdapter(appointmentAdapter);

        // Leaving banners as an empty non-null list is what makes onResume call setDistance.
        banners = new ArrayList<>();
        bannerAdapter = new BannerAdapter(context, banners, this);
        rvBanners.setAdapter(bannerAdapter);

        rlBannerContainer.setVisibility(View.GONE);

        accounts = new ArrayList<>();
        accountAdapter = new PatientAccountAdapter(context, accounts, this);
        rvAccounts.setAdapter(accountAdapter);

        // The first 13 characters of this string resource become the clickable, italic link, so
        // the resource must be at least 13 characters long or setSpan throws.
        SpannableString ss = new SpannableString(getResources().getString(R.string.lienhe_csyt_de_capquyen));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Logged in, the tap opens the link dialog; otherwise a login prompt is shown.
                if (isLoggedIn()) showLinkHistoryDialog();
                else showLoginRequired();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#0083FF"));
            }
        };
        ss.setSpan(clickableSpan, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContactLink.setText(ss);
        tvContactLink.setMovementMethod(LinkMovementMethod.getInstance());

        // Both branches add 16 entries in the same order, including blank HomeChucNang()
        // placeholders; an HSS-only session gets the gray icon variants, and index 8 must stay the
        // QLLICHTAIKHAM entry for showFollowUpSchedule.
        homeFunctions = new ArrayList<>();
        // ADD NEW FUNCTION HOME
        Boolean isHssSession = AuthManager.getInstance().isOnlyHssWorkingSession();
        if (isHssSession) {
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_csyt_gray, getResources().getString(R.string.datlich_khamtai_csyt_home), HomeFunctionEnum.KHAMTAICSYT.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_y_ba_tu_khai_gray, getResources().getString(R.string.y_ba_tu_khai_home), HomeFunctionEnum.YBATUKHAI.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_hssk_home, getResources().getString(R.string.hssk_cong_dan_home), HomeFunctionEnum.HSSK.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_theo_doi_chi_so_sk_home_gray, getResources().getString(R.string.theo_doi_chi_so_sk_home), HomeFunctionEnum.THEODOICHISOSK.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_online_gray, getResources().getString(R.string.dat_lich_tu_van_tu_xa_home), HomeFunctionEnum.TVTX.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_cap_cuu_home, getResources().getString(R.string.goi_cap_cuu_home), HomeFunctionEnum.CAPCUU.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_nhac_lich_uong_thuoc_gray, getResources().getString(R.string.nhac_lich_uong_thuoc_home), HomeFunctionEnum.NHACLICHUONGTHUOC.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_suc_khoe_gray, getResources().getString(R.string.kham_suc_khoe_home), HomeFunctionEnum.KHAMSUCKHOE.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_taikham_gray, getResources().getString(R.string.quan_ly_lich_hen_tai_kham_home), HomeFunctionEnum.QLLICHTAIKHAM.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang(R.drawable.ic_vaccine_home_gray, getResources().getString(R.string.dang_ky_tiem_vacxin_home), HomeFunctionEnum.DKTIEMCHUNG.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang(R.drawable.ic_tien_su_di_ung_gray, getResources().getString(R.string.tien_su_di_ung), HomeFunctionEnum.TIENSUDIUNG.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang());
        } else {
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_csyt, getResources().getString(R.string.datlich_khamtai_csyt_home), HomeFunctionEnum.KHAMTAICSYT.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_y_ba_tu_khai, getResources().getString(R.string.y_ba_tu_khai_home), HomeFunctionEnum.YBATUKHAI.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_hssk_home, getResources().getString(R.string.hssk_cong_dan_home), HomeFunctionEnum.HSSK.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_theo_doi_chi_so_sk_home, getResources().getString(R.string.theo_doi_chi_so_sk_home), HomeFunctionEnum.THEODOICHISOSK.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_online, getResources().getString(R.string.dat_lich_tu_van_tu_xa_home), HomeFunctionEnum.TVTX.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_cap_cuu_home, getResources().getString(R.string.goi_cap_cuu_home), HomeFunctionEnum.CAPCUU.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_nhac_lich_uong_thuoc, getResources().getString(R.string.nhac_lich_uong_thuoc_home), HomeFunctionEnum.NHACLICHUONGTHUOC.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_kham_suc_khoe, getResources().getString(R.string.kham_suc_khoe_home), HomeFunctionEnum.KHAMSUCKHOE.toString()));
            homeFunctions.add(new HomeChucNang(R.drawable.ic_taikham, getResources().getString(R.string.quan_ly_lich_hen_tai_kham_home), HomeFunctionEnum.QLLICHTAIKHAM.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang(R.drawable.ic_vaccine_home, getResources().getString(R.string.dang_ky_tiem_vacxin_home), HomeFunctionEnum.DKTIEMCHUNG.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang(R.drawable.ic_tien_su_di_ung, getResources().getString(R.string.tien_su_di_ung), HomeFunctionEnum.TIENSUDIUNG.toString()));
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang());
            homeFunctions.add(new HomeChucNang());
        }

        homeFunctionAdapter = new HomeFunctionAdapter(homeFunctions, this, context);
        rvFunctions.setAdapter(homeFunctionAdapter);

        tvViewAll.setVisibility(View.INVISIBLE);

        // Function grid pages use the two-dot decoration; the appointment and banner strips share
        // one DotIndicatorDecoration instance and the account strip gets its own.
        GridDotDecoration gridDotDecoration = new GridDotDecoration(getResources().getColor(R.color.line_gray), getResources().getColor(R.color.colorPrimary));
        rvFunctions.addItemDecoration(gridDotDecoration);
        DotIndicatorDecoration dotIndicatorDecoration = new DotIndicatorDecoration(getResources().getColor(R.color.line_gray), getResources().getColor(R.color.colorPrimary));
        rvAppointments.addItemDecoration(dotIndicatorDecoration);
        rvBanners.addItemDecoration(dotIndicatorDecoration);
        DotIndicatorDecoration dotIndicatorDecoration3 = new DotIndicatorDecoration(getResources().getColor(R.color.line_gray), getResources().getColor(R.color.colorPrimary));
        rvAccounts.addItemDecoration(dotIndicatorDecoration3);

        rvAccounts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                int visiblePosition;
                if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == -1)
                    visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                else
                    visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Outside the list nothing changes; otherwise exactly one account is checked and
                // it becomes selectedAccount.
                if (accounts.size() > visiblePosition) {
                    ListTaiKhoanParam selectedAccount = accounts.get(visiblePosition);
                    for (ListTaiKhoanParam account : accounts) {
                        account.setCheck(false);
                    }
                    accounts.get(visiblePosition).setCheck(true);
                    accountAdapter.notifyDataSetChanged();
                    HomeFragment.this.selectedAccount = selectedAccount;
                    // Every settings entry whose hospital code equals the selected account's code
                    // is applied, so the last match wins; with no match the survey button keeps
                    // its previous state.
                    if (smsParams != null && smsParams.size() > 0) {
                        for (int i = 0; i < smsParams.size(); i++) {
                            if (smsParams.get(i).getHospitalCode() != null && !smsParams.get(i).getHospitalCode().isEmpty() &&
                                    smsParams.get(i).getHospitalCode().equals(selectedAccount.getHospitalCode())) {
                                if (smsParams.get(i).getEnableButtonKhaoSat().equals("1")) {
                                    ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_green));
                                    llSurveyAction.setClickable(true);
                                    llSurveyAction.setEnabled(true);
                                } else {
                                    ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_gray));
                                    llSurveyAction.setClickable(false);
                                    llSurveyAction.setEnabled(false);
                                }
                            }
                        }
                    } else {
                        ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_gray));
                        llSurveyAction.setClickable(false);
                        llSurveyAction.setEnabled(false);
                    }
                    selectedIndex = visiblePosition;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showSmsSettings(ArrayList<EnableSmsParam> enableSmsParams) {
        setLoaderState2(1, null);
        if (enableSmsParams != null && enableSmsParams.size() > 0) {
            if (enableSmsParams.get(0).getEnableButtonKhaoSat().equals("1")) {
                ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_green));
                llSurveyAction.setClickable(true);
                llSurveyAction.setEnabled(true);
            } else {
                ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_gray));
                llSurveyAction.setClickable(false);
                llSurveyAction.setEnabled(false);
            }
            smsParams = enableSmsParams;
        } else {
            ivSurveyButton.setBackground(getResources().getDrawable(R.drawable.circle_bg_gray));
            llSurveyAction.setClickable(false);
            llSurveyAction.setEnabled(false);
        }
        // Builds a window from today to 60 days ahead, formatted yyyy-MM-dd, and sends it to
        // linkFacility only when logged in.
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 60);
        if (isLoggedIn()) {
            presenter.linkFacility(dateFormat.format(Calendar.getInstance().getTime()), dateFormat.format(endDate.getTime()));
        }
    }

    /** The home tab, with its views bound. */
    public static HomeFragment newInstance() {
        return new HomeFragment2();
    }

    /**
     * Draws one outlined dot per adapter item under the list and fills the dot of the first fully
     * visible item, or of the first partly visible one when none is fully visible.
     */
    public static final class DotIndicatorDecoration extends RecyclerView.ItemDecoration {
        public final Paint fillPaint = new Paint();
        public final Paint strokePaint = new Paint();

        public final float dotRadius;
        public final float dotSpacing;
        public final float bottomPadding;

        public DotIndicatorDecoration(final int inactiveDotColor, final int activeDotColor) {
            // All sizes come from the system density: radius 4 dp, spacing 4 dp, bottom band 16
            // dp, e.g. at density 2 that is 8 px, 8 px and 32 px.
            final float strokeWidth = 1 * Resources.getSystem().getDisplayMetrics().density;
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(inactiveDotColor);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(activeDotColor);

            dotRadius = 4 * Resources.getSystem().getDisplayMetrics().density;
            dotSpacing = 4 * Resources.getSystem().getDisplayMetrics().density;
            bottomPadding = 16 * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the bottom band as offset, leaving room under the row for the dots.
            outRect.bottom = (int) bottomPadding;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            final RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }

            final int itemCount = adapter.getItemCount();

            // center horizontally, calculate width and subtract half from center
            final float totalLength = dotRadius * 2 * itemCount;
            // Worked numbers at density 2 with 3 items: 48 px of dots plus 16 px of gaps gives 64
            // px, so in a 400 px wide list the dots start at x 168 and sit 16 px above the bottom.
            final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
            final float indicatorTotalWidth = totalLength + paddingBetweenItems;
            final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

            // center vertically in the allotted space
            final float indicatorPosY = parent.getHeight() - bottomPadding / 2F;

            drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

            int activePosition;
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first; any other
            // layout manager leaves only the outlined dots.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                if (((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == -1)
                    activePosition = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                else
                    activePosition = ((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == -1)
                    activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                else
                    activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else {
                return;
            }

            if (activePosition == -1) {
                return;
            }

            // find active dot, calculate its position and draw it
            if (parent.getLayoutManager().findViewByPosition(activePosition) == null) {
                return;
            }

            // Centre of the active dot: with the numbers above, position 1 lands at 168 + 8 + 24 =
            // 200.
            final float position = indicatorStartX + dotRadius + (dotRadius * 2 + dotSpacing) * activePosition;
            c.drawCircle(position, indicatorPosY, dotRadius, fillPaint);
        }

        /**
         * Draws the outlined dots left to right, one dot diameter plus spacing apart, e.g. centres
         * 176, 200 and 224 for three items at density 2.
         */
        private void drawInactiveDots(final Canvas c, float indicatorStartX, final float indicatorPosY, final int itemCount) {
            // width of item indicator including padding
            final float itemWidth = dotRadius * 2 + dotSpacing;

            float start = indicatorStartX + dotRadius;
            for (int i = 0; i < itemCount; i++) {
                c.drawCircle(start, indicatorPosY, dotRadius, strokePaint);
                start += itemWidth;
            }
        }
    }

    /**
     * Same dot geometry as DotIndicatorDecoration, but it always draws two dots and chooses the
     * filled one from the first visible grid position.
     */
    public static final class GridDotDecoration extends RecyclerView.ItemDecoration {
        public final Paint fillPaint = new Paint();
        public final Paint strokePaint = new Paint();

        public final float dotRadius;
        public final float dotSpacing;
        public final float bottomPadding;

        public GridDotDecoration(final int inactiveDotColor, final int activeDotColor) {
            final float strokeWidth = 1 * Resources.getSystem().getDisplayMetrics().density;
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(inactiveDotColor);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(activeDotColor);

            dotRadius = 4 * Resources.getSystem().getDisplayMetrics().density;
            dotSpacing = 4 * Resources.getSystem().getDisplayMetrics().density;
            bottomPadding = 16 * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = (int) bottomPadding;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            final RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }

            // The function grid always shows two pages
            final int itemCount = 2;

            // center horizontally, calculate width and subtract half from center
            final float totalLength = dotRadius * 2 * itemCount;
            final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
            final float indicatorTotalWidth = totalLength + paddingBetweenItems;
            final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

            // center vertically in the allotted space
            final float indicatorPosY = parent.getHeight() - bottomPadding / 2F;

            drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

            int activePosition;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                if (((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == -1)
                    activePosition = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                else
                    activePosition = ((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == -1)
                    activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                else
                    activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else {
                return;
            }

            if (activePosition == -1) {
                return;
            }

            // A first visible position above 2 fills the second dot, e.g. position 4 gives index
            // 1, while positions 0 to 2 keep the first dot filled.
            int index = activePosition > 2 ? 1 : 0;
            final float position = indicatorStartX + dotRadius + (dotRadius * 2 + dotSpacing) * index;
            c.drawCircle(position, indicatorPosY, dotRadius, fillPaint);
        }

        /**
         * Same layout as the other decoration: two outlined dots one diameter plus spacing apart,
         * starting one radius from the start x.
         */
        private void drawInactiveDots(final Canvas c, float indicatorStartX, final float indicatorPosY, final int itemCount) {
            // width of item indicator including padding
            final float itemWidth = dotRadius * 2 + dotSpacing;

            float start = indicatorStartX + dotRadius;
            for (int i = 0; i < itemCount; i++) {
                c.drawCircle(start, indicatorPosY, dotRadius, strokePaint);
                start += itemWidth;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showLinkHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tu_lket_tra_cu_lsu, null);
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        Button btnLienKet = dialogView.findViewById(R.id.btnLienKet);

        MaterialEditText edtHoTen = dialogView.findViewById(R.id.edtHoTen);
        MaterialEditText edtCSYT = dialogView.findViewById(R.id.edtCSYT);
        MaterialEditText edtNamSinh = dialogView.findViewById(R.id.edtNamSinh);
        MaterialEditText edtGioiTinh = dialogView.findViewById(R.id.edtGioiTinh);

        if (linkParam == null) {
            linkParam = new TuLienKetParam();
        }

        // The facility field is filled only when both the province and facility names are present,
        // joined as "province - facility".
        if (!FormatUtils.isNullOrEmpty(linkParam.getTenTinh()) && !FormatUtils.isNullOrEmpty(linkParam.getTenCSYT())) {
            edtCSYT.setText(linkParam.getTenTinh() + " - " + linkParam.getTenCSYT());
        }

        if (!FormatUtils.isNullOrEmpty(linkParam.getHoTen())) {
            edtHoTen.setText(linkParam.getHoTen());
        }

        if (!FormatUtils.isNullOrEmpty(linkParam.getTenGioiTinh())) {
            edtGioiTinh.setText(linkParam.getTenGioiTinh());
        }

        if (!FormatUtils.isNullOrEmpty(linkParam.getNgaySinh())) {
            edtNamSinh.setText(linkParam.getNgaySinh());
        }

        builder.setView(dialogView);
        csytLinkDialog = builder.create();
        // The form cannot be cancelled by back or outside taps; only imgClose dismisses it.
        csytLinkDialog.setCancelable(false);
        csytLinkDialog.setCanceledOnTouchOutside(false);
        csytLinkDialog.show();

        Window window = csytLinkDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                csytLinkDialog.dismiss();
            }
        });

        // Each edit copies the typed name into linkParam, so it survives the round trip through
        // TuLienKetActivity_ and the dialog rebuilt from request 100.
        edtHoTen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                linkParam.setHoTen(Objects.requireNonNull(edtHoTen.getText()).toString());
            }
        });

        // Checks name, facility, gender and birth date in that order and shows an alert for the
        // first blank one only, clearing that field and focusing it.
        btnLienKet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(requireActivity());
                if (edtHoTen.getText() == null || edtHoTen.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setMessage("Vui lòng nhập họ tên")
                            .setCancelable(false)
                            .setPositiveButton("Đồng ý", (dialog, id) -> {
                                dialog.dismiss();
                                edtHoTen.setText("");
                                edtHoTen.requestFocus();
                            });
                    AlertDialog alert = builder1.create();
                    alert.show();
                } else if (edtCSYT.getText() == null || edtCSYT.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setMessage("Vui lòng chọn cơ sở y tế")
                            .setCancelable(false)
                            .setPositiveButton("Đồng ý", (dialog, id) -> {
                                dialog.dismiss();
                                edtCSYT.setText("");
                                edtCSYT.requestFocus();
                            });
                    AlertDialog alert = builder1.create();
                    alert.show();
                } else if (edtGioiTinh.getText() == null || edtGioiTinh.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setMessage("Vui lòng chọn giới tính")
                            .setCancelable(false)
                            .setPositiveButton("Đồng ý", (dialog, id) -> {
                                dialog.dismiss();
                                edtGioiTinh.setText("");
                                edtGioiTinh.requestFocus();
                            });
                    AlertDialog alert = builder1.create();
                    alert.show();
                } else if (edtNamSinh.getText() == null || edtNamSinh.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setMessage("Vui lòng chọn ngày sinh")
                            .setCancelable(false)
                            .setPositiveButton("Đồng ý", (dialog, id) -> {
                                dialog.dismiss();
                                edtNamSinh.setText("");
                                edtNamSinh.requestFocus();
                            });
                    AlertDialog alert = builder1.create();
                    alert.show();
                }
            }
        });

        // The facility and gender fields open the picker with the current linkParam; the gender
        // picker also receives position 2.
        edtCSYT.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TuLienKetActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tuLienKetParam", linkParam);
            intent.putExtra("bundleKey", bundle);
            startActivityForResult(intent, 100);
        });

        edtGioiTinh.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TuLienKetActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tuLienKetParam", linkParam);
            bundle.putInt("position", 2);
            intent.putExtra("bundleKey", bundle);
            startActivityForResult(intent, 100);
        });

        // The birth-date picker opens only after a name is entered, with its own alert text.
        edtNamSinh.setOnClickListener(v -> {
            hideKeyboard(requireActivity());
            if (edtHoTen.getText() == null || edtHoTen.getText().toString().trim().isEmpty()) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                builder1.setMessage("Vui lòng nhập họ tên người tra cứu")
                        .setCancelable(false)
                        .setPositiveButton("Đồng ý", (dialog, id) -> {
                            dialog.dismiss();
                            edtHoTen.setText("");
                            edtHoTen.requestFocus();
                        });
                AlertDialog alert = builder1.create();
                alert.show();
            } else {
                Intent intent = new Intent(getActivity(), TuLienKetActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tuLienKetParam", linkParam);
                intent.putExtra("bundleKey", bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public final void onEnrollmentChanged() {

    }

    @Override
    public final void onFailed(String s) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show());
    }

    @Override
    public final void onLockedOut() {

    }

    @Override
    public final void onUnavailable(String message) {

    }

    @Override
    public final void onSucceeded() {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu)));
    }
}
