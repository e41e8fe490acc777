package app.followup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;

/**
 * Handles the confirm button of a rejection dialog for one BenhVienTheoDoi item. A non-empty
 * reason is required. The handler then sends a TuChoiBenhVienParam with the item's id and the
 * reason through the fragment's presenter7 and dismisses the fragment's dialog.
 */
public final class RejectClickListener implements View.OnClickListener {
    public final FollowUpListFragment fragment;
    public final EditText edtReason;
    public final Button button;
    public final BenhVienTheoDoi item;

    public RejectClickListener(FollowUpListFragment fragment, EditText edtReason, Button button, BenhVienTheoDoi item) {
        this.fragment = fragment;
        this.edtReason = edtReason;
        this.button = button;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EditText edt = edtReason;
        Button btn = button;
        BenhVienTheoDoi item = this.item;
        // An empty reason only puts chua_nhap_lydo_huy_yeucau on the field. The dialog stays open
        // and nothing is sent. Whitespace-only text has a length above 0 and passes.
        if (edt.length() == 0) {
            edt.setError(fragment.getString(R.string.chua_nhap_lydo_huy_yeucau));
        } else {
            // The loader is anchored to the dialog's button. The dialog is dismissed right after
            // huyDangKyBenhVien is called, without waiting for its result.
            fragment.showLoader2(btn, fragment.getString(R.string.dang_tai_du_lieu));
            TuChoiBenhVienParam param = new TuChoiBenhVienParam();
            param.setIdDeNghi(item.getId());
            param.setLyDo(edt.getText().toString());
            fragment.presenter7.huyDangKyBenhVien(param);
            fragment.dialog.dismiss();
        }
    }
}
