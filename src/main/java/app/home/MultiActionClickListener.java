/*
 * Shares one click listener across four unrelated screens, with kind picking the branch and owner
 * and payload cast to what that branch needs. Kind 0 sends the patient-select link form to the
 * link activity. Kind 1 hands a chosen health-check hospital to the callback fragment's presenter.
 * Kind 2 submits an entered password to update user info. Any other kind closes a payment dialog
 * and opens the appointment tabs. If kind and the passed objects do not match, the click throws
 * ClassCastException.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.healthcheck.BenhVienKSK;
import com.briveren.it3.ralvaza.ui.main.home.tulienket.TuLienKetActivity_;

import app.appointment.AppointmentTabFragment;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.FormatUtils;
import app.listeners.MainActivity;
import app.payment.consumer.BookingPaymentFragment;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfileView;
import healthcheck.district.BaseHospitalFragment;
import healthcheck.district.HospitalAdapter;

public final class MultiActionClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * Typed as Object so each branch can cast it; owner and payload must match the types that
     * branch expects.
     */
    public final Object owner;
    public final Object payload;

    public MultiActionClickListener(int kind, Object owner, Object payload)
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                PatientSelectFragment fragment = (PatientSelectFragment) owner;
                TextView editText = (MaterialEditText) payload;
                if (fragment.presenter != null)
                {
                    fragment.hideKeyboard(fragment.activity);
                    fragment.linkParam.setChonTuHome(false);
                    fragment.linkParam.setNgaySinh(editText.getEditableText().toString().trim());
                    fragment.linkDialog.dismiss();
                    Intent linkIntent = new Intent(fragment.getActivity(), TuLienKetActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tuLienKetParam", fragment.linkParam);
                    // This branch also puts position 2 in the bundle, which
                    // LinkNavigateClickListener's kind 0 does not.
                    bundle.putInt("position", 2);
                    linkIntent.putExtra("bundleKey", bundle);
                    fragment.startActivityForResult(linkIntent, 100);
                }

                return;
            }
            case 1:
            {
                HospitalAdapter adapter = (HospitalAdapter) owner;
                BenhVienKSK hospital = (BenhVienKSK) payload;
                // With no callback the click does nothing; when present, the callback must be a
                // BaseHospitalFragment.
                if (adapter.callback != null)
                {
                    BaseHospitalFragment hospitalFragment = (BaseHospitalFragment) adapter.callback;
                    hospitalFragment.presenter.setBenhVien(hospital);
                    // After the hospital is stored on the presenter, popping the back stack
                    // returns to the previous fragment.
                    hospitalFragment.activity.getSupportFragmentManager().popBackStack();
                }

                return;
            }
            case 2:
            {
                ProfileFragment fragment = (ProfileFragment) owner;
                MaterialEditText editText = (MaterialEditText) payload;
                int defaultRequestCode = ProfileFragment.DEFAULT_CODE;
                // An empty password only marks the field with an error; no request is made.
                if (TextUtils.isEmpty(editText.getEditableText().toString()))
                {
                    editText.setError("B\u1ea1n ch\u01b0a nh\u1eadp m\u1eadt kh\u1ea9u");
                }
                else if (fragment.view != null)
                {
                    ProfileView profileView;
                    String username;
                    // The username is the stored account's phone number when an account exists;
                    // otherwise it is the token's username.
                    if (AccountManager.getInstance().getAccount() != null)
                    {
                        profileView = fragment.view;
                        username = AccountManager.getInstance().getAccount().getSoDienThoai();
                    }
                    else
                    {
                        Token token = AuthManager.getInstance().getToken();
                        // A null token is turned into an empty username before the check; if the
                        // check fails, the click ends without a request.
                        if (!FormatUtils.isNotBlank(token != null ? token.getUsername() : ""))
                        {
                            return;
                        }

                        profileView = fragment.view;
                        // The token is read again instead of reusing the earlier one, so it is
                        // null-checked a second time.
                        Token currentToken = AuthManager.getInstance().getToken();
                        username = currentToken != null ? currentToken.getUsername() : "";
                    }

                    // The password text is passed as typed, without trimming.
                    profileView.updateUserInfo(AuthManager.getInstance().getAccessToken(), username, editText.getEditableText().toString());
                }

                return;
            }
            default:
            {
                BookingPaymentFragment fragment = (BookingPaymentFragment) owner;
                AppCompatDialog dialog = (AlertDialog) payload;
                int initialValue = BookingPaymentFragment.NO_VALUE;
                // The dialog is dismissed before navigating.
                dialog.dismiss();
                Bundle bundle = new Bundle();
                Fragment tabFragment = new AppointmentTabFragment();
                tabFragment.setArguments(bundle);
                // replaceFragment is called only when the host is a MainActivity; returnToMain
                // runs in either case.
                if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity)
                {
                    ((MainActivity) fragment.getActivity()).replaceFragment(tabFragment);
                }

                fragment.returnToMain();
            }
        }
    }
}
