/*
 * Drives the home screen of a health record. It fills two horizontal menu grids and a
 * family-member strip, asks the host activity's presenter for data, and receives the results
 * through listener callbacks that update the views. Which record is shown depends on two fields
 * set before the view is ready: with neither maDinhDanh nor hgd set it loads the signed-in user's
 * own record, otherwise it shows a family member's data or the data for a supplied identifier.
 * Menu taps are routed by each item's function code to fragment transactions or host-activity
 * methods, and one code launches a QR scan whose result returns through onActivityResult. The own
 * record also produces a Base64 QR payload of pipe-separated fields, which the scan handler parses
 * back under the same rule.
 */
package app.ralvaza.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoeResponse2;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.data.model.patient.NguoiCanChamSoc;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.advisory.CallbackDispatcher;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks2.ResponseHandler;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.BarcodeUtils;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.healthprofile.AdministrativeInfoFragment;
import app.history.MedicalHistoryFragment;
import app.ralvaza.core.TokenManager;
import app.patient.antigen.VaccinationHistoryFragment;
import familymember.FamilyRelationFragment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Acts as the click listener for both menu adapters and the family adapter, and as the result
 * listener for presenter calls. The view fields must be bound before onViewReady runs, because
 * that method uses them directly.
 */
@SuppressLint("NonConstantResourceId")
public class HealthRecordHomeFragment extends BaseFragment implements HomeFunctionAdapter.FunctionViewHolder.FunctionClickListener, BaseActivity.BackPressedListener, ChiaSeResultListener, HgdMemberAdapter.MemberViewHolder.OnMemberClickListener {

    /**
     * Header views for the shown record: avatar, name, identifier code and issue date.
     */
    public ImageView avatarView;
    public LinearLayout contentContainer;
    public LinearLayout loadingContainer;
    public TextView nameView;
    public TextView codeView;
    public TextView issueDateView;
    public View placeholderView;
    public TextView relationLabel;
    /**
     * Holds the generated QR image; it stays hidden until onHealthRecordLoaded builds a bitmap for
     * the own record.
     */
    public LinearLayout qrContainer;
    public ImageView qrImageView;
    /**
     * Shown only when the loaded record lists family members for its first carer.
     */
    public LinearLayout familyLayout;
    public RecyclerView homeMenuRecycler;
    public RecyclerView shareMenuRecycler;
    public RecyclerView familyRecycler;

    /**
     * Taken from the host HomeActivity in onViewReady; every data request on this screen goes
     * through it.
     */
    public ShareHealthPresenter presenter;
    /**
     * Cached administrative data. When it is present, onViewReady renders it instead of requesting
     * it again, and it is passed to the detail fragments.
     */
    public ThongTinHanhChinh thongTinHanhChinh;
    public HoSoSucKhoe hoSoSucKhoe;
    /**
     * Cached own-record response, which onViewReady reuses in the same way.
     */
    public HoSoSucKhoeResponse2 healthRecordResponse;
    public ArrayList homeMenuItems;
    /**
     * Sharing items in a fixed order. onCountLoaded replaces positions 1, 2 and 4 by index, so
     * this order must keep codes 11, 9 and 10 at those positions.
     */
    public ArrayList shareMenuItems;

