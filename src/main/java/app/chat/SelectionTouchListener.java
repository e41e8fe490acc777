/*
 * One touch listener shared by several forms; the target passed to the constructor picks the
 * branch and the fragment type that the listener casts to. The cast runs on every event, including
 * ACTION_DOWN, so a mismatched fragment fails on its first touch. Each branch acts only on
 * ACTION_UP and always returns false, so the event is never consumed and the view keeps its normal
 * touch handling.
 */
package app.chat;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.Objects;

import app.base.BaseFragment;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationStep2Fragment;
import app.clinic.MedicalRecordFragment;
import app.mirovel.MiroVelFragment;
import app.sharehistory.SharedExamHistoryFragment;
import app.weldetra.WeldeTraActivity;
import patient.sharing.IotShareBaseFragment;
import app.clinic.PatientSearchWatcher;
import app.dialog2.DialogUtils;

// Shared touch handler; target selects which fragment and field it serves.
public final class SelectionTouchListener implements View.OnTouchListener {
    /**
     * Values 0 to 4 pick a branch; any other value falls to the default branch, so the fragment
     * must then be a MiroVelFragment or the cast throws ClassCastException.
     */
    public final int target;
    /**
     * The fragment's type must match what the branch for target casts to.
     */
    public final BaseFragment fragment;

    public SelectionTouchListener(BaseFragment fragment, int target) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (target) {
            case 0: {
                // Target 0 is attached by SupportRequestFragment to edtNoiDungYeuCau.
                SupportRequestFragment f = (SupportRequestFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.edtNoiDungYeuCau.setError(null);
                    f.hideKeyboard(f.activity);
                    // This field opens notice fragment 1, while the edtCSYT field, through
                    // TouchActionListener target 0, opens notice fragment 0.
                    f.chatActivity.showNoticeFragment(1);
                }
                return false;
            }
            case 1: {
                MedicalRecordFragment f = (MedicalRecordFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Every ACTION_UP builds and shows a new dialog, and each new dialog replaces
                    // the one held in f.dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(f.context);
                    // The layout is inflated with no parent, so the dialog supplies the window it
                    // is placed in.
                    View dialogView = LayoutInflater.from(f.context).inflate(R.layout.fragment_dialog_ds_benh_nhan, null);
                    View imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
                    TextView edtSearch = (MaterialEditText) dialogView.findViewById(R.id.edtSearch);
                    RecyclerView rvDanhSachBenhNhan = (RecyclerView) dialogView.findViewById(R.id.rvDanhSachBenhNhan);
                    // The dialog's list shows the fragment's own historyAdapter rather than a new
                    // adapter.
                    rvDanhSachBenhNhan.setAdapter(f.historyAdapter);
                    rvDanhSachBenhNhan.setLayoutManager(new LinearLayoutManager(f.context));
                    builder.setView(dialogView);
                    // builder.show() both creates and displays the dialog, and the result is
                    // stored in f.dialog before its window is read.
                    Window window = (f.dialog = builder.show()).getWindow();
                    // Throws NullPointerException if the shown dialog has no window.
                    Objects.requireNonNull(window);
                    // Colour 0 is fully transparent ARGB, so only the inflated layout's own
                    // background is visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The click reads f.dialog when it happens, so it dismisses whichever dialog
                    // was stored last.
                    imgClose.setOnClickListener(view -> f.dialog.dismiss());
                    // Each new dialog's search field gets its own PatientSearchWatcher for the
                    // same fragment.
                    edtSearch.addTextChangedListener(new PatientSearchWatcher(f));
                }
                return false;
            }
            case 2: {
                SharedExamHistoryFragment f = (SharedExamHistoryFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The picker starts at the current date, writes into txtTuNgay, takes its
                    // title from the khambenh_chonngay string, and reports back to the fragment.
                    DialogUtils.showDatePickerWithCallback(f.context, f.txtTuNgay, Calendar.getInstance(),
                            f.getString(R.string.khambenh_chonngay), f);
                }
                return false;
            }
            case 3: {
                IotShareBaseFragment f = (IotShareBaseFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clears the error on profileField before the tab opens.
                    f.profileField.setError(null);
                    // The tab index is set before showTabFragment, as in the other selection
                    // branches.
                    WeldeTraActivity.tabIndex = 7;
                    f.navigator.showTabFragment();
                }
                return false;
            }
            case 4: {
                RegistrationStep2Fragment f = (RegistrationStep2Fragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clears the error on clinicField. The host activity must be a
                    // RegistrationActivity; this opens step 4, while TouchActionListener target 4
                    // opens step 3.
                    f.clinicField.setError(null);
                    ((RegistrationActivity) f.activity).showStep(4);
                }
                return false;
            }
            default: {
                MiroVelFragment f = (MiroVelFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.goToHospitalSelect();
                }
                return false;
            }
        }
    }
}
