/*
 * Binds the profile screen's views and wires their click handlers, extending ProfileFragment with
 * a view lookup against its own inflated root. During onCreate the fragment's AccountStore is made
 * the static current instance and the fragment is registered with it. In onViewCreated that store
 * is told to notify its listeners with this fragment. bindViews takes any ViewFinder, stores the
 * shared widgets into inherited fields, attaches a listener to each view it finds, and ends with
 * setupViews. Handlers open other activities, swap in the about screen, call methods on the
 * inherited view field, or build one of several dialogs, each kept in the shared dialog field.
 */
package app.profile.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import about.AboutFragment;
import app.appointment.DialogDismissClickListener;
import app.base.BaseFragment;
import app.booking3.DispatchClickListener;
import callbacks.DialogCancelListener;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.clinic.DialogActionListener;
import app.ralvaza.core.AccountStore;
import app.home.DismissClickListener;
import app.home.PasswordToggleClickListener;
import app.hospital.DialogClickListener;
import app.listeners.MainActivity;
import app.listeners.PasswordVisibilityListener;
import app.listeners.ToggleClickListener;
import app.sharehistory.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.dialog2.DialogUtils;
import views.ViewBinder;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own ViewFinder, so a lookup made with this fragment searches only rootView.
 */
public final class ProfileFragment2 extends ProfileFragment implements ViewFinder, ViewBinder {
   public static final int INITIAL_INDEX = 0;
   public View rootView;
   /**
    * Per-fragment store; it is the static current instance only while onCreate runs, and it is
    * asked to notify listeners in onViewCreated. The constructor argument is passed unchanged.
    */
   public final AccountStore bindingHelper = new AccountStore(7);

   public ProfileFragment2() {
      new HashMap<>();
   }

   @Override
   public final <T extends View> T findViewById(int id) {
      View root = this.rootView;
      T result;
      if (root == null) {
         result = null;
      } else {
         result = root.findViewById(id);
      }

      return result;
   }

