/*
 * Hosts the identity-document step. initData puts the prefilled fields and image values into the
 * arguments of an AddIdentityCardFragment placed in R.id.container. Back and Up presses go to the
 * first visible fragment implementing BackPressedListener. A denied permission opens a confirm
 * dialog whose agree button runs CallbackDispatcher kind 0. That callback clears
 * canRequestPermission, then either requests the missing permissions again or shows a dialog that
 * finishes this activity.
 */
package app.dispatch2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;

import navigation.FragmentNavigator;

import app.base.BaseActivity;

import app.dialog2.DialogUtils;

@SuppressLint(value={"Registered"})
public class EkycActivity
extends BaseActivity
implements BaseActivity.BackPressedListener {
    // Prefill values that initData copies into the fragment arguments; the strings default to
    // empty and the flags to false.
    public JsonInfoResponse infoData;
    public String idNumber = "";
    public String fullName = "";
    public String birthDate = "";
    public String gender = "";
    public String aiType = "";
    public String frontHash = "";
    public String backHash = "";
    public String userHash = "";
    public String frontImage = "";
    public String rearImage = "";
    public String userImage = "";
    public boolean checkAuth = false;
    public boolean enterManually = false;
    // Starts true; CallbackDispatcher kind 0 sets it false on each confirm.
    public boolean canRequestPermission = true;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first non-zero (not granted) result shows the dialog and stops; an empty
        // grantResults array shows nothing.
        for (int result : grantResults) {
            if (result != 0) {
                DialogUtils.showConfirmDialogNonCancelable(this, "Thông báo",
                        "Chương tình cần có quyền để đọc thông tin điện thoại.",
                        "Thoát", new app.advisory.CallbackDispatcher(this, 5), "Đồng ý", new CallbackDispatcher(this, 0));
                return;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Only the first visible BackPressedListener gets the press. super.onBackPressed is never
        // called, so with no such fragment the press does nothing here.
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof BackPressedListener) || !fragment.isVisible()) continue;
            BackPressedListener backPressedListener = (BackPressedListener)fragment;
            backPressedListener.onBackPressed();
            break;
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // Adds the fragment only when the container is empty, so a fragment restored after
        // recreation is not added a second time.
        if ((AddDocumentFragment) this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            int requestCode = AddIdentityCardFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putString("mID", this.idNumber);
            bundle.putString("mHoTen", this.fullName);
            bundle.putString("mNgaysinh", this.birthDate);
            bundle.putString("mGioiTinh", this.gender);
            bundle.putString("selectedAIType", this.aiType);
            bundle.putSerializable("infoData", this.infoData);
            bundle.putString("hashFront", this.frontHash);
            bundle.putString("hashBack", this.backHash);
            bundle.putString("hashUser", this.userHash);
            bundle.putString("imageFont", this.frontImage);
            bundle.putString("imageRear", this.rearImage);
            bundle.putString("imageUser", this.userImage);
            bundle.putBoolean("is_check_auth_ekyc", this.checkAuth);
            bundle.putBoolean("isNhapThongTin", this.enterManually);
            AddIdentityCardFragment fragment = new AddIdentityCardFragment();
            fragment.setArguments(bundle);
            FragmentNavigator.showFragment(this.getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up follows the same path as Back and is always reported as handled.
        this.onBackPressed();
        return true;
    }
}
