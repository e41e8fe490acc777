/*
 * Handles the submit click of a hospital-registration bottom sheet on an IotDetailFragment. The
 * name and phone fields must not be empty. Once they pass, a DangKyBenhVienParam is built from
 * presenter2's hospital code, the fragment's health-profile patient id and the optional note. A
 * loader is then shown, the param is sent through presenter2.guiDangKyBenhVien, and the sheet is
 * closed. Name and phone are only checked and are not copied into the param.
 */
package app.iot;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.DangKyBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;

import app.dialog2.FormatUtils;

/**
 * Kiểm tra dữ liệu nhập trong bottom-sheet rồi gửi đăng ký bệnh viện.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final IotDetailFragment fragment;
    public final MaterialEditText nameInput;
    public final MaterialEditText phoneInput;
    public final MaterialEditText noteInput;
    public final BottomSheetDialog dialog;

    public RegisterClickListener(IotDetailFragment fragment, MaterialEditText nameInput, MaterialEditText phoneInput, MaterialEditText noteInput, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.noteInput = noteInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        IotDetailFragment f = fragment;
        MaterialEditText nameInput = this.nameInput;
        MaterialEditText phoneInput = this.phoneInput;
        AppCompatEditText noteInput = this.noteInput;
        AppCompatDialog dialog = this.dialog;
        int selectedId = IotDetailFragment.REQUEST_NONE;
        // Checks stop at the first empty field, so the phone error appears only after a name is
        // entered; only emptiness is checked, not content or format.
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setError(f.getString(R.string.de_trong_chuoi));
        } else if (TextUtils.isEmpty(phoneInput.getText())) {
            phoneInput.setError(f.getString(R.string.de_trong_chuoi));
        } else {
            HoSoTheoDoi profile = f.healthProfile;
            // With no profile or a blank patient id, the click passes validation yet sends nothing
            // and leaves the sheet open.
            if (profile != null && FormatUtils.isNotBlank(profile.getIdBenhNhan())) {
                DangKyBenhVienParam param = new DangKyBenhVienParam();
                param.setMaBenhVien(f.presenter2.getMaBenhVien());
                param.setIdBenhNhan(f.healthProfile.getIdBenhNhan());
                // The note is optional; null text is sent as an empty string.
                param.setGhiChu(noteInput.getText() != null ? noteInput.getText().toString() : "");
                String msg = f.getResources().getString(R.string.dang_tai_du_lieu);
                // The loader is shown before the request is handed to presenter2, and the sheet is
                // dismissed only after that call returns.
                f.showLoader2(f.imgIcon, msg);
                f.presenter2.guiDangKyBenhVien(param);
                dialog.dismiss();
            }
        }
    }
}
