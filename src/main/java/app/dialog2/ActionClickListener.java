package app.dialog2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.ui.main.home.tulienket.TuLienKetActivity_;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogUtils.ConfirmCallback;
import app.home.HomeFragment;

/**
 * Click listener shared by several call sites:
 *   type 0 and 1 -> dismiss the dialog and fire the callback, if any
 *   other types  -> store the entered birth date and open TuLienKetActivity_
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * type decides how owner and input are cast. For types 0 and 1, owner must be an AlertDialog
     * and input is cast to ConfirmCallback. A null input only dismisses.
     */
    public final int type;
    public final Object owner;
    public final Object input;

    public ActionClickListener(int type, Object owner, MaterialEditText input) {
        this.type = type;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                AlertDialog dialog = (AlertDialog) owner;
                ConfirmCallback callback = (ConfirmCallback) input;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            case 1: {
                AlertDialog dialog = (AlertDialog) owner;
                ConfirmCallback callback = (ConfirmCallback) input;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            // For other types, owner must be a HomeFragment and input a MaterialEditText. Nothing
            // happens while presenter is null.
            default: {
                HomeFragment fragment = (HomeFragment) owner;
                MaterialEditText param = (MaterialEditText) input;
                if (fragment.presenter != null) {
                    fragment.hideKeyboard(fragment.activity);
                    // The trimmed birth date is stored on linkParam before the bundle is built, so
                    // the activity receives it.
                    fragment.linkParam.setNgaySinh(param.getEditableText().toString().trim());
                    fragment.csytLinkDialog.dismiss();
                    Intent intent = new Intent(fragment.getActivity(), TuLienKetActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tuLienKetParam", fragment.linkParam);
                    intent.putExtra("bundleKey", bundle);
                    // Request code 100. The result comes back to the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 100);
                }
                break;
            }
        }
    }
}
