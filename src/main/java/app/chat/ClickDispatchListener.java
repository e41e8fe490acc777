/*
 * Handles clicks for several screens in one OnClickListener. kind selects the action and fixes the
 * types owner and payload must have; each branch casts them, so a mismatched pair throws
 * ClassCastException. Kind 0 opens a group chat from the message list, 1 opens the cancel-follow
 * dialog for a hospital record, and 2 closes a dialog and returns the booking payment screen to
 * main. Any other kind closes a dialog and then runs an optional confirm callback.
 */
package app.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;

import java.util.Objects;

import app.dialog2.DialogUtils;
import app.hospital.CharCounterWatcher;
import app.hospital.DialogClickListener;
import app.hospital.DismissClickListener;
import app.hospital.HospitalRecordAdapter;
import app.hospital.IotHospitalFragment;
import app.payment.consumer.BookingPaymentFragment;
import androidx.fragment.app.FragmentTransaction;

public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Branch selector; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickDispatchListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0: owner is the GroupMessageAdapter and payload is the tapped GroupMessage,
                // as set in GroupMessageAdapter.getView.
                GroupMessageAdapter adapter = (GroupMessageAdapter) owner;
                GroupMessage groupMessage = (GroupMessage) payload;
                GroupMessageAdapter.SelectionListener selectionListener = adapter.selectionListener;
                // With no listener the click is ignored. Otherwise the listener is cast to
                // ChatListFragment, and its current search text is saved to its view model before
                // the list is replaced.
                if (selectionListener != null) {
                    ChatListFragment fragment = (ChatListFragment) selectionListener;
                    fragment.viewModel.setSearchText(fragment.searchEditText.getEditableText().toString());
                    ChatActivity activity = fragment.hostActivity;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("groupMessage", groupMessage);
                    Fragment groupChatFragment = new GroupChatFragment();
                    groupChatFragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.fragmentManager;
                    // Added to the back stack, so back returns to the chat list.
                    FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                    backStackRecord.replace(R.id.container, groupChatFragment, null);
                    backStackRecord.addToBackStack(null);
                    backStackRecord.commit();
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1: owner is a HospitalRecordAdapter whose listener must be an
                // IotHospitalFragment, and payload is the record.
                HospitalRecordAdapter adapter = (HospitalRecordAdapter) owner;
                BenhVienTheoDoi item = (BenhVienTheoDoi) payload;
                IotHospitalFragment fragment = (IotHospitalFragment) adapter.listener;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                View layout = LayoutInflater.from(fragment.requireContext())
                        .inflate(com.briveren.it3.ralvaza.R.layout.dialog_huy_theo_doi_iot, null);
                ImageView imgX = (ImageView) layout.findViewById(com.briveren.it3.ralvaza.R.id.imgClose);
                Button send = (Button) layout.findViewById(com.briveren.it3.ralvaza.R.id.btnGuiYeuCauHuyLich);
                TextView tvTextSize = (TextView) layout.findViewById(com.briveren.it3.ralvaza.R.id.tvLyDoHuyLichSize);
                EditText edtLyDo = (EditText) layout.findViewById(com.briveren.it3.ralvaza.R.id.edtLyDoHuyLich);
                builder.setView(layout);
                // The dialog is stored on the fragment, which is also handed to the send and close
                // listeners.
                fragment.rejectDialog = builder.create();
                // The counter starts at the field's current length over 100, for example "0/100"
                // for an empty field; a CharCounterWatcher on tvTextSize is attached below.
                tvTextSize.setText(edtLyDo.getText().toString().length() +"/100");
                Window window = fragment.rejectDialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before any listener is
                // set.
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                send.setOnClickListener(new DialogClickListener(fragment, edtLyDo, send, item, 0));
                // Tapping outside does not close the dialog; the close icon has a
                // DismissClickListener instead.
                fragment.rejectDialog.setCanceledOnTouchOutside(false);
                TextWatcher textWatcher = new CharCounterWatcher(tvTextSize);
                edtLyDo.addTextChangedListener(textWatcher);
                imgX.setOnClickListener(new DismissClickListener(fragment));
                fragment.rejectDialog.show();
                break;
            }
            case 2: {
                BookingPaymentFragment fragment = (BookingPaymentFragment) owner;
                android.app.Dialog dialog = (android.app.Dialog) payload;
                int offset = BookingPaymentFragment.NO_VALUE;
                // Kind 2: the dialog is dismissed before returnToMain changes the screen.
                dialog.dismiss();
                fragment.returnToMain();
                break;
            }
            default: {
                // Default: owner is the dialog and payload is an optional ConfirmCallback; a null
                // callback means the click only dismisses.
                android.app.Dialog dialog = (android.app.Dialog) owner;
                DialogUtils.ConfirmCallback listener = (DialogUtils.ConfirmCallback) payload;
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }
}