   @Override
   public final void bindViews(ViewFinder finder) {
      this.nameText = (TextView)finder.findViewById(R.id.tvVietNam);
      LinearLayout englishButton = (LinearLayout)finder.findViewById(R.id.btnEnglish);
      this.avatarImage = (ImageView)finder.findViewById(R.id.imgAvatar);
      this.lastLoginText = (TextView)finder.findViewById(R.id.tvDateLastLogin);
      this.userNameText = (TextView)finder.findViewById(R.id.tvName);
      this.layout1 = (LinearLayout)finder.findViewById(R.id.llDoiMatKhau);
      this.layout2 = (LinearLayout)finder.findViewById(R.id.llDieuKhoan);
      this.layout3 = (LinearLayout)finder.findViewById(R.id.llXoaTaiKhoan);
      this.indicator1 = (ImageView)finder.findViewById(R.id.ivDoiMatKhau);
      this.indicator2 = (ImageView)finder.findViewById(R.id.ivDoiSoDienThoai);
      this.indicator3 = (ImageView)finder.findViewById(R.id.ivXoaTaiKhoan);
      this.layout4 = (LinearLayout)finder.findViewById(R.id.btnThongTinHoSoCaNhan);
      this.biometricSwitch = (SwitchCompat)finder.findViewById(R.id.switchSinhTrac);
      ImageView fingerprintImage = (ImageView)finder.findViewById(R.id.imgVanTay);
      View logoutView = finder.findViewById(R.id.llDangXuat);
      View supportChatView = finder.findViewById(R.id.llChatBoxHoTro);
      View chatView = finder.findViewById(R.id.llChat);
      View changePhoneView = finder.findViewById(R.id.llDoiSoDienThoai);
      View notificationView = finder.findViewById(R.id.llThongBao);
      View aboutView = finder.findViewById(R.id.llAbout);
      View shareView = finder.findViewById(R.id.llShare);
      View ratingView = finder.findViewById(R.id.llDanhGia);
      // Logout asks for confirmation, and only while the session is still working. With
      // no valid session the click does nothing.
      if (logoutView != null) {
         logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               BaseFragment fragment = ProfileFragment2.this;
               // The session is checked at click time, not at bind time, so the result follows any
               // later login or logout.
               if (AuthManager.getInstance().isLoggedIn()) {
                  // The first button gets a DialogCancelListener and the second a
                  // CallbackDispatcher holding this fragment; the integer each one takes is passed
                  // unchanged.
                  DialogUtils.showConfirmDialog(fragment.context, "Th\u00f4ng b\u00e1o", "B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u0103ng xu\u1ea5t?",
                        "B\u1ecf qua", new DialogCancelListener(24), "\u0110\u0103ng xu\u1ea5t", new CallbackDispatcher(fragment, 16));
               }
            }
         });
      }

      if (supportChatView != null) {
         supportChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // withAppendedId adds the number as one more path segment to the custom-scheme URI.
               // The resulting VIEW intent is launched only when one of the two checked packages
               // is installed.
               Uri uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), 112613427540850L);
               Intent intent = new Intent("android.intent.action.VIEW", uri);

               try {
                  fragment.getActivity().getPackageManager();
                  // liteInstalled starts true and is cleared only when the second lookup fails, so
                  // it matters only after the first lookup has failed. Example: first package
                  // missing, second present leaves it true, and the flow reaches
                  // startActivity(intent).
                  boolean liteInstalled = true;
                  boolean messengerInstalled = false;
                  try {
                     // getApplicationInfo throws NameNotFoundException for an absent package,
                     // which is how presence is tested here.
                     fragment.getActivity().getPackageManager().getApplicationInfo("com.facebook.orca", 0);
                     messengerInstalled = true;
                  } catch (PackageManager.NameNotFoundException e) {
                     // Messenger is not installed
                  }
                  if (!messengerInstalled) {
                     fragment.getActivity().getPackageManager();
                     try {
                        fragment.getActivity().getPackageManager().getApplicationInfo("com.facebook.mlite", 0);
                     } catch (PackageManager.NameNotFoundException e) {
                        liteInstalled = false;
                     }
                     // Neither Messenger app is installed: open its store page instead
                     if (!liteInstalled) {
                        try {
                           // Returns after opening the store page so the chat intent is not also
                           // started.
                           fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.facebook.orca")));
                           return;
                        } catch (ActivityNotFoundException e) {
                           // Reached when no activity handles the market scheme, so the same
                           // details page is opened over https. If this also fails, the outer
                           // catch shows the message.
                           fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca")));
                           return;
                        }
                     }
                  }

                  fragment.startActivity(intent);
               } catch (Exception e) {
                  // Any other failure ends here as a short toast with the exception message. This
                  // includes no handler for the chat intent and getActivity() returning null.
                  Toast.makeText(fragment.context, e.getMessage(), 0).show();
               }

            }
         });
      }

      if (chatView != null) {
         chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               FragmentActivity activity = fragment.getActivity();
               // A negative request code makes startActivityForResult behave like startActivity,
               // so no result comes back from the chat screen.
               fragment.startActivityForResult(new Intent(activity, HomeChatActivity_.class), -1);
            }
         });
      }

      LinearLayout layout = this.layout1;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // Nothing happens while checkLogin() is true or the session check fails.
               if (!fragment.checkLogin() && AuthManager.getInstance().isLoggedIn()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                  View dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_doi_matkhau, null);
                  View closeButton = (ImageView) dialogView.findViewById(R.id.imgClose);
                  View submitButton = (Button) dialogView.findViewById(R.id.btnDoiMatKhau);
                  MaterialEditText oldPasswordText = (MaterialEditText) dialogView.findViewById(R.id.edtMatKhauCu);
                  MaterialEditText newPasswordText = (MaterialEditText) dialogView.findViewById(R.id.edtMatKhauMoi);
                  MaterialEditText confirmPasswordText = (MaterialEditText) dialogView.findViewById(R.id.edtXNMatKhauMoi);
                  View showOldPasswordButton = (ImageView) dialogView.findViewById(R.id.btnShowPasswordOld);
                  View showPasswordButton = (ImageView) dialogView.findViewById(R.id.btnShowPassword);
                  ImageView showRePasswordButton = (ImageView) dialogView.findViewById(R.id.btnShowRePassword);
                  // One-element arrays give each toggle listener a flag it can flip from inside
                  // the listener. Each flag is paired with exactly one field and one button below.
                  boolean[] oldPasswordVisible = {false};
                  boolean[] newPasswordVisible = {false};
                  boolean[] confirmPasswordVisible = {false};
                  builder.setView(dialogView);
                  // create() runs before show(), and the dialog goes into the shared dialog field.
                  // The delete, share and rating dialogs also overwrite that field, so it refers
                  // to whichever dialog was built last.
                  Window window = (fragment.dialog = builder.create()).getWindow();
                  // Fails with NullPointerException right here if the created dialog has no
                  // window, instead of on the next line.
                  Objects.requireNonNull(window);
                  // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                  // background is drawn.
                  window.setBackgroundDrawable(new ColorDrawable(0));
                  // The submit listener receives the fragment and all three password fields; any
                  // checks on them happen inside that listener.
                  submitButton.setOnClickListener(new DialogClickListener(fragment, oldPasswordText, newPasswordText, confirmPasswordText, 1));
                  // Three different listener classes toggle the three fields, each given its own
                  // flag array, field and button; the trailing integers are passed unchanged.
                  showOldPasswordButton.setOnClickListener(new MultiActionClickListener(oldPasswordVisible, oldPasswordText, showOldPasswordButton, 0));
                  showPasswordButton.setOnClickListener(new PasswordVisibilityListener(newPasswordVisible, newPasswordText, (ImageView) showPasswordButton, 1));
                  showRePasswordButton.setOnClickListener(new ToggleClickListener(confirmPasswordVisible, confirmPasswordText, showRePasswordButton, 1));
                  closeButton.setOnClickListener(new DialogActionListener(fragment, 3));
                  fragment.dialog.show();
               }
            }
         });
      }

      if (changePhoneView != null) {
         changePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // Runs only when the fragment has a view reference and checkLogin() is false.
               // Unlike the password and delete dialogs, it does not ask AuthManager.
               if (fragment.view != null && !fragment.checkLogin()) {
                  fragment.view.checkCoDangKyKham();
               }
            }
         });
      }

      layout = this.layout2;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               FragmentActivity activity = fragment.getActivity();
               // Request code 1 means a result from the terms screen is delivered to
               // onActivityResult with that code.
               fragment.startActivityForResult(new Intent(activity, DieuKhoanSuDungActivity_.class), 1);
            }
         });
      }

      if (notificationView != null) {
         notificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               FragmentActivity activity = fragment.getActivity();
               // Uses -1 like the chat entry, so no result is expected.
               fragment.startActivityForResult(new Intent(activity, ThongBaoActivity_.class), -1);
            }
         });
      }

      layout = this.layout3;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // Same gate as the password dialog: checkLogin() must be false and the session
               // logged in.
               if (!fragment.checkLogin() && AuthManager.getInstance().isLoggedIn()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                  View dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_delete_account, null);
                  View closeButton = (ImageView) dialogView.findViewById(R.id.imgClose);
                  View deleteButton = (Button) dialogView.findViewById(R.id.btnXoaTaiKhoan);
                  MaterialEditText passwordText = (MaterialEditText) dialogView.findViewById(R.id.edtMatKhau);
                  View showPasswordButton = (ImageView) dialogView.findViewById(R.id.btnShowPassword);
                  // Mutable visibility flag for the single password field, as in the password
                  // dialog.
                  boolean[] passwordVisible = {false};
                  builder.setView(dialogView);
                  // Overwrites the shared dialog field, as the other dialogs do.
                  Window window = (fragment.dialog = builder.create()).getWindow();
                  Objects.requireNonNull(window);
                  window.setBackgroundDrawable(new ColorDrawable(0));
                  // The delete button uses the MultiActionClickListener from app.home, not the one
                  // in this package that the password and rating dialogs use.
                  deleteButton.setOnClickListener(new app.home.MultiActionClickListener(2, fragment, passwordText));
                  showPasswordButton.setOnClickListener(new PasswordToggleClickListener(passwordVisible, passwordText, showPasswordButton, 2));
                  closeButton.setOnClickListener(new DialogDismissClickListener(fragment, 2));
                  fragment.dialog.show();
               }
            }
         });
      }

      if (aboutView != null) {
         aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Fragment fragment = ProfileFragment2.this;
               Bundle bundle = new Bundle();
               // A new AboutFragment with an empty argument bundle is built on each click.
               Fragment aboutFragment = new AboutFragment();
               aboutFragment.setArguments(bundle);
               // Only a MainActivity host gets the swap. Under any other host, or when detached,
               // the click builds the fragment and does nothing else.
               if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                  ((MainActivity) fragment.getActivity()).replaceFragment(aboutFragment);
               }
            }
         });
      }

      if (shareView != null) {
         shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // Unlike logout, this needs either a stored account or a logged-in session, not
               // necessarily both.
               if (AccountManager.getInstance().getAccount() != null || AuthManager.getInstance().isLoggedIn()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                  View dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_chia_se_ung_dung, null);
                  View closeButton = (ImageView) dialogView.findViewById(R.id.imgClose);
                  View saveButton = (Button) dialogView.findViewById(R.id.btnLuuVeMay);
                  View shareButton = (Button) dialogView.findViewById(R.id.btnChiaSe);
                  // Close, save and share each get their own listener; save and share also receive
                  // the fragment.
                  closeButton.setOnClickListener(new DismissClickListener(fragment, 2));
                  saveButton.setOnClickListener(new DispatchClickListener(fragment, 3));
                  shareButton.setOnClickListener(new ShareClickListener(fragment));
                  builder.setView(dialogView);
                  Window window = (fragment.dialog = builder.create()).getWindow();
                  Objects.requireNonNull(window);
                  window.setBackgroundDrawable(new ColorDrawable(0));
                  fragment.dialog.show();
               }
            }
         });
      }

      if (ratingView != null) {
         ratingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ProfileFragment2 fragment = ProfileFragment2.this;
               // Same either-or gate as the share dialog.
               if (AccountManager.getInstance().getAccount() != null || AuthManager.getInstance().isLoggedIn()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                  View dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_danh_gia, null);
                  View closeButton = (ImageView) dialogView.findViewById(R.id.imgClose);
                  View sendButton = (Button) dialogView.findViewById(R.id.btnGuiDanhGia);
                  MaterialEditText contentText = (MaterialEditText) dialogView.findViewById(R.id.edtNoiDungDanhGia);
                  TextView charCountText = (TextView) dialogView.findViewById(R.id.tvSoLuongCharNoiDung);
                  ImageView star1 = (ImageView) dialogView.findViewById(R.id.ivDanhGia1);
                  ImageView star2 = (ImageView) dialogView.findViewById(R.id.ivDanhGia2);
                  ImageView star3 = (ImageView) dialogView.findViewById(R.id.ivDanhGia3);
                  ImageView star4 = (ImageView) dialogView.findViewById(R.id.ivDanhGia4);
                  ImageView star5 = (ImageView) dialogView.findViewById(R.id.ivDanhGia5);
                  // The rating starts at five. The AtomicInteger serves as a shared mutable
                  // holder: every star listener receives it, and so does the send listener.
                  AtomicInteger rating = new AtomicInteger(5);
                  builder.setView(dialogView);
                  Window window = (fragment.dialog = builder.create()).getWindow();
                  Objects.requireNonNull(window);
                  window.setBackgroundDrawable(new ColorDrawable(0));
                  closeButton.setOnClickListener(new DismissClickListener(fragment, 2));
                  // Updates the counter text as the review text changes.
                  contentText.addTextChangedListener(new CharCounterWatcher(contentText, charCountText));
                  // Send receives the fragment, the text field and the shared rating.
                  sendButton.setOnClickListener(new MultiActionClickListener(fragment, contentText, rating, 1));
                  // Each star listener receives the rating and all five star images.
                  star1.setOnClickListener(new RatingStar1Listener(rating, star1, star2, star3, star4, star5));
                  star2.setOnClickListener(new RatingStar2Listener(rating, star1, star2, star3, star4, star5));
                  star3.setOnClickListener(new RatingStar3Listener(rating, star1, star2, star3, star4, star5));
                  star4.setOnClickListener(new RatingStar4Listener(rating, star1, star2, star3, star4, star5));
                  star5.setOnClickListener(new RatingStar5Listener(rating, star1, star2, star3, star4, star5));
                  fragment.dialog.show();
               }
            }
         });
      }

      layout = this.layout4;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Calls requestPatientProfile with no login check. On the presenter this fetches
               // the profile without showing loading.
               ProfileFragment2.this.view.requestPatientProfile();
            }
         });
      }

      // Called after every field and listener above is set, so setupViews sees the bound widgets.
      setupViews();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // While super.onCreate runs, this fragment's store is the static current instance, and the
      // previous value is put back afterwards. Code that reads currentInstance during base
      // creation therefore sees this store.
      AccountStore store = this.bindingHelper;
      AccountStore previous = AccountStore.currentInstance;
      AccountStore.currentInstance = store;
      // Registers this fragment with AccountStore before base creation runs.
      AccountStore.addListener(this);
      super.onCreate(bundle);
      AccountStore.currentInstance = previous;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      // A view supplied by the base class is kept. Only when it returns null is the profile layout
      // inflated, with attachToRoot false because the fragment machinery adds the returned view
      // itself.
      View view = super.onCreateView(inflater, container, bundle);
      View root = view;
      if (view == null) {
         root = inflater.inflate(R.layout.fragment_profile, container, false);
      }

      // Stored so findViewById searches this hierarchy until onDestroyView.
      this.rootView = root;
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Dropping these references stops the destroyed hierarchy from being held. findViewById then
      // returns null until the next onCreateView.
      this.rootView = null;
      this.avatarImage = null;
      this.lastLoginText = null;
      this.userNameText = null;
      this.layout1 = null;
      this.layout2 = null;
      this.layout3 = null;
      this.indicator1 = null;
      this.indicator2 = null;
      this.indicator3 = null;
      this.layout4 = null;
      this.biometricSwitch = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      // Runs after base view setup, passing this fragment to the store's notifyListeners.
      this.bindingHelper.notifyListeners(this);
   }

   public static ProfileFragment2 newInstance() {
      return new ProfileFragment2();
   }
}
