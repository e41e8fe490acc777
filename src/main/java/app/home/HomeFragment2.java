/*
 * Builds the home screen fragment: it inflates the layout, finds the screen's views and wires
 * their click handlers. It also unhooks those views when its view is destroyed. Most handlers
 * first ask isLoggedIn() and call showLoginRequired() when it returns false. Several handlers also
 * need selectedAccount, which they pass as the "taiKhoanParam" extra to a detail activity; others
 * swap in a fragment through MainActivity.replaceFragment. onCreate registers the fragment while
 * its own AccountStore is current, and onViewCreated notifies that store once rootView exists, so
 * findViewById can resolve views against it.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.AppointmentTabFragment;
import app.booking2.PatientSelectFragment;
import app.dialog2.DialogUtils;
import app.dispatch.ActivityLauncher;
import app.listeners.MainActivity;
import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import com.briveren.it3.ralvaza.ui.main.bando.BanDoActivty_;
import com.briveren.it3.ralvaza.ui.main.canlamsang.CanLamSangActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.donthuoc.DonThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.vienphi.VienPhiActivity_;
import com.briveren.it3.ralvaza.ui.main.khaosat.KhaoSatActivity_;
import com.briveren.it3.ralvaza.ui.main.lichsukhambenh.LichSuKhamBenhActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.DangKyKhamCSYTHiS.DangKyKhamCSYTActivity_;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Home fragment that owns a per-instance AccountStore, acts as the ViewFinder over its own
 * rootView, and acts as the ViewBinder that copies found views into inherited fields and attaches
 * their click listeners.
 */
@SuppressLint("NonConstantResourceId")
public final class HomeFragment2 extends HomeFragment implements ViewFinder, ViewBinder {
  public static final int NONE_CODE = 0;
  /**
   * Created once in the constructor and never replaced; onCreate makes it the current store for
   * the duration of registration, and onViewCreated notifies it.
   */
  public final AccountStore scope;
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
   * has a view; findViewById depends on it.
   */
  public View rootView;

  @Override
  public final void onCreate(Bundle bundle) {
    // Make this fragment's store current while registering and creating, then restore the previous one
    AccountStore previous = AccountStore.currentInstance;
    // The swap must come before addListener and super.onCreate so both run while this fragment's
    // store is AccountStore.currentInstance.
    AccountStore.currentInstance = this.scope;
    AccountStore.addListener(this);
    super.onCreate(bundle);
    // Restoring the saved value means code that runs after this fragment's creation sees whatever
    // store was current before.
    AccountStore.currentInstance = previous;
  }

  /**
   * Each instance gets its own AccountStore, built here before any lifecycle callback, so scope is
   * already set when onCreate uses it.
   */
  public HomeFragment2() {
    new HashMap<>();
    this.scope = new AccountStore(7);
  }

