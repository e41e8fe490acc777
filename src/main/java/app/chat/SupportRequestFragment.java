/*
 * A form for sending a support request from inside ChatActivity. onViewReady wires touch listeners
 * that open picker screens for the edtCSYT and edtNoiDungYeuCau fields. onResume refills the form
 * from the presenter's supportRequest, which outlives this fragment while the pickers replace it.
 * After sending, onTeamLoaded receives the team and opens a GroupChatFragment for it. pos decides
 * the back behaviour: when it is set, back finishes the activity; otherwise back returns the
 * activity to index 0.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.Team;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking.EditTextUtils;
import app.util.StringUtils;

@SuppressLint("NonConstantResourceId")
public class SupportRequestFragment extends BaseFragment implements BaseActivity.BackPressedListener, TeamCallback {
    public static final int DEFAULT_POSITION = 0;
    public MaterialEditText edtCSYT;
    public MaterialEditText edtNoiDungYeuCau;
    public MaterialEditText edtNoiDung2;
    public Button btnGuiYeuCau;
    public TextView tvSoLuongCharNoiDung;
    public ScrollView scThongTin;
    /**
     * pos is null unless the fragment arguments carry "pos", which
     * SupportRequestFragment_.onCreate reads.
     */
    public Integer pos;
    public ChatActivity chatActivity;
    public ChatPresenter presenter;
    public YeuCauHoTroParam yeuCauHoTroParam;

    @Override
    public final void onViewReady() {
        // chatActivity and presenter are set only when activity is non-null.
        if (activity != null) {
            chatActivity = (ChatActivity) activity;
            presenter = chatActivity.presenter;
        }
        // Target 0 picks the support-request branches of both listeners: edtCSYT opens notice
        // fragment 0 and edtNoiDungYeuCau opens notice fragment 1.
        edtCSYT.setOnTouchListener(new TouchActionListener(this, 0));
        edtNoiDungYeuCau.setOnTouchListener(new SelectionTouchListener(this, 0));
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public final void onResume() {
        super.onResume();
        // The assignment and the null test happen together; with no saved request, all three
        // fields are cleared.
        if ((yeuCauHoTroParam = ((ChatPresenterImpl) presenter).supportRequest) == null) {
            edtNoiDungYeuCau.setText("");
            edtCSYT.setText("");
            edtNoiDung2.setText("");
        }
        YeuCauHoTroParam param = yeuCauHoTroParam;
        // The facility text is shown only when both ids are non-null and both names are non-empty.
        // For example, names "A" and "B" give "A - B".
        if (param != null && param.getIdTinh() != null && param.getMaCSYT() != null
                && !StringUtils.isEmpty(param.getTenTinh()) && !StringUtils.isEmpty(param.getTenCSYT())) {
            edtCSYT.setText(param.getTenTinh() + " - " + param.getTenCSYT());
        }
        if (param != null && !StringUtils.isEmpty(param.getLoaiYeuCau())) {
            edtNoiDungYeuCau.setText(param.getLoaiYeuCau());
        }
        // Fall back to the default request type.
        if (EditTextUtils.isTextEmpty(edtNoiDungYeuCau)) {
            edtNoiDungYeuCau.setText("Y\u00eau c\u1ea7u h\u1ed7 tr\u1ee3");
            // Once this runs, presenter.supportRequest is always non-null after onResume. A null
            // request leaves edtNoiDungYeuCau empty, so this branch creates one and stores it back
            // in the presenter for the send button.
            if (yeuCauHoTroParam == null) {
                yeuCauHoTroParam = new YeuCauHoTroParam();
            }
            yeuCauHoTroParam.setLoaiYeuCau("Y\u00eau c\u1ea7u h\u1ed7 tr\u1ee3");
            ((ChatPresenterImpl) presenter).supportRequest = yeuCauHoTroParam;
        }
        scThongTin.setOnTouchListener(new TouchDispatcher(this, 0));
    }

    @Override
    public final void onTeamLoaded(Team team) {
        // The loader state is set before the null check, so it changes even when team is null.
        setLoaderState2(1, btnGuiYeuCau);
        if (team != null) {
            ChatActivity chat = chatActivity;
            String id = team.getId();
            String displayName = team.getDisplay_name();
            Integer pos = this.pos;
            Fragment fragment;
            // Both bundles carry idChannel and tenChucNang. With pos set, the bundle passes pos
            // on; without it, the bundle sets backHomeChat to true instead.
            if (pos != null) {
                Bundle bundle = new Bundle();
                bundle.putString("idChannel", id);
                bundle.putString("tenChucNang", displayName);
                bundle.putSerializable("pos", pos);
                fragment = new GroupChatFragment();
                fragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("idChannel", id);
                bundle.putBoolean("backHomeChat", true);
                bundle.putString("tenChucNang", displayName);
                fragment = new GroupChatFragment();
                fragment.setArguments(bundle);
            }
            FragmentManager fragmentManager = chat.fragmentManager;
            // The transaction is added to the back stack, so back returns to this form.
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, null)
                    .addToBackStack(null)
                    .commit();
        }
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, there is no window token to use, so nothing is hidden.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onError(String message) {
        // Moves the send button to loader state 2 and shows the message as a long toast.
        setLoaderState2(2, btnGuiYeuCau);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onBackPressed() {
        // The same choice is made by the ivBack click handler in SupportRequestFragment_.
        if (pos != null) {
            chatActivity.finish();
        } else {
            chatActivity.currentIndex = 0;
            chatActivity.restoreCurrentFragment();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setOnTouchListener(new FormTouchListener(this, 0));
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Moves the send button to loader state 2, as onError does, before handling the network
        // error.
        setLoaderState2(2, btnGuiYeuCau);
        handleNetworkError2(error, false);
    }
}