    public HomeFunctionAdapter homeMenuAdapter;
    public HomeFunctionAdapter shareMenuAdapter;
    /**
     * Identifier of the record being viewed. When it is null and hgd is also null, the screen
     * shows the signed-in user's own record, and this also decides how back behaves.
     */
    public String maDinhDanh;
    public HgdMemberAdapter familyAdapter;
    /**
     * Birth date of the own record, passed as tuNgay to the vaccination and history screens.
     */
    public String ngaySinh;
    /**
     * Family member whose record is shown. When set, its identifier replaces maDinhDanh in
     * onViewReady.
     */
    public Hgd hgd;

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onViewReady() {
        // The QR and family sections stay hidden until loaded data shows they have content.
        qrContainer.setVisibility(View.GONE);
        familyLayout.setVisibility(View.GONE);

        // Each item carries a function code string that onItemClick matches; the position in this
        // list only sets the display order.
        homeMenuItems = new ArrayList();
        homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_ls_kcb, getResources().getString(R.string.lich_su_kcb), "0"));
        homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_qh_gia_dinh, getResources().getString(R.string.qh_gia_dinh), "3"));
        homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_hanh_chinh, getResources().getString(R.string.hanh_chinh), "1"));
        homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_tiem_chung, getResources().getString(R.string.tiem_chung), "4"));
        homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_tien_su, getResources().getString(R.string.tien_su), "2"));
        final HomeFunctionAdapter homeFunctionAdapter = new HomeFunctionAdapter(homeMenuItems, this, getContext());
        homeMenuAdapter = homeFunctionAdapter;
        homeMenuRecycler.setAdapter(homeFunctionAdapter);
        // The grid has two rows and scrolls horizontally, so five items fill three columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        homeMenuRecycler.setHasFixedSize(true);
        homeMenuRecycler.setLayoutManager(layoutManager);
        homeMenuRecycler.setItemAnimator(new DefaultItemAnimator());
        shareMenuItems = new ArrayList();
        shareMenuItems.add(new HomeChucNang(R.drawable.ic_qrcode, getString(R.string.quet_qr_ho_so), "8"));
        // Share counts start at zero and are filled in later by onCountLoaded.
        shareMenuItems.add(new HomeChucNang(R.drawable.ic_cho_chia_se, getString(R.string.cho_chia_se, 0), "11"));
        shareMenuItems.add(new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, 0), "9"));
        shareMenuItems.add(new HomeChucNang(R.drawable.ic_lk_lai_hssk, getString(R.string.lk_lai_hssk), "14"));
        shareMenuItems.add(new HomeChucNang(R.drawable.ic_dang_chia_se, getString(R.string.dang_chia_se, 0), "10"));
        final HomeFunctionAdapter homeFunctionAdapter2 = new HomeFunctionAdapter(shareMenuItems, this, getContext());
        shareMenuAdapter = homeFunctionAdapter2;
        shareMenuRecycler.setAdapter(homeFunctionAdapter2);
        final GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        shareMenuRecycler.setHasFixedSize(true);
        shareMenuRecycler.setLayoutManager(layoutManager2);
        shareMenuRecycler.setItemAnimator(new DefaultItemAnimator());
        // The family strip starts empty; onHealthRecordLoaded swaps in the member list.
        final ArrayList list = new ArrayList();
        final HgdMemberAdapter familyAdapter = new HgdMemberAdapter(list, getContext(), this);
        this.familyAdapter = familyAdapter;
        familyRecycler.setAdapter(familyAdapter);
        getContext();
        final LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        familyRecycler.setHasFixedSize(true);
        familyRecycler.setLayoutManager(layoutManager3);
        familyRecycler.setItemAnimator(new DefaultItemAnimator());
        // Rings are drawn in the gray line colour, and the primary colour fills the dot for the
        // current group.
        final DotIndicatorDecoration dotIndicatorDecoration = new DotIndicatorDecoration(getResources().getColor(R.color.line_gray), getResources().getColor(R.color.colorPrimary));
        familyRecycler.addItemDecoration(dotIndicatorDecoration);
        // The presenter is borrowed from the host activity, which must be a HomeActivity for this
        // cast to hold.
        final FragmentActivity activity = this.activity;
        if (activity != null) {
            presenter = ((HomeActivity) activity).presenter;
        }
        // When checkLoginPrompt(false) returns true, the record content and the placeholder are
        // hidden.
        if (checkLoginPrompt(false)) {
            contentContainer.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
        }
        // Own-record mode: neither an identifier nor a family member was supplied.
        if (maDinhDanh == null && hgd == null) {
            final String string = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(loadingContainer, string);
            // A response cached from an earlier view creation is rendered directly instead of
            // being requested again.
            final HoSoSucKhoeResponse2 healthRecordResponse = this.healthRecordResponse;
            if (healthRecordResponse == null) {
                presenter.loadHealthRecord();
            } else {
                onHealthRecordLoaded(healthRecordResponse);
            }
        } else {
            String maDinhDanh;
            // Family-member mode. The avatar depends on gender code 1 versus any other value, and
            // on age, where 60 and over picks the elderly image. For example, gender 2 with age 65
            // gives the grandmother icon.
            if (hgd != null) {
                relationLabel.setText(getContext().getResources().getString(R.string.thanh_vien_trong_gia_dinh));
                if (hgd.getGioiTinh() == 1) {
                    if (hgd.getTuoi() >= 60) {
                        avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grand_father));
                    } else {
                        avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baby_boy));
                    }
                } else if (hgd.getTuoi() >= 60) {
                    avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grand_mother));
                } else {
                    avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baby_girl));
                }
                // Adds code 7 for a non-male member. The list then has six items, so the size
                // check in onAdminInfoLoaded does not add the item a second time.
                if (homeMenuItems.size() == 5 && hgd.getGioiTinh() != 1) {
                    homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_thong_tin_sinh_san, getResources().getString(R.string.thong_tin_sinh_san), "7"));
                    homeMenuAdapter.items = homeMenuItems;
                    homeMenuAdapter.notifyDataSetChanged();
                }
                // The member's identifier becomes the screen's identifier, which menu navigation
                // and back handling use.
                this.maDinhDanh = hgd.getMaDinhDanh();
                if (!FormatUtils.isNullOrEmpty(hgd.getMaDinhDanh())) {
                    showLoader2(loadingContainer, getResources().getString(R.string.dang_tai_du_lieu));
                    final ThongTinHanhChinh thongTinHanhChinh = this.thongTinHanhChinh;
                    if (thongTinHanhChinh == null) {
                        // With no cached administrative data, the presenter is called with the
                        // member's identifier; otherwise the cached copy is rendered at once.
                        presenter.deleteShare(hgd.getMaDinhDanh());
                    } else {
                        onAdminInfoLoaded(thongTinHanhChinh);
                    }
                }
                maDinhDanh = hgd.getMaDinhDanh();
            } else {
                // Identifier-only mode: the same load-or-reuse step, keyed by the supplied
                // identifier.
                if (!FormatUtils.isNullOrEmpty(this.maDinhDanh)) {
                    showLoader2(loadingContainer, getResources().getString(R.string.dang_tai_du_lieu));
                    final ThongTinHanhChinh thongTinHanhChinh = this.thongTinHanhChinh;
                    if (thongTinHanhChinh == null) {
                        presenter.deleteShare(this.maDinhDanh);
                    } else {
                        onAdminInfoLoaded(thongTinHanhChinh);
                    }
                }
                maDinhDanh = this.maDinhDanh;
            }
            // The header code shows the identifier even before any data arrives.
            codeView.setText(maDinhDanh);
            contentContainer.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * The own-record screen is the root of its activity, so back closes the activity. Member and
     * identifier screens are popped off the back stack instead.
     */
    public final void handleBack() {
        if (getActivity() != null) {
            if (maDinhDanh == null && hgd == null) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    /**
     * Hides the loader, caches the data and fills in the name. The avatar changes only when no
     * family member is shown, because onViewReady already chose a member avatar by age. Gender 1
     * gives the male icon and any other non-null value the female icon. Gender 0 also adds code 7
     * while the list still has only its five base items.
     */
    @Override
    public final void onAdminInfoLoaded(ThongTinHanhChinh thongTinHanhChinh) {
        setLoaderState2(1, loadingContainer);
        if (thongTinHanhChinh != null) {
            this.thongTinHanhChinh = thongTinHanhChinh;
            nameView.setText(thongTinHanhChinh.getHoTen());
            if (thongTinHanhChinh.getGioi_tinh() != null && thongTinHanhChinh.getGioi_tinh() == 1 && hgd == null) {
                avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hssk_nam));
            } else if (thongTinHanhChinh.getGioi_tinh() != null && hgd == null) {
                avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hssk_nu));
            }
            if (homeMenuItems.size() == 5 && thongTinHanhChinh.getGioi_tinh() != null && thongTinHanhChinh.getGioi_tinh() == 0) {
                homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_thong_tin_sinh_san, getResources().getString(R.string.thong_tin_sinh_san), "7"));
                homeMenuAdapter.items = homeMenuItems;
                homeMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dispatches on the item's function code; a null code or any code not listed here does
     * nothing.
     */
    @Override
    public final void onItemClick(HomeChucNang homeChucNang) {
        if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("1")) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                // popBackStackImmediate with the screen's tag returns true when that screen is
                // already on the back stack and pops back to it, so a new fragment is created only
                // when it is absent.
                if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagThongTinHanhChinh, 0)) {
                    // The arguments carry the identifier and whatever record data is cached; any
                    // of them may be null if loading has not finished.
                    Bundle bundle = new Bundle();
                    bundle.putString("maDinhDanh", maDinhDanh);
                    bundle.putSerializable("thongTinHanhChinhParam", thongTinHanhChinh);
                    bundle.putSerializable("hgdParam", hgd);
                    bundle.putSerializable("hoSoSucKhoeParam", hoSoSucKhoe);
                    Fragment fragment = new AdministrativeInfoFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The tag serves as both the fragment tag and the back-stack name, which the
                    // pop check above relies on.
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, fragment, activity.tagThongTinHanhChinh);
                    transaction.addToBackStack(activity.tagThongTinHanhChinh);
                    transaction.commit();
                }
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("3")) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagQhGiaDinh, 0)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("maDinhDanh", maDinhDanh);
                    bundle.putSerializable("thongTinHanhChinhParam", thongTinHanhChinh);
                    bundle.putSerializable("hgdParam", hgd);
                    bundle.putSerializable("hoSoSucKhoeParam", hoSoSucKhoe);
                    Fragment fragment = new FamilyRelationFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, fragment, activity.tagQhGiaDinh);
                    transaction.addToBackStack(activity.tagQhGiaDinh);
                    transaction.commit();
                }
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("4")) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagThongTinTiemChung, 0)) {
                    Bundle bundle = new Bundle();
                    // The vaccination screen gets the birth date as tuNgay, and null for denNgay
                    // and khangNguyenParam.
                    bundle.putSerializable("khangNguyenParam", null);
                    bundle.putString("tuNgay", ngaySinh);
                    bundle.putString("denNgay", null);
                    bundle.putString("maDinhDanh", maDinhDanh);
                    bundle.putSerializable("thongTinHanhChinhParam", thongTinHanhChinh);
                    Fragment fragment = new VaccinationHistoryFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, fragment, activity.tagThongTinTiemChung);
                    transaction.addToBackStack(activity.tagThongTinTiemChung);
                    transaction.commit();
                }
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("2")) {
            // Codes 2 and 7 are opened by the host activity rather than by a local transaction.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openFeatureFragment("2", maDinhDanh, false);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("0")) {
            if (getActivity() != null) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagTienSu, 0)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("maDinhDanh", maDinhDanh);
                    bundle.putString("tuNgay", ngaySinh);
                    bundle.putString("denNgay", null);
                    bundle.putSerializable("thongTinHanhChinhParam", thongTinHanhChinh);
                    Fragment fragment = new MedicalHistoryFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, fragment, activity.tagTienSu);
                    transaction.addToBackStack(activity.tagTienSu);
                    transaction.commit();
                }
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("7")) {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openFeatureFragment("7", maDinhDanh, false);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("9")) {
            // Codes 9, 10 and 11 open the sharing screen in the matching mode through the host.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openChiaSeFragment("9", false);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("10")) {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openChiaSeFragment("10", false);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("11")) {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openChiaSeFragment("11", false);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("8")) {
            // Code 8 starts a QR-only camera scan from this fragment, so the result comes back to
            // onActivityResult here.
            QrScanIntegrator integrator = QrScanIntegrator.forFragment(this);
            integrator.disableOrientationLock();
            integrator.enableBeep();
            integrator.captureActivity = CaptureActivity.class;
            integrator.enableBarcodeImage();
            integrator.useDefaultCamera();
            integrator.setDesiredBarcodeFormats("QR_CODE");
            integrator.setPrompt(getString(R.string.quet_hssk));
            integrator.initiateScan();
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("14")) {
            // Code 14 asks for confirmation in a dialog that cannot be dismissed, and the
            // dispatcher built from this fragment handles the chosen button.
            DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao_lk_lai_hssk), getString(R.string.noi_dung_thong_bao_lk_lai_hssk),
                    getString(R.string.huy), null, getString(R.string.gui_yeu_cau),
                    new CallbackDispatcher(this, 7));
        }
    }

    /**
     * Reports a presenter message: the loader state is cleared with no container, and the text is
     * shown as an error alert.
     */
    @Override
    public final void onCodeReceived(String s) {
        setLoaderState2(1, null);
        DialogUtils.showErrorAlert(context, s);
    }

    /**
     * Rebuilds the three counted share items in place so their labels show the server counts,
     * using 0 for a null count. For example, a pending count of 3 formats cho_chia_se with 3 at
     * index 1. Even with a null argument, the adapter is refreshed with the current items.
     */
    @Override
    @SuppressLint("StringFormatInvalid")
    public final void onCountLoaded(CountChiaSe countChiaSe) {
        setLoaderState2(1, loadingContainer);
        if (countChiaSe != null) {
            if (countChiaSe.getCountSoYeuCauChoChapNhanChiaSe() != null) {
                shareMenuItems.set(1, new HomeChucNang(R.drawable.ic_cho_chia_se, getString(R.string.cho_chia_se, countChiaSe.getCountSoYeuCauChoChapNhanChiaSe()), "11"));
            } else {
                shareMenuItems.set(1, new HomeChucNang(R.drawable.ic_cho_chia_se, getString(R.string.cho_chia_se, 0), "11"));
            }
            if (countChiaSe.getCountDuocChiaSe() != null) {
                shareMenuItems.set(2, new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, countChiaSe.getCountDuocChiaSe()), "9"));
            } else {
                shareMenuItems.set(2, new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, 0), "9"));
            }
            if (countChiaSe.getCountDangChiaSe() != null) {
                shareMenuItems.set(4, new HomeChucNang(R.drawable.ic_dang_chia_se, getString(R.string.dang_chia_se, countChiaSe.getCountDangChiaSe()), "10"));
            } else {
                shareMenuItems.set(4, new HomeChucNang(R.drawable.ic_dang_chia_se, getString(R.string.dang_chia_se, 0), "10"));
            }
        }
        shareMenuAdapter.items = shareMenuItems;
        shareMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the stored record identifier in both the saved account and the token, then closes the
     * host and opens MainActivity_. Because the request code -1 is negative, Android delivers no
     * result for it.
     */
    @Override
    public final void onSharingUpdated() {
        setLoaderState2(1, loadingContainer);
        Account account = AccountManager.getInstance().getAccount();
        account.setMaDinhDanhHssk("");
        AccountManager.getInstance().saveAccount(account);
        Token token = AuthManager.getInstance().getToken();
        token.setMaDinhDanh("");
        TokenManager.saveToken(token);
        ((HomeActivity) getActivity()).finish();
        startActivityForResult(new Intent(getActivity(), MainActivity_.class), -1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result is ignored except for the scanner, which reports cancellation below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }

        // isValid becomes true only when the decoded text passes the field check below.
        boolean isValid = false;
        if (intent != null && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            if (scanResult != null) {
                String contentResult = scanResult.getContents();

                // No content means the scan ended without a code. A missing original intent is a
                // plain cancel, and the camera-permission extra marks a cancel caused by a missing
                // permission.
                if (contentResult == null) {
                    if (scanResult.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (scanResult.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    } else {
                        return;
                    }
                } else {
                    try {
                        String qrBase64;

                        // java.util.Base64 exists only from API 26, so older devices use
                        // android.util.Base64; both decode standard Base64.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            qrBase64 = new String(Base64.getDecoder().decode(scanResult.getContents()));
                        } else {
                            qrBase64 = new String(android.util.Base64.decode(contentResult, android.util.Base64.NO_WRAP));
                        }

                        // A valid payload has four non-empty fields followed by a "$" terminator
                        String[] list = qrBase64.split("\\|");

                        // For example, "U|N|D|1|$" splits into five parts ending in "$" and
                        // passes, while "U|N|D|$" has four parts and fails.
                        if (list.length == 5 && list[4].equals("$")) {
                            isValid = true;

                            for (String s : list) {
                                if (FormatUtils.isNullOrEmpty(s)) {
                                    isValid = false;
                                    break;
                                }
                            }
                        }

                        if (isValid) {
                            // The whole decoded text, not the split fields, is handed to the host
                            // to show the scanned user's info.
                            if (getActivity() != null) {
                                ((HomeActivity) getActivity()).openInfoUserFragment(qrBase64);
                            }
                        } else {
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", scanResult.getContents(), "Đóng", null);
                        }
                    } catch (Exception e) {
                        DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", scanResult.getContents(), "Đóng", null);
                    }
                }
            }
        }
    }

    @Override
    public final void onHealthRecordLoaded(HoSoSucKhoeResponse2 hoSoSucKhoeResponse2) {
        setLoaderState2(1, loadingContainer);
        // The record identifier is written to both the saved account and the auth token and saved,
        // keeping the two in step.
        Account account = AccountManager.getInstance().getAccount();
        if (account != null && hoSoSucKhoeResponse2 != null && hoSoSucKhoeResponse2.getHoSoSucKhoe() != null) {
            account.setMaDinhDanhHssk(hoSoSucKhoeResponse2.getHoSoSucKhoe().getMaDinhDanh());
            AccountManager.getInstance().saveAccount(account);
            Token token = AuthManager.getInstance().getToken();
            token.setMaDinhDanh(hoSoSucKhoeResponse2.getHoSoSucKhoe().getMaDinhDanh());
            TokenManager.saveToken(token);
        }
        if (hoSoSucKhoeResponse2 != null) {
            // Caching the response lets onViewReady render it again without a new request.
            healthRecordResponse = hoSoSucKhoeResponse2;
            final HoSoSucKhoe hoSoSucKhoe = hoSoSucKhoeResponse2.getHoSoSucKhoe();
            if (hoSoSucKhoe != null) {
                this.hoSoSucKhoe = hoSoSucKhoe;
                ngaySinh = hoSoSucKhoe.getNgaySinh();
                nameView.setText(hoSoSucKhoe.getHoTen());
                codeView.setText(hoSoSucKhoe.getMaDinhDanh());
                issueDateView.setText(hoSoSucKhoe.getNgayLap());
                // Gender 1 gives the male avatar; null or any other value gives the female avatar
                // and appends code 7.
                if (hoSoSucKhoe.getGioiTinh() != null && hoSoSucKhoe.getGioiTinh() == 1) {
                    avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hssk_nam));

                } else {
                    avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hssk_nu));
                    homeMenuItems.add(new HomeChucNang(R.drawable.ic_hssk_home_thong_tin_sinh_san, getResources().getString(R.string.thong_tin_sinh_san), "7"));
                    homeMenuAdapter.items = homeMenuItems;
                    homeMenuAdapter.notifyDataSetChanged();

                }
                // Builds the payload the scan handler accepts: user id, name, birth date and
                // gender joined by pipes and ended by "$", for example "U|N|D|1|$". An empty field
                // is left out rather than kept blank, so a missing user id leaves four parts,
                // which the scan check rejects. A null gender becomes 0.
                final Account account2 = AccountManager.getInstance().getAccount();
                String s = "";
                if (account2 != null && !FormatUtils.isNullOrEmpty(account2.getIgdUserId())) {
                    s = s + account2.getIgdUserId() + "|";
                }
                if (!FormatUtils.isNullOrEmpty(hoSoSucKhoe.getHoTen())) {
                    s = s + hoSoSucKhoe.getHoTen() + "|";
                }
                if (!FormatUtils.isNullOrEmpty(hoSoSucKhoe.getNgaySinh())) {
                    s = s + hoSoSucKhoe.getNgaySinh() + "|";
                }
                if (hoSoSucKhoe.getGioiTinh() != null && !FormatUtils.isNullOrEmpty(hoSoSucKhoe.getGioiTinh().toString())) {
                    s = s + hoSoSucKhoe.getGioiTinh() + "|$";
                } else {
                    s += "0|$";
                }
                String qrCode = "";

                // Uses the same API split as the decoder. NO_WRAP keeps the encoded text on one
                // unbroken line for the QR.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    qrCode = Base64.getEncoder().encodeToString(s.getBytes());
                } else {
                    qrCode = android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.NO_WRAP);
                }

                // A null bitmap from BarcodeUtils keeps the QR section hidden.
                Bitmap qrBitmap = BarcodeUtils.createQrBitmap(qrCode);
                if (qrBitmap != null) {
                    qrImageView.setImageBitmap(qrBitmap);
                    qrContainer.setVisibility(View.VISIBLE);
                } else {
                    qrContainer.setVisibility(View.GONE);
                }

                // The QR belongs only to the signed-in user's own record, so it is hidden when an
                // identifier was supplied or a login prompt is pending.
                if (maDinhDanh != null || checkLoginPrompt(false)) {
                    qrContainer.setVisibility(View.GONE);
                }
            }
            // Share counts come in the same response and reuse the count handler.
            onCountLoaded(hoSoSucKhoeResponse2.getCountChiaSe());
            final List<NguoiCanChamSoc> nguoiCanChamSocList = hoSoSucKhoeResponse2.getNguoiCanChamSocList();
            if (nguoiCanChamSocList != null && nguoiCanChamSocList.size() > 0) {

                // Only the first carer's member list feeds the family strip; an empty or missing
                // list leaves the strip hidden.
                final NguoiCanChamSoc nguoiCanChamSoc = nguoiCanChamSocList.get(0);
                if (nguoiCanChamSoc != null) {
                    if (nguoiCanChamSoc.getHgdList() != null && nguoiCanChamSoc.getHgdList().size() > 0) {
                        familyLayout.setVisibility(View.VISIBLE);
                        familyAdapter.items = nguoiCanChamSoc.getHgdList();
                        familyAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Sets the loader to state 2 and, on API 26 and above, offers a retry dialog whose handler is
     * built from this fragment.
     */
    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, loadingContainer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DialogUtils.showConfirmDialogNonCancelable(getContext(), getResources().getString(R.string.thong_bao), networkError.getValue(), getResources().getString(R.string.button_dong), null, getResources().getString(R.string.thu_lai), new ResponseHandler(this, 10));
        }
    }

    /**
     * Back presses from the host activity follow the rule in handleBack.
     */
    @Override
    public final void onBackPressed() {
        handleBack();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Draws a row of ring dots centred near the bottom of the list and fills the dot for the
     * visible group. Sizes are dp values converted with the system display density.
     */
    public static final class DotIndicatorDecoration extends RecyclerView.ItemDecoration {
        public final Paint ringPaint;
        public final Paint fillPaint;
        public final float dotRadius;
        public final float dotSpacing;
        public final float bottomMargin;

        public DotIndicatorDecoration(int ringColor, int fillColor) {
            ringPaint = new Paint();
            fillPaint = new Paint();
            // System density converts dp to pixels: a density of 2 makes the 4 dp radius 8 px and
            // the 16 dp margin 32 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            ringPaint.setStrokeCap(Paint.Cap.ROUND);
            ringPaint.setStrokeWidth(1F * density);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setAntiAlias(true);
            ringPaint.setColor(ringColor);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(1F * density);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(fillColor);
            dotRadius = Resources.getSystem().getDisplayMetrics().density * 4;
            dotSpacing = Resources.getSystem().getDisplayMetrics().density * 4;
            bottomMargin = Resources.getSystem().getDisplayMetrics().density * 16;
        }

        /**
         * Reserves bottomMargin under every item, so the dots sit in a band below the content
         * rather than over it.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = (int) bottomMargin;
        }

        // One dot per group of three items; the group of the current position is filled
        @Override
        public final void onDrawOver(Canvas c, RecyclerView parent) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            // The dot count is the item count divided by three, rounded up. For example, 7 items
            // give 2 whole groups plus 1 extra item, so 3 dots; zero items give no dots.
            int extraDot = adapter.getItemCount() % 3;
            int dots = adapter.getItemCount() / 3;
            dots = extraDot != 0 ? dots + 1 : dots;
            // Total width is each dot's diameter plus the gaps between dots. With radius 8,
            // spacing 8 and 3 dots that is 48 + 16 = 64 px, and the row is centred by subtracting
            // this from the parent width and halving the result.
            float indicatorWidth = 2.0F * dotRadius * (float) dots + dotSpacing * (float) Math.max(0, dots - 1);
            float indicatorItemPos = ((float) parent.getWidth() - indicatorWidth) / 2.0F;
            // The row is centred vertically in the reserved bottom band.
            float indicatorYPos = (float) parent.getHeight() - bottomMargin / 2.0F;
            float pos = indicatorItemPos + dotRadius;
            float itemWidth = 2.0F * dotRadius + dotSpacing;
            for (int i = 0; i < dots; ++i) {
                c.drawCircle(pos, indicatorYPos, dotRadius, ringPaint);
                pos += itemWidth;
            }
            int activePosition;
            // GridLayoutManager is checked first. Any other manager that is not a
            // LinearLayoutManager ends the method after the rings are drawn.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int currentItem = ((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // When no item is fully visible, the result is -1, so the first partly visible
                // item is used instead; both calls can return -1 when the list is empty.
                if (currentItem == -1) {
                    currentItem = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                } else {
                    currentItem = ((GridLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }
                activePosition = currentItem;
            } else {
                if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int currentItem = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (currentItem == -1) {
                    currentItem = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                } else {
                    currentItem = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }
                activePosition = currentItem;
            }
            // Maps the item position to a dot index by dividing by three and rounding up. For
            // example, position 4 gives 1 with remainder 1, so dot 2; position 3 gives dot 1;
            // position 0 stays at dot 0.
            if (activePosition > 0) {
                int remain = activePosition % 3;
                activePosition /= 3;
                activePosition = remain != 0 ? activePosition + 1 : activePosition;
            }
            // -1 means no item is visible, so no dot is filled.
            if (activePosition == -1) {
                return;
            }
            // The highlight uses the same start and step as the ring loop, so the fill lands on
            // ring number activePosition.
            float highlightPosition = indicatorItemPos + dotRadius + (float) activePosition * itemWidth;
            c.drawCircle(highlightPosition, indicatorYPos, dotRadius, fillPaint);
        }
    }


}