  /**
   * Lookups made before onCreateView or after onDestroyView return null instead of throwing, which
   * is why bindViews checks every view before attaching a listener.
   */
  @Override
  public final <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  /**
   * Fills the inherited view fields from the finder and attaches one click listener per view that
   * was found, then calls setupViews last so it sees every field already bound. A view missing
   * from the layout is simply left without a handler.
   */
  @Override
  public final void bindViews(ViewFinder finder) {
    rlAppointmentsSection = (RelativeLayout) finder.findViewById(R.id.rlLichhHenKham);
    rvAccounts = (RecyclerView) finder.findViewById(R.id.rvDanhSachBenhNhan);
    rlHighlightsSection = (RelativeLayout) finder.findViewById(R.id.rlCSYTNoiBat);
    rvHighlights = (RecyclerView) finder.findViewById(R.id.rvCSYTNoiBat);
    llNoAppointments = (LinearLayout) finder.findViewById(R.id.llChuaCoLichHen);
    llSurveyAction = (LinearLayout) finder.findViewById(R.id.llKhaoSat);
    LinearLayout llLichNhacThuoc = (LinearLayout) finder.findViewById(R.id.llLichNhacThuoc);
    rvAppointments = (RecyclerView) finder.findViewById(R.id.rvLichKhamSapToi);
    rlAccountsSection = (RelativeLayout) finder.findViewById(R.id.rlDsBenhNhan);
    tvAppointmentTitle = (TextView) finder.findViewById(R.id.tvLichKhamSapToi);
    tvViewAll = (TextView) finder.findViewById(R.id.tvXemTatCa);
    llNoAccount = (LinearLayout) finder.findViewById(R.id.llThongBaoChuaCapQuyen);
    ivEmergencyButton = (ImageView) finder.findViewById(R.id.icCanLamSang);
    ivFunctionShortcut1 = (ImageView) finder.findViewById(R.id.icLichSu);
    ivFunctionShortcut2 = (ImageView) finder.findViewById(R.id.icDonThuoc);
    ivFunctionShortcut3 = (ImageView) finder.findViewById(R.id.icVienPhi);
    ivFunctionShortcut4 = (ImageView) finder.findViewById(R.id.icDatLich);
    ivSurveyButton = (ImageView) finder.findViewById(R.id.icKhaoSat);
    ivFunctionShortcut5 = (ImageView) finder.findViewById(R.id.icInfo);
    llBookingAction = (LinearLayout) finder.findViewById(R.id.llChucNang);
    rvFunctions = (RecyclerView) finder.findViewById(R.id.rvChucNang1);
    rlBannerContainer = (RelativeLayout) finder.findViewById(R.id.rlBanner);
    rvBanners = (RecyclerView) finder.findViewById(R.id.rvBanner);
    tvContactLink = (TextView) finder.findViewById(R.id.tvLienKet);
    ivNotificationIcon = (ImageView) finder.findViewById(R.id.fab);
    View tvLichHenKham = finder.findViewById(R.id.tvLichHenKham);
    View llDonThuoc = finder.findViewById(R.id.llDonThuoc);
    View llVienPhi = finder.findViewById(R.id.llVienPhi);
    View llLichhHenKham = finder.findViewById(R.id.llLichhHenKham);
    View llCanLamSang = finder.findViewById(R.id.llCanLamSang);
    View llDatLich = finder.findViewById(R.id.llDatLich);
    View tvXemLichNhac = finder.findViewById(R.id.tvXemLichNhac);
    View btnDatLich = finder.findViewById(R.id.btnDatLich);
    View layoutBanDo = finder.findViewById(R.id.layoutBanDo);
    // The field is copied into a local so one null check covers listener registration.
    View notificationIcon = ivNotificationIcon;
    if (notificationIcon != null) {
      // Opens the chat screen with the Integer 4 under "pos". It proceeds only when isLoggedIn()
      // is true and checkLogin() returns false. A logged-out user gets showLoginRequired()
      // instead.
      notificationIcon.setOnClickListener(v -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (!HomeFragment2.this.checkLogin()) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, HomeChatActivity_.class);
            intent.putExtra("pos", Integer.valueOf(4));
            if (ctx instanceof Activity) {
              // When the stored context is an Activity, the launch goes through ActivityLauncher;
              // for any other context it falls back to Context.startActivity with no options
              // bundle.
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }

    if (tvLichHenKham != null) {
      // Replaces the current screen with an AppointmentTabFragment, which receives an empty
      // arguments bundle. It uses the same isLoggedIn/checkLogin gate as the chat icon. Nothing
      // happens when the host is not a MainActivity or the fragment is detached and getActivity()
      // is null.
      tvLichHenKham.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (!HomeFragment2.this.checkLogin()) {
            Bundle args = new Bundle();
            Fragment f = new AppointmentTabFragment();
            f.setArguments(args);
            if (HomeFragment2.this.getActivity() != null) {
              if (HomeFragment2.this.getActivity() instanceof MainActivity) {
                MainActivity act = (MainActivity) HomeFragment2.this.getActivity();
                act.replaceFragment(f);
              }
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    View viewAll = tvViewAll;
    if (viewAll != null) {
      // Unlike the appointment title, this handler checks only isLoggedIn(); checkLogin() is not
      // consulted before showing the patient list.
      tvViewAll.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          Bundle args = new Bundle();
          Fragment fr = new HomePatientSelectFragment();
          fr.setArguments(args);
          // HomePatientSelectFragment gets this fragment as its target, with request code 10023, so it
          // can report back here.
          fr.setTargetFragment(HomeFragment2.this, 10023);
          if (HomeFragment2.this.getActivity() != null) {
            if (HomeFragment2.this.getActivity() instanceof MainActivity) {
              MainActivity act = (MainActivity) HomeFragment2.this.getActivity();
              act.replaceFragment(fr);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (llDonThuoc != null) {
      // This is the first of five account-detail handlers, for prescriptions, fees, history,
      // clinical results and survey, that share one shape. When logged in but selectedAccount is
      // null, the click does nothing and shows no message; otherwise the account is passed as
      // "taiKhoanParam" to the target activity.
      llDonThuoc.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, DonThuocActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (llVienPhi != null) {
      llVienPhi.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, VienPhiActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (llLichhHenKham != null) {
      // The field name and the view id both mention appointments, but this handler opens
      // LichSuKhamBenhActivity_ with the selected account.
      llLichhHenKham.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, LichSuKhamBenhActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (llCanLamSang != null) {
      llCanLamSang.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, CanLamSangActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    View actionButton = llSurveyAction;
    if (actionButton != null) {
      llSurveyAction.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, KhaoSatActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (llDatLich != null) {
      // Same account-detail pattern, plus the boolean extra "khamHis" set to true for the
      // registration activity.
      llDatLich.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          if (HomeFragment2.this.selectedAccount != null) {
            Context ctx = HomeFragment2.this.context;
            Intent intent = new Intent(ctx, DangKyKhamCSYTActivity_.class);
            intent.putExtra("taiKhoanParam", HomeFragment2.this.selectedAccount);
            intent.putExtra("khamHis", true);
            if (ctx instanceof Activity) {
              ActivityLauncher.Impl.start((Activity) ctx, intent, -1, null);
            } else {
              ctx.startActivity(intent, null);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (tvXemLichNhac != null) {
      tvXemLichNhac.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          // getActivity() is used here rather than the stored context, so the Intent is built with
          // a null context if the fragment is detached at click time.
          Intent intent = new Intent(HomeFragment2.this.getActivity(), NhacDungThuocActivity_.class);
          // Under the Android Activity API, a negative request code delivers no result, so this
          // behaves like a plain start.
          HomeFragment2.this.startActivityForResult(intent, -1);
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (btnDatLich != null) {
      btnDatLich.setOnClickListener((View v) -> {
        if (HomeFragment2.this.isLoggedIn()) {
          // Shows PatientSelectFragment with "khamOnline" set to true in its arguments. The
          // arguments are built before setArguments, and only a MainActivity host can show it.
          Fragment f = new PatientSelectFragment();
          Bundle args = new Bundle();
          args.putBoolean("khamOnline", true);
          f.setArguments(args);
          if (HomeFragment2.this.getActivity() != null) {
            if (HomeFragment2.this.getActivity() instanceof MainActivity) {
              MainActivity act = (MainActivity) HomeFragment2.this.getActivity();
              act.replaceFragment(f);
            }
          }
        } else {
          HomeFragment2.this.showLoginRequired();
        }
      });
    }
    if (layoutBanDo != null) {
      // This is the only handler here with no login check; anyone can open the map screen.
      layoutBanDo.setOnClickListener((View v) -> {
        Intent intent = new Intent(HomeFragment2.this.getActivity(), BanDoActivty_.class);
        HomeFragment2.this.startActivityForResult(intent, -1);
      });
    }
    View function5 = ivFunctionShortcut5;
    if (function5 != null) {
      // Shows a notice dialog that cannot be dismissed by cancelling. The dialog's title, message
      // and confirm-button text come from string resources, and null is passed as the last
      // argument.
      ivFunctionShortcut5.setOnClickListener((View v) -> DialogUtils.showNoticeDialogNonCancelable(HomeFragment2.this.context, HomeFragment2.this.getString(R.string.thongtin_yte), HomeFragment2.this.getString(R.string.chuc_nang_benh_nhan_tra_cuu_kham_chua_benh), HomeFragment2.this.getString(R.string.dongy), null));
    }

    // Runs after every listener is attached, so setupViews works on fully bound fields.
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // The superclass's view takes precedence; home_test is inflated only when super returns null.
    // attachToRoot is false because the fragment framework attaches the returned view to the
    // container itself.
    if ((rootView = super.onCreateView(inflater, container, bundle)) == null) {
      rootView = inflater.inflate(R.layout.home_test, container, false);
    }
    return rootView;
  }

  /**
   * Every view field bound in bindViews is cleared here after super runs, so the fragment does not
   * keep a destroyed view hierarchy alive. The next onCreateView and binding cycle sets them
   * again.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    rlAppointmentsSection = null;
    rvAccounts = null;
    rlHighlightsSection = null;
    rvHighlights = null;
    llNoAppointments = null;
    llSurveyAction = null;
    rvAppointments = null;
    rlAccountsSection = null;
    tvAppointmentTitle = null;
    tvViewAll = null;
    llNoAccount = null;
    ivEmergencyButton = null;
    ivFunctionShortcut1 = null;
    ivFunctionShortcut2 = null;
    ivFunctionShortcut3 = null;
    ivFunctionShortcut4 = null;
    ivSurveyButton = null;
    ivFunctionShortcut5 = null;
    llBookingAction = null;
    rvFunctions = null;
    rlBannerContainer = null;
    rvBanners = null;
    tvContactLink = null;
    ivNotificationIcon = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Runs after super so rootView is already assigned; passing this hands the store a ViewFinder
    // that now resolves views against the new hierarchy.
    scope.notifyListeners(this);
  }
}
